package c;

import app.core.GroceryStoreRecord;
import kotlin.Unit;

/**
 * The item editor's one-argument defaults, chosen by kind: 3 gives a store's name (as the assigned
 * stores are listed); 9, 10 and 11 are the photo callbacks' defaults, which do nothing until the
 * editor sets its own.
 */
public final class IndexedFunction implements ze.l_2 {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 3) {
            return ((GroceryStoreRecord) value).getName();
        }
        return Unit.INSTANCE;
    }
}

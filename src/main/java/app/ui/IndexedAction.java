package app.ui;

import app.inject.Supplier;
import kotlin.Unit;

/**
 * The item editor's default actions (kinds 15, 16 and 17: add a photo, toggle favorite, premium
 * required), which do nothing until the editor sets its own.
 */
public final class IndexedAction implements Supplier {
    public final int kind;

    public IndexedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return Unit.INSTANCE;
    }
}

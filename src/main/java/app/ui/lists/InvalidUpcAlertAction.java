package app.ui.lists;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs when the invalid-UPC alert of the UPC editor is dismissed: the UPC field gets the focus back (kind 0). */
public final class InvalidUpcAlertAction implements Function0<Unit> {
    public final EditProductUpcFragment fragment;
    public final int kind;

    public InvalidUpcAlertAction(EditProductUpcFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        new DelayedFocusTask(fragment, 0).run();
        return Unit.INSTANCE;
    }
}

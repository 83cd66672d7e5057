package app.ui.lists;

import app.recycler.BaseRowAdapter;

/** Focuses a text field of EditListItemFragment: kind 1 the note field, any other kind the name field. */
public final class FocusFieldRunnable implements Runnable {
    public final EditListItemFragment fragment;
    public final int kind;

    public FocusFieldRunnable(EditListItemFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BaseRowAdapter.focusRow(this.fragment.adapter, this.kind == 1 ? "ITEM_NOTE_FIELD_ROW" : "ITEM_NAME_FIELD_ROW");
    }
}

/*
 * Runnable that moves input focus to one text row of an edit-item fragment's row adapter: variant
 * 0 focuses the item-name field row and any other variant the note field row.
 */
package app.ui.lists;

import app.recycler.BaseRowAdapter;

public final class DetailPlaceholderFragment implements Runnable {

    public final EditListItemFragment fragment;

    public final int variant;

    public DetailPlaceholderFragment(EditListItemFragment editListItemFragment, int i10) {
        this.variant = i10;
        this.fragment = editListItemFragment;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                EditorRowsAdapter categoryIcons = this.fragment.adapter;
                // If the fragment's adapter is not set yet, this throws NullPointerException
                // before focusRow is reached.
                categoryIcons.getClass();
                BaseRowAdapter.focusRow(categoryIcons, "ITEM_NAME_FIELD_ROW");
                return;
            default:
                EditorRowsAdapter categoryIcons2 = this.fragment.adapter;
                categoryIcons2.getClass();
                BaseRowAdapter.focusRow(categoryIcons2, "ITEM_NOTE_FIELD_ROW");
                return;
        }
    }
}

package app.ui.lists;

import app.core.ListCategoryWrapper;
import app.recycler.BaseRowAdapter;

/**
 * Posted to the category picker's list after a category was created there, so its row is laid
 * out: scrolls the row of the new category into view. Kind 0 follows a category picked from the
 * browse screen, kind 1 one typed in.
 */
public final class CategoryRowRefresher implements Runnable {
    public final CategorizeItemFragment fragment;
    public final ListCategoryWrapper category;
    public final int kind;

    public CategoryRowRefresher(CategorizeItemFragment fragment, ListCategoryWrapper category, int kind) {
        this.fragment = fragment;
        this.category = category;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BaseRowAdapter.scrollToRow(fragment.adapter, "ITEM_CATEGORY_ROW_".concat(category.getIdentifier()));
    }
}

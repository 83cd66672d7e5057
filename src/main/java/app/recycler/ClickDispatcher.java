/*
 * Routes a long click to one of two handlers fixed at construction. Mode 0 passes the row's view
 * holder to the adapter and returns its answer. Every other mode treats target as a category
 * header row and gives that row's callback the category's identifier.
 */
package app.recycler;

import android.view.View;

import app.core.ListCategoryWrapper;
import app.melnomex.BaseRowViewHolder;
import app.list.rows.CategoryHeaderRow;

import functions.Callback;

// Long-click listener shared by several call sites; mode selects which handler runs.
public final class ClickDispatcher implements View.OnLongClickListener {

    public final int mode;
    public final Object target;
    public final Object argument;

    public ClickDispatcher(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                return ((BaseRowAdapter) target).onRowLongClick((BaseRowViewHolder) argument);
            default:
                ListCategoryWrapper category = (ListCategoryWrapper) argument;
                CategoryHeaderRow row = (CategoryHeaderRow) target;
                Callback callback = row.onClickListener;
                // With no callback set this returns false, so the long press is not consumed and
                // the view's default long-click handling still applies.
                if (callback != null) {
                    callback.invoke(category.getIdentifier());
                    return true;
                }
                return false;
        }
    }
}

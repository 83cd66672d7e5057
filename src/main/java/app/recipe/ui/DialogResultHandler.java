/*
 * Activity-result and toolbar-menu callback for RecipeCollectionsFragment. Both result kinds act
 * only when the result code is -1 and an Intent came back, and they schedule a ViewPostRunnable on
 * ExecutorHolder.monitor with zero delay instead of acting inline. The done menu item leaves
 * collection edit mode and refreshes the toolbar and the view.
 */
package app.recipe.ui;

import android.content.Intent;
import android.view.MenuItem;

import com.lorribex.anylist.R;

import app.tasks2.ViewPostRunnable;
import app.list.display.ExecutorHolder;
import app.ui.NavigationFragment;
import helpers.FragmentUtils;

public final class DialogResultHandler implements e.b_2, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final RecipeCollectionsFragment owner;

    public DialogResultHandler(RecipeCollectionsFragment recipeCollectionsFragment, int kind) {
        this.kind = kind;
        this.owner = recipeCollectionsFragment;
    }

    @Override
    public void l(Object result) {
        int action = this.kind;
        e.a_2 activityResult = (e.a_2) result;
        switch (action) {
            case 0: {
                activityResult.getClass();
                Intent data = activityResult.X;
                if (activityResult.C == -1 && data != null) {
                    // Kind 0 hands the whole returned Intent to ViewPostRunnable kind 26, together
                    // with the owner.
                    ExecutorHolder.monitor.schedule(new ViewPostRunnable(26, data, owner), 0L);
                    break;
                }
                break;
            }
            default: {
                activityResult.getClass();
                Intent data = activityResult.X;
                if (activityResult.C == -1 && data != null) {
                    RecipeCollectionsFragment owner = this.owner;
                    // Other kinds read only the collection id extra and pass it to
                    // ViewPostRunnable kind 25. If that extra is missing, id.getClass() throws a
                    // NullPointerException.
                    String id = data.getStringExtra("com.lorribex.anylist.collection_id");
                    id.getClass();
                    ExecutorHolder.monitor.schedule(new ViewPostRunnable(25, owner, id), 0L);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.done_menu_item) {
            RecipeCollectionsFragment owner = this.owner;
            // Edit mode is cleared before refreshToolbar and updateViewState, so both of them see
            // the non-editing state.
            owner.isEditingCollections = false;
            NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(owner);
            navigationFragment.getClass();
            navigationFragment.refreshToolbar();
            owner.updateViewState();
            return true;
        }
        return false;
    }
}

/*
 * Connects activity results and toolbar menu clicks to RecipeCollectionSelectFragment. A returned
 * collection id is added to the owner's selection and the list is refreshed. The search menu
 * action switches the owner into search mode and loads every collection, plus the owner's current
 * query, into the RecipeSearchFilter held under id 101.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;

import app.tasks2.ViewPostRunnable;
import app.core.RecipeCollectionStore;
import helpers.FragmentUtils;
import app.util2.KeyboardHelper;
import androidx.loader.app.LoaderManager;
import app.ui.NavigationFragment;

/**
 * Handles activity results and toolbar menu clicks for {@link RecipeCollectionSelectFragment}.
 */
public final class CollectionResultHandler implements ActivityResultCallback, Toolbar.OnMenuItemClickListener {

    /**
     * The collection picker to which this object is attached.
     */
    public final RecipeCollectionSelectFragment owner;

    /**
     * Sole constructor.
     *
     * @param owner The recipe collection picker associated with this object
     */
    public CollectionResultHandler(RecipeCollectionSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object result) {
        e.a_2 activityResult = (e.a_2) result;
        activityResult.getClass();
        Intent data = activityResult.getData();
        // Only RESULT_OK with data counts; any other result leaves the selection untouched. The
        // collection id extra is required, since getClass throws if it is absent.
        if (activityResult.getResultCode() == Activity.RESULT_OK && data != null) {
            final String selectedCollectionId = data.getStringExtra("com.lorribex.anylist.collection_id");
            selectedCollectionId.getClass();
            // The contains check keeps an id from being added twice when the same collection comes
            // back again.
            if (!owner.selectedIds.contains(selectedCollectionId)) {
                owner.selectedIds.add(selectedCollectionId);
            }
            owner.refreshAdapter(true);
            View snackbarRoot = owner.getRecyclerView();
            // Posting defers the ViewPostRunnable to a later turn of the UI thread, after the
            // refresh call has returned.
            snackbarRoot.post(new ViewPostRunnable(27, owner, selectedCollectionId));
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.create_recipe_collection_action) {
            owner.showCreateRecipeCollectionUI();
            return true;
        }
        if (itemId == R.id.search_recipe_sources_action) {
            // The flag is set before refreshToolbar runs, so the toolbar is refreshed with search
            // mode already on; the keyboard is then hidden from the center view.
            owner.showingSearchUi = true;

            NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(owner);
            navigationFragment.getClass();
            navigationFragment.refreshToolbar();
            View currentFocus = navigationFragment.getCenterView();
            KeyboardHelper.hideKeyboard(currentFocus);

            s.g_2 activityViewModel = s.g_2.s(owner);
            y2.b_2 filter = activityViewModel.t(101);
            // When the first call for 101 returns null, the second call, given the owner, supplies
            // the object; the cast assumes it is a RecipeSearchFilter.
            if (filter == null) {
                filter = activityViewModel.y(101, owner);
            }
            filter.getClass();
            RecipeSearchFilter collResFilter = (RecipeSearchFilter) filter;

            RecipeCollectionStore.INSTANCE.getClass();
            // Values are replaced with all collections and the result cache is emptied before the
            // query is set, and onContentChanged follows each change.
            collResFilter.values = RecipeCollectionStore.INSTANCE.getAllCollections();
            collResFilter.resultCache.clear();
            collResFilter.onContentChanged();

            String str1 = owner.searchQuery;
            str1.getClass();
            collResFilter.query = str1;
            collResFilter.onContentChanged();

            collResFilter.onContentChanged();
            return true;
        }
        // Returning false leaves any other menu item to be handled elsewhere.
        return false;
    }
}

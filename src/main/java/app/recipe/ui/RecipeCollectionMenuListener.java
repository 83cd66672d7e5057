/*
 * Handles a recipe collection screen's toolbar menu and one activity result for it. Menu clicks
 * are routed by item id to actions on the host fragment. Unknown ids return false, so the click is
 * not consumed. The result callback wraps a successful Intent in a ViewPostRunnable, which it
 * posts on ExecutorHolder.monitor with zero delay instead of running it inside the callback.
 */
package app.recipe.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;

import app.tasks2.ViewPostRunnable;
import runtime.ClassMappings;
import app.core.BaseItem;
import app.core.RecipeCollectionStore;
import app.core.UserDefaults;
import app.list.display.ExecutorHolder;
import app.ui.NavigationFragment;
import androidx.appcompat.widget.Toolbar;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.util2.KeyboardHelper;
import math.WebRecipeImport;

public final class RecipeCollectionMenuListener implements e.b_2, Toolbar.OnMenuItemClickListener {
    public final RecipeCollectionFragment host;

    public RecipeCollectionMenuListener(RecipeCollectionFragment host) {
        this.host = host;
    }

    @Override
    public void l(Object o) {
        e.a_2 result = (e.a_2) o;
        result.getClass();
        Intent data = result.X;
        // -1 is Activity.RESULT_OK; cancelled results, or results without data, are ignored.
        if (result.C == -1 && data != null) {
            ExecutorHolder.monitor.postDelayed(new ViewPostRunnable(23, data, this.host), (long)0);
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        RecipeCollectionFragment fragment = this.host;
        if (itemId == R.id.create_recipe_action) {
            int max_count = UserDefaults.INSTANCE.getInt("ALRecipeDataMaxRecipeCountKey");
            int count = RecipeCollectionStore.instance.getAllRecipes().getRecipeIds().size();
            // A max count of 0 or less means no limit. With a limit of 5 and 5 recipes, the limit
            // alert shows; with 4 recipes, the collection settings open.
            if (max_count > 0 && count >= max_count) {
                DialogHelper.showRecipeLimitAlert(fragment.requireContext(), null, new RecipeSettingsSupplier(fragment, 1));
            } else {
                fragment.openCollectionSettings();
            }

            return true;
        } else if (itemId == R.id.add_recipes_to_collection_action) {
            fragment.showAddRecipesUI();
            return true;
        } else if (itemId == R.id.import_web_recipe_action) {
            Intent intent = WebRecipeImport.createIntent();
            fragment.startActivity(intent, (android.os.Bundle)null);
            return true;
        } else if (itemId == R.id.edit_recipe_collection_name_and_icon_action) {
            RecipeNavigation arguments = CollectionEditMode.Companion;
            BaseItem model = fragment.getRecipeCollection();
            Bundle bundle = new Bundle();
            // The collection goes to the edit screen as serialized bytes, together with settings
            // style 1; the screen's Intent comes from b5_2.b with the CollectionEditFragment class
            // mapping.
            bundle.putByteArray("com.lorribex.anylist.serialized_collection_pb", model.toBytes());
            bundle.putInt("com.lorribex.anylist.collection_settings_style", 1);
            Context context = fragment.requireContext();
            int navigationRequestCode = BaseNavigationActivity.flags;
            fragment.startActivity(com.google.android.gms.internal.measurement.b5_2.b(context, ClassMappings.of(CollectionEditFragment.class), bundle), (android.os.Bundle)null);
            return true;
        } else if (itemId == R.id.recipe_collection_sort_options_action) {
            fragment.showSortOptions();
            return true;
        } else if (itemId == R.id.search_recipe_collection_action) {
            // The flag is set before refreshToolbar, so the refresh already runs with searching
            // on. After that, the keyboard is shown on the toolbar's center view and the search
            // loader is started.
            fragment.isSearching = true;
            NavigationFragment ff = FragmentUtils.findNavigationFragment(fragment);
            ff.getClass();
            ff.refreshToolbar();
            KeyboardHelper.showKeyboard(ff.getCenterView());
            fragment.startSearchLoader();
            return true;
        } else if (itemId == R.id.recipe_collection_bulk_edit_mode) {
            fragment.startActionMode();
            return true;
        } else if (itemId == R.id.recipe_collection_view_as_list_action) {
            fragment.setLayoutStyle(RecipeLayoutStyle.List);
            return true;
        } else if (itemId == R.id.recipe_collection_view_as_grid_action) {
            fragment.setLayoutStyle(RecipeLayoutStyle.Grid);
            return true;
        } else {
            return false;
        }
    }
}

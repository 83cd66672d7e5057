/*
 * Fragment shown while a recipe import is in progress. It inflates a fixed progress layout, sets
 * its title in y0 and gives its toolbar a close action. Nothing is wired up after inflation, so
 * the screen only displays that layout.
 */
package app.recipe.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.ui.BaseFragment;
import app.ui.ToolbarConfig;

import com.lorribex.anylist.R;

public final class RecipeImportProgressFragment extends BaseFragment implements ToolbarConfig {

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setCloseNavigation(this, toolbar);
    }

    @Override
    public final View B0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return BaseFragment.inflateView(this, R.layout.fragment_recipe_import_in_progress, inflater, container);
    }

    @Override
    public final void N0(View view, Bundle savedInstanceState) {
        // The progress layout needs no further setup.
    }

    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        title = l0(R.string.anylist);
    }
}

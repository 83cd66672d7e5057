/*
 * Lets the user pick a scale factor for a recipe and returns it as the activity result.
 * onViewStateRestored reads the original factor and servings from the arguments, and any custom
 * factor from saved state. onResume gives these to the ScaleFactorSection adapter, whose two
 * listeners call back through ScaleFactorCallback. Picking a standard factor finishes at once,
 * while a custom value is only stored in scaleFactor. Back and the cancel button finish with no
 * result.
 */
package app.recipe.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import app.mealplan.ClickHandler;
import app.mealplan.MultiDispatchListener;
import app.ui.BaseFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;

import checks.Preconditions;

import views.SignatureEncoder;

import logging.Logger2;

import helpers.FragmentUtils;

public final class ScaleRecipeFragment extends RecyclerViewFragment implements ToolbarConfig {
    public String mOriginalServings;
    /**
     * The custom factor chosen so far; it is 0.0 when nothing was saved, and it is written to the
     * saved-state bundle so it survives recreation.
     */
    public double scaleFactor;
    public double originalScaleFactor = 1.0d;
    public final ScaleFactorSection servingsAdapter = new ScaleFactorSection();

    /**
     * An unchanged or zero value finishes with result 0 (RESULT_CANCELED) and no extra. Any other
     * value finishes with -1 (RESULT_OK) and the value under the scale_factor key. Example: with
     * original 1.0, value 2.0 returns 2.0, while value 1.0 returns nothing.
     */
    public final void returnScaleFactor(double value) {
        if (value == this.originalScaleFactor || value == 0.0d) {
            requireActivity().setResult(0);
            FragmentUtils.finish(this);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("com.lorribex.anylist.scale_factor", value);
        requireActivity().setResult(-1, intent);
        FragmentUtils.finish(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.servingsAdapter.customScale = this.scaleFactor;
        // mOriginalServings is set only in onViewStateRestored, which runs before onResume, and
        // only when the arguments carry servings; otherwise this throws.
        String originalServings = this.mOriginalServings;
        if (originalServings == null) {
            Preconditions.throwUninitializedProperty("mOriginalServings");
            throw null;
        }
        this.servingsAdapter.servings = originalServings;
        this.servingsAdapter.updateItems(true);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble("com.lorribex.anylist.scale_factor", this.scaleFactor);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.setLinearLayout(1, recyclerView);
        ScaleFactorSection scaleFactorSection = this.servingsAdapter;
        recyclerView.setAdapter(scaleFactorSection);
        scaleFactorSection.onDidSelectStandardScaleFactorListener = new ScaleFactorCallback(this, 0);
        scaleFactorSection.onDidChangeCustomScaleFactorListener = new ScaleFactorCallback(this, 1);
    }

    @Override
    public final boolean popBackStack() {
        requireActivity().setResult(0);
        FragmentUtils.finish(this);
        return true;
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getDouble gives 0.0 when the key is absent, so the checks below don't catch a
            // missing factor.
            this.originalScaleFactor = arguments.getDouble("com.lorribex.anylist.scale_factor");
            Bundle servingsArguments = getArguments();
            if (servingsArguments != null) {
                String servings = servingsArguments.getString("com.lorribex.anylist.servings");
                if (servings != null) {
                    this.mOriginalServings = servings;
                    // A factor saved by onSaveInstanceState is used on recreation; a fresh start
                    // gets 0.0.
                    this.scaleFactor = savedInstanceState != null ? savedInstanceState.getDouble("com.lorribex.anylist.scale_factor") : 0.0d;
                    this.title = getString(R.string.scale_recipe_title);
                    return;
                }
            }
            // With missing arguments only an error is logged, so the title and mOriginalServings
            // stay unset for onResume.
            Logger2.error("SERVINGS_KEY must not be null");
            return;
        }
        Logger2.error("SCALE_FACTOR_KEY must not be null");
    }

    @Override // app.ui.ToolbarConfig
    public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.cancel, new ClickHandler(this, 13));
        toolbar.inflateMenu(R.menu.save_menu_item);
        toolbar.setOnMenuItemClickListener(new MultiDispatchListener(this, 7));
    }
}

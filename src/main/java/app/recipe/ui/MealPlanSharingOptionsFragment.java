package app.recipe.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ValueSupplier;
import app.ui.lists.RowBuilder;
import views.SignatureEncoder;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

/**
 * Settings screen that lists the meal plan sharing actions; each row's click handler is attached
 * when the view is created.
 */
public final class MealPlanSharingOptionsFragment extends RecyclerViewFragment implements ToolbarConfig {
    public final me.i lazyOptions;
    public final RowBuilder adapter;

    public MealPlanSharingOptionsFragment() {
        ValueSupplier optionsSupplier = new ValueSupplier(this, 28);
        lazyOptions = new me.i(optionsSupplier);
        adapter = new RowBuilder(2);
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public final boolean popBackStack() {
        navigateBack();
        // Returning true reports that back navigation was handled here, so the default pop does
        // not also run.
        return true;
    }

    @Override
    public final void J0() {
        super.J0();
        // Rows are rebuilt on every resume so they match any changes made on screens opened from
        // here.
        adapter.updateItems(true);
    }

    @Override
    public final void N0(View view, Bundle bundle) {
        super.N0(view, bundle);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.setLinearLayout(1, recyclerView);
        RowBuilder adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        // The four handlers map in order to email, print, iCalendar subscription, and linking
        // recipes with the meal plan.
        ActionListener emailListener = new ActionListener(0, this, MealPlanSharingOptionsFragment.class, "showEmailMealPlanUI", "showEmailMealPlanUI()V", 0, 0, 6);
        adapter.firstValue = emailListener;
        adapter.secondValue = new ActionListener(0, this, MealPlanSharingOptionsFragment.class, "showPrintMealPlanUI", "showPrintMealPlanUI()V", 0, 0, 7);
        adapter.thirdValue = new ActionListener(0, this, MealPlanSharingOptionsFragment.class, "showSubscribeToICalendarUI", "showSubscribeToICalendarUI()V", 0, 0, 8);
        adapter.dateFormat = new ActionListener(0, this, MealPlanSharingOptionsFragment.class, "showLinkRecipesAndMealPlanUI", "showLinkRecipesAndMealPlanUI()V", 0, 0, 9);
    }

    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        title = l0(R.string.meal_plan_sharing_options_fragment_title);
    }
}

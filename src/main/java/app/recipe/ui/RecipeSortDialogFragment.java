/*
 * Dialog that shows recipe sort orders in a recycler view and lets the user pick one. The selected
 * order, the available orders and the ascending flag sit in three fields built from
 * SortSettingsSupplier in modes 0 to 2 and are read through getValue when the dialog is built.
 * They are copied into RecipeSortOrderSection, which renders the rows, and selections are reported
 * through an ActionHandler bound to this fragment.
 */
package app.recipe.ui;

import views.SignatureEncoder;
import databinding.FragmentDialogRecyclerViewBinding;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import java.util.List;

import pcov.proto.Model;

import app.ui.ActionHandler;
import app.ui.BaseDialogFragment;

import app.recipe.detail.RecipeSortOrderSection;

public final class RecipeSortDialogFragment extends BaseDialogFragment {

    public af.j_2 onSortOrderChanged;

    public final me.i selectedSortOrder;

    public final me.i sortOrders;

    public final me.i sortAscending;

    public final RecipeSortOrderSection sortOrderSection;

    public RecipeSortDialogFragment() {
        this.selectedSortOrder = new me.i(new SortSettingsSupplier(this, 0));
        this.sortOrders = new me.i(new SortSettingsSupplier(this, 1));
        this.sortAscending = new me.i(new SortSettingsSupplier(this, 2));
        this.sortOrderSection = new RecipeSortOrderSection();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Context context = h1();
        w3.n_2 listDialogBuilder = new w3.n_2(context);
        // The inflated layout is set as the builder's custom view before the dialog is created
        // from it.
        View inflate = View.inflate(context, R.layout.fragment_dialog_recycler_view, null);
        ((h.d_2) listDialogBuilder.Y).t = inflate;
        ALRecyclerView aLRecyclerView = (ALRecyclerView) FragmentDialogRecyclerViewBinding.bind(inflate).recyclerView;
        SignatureEncoder.configure(1, aLRecyclerView);
        RecipeSortOrderSection recipeSortOrderSection = this.sortOrderSection;
        aLRecyclerView.setAdapter(recipeSortOrderSection);
        // The available orders and the current order are set on the section before updateItems, so
        // the first render shows them.
        List list = (List) this.sortOrders.getValue();
        recipeSortOrderSection.getClass();
        recipeSortOrderSection.availableSortOrders = list;
        Model.PBRecipeCollectionSettings.SortOrder sortOrder = (Model.PBRecipeCollectionSettings.SortOrder) this.selectedSortOrder.getValue();
        recipeSortOrderSection.selectedSortOrder = sortOrder;
        Model.PBRecipeCollectionSettings.SortOrder sortOrder2 = (Model.PBRecipeCollectionSettings.SortOrder) this.selectedSortOrder.getValue();
        // Rating, date created and recipe count keep the stored flag; every other order shows it inverted
        boolean keepsStoredDirection = sortOrder2 == Model.PBRecipeCollectionSettings.SortOrder.RatingSortOrder
                || sortOrder2 == Model.PBRecipeCollectionSettings.SortOrder.DateCreatedSortOrder
                || sortOrder2 == Model.PBRecipeCollectionSettings.SortOrder.RecipeCountSortOrder;
        // enabled holds the state of the direction toggle: with a stored flag of true, Rating
        // shows true while any order outside the three named ones shows false.
        recipeSortOrderSection.enabled = keepsStoredDirection ? ((Boolean) this.sortAscending.getValue()).booleanValue()
                : !((Boolean) this.sortAscending.getValue()).booleanValue();
        recipeSortOrderSection.onSortOrderSelectedListener = new ActionHandler(this, 27);
        recipeSortOrderSection.updateItems(false);
        Dialog create = listDialogBuilder.c();
        // Touching outside the dialog dismisses it.
        create.setCanceledOnTouchOutside(true);
        return create;
    }
}

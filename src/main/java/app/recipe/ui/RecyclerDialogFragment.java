/*
 * Dialog fragment that shows a list in a recycler view. Two values built from SortOrderLoader
 * suppliers feed the adapter: items comes from kind 1, and currentUser comes from kind 0. Despite
 * its name, currentUser holds the MealPlanEventSortOrder used as the adapter's change listener. e1
 * builds the dialog around the inflated list view and wires and fills the adapter before the
 * dialog is created.
 */
package app.recipe.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import app.ui.ActionHandler;
import app.ui.BaseDialogFragment;
import app.mealplan.DetailRowsAdapter;
import app.list.display.MealPlanEventSortOrder;
import views.SignatureEncoder;
import databinding.FragmentDialogRecyclerViewBinding;

import java.util.List;

public final class RecyclerDialogFragment extends BaseDialogFragment {
    public af.j_2 resultListener;
    public final me.i currentUser;
    public final me.i items;
    public final DetailRowsAdapter adapter;

    public RecyclerDialogFragment() {
        SortOrderLoader currentUserSupplier = new SortOrderLoader(this, 0);
        currentUser = new me.i(currentUserSupplier);
        SortOrderLoader itemsSupplier = new SortOrderLoader(this, 1);
        items = new me.i(itemsSupplier);
        adapter = new DetailRowsAdapter(3);
    }

    @Override
    public final Dialog e1(Bundle bundle) {
        Context context = h1();
        w3.n_2 listDialogBuilder = new w3.n_2(context);
        View inflate = View.inflate(context, R.layout.fragment_dialog_recycler_view, null);
        ((h.d_2) listDialogBuilder.Y).t = inflate;
        ALRecyclerView aLRecyclerView = (ALRecyclerView) FragmentDialogRecyclerViewBinding.bind(inflate).recyclerView;
        SignatureEncoder.setLinearLayout(1, aLRecyclerView);
        DetailRowsAdapter adapter = this.adapter;
        aLRecyclerView.setAdapter(adapter);
        List itemList = (List) this.items.getValue();
        adapter.item = itemList;
        MealPlanEventSortOrder listContext = (MealPlanEventSortOrder) this.currentUser.getValue();
        adapter.changeListener = listContext;
        adapter.secondaryListener = new ActionHandler(this, 19);
        // Items and both listeners are set before updateItems(false), so the first fill already
        // has its data and callbacks.
        adapter.updateItems(false);
        Dialog dialog = listDialogBuilder.c();
        // A touch outside the dialog cancels it instead of being ignored.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}

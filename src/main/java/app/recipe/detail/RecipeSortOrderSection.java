/*
 * Adapter section that lists one selectable row for each available recipe sort order and marks the
 * one currently selected. Both availableSortOrders and selectedSortOrder must be set before rows
 * are built. Tapping a row passes its sort order to onSortOrderSelectedListener.
 */
package app.recipe.detail;

import android.view.ViewGroup;

import app.melnomex.BaseRowViewHolder;
import app.ui.ActionHandler;
import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import java.util.ArrayList;
import java.util.List;

import pcov.proto.Model.PBRecipeCollectionSettings.SortOrder;

public final class RecipeSortOrderSection extends BaseRowAdapter {
    
    // Properties
    public SortOrder selectedSortOrder;
    public boolean enabled;
    
    // Initialization
    
    public RecipeSortOrderSection() {
        super();
    }
    
    public List availableSortOrders;
    
    // Lifecycle
    
    @Override
    public BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        // SortOption rows get their own holder. Every other view type goes to the base adapter.
        if (viewType == SortOptionRow.VIEW_TYPE) {
            return new SortOptionRowViewHolder(parent);
        } else {
            return super.createRowViewHolder(parent, viewType);
        }
    }

    @Override
    public List buildRows() {
        ArrayList result = new ArrayList();
        List sortOrders = availableSortOrders;
        if (sortOrders == null) {
            af.k_2.f("availableSortOrders");
            throw null;
        }
        for (SortOrder sortOrder : (List<SortOrder>) sortOrders) {
            SortOrder selected = selectedSortOrder;
            // This check runs inside the loop, so an empty availableSortOrders builds no rows
            // without ever needing a selected order.
            if (selected == null) {
                af.k_2.f("selectedSortOrder");
                throw null;
            }
            // Sort order number 2 gives the identifier "RECIPES_SORT_ORDER-2". Selection is
            // compared by identity, which matches for enum constants.
            result.add(new SortOptionRow(
                "RECIPES_SORT_ORDER-" + sortOrder.getNumber(),
                sortOrder,
                enabled,
                sortOrder == selected
            ));
        }
        return result;
    }

    @Override
    public void onRowSelected(BaseRowViewHolder row) {
        ListItem item = row.getItemData();
        // Rows that are not a SortOptionRow are ignored, so the listener is needed only once a
        // sort row is tapped.
        if (item instanceof SortOptionRow) {
            ActionHandler handler = onSortOrderSelectedListener;
            if (handler == null) {
                af.k_2.f("onDidSelectSortOrderListener");
                throw null;
            }
            handler.invoke(((SortOptionRow) item).sortOrder);
        }
    }

    // Callbacks
    
    public ActionHandler onSortOrderSelectedListener;
    
}

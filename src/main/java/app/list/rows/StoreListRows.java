/*
 * Builds the rows of a store-selection screen and routes clicks on them. buildRows emits, in
 * order, the controller's feature-explanation rows, a stores header, either one no-stores row or
 * one checkmarked button row per store, and a create-store row. onRowClicked takes the store id
 * from the STORE_ROW_ identifiers those rows carry, calls the create listener for
 * CREATE_STORE_ROW, or hands the identifier to the controller. featureRowController and stores
 * must be assigned before buildRows, and each null check on the way ends in throw null.
 */
package app.list.rows;

import android.view.ViewGroup;

import accessory.ClickAction;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import app.core.GroceryStoreRecord;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.SimpleListItem;
import app.melnomex.TextRowItem;
import app.recipe.ui.MultiActionHandler;
import app.search.ResourceStrings;
import app.ui.lists.ActionDispatcher;
import app.ui.lists.CalendarAction;

import com.lorribex.anylist.R;

import h3.FeatureExplanationRowController;

import d7.FeatureRowTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class StoreListRows extends BaseRowAdapter {

    public List stores;
    public Set selectedStoreIds;
    public FeatureExplanationRowController featureRowController;
    public CalendarAction onStoreClickListener;
    public CalendarAction onStoreToggleListener;

    public ActionDispatcher onCreateStoreListener;

    @Override
    public BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        // Explanation view types come from the controller's static factory, yet the controller
        // field must still be set; every other view type falls back to the base adapter.
        if (FeatureRowTypes.isExplanationRowType(viewType)) {
            if (this.featureRowController != null) {
                return FeatureExplanationRowController.createViewHolder(parent, viewType);
            }
            af.k_2.f("featureExplanationRowController");
            throw null;
        } else {
            return super.createRowViewHolder(parent, viewType);
        }
    }

    @Override
    public List buildRows() {
        List rows = new ArrayList();

        FeatureExplanationRowController featureExplanationRowController = this.featureRowController;
        if (featureExplanationRowController != null) {
            rows.addAll(featureExplanationRowController.buildRows());
        } else {
            af.k_2.f("featureExplanationRowController");
            throw null;
        }

        String stringById2 = ResourceStrings.getStringById(R.string.edit_stores_header_text);
        rows.add(new SectionHeaderItem(12, "STORES_HEADER_ROW", stringById2, false));

        if (stores == null) {
            af.k_2.f("stores");
            throw null;
        }

        // An empty store list yields a single NO_STORES_ROW in place of store rows.
        if (stores.isEmpty()) {
            String stringById3 = ResourceStrings.getStringById(R.string.no_stores);
            rows.add(new SimpleListItem("NO_STORES_ROW", 60, stringById3));
        } else {
            for (Object element : stores) {
                GroceryStoreRecord storeRecord = (GroceryStoreRecord) element;
                // Each identifier is STORE_ROW_ followed by the store id, which onRowClicked
                // relies on. The icon is a checkmark when selectedStoreIds contains that id and an
                // empty checkmark otherwise. selectedStoreIds is only required when at least one
                // store exists.
                String concat = "STORE_ROW_".concat(storeRecord.getId());
                String name = storeRecord.getName();
                Set selectedStoreIds = this.selectedStoreIds;
                if (selectedStoreIds != null) {
                    Integer iconRes = selectedStoreIds.contains(
                            storeRecord.getId()
                    ) ? Integer.valueOf(
                            R.drawable.ic_checkmark
                    ) : Integer.valueOf(
                            R.drawable.ic_checkmark_none
                    );
                    ClickAction clickAction = new ClickAction(new MultiActionHandler(8, this, storeRecord));
                    rows.add(
                            new ButtonListItem(concat, name, null, iconRes, null, false, true, false, false, clickAction, null, null, 0, null, null, 0, 523700)
                    );
                } else {
                    af.k_2.f("selectedStoreIDs");
                    throw null;
                }
            }
        }


        String stringById4 = ResourceStrings.getStringById(R.string.create_store_button_title);
        Integer iconRes = R.drawable.ic_app_bar_add;

        if (stores == null) {
            af.k_2.f("stores");
            throw null;
        }
        // True only for an empty store list; the value is passed into the create-store row.
        boolean isEmpty = stores.size() == 0;
        rows.add(new TextRowItem("CREATE_STORE_ROW", stringById4, iconRes, null, isEmpty, false, 360));

        return rows;
    }

    @Override
    public void onRowClicked(BaseRowViewHolder row) {
        ListItem itemData = row.getItemData();
        String identifier = itemData.getIdentifier();
        if (jf.t_2.n(identifier, "STORE_ROW_", false)) {
            // The 10 given here equals the length of the STORE_ROW_ prefix that buildRows adds,
            // and the resulting storeId is what onStoreClickListener receives.
            String storeId = jf.l_2.H(identifier, d7.he.d(10, identifier.length()));
            CalendarAction calendarAction = this.onStoreClickListener;
            if (calendarAction != null) {
                calendarAction.invoke(storeId);
                return;
            } else {
                af.k_2.f("onDidClickStoreIDListener");
                throw null;
            }
        }

        if (identifier.equals("CREATE_STORE_ROW")) {
            ActionDispatcher actionDispatcher = this.onCreateStoreListener;
            if (actionDispatcher != null) {
                actionDispatcher.invoke();
                return;
            } else {
                af.k_2.f("onDidClickCreateStoreListener");
                throw null;
            }
        }

        // Every other identifier, including the header, no-stores and feature-explanation rows,
        // goes to the controller.
        FeatureExplanationRowController featureExplanationRowController = this.featureRowController;
        if (featureExplanationRowController != null) {
            featureExplanationRowController.onRowClicked(identifier);
        } else {
            af.k_2.f("featureExplanationRowController");
            throw null;
        }
    }
}

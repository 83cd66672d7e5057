/*
 * Builds the stores screen's rows on top of BaseRowAdapter and turns taps on them into calls on
 * the handler fields. buildRows puts the rows in order: the explanation rows first, then a header,
 * a placeholder when there are no stores, the store rows, and the create row last. reloadData
 * rebuilds the rows through updateItems. Store rows are keyed "STORE_ROW_" plus the store id, and
 * the click methods strip that prefix to hand the id to a handler. A handler left null makes its
 * tap do nothing.
 */
package adapters;

import android.view.ViewGroup;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.List;

import app.core.GroceryStoreRecord;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.SectionHeaderItem;
import app.melnomex.SimpleListItem;
import app.melnomex.TextRowItem;
import app.recycler.BaseRowAdapter;
import app.search.ResourceStrings;
import app.ui.lists.ListActionHandler;
import app.ui.lists.ListActionHandler3;
import d7.FeatureRowTypes;
import h3.FeatureExplanationRowController;

/**
 * The rows of a list's stores screen: the stores feature explanation, one row per store (a tap
 * edits the store, a long press asks to remove it) and the row that creates a store. kind is the
 * screen's variant; the stores screen passes 1.
 */
public final class DispatchedTypeAndProperty extends BaseRowAdapter {
    public final int kind;
    public List stores;
    public FeatureExplanationRowController featureExplanationRowController;
    public ListActionHandler onStoreRowTapHandler;
    public ListActionHandler onRemoveStoreRowTapHandler;
    public ListActionHandler3 onCreateStoreRowTapHandler;

    public DispatchedTypeAndProperty(int kind) {
        this.kind = kind;
    }

    /** Rebuilds the rows from the current stores. */
    public final void reloadData(boolean animate) {
        updateItems(animate);
    }

    @Override
    public BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        // View types that the feature-row check recognizes get the explanation controller's
        // holders, and every other type falls back to the base adapter's holders.
        if (FeatureRowTypes.isExplanationRowType(viewType)) {
            return FeatureExplanationRowController.createViewHolder(parent, viewType);
        }
        return super.createRowViewHolder(parent, viewType);
    }

    @Override
    public List buildRows() {
        List rows = new ArrayList();
        if (featureExplanationRowController != null) {
            rows.addAll(featureExplanationRowController.buildRows());
        }
        rows.add(new SectionHeaderItem(12, "STORES_HEADER_ROW", ResourceStrings.getStringById(R.string.edit_stores_header_text), false));
        // A null store list counts as empty, so the screen still shows the no-stores row and the
        // create row.
        List storeList = stores != null ? stores : new ArrayList();
        if (storeList.isEmpty()) {
            rows.add(new SimpleListItem("NO_STORES_ROW", 60, ResourceStrings.getStringById(R.string.no_stores)));
        }
        for (Object element : storeList) {
            GroceryStoreRecord store = (GroceryStoreRecord) element;
            // The row key carries the store id after the prefix, so "STORE_ROW_42" hands "42" back
            // to the tap handlers.
            rows.add(new TextRowItem("STORE_ROW_".concat(store.getId()), store.getName(), null, null, true, false, 380));
        }
        rows.add(new TextRowItem("CREATE_STORE_ROW", ResourceStrings.getStringById(R.string.create_store_button_title), R.drawable.ic_app_bar_add, null, storeList.isEmpty(), false, 360));
        return rows;
    }

    @Override
    public void onRowClicked(BaseRowViewHolder row) {
        String identifier = row.getItemData().getIdentifier();
        // Store rows are matched by prefix before the create row. Any other key, such as the
        // header or the no-stores row, goes to the explanation controller when there is one.
        if (identifier.startsWith("STORE_ROW_")) {
            if (onStoreRowTapHandler != null) {
                onStoreRowTapHandler.invoke(identifier.substring("STORE_ROW_".length()));
            }
        } else if (identifier.equals("CREATE_STORE_ROW")) {
            if (onCreateStoreRowTapHandler != null) {
                onCreateStoreRowTapHandler.performAction();
            }
        } else if (featureExplanationRowController != null) {
            featureExplanationRowController.onRowClicked(identifier);
        }
    }

    @Override
    public void onRowLongClicked(BaseRowViewHolder row) {
        String identifier = row.getItemData().getIdentifier();
        // Long presses act only on store rows; on every other row they are ignored.
        if (identifier.startsWith("STORE_ROW_") && onRemoveStoreRowTapHandler != null) {
            onRemoveStoreRowTapHandler.invoke(identifier.substring("STORE_ROW_".length()));
        }
    }
}

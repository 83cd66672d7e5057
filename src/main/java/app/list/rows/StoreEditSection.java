/*
 * Adapter section that builds the rows for editing a store. There is always a name field; an
 * unassigned-items header, toggle and footer appear when showsUnassignedItems is set; a delete row
 * appears when showsDeleteButton is set. buildRows needs storeName and onStoreNameChangedListener,
 * and also the unassigned-items listener when that part is shown; a missing one goes through
 * Preconditions.throwUninitializedPropertyAccess. Selecting the delete row calls
 * onDidClickDeleteStoreListener, which must be set by then.
 */
package app.list.rows;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextFieldRow;
import app.melnomex.TextRowItem;
import app.melnomex.TextRowItem2;
import app.search.ResourceStrings;
import app.ui.lists.ListActionHandler;
import app.ui.lists.ListActionHandler3;

import com.lorribex.anylist.R;

import checks.Preconditions;
import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import accessory.ToggleSetting;

import java.util.ArrayList;
import java.util.List;

public final class StoreEditSection extends BaseRowAdapter {
    /**
     * These flags and fields are read on each buildRows call, so a change shows up only after the
     * rows are rebuilt.
     */
    public boolean includesUnassignedItems;
    public boolean showsUnassignedItems;
    public boolean showsDeleteButton;
    public ListActionHandler3 onDidClickDeleteStoreListener;
    public ListActionHandler onIncludesUnassignedItemsDidChangeListener;
    public ListActionHandler onStoreNameChangedListener;
    public String storeName;

    @Override
    public List<ListItem> buildRows() {
        ArrayList rows = new ArrayList();
        String name = this.storeName;
        if (name != null) {
            String hintText = ResourceStrings.getStringById(R.string.store_name_hint_text);
            ListActionHandler nameChangedListener = this.onStoreNameChangedListener;
            if (nameChangedListener != null) {
                // The name field reports edits to onStoreNameChangedListener and is shown before
                // any other row.
                rows.add(new TextFieldRow("STORE_NAME_ROW", name, hintText, 40961, null, 0, nameChangedListener, null, null, false, 0, 8048));
                if (this.showsUnassignedItems) {
                    // Header, toggle and footer are added together and in this order, only when
                    // unassigned items are shown.
                    rows.add(new SectionHeaderItem(12, "STORE_FILTER_HEADER_ROW", ResourceStrings.getStringById(R.string.create_store_unassigned_items_filter_header_text), false));
                    String switchTitle = ResourceStrings.getStringById(R.string.include_unassigned_items_switch_title);
                    boolean includesUnassigned = this.includesUnassignedItems;
                    ListActionHandler includesChangedListener = this.onIncludesUnassignedItemsDidChangeListener;
                    if (includesChangedListener != null) {
                        // The toggle starts from the current includesUnassignedItems value and
                        // reports changes to the includes listener.
                        rows.add(new ButtonListItem("INCLUDES_UNASSIGNED_ITEMS_ROW", switchTitle, null, null, null, false, false, false, false, new ToggleSetting(includesUnassigned, includesChangedListener), null, null, 0, null, null, 0, 523772));
                        rows.add(new TextRowItem2("INCLUDES_UNASSIGNED_ITEMS_FOOTER_ROW_ID", ResourceStrings.getStringById(R.string.edit_store_include_unassigned_items_switch_footer_text), null, 0, 252));
                    } else {
                        Preconditions.throwUninitializedPropertyAccess("onIncludesUnassignedItemsDidChangeListener");
                        // If the precondition helper ever returned, throw null raises
                        // NullPointerException, so execution never continues with a missing
                        // listener.
                        throw null;
                    }
                }
                if (this.showsDeleteButton) {
                    // This identifier is the one onRowSelected matches to trigger deletion.
                    rows.add(new TextRowItem("DELETE_STORE_ROW", ResourceStrings.getStringById(R.string.delete_store_button_title), null, null, true, false, 372));
                }
                return rows;
            }
            Preconditions.throwUninitializedPropertyAccess("onStoreNameChangedListener");
            throw null;
        }
        Preconditions.throwUninitializedPropertyAccess("storeName");
        throw null;
    }

    @Override
    public void onRowSelected(BaseRowViewHolder baseRowViewHolder) {
        // Selecting any row other than the delete row does nothing here.
        if (Preconditions.areEqual(baseRowViewHolder.getItemData().getIdentifier(), "DELETE_STORE_ROW")) {
            ListActionHandler3 deleteListener = this.onDidClickDeleteStoreListener;
            if (deleteListener != null) {
                deleteListener.performAction();
                return;
            } else {
                Preconditions.throwUninitializedPropertyAccess("onDidClickDeleteStoreListener");
                throw null;
            }
        }
    }
}

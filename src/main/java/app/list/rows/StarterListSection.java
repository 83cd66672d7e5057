/*
 * Specializes the item list section for starter-list items: it supplies their rows, empty-state
 * text and filter, and turns each gesture on a row into a call on a listener field.
 * createRowViewHolder gives starter rows their own holder, with this section as the accessory
 * listener. onRowClicked, onRowSelected and onItemSwiped each unwrap the row's
 * StarterListItemRecord and pass it on, while onBulkActionSelected collects the identifiers of the
 * selected starter rows. createItemRow works out each row's flags from the section's price, photo,
 * grouping and selection state plus starterListItemIDsInList. Every gesture and bulk handler here
 * skips rows of other types.
 */
package app.list.rows;

import android.view.ViewGroup;

import com.lorribex.anylist.R;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import pcov.proto.Model;

import app.recycler.ListItem;
import app.ui.lists.ListActionHandler2;
import app.core.FilterSpec;
import app.core.ListRepository;
import app.core.StarterListItemRecord;
import app.search.ResourceStrings;
import app.melnomex.BaseRowViewHolder;

public final class StarterListSection extends ItemListSection {
    /**
     * Key for the filter spec returned by getListItem, so it must be set before getListItem or
     * getEmptyText runs.
     */
    public String associatedShoppingListID;
    /**
     * Affects only the empty-state message, and it takes precedence over filterRecent.
     */
    public boolean filterFavorites;
    public boolean filterRecent;
    /**
     * Identifiers of starter items already in the associated list; each row's in-list flag is a
     * membership test against this set.
     */
    public LinkedHashSet starterListItemIDsInList;
    public ListActionHandler2 didClickStarterListItemListener;
    public ListActionHandler2 didClickItemAccessoryButtonListener;
    public ListActionHandler2 onDeleteStarterListItem;
    public ListActionHandler2 onDeleteItemIDsListener;
    public ListActionHandler2 onCategorizeItemIDsListener;
    public ListActionHandler2 onAssignStoresToItemIDsListener;

    @Override
    public BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        if (viewType == StarterListItemRow.TYPE) {
            StarterListItemHolder holder = new StarterListItemHolder(parent);
            // Accessory events from starter rows come back to this section.
            holder.setAccessoryListener(this);
            return holder;
        }

        return super.createRowViewHolder(parent, viewType);
    }

    @Override
    public void onRowSelected(BaseRowViewHolder row) {
        ListItem row2 = row.getItemData();
        StarterListItemRow listItem = row2 instanceof StarterListItemRow ? (StarterListItemRow) row2 : null;
        if (listItem == null) return;
        StarterListItemRecord starterListItem = listItem.item;
        // Selection goes to the accessory listener, not to didClickStarterListItemListener, which
        // handles plain clicks.
        ListActionHandler2 listener = this.didClickItemAccessoryButtonListener;
        if (listener != null) {
            listener.f(starterListItem);
        } else {
            af.k_2.f("didClickItemAccessoryButtonListener");
            throw null;
        }
    }

    @Override
    public void onRowClicked(BaseRowViewHolder row) {
        ListItem row2 = row.getItemData();
        StarterListItemRow starterListItemRow = row2 instanceof StarterListItemRow ? (StarterListItemRow) row2 : null;
        if (starterListItemRow == null) return;
        // Haptic feedback runs before the listener, and only for starter rows.
        row.itemView.performHapticFeedback(1);
        StarterListItemRecord starterListItem = starterListItemRow.item;
        ListActionHandler2 listener = this.didClickStarterListItemListener;
        if (listener != null) {
            listener.f(starterListItem);
        } else {
            af.k_2.f("didClickStarterListItemListener");
            throw null;
        }
    }

    @Override
    public void onItemSwiped(BaseRowViewHolder row) {
        ListItem i = row.getItemData();
        StarterListItemRow starterListItemRow = i instanceof StarterListItemRow ? (StarterListItemRow) i : null;
        if (starterListItemRow == null) return;
        StarterListItemRecord item = starterListItemRow.item;
        // A swipe hands the whole record, not only its identifier, to the delete listener.
        ListActionHandler2 listener = this.onDeleteStarterListItem;
        if (listener != null) {
            listener.f(item);
        } else {
            af.k_2.f("onDeleteStarterListItem");
            throw null;
        }
    }

    @Override
    public void onBulkActionSelected(int actionId) {
        // LinkedHashSet keeps selection order and drops duplicate identifiers.
        Set itemIds = new LinkedHashSet();
        Map<String, ListItem> bulks = getItemMap();

        // Selection entries are used as keys into getItemMap, and keys with no row or a
        // non-starter row are skipped.
        for (String bulkItemId : (Set<String>) ne.i.T(selectionOrder)) {
            ListItem bulk = bulks.get(bulkItemId);

            if (bulk instanceof StarterListItemRow) {
                itemIds.add(((StarterListItemRow) bulk).item.getIdentifier());
            }
        }

        // Three action ids are handled, and any other id does nothing after the set is built. An
        // empty selection still reaches the listener as an empty set.
        if (actionId == R.id.delete_items_bulk_action) {
            ListActionHandler2 deleteListener = this.onDeleteItemIDsListener;
            if (deleteListener != null) {
                deleteListener.f(itemIds);
            } else {
                af.k_2.f("onDeleteItemIDsListener");
                throw null;
            }
        } else if (actionId == R.id.change_category_bulk_action) {
            ListActionHandler2 categorizeListener = this.onCategorizeItemIDsListener;
            if (categorizeListener != null) {
                categorizeListener.f(itemIds);
            } else {
                af.k_2.f("onCategorizeItemIDsListener");
                throw null;
            }
        } else if (actionId == R.id.assign_stores_bulk_action) {
            ListActionHandler2 assignStoresListener = this.onAssignStoresToItemIDsListener;
            if (assignStoresListener != null) {
                assignStoresListener.f(itemIds);
            } else {
                af.k_2.f("onAssignStoresToItemIDsListener");
                throw null;
            }
        }
    }

    @Override
    public FilterSpec getListItem() {
        ListRepository repository = ListRepository.INSTANCE;
        String listId = this.associatedShoppingListID;
        if (listId != null) {
            return repository.getFilterSpec(listId);
        } else {
            af.k_2.f("associatedShoppingListID");
            throw null;
        }
    }

    @Override
    public String getEmptyText() {
        FilterSpec shoppingList = this.getListItem();
        boolean filterFavorites = this.filterFavorites;
        // A non-null filter spec selects the "matching filter" messages, and a null one selects
        // the starter-list empty messages. For example, with a spec present, filterFavorites false
        // and filterRecent true, the recent-items filter message is returned.
        if (shoppingList != null) {
            if (filterFavorites) {
                return ResourceStrings.getStringById(R.string.no_favorite_items_matching_filter);
            } else if (this.filterRecent) {
                return ResourceStrings.getStringById(R.string.no_recent_items_matching_filter);
            } else {
                return ResourceStrings.getStringById(R.string.no_items_matching_filter);
            }
        } else if (filterFavorites) {
            return ResourceStrings.getStringById(R.string.empty_starter_list_no_favorite_items);
        } else if (this.filterRecent) {
            return ResourceStrings.getStringById(R.string.empty_starter_list_no_recent_items);
        } else {
            return ResourceStrings.getStringById(R.string.no_items);
        }
    }

    @Override
    public ListItem createItemRow(app.core.ListItem item, boolean groupByCategory, boolean groupByStore) {
        // Throws a ClassCastException if any other item type reaches this method.
        StarterListItemRecord starterListItem = (StarterListItemRecord) item;
        Set itemIDsInList = this.starterListItemIDsInList;
        if (itemIDsInList == null) {
            af.k_2.f("starterListItemIDsInList");
            throw null;
        }

        boolean isInList = itemIDsInList.contains(starterListItem.getIdentifier());
        Model.PBItemPrice itemPrice = ItemListSection.getItemPrice(this, item);
        String cost = item.formatPriceLabel(itemPrice);
        // Both price strings stay null unless showPrices is on.
        String unitCost = this.showPrices ? item.formatPrice(itemPrice) : null;
        String quantity = this.showPrices ? item.formatPriceLabel(itemPrice) : null;
        // For example, with showPrices on, a price that has no amount and a non-empty label sets
        // this flag; with showPrices off it is always false.
        boolean isCheckedOff = this.showPrices && (itemPrice == null || !itemPrice.hasAmount()) && cost != null && !cost.isEmpty();
        boolean showsPhoto = this.showPhotos;
        // For example, category grouping on and store grouping off gives false, while any store
        // grouping gives true.
        boolean hidesCategoryDivider = groupByStore || !groupByCategory;
        functions.Callback callback = this.getEditItemPriceListener();
        functions.ActionFunction actionFunction = this.getViewItemPhotoListener();
        boolean inActionMode = this.actionMode != null;
        // Selection is looked up with "StarterListItem-" plus the item identifier as the key.
        boolean isSelected = ne.i.T(this.selectionOrder).contains("StarterListItem-".concat(item.getIdentifier()));

        // The eighth argument is always true for starter rows.
        return new StarterListItemRow(
                starterListItem, isInList, unitCost, quantity,
                isCheckedOff, showsPhoto, hidesCategoryDivider,
                true, callback, actionFunction, inActionMode, isSelected);
    }
}

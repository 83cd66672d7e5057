/*
 * Item list section whose rows are starter list items for recipe ingredients, each flagged by
 * whether its identifier is in itemIDsInList. A tapped row's first ingredient is looked up in the
 * list given by Accounts.getListIdForRecipeIngredients2. If it is found unchecked there, a
 * ListItemsTask over every matching item id runs in a transaction; otherwise the ingredient is
 * added to that list. itemIDsInList must be set before rows are built, or
 * UninitializedPropertyAccessException is thrown.
 */
package app.mealplan;

import android.view.ViewGroup;

import com.lorribex.anylist.R;

import app.sync2.ListItemsTask;
import app.sync2.ShoppingListActions;
import app.recycler.ListItem;
import kotlin.jvm.internal.Intrinsics;
import math.DateHelper;
import app.core.Accounts;
import app.core.FilterSpec;
import app.core.ListStore;
import app.core.StarterListItemRecord;
import app.core.Transactions;
import app.list.rows.ItemListSection;
import app.list.rows.StarterListItemHolder;
import app.list.rows.StarterListItemRow;
import pcov.proto.Model;
import app.melnomex.BaseRowViewHolder;
import app.search.ResourceStrings;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Item list section showing recipe ingredients.
 */
public final class IngredientsAdapter extends ItemListSection {
    public LinkedHashSet<String> itemIDsInList;

    // RecyclerView.Adapter

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        BaseRowViewHolder result;
        if (viewType == StarterListItemRow.TYPE) {
            // Starter rows report accessory events to this section; other view types use the base
            // holders.
            result = new StarterListItemHolder(parent);
            result.setAccessoryListener(this);
        } else {
            result = super.createRowViewHolder(parent, viewType);
        }

        return result;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder holder) {
        ListItem row = holder.getItemData();
        StarterListItemRow item = (StarterListItemRow) (row instanceof StarterListItemRow ? row : null);
        if (item != null) {
            // With no target list id the tap does nothing, with no haptic feedback either.
            String userId = Accounts.getListIdForRecipeIngredients2();
            if (userId != null) {
                StarterListItemRecord record = item.item;
                Model.PBItemIngredient ingredient = (Model.PBItemIngredient) ne.i.s(record.getIngredients());
                app.core.ListItem listItem = ListStore.findItemByKey(ingredient, userId);
                // A checked item or a missing item takes the add branch.
                if (listItem != null && !listItem.item.getChecked()) {
                    List matchingItemIds = DateHelper.getMatchingItems(ingredient);
                    // An empty match list skips the transaction.
                    if (!matchingItemIds.isEmpty()) {
                        Transactions.runInTransaction(true, new ListItemsTask(matchingItemIds, userId, true));
                    }
                } else {
                    ShoppingListActions.addItemIngredient(ingredient, userId, null);
                }

                // Haptic feedback follows either outcome once a list id exists.
                holder.C.performHapticFeedback(1);
            }
        }
    }

    @Override
    public final String getEmptyText() {
        return ResourceStrings.getString(R.string.no_items);
    }

    @Override
    public final FilterSpec getListItem() {
        return null;
    }

    @Override
    public final ListItem createItemRow(app.core.ListItem entry, boolean isLast, boolean isEditing) {
        StarterListItemRecord rec = (StarterListItemRecord) entry;

        Set<String> itemIDsInList = this.itemIDsInList;
        if (itemIDsInList != null) {
            boolean alreadyInList = itemIDsInList.contains(rec.getIdentifier());
            // The separator flag is set on every row while editing, and otherwise on every row but
            // the last.
            boolean showSeparator = isEditing || !isLast;
            return new StarterListItemRow(rec,
                    alreadyInList,
                    null,
                    null,
                    false,
                    false,
                    showSeparator,
                    false,
                    null,
                    null,
                    false,
                    false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("itemIDsInList");
            throw null;
        }
    }
}

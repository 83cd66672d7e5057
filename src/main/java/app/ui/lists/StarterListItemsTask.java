/*
 * Runs, as a no-argument function, either the removal or the addition of a starter list's items on
 * the owner fragment's list, then shows a short toast with a count and the list name. Removal
 * collects unchecked list items and ingredients that match the starter items and passes them to
 * one transaction. Addition pauses the shopping list sync queue, imports the starter items in one
 * transaction, syncs any added items in a second one, then resumes the queue. The toast count
 * comes from the constructor, not from what actually changed.
 */
package app.ui.lists;

import android.content.Context;
import android.widget.Toast;

import com.lorribex.anylist.R;

import kotlin.Unit;
import app.ui.settings.ListSyncTask;
import pcov.proto.Model;
import app.core.IngredientItemFactory;
import app.core.ListItem;
import app.core.ListStore;
import app.core.ShoppingListWrapper;
import app.core.StarterListItemCache;
import app.core.StarterListItemRecord;
import app.core.TagSearchHelper;
import logging.Logger2;
import app.search.ResourceStrings;
import app.sync.ShoppingListManager;
import app.sync.UserDataManager;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StarterListItemsTask implements Function0 {
    // 0 removes the starter list items from the list, any other value adds them
    public final int actionType;
    /**
     * Supplies the starter list and its ID, the target list ID, the favorites flag and the
     * activity used for the toast.
     */
    public final StarterListFragment owner;
    /**
     * Used only as the count in the pluralised toast; it is not recomputed from the items handled.
     */
    public final int itemCount;
    public final ShoppingListWrapper listSummary;

    public StarterListItemsTask(StarterListFragment owner, int itemCount, ShoppingListWrapper listSummary, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.itemCount = itemCount;
        this.listSummary = listSummary;
    }

    @Override
    public final Object invoke() {
        switch (actionType) {
            case 0: {
                // When the fragment has no starter list, nothing is removed but the toast is still
                // shown.
                ShoppingListWrapper thisList = this.owner.getStarterList();
                if (thisList != null) {
                    String listIdentifier = thisList.getIdentifier();
                    List<StarterListItemRecord> sourceItems = StarterListItemCache.instance.getItemsForList(this.owner.getStarterListId());
                    ArrayList<String> deletedListItems = new ArrayList<>();
                    ArrayList<Model.PBItemIngredient> unpackedIngredients = new ArrayList<>();
                    for (StarterListItemRecord sourceItem : sourceItems) {
                        // Items with ingredients are matched one ingredient at a time in the list.
                        // Items without them are matched by similarity, with argument 2 for
                        // favorites lists and 0 otherwise. Only unchecked matches are collected,
                        // so checked items stay.
                        if (sourceItem.hasIngredients()) {
                            Iterable<Model.PBItemIngredient> ingredients = (List<Model.PBItemIngredient>) sourceItem.getIngredients();
                            Iterator<Model.PBItemIngredient> it = ingredients.iterator();
                            while (it.hasNext()) {
                                Model.PBItemIngredient ingredient = it.next();
                                ListItem ingredientItem = ListStore.findItemForIngredient(ingredient, listIdentifier);
                                if (ingredientItem != null) {
                                    if (!ingredientItem.item.getChecked()) {
                                        unpackedIngredients.add(ingredient);
                                    }
                                }
                            }
                        } else {
                            ListItem listItem = IngredientItemFactory.INSTANCE.findSimilarItem(sourceItem, this.owner.getListId(), this.owner.isFavoriteItemsList() ? 2 : 0);
                            if (listItem != null && !listItem.item.getChecked()) {
                                deletedListItems.add(listItem.getIdentifier());
                            }
                        }
                    }
                    // Ingredient matches and whole-item identifiers go together into a single
                    // SyncOperationTask, so both kinds of removal share one transaction.
                    TagSearchHelper.runInTransaction(true, new SyncOperationTask(unpackedIngredients, listIdentifier, deletedListItems, 1));
                }
                Context context = this.owner.requireActivity();
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, ResourceStrings.getHtmlQuantityString(R.plurals.removed_starter_list_items_toast, this.itemCount, Integer.valueOf(this.itemCount), this.listSummary.getName()), 0).show();
                return Unit.INSTANCE;
            }
            default: {
                ShoppingListWrapper thisList = this.owner.getStarterList();
                if (thisList != null) {
                    String listIdentifier = thisList.getIdentifier();
                    List<StarterListItemRecord> starterListItems = StarterListItemCache.instance.getItemsForList(this.owner.getStarterListId());
                    ArrayList<String> addedItemIdentifiers = new ArrayList<>();
                    UserDataManager dataManager = UserDataManager.instance;
                    // Without a loaded UserDataManager the task logs, returns null before changing
                    // anything, and shows no toast.
                    if (dataManager == null) {
                        Logger2.fatal("called currentSyncManager when no SyncManager is loaded");
                        return null;
                    }
                    ShoppingListManager listManager = dataManager.shoppingListManager;
                    // The queue stays paused across both transactions below and is resumed only
                    // after them.
                    listManager.setQueuePaused(true);
                    // The import task is handed the empty addedItemIdentifiers list, and the size
                    // check below reads that same list afterwards.
                    TagSearchHelper.runInTransaction(true, new ArchiveImportTask(starterListItems, listIdentifier, this.owner, thisList, addedItemIdentifiers));
                    if (addedItemIdentifiers.size() >= 1) {
                        ArrayList ingredients = new ArrayList<>();
                        // Runs only when at least one identifier was recorded, and passes an empty
                        // ingredient list.
                        TagSearchHelper.runInTransaction(true, new ListSyncTask(listIdentifier, addedItemIdentifiers, ingredients, null, 8));
                    }
                    UserDataManager dataManager2 = UserDataManager.instance;
                    if (dataManager2 == null) {
                        Logger2.fatal("called currentSyncManager when no SyncManager is loaded");
                        return null;
                    }
                    ShoppingListManager listManager2 = dataManager2.shoppingListManager;
                    listManager2.setQueuePaused(false);
                }
                Context context = this.owner.requireActivity();
                Toast.makeText(context, ResourceStrings.getHtmlQuantityString(R.plurals.added_starter_list_items_toast, this.itemCount, Integer.valueOf(this.itemCount), this.listSummary.getName()), 0).show();
                return Unit.INSTANCE;
            }
        }
    }
}

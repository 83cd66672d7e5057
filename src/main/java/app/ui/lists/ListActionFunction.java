/*
 * A callback that runs one of eight actions, chosen by kind, using three captured objects and the
 * invoke argument. The actions are: duplicating a list and placing the copy right after the
 * original in its folder, adding a starter-list item, running a sync task for a recipe
 * collection's selection, adding a list item or its ingredients, un-crossing an item, counting
 * shared-user emails, signing up, and copying a grocery store with its filter. Each branch casts
 * first, second and third to the types it expects, so whoever creates the callback has to pair the
 * kind with matching objects. Every branch returns Unit except the last, which returns the new
 * store record.
 */
package app.ui.lists;

import android.view.View;
import android.widget.EditText;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import app.sync2.ListItemOperation;
import app.sync2.ListItemSyncHelper;
import app.sync2.ShoppingListActions;
import app.sync2.ShoppingListArchiver;
import checks.Preconditions;
import runtime.ResultHolder;
import collections.ListUtils;
import app.core.BaseTable;
import app.core.FilterSpec;
import app.core.StoreFilterBuilder;
import app.core.GroceryStoreRecord;
import app.core.GroceryStoreStore;
import app.core.IngredientItemFactory;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.ListStore;
import app.core.PBStoreBuilderWrapper;
import app.core.ShoppingListWrapper;
import app.core.StarterListItemRecord;
import app.core.StoreFilterStore;
import app.core.TagSearchHelper;
import functions.Callback;
import app.grocery.ui.GroceryHelpers;
import app.melnomex.BaseRowViewHolder;
import layouts.StarterListBinding;
import kotlin.Unit;
import sync.OperationTask;
import pcov.proto.Model;
import app.recipe.ui.RecipeCollectionFragment;
import regex.StringUtils;
import app.list.rows.ListItemRowHolder;
import app.list.rows.ShoppingListAdapter;
import app.tasks2.ViewPostRunnable;
import app.ui.settings.ListSyncTask;
import app.list.display.ListFolderOrdering;
import app.ui.ActionHandler;
import app.util2.AccountSignup;

public final class ListActionFunction implements Callback {

    @Override
    public final Object invoke(Object obj) {
        // ii is used only by kind 0, where it holds the original item's position.
        int ii = 0;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                EditText editText = (EditText) obj;
                editText.getClass();
                String identifier = (String) first;
                ListFolderFragment listFolderFragment = (ListFolderFragment) third;
                String prefixTitle = (String) second;
                String string = StringUtils.trim(editText.getText().toString()).toString();
                // A name that is empty after trimming is replaced by m0's result for the
                // duplicate-name resource, with prefixTitle as the argument.
                if (string.length() == 0) {
                    string = listFolderFragment.m0(new Object[]{prefixTitle}, R.string.duplicate_list_new_name);
                    string.getClass();
                }
                // The result is used below as the identifier of the item to move. A null result
                // skips the move.
                String importArchive = ShoppingListArchiver.exportArchive(identifier, string, listFolderFragment.getFolderId());
                List sortedFolderItems = ListFolderOrdering.getSortedFolderItems(listFolderFragment.getFolderId());
                // Position of the original item, so the copy is placed right after it
                Iterator it = new ArrayList(sortedFolderItems).iterator();
                // A linear search over a copy of the sorted items leaves ii at the index of the
                // match, or at -1 when there is none. For example, items [X, original, Y] give ii
                // = 1, and the copy is moved to index 2.
                while (true) {
                    if (!it.hasNext()) {
                        ii = -1;
                        break;
                    }
                    Object next = it.next();
                    if (Preconditions.areEqual(((Model.PBListFolderItem) next).getIdentifier(), identifier)) {
                        break;
                    }
                    ii++;
                }
                // The copy is moved only when exportArchive returned an identifier and the
                // original was found.
                if (!(importArchive == null || ii == -1)) {
                    ListFolderOrdering.moveItemToPosition(importArchive, ii + 1, listFolderFragment.getFolderId());
                }
                return unit;
            }
            case 1: {
                StarterListItemRecord starterListItemRecord = (StarterListItemRecord) second;
                String str = (String) first;
                StarterListFragment starterListFragment = (StarterListFragment) third;
                ((View) obj).getClass();
                // Adds the starter record together with str, then scrolls the starter list to
                // position 0.
                ListItemSyncHelper.addStarterListItem(starterListItemRecord, str);
                StarterListBinding starterListBinding = starterListFragment.binding;
                starterListBinding.getClass();
                ((ALRecyclerView) starterListBinding.recyclerView).scrollToPosition(0);
                return unit;
            }
            case 2: {
                RecipeCollectionFragment recipeCollectionFragment = (RecipeCollectionFragment) first;
                Set set = (Set) second;
                ArrayList arrayList = (ArrayList) third;
                ((View) obj).getClass();
                recipeCollectionFragment.getClass();
                // An empty selection does nothing. Otherwise the sync task runs in a transaction
                // with the set, the collection ID and the list, and a post to the recycler view
                // queues follow-up work that uses the same set.
                if (!set.isEmpty()) {
                    String collectionId = recipeCollectionFragment.getCollectionId();
                    int i3 = BaseTable.version;
                    TagSearchHelper.runInTransaction(true, new SyncOperationTask(set, collectionId, arrayList, 6));
                    recipeCollectionFragment.getRecyclerView().post(new ViewPostRunnable(21, recipeCollectionFragment, set));
                }
                return unit;
            }
            case 3: {
                ListItem listItem = (ListItem) second;
                String str2 = (String) first;
                ShoppingListAdapter shoppingListAdapter = (ShoppingListAdapter) third;
                ((View) obj).getClass();
                // An item without ingredients is copied as a plain item, unchecked, and inserted
                // with str2 inside a transaction. An item with ingredients adds each ingredient
                // instead of the item itself.
                if (!listItem.hasIngredients()) {
                    ShoppingListWrapper shoppingListWrapper = shoppingListAdapter.shoppingList;
                    if (shoppingListWrapper != null) {
                        ListItemEditor plainListItem = shoppingListWrapper.toPlainListItem(listItem);
                        plainListItem.setChecked(false);
                        ListItem itemToInsert = plainListItem.copy();
                        // The transaction task reports its result through the holder.
                        ResultHolder holder = new ResultHolder();
                        int i4 = BaseTable.version;
                        TagSearchHelper.runInTransaction(true, new ListSyncTask(itemToInsert, str2, null, holder));
                        ListItem listItem2 = (ListItem) holder.value;
                    } else {
                        // A null shoppingList on the adapter is a failed precondition and ends in
                        // an exception.
                        Preconditions.fail("shoppingList");
                        throw null;
                    }
                }  else {
                    for (Model.PBItemIngredient pBItemIngredient : (List<Model.PBItemIngredient>) ListUtils.asList(listItem.getIngredients())) {
                        IngredientItemFactory.INSTANCE.getClass();
                        ListItem findItem = ListStore.findItem(pBItemIngredient, str2);
                        // An ingredient already found with str2 and unchecked is skipped. One that
                        // is missing or checked is passed to addItemIngredient.
                        if (findItem != null && !findItem.item.getChecked()) {
                            continue;
                        }
                        ShoppingListActions.addItemIngredient(pBItemIngredient, str2, listItem);
                    }
                }
                return unit;
            }
            case 4: {
                ShoppingListAdapter shoppingListAdapter2 = (ShoppingListAdapter) second;
                String str3 = (String) first;
                BaseRowViewHolder baseRowViewHolder = (BaseRowViewHolder) third;
                ((View) obj).getClass();
                Set set2 = shoppingListAdapter2.crossedOffItemIds;
                // If the item was crossed off locally, it is removed from that set and its row is
                // shown unchecked straight away. ListItemOperation with false then runs in a
                // transaction either way.
                if (set2.contains(str3)) {
                    set2.remove(str3);
                    ListItemRowHolder.updateCheckedState((ListItemRowHolder) baseRowViewHolder, false, null, 4);
                }
                ResultHolder holder2 = new ResultHolder();
                int i5 = BaseTable.version;
                TagSearchHelper.runInTransaction(true, new ListItemOperation(str3, false, holder2, 4));
                ListItem listItem3 = (ListItem) holder2.value;
                return unit;
            }
            case 5: {
                String str4 = (String) first;
                LinkedHashMap linkedHashMap = (LinkedHashMap) second;
                ArrayList arrayList2 = (ArrayList) third;
                Model.PBEmailUserIDPair pBEmailUserIDPair = (Model.PBEmailUserIDPair) obj;
                pBEmailUserIDPair.getClass();
                String email = pBEmailUserIDPair.getEmail();
                email.getClass();
                // Counts each lowercased email in linkedHashMap and keeps only the first pair per
                // email in arrayList2. Two inputs whose emails lowercase to the same value give a
                // count of 2 and one kept pair.
                String lowerCaseDefault = GroceryHelpers.toLowerCaseDefault(email);
                // Only the email is lowercased before this comparison, so str4 has to be lowercase
                // already for the matching email to be skipped.
                if (!lowerCaseDefault.equals(str4)) {
                    Integer num = (Integer) linkedHashMap.get(lowerCaseDefault);
                    if (num == null) {
                        linkedHashMap.put(lowerCaseDefault, 1);
                        arrayList2.add(pBEmailUserIDPair);
                    } else {
                        linkedHashMap.put(lowerCaseDefault, num + 1);
                    }
                }
                return unit;
            }
            case 6: {
                String str5 = (String) first;
                String str6 = (String) second;
                ActionHandler actionHandler = (ActionHandler) third;
                ((Boolean) obj).getClass();
                AccountSignup.signUp(str5, str6, actionHandler);
                return unit;
            }
            default: {
                String str7 = (String) first;
                LinkedHashMap linkedHashMap2 = (LinkedHashMap) second;
                LinkedHashMap linkedHashMap3 = (LinkedHashMap) third;
                GroceryStoreRecord groceryStoreRecord = (GroceryStoreRecord) obj;
                groceryStoreRecord.getClass();
                GroceryStoreStore.INSTANCE.getClass();
                // Builds a new store named after the given record and saves it in a transaction.
                // It then saves a default filter for the new store, and records the old-to-new ID
                // mapping in linkedHashMap3.
                PBStoreBuilderWrapper createStoreBuilder = GroceryStoreStore.createStore(str7);
                String name = groceryStoreRecord.getName();
                Model.PBStore.Builder builder = createStoreBuilder.builder;
                builder.setName(name);
                // The builder is cloned before build, so createStoreBuilder's own builder is left
                // unchanged.
                GeneratedMessageLite build = ((Model.PBStore.Builder) builder.clone()).build();
                build.getClass();
                GroceryStoreRecord groceryStoreRecord2 = new GroceryStoreRecord((Model.PBStore) build);
                int i6 = BaseTable.version;
                TagSearchHelper.runInTransaction(true, new OperationTask(20, groceryStoreRecord2, "new-store"));
                BaseTable filterTable = StoreFilterStore.INSTANCE;
                filterTable.getClass();
                StoreFilterBuilder createDefaultFilter = StoreFilterStore.createDefaultFilter(groceryStoreRecord2);
                // The old store's filter is looked up by the old store ID. Only its
                // includes-unassigned-items setting carries over, and with no old filter the
                // default is kept.
                FilterSpec filterSpec = (FilterSpec) linkedHashMap2.get(groceryStoreRecord.getIdentifier());
                if (filterSpec != null) {
                    createDefaultFilter.setIncludesUnassignedItems(
                            filterSpec.filter.getIncludesUnassignedItems()
                    );
                }
                FilterSpec newFilter = createDefaultFilter.build();
                // The operation is tagged as an update when the table already holds a filter with
                // the new filter's ID, and as new otherwise.
                String recordType = filterTable.getById(newFilter.getIdentifier()) == null ? "new-store-filter" : "update-store-filter";
                TagSearchHelper.runInTransaction(true, new OperationTask(19, newFilter, recordType));
                linkedHashMap3.put(groceryStoreRecord.getIdentifier(), groceryStoreRecord2.getIdentifier());
                return groceryStoreRecord2;
            }
        }
    }

    /**
     * Selects the branch in invoke, and every value outside 0 to 6 takes the store-copy branch.
     */
    public final int kind;
    public final Object second;
    public final Object first;
    public final Object third;

    /**
     * The three constructors fill the same fields from different parameter orders. The kind-0 form
     * fixes kind at 0 and puts the folder fragment in third and the title in second, which is
     * where invoke reads them.
     */
    public ListActionFunction(Object first, Object second, Object third, int kind) {
        this.kind = kind;

        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The fields are the same as above, and only the parameter order differs, with first typed as
     * String.
     */
    public ListActionFunction(int kind, Object second, Object third, String first) {
        this.kind = kind;

        this.second = second;
        this.first = first;
        this.third = third;
    }

    // case 0
    public ListActionFunction(
            String identifier,
            ListFolderFragment listFolderFragment, String prefixTitle
    ) {
        this.kind = 0;

        this.first = identifier;
        this.third = listFolderFragment;
        this.second = prefixTitle;
    }

}

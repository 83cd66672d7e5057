/*
 * Deferred actions selected by `type`, each run through `call()` and returning `Unit` on
 * completion. Type 0 removes calendar events by identifier and then shows a snackbar. Type 1
 * un-crosses a list item. Type 2 stores a boolean preference. Any other type removes list items
 * locally, then queues a bulk-remove list operation for sync. `subject`, `extra` and `flag` take a
 * different meaning in each branch, and the matching constructor must be used.
 */
package app.mealplan;

import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.IngredientItemFactory;
import app.core.ListItem;
import app.core.PreferenceStore;
import app.core.RecipeDataItem;
import app.core.TagSearchHelper;
import app.grocery.ui.GroceryHelpers;
import app.list.rows.ShoppingListAdapter;
import app.ui.ViewHost;
import app.sync.BatchTask;
import app.sync.ShoppingListManager;
import app.sync.UserDataManager;
import app.sync2.CreateItemTask;
import app.sync2.ListItemOperation;
import app.sync2.ListItemsTask;
import collections.CollectionUtils2;
import collections.ListUtils;
import com.google.protobuf.GeneratedMessageLite;
import app.inject.Supplier;
import kotlin.Unit;
import logging.Logger2;
import app.shopping.EntryMessages;
import pcov.proto.Model;
import runtime.ResultHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The meaning of each field is fixed by `type`; `call()` casts them without checks, so a
 * mismatched combination fails with `ClassCastException`.
 */
public final class ListOperationTask implements Supplier {
    public final int type;
    public final Object subject;
    public final Object extra;
    /**
     * Chooses between two transaction kinds in type 0, the flag passed on in type 1, the stored
     * value in type 2, and whether a follow-up task runs in the default branch.
     */
    public final boolean flag;

    /**
     * Used for types 1, 2 and the default branch, where `extra` is a string: an item id, a
     * preference key or a list id.
     */
    public ListOperationTask(int type, Object subject, String extra, boolean flag) {
        this.type = type;
        this.subject = subject;
        this.extra = extra;
        this.flag = flag;
    }

    /**
     * Only for type 0: `subject` is the event list and `extra` is the host used for the snackbar.
     */
    public ListOperationTask(List<CalendarEvent> list, boolean flag, ViewHost viewHost) {
        this.type = 0;
        this.subject = list;
        this.flag = flag;
        this.extra = viewHost;
    }

    @Override
    public final Object call() {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        boolean flag = this.flag;
        Object extra = this.extra;
        Object subject = this.subject;
        switch (type) {
            // Only event identifiers go into the transaction; the full events are kept for the
            // snackbar text.
            case 0:
                List events = (List) subject;
                ViewHost viewHost = (ViewHost) extra;
                int chunkCount = CollectionUtils2.chunkCount(events, 10);
                ArrayList arrayList = new ArrayList(chunkCount);
                Iterator it = events.iterator();
                while (it.hasNext()) {
                    arrayList.add(((CalendarEvent) it.next()).getIdentifier());
                }
                // `flag` chooses which of the two task kinds receives the identifier list.
                if (flag) {
                    TagSearchHelper.runInTransaction(true, new BatchTask(1, arrayList));
                } else {
                    TagSearchHelper.runInTransaction(true, new CreateItemTask(arrayList, 1));
                }
                EntryMessages.showRemovedEntriesSnackbar(viewHost, events);
                return unit;
            // Only ids currently in the adapter's crossed-off set are processed; any other id is a
            // no-op.
            case 1:
                ShoppingListAdapter shoppingListAdapter = (ShoppingListAdapter) subject;
                String itemId = (String) extra;
                Set set = shoppingListAdapter.crossedOffItemIds;
                if (set.contains(itemId)) {
                    ResultHolder resultHolder = new ResultHolder();
                    TagSearchHelper.runInTransaction(true, new ListItemOperation(itemId, flag, resultHolder, 4));
                    ListItem listItem = (ListItem) resultHolder.value;
                    // The id is removed from the set after the transaction runs, so a second call
                    // for the same id does nothing.
                    set.remove(itemId);
                }
                return unit;
            // Writes one boolean value under `key` and records the key in the store's key set.
            case 2:
                PreferenceStore preferenceStore = (PreferenceStore) subject;
                String key = (String) extra;
                Model.PBValue.Builder newBuilder = Model.PBValue.newBuilder();
                newBuilder.getClass();
                newBuilder.setIdentifier(key);
                newBuilder.setBoolValue(flag);
                // The builder is cloned before `build()`, which leaves `newBuilder` untouched.
                GeneratedMessageLite build = ((Model.PBValue.Builder) newBuilder.clone()).build();
                build.getClass();
                Model.PBValue pBValue = (Model.PBValue) build;
                preferenceStore.put(new RecipeDataItem(pBValue));
                preferenceStore.keys.add(key);
                return unit;
            default:
                Collection collection = (Collection) subject;
                String listId = (String) extra;
                List list;
                // An input that is already a `List` is passed through; any other collection is
                // copied into one.
                if (collection instanceof List) {
                    list = (List) collection;
                } else {
                    list = null;
                }
                if (list == null) {
                    list = ListUtils.toList(collection);
                }
                BaseTable baseTable = IngredientItemFactory.table;
                // The rows are read before removal so their protos can go into the operation; ids
                // not found in the table contribute nothing.
                List buildItems = baseTable.getByIds(list);
                baseTable.removeByIds(list);
                Model.PBListOperation.Builder newBuilder2 = Model.PBListOperation.newBuilder();
                UserDataManager userDataManager = UserDataManager.instance;
                if (userDataManager != null) {
                    ShoppingListManager shoppingListManager = userDataManager.shoppingListManager;
                    shoppingListManager.getClass();
                    // The operation carries the list id and a snapshot list holding the removed
                    // items, so the sync side knows both the list and the exact items.
                    newBuilder2.setMetadata(shoppingListManager.newOperationMetadata("bulk-remove-list-items", null));
                    newBuilder2.setListId(listId);
                    Model.ShoppingList.Builder newBuilder3 = Model.ShoppingList.newBuilder();
                    newBuilder3.setIdentifier(listId);
                    int chunkCount2 = CollectionUtils2.chunkCount(buildItems, 10);
                    ArrayList arrayList2 = new ArrayList(chunkCount2);
                    Iterator it2 = buildItems.iterator();
                    while (it2.hasNext()) {
                        arrayList2.add(((ListItem) it2.next()).item);
                    }
                    newBuilder3.addAllItems(arrayList2);
                    newBuilder2.setList(newBuilder3.build());
                    build = newBuilder2.build();
                    build.getClass();
                    Model.PBListOperation pBListOperation = (Model.PBListOperation) build;
                    UserDataManager userDataManager2 = UserDataManager.instance;
                    if (userDataManager2 != null) {
                        GroceryHelpers.enqueueListOperation(userDataManager2.shoppingListManager, pBListOperation);
                        // The follow-up task runs only when `flag` is set and at least one item
                        // was found.
                        if (flag && !buildItems.isEmpty()) {
                            TagSearchHelper.runInTransaction(true, new ListItemsTask(listId, buildItems, false));
                        }
                        return unit;
                    }
                    // Without a loaded user-data manager, no operation is queued and null is
                    // returned instead of `Unit`, although the table rows have already been
                    // removed.
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                Logger2.error("called currentSyncManager when no SyncManager is loaded");
                return null;
        }
    }
}

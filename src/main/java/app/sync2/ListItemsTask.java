/*
 * Removes ingredients from shopping-list items and copies list items into a starter list, as a
 * Supplier task whose variant is fixed by which constructor built it. Mode 0 strips each given
 * ingredient from the shopping-list item keyed by that ingredient and list id, deletes items left
 * with no ingredients, queues one list operation per ingredient found, and can pass the deleted
 * items to a new mode 1 task. Mode 1 finds the starter list derived from the list id, pauses the
 * starter list queue, and submits separate transactions that delete matching existing records and
 * add fresh copies of the given items.
 */
package app.sync2;

import app.ui.lists.SyncOperationTask;

import app.util2.HashUtils;
import app.util2.UuidStrings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import pcov.proto.Model;

import app.core.BaseTable;
import app.core.TagSearchHelper;
import app.core.IngredientFormatter2;
import app.core.IngredientItemFactory;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.StarterList;
import app.core.StarterListsTable;
import app.core.StarterListItemCache;
import app.core.StarterListItemEditor;
import app.core.StarterListItemRecord;
import app.sync.StarterListSyncer;
import app.sync.SyncEntity;
import app.sync.UserDataManager;
import kotlin.Unit;
import collections.CollectionUtils2;
import logging.Logger2;
import app.inject.Supplier;

public final class ListItemsTask implements Supplier {
    /**
     * Set only by the constructors: 0 for (List, String, boolean) and 1 for (String, List,
     * boolean), so swapping the first two arguments changes the behaviour.
     */
    public final int mode;
    public final List items;
    public final String listId;
    /**
     * In mode 0 it decides whether deleted items are gathered for a follow-up mode 1 task; in mode
     * 1 it makes items that already have a starter record be skipped rather than replaced.
     */
    public final boolean collectRemoved;

    public ListItemsTask(List list, String str, boolean z) {
        this.mode = 0;
        this.items = list;
        this.listId = str;
        this.collectRemoved = z;
    }

    public ListItemsTask(String str, List list, boolean z) {
        this.mode = 1;
        this.listId = str;
        this.items = list;
        this.collectRemoved = z;
    }

    @Override
    public final Object call() {
        int i = this.mode;
        String str = this.listId;
        List list = this.items;
        boolean z = this.collectRemoved;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                // Elements must be PBItemIngredient in mode 0 and ListItem in mode 1; the raw list
                // is cast per element.
                for (Model.PBItemIngredient pBItemIngredient : (List<Model.PBItemIngredient>) list) {
                    // The same key serves as the local record id and as the list item id on the
                    // operation, so an ingredient whose key has no record produces no edit and no
                    // operation.
                    String buildIngredientKey = IngredientFormatter2.buildIngredientKey(pBItemIngredient, str);
                    BaseTable baseTable = IngredientItemFactory.INSTANCE;
                    ListItem listItem = (ListItem) baseTable.getById(buildIngredientKey);
                    if (listItem != null) {
                        ListItemEditor listItemEditor = new ListItemEditor(listItem.item);
                        int indexOfIngredient = listItemEditor.indexOfIngredient(pBItemIngredient);
                        // An ingredient absent from the item (-1) removes nothing, yet the
                        // emptiness check and the operation below still run.
                        if (indexOfIngredient != -1) {
                            listItemEditor.builder.removeIngredients(indexOfIngredient);
                        }
                        // An item whose last ingredient was removed is deleted outright instead of
                        // being saved empty.
                        if (listItemEditor.getIngredients().isEmpty()) {
                            baseTable.removeById(listItem.getIdentifier());
                            if (z) {
                                arrayList2.add(listItem);
                            }
                        } else {
                            baseTable.saveObject(listItemEditor.copy());
                        }
                        Model.PBListOperation.Builder newBuilder = Model.PBListOperation.newBuilder();
                        UserDataManager companion = UserDataManager.instance;
                        if (companion != null) {
                            ListOperations.setListOperationMetadata(companion.shoppingListManager, "remove-ingredient-id-from-list-item", null, newBuilder, str);
                            newBuilder.setListItemId(buildIngredientKey);
                            // The operation carries a new item built from scratch with only the
                            // key, list id and the removed ingredient, not the item's remaining
                            // state.
                            ListItemEditor listItemEditor2 = new ListItemEditor((Model.ListItem) null);
                            Model.ListItem.Builder builder = listItemEditor2.builder;
                            builder.setIdentifier(buildIngredientKey);
                            builder.setListId(str);
                            listItemEditor2.addOrReplaceIngredient(pBItemIngredient);
                            newBuilder.setListItem(listItemEditor2.copy().item);
                            Object build = newBuilder.build();
                            arrayList.add((Model.PBListOperation) build);
                        } else {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                            return null;
                        }
                    }
                }
                UserDataManager companion2 = UserDataManager.instance;
                if (companion2 != null) {
                    SyncEntity syncEntity = companion2.shoppingListManager;
                    syncEntity.getClass();
                    // All operations for this call reach the queue in one addEntries call, in the
                    // order the ingredients were listed.
                    syncEntity.getOperationsQueue().addEntries(arrayList);
                    if (!arrayList2.isEmpty() && !arrayList2.isEmpty()) {
                        // The nested task uses mode 1 with collectRemoved false, so every deleted
                        // item is copied into the starter list tied to this list id, replacing any
                        // matching existing record.
                        TagSearchHelper.runInTransaction(true, new ListItemsTask(str, arrayList2, false));
                    }
                    return unit;
                }
                Logger2.error("called currentSyncManager when no SyncManager is loaded");
                return null;
            default:
                UserDataManager companion3 = UserDataManager.instance;
                if (companion3 != null) {
                    StarterListSyncer starterListSyncer = companion3.starterListManager;
                    starterListSyncer.getClass();
                    BaseTable baseTable2 = StarterListsTable.INSTANCE;
                    baseTable2.getClass();
                    // The starter list id is a name-based UUID from the list id and HASH_KEY; if
                    // no such record exists nothing changes and Unit is still returned.
                    StarterList listRecord = (StarterList) baseTable2.getById(HashUtils.nameUuid(str, StarterListsTable.HASH_KEY));
                    if (listRecord != null) {
                        String identifier = listRecord.getIdentifier();
                        // The queue stays paused while both transactions are submitted and is
                        // resumed after them.
                        starterListSyncer.setQueuePaused(true);
                        ArrayList arrayList3 = new ArrayList();
                        ArrayList arrayList4 = new ArrayList();
                        for (ListItem listItem2 : (List<ListItem>) list) {
                            StarterListItemCache baseTable3 = StarterListItemCache.table;
                            // findRecord looks for an existing record in this starter list that
                            // matches the given item.
                            StarterListItemRecord starterListItemRecord = (StarterListItemRecord) baseTable3.findRecord(listItem2, identifier, 0);
                            // With collectRemoved true, an item already present is skipped
                            // entirely; otherwise its old record is scheduled for deletion and a
                            // new copy is added. Example: items A (present) and B (absent) with
                            // collectRemoved false give one deletion and two additions; with true
                            // they give no deletion and one addition, of B.
                            if (starterListItemRecord == null || !z) {
                                if (starterListItemRecord != null) {
                                    arrayList4.add(starterListItemRecord);
                                }
                                StarterListItemEditor starterListItemEditor = new StarterListItemEditor(listItem2.item);
                                // Each copy gets a new random unhyphenated UUID and the starter
                                // list's id, so it does not reuse the shopping-list item's
                                // identifier.
                                UUID uuid = UUID.randomUUID();
                                String formatUuid = UuidStrings.toUnhyphenatedString(uuid);
                                Model.ListItem.Builder builder2 = starterListItemEditor.builder;
                                builder2.setIdentifier(formatUuid);
                                builder2.setListId(listRecord.getIdentifier());
                                // The copy is marked unchecked before being handed to the bulk-add
                                // task.
                                starterListItemEditor.setChecked(false);
                                arrayList3.add(starterListItemEditor.copy());
                            }
                        }
                        if (!arrayList4.isEmpty()) {
                            ArrayList arrayList5 = new ArrayList(CollectionUtils2.sizeOrDefault(arrayList4, 10));
                            Iterator it = arrayList4.iterator();
                            while (it.hasNext()) {
                                arrayList5.add(((StarterListItemRecord) it.next()).getIdentifier());
                            }
                            String targetListId = listRecord.getIdentifier();
                            if (arrayList5.size() >= 1) {
                                // Deletions run as an OperationTask in mode 6 with the collected
                                // record ids, submitted before the additions.
                                TagSearchHelper.runInTransaction(true, new OperationTask(arrayList5, targetListId, 6));
                            }
                        }
                        if (!arrayList3.isEmpty()) {
                            String targetListId2 = listRecord.getIdentifier();
                            if (arrayList3.size() >= 1) {
                                // Additions are submitted together as one bulk task named
                                // "bulk-add-list-items".
                                TagSearchHelper.runInTransaction(true, new SyncOperationTask(arrayList3, targetListId2, "bulk-add-list-items", 21));
                            }
                        }
                        starterListSyncer.setQueuePaused(false);
                    }
                    return unit;
                }
                Logger2.error("called currentSyncManager when no SyncManager is loaded");
                return null;
        }
    }
}

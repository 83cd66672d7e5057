/*
 * Runs one deferred piece of list, notice or categorization work, chosen by the integer kind
 * stored at construction, when invoke() is called through the app.inject.Supplier interface. Each
 * constructor stores its arguments into the same four generic fields in a different order. Each
 * switch branch casts those fields back to the types it expects, so the constructor used and the
 * kind value must match the branch that will read them. Branches that build list operations read
 * UserDataManager.instance twice; if it is null they log an error and return null, otherwise they
 * return Unit.INSTANCE. Results go back to the caller through holder objects passed in at
 * construction (Ref.ObjectRef, Ref.BooleanRef, ResultHolder or a caller-owned ArrayList), which
 * invoke() fills in place.
 */
package app.ui.settings;

import collections.IteratorWrapper;

import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CategorizationRuleItem;
import app.core.IngredientFormatter2;
import app.core.IngredientItemFactory;
import app.core.ListCategoryGroup;
import app.core.ListCategorizationRuleStore;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.ListRepository;
import app.core.MealPlanEventTable;
import app.core.PreferenceStore;
import app.core.Recipe;
import app.core.TagSearchHelper;
import app.core.UserDefaults;

import app.grocery.ui.GroceryHelpers;

import app.list.display.ListDisplayHelpers;

import logging.Logger2;

import app.search.ErrorReporter;

import util.ListSorter;

import app.sync.AppNoticesManager;
import app.sync.ShoppingListManager;
import app.sync.UserDataManager;

import app.sync2.ListOperations;
import app.sync2.NewListTask;
import app.sync2.ShoppingListActions;

import app.ui.lists.SyncOperationTask;

import com.google.protobuf.GeneratedMessageLite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import pcov.proto.Model;
import runtime.ResultHolder;

/** Deferred list and sync work; {@link #kind} selects which body {@link #invoke()} runs. */
public final class ListSyncTask implements app.inject.Supplier {
    /**
     * Branch selector for invoke(): 0 through 8 pick a case, and any other value falls through to
     * the category-assignment branch.
     */
    public final int kind;
    /**
     * Untyped payload whose meaning depends on kind, for example the notices response for kind 1,
     * the list item for kind 6, or the ingredient map for kinds 5 and 7.
     */
    public final Object primary;
    public final Object secondary;
    /**
     * Usually a list or category group id string, but the kind 1 constructor stores the
     * AppNoticesManager here, which that branch never reads.
     */
    public final Object tag;
    /**
     * Declared Serializable so it can hold either a String label or the Ref.BooleanRef that kind 1
     * writes its "has new data" flag into.
     */
    public final Serializable label;

    /**
     * Stores a List as secondary; used by callers whose branch reads secondary as a list or
     * collection, such as kind 4's category ids.
     */
    public ListSyncTask(String tag, Object primary, List secondary, String label, int kind) {
        this.kind = kind;
        this.tag = tag;
        this.primary = primary;
        this.secondary = secondary;
        this.label = label;
    }

    /**
     * Same field layout as the other generic constructors, but primary is typed Serializable; the
     * caller's kind decides how invoke() casts it.
     */
    public ListSyncTask(String tag, String label, Serializable primary, Object secondary, int kind) {
        this.kind = kind;
        this.tag = tag;
        this.label = label;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Most general form; the caller must pass argument types matching the casts in the branch that
     * kind selects, or invoke() throws ClassCastException.
     */
    public ListSyncTask(Object primary, Object secondary, String tag, String label, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tag = tag;
        this.label = label;
    }

    /**
     * Fixes kind to 6; the holder receives the stored item only if the add operation is actually
     * sent.
     */
    public ListSyncTask(ListItem listItem, String tag, String label, ResultHolder holder) {
        this.kind = 6;
        this.primary = listItem;
        this.tag = tag;
        this.label = label;
        this.secondary = holder;
    }

    /**
     * Fixes kind to 1; the ObjectRef collects the notice to show and the BooleanRef reports
     * whether anything was stored.
     */
    public ListSyncTask(Model.PBAppNoticesResponse response, AppNoticesManager appNoticesManager,
                        Ref.ObjectRef holder, Ref.BooleanRef flag) {
        this.kind = 1;
        this.primary = response;
        this.tag = appNoticesManager;
        this.secondary = holder;
        this.label = flag;
    }

    /**
     * Dispatches on kind and returns Unit.INSTANCE, or null when a branch needs the sync manager
     * and none is loaded; any local store writes made before that check are not undone.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Running sort index for kind 8, starting at 0 so that a list with no items numbers new
        // items from 0.
        int intVal = 0;
        Unit emptyV = Unit.INSTANCE;
        Object secondary = this.secondary;
        Object primary = this.primary;
        Object tag = this.tag;
        Serializable label = this.label;

        // Each branch unpacks the four fields with casts chosen to match the constructor the
        // caller used for that kind.
        switch (kind) {
            case 0: {
                ConstraintListener constraintListener = (ConstraintListener) primary;
                Ref.ObjectRef pbItemHolder = (Ref.ObjectRef) secondary;
                String listId = (String) tag;
                String listType = (String) label;
                // The holder's element is read now, not at construction, so whatever the caller
                // stored into it before invoke() runs is what onResult receives.
                String itemName = (String) pbItemHolder.element;
                constraintListener.onResult(itemName, listId, listType);
                return emptyV;
            }

            case 1: {
                // Merges the global and user app notices of the response into the stored ones.
                Model.PBAppNoticesResponse pb = (Model.PBAppNoticesResponse) primary;
                Ref.ObjectRef newAppNoticeHolder = (Ref.ObjectRef) secondary;
                Ref.BooleanRef hasNewDataHolder = (Ref.BooleanRef) label;
                // Set when the response carries user data, so storing only user data still counts
                // as new data in the final flag.
                boolean hasUserData = false;

                if (pb.hasUserData()) {
                    Model.PBAppNoticesUserData response = pb.getUserData();
                    UserDefaults.INSTANCE.putProto(response, "ALAppNoticesUserData");
                    hasUserData = true;
                }

                // Keyed by notice identifier in insertion order; putting an existing key replaces
                // the value but keeps its original position, so updated notices stay where they
                // were and new ones are appended.
                LinkedHashMap globalNoticeMap = new LinkedHashMap();
                List<Model.PBAppNotice> existingGlobalNotices = AppNoticesManager.getGlobalNotices();
                for (Model.PBAppNotice next : existingGlobalNotices) {
                    globalNoticeMap.put(next.getIdentifier(), next);
                }

                boolean globalChanged = false;
                // Each listed id marks the global set as changed, even if that id was not stored,
                // which forces a rewrite of the stored list.
                for (String removedId : pb.getRemovedGlobalNoticeIdsList()) {
                    globalNoticeMap.remove(removedId);
                    globalChanged = true;
                }
                List<Model.PBAppNotice> newGlobalList = pb.getNewGlobalNoticesList();
                for (Model.PBAppNotice newNotice : newGlobalList) {
                    String id = newNotice.getIdentifier();
                    globalNoticeMap.put(id, newNotice);
                    globalChanged = true;
                    double timestamp = newNotice.getTimestamp();
                    Model.PBAppNotice currentReceivedGlobalNotice = (Model.PBAppNotice) newAppNoticeHolder.element;
                    // A new global notice becomes the one to show only if it is newer than the
                    // currently held notice (or than 0.0 when none is held) and is not already
                    // read; e.g. with timestamps 5.0 then 3.0 and an empty holder, 5.0 is kept and
                    // 3.0 is skipped.
                    if (timestamp > (currentReceivedGlobalNotice != null ? currentReceivedGlobalNotice.getTimestamp() : 0.0d) && !AppNoticesManager.hasReadNotice(newNotice.getIdentifier())) {
                        Model.PBAppNoticesUserData userData = AppNoticesManager.getUserData();
                        // Also skipped when the stored user data lists the notice id as dismissed;
                        // missing user data means nothing is dismissed.
                        if (userData == null || !userData.getDismissedGlobalNoticeIdsList().contains(newNotice.getIdentifier())) {
                            newAppNoticeHolder.element = newNotice;
                        }
                    }
                }
                // Updates go through the same map, so an update for an unknown id adds it, and an
                // update after a removal of the same id brings it back.
                Iterator<Model.PBAppNotice> updatedGlobalIterator = pb.getUpdatedGlobalNoticesList().iterator();
                while (updatedGlobalIterator.hasNext()) {
                    Model.PBAppNotice updatedNotice = updatedGlobalIterator.next();
                    globalNoticeMap.put(updatedNotice.getIdentifier(), updatedNotice);
                    globalChanged = true;
                }
                // The stored global list is rewritten only when the response touched it, leaving
                // the stored value alone for responses with no global changes.
                if (globalChanged) {
                    Model.PBAppNoticeList.Builder newBuilder = Model.PBAppNoticeList.newBuilder();
                    newBuilder.addAllNotices(globalNoticeMap.values());
                    UserDefaults.INSTANCE.putProto(newBuilder.build(), "ALGlobalAppNotices");
                }
                // User notices are merged the same way as global ones, but into a separate stored
                // list.
                LinkedHashMap userNoticeMap = new LinkedHashMap();
                Iterator<Model.PBAppNotice> existingUserIterator = AppNoticesManager.getUserNotices().iterator();
                while (existingUserIterator.hasNext()) {
                    Model.PBAppNotice existingNotice = existingUserIterator.next();
                    userNoticeMap.put(existingNotice.getIdentifier(), existingNotice);
                }
                boolean userChanged = false;

                Iterator<String> removedUserIterator = pb.getRemovedUserNoticeIdsList().iterator();
                while (removedUserIterator.hasNext()) {
                    String removedId = removedUserIterator.next();
                    userNoticeMap.remove(removedId);
                    userChanged = true;
                }
                Iterator<Model.PBAppNotice> newUserIterator = pb.getNewUserNoticesList().iterator();
                while (newUserIterator.hasNext()) {
                    Model.PBAppNotice newUserNotice = newUserIterator.next();
                    String userNoticeId = newUserNotice.getIdentifier();
                    userNoticeMap.put(userNoticeId, newUserNotice);
                    // Unlike global notices, every new user notice replaces the held notice with
                    // no timestamp, read or dismissed check, so the last new user notice in the
                    // response wins over any global one chosen above.
                    newAppNoticeHolder.element = newUserNotice;
                    userChanged = true;
                }

                Iterator<Model.PBAppNotice> updatedUserIterator = pb.getUpdatedUserNoticesList().iterator();
                while (updatedUserIterator.hasNext()) {
                    Model.PBAppNotice updatedUserNotice = updatedUserIterator.next();
                    String updatedUserNoticeId = updatedUserNotice.getIdentifier();
                    userNoticeMap.put(updatedUserNoticeId, updatedUserNotice);
                    userChanged = true;
                }
                if (userChanged) {
                    Model.PBAppNoticeList.Builder userListBuilder = Model.PBAppNoticeList.newBuilder();
                    userListBuilder.addAllNotices(userNoticeMap.values());
                    UserDefaults.INSTANCE.putProto(userListBuilder.build(), "ALUserAppNotices");
                }
                // True if any removal, new or updated list in the response was non-empty for
                // either kind of notice, or user data was present.
                hasNewDataHolder.element = globalChanged || userChanged || hasUserData;
                return Unit.INSTANCE;
            }

            case 2: {
                // Applies a list folders response and stores the list data and root folder ids.
                Model.PBListFoldersResponse response = (Model.PBListFoldersResponse) primary;
                String listDataId = (String) tag;
                String rootFolderId = (String) label;

                // A response with all folders replaces the registry, so folders it omits
                // disappear; otherwise the folders are merged into the existing registry.
                if (response.getIncludesAllFolders()) {
                    ListFolderRegistry listFolderRegistry = ListFolderRegistry.INSTANCE;
                    listFolderRegistry.clear();
                }
                List<Model.PBListFolder> list = response.getListFoldersList();
                Iterator<Model.PBListFolder> folderIterator = list.iterator();
                while (folderIterator.hasNext()) {
                    ListFolder listFolder = new ListFolder(folderIterator.next());
                    ListFolderRegistry listFolderRegistry3 = ListFolderRegistry.INSTANCE;
                    listFolderRegistry3.add(listFolder);
                }
                ListFolderRegistry listFolderRegistry4 = ListFolderRegistry.INSTANCE;
                List<String> deletedFolderIdsList = response.getDeletedFolderIdsList();
                // Deletions are applied after additions, so a folder id that appears in both the
                // folder list and the deleted ids ends up removed.
                listFolderRegistry4.removeIds(deletedFolderIdsList);
                PreferenceStore preferenceStore = UserDefaults.INSTANCE;
                // Both ids are stored on every response, whether or not it included all folders.
                preferenceStore.putValue(listDataId, "ALListDataIDKey");
                preferenceStore.putValue(rootFolderId, "ALRootFolderIDKey");
                return Unit.INSTANCE;
            }

            case 3: {
                // Saves the categorization rule with the new category id and queues the operation.
                String categoryGroupId = (String) tag;
                String ingredientName = (String) label;
                String normalizedName = (String) primary;
                String newCategoryId = (String) secondary;

                BaseTable table = ListCategorizationRuleStore.INSTANCE;
                // The rule id is derived from the category group id, the ingredient name and the
                // normalized name, so each such combination maps to at most one stored rule.
                CategorizationRuleItem ruleNodeOptional = (CategorizationRuleItem) table.selectById(ListCategorizationRuleStore.buildRuleId(categoryGroupId, ingredientName, normalizedName));
                // When no rule is stored yet, a new one is created from the same three values, so
                // the branch always has a rule to update.
                CategorizationRuleItem ruleNode = ruleNodeOptional != null ? ruleNodeOptional : ListCategorizationRuleStore.createRule(categoryGroupId, ingredientName, normalizedName);
                GeneratedMessageLite existingRule = ruleNode.rule;
                Model.PBListCategorizationRule.Builder updatedRuleBuilder = existingRule != null
                        ? (Model.PBListCategorizationRule.Builder) existingRule.toBuilder()
                        : Model.PBListCategorizationRule.newBuilder();

                updatedRuleBuilder.setCategoryId(newCategoryId);
                // The builder is cloned before build, leaving updatedRuleBuilder itself untouched
                // by the build.
                Model.PBListCategorizationRule pbRule = (Model.PBListCategorizationRule) ((Model.PBListCategorizationRule.Builder) updatedRuleBuilder.clone()).build();
                CategorizationRuleItem updatedRuleNode = new CategorizationRuleItem(pbRule);
                // The rule is written locally before the sync manager is checked, so it stays
                // saved even when the branch returns null below.
                table.put(updatedRuleNode);

                Model.PBListOperation.Builder batchOperationBuilder = Model.PBListOperation.newBuilder();
                UserDataManager syncManager = UserDataManager.instance;
                if (syncManager == null) {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                ShoppingListManager shoppingListManager = syncManager.shoppingListManager;
                // The normalized name is passed as the identifier argument of the operation
                // metadata.
                GroceryHelpers.setListMetadata(shoppingListManager,
                        "save-categorization-rule", Model.PBOperationMetadata.OperationClass.ListCategorizationRuleOperation,
                        batchOperationBuilder, normalizedName);
                batchOperationBuilder.setUpdatedCategorizationRule((Model.PBListCategorizationRule) updatedRuleNode.proto);
                Model.PBListOperation operation = (Model.PBListOperation) batchOperationBuilder.build();
                UserDataManager syncManager2 = UserDataManager.instance;
                if (syncManager2 == null) {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                ShoppingListManager listManager = syncManager2.shoppingListManager;
                // The operation is added to the manager's logicalTimestampOperations list rather
                // than sent directly as in kinds 6 and default.
                listManager.logicalTimestampOperations.add(operation);
                return Unit.INSTANCE;
            }

            case 4: {
                // Queues the category group update and deletes the categorization rules for the given category ids.
                String listIdentifier = (String) tag;
                ListCategoryGroup listController = (ListCategoryGroup) primary;
                List itemCategoryIds = (List) secondary;
                String categoryGroupId = (String) label;
                Model.PBListOperation.Builder removeCategoryOperation = Model.PBListOperation.newBuilder();
                UserDataManager syncManager = UserDataManager.instance;
                if (syncManager == null) {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                ShoppingListManager shoppingListManager = syncManager.shoppingListManager;
                GroceryHelpers.setListMetadata(shoppingListManager,
                        "remove-categorization-rules-for-category-ids", Model.PBOperationMetadata.OperationClass.ListCategorizationRuleOperation,
                        removeCategoryOperation, listIdentifier);
                // Starts from the group's current proto, so existing categories are kept and each
                // id below is appended as a category carrying only its identifier.
                Model.PBListCategoryGroup.Builder updatedCategoryGroup = Model.PBListCategoryGroup.newBuilder(listController.categoryGroup);
                Iterator categoryIdIterator = itemCategoryIds.iterator();
                while (categoryIdIterator.hasNext()) {
                    String categoryId = (String) categoryIdIterator.next();
                    Model.PBListCategory.Builder categoryBuilder = Model.PBListCategory.newBuilder();
                    categoryBuilder.setIdentifier(categoryId);
                    updatedCategoryGroup.addCategories(categoryBuilder.build());
                }
                removeCategoryOperation.setUpdatedCategoryGroup(updatedCategoryGroup.build());
                Model.PBListOperation pbListOperation = (Model.PBListOperation) removeCategoryOperation.build();
                UserDataManager syncManager2 = UserDataManager.instance;
                // If no manager is loaded here, the branch returns before any rule is deleted, so
                // local rules stay unchanged.
                if (syncManager2 == null) {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                ShoppingListManager listManager = syncManager2.shoppingListManager;
                listManager.logicalTimestampOperations.add(pbListOperation);
                Iterator ruleCategoryIterator = itemCategoryIds.iterator();
                while (ruleCategoryIterator.hasNext()) {
                    String categoryId = (String) ruleCategoryIterator.next();
                    BaseTable table = ListCategorizationRuleStore.INSTANCE;
                    // Finds every stored rule that assigns this category id within the given
                    // category group.
                    ArrayList results = table.selectAll("categoryId== ? AND categoryGroupId == ?", new String[]{categoryId, categoryGroupId}, false);
                    // Ids with no matching rules skip the bulk delete entirely.
                    if (results.size() > 0) {
                        ArrayList ruleIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(results, 10));
                        Iterator resultIterator = results.iterator();
                        while (resultIterator.hasNext()) {
                            ruleIds.add(((CategorizationRuleItem) resultIterator.next()).getIdentifier());
                        }
                        table.deleteByIdBulk(ruleIds);
                    }
                }
                return Unit.INSTANCE;
            }

            case 5: {
                // Adds or updates ingredients for a calendar event in a shopping list.
                String listId = (String) tag;
                String calendarEventId = (String) label;
                LinkedHashMap calendarEventListDataIdMap = (LinkedHashMap) primary;
                CalendarEvent sourceCalendar = (CalendarEvent) secondary;
                IngredientItemFactory listsDao = IngredientItemFactory.INSTANCE;
                List listIngredientItems = listsDao.getItemStore().findByListId(listId);
                // Every ingredient of every item in the list is checked, and only those tied to
                // the given calendar event are handled.
                for (ListItem itemStoreItem : (List<ListItem>) CollectionsKt.toList(listIngredientItems)) {
                    String listItemNodeId = itemStoreItem.getIdentifier();
                    boolean isChecked = itemStoreItem.proto.getChecked();
                    List listIngredients = itemStoreItem.getIngredients();
                    for (Model.PBItemIngredient listIngredientNode : (List<Model.PBItemIngredient>) listIngredients) {
                        String ingredientNode = listIngredientNode.getEventId();
                        if (!Intrinsics.areEqual((Object) ingredientNode, (Object) calendarEventId)) {
                            continue;
                        }
                        Model.PBCalendarEventListItem calendarEventListItem = (Model.PBCalendarEventListItem) calendarEventListDataIdMap.get(listIngredientNode.getIngredient().getIdentifier());
                        // An ingredient whose identifier is absent from the event's map gets an
                        // ingredient update queued with a false flag and is not re-added.
                        if (calendarEventListItem == null) {
                            ShoppingListActions.enqueueItemIngredientUpdate(listIngredientNode, listItemNodeId, listId, false);
                            continue;
                        }
                        Model.PBItemIngredient newItemIngredient = ListDisplayHelpers.toIngredientItem(calendarEventListItem, sourceCalendar);
                        String oldListItemNodeId = IngredientFormatter2.buildIngredientKey(newItemIngredient, listId);
                        // The key is rebuilt from the event's current ingredient data; if it no
                        // longer equals the item id, the ingredient belongs under a different
                        // item, so the old entry is updated and, for unchecked items only, the
                        // event item is added to the list again.
                        if (!oldListItemNodeId.equals(listItemNodeId)) {
                            ShoppingListActions.enqueueItemIngredientUpdate(listIngredientNode, listItemNodeId, listId, false);
                            if (!isChecked) {
                                ShoppingListActions.addCalendarItemToList(calendarEventListItem, sourceCalendar, listId);
                            }
                            continue;
                        }
                        int mode = BaseTable.mode;
                        // When the key still matches, the new ingredient is written onto the same
                        // item through a kind 15 SyncOperationTask run in a transaction.
                        TagSearchHelper.inTransaction(true, new SyncOperationTask(listItemNodeId, newItemIngredient, listId, 15));
                    }
                }
                return Unit.INSTANCE;
            }

            case 6: {
                // Computes the sort index, puts the list item and sends the add-shopping-list-item operation.
                ListItem listItem = (ListItem) primary;
                String listIdentifier = (String) tag;
                String newLabel = (String) label;
                ResultHolder listItemHolder = (ResultHolder) secondary;

                Model.ListItem listItemNode = listItem.proto;
                ListItemEditor mutableListItem = new ListItemEditor(listItemNode);
                // The item is moved to the target list before its sort index is computed and
                // before it is stored.
                mutableListItem.builder.setListId(listIdentifier);

                boolean insertAtBeginning = ListRepository.INSTANCE.insertsAtTop(listIdentifier);
                List existingListItems = IngredientItemFactory.itemStore.findByListId(listIdentifier);
                int maxOrMinSortIndex = 0;
                // New position is one past the current extreme: with indices 2, 5 and 7, a
                // top-inserting list gives 1 and a bottom-inserting list gives 8; an empty list
                // gives 0.
                if (existingListItems.size() > 0) {
                    ArrayList<Integer> existingManualSortIndices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(existingListItems, 10));
                    Iterator existingIterator = existingListItems.iterator();
                    while (existingIterator.hasNext()) {
                        ListItem existingListItem = (ListItem) existingIterator.next();
                        existingManualSortIndices.add(Integer.valueOf(existingListItem.proto.getManualSortIndex()));
                    }
                    Integer minMaxSortIndex = insertAtBeginning ? CollectionsKt.minOrNull(existingManualSortIndices) : CollectionsKt.maxOrNull(existingManualSortIndices);
                    int baseSortIndex = minMaxSortIndex != null ? minMaxSortIndex : 0;
                    maxOrMinSortIndex = insertAtBeginning ? baseSortIndex - 1 : baseSortIndex + 1;
                }
                mutableListItem.setManualSortIndex(maxOrMinSortIndex);

                ListItem listItem1 = mutableListItem.build();
                // The item is stored locally before the sync manager check, so it remains stored
                // even if the branch returns null.
                IngredientItemFactory.INSTANCE.put(listItem1);
                // A null label falls back to the default operation name.
                if (newLabel == null) {
                    newLabel = "add-shopping-list-item";
                }
                String listId = listItem1.getListId();
                String itemId = listItem.getIdentifier();
                Model.PBListOperation.Builder addNewItemOperation = Model.PBListOperation.newBuilder();
                UserDataManager syncManager = UserDataManager.instance;
                if (syncManager == null) {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                ListOperations.setListOperationMetadata(syncManager.shoppingListManager, newLabel, null, addNewItemOperation, listId);
                addNewItemOperation.setListItemId(itemId);
                // The operation carries the stored item proto, with the list id and sort index set
                // on the editor.
                addNewItemOperation.setListItem(listItem1.proto);
                // For lists that insert at the top, the operation also carries the list with its
                // new-item position set to Top.
                if (insertAtBeginning) {
                    Model.ShoppingList.Builder listBuilder = Model.ShoppingList.newBuilder();
                    listBuilder.setIdentifier(listIdentifier);
                    listBuilder.setNewListItemPosition(Model.ShoppingList.NewListItemPosition.Top.getNumber());
                    addNewItemOperation.setList(listBuilder.build());
                }
                Model.PBListOperation listOperation = (Model.PBListOperation) addNewItemOperation.build();
                UserDataManager syncManager2 = UserDataManager.instance;
                if (syncManager2 == null) {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                GroceryHelpers.sendOperation(syncManager2.shoppingListManager, listOperation);
                // Filled only after the operation is sent; on a null return the holder keeps its
                // previous value.
                listItemHolder.value = listItem1;
                return Unit.INSTANCE;
            }

            case 7: {
                // Adds or updates ingredients for a recipe in a shopping list.
                String listId = (String) tag;
                String recipeId = (String) label;
                LinkedHashMap recipeIngredientDataIdMap = (LinkedHashMap) primary;
                Recipe sourceRecipe = (Recipe) secondary;
                IngredientItemFactory listsDao = IngredientItemFactory.INSTANCE;
                List listIngredientItems = listsDao.getItemStore().findByListId(listId);
                // Same flow as kind 5, but matching ingredients by recipe id and rebuilding them
                // from the recipe.
                for (ListItem listItemNode : (List<ListItem>) listIngredientItems) {
                    boolean isChecked = listItemNode.proto.getChecked();
                    List listIngredients = listItemNode.getIngredients();
                    for (Model.PBItemIngredient listIngredientNode : (List<Model.PBItemIngredient>) listIngredients) {
                        String ingredientNode = listIngredientNode.getRecipeId();
                        if (!Intrinsics.areEqual((Object) ingredientNode, (Object) recipeId)) {
                            continue;
                        }
                        Model.PBIngredient recipeIngredient = (Model.PBIngredient) recipeIngredientDataIdMap.get(listIngredientNode.getIngredient().getIdentifier());
                        if (recipeIngredient == null) {
                            ShoppingListActions.enqueueItemIngredientUpdate(listIngredientNode, listItemNode.getIdentifier(), listId, false);
                            continue;
                        }
                        CalendarEvent eventNode = null;
                        String eventId = listIngredientNode.getEventId();
                        // An ingredient linked to a meal plan event needs that event to rebuild
                        // it; if the event is no longer stored, the ingredient is skipped with no
                        // update queued, while an empty event id means a null event.
                        if (eventId.length() > 0) {
                            BaseTable table = MealPlanEventTable.INSTANCE;
                            String ingredientEventId = listIngredientNode.getEventId();
                            eventNode = (CalendarEvent) table.selectById(ingredientEventId);
                            if (eventNode == null) {
                                continue;
                            }
                        }

                        Model.PBItemIngredient newItemIngredient = IngredientFormatter2.toItemIngredient(recipeIngredient, sourceRecipe, eventNode);
                        String ingredientKey = IngredientFormatter2.buildIngredientKey(newItemIngredient, listId);
                        // A changed key means the rebuilt ingredient no longer belongs to this
                        // item: the old entry is updated and, if the item is unchecked, the recipe
                        // ingredient is added to the list again.
                        if (!ingredientKey.equals(listItemNode.getIdentifier())) {
                            ShoppingListActions.enqueueItemIngredientUpdate(listIngredientNode, listItemNode.getIdentifier(), listId, false);
                            if (!isChecked) {
                                ShoppingListActions.addRecipeIngredientToList(recipeIngredient, sourceRecipe, eventNode, listId);
                            }
                            continue;
                        }
                        String listItemId = listItemNode.getIdentifier();
                        int mode = BaseTable.mode;
                        // The ingredient is rewritten on the same item when its key still matches.
                        TagSearchHelper.inTransaction(true, new SyncOperationTask(listItemId, newItemIngredient, listId, 15));
                    }
                }
                return Unit.INSTANCE;
            }

            case 8: {
                // Bulk-adds items with consecutive sort indexes at the top or the bottom of the list.
                String listId = (String) tag;
                List newItems = (ArrayList) primary;
                ArrayList addedItems = (ArrayList) secondary;
                String operationName = (String) label;
                boolean insertAtTop = ListRepository.INSTANCE.insertsAtTop(listId);
                List existingItems = IngredientItemFactory.itemStore.findByListId(listId);
                // The starting index is one beyond the current minimum or maximum; for an empty
                // list intVal stays 0.
                if (existingItems.size() > 0) {
                    ArrayList<Integer> sortIndices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(existingItems, 10));
                    Iterator existingIterator = existingItems.iterator();
                    while (existingIterator.hasNext()) {
                        sortIndices.add(Integer.valueOf(((ListItem) existingIterator.next()).proto.getManualSortIndex()));
                    }
                    if (insertAtTop) {
                        Integer minSortIndex = CollectionsKt.minOrNull(sortIndices);
                        if (minSortIndex != null) {
                            intVal = minSortIndex.intValue() - 1;
                        }
                    } else {
                        Integer maxSortIndex = CollectionsKt.maxOrNull(sortIndices);
                        if (maxSortIndex != null) {
                            intVal = maxSortIndex.intValue() + 1;
                        }
                    }
                }
                // For lists that insert at the top, the new items are iterated through an
                // IteratorWrapper instead of directly.
                for (ListItem newItem : (Iterable<ListItem>) (insertAtTop ? new IteratorWrapper(newItems) : newItems)) {
                    ListItemEditor editor = new ListItemEditor(newItem);
                    if (!editor.getListId().equals(listId)) {
                        editor.builder.setListId(listId);
                    }
                    // Indices are consecutive from the start value: with existing indices 3 and 4
                    // and bottom insertion, new items get 5, 6 and so on; with top insertion they
                    // get 2, 1 and so on.
                    editor.setManualSortIndex(intVal);
                    BaseTable listsDao = IngredientItemFactory.INSTANCE;
                    ListItem existingItem = (ListItem) listsDao.selectById(newItem.getIdentifier());
                    // An id that already exists is reported as an error, but the loop still stores
                    // the new item, replacing the existing one.
                    if (existingItem != null) {
                        IllegalStateException e = new IllegalStateException("ALBulkAddEncounteredDuplicateListItemID");
                        Pair[] details = new Pair[3];
                        String existingId = existingItem.getIdentifier();
                        details[0] = new Pair("itemID", existingId);
                        String existingName = existingItem.getName();
                        details[1] = new Pair("existingName", existingName);
                        String newName = editor.getName();
                        details[2] = new Pair("newName", newName);
                        ErrorReporter.report(e, null, MapsKt.mapOf(details), 2);
                    }
                    ListItem savedItem = editor.build();
                    // Each saved proto is collected in the caller's list, which is then handed to
                    // ListSorter with the list id, operation name and insertion direction.
                    listsDao.put(savedItem);
                    addedItems.add(savedItem.proto);
                    if (insertAtTop) {
                        intVal--;
                        continue;
                    }
                    intVal++;
                }
                // A null label falls back to the default bulk operation name.
                String bulkOperationName = operationName == null ? "bulk-add-list-items" : operationName;
                ListSorter.dispatch(addedItems, new NewListTask(listId, bulkOperationName, insertAtTop));
                return emptyV;
            }

            default: {
                // Applies a category assignment to a list item and sends the update operation.
                String itemId = (String) tag;
                String categoryGroupId = (String) label;
                String categoryId = (String) primary;
                ResultHolder listItemHolder = (ResultHolder) secondary;

                BaseTable listsDao = IngredientItemFactory.INSTANCE;
                // Handles every kind not listed above; the item is looked up by the id stored in
                // tag.
                ListItem existingListItem = (ListItem) listsDao.selectById(itemId);
                // If no item has that id, nothing is written or sent and the holder is left
                // untouched.
                if (existingListItem != null) {
                    Model.ListItem listItemNode = existingListItem.proto;
                    ListItemEditor mutableListItem = new ListItemEditor(listItemNode);
                    mutableListItem.setCategoryAssignment(categoryGroupId, categoryId);
                    ListItem updatedListItem = mutableListItem.build();
                    // The category assignment is stored locally before the sync manager is
                    // checked, so it stays stored even on a null return.
                    listsDao.put(updatedListItem);

                    String listIdentifier = updatedListItem.getListId();
                    Model.PBListOperation.Builder updateOperation = Model.PBListOperation.newBuilder();
                    UserDataManager syncManager = UserDataManager.instance;
                    if (syncManager == null) {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        return null;
                    }
                    ShoppingListManager shoppingListManager = syncManager.shoppingListManager;
                    ListOperations.setListOperationMetadata(shoppingListManager, "update-list-item-category-assignment", null, updateOperation, listIdentifier);
                    updateOperation.setListItemId(itemId);
                    updateOperation.setListItem(updatedListItem.proto);
                    Model.PBListOperation listOperation = (Model.PBListOperation) updateOperation.build();
                    UserDataManager syncManager2 = UserDataManager.instance;
                    if (syncManager2 == null) {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        return null;
                    }
                    ShoppingListManager shoppingListManager2 = syncManager2.shoppingListManager;
                    GroceryHelpers.sendOperation(shoppingListManager2, listOperation);
                    // The holder receives the updated item only after the operation has been sent.
                    listItemHolder.value = updatedListItem;
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
        }
    }
}

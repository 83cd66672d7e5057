/*
 * Runs one of several factory or setup actions chosen by an integer code when get() is called, so
 * a single Supplier class can stand for many deferred jobs. Codes 0 to 2 build and return a fresh
 * object. Code 3 walks every shopping list, gives each list a category group filled from a user
 * category grouping, adds list categories for match ids its items use, saves per-list
 * categorization rules, and then records in the settings and in a sync operation that the
 * migration has run. Code 4 creates a meal-plan template group and queues a calendar operation for
 * it. Any other code returns null.
 */
package app.list.display;

import okhttp3.HttpUrl;

import android.os.Looper;

import com.google.protobuf.MessageLite;

import app.mealplan.IdTask;

import app.util2.HashUtils;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pcov.proto.Model;

import app.core.BaseTable;
import app.core.MealPlanTemplateGroupEntry;
import app.core.ListCategoryTable;
import app.core.ListRepository;
import app.core.ListItemSettings;
import app.core.MealPlanTemplateGroups;
import app.core.CategorizedListItemSchema;
import app.core.UserCategoryItem;
import app.core.CategorizationRuleItem;
import app.core.ListItem;
import app.core.CategoryGroupingItem;
import app.core.UserCategoryGroupStore;
import app.core.ListCategorizationRuleStore;
import app.core.ShoppingListWrapper;
import app.core.ListCategoryWrapper;
import app.core.CategoryTable;
import app.core.ShoppingListTable;
import app.core.UserDefaults;
import app.core.ListCategoryGroup;
import app.core.IngredientItemFactory;
import app.core.PreferenceStore;
import app.core.ListSettingsModel;
import app.core.ListCategoryGroupTable;
import app.core.ListStore;
import app.core.TagSearchHelper;

import sync.OperationTask;

import app.sync2.ListSettingsStore;
import app.sync2.CalendarEventOrdering;
import app.sync2.MobileSettingsSync;
import app.sync2.CategoryCreateTask;
import app.sync2.ListOrderTask;
import app.sync2.SyncOperationTask;

import app.grocery.ui.GroceryHelpers;
import app.list.rows.ListOperationAction;

import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import collections.IteratorWrapper;
import collections.ListUtils;
import collections.MutableCollections;
import collections.SetUtils;

import kotlin.Unit;

import regex.Pattern2;

import checks.Preconditions;
import runtime.ResultHolder;


import app.inject.Supplier;

import app.widget.MultipleListsAdapter;

public final class BackgroundTask implements Supplier {
    /**
     * Chosen once in the constructor and read on each get() call to pick the branch; values
     * outside 0 to 4 make get() return null.
     */
    public final int taskType;

    public BackgroundTask(int i) {
        this.taskType = i;
    }

    @Override
    public final Object get() {
        int i = this.taskType;
        // Returned by the branches that only run side effects (3 and 4), so callers get a non-null
        // result once the work is done.
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // A new compiled pattern with flags 0 is built on each call; nothing is cached
                // here.
                return new Pattern2("kilograms?|kg\\.?", 0);
            case 1:
                // The adapter starts with an empty list so it can be read before real lists are
                // set on it.
                MultipleListsAdapter settingsCard = new MultipleListsAdapter();
                settingsCard.lists = EmptyList.INSTANCE;
                return settingsCard;
            case 2:
                // HttpUrl.get throws IllegalArgumentException if the fixed string is not a
                // well-formed http or https URL.
                return HttpUrl.get("https://photos.example");
            case 3:
                // Null selection and arguments load every shopping list; each one is migrated in
                // turn, and the settings flags below are set only after the loop ends.
                ArrayList allLists = ShoppingListTable.instance.query(null, null, false);
                Iterator it = allLists.iterator();
                while (it.hasNext()) {
                    ShoppingListWrapper list2 = (ShoppingListWrapper) it.next();
                    String listId = list2.getIdentifier();
                    ListRepository listRepository = ListRepository.INSTANCE;
                    ListSettingsModel settings2 = (ListSettingsModel) listRepository.getSettings(listId);
                    // Fallback grouping id, kept when the list has no settings, when its settings
                    // name an empty grouping id, or when the named grouping is not in the store.
                    String defaultGroupingId = "576530859a13420390193a1c0a1e1a97";
                    String categoryGroupingId;
                    if (settings2 != null) {
                        categoryGroupingId = settings2.pb.getCategoryGroupingId();
                        // An empty grouping id in the settings is swapped for the fallback, so the
                        // find check below then runs on the fallback id.
                        if (categoryGroupingId.length() == 0) {
                            categoryGroupingId = "576530859a13420390193a1c0a1e1a97";
                        }
                    } else {
                        categoryGroupingId = null;
                    }
                    // The list's own grouping is adopted only if the store finds it; otherwise the
                    // fallback stays, and categoryGrouping can still be null if the fallback is
                    // missing too.
                    if (categoryGroupingId != null && UserCategoryGroupStore.INSTANCE.find(categoryGroupingId) != null) {
                        defaultGroupingId = categoryGroupingId;
                    }
                    CategoryGroupingItem categoryGrouping = (CategoryGroupingItem) UserCategoryGroupStore.INSTANCE.find(defaultGroupingId);
                    Model.PBListCategoryGroup.Builder groupBuilder = Model.PBListCategoryGroup.newBuilder();
                    BaseTable listCategoryGroupTable = ListCategoryGroupTable.instance;
                    // The group id is derived from the list id and a fixed value, and the find
                    // below looks it up, so a list that already has this group is extended instead
                    // of being given a second one.
                    String categoryGroupId = HashUtils.nameUuid(listId, "f656a81f0e0a419aa45121f4f2eac51b");
                    ResultHolder groupRef = new ResultHolder();
                    // groupRef holds the group for the later steps: the found row here, or the
                    // newly built group set in the else branch.
                    if ((groupRef.value = listCategoryGroupTable.find(categoryGroupId)) != null) {
                        // The group exists already: add the grouping's categories that are still missing
                        List existingCategories = ListCategoryTable.groupIndex.byGroupId(categoryGroupId);
                        ArrayList categories = new ArrayList<>(existingCategories);
                        if (categoryGrouping != null) {
                            LinkedHashSet identifiers = new LinkedHashSet<>();
                            for (Object existing : categories) {
                                identifiers.add(((ListCategoryWrapper) existing).getIdentifier());
                            }
                            LinkedHashSet matchIds = new LinkedHashSet<>();
                            for (Object existing : categories) {
                                matchIds.add(((ListCategoryWrapper) existing).getKey());
                            }
                            // New categories are numbered after the existing ones; with 3 existing
                            // categories, the first added gets sort index 3, the next 4.
                            int sortIndex = categories.size();
                            List<String> categoryIdsList = categoryGrouping.pb.getCategoryIdsList();
                            for (String categoryId : categoryIdsList) {
                                UserCategoryItem userCategory = (UserCategoryItem) CategoryTable.INSTANCE.find(categoryId);
                                // A grouping category is skipped when its match id already appears
                                // among the group's categories, so a second run adds nothing that
                                // is already there.
                                if (userCategory != null && !matchIds.contains(userCategory.getCategoryMatchId())) {
                                    Model.PBListCategory.Builder categoryBuilder = Model.PBListCategory.newBuilder();
                                    String categoryIdentifier = HashUtils.nameUuid(listId + ":" + categoryGroupId + ":" + userCategory.getCategoryMatchId(),
                                            "3463164f09e8481b9ba1a50f5acb8674");
                                    // A second guard on the derived identifier, so two grouping
                                    // entries that map to the same identifier create only one
                                    // category.
                                    if (!identifiers.contains(categoryIdentifier)) {
                                        categoryBuilder.setIdentifier(categoryIdentifier);
                                        categoryBuilder.setCategoryGroupId(categoryGroupId);
                                        categoryBuilder.setListId(listId);
                                        categoryBuilder.setName(userCategory.getName());
                                        categoryBuilder.setIcon(userCategory.getIcon());
                                        if (userCategory.getSystemCategory().length() > 0) {
                                            categoryBuilder.setSystemCategory(userCategory.getSystemCategory());
                                            if (userCategory.getSystemCategory().equals("other")) {
                                                // Sets the default on groupBuilder, which this
                                                // branch never builds or saves, so the existing
                                                // group's default category is not changed here.
                                                groupBuilder.setDefaultCategoryId(categoryBuilder.getIdentifier());
                                            }
                                        }
                                        // An "other" icon is kept only for the system "other"
                                        // category; every other category shows "shopping_cart"
                                        // instead.
                                        if (userCategory.getIcon().equals("other") && !userCategory.getSystemCategory().equals("other")) {
                                            categoryBuilder.setIcon("shopping_cart");
                                        }
                                        categoryBuilder.setSortIndex(sortIndex);
                                        Object companion = ListCategoryWrapper.nonWordPattern;
                                        Model.PBListCategory category = categoryBuilder.build();
                                        ListCategoryWrapper categoryItem = new ListCategoryWrapper(category);
                                        int flags = BaseTable.writeFlags;
                                        // In this branch each new category is written in its own
                                        // transaction, and the sets are updated right after so
                                        // later ids in the same grouping see it.
                                        TagSearchHelper.runInTransaction(true, new CategoryCreateTask(categoryItem, 1));
                                        categories.add(categoryItem);
                                        identifiers.add(categoryIdentifier);
                                        matchIds.add(categoryItem.getKey());
                                        sortIndex++;
                                    }
                                }
                            }
                        }
                    } else {
                        // A new group: the group and all its categories are built in memory first
                        // and written together by the single transaction further down.
                        groupBuilder.setIdentifier(categoryGroupId);
                        groupBuilder.setListId(listId);
                        ArrayList categories = new ArrayList();
                        if (categoryGrouping == null) {
                            // Without a grouping, a list with generic grocery autocomplete turned
                            // off gets only an "other" category, which becomes the group default.
                            if (!listRepository.isGenericGroceryAutocompleteEnabled(listId)) {
                                ListCategoryWrapper categoryItem = ListCategoryTable.createOtherCategory(categoryGroupId, listId);
                                categories.add(categoryItem);
                                groupBuilder.setDefaultCategoryId(categoryItem.getIdentifier());
                            } else {
                                categories.addAll(ListCategoryTable.createDefaultCategories(categoryGroupId, listId));
                                // Walks the categories from the end; the last "other" one becomes the default
                                for (Object reversedItem : new IteratorWrapper(categories)) {
                                    ListCategoryWrapper categoryItem2 = (ListCategoryWrapper) reversedItem;
                                    if (categoryItem2.getSystemCategory().equals("other")) {
                                        groupBuilder.setDefaultCategoryId(categoryItem2.getIdentifier());
                                        break;
                                    }
                                }
                            }
                        } else {
                            // index moves ahead only when a category is found, so sort indices
                            // stay contiguous; for ids [a, missing, b], a gets 0 and b gets 1.
                            int idx = 0;
                            int categoryIdx = 0;
                            BaseTable categoryTable = CategoryTable.INSTANCE;
                            List<String> categoryIdsList = categoryGrouping.pb.getCategoryIdsList();
                            for (String str : categoryIdsList) {
                                int index = categoryIdx;
                                idx = index + 1;
                                UserCategoryItem userCategory = (UserCategoryItem) categoryTable.find(str);
                                if (userCategory != null) {
                                    Model.PBListCategory.Builder categoryBuilder = Model.PBListCategory.newBuilder();
                                    categoryBuilder.setIdentifier(HashUtils.nameUuid(listId + ":" + categoryGroupId + ":" + userCategory.getCategoryMatchId(), "3463164f09e8481b9ba1a50f5acb8674"));
                                    categoryBuilder.setCategoryGroupId(categoryGroupId);
                                    categoryBuilder.setListId(listId);
                                    categoryBuilder.setName(userCategory.getName());
                                    categoryBuilder.setIcon(userCategory.getIcon());
                                    if (userCategory.getSystemCategory().length() > 0) {
                                        categoryBuilder.setSystemCategory(userCategory.getSystemCategory());
                                        if (userCategory.getSystemCategory().equals("other")) {
                                            // If several grouping categories have system category
                                            // "other", the last one found becomes the default.
                                            groupBuilder.setDefaultCategoryId(categoryBuilder.getIdentifier());
                                        }
                                    }
                                    if (userCategory.getIcon().equals("other") && !userCategory.getSystemCategory().equals("other")) {
                                        categoryBuilder.setIcon("shopping_cart");
                                    }
                                    categoryBuilder.setSortIndex(index);
                                    Object descriptorForType = ListCategoryWrapper.nonWordPattern;
                                    Model.PBListCategory item3 = categoryBuilder.build();
                                    categories.add(new ListCategoryWrapper(item3));
                                    categoryIdx = idx;
                                }
                            }
                        }
                        Model.PBListCategoryGroup pBListCategoryGroup = groupBuilder.build();
                        groupRef.value = new ListCategoryGroup(pBListCategoryGroup);
                        int descriptorForType2 = BaseTable.writeFlags;
                        // Writes the group held in groupRef and its categories in one transaction,
                        // so neither is saved without the other.
                        TagSearchHelper.runInTransaction(true, new OperationTask(2, groupRef, categories));
                    }
                    // Read again after the writes above so the keys include categories created
                    // earlier in this same loop pass.
                    List categoriesForGroup = ListCategoryTable.groupIndex.byGroupId(categoryGroupId);
                    List<String> itemCategoryKeys = new ArrayList<>(CollectionUtils2.sizeOrDefault(categoriesForGroup, 10));
                    Iterator it2 = categoriesForGroup.iterator();
                    while (it2.hasNext()) {
                        itemCategoryKeys.add(((ListCategoryWrapper) it2.next()).getKey());
                    }
                    // Collects the category match id of each item in the list; these ids drive
                    // which extra categories the group still needs.
                    Iterable allItemsInList = IngredientItemFactory.INSTANCE.getItemsByListId(listId);
                    List<String> oldCategoryKeys = new ArrayList<>(CollectionUtils2.sizeOrDefault(allItemsInList, 10));
                    Iterator it3 = allItemsInList.iterator();
                    while (it3.hasNext()) {
                        oldCategoryKeys.add(((ListItem) it3.next()).getCategoryMatchId());
                    }
                    // Collects the match ids of the saved item settings for the same list.
                    Iterable allItemsForList = CategorizedListItemSchema.INSTANCE.getItems(listId);
                    List<String> categoryIdsInList = new ArrayList<>(CollectionUtils2.sizeOrDefault(allItemsForList, 10));
                    Iterator it4 = allItemsForList.iterator();
                    while (it4.hasNext()) {
                        categoryIdsInList.add(((ListItemSettings) it4.next()).getCategoryMatchId());
                    }
                    // Duplicates are dropped so each match id used by the items counts once.
                    Set itemMatchIds = ListUtils.toSet(ListUtils.distinct(oldCategoryKeys));
                    MutableCollections.removeAll(categoryIdsInList, itemMatchIds);
                    // Match ids that items use and that do not appear among the group's category
                    // keys; each is processed at most once.
                    Set removedCategoryIds = new LinkedHashSet(itemMatchIds);
                    removedCategoryIds.removeAll(itemCategoryKeys);
                    ArrayList newListCategories = new ArrayList();
                    // Extra categories are numbered after everything already in the group; with 5
                    // categories, the first extra one gets sort index 5.
                    int newSortIndex = categoriesForGroup.size();
                    Iterator it5 = ListUtils.toList(removedCategoryIds).iterator();
                    while (it5.hasNext()) {
                        String categoryId = (String) it5.next();
                        BaseTable categoryTable2 = CategoryTable.INSTANCE;
                        LinkedHashMap cache = CategoryTable.categories.cache;
                        UserCategoryItem userCategory2;
                        // Off the main thread the category table is always queried; on the main
                        // thread the in-memory cache is checked first and filled after a
                        // successful query, so later lookups of the same match id skip the query.
                        if (!Preconditions.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                            userCategory2 = (UserCategoryItem) ListUtils.firstOrNull(categoryTable2.query("categoryMatchId = ?", new String[]{categoryId}, true));
                        } else {
                            userCategory2 = (UserCategoryItem) cache.get(categoryId);
                            if (userCategory2 == null) {
                                userCategory2 = (UserCategoryItem) ListUtils.firstOrNull(categoryTable2.query("categoryMatchId = ?", new String[]{categoryId}, true));
                                if (userCategory2 != null) {
                                    cache.put(categoryId, userCategory2);
                                }
                            }
                        }
                        if (userCategory2 != null) {
                            Model.PBListCategory.Builder categoryBuilder2 = Model.PBListCategory.newBuilder();
                            String categoryIdentifier2 = HashUtils.nameUuid(listId + ":" + categoryGroupId + ":" + userCategory2.getCategoryMatchId(), "3463164f09e8481b9ba1a50f5acb8674");
                            // Skipped when a list category with this derived identifier already
                            // exists, which keeps repeated runs from duplicating categories.
                            if (ListCategoryTable.INSTANCE.find(categoryIdentifier2) == null) {
                                categoryBuilder2.setIdentifier(categoryIdentifier2);
                                categoryBuilder2.setCategoryGroupId(categoryGroupId);
                                categoryBuilder2.setListId(listId);
                                categoryBuilder2.setName(userCategory2.getName());
                                categoryBuilder2.setIcon(userCategory2.getIcon());
                                if (userCategory2.getSystemCategory().length() > 0) {
                                    // Unlike the branches above, an "other" category found here
                                    // does not change the group's default category, because the
                                    // group has already been saved.
                                    categoryBuilder2.setSystemCategory(userCategory2.getSystemCategory());
                                }
                                if (userCategory2.getIcon().equals("other") && !userCategory2.getSystemCategory().equals("other")) {
                                    categoryBuilder2.setIcon("shopping_cart");
                                }
                                categoryBuilder2.setSortIndex(newSortIndex);
                                Object descriptorForType3 = ListCategoryWrapper.nonWordPattern;
                                Model.PBListCategory item5 = categoryBuilder2.build();
                                newListCategories.add(new ListCategoryWrapper(item5));
                                newSortIndex++;
                            }
                        }
                    }
                    int descriptorForType4 = BaseTable.writeFlags;
                    // Saves the extra categories in one transaction; this also runs when the list
                    // of new categories is empty.
                    TagSearchHelper.runInTransaction(true, new ListOrderTask(newListCategories, 0));
                    // Either the existing group or the one built earlier; this id is what the list
                    // settings and the rules below refer to.
                    String syncGroupId = ((ListCategoryGroup) groupRef.value).getIdentifier();
                    ListSettingsModel listSettings = (ListSettingsModel) ListSettingsStore.store.getListById(listId);
                    // A settings change is queued only when the list has no settings or its
                    // settings point at a different category group.
                    if (listSettings == null || !Preconditions.areEqual(listSettings.getListCategoryGroupId(), syncGroupId)) {
                        TagSearchHelper.runInTransaction(true, new SyncOperationTask(listId, 6, syncGroupId));
                    }
                    List newUserCategorizationRules = new ArrayList();
                    // Maps a category match id to the id of the group's list category; the rule
                    // below takes its category from this map.
                    Map itemCategoryNamesKeyedByItemKeys = ListCategoryTable.getCategoriesByGroup(syncGroupId);
                    ListStore savedItems = CategorizedListItemSchema.INSTANCE;
                    List savedForList = savedItems.getItems(listId);
                    ArrayList<ListItemSettings> list = new ArrayList<>(savedForList);
                    // Saved settings stored under the empty list id are added, so those items also
                    // get rules scoped to this list.
                    list.addAll(savedItems.getItems(""));
                    if (list.size() != 0) {
                        for (ListItemSettings item6 : list) {
                            String lowerCaseDefault = GroceryHelpers.toLowerCaseDefault(item6.getName());
                            BaseTable listCategorizationRuleStore = ListCategorizationRuleStore.INSTANCE;
                            String buildRuleId = ListCategorizationRuleStore.buildRuleId(lowerCaseDefault, syncGroupId, listId);
                            // An existing rule with the same id (built from lowercased name, group
                            // id and list id) is left alone, so a rerun writes no duplicates.
                            if (listCategorizationRuleStore.find(buildRuleId) != null) {
                                continue;
                            }
                            String str2 = (String) itemCategoryNamesKeyedByItemKeys.get(item6.getCategoryMatchId());
                            // Items whose match id has no category in this group, or maps to an
                            // empty id, get no rule.
                            if (str2 != null && str2.length() != 0) {
                                Model.PBListCategorizationRule.Builder categorizationRuleBuilder = Model.PBListCategorizationRule.newBuilder();
                                categorizationRuleBuilder.setIdentifier(buildRuleId);
                                categorizationRuleBuilder.setItemName(lowerCaseDefault);
                                categorizationRuleBuilder.setCategoryGroupId(syncGroupId);
                                categorizationRuleBuilder.setListId(listId);
                                categorizationRuleBuilder.setCategoryId(str2);
                                Model.PBListCategorizationRule item7 = categorizationRuleBuilder.build();
                                CategorizationRuleItem detailItem = new CategorizationRuleItem(item7);
                                listCategorizationRuleStore.saveObject(detailItem);
                                newUserCategorizationRules.add(detailItem.rule);
                            }
                        }
                        // Runs whenever there were saved item settings, passing the rules created
                        // in this pass, which may be an empty list.
                        ListOperationAction action = new ListOperationAction(listId, 2);
                        action.invoke(newUserCategorizationRules);
                    }
                    // The follow-up task for the list is queued only when the list holds at least
                    // one item.
                    if (list2.getItems().size() > 0) {
                        ListSettingsStore listSettingsStore = ListSettingsStore.INSTANCE;
                        int descriptorForType5 = BaseTable.writeFlags;
                        TagSearchHelper.runInTransaction(true, new IdTask(listId, 4));
                    }
                }
                // After all lists: the migration flag is set in the stored settings message,
                // queued for sync with its own operation, and also stored as a separate boolean.
                PreferenceStore preferenceStore = UserDefaults.INSTANCE;
                String format = "ALAppSettings";
                MessageLite settingsMessage = preferenceStore.getMessage(format);
                // Starts from the stored message so that only the migration flag changes and the
                // other settings fields keep their values.
                Model.PBMobileAppSettings.Builder settingsBuilder = Model.PBMobileAppSettings.newBuilder((Model.PBMobileAppSettings) settingsMessage);
                settingsBuilder.setHasMigratedUserCategoriesToListCategories(true);
                Model.PBMobileAppSettings item8 = settingsBuilder.build();
                preferenceStore.setMessage(item8, format);
                Model.PBMobileAppSettingsOperation.Builder operationBuilder = MobileSettingsSync.newMobileSettingsOperation("set-has-migrated-user-categories-to-list-categories");
                // The synced settings object is built fresh and carries only the migration flag,
                // matching the named operation passed in with it.
                Model.PBMobileAppSettings.Builder settingsBuilder2 = MobileSettingsSync.newMobileSettings();
                settingsBuilder2.setHasMigratedUserCategoriesToListCategories(true);
                Model.PBMobileAppSettings item9 = settingsBuilder2.build();
                MobileSettingsSync.enqueueOperation((Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(operationBuilder, item9));
                preferenceStore.setBoolean("ALShoppingListManagerHasMigratedPerUserCategoryDataKey", true);
                return unit;
            case 4:
                BaseTable mealPlanTemplateGroups = MealPlanTemplateGroups.INSTANCE;
                // The group gets the id and calendar id supplied by these helpers, and it is saved
                // locally before the operation that carries it is queued.
                String groupID = MealPlanTemplateGroups.getGroupsId();
                String calendarID = UserDefaults.getCalendarId();
                Model.PBMealPlanTemplateGroup.Builder builder = Model.PBMealPlanTemplateGroup.newBuilder();
                builder.setIdentifier(groupID);
                builder.setCalendarId(calendarID);
                Model.PBMealPlanTemplateGroup item10 = builder.build();
                MealPlanTemplateGroupEntry focusChangeListener = new MealPlanTemplateGroupEntry(item10);
                mealPlanTemplateGroups.saveObject(focusChangeListener);
                Model.PBCalendarOperation.Builder operationBuilder2 = CalendarEventOrdering.newCalendarOperation("create-root-template-group");
                // The operation carries the saved entry's group, so the queued change matches what
                // was stored.
                operationBuilder2.setTemplateGroup(focusChangeListener.group);
                Model.PBCalendarOperation operation = operationBuilder2.build();
                CalendarEventOrdering.enqueueCalendarOperation(operation);
                return unit;
        }
        // Reached only for task types that have no case above.
        return null;
    }
}

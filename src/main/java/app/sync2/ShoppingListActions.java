/*
 * Static entry points that change shopping list items in response to recipe, meal-plan calendar
 * and category actions. Each change is handed as a task object to TagSearchHelper.runInTransaction
 * with true, and any result a caller needs comes back through a ResultHolder that is read after
 * the call returns. Ingredient additions funnel into addItemIngredient, which either builds a new
 * item seeded from a matching starter-list preset or merges the ingredient into the existing item.
 * Removals gather matching ingredients first and pass them to deleteIngredients in one task. The
 * push methods compare an event or recipe with its copy and, only when something differs, run one
 * sync task while the shopping list manager's queue is paused.
 */
package app.sync2;

import app.ui.lists.SyncOperationTask;

import app.ui.lists.ArchiveImportTask;

import math.DateHelper;

import app.mealplan.ListOperationTask;

import app.util2.HashUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import pcov.proto.Model;

import app.core.BaseTable;
import app.core.ListCategoryTable;
import app.core.ListRepository;
import app.core.QuantityParser;
import app.core.ListItem;
import app.core.IngredientFormatter2;
import app.core.ShoppingListWrapper;
import app.core.ListCategoryWrapper;
import app.core.Recipe;
import app.core.ListItemEditor;
import app.core.StarterListItemRecord;
import app.core.IngredientItemFactory;
import app.core.StarterListItemCache;
import app.core.TagSearchHelper;
import app.core.CalendarEvent;
import text.WordTransformer;
import app.core.ShoppingListTable;
import app.core.StarterListsTable;

import regex.MatchGroupList;
import regex.StringUtils;

import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.MapUtils;

import app.grocery.ui.GroceryHelpers;

import app.list.display.ListDisplayHelpers;

import checks.Preconditions;
import runtime.ResultHolder;

import app.search.ErrorReporter;

import app.ui.settings.ListSyncTask;

import app.sync.SyncTask;
import app.sync.UserDataManager;

import logging.Logger2;

/**
 * Final and made only of static methods, so it keeps no state of its own; every method works on
 * tables, caches and managers reached through their static instances.
 */
public final class ShoppingListActions {

    /**
     * Converts a calendar event list item to an item ingredient and adds it
     * to the shopping list [listId] (see [addItemIngredient]).
     */
    public static void addCalendarItemToList(
        Model.PBCalendarEventListItem listItem,
        CalendarEvent event,
        String listId
    ) {
        // Only the list item is checked here; a null listId fails later in addItemIngredient, and
        // the event goes to the conversion unchecked.
        Objects.requireNonNull(listItem);
        Model.PBItemIngredient itemIngredient = ListDisplayHelpers.toIngredientItem(listItem, event);
        // A null preset lets addItemIngredient search the starter lists for a matching preset if
        // it has to create a new item.
        addItemIngredient(itemIngredient, listId, null);
    }

    /**
     * Converts [ingredient] to an [ItemIngredient] and
     * adds it to the shopping list [listId]
     * (See [addItemIngredient] for more info)
     */
    public static void addRecipeIngredientToList(
        Model.PBIngredient ingredient,
        Recipe recipe,
        CalendarEvent calendarEvent,
        String listId
    ) {
        Objects.requireNonNull(ingredient);
        Objects.requireNonNull(recipe);
        // calendarEvent is not null-checked and goes to the conversion as given; a null preset
        // again triggers the starter-list search.
        Model.PBItemIngredient itemIngredient = IngredientFormatter2.toItemIngredient(ingredient, recipe, calendarEvent);
        addItemIngredient(itemIngredient, listId, null);
    }

    /**
     * Adds a single [ItemIngredient] to a shopping list.
     *
     * If [listId] is not a shopping list, nothing happens
     *
     * If no item holds the [ItemIngredient] yet, a new item is created from it. When
     * [storePreset] is null, a starter list item whose name words and package size
     * match the ingredient is used as the store preset. The preset's store ids, prices
     * and price settings are copied to the new item before it is saved.
     *
     * If an item already holds the [ItemIngredient], the ingredient is added to that item.
     * If the item was checked, it is unchecked, its quantity and package size overrides
     * are cleared and its other ingredients are queued for update.
     */
    public static void addItemIngredient(
        Model.PBItemIngredient itemIngredient,
        final String listId,
        ListItem storePreset
    ) {
        Objects.requireNonNull(itemIngredient);
        Objects.requireNonNull(listId);

        // check the shopping list [listId] exists
        ShoppingListWrapper shoppingList = (ShoppingListWrapper) ShoppingListTable.instance.getById(listId);
        // A missing list returns before any item lookup or write.
        if (shoppingList == null) {
            return;
        }
        // The lookup key is built from both the ingredient and the list id; a hit means this
        // ingredient already sits on an item, and the merge branch below runs instead of creating
        // one.
        ListItem item = (ListItem) IngredientItemFactory.INSTANCE.getById(
            IngredientFormatter2.buildIngredientKey(itemIngredient, listId)
        );

        if (item == null) {
            item = shoppingList.createItemFromIngredient(itemIngredient);

            // for a matching unit, the price quantity overrides the item quantity
            Model.PBItemQuantity quantityPb = itemIngredient.getQuantityPb();
            // The test uses the normalized unit of the ingredient's quantity; when it names a
            // known unit, the new item gets the price-quantity override flag.
            if (QuantityParser.isUnitName(
                ListDisplayHelpers.normalizedUnit(quantityPb)
            )) {
                ListItemEditor editor = new ListItemEditor(item.item);
                editor.setPriceQuantityShouldOverride(true);
                // ListItemEditor edits a builder over the item's message, so the change only takes
                // effect once copy() produces a new ListItem that replaces item.
                item = editor.copy();
            }

            if (storePreset == null) {
                // Two lookup keys are derived from the list id, the primary one first; the loop
                // below tries them in this order and stops at the first key that yields a match,
                // so a preset found under the primary key wins over one under the secondary key.
                String[] presetKeys = new String[2];
                presetKeys[0] = HashUtils.nameUuid(listId, StarterListsTable.KEY);
                String secondaryKey = presetKeys[1] = HashUtils.nameUuid(listId, StarterListsTable.HASH_KEY);
                String name = itemIngredient.getIngredient().getName();
                // Names are compared as word lists: lower-cased, split on single spaces with a
                // limit of 6, then passed through WordTransformer. The same pipeline runs on each
                // preset name, so two names match only if both produce equal lists.
                List nameWords = WordTransformer.transform(
                    StringUtils.split(StringUtils.toLowerCaseDefault(name), new String[]{" "}, 6)
                );
                // Package sizes are compared in their formatted string form, so a preset must also
                // format to exactly the same text.
                String packageSize = ListDisplayHelpers.formatPackageSize(itemIngredient.getPackageSizePb());
                ListItem matchingPreset = null;
                for (String presetKey : (List<String>) CollectionUtils.listOf(presetKeys)) {
                    List presets = StarterListItemCache.INSTANCE.itemsForListKey(presetKey);
                    if (presetKey.equals(secondaryKey)) {
                        // Only the secondary key's presets are wrapped in MatchGroupList with 1
                        // before they are iterated.
                        presets = new MatchGroupList(presets, 1);
                    }
                    Iterator iPresets = presets.iterator();
                    while (iPresets.hasNext()) {
                        ListItem preset = (StarterListItemRecord) iPresets.next();
                        // Both conditions must hold; the first preset that passes ends the inner
                        // loop, and with no match storePreset stays null and the item is saved
                        // without preset data.
                        if (WordTransformer.transform(
                                StringUtils.split(StringUtils.toLowerCaseDefault(preset.getName()), new String[]{" "}, 6)
                            ).equals(nameWords)
                                && ListDisplayHelpers.formatPackageSize(preset.getPackageSize()).equals(packageSize)) {
                            matchingPreset = preset;
                            break;
                        }
                    }
                    if (matchingPreset != null) {
                        break;
                    }
                }
                // A non-null storePreset from the caller skips this whole search.
                storePreset = matchingPreset;
            }
            if (storePreset != null) {
                Model.ListItem presetPb = storePreset.item;

                // bit 4: keep the item's details, bit 0x400: keep the item's price quantity
                int skipMask;
                // The mask depends on the preset's own override flag: 1282 includes 0x400, so a
                // preset that does not override leaves the item's price quantity alone; 258 lacks
                // it, so a preset that does override copies its price quantity and flag. For
                // example, a preset with the flag true and a recipe id gives 258 | 4 = 262, which
                // copies the price quantity but keeps the item's details.
                if (!presetPb.getPriceQuantityShouldOverrideItemQuantity()) {
                    skipMask = 1282;
                } else {
                    skipMask = 258;
                }
                // A preset that carries a recipe id never contributes its details.
                if (storePreset.getRecipeId().length() > 0) {
                    skipMask |= 4;
                }

                ListItemEditor editor = new ListItemEditor(item.item);
                if ((skipMask & 4) == 0) {
                    editor.setDetails(storePreset.getDetails());
                }
                // The category match id is copied whatever the mask holds.
                editor.setCategoryMatchId(storePreset.getCategoryMatchId());
                Model.ListItem.Builder builder = editor.builder;
                // Store ids and prices are replaced, not merged: each list is cleared first and
                // then refilled from the preset, every price going through addOrUpdatePrice.
                builder.clearStoreIds();
                editor.addStoreIds(storePreset.getStoreIds());
                builder.clearPrices();
                for (Model.PBItemPrice price : (List<Model.PBItemPrice>) storePreset.getPrices()) {
                    editor.addOrUpdatePrice(price);
                }
                if ((skipMask & 0x400) == 0) {
                    builder.setPriceQuantityPb(storePreset.getPriceQuantity());
                    editor.setPriceQuantityShouldOverride(
                        presetPb.getPriceQuantityShouldOverrideItemQuantity()
                    );
                }
                // The price package size, its override flag and the price matchup tag are copied
                // unconditionally.
                builder.setPricePackageSizePb(storePreset.getPricePackageSize());
                editor.setPricePackageSizeShouldOverride(
                    presetPb.getPricePackageSizeShouldOverrideItemPackageSize()
                );
                builder.setPriceMatchupTag(presetPb.getPriceMatchupTag());
                // copy() turns all the preset edits into a new item before it is saved.
                item = editor.copy();
            }
            ResultHolder resultHolder = new ResultHolder();
            int cacheVersion = BaseTable.transactionDepth;
            // The new item is written by a ListSyncTask under the given reason string; the saved
            // item is read back from the holder after the transaction and replaces the local copy.
            TagSearchHelper.runInTransaction(
                true,
                new ListSyncTask(
                    item,
                    listId,
                    "add-item-ingredient-to-list-item",
                    resultHolder
                )
            );
            item = (ListItem) resultHolder.value;
        }
        else {
            // The message is captured before any transaction runs, so the checked and override
            // flags tested below describe the item as it was before this ingredient was merged in.
            Model.ListItem existingPb = item.item;
            String identifier = item.getIdentifier();
            int cacheVersion = BaseTable.transactionDepth;
            // Merges the ingredient into the existing item, found by its identifier, with code 15.
            TagSearchHelper.runInTransaction(
                true,
                new SyncOperationTask(
                    identifier,
                    itemIngredient,
                    listId,
                    15
                )
            );

            // The follow-up steps run only for an item that was checked; an unchecked item just
            // gets the ingredient merged.
            if (existingPb.getChecked()) {
                ListItem updatedItem;
                ResultHolder resultHolder2 = new ResultHolder();
                // Runs the item operation with false and code 4; each later step addresses the
                // item by identifier, so it acts on the stored item rather than on the item object
                // loaded before the merge.
                TagSearchHelper.runInTransaction(
                    true,
                    new ListItemOperation(
                        item.getIdentifier(),
                        false,
                        resultHolder2,
                        4
                    )
                );
                updatedItem = (ListItem) resultHolder2.value;

                if (existingPb.getItemQuantityShouldOverrideIngredientQuantity()) {
                    // reset quantity override and set so no item-specific quantity is set
                    Model.PBItemQuantity quantity = Model.PBItemQuantity.newBuilder().build();

                    String identifier2 = item.getIdentifier();
                    ResultHolder resultHolder3 = new ResultHolder();
                    TagSearchHelper.runInTransaction(
                        true,
                        new ListItemUpdate(
                            identifier2,
                            quantity,
                            resultHolder3,
                            1
                        )
                    );
                    updatedItem = (ListItem) resultHolder3.value;

                    String identifier3 = item.getIdentifier();
                    ResultHolder resultHolder4 = new ResultHolder();

                    TagSearchHelper.runInTransaction(
                        true,
                        new ListItemOperation(
                            identifier3,
                            false,
                            resultHolder4,
                            2
                        )
                    );
                    updatedItem = (ListItem) resultHolder4.value;
                }

                if (existingPb.getItemPackageSizeShouldOverrideIngredientPackageSize()) {
                    // reset the package size and clear its override
                    Model.PBItemPackageSize packageSize = item.getIngredientPackageSize();

                    String identifier4 = item.getIdentifier();
                    ResultHolder resultHolder5 = new ResultHolder();
                    TagSearchHelper.runInTransaction(
                        true,
                        new ListItemPackageSizeTask(
                            identifier4,
                            packageSize,
                            resultHolder5,
                            1
                        )
                    );
                    updatedItem = (ListItem) resultHolder5.value;

                    String identifier5 = item.getIdentifier();
                    ResultHolder resultHolder6 = new ResultHolder();
                    TagSearchHelper.runInTransaction(
                        true,
                        new ListItemOperation(
                            identifier5,
                            false,
                            resultHolder6,
                            1
                        )
                    );
                    updatedItem = (ListItem) resultHolder6.value;
                }

                // queue an update for every other ingredient of the item
                for (Model.PBItemIngredient i : (List<Model.PBItemIngredient>) item.getIngredients()) {
                    if (!IngredientFormatter2.isSameItemIngredient(i, itemIngredient)) {
                        enqueueItemIngredientUpdate(
                            i,
                            item.getIdentifier(),
                            listId,
                            false
                        );
                    }
                }
            }
        }
    }

    /**
     * For each item in [itemKeys] in the shopping list [listId], sets the category
     * [categories.value] in group [categories.key]. If the group is the one shown
     * for the list, the item is also assigned to the category.
     */
    public static void assignItemsToCategories(
        final List itemKeys,
        Map categories,
        String listId
    ) {
        Objects.requireNonNull(listId);
        // The group shown for the list is read once, before the loops, and decides which groups
        // also get a direct item assignment.
        String categoryDisplayed = ListRepository.INSTANCE.getCategoryGroupId(listId);

        // Outer loop over groups, inner loop over item keys: each item is handled once per group,
        // so 2 groups and 3 found items give 6 ListSyncTask runs and 6 setItemCategory calls.
        Iterator iCats = categories.entrySet().iterator();
        while (iCats.hasNext()) {
            Map.Entry group = (Map.Entry)iCats.next();
            String groupId = (String)group.getKey();
            String catId = (String)group.getValue();

            Iterator iItems = itemKeys.iterator();
            while (iItems.hasNext()) {
                String itemKey = (String)iItems.next();
                ListItem item = (ListItem) IngredientItemFactory.INSTANCE.getById(itemKey);
                // Keys with no item are skipped without any report.
                if (item == null) {
                    continue;
                }

                String itemName = item.getName();
                // These null checks run only once an existing item is reached, so a null group or
                // category passes without error when none of the keys resolves to an item.
                catId = (String)Objects.requireNonNull(catId);
                groupId = (String)Objects.requireNonNull(groupId);
                int cacheVersion = BaseTable.transactionDepth;

                // A ListSyncTask with code 3 records the item name, group, list and category;
                // setItemCategory then writes the same category on the item itself.
                TagSearchHelper.runInTransaction(
                    true,
                    new ListSyncTask(
                        itemName,
                        groupId,
                        (Serializable) listId,
                        (Object) catId,
                        3
                    )
                );
                setItemCategory(catId, groupId, itemKey);

                // For the displayed group, the category's key, not its id, goes to
                // assignItemCategory; an unknown category id skips this step.
                if (groupId.equals(categoryDisplayed)) {
                    ListCategoryWrapper category = (ListCategoryWrapper) ListCategoryTable.INSTANCE.getById(catId);
                    if (category != null) {
                        assignItemCategory(category.getKey(), itemKey);
                    }
                }
            }
        }
    }

    /**
     * Finds the list item for [ingredient] in the shopping list [shoppingListId].
     *
     * If that item has a linked id, a list operation is run on it. Otherwise the
     * ingredient is converted to an [ItemIngredient] and queued as an update of the item.
     */
    public static void addIngredientToListItems(
            Model.PBIngredient ingredient,
            Recipe recipe,
            CalendarEvent calendarEvent,
            String shoppingListId
    ) {
        Objects.requireNonNull(ingredient);
        Objects.requireNonNull(recipe);
        // A missing item ends the call with nothing written.
        ListItem currentItem = IngredientItemFactory.INSTANCE.findItemForIngredient(ingredient, recipe, calendarEvent, shoppingListId);
        if (currentItem == null) {
            return;
        }
        // An item carrying a recipe id gets a ListOperationTask with code 3 and true over a
        // collection built from its identifier; any other item gets the ingredient converted and
        // enqueued with force true.
        if (currentItem.getRecipeId().length() > 0) {
            Collection itemKeys = DateHelper.collectionOf(currentItem.getIdentifier());
            if (itemKeys.size() >= 1) {
                int cacheVersion = BaseTable.transactionDepth;
                TagSearchHelper.runInTransaction(
                    true,
                    new ListOperationTask(
                        3,
                        itemKeys,
                        shoppingListId,
                        true
                    )
                );
            }
        }
        else {
            Model.PBItemIngredient itemIngredient = IngredientFormatter2.toItemIngredient(ingredient, recipe, calendarEvent);
            enqueueItemIngredientUpdate(itemIngredient, currentItem.getIdentifier(), shoppingListId, true);
        }
    }

    /**
     * Queues one item-ingredient update as a SyncTask with code 2, keyed by item identifier and
     * list; only listId is null-checked. addItemIngredient passes force false for an item's other
     * ingredients, while addIngredientToListItems passes true.
     */
    public static void enqueueItemIngredientUpdate(
        Model.PBItemIngredient itemIngredient,
        String itemKey,
        String listId,
        boolean force
    ) {
        Objects.requireNonNull(listId);
        int cacheVersion = BaseTable.transactionDepth;
        TagSearchHelper.runInTransaction(
            true,
            new SyncTask(
                itemKey,
                itemIngredient,
                force,
                listId,
                2
            )
        );
    }

    /**
     * Removes the item ingredients with the event id [eventId] from the items
     * of the shopping list [listId].
     */
    public static void deleteItemsByEventId(String eventId, String listId) {
        // Ingredients are collected across all items of the list first and removed afterwards
        // through a single deleteIngredients call.
        ArrayList ingredients = new ArrayList();

        Iterator iItems = IngredientItemFactory.INSTANCE.getItems(listId).iterator();
        while (iItems.hasNext()) {
            ListItem item = (ListItem)iItems.next();
            Iterator iItemIngredients = item.getIngredients().iterator();
            while (iItemIngredients.hasNext()) {
                Model.PBItemIngredient itemIngredient = (Model.PBItemIngredient)iItemIngredients.next();
                // An ingredient matches when Preconditions.areEqual holds for its event id and
                // eventId; with no matches the list stays empty and deleteIngredients returns at
                // once.
                if (Preconditions.areEqual(itemIngredient.getEventId(), eventId)) {
                    ingredients.add(itemIngredient);
                }
            }
        }
        deleteIngredients(listId, ingredients);
    }

    /**
     * Same walk as deleteItemsByEventId, but matches each ingredient's recipe id against recipeId;
     * every match across the list's items is removed in one deleteIngredients call.
     */
    public static void deleteItemsByRecipeId(String recipeId, String listId) {
        ArrayList ingredients = new ArrayList();

        Iterator iItems = IngredientItemFactory.INSTANCE.getItems(listId).iterator();
        while (iItems.hasNext()) {
            ListItem item = (ListItem)iItems.next();
            Iterator iItemIngredients = item.getIngredients().iterator();
            while (iItemIngredients.hasNext()) {
                Model.PBItemIngredient itemIngredient = (Model.PBItemIngredient)iItemIngredients.next();
                if (Preconditions.areEqual(itemIngredient.getRecipeId(), recipeId)) {
                    ingredients.add(itemIngredient);
                }
            }
        }
        deleteIngredients(listId, ingredients);
    }

    /**
     * Removes the given ingredients from the list's items in one ListItemsTask run with false; an
     * empty list writes nothing, so callers can pass whatever they gathered.
     */
    public static void deleteIngredients(String listId, ArrayList ingredients) {
        if (ingredients.isEmpty()) {
            // nothing to do
            return;
        }

        int cacheVersion = BaseTable.transactionDepth;
        TagSearchHelper.runInTransaction(
            true,
            new ListItemsTask(
                ingredients,
                listId,
                false
            )
        );
    }

    /**
     * Assigns the item [itemId] to the category [categoryId]. The
     * "ALHideCategories" category is rejected and reported.
     */
    public static void assignItemCategory(String categoryId, String itemId) {
        // The check is an exact string match and runs before any transaction; a rejected call
        // reports an exception with code 6 and changes nothing.
        if (categoryId.equals("ALHideCategories")) {
            ErrorReporter.report(
                new Exception("Attempted to assign item to ALHideCategories category"),
                null,
                null,
                6
            );
            return;
        }
        ResultHolder resultHolder = new ResultHolder();
        int cacheVersion = BaseTable.transactionDepth;
        // The category is written through a ListItemUpdateTask with code 6.
        TagSearchHelper.runInTransaction(
            true,
            new ListItemUpdateTask(
                itemId,
                categoryId,
                resultHolder,
                6
            )
        );
        ListItem item = (ListItem) resultHolder.value;
    }

    /**
     * Sets the category [categoryId] of group [groupId] on the item [itemId].
     */
    public static void setItemCategory(String categoryId, String groupId, String itemId) {
        // Only the category and item ids are null-checked; groupId is passed on as given.
        Objects.requireNonNull(categoryId);
        Objects.requireNonNull(itemId);

        ResultHolder resultHolder = new ResultHolder();
        int cacheVersion = BaseTable.transactionDepth;
        // One ListSyncTask with code 9 carries the item, category and group.
        TagSearchHelper.runInTransaction(
            true,
            new ListSyncTask(
                itemId,
                categoryId,
                groupId,
                resultHolder,
                9
            )
        );
        ListItem item = (ListItem) resultHolder.value;
    }

    /**
     * Compares a calendar event with its copy on title, list items and date, and only when one
     * differs re-syncs the event's list items into listId. Items are compared pairwise by position
     * with isSameListItem and both flags false, so the same items in another order count as
     * changed, and lists of different size count as changed without any item comparison.
     */
    public static void pushItemChanges(
        CalendarEvent calendarEvent,
        CalendarEvent calendarEventCopy,
        String listId
    ) {
        boolean nameEqual = calendarEventCopy.getTitle().equals(calendarEvent.getTitle());
        List itemIds = calendarEvent.getEventListItems();
        List itemIds2 = calendarEventCopy.getEventListItems();
        boolean itemsEqual = false;
        if (itemIds.size() == itemIds2.size()) {
            itemsEqual = true;
            Iterator iItems1 = itemIds.iterator();
            int i = 0;
            while (true) {
                if (!iItems1.hasNext()) {
                    break;
                }

                Model.PBCalendarEventListItem item1 = (Model.PBCalendarEventListItem)iItems1.next();
                int j = i + 1;

                // Index i fetches the copy's entry at the same position; the sizes were checked
                // equal above, so get(i) stays in range.
                Model.PBCalendarEventListItem item2 = (Model.PBCalendarEventListItem)itemIds2.get(i);

                if (
                    !ListDisplayHelpers.isSameListItem(
                        item1,
                        item2,
                        false,
                        false
                    )
                ) {
                    itemsEqual = false;
                    break;
                }
                i = j;
            }
        }
        boolean datesEqual = calendarEvent.getDate().equals(calendarEventCopy.getDate());
        if (
            !nameEqual
            || !itemsEqual
            || !datesEqual
        ) {
            String eventId = calendarEvent.getIdentifier();
            Iterable itemIds3 = calendarEvent.getEventListItems();
            // Capacity is computed from the item count, or 10 when no size is known, and raised to
            // at least 16; the LinkedHashMap keyed by identifier keeps the event's item order, and
            // a repeated identifier keeps its first position but holds the later item.
            int localeCapacity = MapUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(itemIds3, 10));

            int localeCapacity2 = localeCapacity;
            if (localeCapacity < 16) {
                localeCapacity2 = 16;
            }

            LinkedHashMap itemMap = new LinkedHashMap(localeCapacity2);

            for (Object item : itemIds3) {
                itemMap.put(((Model.PBCalendarEventListItem) item).getIdentifier(), item);
            }

            UserDataManager userdata = UserDataManager.instance;
            // The sync task runs only if UserDataManager.instance is set; otherwise an error is
            // logged and nothing is synced. The queue stays paused while the transaction runs and
            // is resumed afterwards.
            if (userdata != null) {
                userdata.shoppingListManager.setQueuePaused(true);

                int cacheVersion = BaseTable.transactionDepth;
                // ListSyncTask code 5 receives the list, the event id, the identifier-to-item map
                // and the event.
                TagSearchHelper.runInTransaction(
                    true,
                    new ListSyncTask(
                        listId,
                        eventId,
                        itemMap,
                        calendarEvent,
                        5
                    )
                );
                // The instance is read again after the task; if it is null then, the queue is not
                // resumed and only an error is logged.
                userdata = UserDataManager.instance;
                if (userdata != null) {
                    userdata.shoppingListManager.setQueuePaused(false);
                }
                else {
                    Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                }
            }
            else {
                Logger2.logError("called currentSyncManager when no SyncManager is loaded");
            }
        }
    }

    /**
     * Re-syncs an event's recipe ingredients into listId when the event date or the recipe scale
     * differs from the clone; title and ingredients are not compared here. The map holds the
     * recipe's ingredients keyed by identifier and goes to an ArchiveImportTask together with the
     * recipe and the event.
     */
    public static void pushListChanges(
        CalendarEvent event,
        CalendarEvent eventClone,
        Recipe recipe,
        String listId
    ) {

        Objects.requireNonNull(eventClone);
        Objects.requireNonNull(recipe);
        boolean datesEqual = event.getDate().equals(eventClone.getDate());
        boolean scalesEqual = event.getRecipeScale() == eventClone.getRecipeScale();

        if (
            !datesEqual
            || !scalesEqual
        ) {
            String eventId = event.getIdentifier();
            Iterable itemIds3 = recipe.getIngredients();
            int localeCapacity = MapUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(itemIds3, 10));

            int localeCapacity2 = localeCapacity;
            if (localeCapacity < 16) {
                localeCapacity2 = 16;
            }

            LinkedHashMap itemMap = new LinkedHashMap(localeCapacity2);

            for (Object item : itemIds3) {
                itemMap.put(((Model.PBIngredient) item).getIdentifier(), item);
            }

            // Same pause, run and resume order as pushItemChanges, with the same logged error and
            // no sync when no manager is loaded.
            UserDataManager userdata = UserDataManager.instance;
            if (userdata != null) {
                userdata.shoppingListManager.setQueuePaused(true);

                int cacheVersion = BaseTable.transactionDepth;
                TagSearchHelper.runInTransaction(
                    true,
                    new ArchiveImportTask(
                        listId,
                        eventId,
                        itemMap,
                        recipe,
                        event
                    )
                );
                userdata = UserDataManager.instance;
                if (userdata != null) {
                    userdata.shoppingListManager.setQueuePaused(false);
                }
                else {
                    Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                }
            }
            else {
                Logger2.logError("called currentSyncManager when no SyncManager is loaded");
            }
        }
    }

    /**
     * Compares a recipe with its clone on name, ingredient list and scale factor, and when any
     * differs re-syncs the recipe's ingredients into listId through ListSyncTask code 7, passing
     * the recipe's identifier where the other push methods pass an event's.
     */
    public static void pushRecipeChanges(
        Recipe recipe,
        Recipe recipeClone,
        String listId
    ) {
        Objects.requireNonNull(recipeClone);

        boolean nameEqual = recipeClone.getName().equals(recipe.getName());
        boolean scalesEqual = recipeClone.recipe.getScaleFactor() == recipe.recipe.getScaleFactor();

        boolean itemsEqual = false;
        List itemIds = recipe.getIngredients();
        List itemIds2 = recipeClone.getIngredients();
        if (itemIds.size() == itemIds2.size()) {
            itemsEqual = true;
            Iterator iItems1 = itemIds.iterator();
            int i = 0;
            while (iItems1.hasNext()) {
                Model.PBIngredient item1 = (Model.PBIngredient)iItems1.next();
                int j = i + 1;
                // i grows by one per element, so it can turn negative only after int overflow;
                // CollectionUtils.throwIndexOverflow handles that case, and throw null keeps the
                // path from falling through.
                if (i < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                // Ingredients are compared by position with isSameIngredient and false, so a
                // reordered list counts as changed.
                if (
                    !IngredientFormatter2.isSameIngredient(
                        item1,
                        (Model.PBIngredient)itemIds2.get(i),
                        false
                    )
                ) {
                    itemsEqual = false;
                    break;
                }
                i = j;
            }
        }

        if (
            (
                !nameEqual
                || !itemsEqual
            ) || !scalesEqual
        ) {
            String eventId = recipe.getIdentifier();
            Iterable itemIds3 = recipe.getIngredients();
            int localeCapacity = MapUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(itemIds3, 10));

            int localeCapacity2 = localeCapacity;
            if (localeCapacity < 16) {
                localeCapacity2 = 16;
            }

            LinkedHashMap itemMap = new LinkedHashMap(localeCapacity2);

            for (Object item : itemIds3) {
                itemMap.put(((Model.PBIngredient)item).getIdentifier(), item);
            }

            // The queue is paused only around the transaction; without a manager the change is
            // logged and not synced.
            UserDataManager userdata = UserDataManager.instance;
            if (userdata != null) {
                userdata.shoppingListManager.setQueuePaused(true);

                int cacheVersion = BaseTable.transactionDepth;
                TagSearchHelper.runInTransaction(
                    true,
                    new ListSyncTask(
                        listId,
                        eventId,
                        itemMap,
                        recipe,
                        7
                    )
                );
                userdata = UserDataManager.instance;
                if (userdata != null) {
                    userdata.shoppingListManager.setQueuePaused(false);
                }
                else {
                    Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                }
            }
            else {
                Logger2.logError("called currentSyncManager when no SyncManager is loaded");
            }
        }
    }

    // The same actions under the names the list, item and recipe screens call.

    public static void setCategoryAssignment(String categoryId, String groupId, String itemId) {
        setItemCategory(categoryId, groupId, itemId);
    }

    public static void setCategoryMatchId(String categoryMatchId, String itemId) {
        // The first argument reaches assignItemCategory as the category id, so the
        // ALHideCategories rejection applies here as well.
        assignItemCategory(categoryMatchId, itemId);
    }

    public static void setCategoryAssignments(List itemKeys, Map categories, String listId) {
        assignItemsToCategories(itemKeys, categories, listId);
    }

    public static void addIngredientToList(Model.PBIngredient ingredient, Recipe recipe, CalendarEvent calendarEvent, String shoppingListId) {
        addIngredientToListItems(ingredient, recipe, calendarEvent, shoppingListId);
    }
}

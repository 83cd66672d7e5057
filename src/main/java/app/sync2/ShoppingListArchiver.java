/*
 * Copies a shopping list, with its category groups, categorization rules, stores, store filters,
 * two starter lists and settings, into a protobuf archive, and imports such an archive as a new
 * list. exportArchive gathers everything stored for a list id, swaps in a new name and passes the
 * archive to saveArchive, so the pair duplicates a list. saveArchive creates the list record and
 * hands the rest of the import to an ArchiveImportTask run through
 * TagSearchHelper.runInTransaction. remapListItems rebuilds list items for a target list and
 * rewrites store, category group and category ids through caller-supplied old-to-new maps.
 */
package app.sync2;

import app.core.CategorizationRuleItem;
import app.core.FilterSpec;
import app.core.GroceryStoreRecord;
import app.core.GroceryStoreStore;
import app.core.IngredientFormatter2;
import app.core.IngredientItemFactory;
import app.core.ListCategorizationRuleStore;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.ListItem;
import app.core.ListRepository;
import app.core.ListSettingsModel;
import app.core.ShoppingListBuilderWrapper;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.StarterListItemCache;
import app.core.StarterListItemRecord;
import app.core.StarterList;
import app.core.StarterListsTable;
import app.core.StoreFilterStore;
import app.core.TagSearchHelper;
import app.ui.lists.ArchiveImportTask;

import app.util2.HashUtils;
import app.util2.UuidStrings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import pcov.proto.Model;

/**
 * Holds only static methods and is never instantiated.
 */
public abstract class ShoppingListArchiver {
    /**
     * Only the archived list's name is used to create the new list record here; the rest of the
     * archive goes to the task. The new list's identifier is read from the builder before the task
     * runs, and that same identifier is returned once runInTransaction returns.
     */
    public static final String saveArchive(Model.PBShoppingListArchive archive, String userId) {
        Model.ShoppingList shoppingList = archive.getShoppingList();
        ShoppingListWrapper wrapper = ShoppingListTable.createList(shoppingList.getName());
        ShoppingListBuilderWrapper record = new ShoppingListBuilderWrapper(wrapper);
        String listId = record.builder.getIdentifier();
        TagSearchHelper.runInTransaction(true, new ArchiveImportTask(archive, record, shoppingList, listId, userId, 6));
        return listId;
    }

    // Builds an archive of the list and imports it again as a new list with the given name.
    public static final String exportArchive(String listId, String newName, String userId) {
        Model.PBShoppingListArchive archive;
        // The lookup returns null for an unknown id, which leads to a null result with nothing
        // created.
        ShoppingListWrapper wrapper = (ShoppingListWrapper) ShoppingListTable.instance.getById(listId);
        if (wrapper == null) {
            archive = null;
        } else {
            Model.PBShoppingListArchive.Builder archiveBuilder = Model.PBShoppingListArchive.newBuilder();
            // The builder starts from the stored list proto, and the items are appended in the
            // order returned for the Manual sort order.
            Model.ShoppingList.Builder listBuilder = Model.ShoppingList.newBuilder((Model.ShoppingList) wrapper.proto);
            Iterator<?> it = IngredientItemFactory.INSTANCE.sortedItems(Model.ShoppingList.ListItemSortOrder.Manual, listId).iterator();
            while (it.hasNext()) {
                listBuilder.addItems(((ListItem) it.next()).item);
            }
            archiveBuilder.setShoppingList(listBuilder.build());
            // Each category group is copied together with the cached categories looked up by that
            // group's identifier, so the archive nests categories inside their groups.
            for (ListCategoryGroup group : (List<ListCategoryGroup>) ListCategoryGroupTable.getGroupsForList(listId)) {
                Model.PBListCategoryGroup.Builder groupBuilder = Model.PBListCategoryGroup.newBuilder(group.categoryGroup);
                Iterator<?> it2 = ListCategoryTable.getCachedCategories(group.getIdentifier()).iterator();
                while (it2.hasNext()) {
                    groupBuilder.addCategories((Model.PBListCategory) ((ListCategoryWrapper) it2.next()).proto);
                }
                archiveBuilder.addListCategoryGroups(groupBuilder.build());
            }
            Iterator<?> it3 = ListCategorizationRuleStore.INSTANCE.getRulesForList(listId).iterator();
            while (it3.hasNext()) {
                archiveBuilder.addCategorizationRules(((CategorizationRuleItem) it3.next()).rule);
            }
            Iterator<?> it4 = GroceryStoreStore.INSTANCE.queryItemsByListId(listId).iterator();
            while (it4.hasNext()) {
                archiveBuilder.addStores((Model.PBStore) ((GroceryStoreRecord) it4.next()).proto);
            }
            Iterator<?> it5 = StoreFilterStore.INSTANCE.getFiltersForList(listId).iterator();
            while (it5.hasNext()) {
                archiveBuilder.addStoreFilters(((FilterSpec) it5.next()).filter);
            }
            // The favorites starter list has no stored link to the list; its id is derived by
            // nameUuid from listId and StarterListsTable.KEY. If no such list exists,
            // favoriteItems stays unset in the archive.
            StarterList favoritesList = (StarterList) StarterListsTable.INSTANCE.findById(HashUtils.nameUuid(listId, StarterListsTable.KEY));
            if (favoritesList != null) {
                String lid = favoritesList.getIdentifier();
                // Starter list items are also gathered in Manual sort order and appended to a copy
                // of the stored starter list proto.
                List<StarterListItemRecord> items = StarterListItemCache.INSTANCE.getSortedItems(Model.ShoppingList.ListItemSortOrder.Manual, lid);
                Model.StarterList.Builder sbuilder = Model.StarterList.newBuilder(favoritesList.starterList);
                Iterator<?> it6 = items.iterator();
                while (it6.hasNext()) {
                    sbuilder.addItems(((StarterListItemRecord) it6.next()).item);
                }
                archiveBuilder.setFavoriteItems(sbuilder.build());
            }
            // The recent-items starter list uses the same derivation with HASH_KEY in place of
            // KEY; if it is absent, recentItems is left unset.
            StarterList recentList = (StarterList) StarterListsTable.INSTANCE.findById(HashUtils.nameUuid(listId, StarterListsTable.HASH_KEY));
            if (recentList != null) {
                String lid2 = recentList.getIdentifier();
                List<StarterListItemRecord> items2 = StarterListItemCache.INSTANCE.getSortedItems(Model.ShoppingList.ListItemSortOrder.Manual, lid2);
                Model.StarterList.Builder sbuilder2 = Model.StarterList.newBuilder(recentList.starterList);
                Iterator<?> it7 = items2.iterator();
                while (it7.hasNext()) {
                    sbuilder2.addItems(((StarterListItemRecord) it7.next()).item);
                }
                archiveBuilder.setRecentItems(sbuilder2.build());
            }
            // Settings are optional, so the archive carries listSettings only when the repository
            // has them for this list.
            ListSettingsModel settings = (ListSettingsModel) ListRepository.INSTANCE.getSettings(listId);
            if (settings != null) {
                archiveBuilder.setListSettings(settings.proto);
            }
            archive = archiveBuilder.build();
        }
        // The archive is null only when the source list was not found in the table.
        if (archive == null) {
            return null;
        }
        // Only the name is replaced. saveArchive reads this name when creating the new list, so
        // exporting a list named "Weekly" with newName "Weekly copy" yields a new list called
        // "Weekly copy", and its new identifier is returned.
        Model.PBShoppingListArchive.Builder archiveBuilder2 = Model.PBShoppingListArchive.newBuilder(archive);
        Model.ShoppingList.Builder listBuilder2 = Model.ShoppingList.newBuilder(archiveBuilder2.getShoppingList());
        listBuilder2.setName(newName);
        archiveBuilder2.setShoppingList(listBuilder2.build());
        Model.PBShoppingListArchive archive2 = archiveBuilder2.build();
        return saveArchive(archive2, userId);
    }

    /**
     * Returns one new item per input item, in input order. Each copy gets a new identifier and the
     * new list id. The user id and present optional fields are copied, and store, category group
     * and category references are translated through the three maps. References with no mapping
     * are dropped, except that an unmapped category becomes an empty category id.
     */
    public static final ArrayList<Model.ListItem> remapListItems(List<Model.ListItem> originalItems, String newListId, LinkedHashMap<String, String> groceryIdMap, LinkedHashMap<String, String> categoryGroupIdMap, LinkedHashMap<String, String> categoryIdMap, boolean isShoppingArchive) {
        UUID uuid;
        ArrayList list = new ArrayList();
        Iterator<Model.ListItem> it = originalItems.iterator();
        while (it.hasNext()) {
            Model.ListItem orig = it.next();
            Model.ListItem.Builder blb = Model.ListItem.newBuilder();
            // Items with ingredients get an identifier derived from the first ingredient, others a random one
            if (!isShoppingArchive) {
                uuid = UUID.randomUUID();
                blb.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
            } else {
                Collection ingredients = orig.getIngredientsList();
                if (ingredients.isEmpty()) {
                    uuid = UUID.randomUUID();
                    blb.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
                } else {
                    Model.PBItemIngredient i = (Model.PBItemIngredient) orig.getIngredientsList().get(0);
                    // Only the first ingredient and the target list id feed the key; any further
                    // ingredients don't affect the identifier.
                    blb.setIdentifier(IngredientFormatter2.buildIngredientKey(i, newListId));
                }
            }
            // The list id always points at the target list, while the user id is carried over from
            // the original item.
            blb.setListId(newListId);
            blb.setUserId(orig.getUserId());
            blb.setName(orig.getName());
            blb.setChecked(orig.getChecked());
            // Each optional field is copied only when its has-check is true, so fields missing
            // from the original stay unset instead of being set to default values.
            if (orig.hasDetails()) {
                blb.setDetails(orig.getDetails());
            }
            if (orig.hasDeprecatedQuantity()) {
                blb.setDeprecatedQuantity(orig.getDeprecatedQuantity());
            }
            if (orig.hasQuantityPb()) {
                blb.setQuantityPb(orig.getQuantityPb());
            }
            if (orig.hasPriceQuantityPb()) {
                blb.setPriceQuantityPb(orig.getPriceQuantityPb());
            }
            if (orig.hasPriceQuantityShouldOverrideItemQuantity()) {
                blb.setPriceQuantityShouldOverrideItemQuantity(orig.getPriceQuantityShouldOverrideItemQuantity());
            }
            if (orig.hasPackageSizePb()) {
                blb.setPackageSizePb(orig.getPackageSizePb());
            }
            if (orig.hasPricePackageSizePb()) {
                blb.setPricePackageSizePb(orig.getPricePackageSizePb());
            }
            if (orig.hasPricePackageSizeShouldOverrideItemPackageSize()) {
                blb.setPricePackageSizeShouldOverrideItemPackageSize(orig.getPricePackageSizeShouldOverrideItemPackageSize());
            }
            if (orig.hasRecipeId()) {
                blb.setRecipeId(orig.getRecipeId());
            }
            if (orig.hasRawIngredient()) {
                blb.setRawIngredient(orig.getRawIngredient());
            }
            if (orig.hasPriceMatchupTag()) {
                blb.setPriceMatchupTag(orig.getPriceMatchupTag());
            }
            if (orig.hasCategory()) {
                blb.setCategory(orig.getCategory());
            }
            if (orig.hasCategoryMatchId()) {
                blb.setCategoryMatchId(orig.getCategoryMatchId());
            }
            Collection photoIds = orig.getPhotoIdsList();
            if (!photoIds.isEmpty()) {
                blb.addAllPhotoIds(orig.getPhotoIdsList());
            }
            if (orig.hasEventId()) {
                blb.setEventId(orig.getEventId());
            }
            Collection ingredients2 = orig.getIngredientsList();
            if (!ingredients2.isEmpty()) {
                blb.addAllIngredients(orig.getIngredientsList());
            }
            // Store ids are translated one by one, and ids missing from groceryIdMap are silently
            // skipped; for example, ["a", "b"] with the map {a → x} becomes ["x"].
            blb.clearStoreIds();
            Iterator<String> it2 = orig.getStoreIdsList().iterator();
            while (it2.hasNext()) {
                String sid = groceryIdMap.get((String) it2.next());
                if (sid != null) {
                    blb.addStoreIds(sid);
                }
            }
            // Prices are rebuilt field by field rather than copied, so the store id can be
            // replaced by its mapped value.
            blb.clearPrices();
            Iterator<Model.PBItemPrice> it3 = orig.getPricesList().iterator();
            while (it3.hasNext()) {
                Model.PBItemPrice origP = it3.next();
                Model.PBItemPrice.Builder pricesb = Model.PBItemPrice.newBuilder();
                pricesb.setAmount(origP.getAmount());
                if (origP.hasDetails()) {
                    pricesb.setDetails(origP.getDetails());
                }
                if (origP.hasDate()) {
                    pricesb.setDate(origP.getDate());
                }
                String storeId = origP.getStoreId();
                String newStoreId;
                // An empty store id means the price is not tied to a store; such a price is kept
                // without a store id. A non-empty id is kept only if it has a mapping.
                if (storeId.length() > 0) {
                    newStoreId = groceryIdMap.get(origP.getStoreId());
                    // Prices for stores that were not carried over are dropped
                    if (newStoreId == null) {
                        continue;
                    }
                } else {
                    newStoreId = null;
                }
                if (newStoreId != null) {
                    pricesb.setStoreId(newStoreId);
                }
                blb.addPrices(pricesb.build());
            }
            blb.clearCategoryAssignments();
            // Assignments whose group has no mapping are dropped. If the group maps but the
            // category does not, the assignment is kept with an empty category id.
            for (Model.PBListItemCategoryAssignment catb : orig.getCategoryAssignmentsList()) {
                String newGroupId = categoryGroupIdMap.get(catb.getCategoryGroupId());
                if (newGroupId != null) {
                    String newCategoryId = categoryIdMap.get(catb.getCategoryId());
                    if (newCategoryId == null) {
                        newCategoryId = "";
                    }
                    // The assignment identifier is derived only from the new group id and a fixed
                    // namespace string, so every item's assignment for the same group gets the
                    // same identifier.
                    String catIdentifier = HashUtils.nameUuid(newGroupId, "08e5c5bdcd694454a1ffd611b6d9abc0");
                    Model.PBListItemCategoryAssignment.Builder catBuilder = Model.PBListItemCategoryAssignment.newBuilder();
                    catBuilder.setIdentifier(catIdentifier);
                    catBuilder.setCategoryGroupId(newGroupId);
                    catBuilder.setCategoryId(newCategoryId);
                    blb.addCategoryAssignments(catBuilder.build());
                }
            }
            // The built item is appended, so the output keeps the same order as originalItems.
            Model.ListItem newItem = blb.build();
            list.add(newItem);
        }
        return list;
    }
}

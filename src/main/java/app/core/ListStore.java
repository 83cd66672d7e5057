/*
 * Base for tables of list items; each per-list read goes through the ListCache that the subclass
 * supplies via getCache. On the main thread, counts and the checked, unchecked and identifier
 * lists are kept in the cache's maps and filled on first use. Other threads query or filter
 * without touching those maps. On top of this it finds items for recipe ingredients, by
 * similarity, by product code and by category, and returns sorted copies of a list's items. An
 * empty list identifier makes each of the three count methods return Long.MAX_VALUE.
 */
package app.core;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.search.NaturalOrderComparator;
import app.ui.lists.FieldComparator;
import checks.Preconditions;
import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import pcov.proto.Model;
import regex.StringUtils;

public abstract class ListStore extends BaseTable {

    /**
     * Finds the item by its derived key, then requires one of its ingredients to match. Returns
     * null if there is no item or no matching ingredient.
     */
    // The same lookup, as other callers name it.
    public static ListItem findItem(Model.PBItemIngredient ingredient, String listIdentifier) {
        return findItemByKey(ingredient, listIdentifier);
    }

    /**
     * Another name for findItemByKey.
     */
    public static ListItem findItemForIngredient(Model.PBItemIngredient ingredient, String listIdentifier) {
        return findItemByKey(ingredient, listIdentifier);
    }

    /**
     * Being static, this always looks in the shared IngredientItemFactory table, whichever
     * subclass calls it. The built key is used as the item identifier, so no scan is needed. The
     * key alone is not enough, though: the found item must also hold an ingredient that
     * isSameItemIngredient accepts.
     */
    public static ListItem findItemByKey(Model.PBItemIngredient ingredient, String listIdentifier) {
        String itemKey = IngredientFormatter2.buildIngredientKey(ingredient, listIdentifier);
        ListItem result = (ListItem) IngredientItemFactory.INSTANCE.getById(itemKey);
        if (result == null) {
            return null;
        }
        List ingredients = result.getIngredients();
        Iterator candidateIt = ingredients.iterator();
        while (candidateIt.hasNext()) {
            Object candidate = candidateIt.next();
            Model.PBItemIngredient candidateIngredient = (Model.PBItemIngredient) candidate;
            if (IngredientFormatter2.isSameItemIngredient(candidateIngredient, ingredient)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Counts the list's rows with checked == 0. On the main thread the value is kept in groupCache
     * until the cache is cleared. An empty listId returns Long.MAX_VALUE without querying.
     */
    public final long getUncheckedCount(String listId) {
        ListCache activeCache = getCache();
        if (listId.length() == 0)
            return Long.MAX_VALUE;
        // Counts are cached per list on the main thread and queried directly elsewhere
        if (Preconditions.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            Long cachedCount = (Long) activeCache.groupCache.get(listId);
            if (cachedCount == null) {
                cachedCount = Long.valueOf(activeCache.getDataSource().countRows("listId = ? AND checked == 0", new String[]{listId}));
                activeCache.groupCache.put(listId, cachedCount);
            }
            return cachedCount.longValue();
        }
        return activeCache.getDataSource().countRows("listId = ? AND checked == 0", new String[]{listId});
    }

    /**
     * On the main thread this reads uncheckedByKey and loads the list on a miss. Other threads
     * fetch the list's items and keep those that are not checked.
     */
    public final List getUncheckedItems(String listId) {
        ListCache activeCache = getCache();
        if (Preconditions.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            List cachedItems = (List) activeCache.uncheckedByKey.get(listId);
            if (cachedItems == null) {
                // Loading the list fills the derived caches
                activeCache.getItemsForList(listId);
                cachedItems = (List) activeCache.uncheckedByKey.get(listId);
                if (cachedItems == null) {
                    // EmptyList is returned but not stored, so later calls try the load again.
                    cachedItems = EmptyList.INSTANCE;
                }
            }
            return cachedItems;
        }
        Iterable listItems = activeCache.fetchItemsForList(listId);
        ArrayList uncheckedItems = new ArrayList();
        for (Object listItem : listItems) {
            if (!((ListItem) listItem).item.getChecked()) {
                uncheckedItems.add(listItem);
            }
        }
        return uncheckedItems;
    }

    /**
     * Tries the keyed lookup first. If that fails, it scans the list's cached items for one whose
     * raw ingredient text equals the formatted scaled ingredient and whose recipe id matches. With
     * an event, the item's event id must equal the event's identifier; without one, the item must
     * have an empty event id.
     */
    public final ListItem findMatchingItem(Model.PBIngredient ingredient, Recipe recipe, CalendarEvent event, String listId) {
        Model.PBItemIngredient itemIngredient = IngredientFormatter2.toItemIngredient(ingredient, recipe, event);
        ListItem primaryMatch = findItemByKey(itemIngredient, listId);
        if (primaryMatch != null) {
            return primaryMatch;
        }
        String productIdentifier = IngredientFormatter2.formatScaledIngredient(ingredient, recipe, event);
        String recipeId = recipe.getIdentifier();
        String eventEventId = event != null
                ? event.getIdentifier()
                : null;
        List candidates = getCache().getItemsForList(listId);
        Iterator itemIt = candidates.iterator();
        while (itemIt.hasNext()) {
            ListItem candidate = (ListItem) itemIt.next();
            Model.ListItem candidateProto = candidate.item;
            String rawIngredient = candidateProto.getRawIngredient();
            if (rawIngredient.equals(productIdentifier) && candidate.getRecipeId().equals(recipeId)) {
                if (event != null) {
                    String candidateEventId = candidateProto.getEventId();
                    if (candidateEventId.equals(eventEventId)) {
                        return candidate;
                    }
                } else {
                    String candidateEventId = candidateProto.getEventId();
                    if (candidateEventId.length() == 0) {
                        return candidate;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Scans the items that getItems returns for nameFilter and returns the first one that matches
     * under matchControls. Items whose caseInsensitiveHash differs are skipped before matchesItem
     * is called, and an equal hash alone is not enough to match.
     */
    public final ListItem findSimilarItem(ListItem itemToMatch, String nameFilter, int matchControls) {
        List cachedItems = getItems(nameFilter);
        Iterator itIterator = cachedItems.iterator();
        while (true) {
            if (itIterator.hasNext()) {
                Object next = itIterator.next();
                ListItem currentItem = (ListItem) next;
                if (itemToMatch.caseInsensitiveHash(matchControls) != currentItem.caseInsensitiveHash(matchControls)) {
                    continue;
                }
                if (itemToMatch.matchesItem(currentItem, matchControls)) {
                    return (ListItem) next;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Uses the same test as findSimilarItem, but collects every matching item in cached order
     * instead of stopping at the first.
     */
    public final ArrayList findItemsMatching(ListItem component, String listKey, int appliedMatchers) {
        List cachedItems = getCache().getItemsForList(listKey);
        ArrayList results = new ArrayList();
        Iterator listIt = cachedItems.iterator();
        while (listIt.hasNext()) {
            ListItem current = (ListItem) listIt.next();
            if (component.caseInsensitiveHash(appliedMatchers) != current.caseInsensitiveHash(appliedMatchers)
                    || !component.matchesItem(current, appliedMatchers))
                continue;
            results.add(current);
        }
        return results;
    }

    /**
     * Keeps, in cached order, each item whose product code StringUtils.equals accepts against
     * productUpc.
     */
    public final ArrayList findItemsByName(String productUpc, String listId) {
        List cachedItems = getCache().getItemsForList(listId);
        ArrayList matched = new ArrayList();
        Iterator itemIt = cachedItems.iterator();
        while (itemIt.hasNext()) {
            ListItem currentItem = (ListItem) itemIt.next();
            String candidateUpc = currentItem.getProductUpc();
            if (StringUtils.equals(candidateUpc, productUpc, false))
                matched.add(currentItem);
        }
        return matched;
    }

    /**
     * Buckets the list's items by category id. The boolean chooses all items (true) or only
     * unchecked ones (false), each sorted by sortOrder. pluralMode serves as the category group id
     * and also as the argument to getLocalizedName. An item's category is kept if the category
     * table has it; otherwise the item goes to the group's default category, or to the "" bucket
     * when the group or its default is unknown.
     */
    public final HashMap groupByCategory(Model.ShoppingList.ListItemSortOrder sortOrder, String queryParam, String pluralMode, boolean localizedName) {
        ArrayList sortedItems = localizedName
                ? sortedItems(sortOrder, queryParam)
                : sortedUncheckedItems(sortOrder, queryParam);
        HashMap categorized = new HashMap();
        ListCategoryGroup categoryGroup = (ListCategoryGroup) ListCategoryGroupTable.instance.getById(pluralMode);
        String defaultCategoryId = categoryGroup != null
                ? categoryGroup.getDefaultCategoryId()
                : null;
        if (defaultCategoryId == null || ListCategoryTable.INSTANCE.getById(defaultCategoryId) == null) {
            defaultCategoryId = "";
        }
        // Unknown or missing categories fall back to the group's default category
        LinkedHashMap keyResolutionCache = new LinkedHashMap();
        Iterator userItemIt = sortedItems.iterator();
        while (userItemIt.hasNext()) {
            Object next = userItemIt.next();
            ListItem uncategorizedItem = (ListItem) next;
            String localizedCategoryName = uncategorizedItem.getLocalizedName(pluralMode);
            if (!keyResolutionCache.containsKey(localizedCategoryName)) {
                String resolvedIdentifier;
                if (localizedCategoryName.length() == 0 || ListCategoryTable.INSTANCE.getById(localizedCategoryName) == null) {
                    resolvedIdentifier = defaultCategoryId;
                } else {
                    resolvedIdentifier = localizedCategoryName;
                }
                keyResolutionCache.put(localizedCategoryName, resolvedIdentifier);
            }
            String bucketKey = (String) keyResolutionCache.get(localizedCategoryName);
            List categoryBucket = (List) categorized.get(bucketKey);
            if (categoryBucket == null) {
                categoryBucket = new ArrayList();
                categorized.put(bucketKey, categoryBucket);
            }
            // Items are appended in sorted order, so each bucket keeps that order.
            categoryBucket.add(uncategorizedItem);
        }
        return categorized;
    }

    /**
     * Sorts a copy, so the cached list keeps its order. Collections.sort is stable, so ties keep
     * their cached order. The alphabetical branch differs from sortedUncheckedItems only in the
     * FieldComparator selector.
     */
    public final ArrayList sortedItems(Model.ShoppingList.ListItemSortOrder ordering, String callerId) {
        List cachedItems = getCache().getItemsForList(callerId);
        ArrayList orderedItems = new ArrayList(cachedItems);
        if (ordering == Model.ShoppingList.ListItemSortOrder.Alphabetical) {
            NaturalOrderComparator naturalComparator = new NaturalOrderComparator();
            Collections.sort(orderedItems, new FieldComparator(naturalComparator, 4));
        } else {
            Collections.sort(orderedItems, new com.bugsnag.android.b1_2(6));
        }
        return orderedItems;
    }

    /**
     * Same as sortedItems, but starts from getUncheckedItems, which can return the cached list
     * itself; the copy keeps sorting from reordering it.
     */
    public final ArrayList sortedUncheckedItems(Model.ShoppingList.ListItemSortOrder sortOrder, String queryParam) {
        List uncheckedItems = getUncheckedItems(queryParam);
        ArrayList orderedItems = new ArrayList(uncheckedItems);
        if (sortOrder == Model.ShoppingList.ListItemSortOrder.Alphabetical) {
            NaturalOrderComparator naturalComparator = new NaturalOrderComparator();
            Collections.sort(orderedItems, new FieldComparator(naturalComparator, 5));
        } else {
            Collections.sort(orderedItems, new com.bugsnag.android.b1_2(6));
        }
        return orderedItems;
    }

    @Override
    public final void clearCache() {
        getCache().clearCaches();
        super.clearCache();
    }

    /**
     * Mirror of getUncheckedItems: it uses checkedByKey on the main thread and otherwise keeps
     * only checked items.
     */
    public final List getCheckedItems(String listName) {
        ListCache activeCache = getCache();
        if (Preconditions.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            List cachedItems = (List) activeCache.checkedByKey.get(listName);
            if (cachedItems == null) {
                // Loading the list fills the derived caches
                activeCache.getItemsForList(listName);
                cachedItems = (List) activeCache.checkedByKey.get(listName);
                if (cachedItems == null) {
                    cachedItems = EmptyList.INSTANCE;
                }
            }
            return cachedItems;
        }
        Iterable listItems = activeCache.fetchItemsForList(listName);
        ArrayList checkedItems = new ArrayList();
        for (Object listItem : listItems) {
            if (((ListItem) listItem).item.getChecked()) {
                checkedItems.add(listItem);
            }
        }
        return checkedItems;
    }

    /**
     * On the main thread this returns idsByKey, filled by loading the list and falling back to
     * EmptyList. Otherwise it builds the ids from fetched items, with the ArrayList capacity from
     * sizeOrDefault and 10 passed as the default.
     */
    public final List getItemIdentifiers(String listIdentifier) {
        ListCache activeCache = getCache();
        if (Preconditions.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            HashMap idsCache = activeCache.idsByKey;
            Object cachedIds = idsCache.get(listIdentifier);
            if (cachedIds == null) {
                activeCache.getItemsForList(listIdentifier);
                cachedIds = idsCache.get(listIdentifier);
                if (cachedIds == null) {
                    cachedIds = EmptyList.INSTANCE;
                }
            }
            return (List) cachedIds;
        }
        Iterable listItems = activeCache.fetchItemsForList(listIdentifier);
        List idList = new ArrayList(CollectionUtils2.sizeOrDefault(listItems, 10));
        Iterator itemIt = listItems.iterator();
        while (itemIt.hasNext()) {
            ListItem item = (ListItem) itemIt.next();
            idList.add(item.getIdentifier());
        }
        return idList;
    }

    /**
     * Returns whatever the cache's getItemsForList returns; no copy is made here.
     */
    public final List getItems(String callerId) {
        return getCache().getItemsForList(callerId);
    }

    /**
     * Supplies the ListCache whose maps and getDataSource every per-list read in this class uses.
     */
    public abstract ListCache getCache();

    /**
     * Counts the list's rows with checked != 0, kept in itemDetailsCache on the main thread. An
     * empty id gives Long.MAX_VALUE.
     */
    public final long getCheckedCount(String callerId) {
        ListCache activeCache = getCache();
        if (callerId.length() == 0)
            return Long.MAX_VALUE;
        if (Preconditions.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            Long cachedCount = (Long) activeCache.itemDetailsCache.get(callerId);
            if (cachedCount == null) {
                cachedCount = Long.valueOf(activeCache.getDataSource().countRows("listId = ? AND checked != 0", new String[]{callerId}));
                activeCache.itemDetailsCache.put(callerId, cachedCount);
            }
            return cachedCount.longValue();
        }
        return activeCache.getDataSource().countRows("listId = ? AND checked != 0", new String[]{callerId});
    }

    /**
     * Counts all of the list's rows, checked or not, kept in categoryCache on the main thread; 3
     * checked and 4 unchecked rows give 7.
     */
    public final long getItemCount(String callerId) {
        ListCache activeCache = getCache();
        if (callerId.length() == 0)
            return Long.MAX_VALUE;
        if (Preconditions.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            Long cachedCount = (Long) activeCache.categoryCache.get(callerId);
            if (cachedCount == null) {
                cachedCount = Long.valueOf(activeCache.getDataSource().countRows("listId = ?", new String[]{callerId}));
                activeCache.categoryCache.put(callerId, cachedCount);
            }
            return cachedCount.longValue();
        }
        return activeCache.getDataSource().countRows("listId = ?", new String[]{callerId});
    }
}

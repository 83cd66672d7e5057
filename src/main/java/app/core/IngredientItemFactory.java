/*
 * Stores shopping list items in the shopping_list_items table through one shared instance. It adds
 * listId, checked and manualSortIndex columns to what the base table writes, and parses stored
 * bytes back into ListItem objects. Reads go through a cache created in the static block and
 * registered on the event bus; ListStore uses that cache for per-list item lists and counts. The
 * class also finds the item that holds a recipe ingredient, resolves an item by product code, and
 * formats an item-count label. Many methods are alternate names for the same lookups.
 */
package app.core;

import android.content.ContentValues;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.events.EventBusHolder;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import text.StringJoiner;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;
import app.util2.UuidStrings;
import collections.ListUtils;
import pcov.proto.Model;

public final class IngredientItemFactory extends ListStore {

    /**
     * This is the single shared table; each field below refers to this same object under another
     * name.
     */
    public static final IngredientItemFactory INSTANCE = new IngredientItemFactory();
    public static final IngredientItemFactory instance = INSTANCE;
    public static final IngredientItemFactory table = INSTANCE;
    /** The same table, as other callers name it. */
    public static final IngredientItemFactory items = INSTANCE;
    public static final IngredientItemFactory store = INSTANCE;
    public static final IngredientItemFactory itemStore = INSTANCE;

    /**
     * These four fields are set once in the static block below and are never reassigned.
     */
    public static final String tableName;

    public static final ListItemCacheInvalidator2 cache2;

    public static final ListItemSerializerType tableSchema;

    public static final ListItemsType contentMapper;

    static {
        tableName = "shopping_list_items";
        // The cache is registered on the event bus so that its subscriber methods receive posted
        // events; getCache returns this same object.
        ListItemCacheInvalidator2 cache = new ListItemCacheInvalidator2();
        EventBusHolder.bus.register(cache);
        cache2 = cache;
        tableSchema = ListItemSerializerType.INSTANCE;
        contentMapper = ListItemsType.INSTANCE;
    }

    /**
     * The unchecked count picks the label: 0 gives the no-items string, 1 the singular format, and
     * more the plural format. If any items are checked, a space and the "remaining" string are
     * appended. For example, 3 unchecked and 2 checked gives the plural label for 3 followed by
     * the remaining text.
     */
    public static String formatItemCount(long uncheckedCount, long checkedCount) {
        String baseLabel = uncheckedCount == 0L
                ? ResourceStrings.getStringById(R.string.no_items)
                : uncheckedCount == 1L
                        ? ResourceStrings.getFormattedString(new Object[]{uncheckedCount},
                                R.string.single_item_format)
                        : ResourceStrings.getFormattedString(new Object[]{uncheckedCount},
                                R.string.multiple_items_format);
        if (checkedCount > 0L) {
            baseLabel = StringJoiner.join(baseLabel, " ", ResourceStrings.getStringById(R.string.remaining));
        }
        return baseLabel;
    }

    /**
     * The item on the list that holds the ingredient for this recipe and event (no event when
     * null), as IngredientFormatter2.isSameItemIngredient matches them; null when there is none.
     */
    public final ListItem findItemForIngredient(Model.PBIngredient ingredient, Recipe recipe, CalendarEvent event, String listId) {
        return match(ingredient, recipe, event, listId);
    }

    /**
     * Scans the list's cached items and returns the first one holding an ingredient with the same
     * ingredient identifier, recipe identifier and event identifier. A null event is compared as
     * an empty event id, so it only finds items whose ingredient was added without an event. The
     * recipe must be non-null.
     */
    public final ListItem match(Model.PBIngredient ingredient, Recipe recipe, CalendarEvent event, String listId) {
        String eventId = event != null ? event.getIdentifier() : "";
        for (Object element : getCache().getItemsForList(listId)) {
            ListItem item = (ListItem) element;
            for (Model.PBItemIngredient itemIngredient : item.item.getIngredientsList()) {
                if (itemIngredient.getIngredient().getIdentifier().equals(ingredient.getIdentifier())
                        && itemIngredient.getRecipeId().equals(recipe.getIdentifier())
                        && itemIngredient.getEventId().equals(eventId)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Looks up the items whose product code equals productUpc. None gives null and one gives that
     * item. With several, the first is returned if it matches every candidate under match controls
     * 2; otherwise a new item is built.
     */
    public final ListItem findOrMergeItem(String productUpc, String listId) {
        ArrayList candidates = findItemsByName(productUpc, listId);
        if (candidates.size() == 1) {
            return (ListItem) ListUtils.first(candidates);
        }
        // The size can only be 0 here, because the single-match case has already returned.
        if (candidates.size() <= 1) {
            return null;
        }
        ListItem primary = (ListItem) ListUtils.first(candidates);
        boolean foundEntry = false;
        for (Object candidate : candidates) {
            ListItem item = (ListItem) candidate;
            if (!primary.matchesItem(item, 2)) {
                foundEntry = true;
                break;
            }
        }
        if (!foundEntry) {
            return primary;
        }
        // The matches differ, so build a new item that only keeps what they share
        ListItemEditor mergedEditor = new ListItemEditor((Model.ListItem) null);
        // The merged item gets a fresh random identifier without hyphens, so it differs from every
        // candidate. It takes the first candidate's name, package size and photo.
        UUID mergedUuid = UUID.randomUUID();
        String mergedIdentifier = UuidStrings.toUnhyphenatedString(mergedUuid);
        mergedEditor.builder.setIdentifier(mergedIdentifier);
        mergedEditor.builder.setName(primary.getName());
        mergedEditor.builder.setPackageSizePb(primary.getItemPackageSize());
        mergedEditor.setPhotoId(primary.getPhotoId());
        return mergedEditor.copy();
    }

    /**
     * The checked count is derived as total minus unchecked; for example, 5 items with 3 unchecked
     * is formatted as 3 unchecked and 2 checked. An empty listId makes both counts Long.MAX_VALUE,
     * so the checked count comes out as 0.
     */
    public final String getItemSummary(String listId) {
        long totalCount = getItemCount(listId);
        long uncheckedCount = getUncheckedCount(listId);
        return formatItemCount(uncheckedCount, totalCount - uncheckedCount);
    }

    @Override
    public final ModelSchema getSchema() {
        return contentMapper;
    }

    /**
     * Only schema version 1, or -1, declares the three extra columns; any other version gets an
     * empty list.
     */
    @Override
    public final List getExpectedColumns(int schemaVersion) {
        ArrayList columns = new ArrayList();
        if (schemaVersion == -1 || schemaVersion == 1) {
            columns.add(new ColumnDef("listId", 0, "TEXT"));
            columns.add(new ColumnDef("checked", 0, "INTEGER"));
            columns.add(new ColumnDef("manualSortIndex", 0, "INTEGER"));
        }
        return columns;
    }

    @Override
    public final ContentValues createContentValues(BaseItem itemEntry) {
        ListItem listItem = (ListItem) itemEntry;
        // The base values come from the superclass first. The three columns added after them match
        // the ones getExpectedColumns declares.
        ContentValues values = super.createContentValues(listItem);
        values.put("listId", listItem.getListId());
        values.put("checked", Boolean.valueOf(listItem.item.getChecked()));
        values.put("manualSortIndex", Integer.valueOf(listItem.item.getManualSortIndex()));
        return values;
    }

    @Override
    public final ModelAdapter getAdapter() {
        return tableSchema;
    }

    @Override
    public final String getTableName() {
        return tableName;
    }

    /**
     * A parse failure is reported and returns null instead of throwing, so callers must handle
     * null.
     */
    @Override
    public final BaseItem deserialize(byte[] rawData) {
        try {
            Model.ListItem parsedProto = Model.ListItem.parseFrom(rawData);
            if (parsedProto != null) {
                return new ListItem(parsedProto);
            }
            return null;
        } catch (Exception parseError) {
            ErrorReporter.recordExceptionWithDefaults(parseError, null, null, 6);
            return null;
        }
    }

    @Override
    public final ListCache getCache() {
        return cache2;
    }

    // The name the list actions read a list's items by.
    public final List getItemsByListId(String listId) {
        return getItems(listId);
    }

    // The names the list rows and actions count a list's items by.
    public final long countItems(String listId) {
        return getItemCount(listId);
    }

    public final long countListItems(String listId) {
        return getItemCount(listId);
    }
    // The names the list loaders, sync and scanner read a list's items by.
    public final IngredientItemFactory getItemStore() {
        return this;
    }

    public final List byListId(String listId) {
        return getItems(listId);
    }

    public final List findByListId(String listId) {
        return getItems(listId);
    }

    /**
     * Passes the where clause, its arguments and the flag to queryObjects unchanged.
     */
    public final ArrayList fetchAll(String where, String[] args, boolean z) {
        return queryObjects(where, args, z);
    }

    /** The identifiers of the list's items (all of them, as the list's replacement removes them). */
    public final List getIngredientsForList(String listId) {
        return getItemIdentifiers(listId);
    }

    /** The list's items, checked ones too, by category of the category group. */
    public final HashMap getItemsByCategory(Model.ShoppingList.ListItemSortOrder sortOrder, String listId, String categoryGroupId, boolean includeChecked) {
        return groupByCategory(sortOrder, listId, categoryGroupId, includeChecked);
    }

    /**
     * Includes checked items, ordered by sortOrder.
     */
    public final ArrayList getItemsIncludingHidden(Model.ShoppingList.ListItemSortOrder sortOrder, String listId) {
        return sortedItems(sortOrder, listId);
    }

    /**
     * Returns only unchecked items, ordered by sortOrder.
     */
    public final ArrayList getVisibleItems(Model.ShoppingList.ListItemSortOrder sortOrder, String listId) {
        return sortedUncheckedItems(sortOrder, listId);
    }

    /** The list's item of that name (see findOrMergeItem), or null. */
    public final ListItem findMatch(String name, String listId) {
        return findOrMergeItem(name, listId);
    }
}

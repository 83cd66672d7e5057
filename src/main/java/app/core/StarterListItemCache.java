package app.core;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import app.events.EventBusHolder;
import app.search.ErrorReporter;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;
import pcov.proto.Model;

/**
 * Stores the items of the starter lists (favorites, recent items and the like) in
 * "starter_list_items", one StarterListItemRecord per row with its list's id and checked state
 * as columns. Per-list reads go through {@link #listCache}, which drops what it holds when the
 * rows change. Callers reach the table and its reads under several names.
 */
public final class StarterListItemCache extends ListStore {
    public static final String TABLE_NAME = "starter_list_items";

    /** The items of each starter list, read once and kept until the rows change. */
    public static final StarterListItemCache2 listCache;
    public static final StarterListItemCache2 cache;

    public static final StarterListItemCache INSTANCE = new StarterListItemCache();
    public static final StarterListItemCache instance = INSTANCE;
    public static final StarterListItemCache table = INSTANCE;
    public static final StarterListItemCache store = INSTANCE;
    public static final StarterListItemCache itemIndex = INSTANCE;

    static {
        // Registered once, when the class loads, so the cache hears of every change from then on.
        StarterListItemCache2 itemsCache = new StarterListItemCache2();
        EventBusHolder.bus.register(itemsCache);
        listCache = itemsCache;
        cache = itemsCache;
    }

    private StarterListItemCache() {
    }

    // ---- the table --------------------------------------------------------------------------

    @Override
    public ModelSchema getSchema() {
        return StarterListKey.INSTANCE;
    }

    @Override
    public ModelAdapter getAdapter() {
        return StarterListItemTable.INSTANCE;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /** The list's id and the checked state are columns too, for the per-list queries. */
    @Override
    public List getExpectedColumns(int schemaVersion) {
        ArrayList columns = new ArrayList();
        if (schemaVersion == -1 || schemaVersion == 1) {
            columns.add(new ColumnDef("listId", 0, "TEXT"));
            columns.add(new ColumnDef("checked", 0, "INTEGER"));
        }
        return columns;
    }

    @Override
    public ContentValues createContentValues(BaseItem item) {
        ListItem listItem = (ListItem) item;
        ContentValues values = super.createContentValues(listItem);
        values.put("listId", listItem.getListId());
        values.put("checked", Boolean.valueOf(listItem.item.getChecked()));
        return values;
    }

    @Override
    public BaseItem deserialize(byte[] bytes) {
        try {
            return new StarterListItemRecord(Model.ListItem.parseFrom(bytes));
        } catch (Exception e) {
            // A row that cannot be read is reported and left out.
            ErrorReporter.recordExceptionWithDefaults(e, null, null, 6);
            return null;
        }
    }

    @Override
    public ListCache getCache() {
        return listCache;
    }

    // ---- reads and writes under the names callers use ---------------------------------------

    public BaseItem get(String id) {
        return getById(id);
    }

    public BaseItem findById(String id) {
        return getById(id);
    }

    public BaseItem objectForId(String id) {
        return getById(id);
    }

    public ArrayList fetchAll(String selection, String[] selectionArgs, boolean firstOnly) {
        return queryObjects(selection, selectionArgs, firstOnly);
    }

    public boolean save(BaseItem item) {
        return saveObject(item);
    }

    public boolean store(BaseItem item) {
        return saveObject(item);
    }

    public boolean put(BaseItem item) {
        return saveObject(item);
    }

    /** The items of the starter list. */
    public List itemsForList(String listId) {
        return getItems(listId);
    }

    public List itemsForStarterList(String listId) {
        return getItems(listId);
    }

    public List itemsForListKey(String listId) {
        return getItems(listId);
    }

    public List getItemsForList(String listId) {
        return getItems(listId);
    }

    public List forList(String listId) {
        return getItems(listId);
    }

    public long itemCountForListId(String listId) {
        return getItemCount(listId);
    }

    public ArrayList getSortedItems(Model.ShoppingList.ListItemSortOrder order, String listId) {
        return sortedItems(order, listId);
    }

    /** The starter list's item that stands for the item, as the match controls compare them, or null. */
    public ListItem findMatching(ListItem item, String listId, int matchControls) {
        return findSimilarItem(item, listId, matchControls);
    }

    public ListItem findRecord(ListItem item, String listId, int matchControls) {
        return findSimilarItem(item, listId, matchControls);
    }

    public ListItem findFavoriteItem(ListItem item, String listId, int matchControls) {
        return findSimilarItem(item, listId, matchControls);
    }

    public ListItem find(ListItem item, String listId, int matchControls) {
        return findSimilarItem(item, listId, matchControls);
    }

    public ListItem lookup(ListItem item, String listId, int matchControls) {
        return findSimilarItem(item, listId, matchControls);
    }

    /**
     * The count text shown for a starter list's items (or the ones a filter keeps), as for a list
     * with nothing crossed off; every type of starter list reads the same.
     */
    public static String summaryText(long itemCount, Model.StarterList.Type type) {
        return IngredientItemFactory.formatItemCount(itemCount, 0L);
    }
}

/*
 * Maps list items to the "user_categorized_list_items" table, where each row is a serialized
 * ListItem message plus three searchable text columns; deserialize turns a stored blob back into a
 * ListItemSettings. The static block builds the cache, registers it on the shared event bus and
 * exposes it through getCache. The adapter and schema are fixed shared instances.
 */
package app.core;

import android.content.ContentValues;
import app.events.EventBusHolder;
import app.search.ErrorReporter;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import pcov.proto.Model;

public final class CategorizedListItemSchema extends ListStore {
    public static final CategorizedListItemSchema INSTANCE = new CategorizedListItemSchema();
    public static final ListItemCacheInvalidator itemSerializer;
    public static final ListItemIdIndex listItemIndex;
    public static final RecipeSourceSupport listItemColumns;
    public static final String TABLE_NAME = "user_categorized_list_items";

    @Override
    public final ModelSchema getSchema() {
        return listItemColumns;
    }

    @Override
    public final List getExpectedColumns(int version) {
        ArrayList<ColumnDef> list = new ArrayList<>();
        // Versions -1 and 1 share the same three TEXT columns. Any other version expects none, so
        // a new version needs its own case here.
        if (version == -1 || version == 1) {
            list.add(new ColumnDef("name", 0, "TEXT"));
            list.add(new ColumnDef("listId", 0, "TEXT"));
            list.add(new ColumnDef("categoryMatchId", 0, "TEXT"));
        }

        return list;
    }

    @Override
    public final ContentValues createContentValues(BaseItem item) {
        String lowercaseName;
        ListItemSettings listItem = (ListItemSettings) item;
        ContentValues cv = super.createContentValues(listItem);
        String name2 = listItem.getName();
        Locale defaultLocale = Locale.getDefault();
        // The name column holds the name lowercased in the device's default locale, so queries on
        // it must lowercase the same way, and the stored value can differ between locales.
        lowercaseName = name2.toLowerCase(defaultLocale);
        cv.put("name", lowercaseName);
        cv.put("listId", listItem.getListId());
        cv.put("categoryMatchId", listItem.getCategory());
        return cv;
    }

    @Override
    public final ModelAdapter getAdapter() {
        return listItemIndex;
    }

    @Override
    public final String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public final BaseItem deserialize(byte[] blob) {
        try {
            Model.ListItem l;
            // Any parse failure, including a malformed blob, is reported and turned into null
            // rather than thrown, so callers must handle a null item.
            l = Model.ListItem.parseFrom(blob);
            return l == null ? null : new ListItemSettings(l);
        } catch (Exception e) {
            ErrorReporter.report(e, null, null, 6);
            return null;
        }
    }

    @Override
    public final ListCache getCache() {
        return itemSerializer;
    }

    static {
        ListItemCacheInvalidator listItemIdCache = new ListItemCacheInvalidator();
        EventBusHolder.bus.register(listItemIdCache);
        itemSerializer = listItemIdCache;
        listItemIndex = ListItemIdIndex.INSTANCE;
        listItemColumns = RecipeSourceSupport.INSTANCE;
    }
}

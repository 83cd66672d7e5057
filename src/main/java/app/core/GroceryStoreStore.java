/*
 * Keeps grocery stores in the stores table, one row per store, with the store's list id in a
 * listId column so stores can be fetched per list. createStore builds a new store message with a
 * random unhyphenated id. The query methods read a list's rows back, either as stored or sorted.
 * On write, createContentValues adds listId; on read, deserialize parses the PBStore bytes back
 * into a GroceryStoreRecord.
 */
package app.core;

import android.content.ContentValues;

import app.search.ErrorReporter;
import app.search.NaturalOrderComparator;
import app.ui.lists.FieldComparator;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;
import app.util2.UuidStrings;
import collections.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import pcov.proto.Model;

public final class GroceryStoreStore extends BaseTable {

  public static final GroceryStoreStore INSTANCE = new GroceryStoreStore();
  // The same table under the names other callers use.
  public static final GroceryStoreStore shared = INSTANCE, stores = INSTANCE;

  public static final String tableName;

  public static final ColumnType schema;

  public static final StoreSchema contract;

  static {
    tableName = "stores";
    schema = ColumnType.COLUMN_TYPE_I;
    contract = StoreSchema.INSTANCE;
  }

  public static PBStoreBuilderWrapper createStore(final String list_id) {
    // The new store gets only an identifier and a list id; its name is left unset.
    return new PBStoreBuilderWrapper(
            Model.PBStore.newBuilder()
                    .setIdentifier(UuidStrings.toUnhyphenatedString(UUID.randomUUID()))
                    .setListId(list_id)
                    .build());
  }

  @Override
  public final String getTableName() {
    return tableName;
  }

  @Override
  public final ModelSchema getSchema() {
    return contract;
  }

  @Override
  public final List getExpectedColumns(final int currentVersion) {
    List<ColumnDef> columns = new ArrayList<>();
    // Only versions -1 and 4 report the listId column.
    if (currentVersion == -1 || currentVersion == 4) {
      columns.add(new ColumnDef("listId", 0, "TEXT"));
    }
    return columns;
  }

  @Override
  public final ModelAdapter getAdapter() {
    return schema;
  }

  @Override
  public final BaseItem deserialize(final byte[] byteArray) {
    try {
      Model.PBStore parsed = Model.PBStore.parseFrom(byteArray);
      // Parse failures are reported and give null.
      return parsed != null ? new GroceryStoreRecord(parsed) : null;
    } catch (Exception e) {
      ErrorReporter.recordExceptionWithDefaults(e, null, null, 6);
      return null;
    }
  }

  public final List getSortedItems(final String list_id) {
    ArrayList items = queryItemsByListId(list_id);
    NaturalOrderComparator comparator = new NaturalOrderComparator();
    // Wraps a NaturalOrderComparator in a FieldComparator with the argument 13 and returns the
    // list that ListUtils.sortedWith gives.
    return ListUtils.sortedWith(items, new FieldComparator(comparator, 13));
  }

  /** The list's stores sorted by name, as the store screens and list copy read them. */
  public final ArrayList getStoresForList(final String list_id) {
    return new ArrayList(getSortedItems(list_id));
  }

  public final ArrayList queryItemsByListId(final String list_id) {
    // The list id is bound as a query argument rather than joined into the SQL text.
    return this.queryObjects("listId = ?", new String[] {list_id}, false);
  }

  @Override
  public final ContentValues createContentValues(final BaseItem item) {
    GroceryStoreRecord obj = (GroceryStoreRecord) item;
    ContentValues values = super.createContentValues(obj);
    String value = ((Model.PBStore) obj.proto).getListId();
    values.put("listId", value);
    return values;
  }

  // The name the store screens create a new store for a list by.
  public static PBStoreBuilderWrapper storeWrapperFor(final String list_id) {
    return createStore(list_id);
  }
  public final ArrayList findAllForList(final String list_id) {
    return getStoresForList(list_id);
  }
}

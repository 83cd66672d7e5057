/*
 * Stores user categories in the user_categories table, with a categoryMatchId column beside the
 * base table's columns. A ListCacheInvalidator, registered on the event bus when the class loads,
 * holds the in-memory category cache. clearCache empties that cache along with the base cache.
 * Rows are stored as serialized PBUserCategory messages and read back as UserCategoryItem objects.
 */
package app.core;

import android.content.ContentValues;

import app.events.EventBusHolder;
import app.search.ErrorReporter;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import pcov.proto.Model;

public final class CategoryTable extends BaseTable {

  public static final CategoryTable INSTANCE = new CategoryTable();

  public static final String tableName;

  public static final ListCacheInvalidator categories;

  public static final UserCategoryAdapter schema;

  public static final ColumnTypeSet contract;

  static {
    tableName = "user_categories";
    {
      ListCacheInvalidator instance = new ListCacheInvalidator();
      instance.cache = new LinkedHashMap<>();
      EventBusHolder.bus.register(instance);
      categories = instance;
    }
    schema = UserCategoryAdapter.INSTANCE;
    contract = ColumnTypeSet.VARIANT_D;
  }

  @Override
  public final void clearCache() {
    categories.cache.clear();
    super.clearCache();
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
    // The column is reported only for version -1 or 1; any other version gives an empty list.
    List<ColumnDef> columns = new ArrayList<>();
    if (currentVersion == -1 || currentVersion == 1) {
      columns.add(new ColumnDef("categoryMatchId", 0, "TEXT"));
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
      Model.PBUserCategory parsed = Model.PBUserCategory.parseFrom(byteArray);
      // Bytes that fail to parse are reported and give null instead of throwing.
      return parsed != null ? new UserCategoryItem(parsed) : null;
    } catch (Exception e) {
      ErrorReporter.recordExceptionWithDefaults(e, null, null, 6);
      return null;
    }
  }

  @Override
  public final ContentValues createContentValues(final BaseItem item) {
    UserCategoryItem obj = (UserCategoryItem) item;
    ContentValues values = super.createContentValues(obj);
    // Writes the same column that getExpectedColumns declares.
    String value = obj.getCategoryMatchId();
    values.put("categoryMatchId", value);
    return values;
  }
}

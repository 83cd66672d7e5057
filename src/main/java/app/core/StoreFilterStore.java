/*
 * Stores store filters in the store_filters table, decoding rows from protobuf bytes and indexing
 * each by its list id column. New filters start from createFilterForList with a random identifier;
 * createDefaultFilter extends one to cover a single store and names it after that store.
 * toStoreFilterDescriptor turns a saved filter into the store id set and unassigned-items flag
 * used to test items.
 */
package app.core;

import android.content.ContentValues;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.search.ErrorReporter;
import app.search.ResourceStrings;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import app.util2.ModelSchema;
import app.util2.ModelAdapter;
import app.util2.UuidStrings;
import pcov.proto.Model;

public final class StoreFilterStore extends BaseTable {
   public static final StoreFilterStore INSTANCE = new StoreFilterStore();
   // The same table under the names other callers use.
   public static final StoreFilterStore TABLE = INSTANCE;
   public static final StoreFilterStore instance = INSTANCE;
   public static final String TABLE_NAME = "store_filters";
   public static final ColumnType columnType;
   public static final StoreFilterType schema;

   @Override
   public final ModelSchema getSchema() {
      return schema;
   }

   @Override
   public final BaseItem deserialize(byte[] bytes) {
      FilterSpec pbStoreFilter = null;
      try {
         Model.PBStoreFilter pbStoreFilter1 = Model.PBStoreFilter.parseFrom(bytes);
         if (pbStoreFilter1 != null) {
            pbStoreFilter = new FilterSpec(pbStoreFilter1);
         }
      } catch (Exception exception) {
         ErrorReporter.report(exception, null, null, 6);
      }

      return pbStoreFilter;
   }

   @Override
   public final String getTableName() {
      return TABLE_NAME;
   }

   @Override
   public final ModelAdapter getAdapter() {
      return columnType;
   }

   @Override
   public final List<ColumnDef> getExpectedColumns(int version) {
      List<ColumnDef> columns = new ArrayList<>();
      if (version == -1 || version == 4) {
         columns.add(new ColumnDef("listId", 0, "TEXT"));
      }

      return columns;
   }

   /**
    * Each call makes a distinct filter: the identifier is a random UUID without hyphens, and only
    * the list id is set.
    */
   public static FilterSpec createFilterForList(String listId) {
      Model.PBStoreFilter.Builder pbStoreFilterBuilder = Model.PBStoreFilter.newBuilder();
      pbStoreFilterBuilder.setIdentifier(UuidStrings.toUnhyphenatedString(UUID.randomUUID()));
      pbStoreFilterBuilder.setListId(listId);
      return new FilterSpec(pbStoreFilterBuilder.build());
   }

   /**
    * The filter belongs to the store's own list, and the wrapper that is returned holds the
    * builder edited below.
    */
   public static StoreFilterBuilder createDefaultFilter(GroceryStoreRecord store) {
      StoreFilterBuilder filter = new StoreFilterBuilder(createFilterForList(store.store.getListId()).filter);
      Model.PBStoreFilter.Builder filterSpecBuilder = filter.builder;

      // Add the store's ID to the storeIds list if it's not already present
      String storeId = store.getIdentifier();
      List<String> storeIds = filterSpecBuilder.getStoreIdsList();
      // Adding only when absent keeps the store id from appearing twice in the list.
      if (!(storeIds == null ? EmptyList.INSTANCE : storeIds).contains(storeId)) {
         filterSpecBuilder.addStoreIds(storeId);
      }

      // Set the default name for the filter and then return it.
      String defaultName = ResourceStrings.getFormattedString(new Object[]{store.getName()}, R.string.default_filter_name);
      // The default name is the store's name placed into the default_filter_name string resource.
      filterSpecBuilder.setName(defaultName);
      return filter;
   }

   public final ArrayList getFiltersForList(String listId) {
      return this.queryObjects("listId = ?", new String[]{listId}, false);
   }

   public static StoreFilterPredicate toStoreFilterDescriptor(FilterSpec storeFilter) {
      // Returns null both for a missing filter and for one set to show all items, so callers treat
      // the two the same.
      if (storeFilter != null) {
         Model.PBStoreFilter s = storeFilter.filter;
         if (!s.getShowsAllItems()) {
            boolean includesDefaultStore = s.getIncludesUnassignedItems();
            // Store ids become a set, so duplicates collapse and membership tests do not depend on
            // order.
            Set storeIds = ListUtils.toSet(storeFilter.storeIds());
            return new StoreFilterPredicate(storeIds, includesDefaultStore);
         }
      }

      return null;
   }

   @Override
   public final ContentValues createContentValues(BaseItem item) {
      FilterSpec storeFilter = (FilterSpec) item;
      ContentValues values = super.createContentValues(storeFilter);
      // Only the list id gets its own column, which is what getFiltersForList queries on.
      String listId = storeFilter.filter.getListId();
      values.put("listId", listId);
      return values;
   }

   static {
      columnType = ColumnType.STORE_FILTERS;
      schema = StoreFilterType.INSTANCE;
   }
}

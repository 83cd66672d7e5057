/*
 * Stores list categories, each a protobuf PBListCategory wrapped in ListCategoryWrapper, in the
 * "list_categories" table with an extra categoryGroupId column. A static CategoryCache is
 * registered on the event bus and holds per-group category lists and per-group key-to-identifier
 * maps, and clearCache empties both before the base cache. Lookups sort the cached categories of a
 * group, while getCategoriesByGroup reads the database off the main thread and a memoized map on
 * it. Factory methods build either the full set of twenty system categories or a single "other"
 * category, each with a fresh unhyphenated random UUID as identifier.
 */
package app.core;

import android.content.ContentValues;
import android.os.Looper;

import com.lorribex.anylist.R;

import app.events.EventBusHolder;
import app.search.ErrorReporter;
import app.util2.ModelAdapter;
import app.search.ResourceStrings;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.ListUtils;
import collections.MapUtils;
import lazy.Pair;
import pcov.proto.Model;
import app.core.TableMapper;
import app.util2.ModelSchema;
import app.util2.UuidStrings;
import checks.Preconditions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ListCategoryTable extends BaseTable {

   /**
    * The static helpers below use this instance for database queries and lookups by id.
    */
   public static final ListCategoryTable INSTANCE = new ListCategoryTable();
   // The same table under the names other callers use.
   public static final ListCategoryTable shared = INSTANCE;

   public static final String TABLE_NAME = "list_categories";

   /**
    * The order here sets the sort index in createDefaultCategories: "baby" gets 0 and "other", the
    * last of the twenty, gets 19.
    */
   public static final List SYSTEM_CATEGORIES = CollectionUtils.listOf(new String[]{"baby", "bakery", "beverages", "breakfast-and-cereal", "condiments-oils-and-salad-dressings", "cooking-and-baking", "dairy", "deli", "frozen-foods", "grains-pasta-and-side-dishes", "health-and-personal-care", "household-and-cleaning", "meat", "pet-supplies", "produce", "seafood", "snacks-cookies-and-candy", "soups-and-canned-goods", "wine-beer-spirits", "other"});
   public static final Set SYSTEM_CATEGORY_SET;
   /**
    * Typed as Object and cast to Map at each use; it maps each system category key to its string
    * resource id.
    */
   public static final Object NAME_RES_IDS;
   /**
    * Built-in display names per system category key, used as the stored name of newly created
    * categories.
    */
   public static final Object DEFAULT_NAMES;

   public static final CategoryCache cache;

   public static final ListCategoryMapper mapper;
   public static final CollectionSettingsHost schema;

   @Override
   public final ModelSchema getSchema() {
      return schema;
   }

   @Override
   public final List getExpectedColumns(int schemaVersion) {
      ArrayList columns = new ArrayList();
      switch (schemaVersion) {
         case -1:
         case 3:
            columns.add(new ColumnDef("categoryGroupId", 0, "TEXT"));
         default:
            return columns;
      }
   }

   @Override
   public final String getTableName() {
      return TABLE_NAME;
   }

   @Override
   public final ContentValues createContentValues(BaseItem item) {
      ListCategoryWrapper category = (ListCategoryWrapper)item;
      // The base class fills the common columns first, and the group id is added on top, so the
      // row carries both.
      ContentValues values = super.createContentValues(category);
      values.put("categoryGroupId", category.getCategoryGroupId());
      return values;
   }

   @Override
   public final ModelAdapter getAdapter() {
      return mapper;
   }

   @Override
   public final BaseItem deserialize(byte[] data) {
      // A parse failure is passed to ErrorReporter and turned into a null result instead of an
      // exception, so callers must handle null.
      try {
         Model.PBListCategory category = Model.PBListCategory.parseFrom(data);
         if (category != null) {
            return new ListCategoryWrapper(category);
         }
         return null;
      } catch (Exception e) {
         ErrorReporter.report(e, null, null, 6);
         return null;
      }
   }

   @Override
   public final void clearCache() {
      // Both per-group maps are emptied together, so neither can outlive a reset of the base
      // cache.
      cache.groupCache.clear();
      cache.categoryCache.clear();
      super.clearCache();
   }

   /**
    * Returns the localized name only for a system category key; user-made or unknown identifiers
    * give null.
    */
   public static String getDisplayName(String categoryIdentifier) {
      Integer resId = (Integer)((Map)NAME_RES_IDS).get(categoryIdentifier);
      if (resId != null) {
         return ResourceStrings.getStringById(resId.intValue());
      }

      return null;
   }

   /**
    * Takes the first category of the sorted cached list; an empty group yields 0.
    */
   public static int getSortIndex(String groupId) {
      ListCategoryWrapper first;
      if ((first = (ListCategoryWrapper)ListUtils.firstOrNull(getCachedCategories(groupId))) != null) {
         return first.getSortIndex();
      }
      return 0;
   }

   public static List getCachedCategories(String groupId) {
      return ListUtils.sortedWith(cache.getCategoriesForGroup(groupId), new SortKeySelector(0));
   }

   /**
    * Returns a map from each category's key to its identifier, in the order the categories were
    * read; a repeated key keeps the last identifier.
    */
   public static Map getCategoriesByGroup(String groupId) {
      Map category;
      if (!Preconditions.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
         // Off the main thread the categories are read from the database and the cache is left untouched.
         ArrayList rows = INSTANCE.queryObjects("categoryGroupId = ?", new String[]{groupId}, false);
         // Capacity is the helper's value for the row count (10 if the size is unknown) but never
         // below 16, so 20 rows give at least 16.
         Map byKey = new LinkedHashMap(Math.max(MapUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(rows, 10)), 16));
         for (Object row : rows) {
            ListCategoryWrapper wrapper = (ListCategoryWrapper)row;
            byKey.put(wrapper.getKey(), wrapper.getIdentifier());
         }

         category = byKey;
      } else {
         // The built map is stored per group and reused on later main-thread calls until
         // clearCache empties categoryCache.
         if ((category = (Map)cache.categoryCache.get(groupId)) == null) {
            Iterable categories = cache.getCategoriesForGroup(groupId);
            Map byKey = new LinkedHashMap(Math.max(MapUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(categories, 10)), 16));
            for (Object item : categories) {
               ListCategoryWrapper wrapper = (ListCategoryWrapper)item;
               byKey.put(wrapper.getKey(), wrapper.getIdentifier());
            }

            category = byKey;
            cache.categoryCache.put(groupId, byKey);
         }
      }

      return category;
   }

   /**
    * Loads the categories for the given keys, sorts them with selector 1 and returns their
    * identifiers in that order.
    */
   public static ArrayList identifiersOf(Set keys) {
      List sorted = ListUtils.sortedWith(INSTANCE.getByIds(ListUtils.toList(keys)), new SortKeySelector(1));
      ArrayList identifiers = new ArrayList();
      for (Object item : sorted) {
         ListCategoryWrapper category = (ListCategoryWrapper)item;
         identifiers.add(category.getIdentifier());
      }

      // An empty-string key is carried through as an empty identifier appended after all sorted
      // ones.
      if (keys.contains("")) {
         identifiers.add("");
      }

      return identifiers;
   }

   /**
    * Builds one unsaved category per system key with ascending sort indices; a new random
    * identifier is drawn each time, so two calls never share ids.
    */
   public static ArrayList createDefaultCategories(String groupId, String listId) {
      ArrayList categories = new ArrayList();
      int sortIndex = 0;

      for (Object entry : SYSTEM_CATEGORIES) {
         String systemCategory = (String)entry;
         Model.PBListCategory.Builder builder = Model.PBListCategory.newBuilder();
         UUID uuid = UUID.randomUUID();
         builder.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
         builder.setCategoryGroupId(groupId);
         builder.setListId(listId);
         builder.setSystemCategory(systemCategory);
         String name = null;
         // "other" takes its name straight from DEFAULT_NAMES, while every other key falls back to
         // the missing_category_name string when its name is absent or empty.
         if (Preconditions.areEqual(systemCategory, "other")) {
            builder.setName((String)((Map)DEFAULT_NAMES).get(systemCategory));
         } else {
            if ((name = (String)((Map)DEFAULT_NAMES).get(systemCategory)) == null) {
               name = "";
            }

            if (name.length() <= 0) {
               name = ResourceStrings.getStringById(R.string.missing_category_name);
            }

            builder.setName(name);
         }

         // The icon is the system key itself, for example "dairy" for the dairy category.
         builder.setIcon(systemCategory);
         builder.setSortIndex(sortIndex);
         Model.PBListCategory category = builder.build();
         categories.add(new ListCategoryWrapper(category));
         ++sortIndex;
      }

      return categories;
   }

   /**
    * Unlike the "other" made by createDefaultCategories, which gets sort index 19, this one always
    * gets 0.
    */
   public static ListCategoryWrapper createOtherCategory(String groupId, String listId) {
      Model.PBListCategory.Builder builder = Model.PBListCategory.newBuilder();
      UUID uuid = UUID.randomUUID();
      builder.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
      builder.setName((String)((Map)DEFAULT_NAMES).get("other"));
      builder.setCategoryGroupId(groupId);
      builder.setListId(listId);
      builder.setSystemCategory("other");
      builder.setIcon("other");
      builder.setSortIndex(0);
      Model.PBListCategory category = builder.build();
      return new ListCategoryWrapper(category);
   }

   static {
      // Order matters: the set and both maps are built from the fixed keys before the cache is
      // created, and mapper and schema are set last.
      SYSTEM_CATEGORY_SET = ListUtils.toSet(SYSTEM_CATEGORIES);
      NAME_RES_IDS = MapUtils.mapOf(new Pair[]{new Pair("baby", R.string.baby), new Pair("bakery", R.string.bakery), new Pair("beverages", R.string.beverages), new Pair("breakfast-and-cereal", R.string.breakfast_and_cereal), new Pair("condiments-oils-and-salad-dressings", R.string.condiments_oils_and_salad_dressings), new Pair("cooking-and-baking", R.string.cooking_and_baking), new Pair("dairy", R.string.dairy), new Pair("deli", R.string.deli), new Pair("frozen-foods", R.string.frozen_foods), new Pair("grains-pasta-and-side-dishes", R.string.grains_pasta_and_side_dishes), new Pair("health-and-personal-care", R.string.health_and_personal_care), new Pair("household-and-cleaning", R.string.household_and_cleaning), new Pair("meat", R.string.meat), new Pair("pet-supplies", R.string.pet_supplies), new Pair("produce", R.string.produce), new Pair("seafood", R.string.seafood), new Pair("snacks-cookies-and-candy", R.string.snacks_cookies_and_candy), new Pair("soups-and-canned-goods", R.string.soups_and_canned_goods), new Pair("wine-beer-spirits", R.string.wine_beer_spirits), new Pair("other", R.string.other)});
      DEFAULT_NAMES = MapUtils.mapOf(new Pair[]{new Pair("baby", "Baby"), new Pair("bakery", "Bakery"), new Pair("beverages", "Beverages"), new Pair("breakfast-and-cereal", "Breakfast & Cereal"), new Pair("condiments-oils-and-salad-dressings", "Condiments & Dressings"), new Pair("cooking-and-baking", "Cooking & Baking"), new Pair("dairy", "Dairy"), new Pair("deli", "Deli"), new Pair("frozen-foods", "Frozen Foods"), new Pair("grains-pasta-and-side-dishes", "Grains, Pasta & Sides"), new Pair("health-and-personal-care", "Health & Personal Care"), new Pair("household-and-cleaning", "Household & Cleaning"), new Pair("meat", "Meat"), new Pair("pet-supplies", "Pet Supplies"), new Pair("produce", "Produce"), new Pair("seafood", "Seafood"), new Pair("snacks-cookies-and-candy", "Snacks"), new Pair("soups-and-canned-goods", "Soups & Canned Goods"), new Pair("wine-beer-spirits", "Wine, Beer & Spirits"), new Pair("other", "Other")});
      CategoryCache holder = new CategoryCache();
      holder.groupCache = new LinkedHashMap();
      holder.categoryCache = new LinkedHashMap();
      // The holder is registered on the event bus before it is published through the cache field.
      EventBusHolder.bus.register(holder);
      cache = holder;
      mapper = ListCategoryMapper.INSTANCE;
      schema = CollectionSettingsHost.INSTANCE;
   }
   /** The categories of a category group, as other callers look them up. */
   public static final GroupIndex categoriesByGroupId = new GroupIndex();
   /**
    * A second name for the same index object.
    */
   public static final GroupIndex groupIndex = categoriesByGroupId;

   /**
    * Both lookups delegate to getCachedCategories and so return the same sorted list for a group.
    */
   public static final class GroupIndex {
      public final List find(String groupId) {
         return getCachedCategories(groupId);
      }

      public final List byGroupId(String groupId) {
         return getCachedCategories(groupId);
      }
   }
}

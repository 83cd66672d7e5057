/*
 * Keeps category groupings in the user_category_groups table, decoding each row from protobuf
 * bytes, and picks the groupings to show on the browse screen. A grouping is shown unless its hide
 * flag is set or its categories' match ids equal the system category list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.search.ErrorReporter;
import app.util2.ModelSchema;
import app.util2.ModelAdapter;
import pcov.proto.Model;

public final class UserCategoryGroupStore extends BaseTable {
   public static final UserCategoryGroupStore INSTANCE = new UserCategoryGroupStore();
   public static final String TABLE_NAME = "user_category_groups";
   public static final ColumnType columnType;
   public static final UserCategoryGroupType schema;

   @Override
   public final ModelSchema getSchema() {
      return schema;
   }

   @Override
   public final ModelAdapter getAdapter() {
      return columnType;
   }

   @Override
   public final String getTableName() {
      return TABLE_NAME;
   }

   @Override
   public final BaseItem deserialize(byte[] bytes) {
      CategoryGroupingItem pbCategoryGrouping = null;
      try {
         Model.PBCategoryGrouping pbCategoryGrouping1 = Model.PBCategoryGrouping.parseFrom(bytes);
         if (pbCategoryGrouping1 != null) {
            pbCategoryGrouping = new CategoryGroupingItem(pbCategoryGrouping1);
         }
      } catch (Exception exception) {
         ErrorReporter.report(exception, null, null, 6);
      }
     return pbCategoryGrouping;
}

   public static ArrayList<CategoryGroupingItem> getVisibleCategoryGroups() {
      List systemCategoryMatchIds = ListCategoryTable.SYSTEM_CATEGORIES;
      // A null selection and null arguments load every grouping in the table.
      ArrayList<CategoryGroupingItem> allGroupings = INSTANCE.queryObjects(null, null, false);
      ArrayList<CategoryGroupingItem> visibleGroups = new ArrayList<CategoryGroupingItem>();

      for (CategoryGroupingItem categoryGrouping : allGroupings) {
         if (!categoryGrouping.pbGrouping.getShouldHideFromBrowseListCategoryGroupsScreen()) {
            ArrayList<UserCategoryItem> categories = categoryGrouping.getCategories();
            ArrayList<String> categoryIds = new ArrayList<>();
            for (UserCategoryItem category : categories) {
               categoryIds.add(category.getCategoryMatchId());
            }
            // Groups that only hold the system categories are not shown
            if (!Objects.equals(systemCategoryMatchIds, categoryIds)) {
               visibleGroups.add(categoryGrouping);
            }
         }
      }

      return visibleGroups;
   }

   static {
      columnType = ColumnType.USER_CATEGORY_GROUPS;
      schema = UserCategoryGroupType.INSTANCE;
   }
}

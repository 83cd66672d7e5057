/*
 * Maps list categorization rules to the list_categorization_rules table: rows are decoded from
 * serialized protobuf bytes and written with lowercased item name, list, category group and
 * category columns. createRule derives a deterministic identifier from the lowercased name,
 * category group and list id, so the same triple in any letter case yields the same rule id;
 * getRulesForList reads back every rule for one list.
 */
package app.core;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.search.ErrorReporter;
import app.util2.HashUtils;
import app.util2.ModelSchema;
import app.util2.ModelAdapter;
import pcov.proto.Model;

public final class ListCategorizationRuleStore extends BaseTable {
   public static final ListCategorizationRuleStore INSTANCE = new ListCategorizationRuleStore();
   public static final String TABLE_NAME = "list_categorization_rules";
   public static final ColumnType columnType;
   public static final FallbackColumnType schema;

   @Override
   public final ModelSchema getSchema() {
      return schema;
   }

   @Override
   public final BaseItem deserialize(byte[] bytes) {
      CategorizationRuleItem pbListCategorizationRule = null;
      try {
         Model.PBListCategorizationRule pbListCategorizationRule1 = Model.PBListCategorizationRule.parseFrom(bytes);
         if (pbListCategorizationRule1 != null) {
            pbListCategorizationRule = new CategorizationRuleItem(pbListCategorizationRule1);
         }
      } catch (Exception exception) {
         ErrorReporter.report(exception, null, null, 6);
      }
      return pbListCategorizationRule;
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
      if (version == -1 || version == 3) {
         columns.add(new ColumnDef("itemName", 0, "TEXT"));
         columns.add(new ColumnDef("listId", 0, "TEXT"));
         columns.add(new ColumnDef("categoryGroupId", 0, "TEXT"));
         columns.add(new ColumnDef("categoryId", 0, "TEXT"));
      }
      return columns;
   }

   public final ArrayList getRulesForList(String listId) {
      return this.queryObjects("listId == ?", new String[]{listId}, false);
   }

   public static String buildRuleId(String itemName, String categoryGroupId, String listId) {
      // Concatenates the lowercased name with the group and list ids and hashes that with a fixed
      // salt; "Milk", "g1", "l1" hashes "milkg1l1", the same input as "MILK".
      String ruleId = HashUtils.nameUuid((itemName.toLowerCase(Locale.getDefault())) + categoryGroupId + listId, "RULE_ID_SALT_PLACEHOLDER");

      return ruleId;
   }


   public static CategorizationRuleItem createRule(String itemName, String categoryGroupId, String listId) {
      String id = buildRuleId(itemName, categoryGroupId, listId);
      Model.PBListCategorizationRule.Builder itemBuilder = Model.PBListCategorizationRule.newBuilder();
      itemBuilder.setIdentifier(id);
      // Lowercasing with the same default locale as buildRuleId and createContentValues keeps the
      // stored name and the id in step.
      String lowerItemName = itemName.toLowerCase(Locale.getDefault());
      itemBuilder.setItemName(lowerItemName);
      itemBuilder.setCategoryGroupId(categoryGroupId);
      itemBuilder.setListId(listId);
      Model.PBListCategorizationRule pbRule = itemBuilder.build();

      return new CategorizationRuleItem(pbRule);
   }

   @Override
   public final ContentValues createContentValues(BaseItem item) {
      CategorizationRuleItem listCategorizationRule = (CategorizationRuleItem) item;
      ContentValues values = super.createContentValues(listCategorizationRule);
      Model.PBListCategorizationRule builder = listCategorizationRule.rule;

      String itemName = builder.getItemName();
      Locale locale = Locale.getDefault();
      // The name is lowercased again here, so the itemName column is lowercase even for a rule
      // built with a mixed-case name.
      String lowerCase = itemName.toLowerCase(locale);
      values.put("itemName", lowerCase);

      String columnValue = builder.getListId();
      values.put("listId", columnValue);

      columnValue = builder.getCategoryGroupId();
      values.put("categoryGroupId", columnValue);

      // createRule never sets categoryId, so rules made there store the protobuf default for this
      // field.
      columnValue = builder.getCategoryId();
      values.put("categoryId", columnValue);

      return values;
   }

   static {
      columnType = ColumnType.LIST_CATEGORIZATION_RULES;
      schema = FallbackColumnType.INSTANCE;
   }
}

/*
 * Describes the meal-plan templates table for BaseTable: its name, schema object and adapter, and
 * how a stored row's bytes become a MealPlanTemplate.
 */
package app.core;

import app.util2.ModelAdapter;
import app.util2.ModelSchema;
import app.search.ErrorReporter;
import pcov.proto.Model;

public final class MealPlanTemplatesSyncable extends BaseTable {

    public static final MealPlanTemplatesSyncable INSTANCE = new MealPlanTemplatesSyncable();

    public static final String calendarTemplatesKey = "meal_planning_calendar_templates";

    public static final ColumnType SYNC_ORDER;

    public static final MealPlanTemplatesSupport TEMPLATE_SUPPORT;

    static {
        SYNC_ORDER = ColumnType.COLUMN_TYPE_D;
        TEMPLATE_SUPPORT = MealPlanTemplatesSupport.INSTANCE;
    }

    @Override
    public final ModelSchema getSchema() {
        return TEMPLATE_SUPPORT;
    }

    @Override
    public final ModelAdapter getAdapter() {
        return SYNC_ORDER;
    }

    @Override
    public final String getTableName() {
        return calendarTemplatesKey;
    }

    @Override
    public final BaseItem deserialize(byte[] bytearray) {
        // Bytes that fail to parse are reported through ErrorReporter and yield null, so one bad
        // row gives a null item rather than an exception.
        try {
            Model.PBMealPlanTemplate template = Model.PBMealPlanTemplate.parseFrom(bytearray);
            if (template != null) {
                return new MealPlanTemplate(template);
            }
            return null;
        } catch (Exception exception) {
            ErrorReporter.report(exception, null, null, 6);
            return null;
        }
    }

    public final MealPlanTemplate getTemplateById(String id) {
        return (MealPlanTemplate) getById(id);
    }
}

/*
 * Describes the single table that stores meal plan template groups: its name, the Api value that
 * serves as its adapter, the TemplateGroupValueFormat schema, and how stored bytes become
 * MealPlanTemplateGroupEntry objects. INSTANCE, instance and table all name the same object. The
 * groups id is derived from the user's calendar id, so it differs from one calendar to another.
 */
package app.core;

import app.search.ErrorReporter;
import pcov.proto.Model;
import app.util2.HashUtils;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;

public final class MealPlanTemplateGroups extends BaseTable {
    public static final MealPlanTemplateGroups INSTANCE = new MealPlanTemplateGroups();
    // The same table under the names other callers use.
    public static final MealPlanTemplateGroups instance = INSTANCE;
    public static final MealPlanTemplateGroups table = INSTANCE;
    public static final String groupsKey = "meal_planning_calendar_template_groups";
    public static final Api keyFormat;
    public static final TemplateGroupValueFormat valueFormat;

    static {
        keyFormat = Api.MEAL_PLAN_TEMPLATE_GROUPS;
        valueFormat = TemplateGroupValueFormat.INSTANCE;
    }

    // Hashes the calendar id together with a fixed namespace value.
    public static String getGroupsId() {
        return HashUtils.nameUuid(UserDefaults.getCalendarId(), "3da9450f605a455ca3aadaf230998b4d");
    }

    @Override
    public final ModelSchema getSchema() {
        return valueFormat;
    }

    @Override
    public final ModelAdapter getAdapter() {
        return keyFormat;
    }

    @Override
    public final String getTableName() {
        return groupsKey;
    }

    /**
     * Bytes that fail to parse are reported through ErrorReporter and give null instead of an
     * exception, so callers must expect a null entry.
     */
    @Override
    public final BaseItem deserialize(byte[] bArr) {
        try {
            Model.PBMealPlanTemplateGroup groupProto = Model.PBMealPlanTemplateGroup.parseFrom(bArr);
            if (groupProto != null) {
                return new MealPlanTemplateGroupEntry(groupProto);
            }
            return null;
        } catch (Exception e) {
            ErrorReporter.report(e, null, null, 6);
            return null;
        }
    }
    /** The id of the root template group (the user's calendar's groups id). */
    public static String rootTemplateGroupId() {
        return getGroupsId();
    }
}

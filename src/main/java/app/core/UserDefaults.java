/*
 * Provides one preference store, named user_defaults, reachable through four aliases for the same
 * instance, with typed readers for meal-plan settings. Stored values are PBValue bytes that
 * parseValue turns into RecipeDataItem objects, and each reader fetches them by string key.
 * getMealPlanDate, getSelectedTab and getNotesSortOrder fall back to defaults when a key is
 * absent. getMealPlanDate also writes a fresh timestamp whenever it reuses the stored date.
 */
package app.core;

import app.util.SortOrderResolver;
import app.list.display.MealPlanEventSortOrder;
import app.list.display.MealPlanTab;
import app.core.ColumnType;
import app.core.ColumnTypeSet;
import app.search.CalendarUtils;
import app.search.ErrorReporter;
import java.util.Date;
import pcov.proto.Model;

public final class UserDefaults extends PreferenceStore {
    public static final UserDefaults INSTANCE = new UserDefaults();
    // The same store, as other callers name it.
    public static final UserDefaults shared = INSTANCE;
    public static final UserDefaults preferences = INSTANCE;
    public static final UserDefaults preferenceStore = INSTANCE;

    /**
     * Brings the settings read here in line with the store: every write already goes straight to
     * the table, so the rows kept in memory are dropped and later reads come from the table.
     */
    public static void synchronize() {
        INSTANCE.clearCache();
    }

    public static String getCalendarId() {
        String calendarId = INSTANCE.getString("ALMealPlanCalendarID");
        return calendarId;
    }

    public static Date getMealPlanDate() {
        // Reuse the stored date if it was last used within the past 8 hours.
        UserDefaults userDefaults = INSTANCE;
        String key = "ALMealPlanDateKey";
        RecipeSettingsItem dateItem = (RecipeSettingsItem) userDefaults.getValue(key);
        // The date is stored as a double count of seconds and scaled to milliseconds; a missing
        // entry gives 0, which turns reuse off.
        long dateTime = (long) (dateItem == null ? 0.0 : ((RecipeDataItem) dateItem).value.getDoubleValue() * 1000);
        String timestampKey = "ALMealPlanDateTimestampKey";
        RecipeSettingsItem timestampItem = (RecipeSettingsItem) userDefaults.getValue(timestampKey);
        // A missing timestamp gives 0, so now minus 0 exceeds the window and today is returned.
        long timestamp = (long) (timestampItem != null ? ((RecipeDataItem) timestampItem).value.getDoubleValue() * 1000 : 0.0);
        // Reusing the date rewrites the timestamp as now, so the window restarts on each read. A
        // date last read 7 hours ago is returned and then stays valid for another 8 hours.
        if (dateTime != 0L && System.currentTimeMillis() - timestamp <= 28800000) {
            userDefaults.putTimeMillis("ALMealPlanDateTimestampKey", System.currentTimeMillis());
            return new Date(dateTime);
        }
        // Return today's date.
        return CalendarUtils.today();
    }

    public final MealPlanTab getSelectedTab() {

        String key = "ALMealPlanSelectedTabKey";
        RecipeSettingsItem tabItem = (RecipeDataItem) getValue(key);
        if (tabItem != null) {
            int id = tabItem.getIntValue();
            // An id with no matching tab falls back to the calendar tab, just as a missing entry
            // does.
            MealPlanTab valueById = (MealPlanTab) MealPlanTab.valuesById.get(id);
            if (valueById != null) {
                return valueById;
            }
            return MealPlanTab.Calendar;
        }
        // Return the default tab.
        return MealPlanTab.Calendar;
    }

    public final MealPlanEventSortOrder getNotesSortOrder() {

        String key = "ALMealPlanNotesSortOrderKey";
        RecipeSettingsItem sortOrderItem = (RecipeDataItem) getValue(key);
        if (sortOrderItem != null) {
            int index = sortOrderItem.getIntValue();
            // A stored index goes to SortOrderResolver.fromInt as is; only a missing entry yields
            // the frequency-descending default.
            return SortOrderResolver.fromInt(index);
        }
        return MealPlanEventSortOrder.MealPlanEventSortOrderByFrequencyDescending;
    }

    @Override
    public final ColumnTypeSet keyType() {
        return keyType;
    }

    @Override
    public final ColumnType valueType() {
        return valueType;
    }

    @Override
    public final String storeName() {
        return PREFS_NAME;
    }

    @Override
    public final BaseItem parseValue(byte[] data) {
        // A parse failure is reported through ErrorReporter and yields null instead of being
        // thrown on; a null parse result also yields null.
        try {
            Model.PBValue parsed = Model.PBValue.parseFrom(data);
            if (parsed != null) {
                return new RecipeDataItem(parsed);
            }
            return null;
        }
        catch (Exception e) {
            ErrorReporter.report(e, null, null, 6);
            return null;
        }
    }

    public static final String PREFS_NAME;
    public static final ColumnType valueType;
    public static final ColumnTypeSet keyType;

    static {
        PREFS_NAME = "user_defaults";
        valueType = ColumnType.COLUMN_TYPE_M;
        keyType = ColumnTypeSet.VARIANT_E;
    }

}

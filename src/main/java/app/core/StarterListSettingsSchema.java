/*
 * Maps starter list settings to the "starter_list_settings" table, turning stored PBListSettings
 * blobs into ListSettingsRow items. The static block creates the settings cache and registers it
 * on the shared event bus before exposing it through getCache. The adapter and schema are fixed
 * shared instances.
 */
package app.core;

import app.events.EventBusHolder;
import app.search.ErrorReporter;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;
import pcov.proto.Model;

public final class StarterListSettingsSchema extends TableMapper {
    public static final StarterListSettingsSchema INSTANCE = new StarterListSettingsSchema();
    public static final String STORAGE_KEY = "starter_list_settings";
    public static final ListSettingsInvalidator settingsStore;
    public static final MealPlanCalendarSupport settingsFactory;
    public static final PlaceholderType settingsDecoder;

    @Override
    public final ModelSchema getSchema() {
        return settingsDecoder;
    }

    @Override
    public final ModelAdapter getAdapter() {
        return settingsFactory;
    }

    @Override
    public final String getTableName() {
        return STORAGE_KEY;
    }

    @Override
    public final BaseItem deserialize(byte[] blob) {
        try {
            Model.PBListSettings l;
            // A blob that fails to parse is reported and yields null, so callers must handle a
            // missing row.
            l = Model.PBListSettings.parseFrom(blob);
            return l == null ? null : new ListSettingsRow(l);
        } catch (Exception e) {
            ErrorReporter.report(e, null, null, 6);
            return null;
        }
    }

    @Override
    public final BaseTableCache getCache() {
        return settingsStore;
    }

    static {
        ListSettingsInvalidator listSettingsCache = new ListSettingsInvalidator();
        // Registering on the bus lets the cache receive the events posted there; getCache then
        // returns this same object.
        EventBusHolder.bus.register(listSettingsCache);
        settingsStore = listSettingsCache;
        settingsFactory = MealPlanCalendarSupport.INSTANCE;
        settingsDecoder = PlaceholderType.INSTANCE;
    }
}

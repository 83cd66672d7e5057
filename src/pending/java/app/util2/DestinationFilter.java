/*
 * Base for analytics destinations that forward events, with a static check that decides from
 * settings whether a named integration is enabled.
 */
package app.util2;

import integrations.IntegrationUtils;
import analytics.Payload;
import analytics.ResultCallback;
import analytics.Settings;

// Класс назначения аналитических событий
public abstract class DestinationFilter {
    public abstract void forward(String key, Payload event, ResultCallback callback);

    /**
     * Settings that IntegrationUtils.isNullOrEmpty flags, or the one fixed key compared below,
     * count as enabled. Otherwise the key's own value wins, then an "All" value, then true. For
     * example, settings {All=false} with key "X" give false.
     */
    public static boolean isIntegrationEnabled(Settings settings, String key) {
        boolean result;
        if (!IntegrationUtils.isNullOrEmpty(settings) && !"Segment.io".equals(key)) {
            if (settings.values.containsKey(key)) {
                result = settings.getBoolean(key);
            } else {
                result = settings.values.containsKey("All") ? settings.getBoolean("All") : true;
            }
        } else {
            result = true;
        }
        return result;
    }
}

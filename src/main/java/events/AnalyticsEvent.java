package events;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The properties of one analytics event, in the order they were added. Every setter takes the
 * value first and the key second, as the callers pass them; a later value replaces an earlier one
 * under the same key.
 */
public final class AnalyticsEvent {
    public final LinkedHashMap<String, Object> properties = new LinkedHashMap<>();

    public AnalyticsEvent put(Object value, String key) {
        properties.put(key, value);
        return this;
    }

    public AnalyticsEvent addProperty(Object value, String key) {
        return put(value, key);
    }

    public AnalyticsEvent putValue(Object value, String key) {
        return put(value, key);
    }

    /** A yes/no property, kept as its text ("yes" or "no"). */
    public AnalyticsEvent addFlag(String value, String key) {
        return put(value, key);
    }

    public Object get(String key) {
        return properties.get(key);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                // A key that JSON refuses (null) is left out.
            }
        }
        return json;
    }
}

// Stand-in for Crashlytics' on-disk key/rollout store: keeps what it is given in memory; not reached by the app's jobs.
package persistence;

import java.util.HashMap;
import java.util.Map;

public class RolloutStateStore {
    public final Map<String, Object> written = new HashMap<>();

    public void writeValue(String key, String value) {
        written.put(key, value);
    }

    public void writeMap(String key, Map values, boolean internal) {
        written.put(key, new HashMap<>(values));
    }
}

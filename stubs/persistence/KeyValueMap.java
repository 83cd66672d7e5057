// Stand-in for Crashlytics' custom keys map; not reached by the app's jobs.
package persistence;

import java.util.HashMap;
import java.util.Map;

public class KeyValueMap {
    public final Map<String, String> values = new HashMap<>();
}

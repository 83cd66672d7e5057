package events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The traits the delivery analytics service keeps for this device's user: an anonymousId made
 * once (a random UUID) and any trait set since.
 */
public final class UserTraits {
    private final Map<String, String> values = new HashMap<>();

    public UserTraits() {
        this.values.put("anonymousId", UUID.randomUUID().toString());
    }

    public synchronized String getValue(String key) {
        return this.values.get(key);
    }

    public synchronized void putValue(String key, String value) {
        this.values.put(key, value);
    }
}

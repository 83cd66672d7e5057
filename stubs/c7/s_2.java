// Stands for ML Kit's lazily filled instance map (shortened name; ML Kit is not served): j gives the one instance made for each key.
package c7;

import java.util.HashMap;
import java.util.Map;

public class s_2 {
    public final int kind;
    private final Map<Object, Object> instances = new HashMap<>();

    public s_2(int kind) {
        this.kind = kind;
    }

    /** get: the instance for the key, made on first use. */
    public synchronized Object j(Object key) {
        Object instance = instances.get(key);
        if (instance == null) {
            instance = kind == 2 ? new e7.ja_2() : new Object();
            instances.put(key, instance);
        }
        return instance;
    }
}

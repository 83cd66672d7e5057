// Stands for ML Kit's MlKitContext (shortened name; ML Kit is not served): c() is the context, a(type) its component of that type.
package ac;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static g_2 c() {
        return INSTANCE;
    }

    /** get: the one component of the type (the barcode scanner factory is the only one here). */
    public synchronized Object a(Class<?> type) {
        Object component = components.get(type);
        if (component == null && type == gc.b_2.class) {
            component = new gc.b_2(this);
            components.put(type, component);
        }
        return component;
    }
}

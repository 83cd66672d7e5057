/*
 * Holds a raw map from Class keys to Provider values, with its starting size picked by a
 * constructor code, and fills it through register.
 */
package app.registry;

import providers.Provider;

import java.util.HashMap;
import java.util.Set;

public final class BindingRegistry {
    public final HashMap bindings;

    public BindingRegistry(int kind) {
        // Kind 2 and any unlisted kind start the map with capacity 3, while kinds 3 and 4 use
        // HashMap's default capacity.
        switch (kind) {
            case 2:
                bindings = new HashMap<>(3);
                return;
            case 3:
                bindings = new HashMap<>();
                return;
            case 4:
                bindings = new HashMap<>();
                new HashMap<>();
                return;
            default:
                bindings = new HashMap<>(3);
                return;
        }
    }

    // Регистрация без проверок типов
    public void register(Class key, Provider value) {
        bindings.put(key, value);
    }
}

package app.registry;

import java.util.HashMap;
import java.util.Set;

/**
 * The library constructor that the decompiler merged into app.registry.BindingRegistry, moved
 * unchanged: a component registry filled from its holders' sources (the key class is the
 * library's). Not served, so it stays out.
 */
public final class LibraryBindingRegistry {
    public final HashMap bindings;

    public LibraryBindingRegistry(Set holders) {
        bindings = new HashMap<>();
        // Every holder is stored under the same key, so only the last source iterated stays in the
        // map.
        for (SourceHolder holder : (Set<SourceHolder>) holders) {
            bindings.put(SourceKey.class, holder.source);
        }
    }

}

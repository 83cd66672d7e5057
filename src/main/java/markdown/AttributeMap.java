/*
 * Wraps a map of prop keys to values, either the caller's own map or a read-only snapshot of a
 * BindingRegistry's bindings.
 */
package markdown;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.registry.BindingRegistry;

/**
 * A mapping of prop keys to values.
 */
public final class AttributeMap {

    public final Map<Object, Object> attributes;

    public AttributeMap(Map<Object, Object> attributes) {
        this.attributes = attributes;
    }

    public AttributeMap(BindingRegistry props) {
        // Copying first means later changes to the registry do not show here.
        this.attributes = Collections.unmodifiableMap(new HashMap<>(props.bindings));
    }



}

/*
 * Name-based key for reading and writing entries in a BindingRegistry's bindings map. Equality and
 * hashing use only the name, so two PropKey instances with the same name address the same entry.
 */
package markdown;

import java.util.HashMap;

import app.registry.BindingRegistry;

public final class PropKey {

    public final String name;

    public PropKey(String name) {
        this.name = name;
    }

    public final Object get(BindingRegistry props) {
        Object v = props.bindings.get(this);
        // An absent key returns null after its name is passed to a_2.k.
        if (v == null) {
            com.google.protobuf.a_2.k(name);
            return null;
        }
        return v;
    }

    public final void set(
            BindingRegistry props,
            Object v) {
        final HashMap bindings = props.bindings;
        // Setting null removes the entry, so no null is ever stored, and get treats removed and
        // never-set keys alike.
        if (v == null) {
            bindings.remove(this);
        } else {
            bindings.put(this, v);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final PropKey propKey = (PropKey) o;
        return name.equals(propKey.name);
    }

    @Override
    public final int hashCode() {
        return name.hashCode();
    }

    @Override
    public final String toString() {
        return "Prop{"
                + "name='" + name + '\''
                + '}';
    }
}

package reflect;

import java.lang.reflect.Type;

/**
 * A generic type to read JSON as.
 */
public final class TypeReference<T> {
    public final Type type;

    public TypeReference(Type type) {
        this.type = type;
    }
}

package typetokens;

import java.lang.reflect.Type;

/** The type JsonParser reads JSON into (Gson's TypeToken under its scrambled name). */
public final class TypeRef<T> {
    public final Type type;

    public TypeRef(Class<T> type) {
        this.type = type;
    }
}

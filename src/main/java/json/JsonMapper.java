package json;

import com.google.gson.Gson;

import reflect.TypeReference;

/**
 * The JSON converter that the timer store uses for its list of saved timers; hands on to Gson.
 */
public final class JsonMapper {
    private final Gson gson = new Gson();

    public final Object fromJson(String json, TypeReference type) {
        return gson.fromJson(json, type.type);
    }

    public final String toJson(Object value) {
        return gson.toJson(value);
    }
}

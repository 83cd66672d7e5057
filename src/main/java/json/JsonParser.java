package json;

import com.google.gson.Gson;

import typetokens.TypeRef;

/** Reads JSON into objects (the scrambled name of Gson as the plain grocery screen uses it): hands on to Gson. */
public final class JsonParser {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, TypeRef<T> type) {
        return this.gson.fromJson(json, type.type);
    }
}

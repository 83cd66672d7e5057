package app.serialization;

import com.google.gson.Gson;

/**
 * Writes a retailer's delivery option as the JSON that the grocery shopping screen reads back
 * (its "partnerDetails" extra); hands on to Gson.
 */
public final class OptionSerializer {
    private final Gson gson = new Gson();

    public final String serialize(Object option) {
        return gson.toJson(option);
    }
}

/*
 * Holds one JSON object in a final field set at construction.
 */
package app.core;

import org.json.JSONObject;

public final class JsonHolder
{
    public final JSONObject json;

    public JsonHolder(JSONObject jsonobject)
    {
        json = jsonobject;
    }
}

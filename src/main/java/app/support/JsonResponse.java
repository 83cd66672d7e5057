/*
 * Wraps one parsed JSON value (a JSONObject, a JSONArray or nothing) and reads from it without
 * throwing, so a miss gives null, 0, false or an empty list. Single-key readers look straight into
 * the object. getText, getJson, getResponse and getValue instead go through resolvePath, which
 * walks a dot-separated path. Several public methods just forward to others, and parcelling writes
 * only the text from toString.
 */
package app.support;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.InputValidator;

import java.util.ArrayList;
import java.util.Locale;

import client.ParcelableCreator;

import app.grocery.ui.GroceryHelpers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponse implements Parcelable {

    public static final Parcelable.Creator<JsonResponse> CREATOR = new ParcelableCreator(24);
    /**
     * Stays null after the int constructor, or after text that InputValidator rejects or that
     * fails to parse; readers check its type first, so null leads to their defaults.
     */
    public Object data;

    public JsonResponse(JSONObject jSONObject) { this.data = jSONObject; }
    public JsonResponse(JSONArray jSONArray) { this.data = jSONArray; }
    public JsonResponse() { this.data = new JSONObject(); }

    public JsonResponse(String str) {
        try {
            if (InputValidator.isValid(str)) {
                // Only the very first character picks the type: "[1,2]" becomes a JSONArray, but "
                // [1]" goes to JSONObject, fails to parse and leaves data null.
                if (str.charAt(0) == '[') {
                    this.data = new JSONArray(str);
                } else {
                    this.data = new JSONObject(str);
                }
            }
        } catch (JSONException e) { e.printStackTrace(); }
    }

    /** The JSON text as an object or array (the String constructor under the vendor API's name). */
    public static JsonResponse parse(String str) {
        return new JsonResponse(str);
    }

    /**
     * Takes object text only; array text fails JSONObject parsing and, like rejected input, gives
     * null rather than an empty wrapper.
     */
    public static JsonResponse fromJsonString(String str) {
        if (InputValidator.isValid(str)) {
            try { return new JsonResponse(new JSONObject(str)); }
            catch (JSONException e) { e.printStackTrace(); return null; }
        }
        return null;
    }

    public static JsonResponse fromEscapedString(String str) {
        if (InputValidator.isValid(str)) {
            // The regex matches a single backslash, so every backslash is removed: {\"a\":1}
            // becomes {"a":1}.
            String replace = str.replaceAll("\\\\", "");
            String sb = (replace.charAt(0) == '\"' && replace.charAt(replace.length() - 1) == '\"') ? GroceryHelpers.substringTrimmed(1, replace, 1) : replace;
            return fromJsonString(sb);
        }
        return null;
    }

    /**
     * For array data the key is ignored and the whole array's JSON text comes back; a missing key,
     * null data or a JSONException gives null.
     */
    public final String getString(String str) {
        try {
            Object obj = this.data;
            if (obj instanceof JSONObject) {
                JSONObject jSONObject = (JSONObject) obj;
                if (jSONObject.has(str)) { return jSONObject.getString(str); }
            } else if (obj instanceof JSONArray) { return toString(); }
        } catch (JSONException e) { }
        return null;
    }

    /**
     * Takes the array under the key, or the data itself when it is an array, and wraps each
     * element. Objects are wrapped as they are, while strings, Integers and Longs become a one-key
     * object under the given key. Other elements, such as doubles, booleans, nested arrays and
     * JSON nulls, are skipped. Key "ids" over [7,"x",{"a":1}] gives {"ids":7}, {"ids":"x"} and
     * {"a":1}.
     */
    public final ArrayList getObjectList(String str) {
        JSONArray jSONArray;
        ArrayList arrayList = new ArrayList<>();
        Object obj = this.data;
        if (obj != null) {
            try {
                if (obj instanceof JSONObject) {
                    // A missing key gives an empty list. A value that isn't an array makes
                    // getJSONArray throw before the loop, and the catch returns the still-empty
                    // list.
                    jSONArray = ((JSONObject) obj).has(str) ? ((JSONObject) obj).getJSONArray(str) : null;
                } else {
                    jSONArray = obj instanceof JSONArray ? (JSONArray) obj : null;
                }
                if (jSONArray != null) {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject optJSONObject = jSONArray.optJSONObject(i);
                        if (optJSONObject != null) {
                            arrayList.add(new JsonResponse(optJSONObject));
                        } else {
                            Object obj2 = jSONArray.opt(i);
                            if (obj2 instanceof String) {
                                // The built text uses = as the separator, which org.json's parser
                                // accepts in place of a colon.
                                arrayList.add(new JsonResponse(String.format(Locale.US, "{\"%s\"=\"%s\"}", str, obj2)));
                            } else if (obj2 instanceof Integer) {
                                Locale locale = Locale.US;
                                arrayList.add(new JsonResponse("{\"" + str + "\"=" + ((Integer) obj2) + "}"));
                            } else if (obj2 instanceof Long) {
                                Locale locale2 = Locale.US;
                                arrayList.add(new JsonResponse("{\"" + str + "\"=" + ((Long) obj2) + "}"));
                            }
                        }
                    }
                }
            } catch (JSONException e) { e.printStackTrace(); }
        }
        return arrayList;
    }

    /**
     * false also covers a missing key, array or null data, or a value that can't be read as a
     * boolean; has() tells these apart from a stored false.
     */
    public final boolean getBoolean(String str) {
        try {
            Object obj = this.data;
            if (obj instanceof JSONObject) {
                JSONObject jSONObject = (JSONObject) obj;
                if (jSONObject.has(str)) { return jSONObject.getBoolean(str); }
            }
        } catch (JSONException e) { }
        return false;
    }

    public final int getInt(String str) {
        try {
            Object obj = this.data;
            if (obj instanceof JSONObject) {
                if (((JSONObject) obj).has(str)) { return ((JSONObject) obj).getInt(str); }
            }
        } catch (JSONException e) { }
        return 0;
    }

    /** The number under the key; 0 for a missing key, non-JSONObject data or a value that is no number. */
    public final double getDouble(String str) {
        try {
            Object obj = this.data;
            if (obj instanceof JSONObject) {
                if (((JSONObject) obj).has(str)) { return ((JSONObject) obj).getDouble(str); }
            }
        } catch (JSONException e) { }
        return 0.0;
    }

    @Override
    public final int describeContents() { return 0; }

    public final JsonResponse getJson(String str) {
        Object resolvePath = resolvePath(str);
        if (resolvePath instanceof JSONObject) { return new JsonResponse((JSONObject) resolvePath); }
        if (resolvePath instanceof JSONArray) { return new JsonResponse((JSONArray) resolvePath); }
        return null;
    }

    /**
     * Looks up one key, not a path. An object value is wrapped; any other value goes through
     * optJSONArray, so {"a":"x"} with key "a" returns a wrapper with null data rather than null.
     * Only a missing key or non-object data returns null.
     */
    public final JsonResponse getObject(String str) {
        JSONObject jSONObject;
        Object obj = this.data;
        if ((obj instanceof JSONObject) && (jSONObject = (JSONObject) obj) != null && jSONObject.has(str)) {
            JSONObject optJSONObject = jSONObject.optJSONObject(str);
            return optJSONObject != null ? new JsonResponse(optJSONObject) : new JsonResponse(jSONObject.optJSONArray(str));
        }
        return null;
    }

    /**
     * String.valueOf renders the resolved value: a string as itself, 3 as "3", and an object or
     * array as its JSON text.
     */
    public final String getText(String str) {
        Object resolvePath = resolvePath(str);
        if (resolvePath == null) { return null; }
        return String.valueOf(resolvePath);
    }

    /**
     * Splits on literal dots and steps through nested objects. A non-object before the last
     * segment, a missing key or a JSON null ends the walk with null, and arrays can't be indexed.
     * For {"a":{"b":5}}, "a.b" gives 5 and "a.b.c" gives null. split drops trailing empty
     * segments, so "a." resolves like "a". Array data gives null for every path.
     */
    public final Object resolvePath(String str) {
        Object obj = this.data;
        if ((obj instanceof JSONObject) && InputValidator.isValid(str)) {
            for (String str2 : str.split("\\.")) {
                if (!(obj instanceof JSONObject)) { return null; }
                JSONObject jSONObject = (JSONObject) obj;
                if (!jSONObject.has(str2)) { return null; }
                obj = jSONObject.opt(str2);
                if (obj == null || obj == JSONObject.NULL) { return null; }
            }
            return obj;
        }
        return null;
    }

    /** The text at a dot-separated path (getText under the name the vendor API uses). */
    public final String getPath(String str) {
        return getText(str);
    }

    /** The value at a dot-separated path (a JSONObject, JSONArray, String, number or boolean), or null. */
    public final Object getValue(String str) {
        return resolvePath(str);
    }

    /** The list under the key (getObjectList under the name the vendor API uses). */
    public final ArrayList getList(String str) {
        return getObjectList(str);
    }

    /** The object or array at a dot-separated path, or null when the path holds neither. */
    public final JsonResponse getResponse(String str) {
        Object value = resolvePath(str);
        if (value instanceof JSONObject) { return new JsonResponse((JSONObject) value); }
        if (value instanceof JSONArray) { return new JsonResponse((JSONArray) value); }
        return null;
    }

    /** Whether the object holds the key (has2 under the name most callers use). */
    public final boolean has(String str) {
        return has2(str);
    }

    /**
     * A key mapped to JSON null still counts as present here; hasValue excludes it.
     */
    public final boolean has2(String str) {
        Object obj = this.data;
        if (obj instanceof JSONObject) { return ((JSONObject) obj).has(str); }
        return false;
    }

    /**
     * get() throws for a missing key before has() is reached, and the catch turns that into false.
     * A JSON null gives false because its text equals "null" ignoring case, and so does a string
     * such as "NULL".
     */
    public final boolean hasValue(String str) {
        try {
            Object obj = this.data;
            if (obj instanceof JSONObject) {
                JSONObject jSONObject = (JSONObject) obj;
                Object obj2 = jSONObject.get(str);
                if (jSONObject.has(str) && !obj2.toString().equalsIgnoreCase("null")) { return true; }
            }
        } catch (JSONException e) { }
        return false;
    }

    @Override
    public final String toString() {
        Object obj = this.data;
        if (obj instanceof JSONObject) { return obj.toString(); }
        if (obj instanceof JSONArray) { return ((JSONArray) obj).toString(); }
        return "";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) { parcel.writeString(toString()); }

    /**
     * Leaves data null, so every reader returns its default and toString returns an empty string.
     */
    public JsonResponse(int i) { }

    /** The object under the key (getObject under the name the printing screen uses). */
    public final JsonResponse getChild(String str) {
        return getObject(str);
    }
}

/*
 * Turns one icon JSON object into an IconSetEntry by reading the name, optional tint, keywords and
 * nested variations. Each variation is parsed by this same method, so the whole variation tree is
 * built depth first.
 */
package app.icons;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pcov.proto.Model;

public abstract class IconSetJsonParser {
    public static IconSetEntry parseIcon(JSONObject jSONObject) throws JSONException {
        List emptyList;
        // A missing name becomes an empty string. A missing or empty tint is left unset on the
        // built icon rather than stored as empty.
        String optString = jSONObject.optString("icon_name", "");
        String optString2 = jSONObject.optString("tint_hex_color", "");
        JSONArray optJSONArray = jSONObject.optJSONArray("keywords");
        int i = 0;
        if (optJSONArray == null || optJSONArray.length() <= 0) {
            // An absent or empty array yields the shared empty list instead of a new one.
            emptyList = EmptyList.INSTANCE;
        } else {
            emptyList = new ArrayList(optJSONArray.length());
            int length = optJSONArray.length();
            for (int i2 = 0; i2 < length; i2++) {
                String string = optJSONArray.getString(i2);
                // Keywords are stored without apostrophes
                Pattern compile = Pattern.compile("['\u2019]");
                // Both the ASCII apostrophe and the right single quote are removed, so "chef’s"
                // and "chef's" both become "chefs".
                String replaceAll = compile.matcher(string).replaceAll("");
                emptyList.add(replaceAll);
            }
        }
        List list = emptyList;
        List emptyList2 = EmptyList.INSTANCE;
        JSONArray optJSONArray2 = jSONObject.optJSONArray("icon_variations");
        if (optJSONArray2 != null && optJSONArray2.length() > 0) {
            emptyList2 = new ArrayList(optJSONArray2.length());
            int length2 = optJSONArray2.length();
            while (i < length2) {
                // getJSONObject throws JSONException when an element is not an object, which
                // aborts the whole parse.
                JSONObject jSONObject2 = optJSONArray2.getJSONObject(i);
                emptyList2.add(parseIcon(jSONObject2));
                i++;
            }
        }
        Model.PBIcon.Builder newBuilder = Model.PBIcon.newBuilder();
        newBuilder.setIconName(optString);
        if (optString2.length() > 0) {
            newBuilder.setTintHexColor(optString2);
        }
        GeneratedMessageLite build = newBuilder.build();
        return new IconSetEntry((Model.PBIcon) build, list, emptyList2);
    }
}

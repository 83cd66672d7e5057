/*
 * Builds icon sets and holds shared icon data. It provides a fixed set of icon names, a cache of
 * sets keyed by identifier, and factories for the default list icon and the recipe card icon.
 * listIconSet puts one tinted default icon per list theme ahead of the emoji groups. Set JSON is
 * read from raw resources by loadJson and turned into an IconSet by parseIconSet.
 */
package app.icons;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;

import collections.ArrayUtils;
import collections.CollectionUtils;
import kotlin.collections.EmptyList;

import app.core.ListThemes;
import app.list.display.ListDisplayHelpers;

import viewutil.ThemeColors;

import app.shopping.AppContextProvider;
import math.DateHelper;
import org.json.JSONArray;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import pcov.proto.Model;

public abstract class IconSets {
    public static final Set<String> builtinIconNames = ArrayUtils.setOf(new String[]{"wok", "apron", "baking_sheet", "bread", "broccoli", "cocktail", "cookie_chocolate", "cookie_ginger", "cookie_m_and_m", "cookie_star", "cooking_utensils", "cupcake", "cutting_board", "drink", "eggs_whisk", "fancy_drink", "gravy", "mixing_bowl", "omelet", "oven_mitt", "pie", "roasting_pan", "rolling_pin", "sauce_pan", "seafood", "skillet", "slow_cooker", "spatula", "steak", "stock_pot", "tumbler", "turkey"});
    /**
     * The cache is keyed by icon set identifier and keeps insertion order. IconSetFragment reads
     * its set from here and logs an error when an id has no entry.
     */
    public static final LinkedHashMap<String, IconSet> cache = new LinkedHashMap<>();
    /** The list settings screen's name for cache. */
    public static final LinkedHashMap<String, IconSet> iconSets = cache;

    public static Model.PBIcon defaultListIcon() {
        Model.PBIcon.Builder builderNewBuilder = Model.PBIcon.newBuilder();
        builderNewBuilder.setIconName("default_list_icon");
        // The tint is written as six hex digits without a leading "#".
        builderNewBuilder.setTintHexColor("16A1E0");
        return (Model.PBIcon) builderNewBuilder.build();
    }

    public static IconSet emojiIconSet() {
        // The raw resource is read and parsed again on every call, with no caching.
        return parseIconSet(loadJson(R.raw.emoji_icon_set));
    }

    /**
     * Produces one entry per list theme, in theme order, each tinted with that theme's control
     * colour and given the single keyword "list". This "anylist-list-icons" group comes first, and
     * the emoji groups follow.
     */
    public static IconSet listIconSet() {
        ArrayList arrayList = new ArrayList();
        Iterator it = ((List) ListThemes.themes.getValue()).iterator();
        while (it.hasNext()) {
            int iG = ListDisplayHelpers.getControlColor((Model.PBListTheme) it.next());
            Model.PBIcon.Builder builderNewBuilder = Model.PBIcon.newBuilder();
            builderNewBuilder.setIconName("default_list_icon");
            builderNewBuilder.setTintHexColor(ThemeColors.toHexColor(iG));
            Model.PBIcon pBIcon = (Model.PBIcon) builderNewBuilder.build();
            pBIcon.getClass();
            arrayList.add(new IconSetEntry(pBIcon, DateHelper.listOf("list"), EmptyList.INSTANCE));
        }
        ArrayList groups = CollectionUtils.arrayListOf(new IconSetGroup[]{new IconSetGroup("anylist-list-icons", "Shopmate", arrayList)});
        groups.addAll(emojiIconSet().iconGroups);
        return new IconSet("list-icon-set", groups);
    }

    /**
     * Reads an icon set from its JSON: the set's identifier and its icon_groups, each with an
     * identifier, a display_name and icons, each read by IconSetJsonParser.parseIcon.
     */
    public static IconSet parseIconSet(JSONObject json) {
        try {
            ArrayList groups = new ArrayList();
            JSONArray groupsJson = json.getJSONArray("icon_groups");
            for (int g = 0; g < groupsJson.length(); g++) {
                JSONObject groupJson = groupsJson.getJSONObject(g);
                ArrayList entries = new ArrayList();
                JSONArray iconsJson = groupJson.getJSONArray("icons");
                for (int i = 0; i < iconsJson.length(); i++) {
                    entries.add(IconSetJsonParser.parseIcon(iconsJson.getJSONObject(i)));
                }
                // Every group needs an identifier and icons, while display_name is optional and
                // reads as "" when absent. Any JSON error is passed on unchecked through rethrow.
                groups.add(new IconSetGroup(groupJson.getString("identifier"), groupJson.optString("display_name"), entries));
            }
            return new IconSet(json.getString("identifier"), groups);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The icon gets only a name; no tint is set.
     */
    public static Model.PBIcon recipeCardIcon() {
        Model.PBIcon.Builder builderNewBuilder = Model.PBIcon.newBuilder();
        builderNewBuilder.setIconName("food_and_cooking/recipe_card");
        return (Model.PBIcon) builderNewBuilder.build();
    }

    /**
     * The unchecked cast to T is erased, so the caught throwable, even a checked one, is thrown as
     * it is without being declared. Callers write "throw rethrow(t)" so the compiler sees that the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t4) throws T {
        throw (T) t4;
    }

    /**
     * Reads a raw resource into a byte buffer sized by available(), decodes it as UTF-8 and parses
     * it as one JSON object. Any IO or parse error is passed on unchecked through rethrow.
     */
    public static JSONObject loadJson(int i4) {
        try {
            AnyListApp anyListApp = AnyListApp.instance;
            InputStream inputStreamOpenRawResource = AppContextProvider.getApp().getResources().openRawResource(i4);
            inputStreamOpenRawResource.getClass();
            byte[] bArr = new byte[inputStreamOpenRawResource.available()];
            inputStreamOpenRawResource.read(bArr);
            inputStreamOpenRawResource.close();
            Charset charsetForName = Charset.forName("UTF-8");
            charsetForName.getClass();
            return new JSONObject(new String(bArr, charsetForName));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}

/*
 * Defines the list themes a shopping list can use and the colour palettes offered for them, as
 * Model.PBListTheme protos or lists of hex strings. Colour themes are built from ColorTag values
 * and resolved by identifier through two mirrored maps, while five named built-in themes are
 * written out field by field. getThemeForIdentifier finds a theme, falls back to the default
 * colour theme and rewrites it for night mode; findThemeByIdentifier and getThemeOrDefault return
 * themes unadapted. Every value sits in a me.i wrapper given a supplier lambda in the static
 * initializer and read back through getValue.
 */
package app.core;

import java.util.Objects;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.MapUtils;
import iterators.ObjectIterator;
import lazy.Pair;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.TypefaceSpan;

import com.lorribex.anylist.R;

import viewutil.ThemeColors;
import app.search.ResourceStrings;
import app.list.display.AppNightMode;
import app.list.display.ColorTag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pcov.proto.Model;

public abstract class ListThemes {

    public static final me.i defaultThemeLazy;

    public static final me.i listThemeColors;

    public static final me.i basicThemesLazy;

    public static final me.i classicThemeLazy;

    public static final me.i executiveThemeLazy;

    public static final me.i stickyNoteThemeLazy;

    // The built-in theme listed between executive and sticky note.
    public static final me.i fallbackThemeLazy;

    public static final me.i nightshadeThemeLazy;

    public static final me.i woodThemeLazy;

    public static final me.i themesLazy;

    // The same list, as other callers name it.
    public static final me.i themes;

    /**
     * Becomes the nightshade theme's identifier; getThemeForIdentifier compares against that
     * theme's identifier to skip the night-mode rewrite.
     */
    public static final String themeLookupKey;

    public static final me.i defaultTableColorsLazy;

    /** Each background texture's drawable, by texture name. */
    public static final me.i textureDrawableIds;

    public static final me.i textureNames;

    // The colours item names can take, before the grays are added.
    public static final me.i baseThemeColors;

    /** The colour themes followed by the built-in themes. */
    public static final me.i completeThemesLazy;

    public static final me.i allThemesLazy;

    public static final me.i tableColorsLazy;

    public static final me.i itemNameColorsLazy;

    public static final me.i itemDetailColorsLazy;

    public static final me.i backgroundPatternsLazy;

    public static final me.i darkBackgroundPatternsLazy;

    public static final me.i bannerColorsLazy;

    public static final me.i defaultThemeColorLazy;

    public static final me.i themeIdentifierByColorLazy;

    public static final me.i themeIdsByColor;

    public static final me.i themeColorByIdentifierLazy;


    static {
        // Each alias line below copies the reference its target holds at that moment, so it must
        // stay after the line that creates its target.
        defaultThemeLazy = new me.i(() -> defaultColorTheme());
        listThemeColors = new me.i(() -> colorTagColors());
        basicThemesLazy = new me.i(() -> colorTagThemes());
        classicThemeLazy = new me.i(() -> classicTheme());
        executiveThemeLazy = new me.i(() -> executiveTheme());
        stickyNoteThemeLazy = new me.i(() -> stickyNoteTheme());
        nightshadeThemeLazy = new me.i(() -> nightshadeTheme());
        woodThemeLazy = new me.i(() -> woodTheme());
        // So the entry listed between executive and sticky note in builtInThemes is the wood
        // theme.
        fallbackThemeLazy = woodThemeLazy;
        themesLazy = new me.i(() -> builtInThemes());
        themes = themesLazy;
        themeLookupKey = "4ee59556cf4a4dddb1214ce21f37b16c";
        defaultTableColorsLazy = new me.i(() -> defaultTableColors());
        tableColorsLazy = new me.i(() -> tableColors());
        itemNameColorsLazy = new me.i(() -> itemNameColors());
        itemDetailColorsLazy = new me.i(() -> itemDetailColors());
        backgroundPatternsLazy = new me.i(() -> backgroundPatterns());
        darkBackgroundPatternsLazy = new me.i(() -> darkBackgroundPatterns());
        bannerColorsLazy = new me.i(() -> bannerColors());
        defaultThemeColorLazy = new me.i(() -> defaultColorTag());
        themeIdentifierByColorLazy = new me.i(() -> themeIdsByColorTag());
        themeIdsByColor = themeIdentifierByColorLazy;
        textureNames = backgroundPatternsLazy;
        baseThemeColors = bannerColorsLazy;
        themeColorByIdentifierLazy = new me.i(() -> themeColorsByIdentifier());
        textureDrawableIds = new me.i(() -> textureDrawables());
        // The colour themes here come from colorTagThemes and have already been through
        // getThemeForIdentifier, while the built-in themes are appended exactly as built.
        completeThemesLazy = new me.i(() -> {
            ArrayList all = new ArrayList((List) basicThemesLazy.getValue());
            all.addAll((List) themesLazy.getValue());
            return all;
        });
        allThemesLazy = completeThemesLazy;
    }

    /**
     * Colour-tag identifiers are checked first and get a freshly built theme on every call.
     * Otherwise the built-in themes' identifiers are collected in list order, so indexOf gives the
     * position of the same theme in list. A null or unmatched identifier yields null.
     */
    public static Model.PBListTheme findThemeByIdentifier(String identifier) {
        if (identifier != null) {
            ColorTag colorTag = (ColorTag) ((Map) themeColorByIdentifierLazy.getValue()).get(identifier);
            if (colorTag != null) {
                return buildThemeForColor(colorTag);
            }
            List list = (List) themesLazy.getValue();
            ArrayList arrayList = new ArrayList(ne.k_2.h(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(((Model.PBListTheme) it.next()).getIdentifier());
            }
            int indexOf = arrayList.indexOf(identifier);
            if (indexOf != -1) {
                return (Model.PBListTheme) list.get(indexOf);
            }
        }
        return null;
    }

    /**
     * Never returns null: an unknown identifier falls back to the default theme, then every theme
     * except the nightshade one is adapted for the alternate night-mode context.
     */
    public static Model.PBListTheme getThemeForIdentifier(String identifier) {
        Model.PBListTheme findThemeByIdentifier = findThemeByIdentifier(identifier);
        if (findThemeByIdentifier == null) {
            findThemeByIdentifier = getDefaultTheme();
        }
        // The nightshade theme is returned untouched, skipping all the color rewriting below.
        if (af.k_2.a(findThemeByIdentifier.getIdentifier(), ((Model.PBListTheme) nightshadeThemeLazy.getValue()).getIdentifier())) {
            return findThemeByIdentifier;
        }
        Model.PBListTheme.Builder toBuilder = findThemeByIdentifier.toBuilder();
        // Known textures get their dark counterparts, anything else a plain background color
        String tableTexture = toBuilder.getTableTexture();
        if (tableTexture != null) {
            int hashCode = tableTexture.hashCode();
            // Each hash test is backed by an equals check, so another string with the same hash
            // still gets the plain background. Example: the wood theme's "wood" becomes
            // "dark_wood", and the classic theme's "classic_paper" becomes "noisy_net".
            if (hashCode != -153520225) {
                if (hashCode != 3655341) {
                    if (hashCode == 1574892149 && tableTexture.equals("executive_paper")) {
                        toBuilder.setTableTexture("dark_dotted");
                    } else {
                        toBuilder.setTableHexColor(ThemeColors.toHex(AppNightMode.getAlternateContext().getColor(R.color.shoppingListBackgroundColor)));
                    }
                } else if (tableTexture.equals("wood")) {
                    toBuilder.setTableTexture("dark_wood");
                } else {
                    toBuilder.setTableHexColor(ThemeColors.toHex(AppNightMode.getAlternateContext().getColor(R.color.shoppingListBackgroundColor)));
                }
            } else if (tableTexture.equals("classic_paper")) {
                toBuilder.setTableTexture("noisy_net");
            } else {
                toBuilder.setTableHexColor(ThemeColors.toHex(AppNightMode.getAlternateContext().getColor(R.color.shoppingListBackgroundColor)));
            }
        } else {
            toBuilder.setTableHexColor(ThemeColors.toHex(AppNightMode.getAlternateContext().getColor(R.color.shoppingListBackgroundColor)));
        }
        // Example: the wood theme's control and banner colour 0D5591 become 74A1C4 through
        // mapLegacyHexColor; an empty colour, as in the sticky note theme's unset control colour,
        // stays empty.
        if (findThemeByIdentifier.getControlHexColor().length() > 0) {
            toBuilder.setControlHexColor(mapLegacyHexColor(findThemeByIdentifier.getControlHexColor()));
        }
        if (findThemeByIdentifier.getBannerHexColor().length() > 0) {
            toBuilder.setBannerHexColor(mapLegacyHexColor(findThemeByIdentifier.getBannerHexColor()));
        }
        // Item name, item detail and selection colours always come from the alternate night-mode
        // context's resources, overriding whatever the theme set; separator and navigation bar
        // colours are cleared.
        toBuilder.setItemNameHexColor(ThemeColors.toHex(AppNightMode.getAlternateContext().getColor(R.color.darkGrayTextColor)));
        toBuilder.setItemDetailsHexColor(ThemeColors.toHex(AppNightMode.getAlternateContext().getColor(R.color.lightGrayTextColor)));
        toBuilder.clearSeparatorHexColor();
        toBuilder.setSelectionHexColor(ThemeColors.toHex(AppNightMode.getAlternateContext().getColor(R.color.rowBackgroundColorSelected)));
        toBuilder.clearNavigationBarHexColor();
        // A new proto is built; the theme found above is not changed.
        Model.PBListTheme build = toBuilder.build();
        return build;
    }

    // Maps a stored theme color to its replacement shade; unknown colors pass through
    public static String mapLegacyHexColor(String legacyHexColor) {
        // Matching uses the upper-cased text, but an unmatched input is returned as passed,
        // keeping its case. Example: "ce282e" gives "E05B4C", the same result as "E1321F", while
        // "abc123" comes back as "abc123".
        String upperCase = legacyHexColor.toUpperCase(Locale.ROOT);
        switch (upperCase) {
            case "00B745":
                return "37B868";
            case "0D5591":
                return "74A1C4";
            case "1277DC":
                return "639FDB";
            case "16A1E0":
                return "5AB6E0";
            case "4C5860":
                return "93B5CC";
            case "5B5BB1":
                return "7B7BB0";
            case "657D8C":
                return "B0BEC5";
            case "CE282E":
            case "E1321F":
                return "E05B4C";
            case "F2B000":
                return "F2D279";
            case "F30084":
                return "F291C7";
            case "F3891F":
                return "F2AD68";
            default:
                return legacyHexColor;

        }
    }

    public static ColorTag defaultColor() {
        return getDefaultThemeColor();
    }

    public static Model.PBListTheme defaultTheme() {
        return getDefaultTheme();
    }

    /** The theme with the identifier, else the default theme; not adapted for night mode. */
    public static Model.PBListTheme getThemeOrDefault(String identifier) {
        Model.PBListTheme theme = findThemeByIdentifier(identifier);
        return theme != null ? theme : getDefaultTheme();
    }

    public static ColorTag getDefaultThemeColor() {
        return (ColorTag) defaultThemeColorLazy.getValue();
    }

    public static Model.PBListTheme getDefaultTheme() {
        return (Model.PBListTheme) defaultThemeLazy.getValue();
    }

    /**
     * The label is a fixed English word per font key, and the span applies the key itself as the
     * typeface family over the whole label, so each entry is drawn in the font it names. Any other
     * key is labelled "System" but still rendered in that key's family.
     */
    public static SpannableStringBuilder buildFontDisplayName(String font) {
        String str;
        switch (font) {
            case "sans-serif":
                str = "Default";
                break;
            case "casual":
                str = "Casual";
                break;
            case "serif-monospace":
                str = "Monospace";
                break;
            case "serif":
                str = "Serif";
                break;
            default:
                str = "System";
                break;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder((CharSequence) str);
        spannableStringBuilder.setSpan(new TypefaceSpan(font), 0, spannableStringBuilder.length(), 18);
        return spannableStringBuilder;
    }

    /**
     * Control and banner get the same colour, picked by the tag's ordinal, on a white table; the
     * identifier comes from themeIdentifierByColorLazy and the name from string resources.
     * Ordinals 0 to 8 are handled in both switches in the same order, so a new ColorTag entry
     * needs a case in each: past 8 the first switch calls a6.d_2.b() and uses colour 0, and the
     * second returns null.
     */
    public static Model.PBListTheme buildThemeForColor(ColorTag colorTag) {
        Model.PBListTheme.Builder newBuilder = Model.PBListTheme.newBuilder();
        newBuilder.setIdentifier((String) ((Map) themeIdentifierByColorLazy.getValue()).get(colorTag));
        int parseColor;
        switch (colorTag.ordinal()) {
            case 0:
                parseColor = Color.parseColor("#16A1E0");
                break;
            case 1:
                parseColor = Color.parseColor("#5B5BB1");
                break;
            case 2:
                parseColor = Color.parseColor("#1277DC");
                break;
            case 3:
                parseColor = Color.parseColor("#00B745");
                break;
            case 4:
                parseColor = Color.parseColor("#F2B000");
                break;
            case 5:
                parseColor = Color.parseColor("#F3891F");
                break;
            case 6:
                parseColor = Color.parseColor("#E1321F");
                break;
            case 7:
                parseColor = Color.parseColor("#F30084");
                break;
            case 8:
                parseColor = Color.parseColor("#657D8C");
                break;
            default:
                a6.d_2.b();
                parseColor = 0;
                break;
        }
        newBuilder.setControlHexColor(ThemeColors.toHex(parseColor));
        newBuilder.setBannerHexColor(ThemeColors.toHex(parseColor));
        newBuilder.setTableHexColor("FFFFFF");

        String name;
        switch (colorTag.ordinal()) {
            case 0:
                name = ResourceStrings.getStringById(R.string.aqua_theme_display_name);
                break;
            case 1:
                name = ResourceStrings.getStringById(R.string.purple_theme_display_name);
                break;
            case 2:
                name = ResourceStrings.getStringById(R.string.blue_theme_display_name);
                break;
            case 3:
                name = ResourceStrings.getStringById(R.string.green_theme_display_name);
                break;
            case 4:
                name = ResourceStrings.getStringById(R.string.yellow_theme_display_name);
                break;
            case 5:
                name = ResourceStrings.getStringById(R.string.orange_theme_display_name);
                break;
            case 6:
                name = ResourceStrings.getStringById(R.string.red_theme_display_name);
                break;
            case 7:
                name = ResourceStrings.getStringById(R.string.pink_theme_display_name);
                break;
            case 8:
                name = ResourceStrings.getStringById(R.string.gray_theme_display_name);
                break;
            default:
                a6.d_2.b();
                return null;
        }
        newBuilder.setName(name);

        Model.PBListTheme build = newBuilder.build();
        return build;
    }

    /** The hex colour of a colour tag's theme. */
    public static String colorValue(ColorTag colorTag) {
        // A whole theme is built on each call only to read its banner colour, which
        // buildThemeForColor sets equal to the control colour.
        return buildThemeForColor(colorTag).getBannerHexColor();
    }

    public static List tableColors() {
        return ne.j_2.c(new String[]{
                "FFFFFF", "F3F3F3",
                "FFFCEB", "F0E1CE",
                "D9D2BC", "F3BBCD",
                "CFE0F3", "CDDD73",
                "FAF2AD", "ECBA7E",
                "EE5E9F", "36A9CE", // 12 colors up to here
                "B5E84B", "F7DD52",
                "F68D3A", "536878",
                "4C5860", "3B3B41",
                "1B2427", "000000"  // 20 colors total up to here
        });
    }

    /**
     * Example: the 32 banner colours plus 8 grays make 40 entries; dropping the last four removes
     * FFFFFF, EFEFEF, D6D6D6 and B5B5B5, leaving 36 that end with the four dark grays. The result
     * is a subList view of the combined list.
     */
    public static List itemNameColors() {
        List grayscale = ne.j_2.c(new String[]{
                "000000", "303030", "515151", "797979",
                "FFFFFF", "EFEFEF", "D6D6D6", "B5B5B5"
        });
        List combined = ne.i.F((List) baseThemeColors.getValue(), grayscale);
        // the last four entries are left out
        return combined.subList(0, combined.size() - 4);
    }

    public static List itemDetailColors() {
        // Item detail colours are the colour-tag hex values from colorTagColors, one per ColorTag
        // entry.
        return (List) listThemeColors.getValue();
    }

    /**
     * The same eight names are the keys of textureDrawables, so each pattern here has a drawable.
     */
    public static List backgroundPatterns() {
        return ne.j_2.c(new String[]{
                "classic_paper", "executive_paper", "beige_paper", "wood", "tweed",
                "dark_wood", "dark_dotted", "noisy_net"
        });
    }

    /**
     * Three of these are what getThemeForIdentifier puts in for classic_paper, executive_paper and
     * wood; tweed is listed as well.
     */
    public static List darkBackgroundPatterns() {
        return ne.j_2.c(new String[]{"dark_wood", "dark_dotted", "noisy_net", "tweed"});
    }

    public static List bannerColors() {
        return ne.j_2.c(new String[]{
                "19A9EB", "2C90BE", "00A6C2", "3872A6", "51A7F9",
                "2077D8", "007AFF", "0D5591", "70BF41", "1BB74E",
                "27D313", "00882B", "E5AD48", "F2BB2F", "F28B32",
                "D05518", "EC5D57", "CE282E", "F2382D", "A50235",
                "E45278", "FF8BD7", "FF48FC", "F21285", "B36AE2",
                "8368FF", "852AF2", "5C5CAD", "79797C", "536878",
                "4C5860", "3B3B41"
        });
    }

    /**
     * Built in ColorTag entry order by calling colorValue, which builds a whole theme for each
     * tag.
     */
    public static List colorTagColors() {
        ne.d_2 entries = ColorTag.entries;
        int capacity = ne.k_2.h(entries, 10);
        ArrayList list = new ArrayList<>(capacity);
        Iterator iterator = entries.iterator();
        while (true) {
            af.b_2 entryIterator = (af.b_2) iterator;
            if (!entryIterator.hasNext()) {
                return list;
            }
            list.add(colorValue((ColorTag) entryIterator.next()));
        }
    }

    public static ColorTag defaultColorTag() {
        return ColorTag.LightBlue;
    }

    /**
     * Nine tag-to-identifier pairs; themeColorsByIdentifier holds the same pairs reversed. Both
     * must change together, because buildThemeForColor reads identifiers from this map while
     * findThemeByIdentifier resolves them through the other.
     */
    public static Map themeIdsByColorTag() {
        return ne.w_2.d(new me.e_2[] {
                new me.e_2(ColorTag.LightBlue, "7b1dd303fb6a44fbbed44667f199aa63"),
                new me.e_2(ColorTag.Purple, "c314b1dbf4d94b0493b02dca94d6453d"),
                new me.e_2(ColorTag.Blue, "b080cdc28dd94207819cab9005c91be3"),
                new me.e_2(ColorTag.Green, "eba40aa7b96241d3912af580e41d8d88"),
                new me.e_2(ColorTag.Yellow, "254bc21da06e44aba7ea1e3395276b53"),
                new me.e_2(ColorTag.Orange, "42f2ebf231c34ef695cffee6904c51c0"),
                new me.e_2(ColorTag.Red, "c8280208796e41e7a9d6a597c4b4ec8a"),
                new me.e_2(ColorTag.Pink, "229bac21b3684e8794a88e9051d3255c"),
                new me.e_2(ColorTag.DarkGray, "2469b102a84c4033977ca5a08572893e")
        });
    }

    public static Model.PBListTheme defaultColorTheme() {
        return buildThemeForColor(getDefaultThemeColor());
    }

    public static Map themeColorsByIdentifier() {
        return MapUtils.mapOf(new Pair("7b1dd303fb6a44fbbed44667f199aa63", ColorTag.LightBlue), new Pair("c314b1dbf4d94b0493b02dca94d6453d", ColorTag.Purple), new Pair("b080cdc28dd94207819cab9005c91be3", ColorTag.Blue), new Pair("eba40aa7b96241d3912af580e41d8d88", ColorTag.Green), new Pair("254bc21da06e44aba7ea1e3395276b53", ColorTag.Yellow), new Pair("42f2ebf231c34ef695cffee6904c51c0", ColorTag.Orange), new Pair("c8280208796e41e7a9d6a597c4b4ec8a", ColorTag.Red), new Pair("229bac21b3684e8794a88e9051d3255c", ColorTag.Pink), new Pair("2469b102a84c4033977ca5a08572893e", ColorTag.DarkGray));
    }

    /**
     * Keys are texture names as stored in a theme's table texture; values are drawable resource
     * ids.
     */
    public static Map textureDrawables() {
        return MapUtils.mapOf(new Pair("beige_paper", Integer.valueOf(R.drawable.shopping_list_texture_beige_paper_repeat)), new Pair("classic_paper", Integer.valueOf(R.drawable.shopping_list_texture_classic_paper_repeat)), new Pair("executive_paper", Integer.valueOf(R.drawable.shopping_list_texture_executive_paper_repeat)), new Pair("tweed", Integer.valueOf(R.drawable.shopping_list_texture_tweed_repeat)), new Pair("wood", Integer.valueOf(R.drawable.shopping_list_texture_wood_repeat)), new Pair("dark_wood", Integer.valueOf(R.drawable.shopping_list_texture_dark_wood_repeat)), new Pair("dark_dotted", Integer.valueOf(R.drawable.shopping_list_texture_dark_dotted_repeat)), new Pair("noisy_net", Integer.valueOf(R.drawable.shopping_list_texture_noisy_net_repeat)));
    }

    /**
     * Each tag's identifier is looked up and passed to getThemeForIdentifier, so these themes come
     * back already adapted for night mode rather than as buildThemeForColor makes them.
     * requireNonNull throws if a ColorTag entry has no identifier in the map.
     */
    public static List colorTagThemes() {
        ne.d_2 colorEntries = ColorTag.entries;
        ArrayList arrayList3 = new ArrayList(CollectionUtils2.sizeOrDefault(colorEntries, 10));
        Iterator it4 = colorEntries.iterator();
        while (((ObjectIterator) it4).hasNext()) {
            Object obj = ((Map) themeIdentifierByColorLazy.getValue()).get((ColorTag) ((ObjectIterator) it4).next());
            Objects.requireNonNull(obj);
            arrayList3.add(getThemeForIdentifier((String) obj));
        }
        return arrayList3;
    }

    /**
     * Built-in themes set only the fields shown; unset colours stay empty, and
     * getThemeForIdentifier skips empty control and banner colours when mapping.
     */
    public static Model.PBListTheme classicTheme() {
        Model.PBListTheme.Builder builderNewBuilder = Model.PBListTheme.newBuilder();
        builderNewBuilder.setIdentifier("80c0524de86c43349a82e841560e517d");
        builderNewBuilder.setBannerHexColor("CE282E");
        builderNewBuilder.setControlHexColor("CE282E");
        builderNewBuilder.setTableTexture("classic_paper");
        builderNewBuilder.setName(ResourceStrings.getStringById(R.string.classic_theme_name));
        return (Model.PBListTheme) builderNewBuilder.build();
    }

    public static Model.PBListTheme executiveTheme() {
        Model.PBListTheme.Builder builderNewBuilder2 = Model.PBListTheme.newBuilder();
        builderNewBuilder2.setIdentifier("d448c5750a0845a686891bbffadc63c1");
        builderNewBuilder2.setBannerHexColor("4C5860");
        builderNewBuilder2.setControlHexColor("4C5860");
        builderNewBuilder2.setTableTexture("executive_paper");
        builderNewBuilder2.setFontName("Avenir");
        builderNewBuilder2.setName(ResourceStrings.getStringById(R.string.executive_theme_name));
        return (Model.PBListTheme) builderNewBuilder2.build();
    }

    /**
     * Sets no control colour and a table colour instead of a texture, so getThemeForIdentifier
     * gives it the plain night-mode background and leaves its control colour empty.
     */
    public static Model.PBListTheme stickyNoteTheme() {
        Model.PBListTheme.Builder builderNewBuilder3 = Model.PBListTheme.newBuilder();
        builderNewBuilder3.setIdentifier("247ff210e248473a9941c37eeb10bcfd");
        builderNewBuilder3.setBannerHexColor("D05518");
        builderNewBuilder3.setTableHexColor("F7DD52");
        builderNewBuilder3.setSelectionHexColor("BBAE68");
        builderNewBuilder3.setSeparatorHexColor("AC9A39");
        builderNewBuilder3.setItemDetailsHexColor("424242");
        builderNewBuilder3.setFontName("Chalkboard SE");
        builderNewBuilder3.setName(ResourceStrings.getStringById(R.string.sticky_note_theme_name));
        return (Model.PBListTheme) builderNewBuilder3.build();
    }

    public static Model.PBListTheme nightshadeTheme() {
        Model.PBListTheme.Builder builderNewBuilder4 = Model.PBListTheme.newBuilder();
        // The identifier comes from themeLookupKey rather than a literal, so
        // this theme always carries the key that lookup code uses.
        builderNewBuilder4.setIdentifier(themeLookupKey);
        builderNewBuilder4.setBannerHexColor("008E13");
        builderNewBuilder4.setTableHexColor("3B3B41");
        builderNewBuilder4.setSelectionHexColor("696974");
        builderNewBuilder4.setSeparatorHexColor("767679");
        builderNewBuilder4.setItemNameHexColor("FFFFFF");
        builderNewBuilder4.setItemDetailsHexColor("B5B5B5");
        builderNewBuilder4.setNavigationBarHexColor("5D5D60");
        builderNewBuilder4.setFontName("Avenir");
        builderNewBuilder4.setName(ResourceStrings.getStringById(R.string.nightshade_theme_name));
        return (Model.PBListTheme) builderNewBuilder4.build();
    }

    public static Model.PBListTheme woodTheme() {
        Model.PBListTheme.Builder builderNewBuilder5 = Model.PBListTheme.newBuilder();
        builderNewBuilder5.setIdentifier("4ec9ecba6d0042859b5f86e7e2121bc2");
        builderNewBuilder5.setBannerHexColor("0D5591");
        builderNewBuilder5.setControlHexColor("0D5591");
        builderNewBuilder5.setTableTexture("wood");
        builderNewBuilder5.setSeparatorHexColor("A2937D");
        builderNewBuilder5.setSelectionHexColor("B9A890");
        builderNewBuilder5.setFontName("Iowan Old Style");
        builderNewBuilder5.setItemDetailsHexColor("515151");
        builderNewBuilder5.setName(ResourceStrings.getStringById(R.string.wood_theme_name));
        return (Model.PBListTheme) builderNewBuilder5.build();
    }

    /**
     * Order is classic, executive, wood, sticky note, nightshade. findThemeByIdentifier relies on
     * positions in this list, and completeThemesLazy appends it in this order after the colour
     * themes.
     */
    public static List builtInThemes() {
        return CollectionUtils.listOf(new Model.PBListTheme[]{(Model.PBListTheme) classicThemeLazy.getValue(), (Model.PBListTheme) executiveThemeLazy.getValue(), (Model.PBListTheme) fallbackThemeLazy.getValue(), (Model.PBListTheme) stickyNoteThemeLazy.getValue(), (Model.PBListTheme) nightshadeThemeLazy.getValue()});
    }

    /**
     * Five fixed colours plus the default context's recycler background, converted with
     * toHexString rather than the toHex used elsewhere in this class.
     */
    public static List defaultTableColors() {
        return CollectionUtils.listOf("FFFFFF", "F3F3F3", "FFFCEB", "F0E1CE", "D9D2BC", ThemeColors.toHexString(AppNightMode.getDefaultContext().getColor(R.color.recyclerBackgroundColor)));
    }
}

package app.core;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.TypefaceSpan;

import com.lorribex.anylist.R;

import viewutil.ThemeColors;
import app.ui.settings.ListDefaultsSupplier;
import app.search.ResourceStrings;
import app.list.display.AppNightMode;
import app.list.display.ColorTag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pcov.proto.Model;

/**
 * Static theme data, each built lazily on first access through a shared initializer keyed by a
 * small integer; the keys must stay distinct per field.
 */
public abstract class ListThemes {

    public static final me.i defaultThemeLazy;

    public static final me.i primaryColorLazy;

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

    public static final String themeLookupKey;

    public static final me.i defaultTableColorsLazy;

    public static final me.i tableColorsLazy;

    /** Each background texture's drawable, by texture name. */
    public static final me.i textureDrawableIds;

    public static final me.i textureNames;

    public static final me.i backgroundPatternsLazy;

    /** The colour themes followed by the built-in themes. */
    public static final me.i completeThemesLazy;

    public static final me.i allThemesLazy;

    public static final me.i backgroundColorLazy;

    public static final me.i systemFontLazy;

    public static final me.i themeBannerLazy;

    public static final me.i themeIdentifiersLazy;

    public static final me.i warmBackgroundColorLazy;

    public static final me.i calendarTableLazy;

    public static final me.i defaultThemeColorLazy;

    public static final me.i themeIdentifierByColorLazy;

    public static final me.i themeIdsByColor;

    public static final me.i themeColorByIdentifierLazy;


    static {
        defaultThemeLazy = new me.i(new ListDefaultsSupplier(19));
        primaryColorLazy = new me.i(new ThemeLazyInitializer(6));
        basicThemesLazy = new me.i(new ListDefaultsSupplier(22));
        classicThemeLazy = new me.i(new ListDefaultsSupplier(23));
        executiveThemeLazy = new me.i(new ListDefaultsSupplier(24));
        stickyNoteThemeLazy = new me.i(new ListDefaultsSupplier(25));
        nightshadeThemeLazy = new me.i(new ListDefaultsSupplier(26));
        woodThemeLazy = new me.i(new ListDefaultsSupplier(27));
        fallbackThemeLazy = woodThemeLazy;
        themesLazy = new me.i(new ListDefaultsSupplier(28));
        themes = themesLazy;
        themeLookupKey = "4ee59556cf4a4dddb1214ce21f37b16c";
        defaultTableColorsLazy = new me.i(new ListDefaultsSupplier(29));
        tableColorsLazy = defaultTableColorsLazy;
        backgroundColorLazy = new me.i(new ThemeLazyInitializer(0));
        systemFontLazy = new me.i(new ThemeLazyInitializer(1));
        themeBannerLazy = new me.i(new ThemeLazyInitializer(2));
        themeIdentifiersLazy = new me.i(new ThemeLazyInitializer(3));
        warmBackgroundColorLazy = new me.i(new ThemeLazyInitializer(4));
        calendarTableLazy = new me.i(new ThemeLazyInitializer(5));
        // Lists without a colour of their own are light blue.
        defaultThemeColorLazy = new me.i(() -> ColorTag.LightBlue);
        // The inverse of themeColorByIdentifierLazy: each colour's theme identifier.
        themeIdentifierByColorLazy = new me.i(() -> {
            LinkedHashMap byColor = new LinkedHashMap();
            for (Object entry : ((Map) themeColorByIdentifierLazy.getValue()).entrySet()) {
                byColor.put(((Map.Entry) entry).getValue(), ((Map.Entry) entry).getKey());
            }
            return byColor;
        });
        themeIdsByColor = themeIdentifierByColorLazy;
        themeColorByIdentifierLazy = new me.i(new ListDefaultsSupplier(20));
        textureDrawableIds = new me.i(new ListDefaultsSupplier(21));
        textureNames = new me.i(() -> new ArrayList(((Map) textureDrawableIds.getValue()).keySet()));
        backgroundPatternsLazy = textureNames;
        completeThemesLazy = new me.i(() -> {
            ArrayList all = new ArrayList((List) basicThemesLazy.getValue());
            all.addAll((List) themesLazy.getValue());
            return all;
        });
        allThemesLazy = completeThemesLazy;
    }

    /**
     * Resolves an identifier first against the color-tag themes, then against the stored theme
     * list; returns null for a null or unmatched identifier.
     */
    public static Model.PBListTheme findThemeByIdentifier(String identifier) {
        if (identifier != null) {
            ColorTag colorTag = (ColorTag) ((Map) themeColorByIdentifierLazy.getValue()).get(identifier);
            if (colorTag != null) {
                // A color-tag match wins, so a stored theme reusing a color-tag identifier is
                // never returned here.
                return buildThemeForColor(colorTag);
            }
            List list = (List) themesLazy.getValue();
            ArrayList arrayList = new ArrayList(ne.k_2.h(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(((Model.PBListTheme) it.next()).getIdentifier());
            }
            // Identifiers are projected into a parallel list so the matching index can be used
            // directly on the theme list.
            int indexOf = arrayList.indexOf(identifier);
            if (indexOf != -1) {
                return (Model.PBListTheme) list.get(indexOf);
            }
        }
        return null;
    }

    /**
     * Never returns null: an unknown identifier falls back to the default theme, then every theme
     * except the fallback one is adapted for the alternate night-mode context.
     */
    public static Model.PBListTheme getThemeForIdentifier(String identifier) {
        Model.PBListTheme findThemeByIdentifier = findThemeByIdentifier(identifier);
        if (findThemeByIdentifier == null) {
            findThemeByIdentifier = getDefaultTheme();
        }
        // The fallback theme is returned untouched, skipping all the color rewriting below.
        if (af.k_2.a(findThemeByIdentifier.getIdentifier(), ((Model.PBListTheme) fallbackThemeLazy.getValue()).getIdentifier())) {
            return findThemeByIdentifier;
        }
        Model.PBListTheme.Builder toBuilder = findThemeByIdentifier.toBuilder();
        // Known textures get their dark counterparts, anything else a plain background color
        String tableTexture = toBuilder.getTableTexture();
        if (tableTexture != null) {
            // The hash switch only preselects a candidate; the equals check still decides, so a
            // colliding texture name falls into the plain color branch.
            int hashCode = tableTexture.hashCode();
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
        // Empty control or banner colors are left empty rather than mapped.
        if (findThemeByIdentifier.getControlHexColor().length() > 0) {
            toBuilder.setControlHexColor(mapLegacyHexColor(findThemeByIdentifier.getControlHexColor()));
        }
        if (findThemeByIdentifier.getBannerHexColor().length() > 0) {
            toBuilder.setBannerHexColor(mapLegacyHexColor(findThemeByIdentifier.getBannerHexColor()));
        }
        // Item text, details and selection colors always come from the alternate context,
        // overriding whatever the stored theme set.
        toBuilder.setItemNameHexColor(ThemeColors.toHex(AppNightMode.getAlternateContext().getColor(R.color.darkGrayTextColor)));
        toBuilder.setItemDetailsHexColor(ThemeColors.toHex(AppNightMode.getAlternateContext().getColor(R.color.lightGrayTextColor)));
        // Separator and navigation bar colors are cleared so the stored values do not leak into
        // the adapted theme.
        toBuilder.clearSeparatorHexColor();
        toBuilder.setSelectionHexColor(ThemeColors.toHex(AppNightMode.getAlternateContext().getColor(R.color.rowBackgroundColorSelected)));
        toBuilder.clearNavigationBarHexColor();
        Model.PBListTheme build = toBuilder.build();
        return build;
    }

    // Maps a stored theme color to its replacement shade; unknown colors pass through
    public static String mapLegacyHexColor(String legacyHexColor) {
        // Matching is case-insensitive, but an unmatched input is returned in its original case,
        // not upper-cased.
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
            // Two stored reds collapse to the same replacement shade.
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
     * The label is for display only; the span uses the raw font family name, so an unknown family
     * still renders under the label "System".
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
        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either end keeps the typeface.
        spannableStringBuilder.setSpan(new TypefaceSpan(font), 0, spannableStringBuilder.length(), 18);
        return spannableStringBuilder;
    }

    /**
     * Builds a theme purely from the color tag: the same hex serves as control and banner color
     * over a white table. The ordinal switches must stay in step with each other and with the tag
     * order.
     */
    public static Model.PBListTheme buildThemeForColor(ColorTag colorTag) {
        Model.PBListTheme.Builder newBuilder = Model.PBListTheme.newBuilder();
        // The identifier comes from the color-to-identifier map; a tag missing there yields a null
        // lookup passed to the builder.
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
                // For an unexpected ordinal the color falls back to 0, but the name switch below
                // returns null for the same ordinal.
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
}

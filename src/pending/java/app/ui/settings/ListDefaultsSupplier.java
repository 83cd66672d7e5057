package app.ui.settings;

import com.lorribex.anylist.R;

import math.DateHelper;

import viewutil.ThemeColors;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import pcov.proto.Model;

import app.core.ListThemes;
import app.core.SortOption;

import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.ListUtils;
import collections.MapUtils;

import app.inject.Supplier;

import text.StringJoiner;

import iterators.ObjectIterator;

import lazy.Pair;
import kotlin.Unit;

import app.list.display.AppNightMode;
import app.list.display.ColorTag;

import regex.Pattern2;

import transforms.JoinTransform;

import app.search.CalendarUtils;
import app.search.ResourceStrings;

/**
 * Computes one of several list defaults (date formats, sort options, unit patterns, themes),
 * chosen by {@link #kind}.
 */
public final class ListDefaultsSupplier implements Supplier {
    /**
     * Selects which value get() builds; fixed at construction and never changed afterwards.
     */
    public final int kind;

    /**
     * The fragment argument is not stored, so this behaves exactly like the int-only constructor.
     */
    public ListDefaultsSupplier(UnitsSettingsFragment fragment, int i10) {
        this.kind = i10;
    }

    public ListDefaultsSupplier(int i10) {
        this.kind = i10;
    }

    @Override
    public final Object get() {
        // Each call builds a fresh value, so callers that want a single shared instance must cache
        // the result themselves. Any kind not listed, including negative values, falls to the
        // default branch.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                UnitsSettingsFragment.saveMetricUnitsSetting(false);
                return Unit.INSTANCE;
            case 2:
                UnitsSettingsFragment.saveMetricUnitsSetting(true);
                return Unit.INSTANCE;
            case 3:
                // Style 3 is DateFormat.SHORT. The cast below assumes the platform returns a
                // SimpleDateFormat; any other DateFormat subclass would throw ClassCastException.
                DateFormat dateFormatDateInstance = DateFormat.getDateInstance(3, Locale.getDefault());
                // The localized pattern is passed on instead of the DateFormat itself, so
                // CalendarUtils.createDateFormat decides the locale and settings of the result.
                String pattern = ((SimpleDateFormat) dateFormatDateInstance).toLocalizedPattern();
                Locale POSIX_LOCALE = CalendarUtils.POSIX_LOCALE;
                return CalendarUtils.createDateFormat(pattern);
            case 4:
                Locale POSIX_LOCALE2 = CalendarUtils.POSIX_LOCALE;
                return CalendarUtils.createDateFormat("EEEE");
            case 5:
                Locale POSIX_LOCALE3 = CalendarUtils.POSIX_LOCALE;
                return CalendarUtils.createDateFormat("MMMM d, yyyy");
            case 6:
                Locale POSIX_LOCALE4 = CalendarUtils.POSIX_LOCALE;
                return CalendarUtils.createDateFormat("MMMM d");
            case 7:
                return new SortOption(0, true);
            case 8:
                return new SortOption(0, false);
            case 9:
                return new SortOption(1, true);
            case 10:
                return new SortOption(1, false);
            case 11:
                Locale POSIX_LOCALE5 = CalendarUtils.POSIX_LOCALE;
                return CalendarUtils.createDateFormat("EEE, MMM d, yyyy");
            case 12:
                // Identifiers are returned in this exact order. Any code that indexes into the
                // list depends on entries never being reordered or removed.
                return CollectionUtils.listOf("baby", "bakery", "beverages", "breakfast-and-cereal", "condiments-oils-and-salad-dressings", "cooking-and-baking", "dairy", "deli", "frozen-foods", "grains-pasta-and-side-dishes", "health-and-personal-care", "household-and-cleaning", "meat", "pet-supplies", "produce", "seafood", "snacks-cookies-and-candy", "soups-and-canned-goods", "wine-beer-spirits", "shopping_cart", "carrot", "chili_pepper", "acorn", "cherries", "strawberry", "cow", "chicken", "pig", "crab", "cleaver", "candy", "bread", "pot", "coffee_mug", "tag", "paperclip", "pen", "brush", "lightbulb", "hammer", "tshirt", "sweater", "pants", "necktie", "coat_hanger", "man_hat", "woman", "man", "girl", "people", "shopping_bag", "briefcase", "car", "plane", "anchor", "music", "movie_reel", "tv", "book", "puzzle_piece", "spade", "diamond", "club", "heart", "playing_dice", "tennis_ball", "football", "basketball", "soccer_ball", "barbell", "world", "planet", "moon", "fire", "snowflake", "pine_tree", "oak_tree", "leaf", "tulip", "clover", "gift", "balloon", "piggy_bank", "sofa", "house", "beaker", "rocket", "mountain", "paper_plane", "lightning", "tortise", "hare", "checkered_flag", "happy_face", "sad_face", "star", "flag", "clock", "phone", "chat_bubble", "other");
            case 13:
                // The array length must equal the number of pairs assigned below. A larger size
                // leaves null slots that fail at the pair cast in the loop; a smaller one throws
                // ArrayIndexOutOfBoundsException.
                Pair[] pairArr = new Pair[25];
                Pair pairA = new Pair(CollectionUtils.listOf("cups?", "c\\.?"), "cup");
                Pair pairA2 = new Pair(CollectionUtils.listOf("fluid ounces?", "fl\\.? oz\\.?"), "fl oz");
                Pair pairA3 = new Pair(CollectionUtils.listOf("gallons?", "gal\\.?"), "gal");
                Pair pairA4 = new Pair(CollectionUtils.listOf("ounces?", "oz\\.?"), "oz");
                Pair pairA5 = new Pair(CollectionUtils.listOf("pints?", "pt\\.?"), "pt");
                Pair pairA6 = new Pair(CollectionUtils.listOf("pounds?", "lbs?\\.?"), "lb");
                Pair pairA7 = new Pair(CollectionUtils.listOf("quarts?", "qts?\\.?"), "qt");
                Pair pairA8 = new Pair(CollectionUtils.listOf("oz t\\.?", "t\\.? oz"), "troy oz");
                // Each first element is a list of regex fragments, not plain words. For example,
                // "tbsps?\\.?" matches "tbsp", "tbsps" and "tbsp.". All spellings in one pair
                // normalize to the second element.
                Pair pairA9 = new Pair(CollectionUtils.listOf("tablespoons?", "tbsps?\\.?", "T\\.?", "tbs?\\.?", "tbl\\.?", "msk\\.?", "ss\\.?", "spsk\\.?", "el\\.?", "rkl\\.?"), "Tbsp");
                Pair pairA10 = new Pair(CollectionUtils.listOf("teaspoons?", "tsps?\\.?", "ts?\\.?", "tsk\\.?", "tl\\.?"), "tsp");
                Pair pairA11 = new Pair(CollectionUtils.listOf("grams?", "gr?\\.?"), "g");
                Pair pairA12 = new Pair(CollectionUtils.listOf("kilograms?", "kg\\.?"), "kg");
                Pair pairA13 = new Pair(CollectionUtils.listOf("milligrams?", "mg\\.?"), "mg");
                Pair pairA14 = new Pair(CollectionUtils.listOf("liters?", "l\\.?"), "L");
                Pair pairA15 = new Pair(CollectionUtils.listOf("deciliters?", "dl\\.?"), "dl");
                Pair pairA16 = new Pair(CollectionUtils.listOf("milliliters?", "ml\\.?", "krm\\.?"), "ml");
                Pair pairA17 = new Pair(DateHelper.singleton("doz\\.?"), "dozen");
                Pair pairA18 = new Pair(DateHelper.singleton("gramm"), "g");
                Pair pairA19 = new Pair(DateHelper.singleton("kilogramm"), "kg");
                // "tl" and "el" already appear in the tsp and Tbsp entries above with the same
                // targets, so whichever entry matches first, the result is unchanged.
                Pair pairA20 = new Pair(CollectionUtils.listOf("tl\\.?", "teelöffel"), "tsp");
                Pair pairA21 = new Pair(CollectionUtils.listOf("el\\.?", "esslöffel"), "Tbsp");
                Pair pairA22 = new Pair(CollectionUtils.listOf("tasse", "tassen", "tas\\.?"), "Tasse");
                Pair pairA23 = new Pair(CollectionUtils.listOf("pfund", "pf\\.?"), "Pfund");
                Pair pairA24 = new Pair(CollectionUtils.listOf("dose", "dosen", "do\\.?"), "can");
                Pair pairA25 = new Pair(CollectionUtils.listOf("glas", "gläser", "gl\\.?"), "glas");
                pairArr[0] = pairA;
                pairArr[1] = pairA2;
                pairArr[2] = pairA3;
                pairArr[3] = pairA4;
                pairArr[4] = pairA5;
                pairArr[5] = pairA6;
                pairArr[6] = pairA7;
                pairArr[7] = pairA8;
                pairArr[8] = pairA9;
                pairArr[9] = pairA10;
                pairArr[10] = pairA11;
                pairArr[11] = pairA12;
                pairArr[12] = pairA13;
                pairArr[13] = pairA14;
                pairArr[14] = pairA15;
                pairArr[15] = pairA16;
                pairArr[16] = pairA17;
                pairArr[17] = pairA18;
                pairArr[18] = pairA19;
                pairArr[19] = pairA20;
                pairArr[20] = pairA21;
                pairArr[21] = pairA22;
                pairArr[22] = pairA23;
                pairArr[23] = pairA24;
                pairArr[24] = pairA25;
                List listC = CollectionUtils.listOf(pairArr);
                ArrayList arrayList = new ArrayList();
                Iterator it = listC.iterator();
                // Turns each list of unit spellings into one word-bounded alternation pattern
                while (it.hasNext()) {
                    Pair pair = (Pair) it.next();
                    // For the cup entry, the fragments are joined with "|" after JoinTransform(18)
                    // is applied to each. Assuming the transform leaves them unchanged, the
                    // pattern is "(?:^|\\b)(?:cups?|c\\.?)(?:\\b|$)". The boundaries stop "c" from
                    // matching inside a word such as "rice".
                    arrayList.add(new Pair(new Pattern2(StringJoiner.join("(?:^|\\b)(?:", ListUtils.join((List) pair.first, "|", null, null, new JoinTransform(18), 30), ")(?:\\b|$)"), 0), (String) pair.second));
                }
                return arrayList;
            case 14:
                // Unlike kind 13, this table has only long spellings, so bare abbreviations such
                // as "oz" or "g" are not rewritten here. As with the array above, the length of 21
                // must match the assignments.
                Pair[] pairArr2 = new Pair[21];
                Pair pairA26 = new Pair(DateHelper.singleton("fluid ounces?"), "fl oz");
                Pair pairA27 = new Pair(DateHelper.singleton("gallons?"), "gal");
                Pair pairA28 = new Pair(DateHelper.singleton("ounces?"), "oz");
                Pair pairA29 = new Pair(DateHelper.singleton("pints?"), "pt");
                Pair pairA30 = new Pair(DateHelper.singleton("pounds?"), "lb");
                Pair pairA31 = new Pair(DateHelper.singleton("quarts?"), "qt");
                Pair pairA32 = new Pair(DateHelper.singleton("tablespoons?"), "Tbsp");
                Pair pairA33 = new Pair(DateHelper.singleton("teaspoons?"), "tsp");
                Pair pairA34 = new Pair(DateHelper.singleton("grams?"), "g");
                Pair pairA35 = new Pair(DateHelper.singleton("kilograms?"), "kg");
                Pair pairA36 = new Pair(DateHelper.singleton("milligrams?"), "mg");
                Pair pairA37 = new Pair(DateHelper.singleton("liters?"), "L");
                Pair pairA38 = new Pair(DateHelper.singleton("deciliters?"), "dl");
                Pair pairA39 = new Pair(DateHelper.singleton("milliliters?"), "ml");
                Pair pairA40 = new Pair(DateHelper.singleton("packages?"), "pkg");
                Pair pairA41 = new Pair(DateHelper.singleton("gramm"), "g");
                Pair pairA42 = new Pair(DateHelper.singleton("kilogramm"), "kg");
                Pair pairA43 = new Pair(DateHelper.singleton("teelöffel"), "TL");
                Pair pairA44 = new Pair(DateHelper.singleton("esslöffel"), "EL");
                Pair pairA45 = new Pair(CollectionUtils.listOf("packung", "packungen"), "Pkg.");
                Pair pairA46 = new Pair(DateHelper.singleton("päckchen"), "Päck.");
                pairArr2[0] = pairA26;
                pairArr2[1] = pairA27;
                pairArr2[2] = pairA28;
                pairArr2[3] = pairA29;
                pairArr2[4] = pairA30;
                pairArr2[5] = pairA31;
                pairArr2[6] = pairA32;
                pairArr2[7] = pairA33;
                pairArr2[8] = pairA34;
                pairArr2[9] = pairA35;
                pairArr2[10] = pairA36;
                pairArr2[11] = pairA37;
                pairArr2[12] = pairA38;
                pairArr2[13] = pairA39;
                pairArr2[14] = pairA40;
                pairArr2[15] = pairA41;
                pairArr2[16] = pairA42;
                pairArr2[17] = pairA43;
                pairArr2[18] = pairA44;
                pairArr2[19] = pairA45;
                pairArr2[20] = pairA46;
                List listC2 = CollectionUtils.listOf(pairArr2);
                ArrayList arrayList2 = new ArrayList();
                Iterator it2 = listC2.iterator();
                while (it2.hasNext()) {
                    Pair pair2 = (Pair) it2.next();
                    // Same construction as kind 13, but each fragment goes through
                    // JoinTransform(19) instead of JoinTransform(18).
                    arrayList2.add(new Pair(new Pattern2(StringJoiner.join("(?:^|\\b)(?:", ListUtils.join((List) pair2.first, "|", null, null, new JoinTransform(19), 30), ")(?:\\b|$)"), 0), (String) pair2.second));
                }
                return arrayList2;
            case 15:
                // The trailing \s* also consumes whitespace after the size word. For example, in
                // "large eggs" the match is "large ", so removing it leaves no leading space.
                return new Pattern2("(?:^|\\b)(?:small|medium|large)\\s*(?:\\b|$)", 0);
            case 16:
                List collectionC = CollectionUtils.listOf("small", "medium", "large");
                StringBuilder sb2 = new StringBuilder("(");
                Iterator it3 = collectionC.iterator();
                while (it3.hasNext()) {
                    // For the three words, the result is
                    // "((small\\s*)|(medium\\s*)|(large\\s*)|)+$". The trailing "|" adds an empty
                    // alternative, so the pattern can match an empty suffix at the end of any
                    // string.
                    sb2.append("(" + ((String) it3.next()) + "\\s*)|");
                }
                sb2.append(")+$");
                return new Pattern2(sb2.toString(), 0);
            case 17:
                // Matches only when lb or kg ends the text, with no word boundary. For example,
                // "5kg" matches but "5 kg." does not.
                return new Pattern2("(lb|kg)$", 0);
            case 18:
                // Matches a quantity at the very end of the text. The number is either digits
                // followed by one Unicode vulgar fraction ("1½", "¾"), or a decimal ("2", "1.5",
                // ".5"). It may be followed by " lb" or " kg" with exactly one space, or the unit
                // may appear alone. For example, "chicken 1.5 lb" matches "1.5 lb".
                return new Pattern2("(?:(?:(?:\\d*(?:\\u00BD|\\u2153|\\u2154|\\u00BC|\\u00BE|\\u2155|\\u2156|\\u2157|\\u2158|\\u2159|\\u215A|\\u215B|\\u215C|\\u215D|\\u215E))|(?:(?:\\d+(?:\\.\\d+)?)|(?:\\.\\d+)))(?: (?:lb|kg))?|(?:lb|kg))$", 0);
            case 19:
                return ListThemes.buildThemeForColor(ListThemes.getDefaultThemeColor());
            case 20:
                // Maps fixed theme identifier strings to color tags. These keys must stay
                // identical to the identifiers stored on themes, or the lookup returns nothing.
                return MapUtils.mapOf(new Pair("7b1dd303fb6a44fbbed44667f199aa63", ColorTag.LightBlue), new Pair("c314b1dbf4d94b0493b02dca94d6453d", ColorTag.Purple), new Pair("b080cdc28dd94207819cab9005c91be3", ColorTag.Blue), new Pair("eba40aa7b96241d3912af580e41d8d88", ColorTag.Green), new Pair("254bc21da06e44aba7ea1e3395276b53", ColorTag.Yellow), new Pair("42f2ebf231c34ef695cffee6904c51c0", ColorTag.Orange), new Pair("c8280208796e41e7a9d6a597c4b4ec8a", ColorTag.Red), new Pair("229bac21b3684e8794a88e9051d3255c", ColorTag.Pink), new Pair("2469b102a84c4033977ca5a08572893e", ColorTag.DarkGray));
            case 21:
                // These keys are the texture names used by setTableTexture in the built-in themes
                // ("classic_paper", "executive_paper", "wood"). Renaming a key breaks the match to
                // its repeat drawable.
                return MapUtils.mapOf(new Pair("beige_paper", Integer.valueOf(R.drawable.shopping_list_texture_beige_paper_repeat)), new Pair("classic_paper", Integer.valueOf(R.drawable.shopping_list_texture_classic_paper_repeat)), new Pair("executive_paper", Integer.valueOf(R.drawable.shopping_list_texture_executive_paper_repeat)), new Pair("tweed", Integer.valueOf(R.drawable.shopping_list_texture_tweed_repeat)), new Pair("wood", Integer.valueOf(R.drawable.shopping_list_texture_wood_repeat)), new Pair("dark_wood", Integer.valueOf(R.drawable.shopping_list_texture_dark_wood_repeat)), new Pair("dark_dotted", Integer.valueOf(R.drawable.shopping_list_texture_dark_dotted_repeat)), new Pair("noisy_net", Integer.valueOf(R.drawable.shopping_list_texture_noisy_net_repeat)));
            case 22:
                ne.d_2 colorEntries = ColorTag.entries;
                // Presizes the list to the entry count, falling back to 10 when no size is
                // available.
                ArrayList arrayList3 = new ArrayList(CollectionUtils2.sizeOrDefault(colorEntries, 10));
                Iterator it4 = colorEntries.iterator();
                while (((ObjectIterator) it4).hasNext()) {
                    Object obj = ((Map) ListThemes.themeIdentifierByColorLazy.getValue()).get((ColorTag) ((ObjectIterator) it4).next());
                    // Every ColorTag entry must have an identifier in themeIdentifierByColorLazy;
                    // a missing one throws NullPointerException here, and no list is returned.
                    Objects.requireNonNull(obj);
                    // The result follows the declaration order of ColorTag.entries.
                    arrayList3.add(ListThemes.getThemeForIdentifier((String) obj));
                }
                return arrayList3;
            case 23:
                Model.PBListTheme.Builder builderNewBuilder = Model.PBListTheme.newBuilder();
                builderNewBuilder.setIdentifier("80c0524de86c43349a82e841560e517d");
                // Banner and control share one color. Fields left unset keep the protobuf
                // defaults.
                builderNewBuilder.setBannerHexColor("CE282E");
                builderNewBuilder.setControlHexColor("CE282E");
                builderNewBuilder.setTableTexture("classic_paper");
                // The display name comes from resources at build time, so it follows the current
                // locale.
                builderNewBuilder.setName(ResourceStrings.getStringById(R.string.classic_theme_name));
                return (Model.PBListTheme) builderNewBuilder.build();
            case 24:
                Model.PBListTheme.Builder builderNewBuilder2 = Model.PBListTheme.newBuilder();
                builderNewBuilder2.setIdentifier("d448c5750a0845a686891bbffadc63c1");
                builderNewBuilder2.setBannerHexColor("4C5860");
                builderNewBuilder2.setControlHexColor("4C5860");
                builderNewBuilder2.setTableTexture("executive_paper");
                builderNewBuilder2.setFontName("Avenir");
                builderNewBuilder2.setName(ResourceStrings.getStringById(R.string.executive_theme_name));
                return (Model.PBListTheme) builderNewBuilder2.build();
            case 25:
                Model.PBListTheme.Builder builderNewBuilder3 = Model.PBListTheme.newBuilder();
                builderNewBuilder3.setIdentifier("247ff210e248473a9941c37eeb10bcfd");
                builderNewBuilder3.setBannerHexColor("D05518");
                // This theme sets a solid table color instead of a texture.
                builderNewBuilder3.setTableHexColor("F7DD52");
                builderNewBuilder3.setSelectionHexColor("BBAE68");
                builderNewBuilder3.setSeparatorHexColor("AC9A39");
                builderNewBuilder3.setItemDetailsHexColor("424242");
                builderNewBuilder3.setFontName("Chalkboard SE");
                builderNewBuilder3.setName(ResourceStrings.getStringById(R.string.sticky_note_theme_name));
                return (Model.PBListTheme) builderNewBuilder3.build();
            case 26:
                Model.PBListTheme.Builder builderNewBuilder4 = Model.PBListTheme.newBuilder();
                // The identifier comes from ListThemes.themeLookupKey rather than a literal, so
                // this theme always carries the key that lookup code uses.
                builderNewBuilder4.setIdentifier(ListThemes.themeLookupKey);
                builderNewBuilder4.setBannerHexColor("008E13");
                builderNewBuilder4.setTableHexColor("3B3B41");
                builderNewBuilder4.setSelectionHexColor("696974");
                builderNewBuilder4.setSeparatorHexColor("767679");
                // Light item text on the dark table color; changing one without the other can make
                // item names hard to read.
                builderNewBuilder4.setItemNameHexColor("FFFFFF");
                builderNewBuilder4.setItemDetailsHexColor("B5B5B5");
                builderNewBuilder4.setNavigationBarHexColor("5D5D60");
                builderNewBuilder4.setFontName("Avenir");
                builderNewBuilder4.setName(ResourceStrings.getStringById(R.string.nightshade_theme_name));
                return (Model.PBListTheme) builderNewBuilder4.build();
            case 27:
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
            case 28:
                // Themes are listed in this order, and each lazy value is forced here. The
                // fallback theme sits between executive and sticky note.
                return CollectionUtils.listOf(new Model.PBListTheme[]{(Model.PBListTheme) ListThemes.classicThemeLazy.getValue(), (Model.PBListTheme) ListThemes.executiveThemeLazy.getValue(), (Model.PBListTheme) ListThemes.fallbackThemeLazy.getValue(), (Model.PBListTheme) ListThemes.stickyNoteThemeLazy.getValue(), (Model.PBListTheme) ListThemes.nightshadeThemeLazy.getValue()});
            default:
                // The first five colors are fixed. The last is resolved on every call from the
                // current night-mode context, so it can differ between light and dark mode.
                return CollectionUtils.listOf("FFFFFF", "F3F3F3", "FFFCEB", "F0E1CE", "D9D2BC", ThemeColors.toHexString(AppNightMode.getDefaultContext().getColor(R.color.recyclerBackgroundColor)));
        }
    }
}

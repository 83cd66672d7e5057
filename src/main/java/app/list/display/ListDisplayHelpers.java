/*
 * Static helpers for the item, price, theme, icon and notice protobuf models of the list screens.
 * The quantity helpers rewrite an amount while keeping the unit's singular or plural form and the
 * user's raw text in step. They also normalize units and format quantities and package sizes for
 * display. The theme getters resolve colors, textures and typefaces through fallback chains that
 * start whenever ThemeColors.parseColor throws IllegalArgumentException. The isSame* and isEmpty*
 * checks compare or test protobuf fields one at a time. normalizedUnit and formatPackageSize store
 * their results in two public maps shared by every caller and keyed by unit or raw text.
 */
package app.list.display;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;

import com.lorribex.anylist.R;

import app.core.CalendarEvent;
import app.core.QuantityRange;
import app.core.IngredientFormatter;
import app.core.ListThemes;
import app.core.QuantityParser;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.shopping.AppContextProvider;

import app.search.SearchUtils;

import text.StringJoiner;
import regex.Pattern2;

import app.util2.LocaleStrings;
import viewutil.ThemeColors;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import pcov.proto.Model.PBAccountInfoResponse;
import pcov.proto.Model.PBAppNotice;
import pcov.proto.Model.PBCalendarEventListItem;
import pcov.proto.Model.PBEmailUserIDPair;
import pcov.proto.Model.PBIcon;
import pcov.proto.Model.PBIngredient;
import pcov.proto.Model.PBItemIngredient;
import pcov.proto.Model.PBItemPackageSize;
import pcov.proto.Model.PBItemPrice;
import pcov.proto.Model.PBItemQuantity;
import pcov.proto.Model.PBListTheme;
import pcov.proto.Model.PBListThemeOrBuilder;
import pcov.proto.Model.PBNotificationLocation;

/**
 * Helpers for item quantities, package sizes, prices, list themes, icons and
 * related protobuf models.
 */
public abstract class ListDisplayHelpers {

    /**
     * Matched against the whole unit string in formatQuantityForDisplay. The unescaped dot accepts
     * any one trailing character, so "lb", "lbs", "lb." and "pounds" all match.
     */
    public static final Lazy<Regex> poundUnits = LazyKt.lazy(() -> new Regex("pounds?.?|lbs?.?"));

    /**
     * Same shape as poundUnits, so "kg", "kgs" and "kilograms" each match the whole unit string.
     */
    public static final Lazy<Regex> kilogramUnits = LazyKt.lazy(() -> new Regex("kilograms?.?|kgs?.?"));

    // Lower-cased unit -> normalized unit name.
    public static final LinkedHashMap<String, String> unitCache = new LinkedHashMap<>();

    // Raw package size -> formatted package size.
    public static final LinkedHashMap<String, String> packageSizeCache = new LinkedHashMap<>();

    /**
     * The key is the lower-cased unit, but the stored value is the normalization of whichever
     * spelling was seen first, so "Cups" and "cups" share one entry and one result.
     */
    public static final String normalizedUnit(PBItemQuantity quantity) {
        String unitKey = quantity.getUnit().toLowerCase(Locale.getDefault());
        String cachedUnit = unitCache.get(unitKey);
        if (cachedUnit == null) {
            String normalized = StringsKt.trim(QuantityParser.normalizeUnitNames(quantity.getUnit())).toString();
            unitCache.put(unitKey, normalized);
            return normalized;
        } else {
            return cachedUnit;
        }
    }

    /**
     * Returns a copy of the quantity with the given amount, adjusting the unit
     * to singular or plural and rewriting the raw quantity text to match.
     */
    public static final PBItemQuantity withAmount(PBItemQuantity quantity, String amount) {
        PBItemQuantity.Builder builder = quantity.toBuilder();
        builder.setAmount(amount);
        // An empty amount leaves the unit alone. Values in (0, 1] take the singular unit and all
        // others, 0 included, take the plural: "1" gives singular, while "0" or "3" give plural.
        if (amount.length() > 0) {
            double quantityValue = QuantityParser.parseQuantityValue(amount);
            String adjustedUnit;
            if (quantityValue <= 1.0 && quantityValue != 0.0) {
                adjustedUnit = QuantityParser.singularizeUnits(quantity.getUnit());
            } else {
                adjustedUnit = QuantityParser.pluralizeUnits(quantity.getUnit());
            }

            builder.setUnit(adjustedUnit);
        }

        // An empty amount also clears the raw text, so no old amount is left showing.
        if (builder.getAmount().length() == 0) {
            builder.setRawQuantity("");
        } else {
            // The new amount replaces the leading quantity of the existing raw text, and the rest
            // of that text (the tail) is kept, with only its unit's number changed.
            String rawText = builder.getRawQuantity();
            String preservedTail = null;
            if (rawText.length() != 0) {
                double quantityValue = QuantityParser.parseQuantityValue(amount);
                // When the raw text has no leading quantity, no tail is kept and the fallback
                // below rebuilds the raw text from amount and unit.
                QuantityRange rawRange = QuantityParser.parseQuantityRange(rawText);
                if (rawRange != null) {
                    String tail = rawRange.rest;
                    // Only the text that stripSecondaryPattern returns is searched for a unit; the
                    // full tail is still what gets written back.
                    String firstOnly = SearchUtils.stripSecondaryPattern(tail,
                            ",\\-\u2022[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D]");
                    MatchResult units = QuantityParser.unitRegex.find(firstOnly, 0);
                    if (units != null) {
                        // Only rewrite when the whole match is the unit itself.
                        if (units.getValue().equals(units.getGroupValues().get(1))) {
                            // The unit's singular or plural form follows the same (0, 1] rule as
                            // the unit field above.
                            String unitText = StringsKt.trimEnd(units.getValue()).toString();
                            String matchValue;
                            if (quantityValue <= 1.0 && quantityValue != 0.0) {
                                matchValue = QuantityParser.singularizeUnits(unitText);
                            } else {
                                matchValue = QuantityParser.pluralizeUnits(unitText);
                            }

                            // Only the first whole-word occurrence is swapped, and quoting makes
                            // any regex characters in the unit literal. For example, a tail of "
                            // cup milk" whose plural form is "cups" becomes " cups milk".
                            if (!matchValue.equals(unitText)) {
                                String quoted = Pattern.quote(unitText);
                                Pattern pattern = Pattern.compile("\\b" + quoted + "\\b");
                                tail = pattern.matcher(tail).replaceFirst(matchValue);
                            }

                            // The amount is joined straight to the tail with no space added, so
                            // the tail's own leading text stays as it was.
                            preservedTail = amount.concat(tail);
                        } else {
                            // If the unit match covers more than the unit group, whitespace is
                            // removed and the search is retried. When that also fails,
                            // preservedTail stays null and the fallback below rebuilds the raw
                            // text.
                            String collapsed = ((Pattern2) QuantityParser.whitespaceRegexLazy.getValue()).replace(firstOnly, "");
                            MatchResult collapsedUnits = QuantityParser.unitRegex.find(collapsed, 0);
                            if (collapsedUnits != null
                                    && collapsedUnits.getValue().equals(collapsedUnits.getGroupValues().get(1))) {
                                String unitText = StringsKt.trimEnd(collapsedUnits.getValue()).toString();
                                String matchValue;
                                if (quantityValue <= 1.0 && quantityValue != 0.0) {
                                    matchValue = QuantityParser.singularizeUnits(unitText);
                                } else {
                                    matchValue = QuantityParser.pluralizeUnits(unitText);
                                }

                                if (!matchValue.equals(unitText)) {
                                    String quoted = Pattern.quote(unitText);
                                    Pattern pattern = Pattern.compile("\\b" + quoted + "\\b");
                                    // unitText comes from the collapsed text, so a replacement
                                    // happens only if that spelling also appears in the tail as a
                                    // whole word.
                                    tail = pattern.matcher(tail).replaceFirst(matchValue);
                                }

                                preservedTail = amount.concat(tail);
                            }
                        }
                    } else {
                        // With no unit found in the tail, the tail is kept unchanged after the new
                        // amount.
                        preservedTail = amount.concat(tail);
                    }
                }
            }

            if (preservedTail != null) {
                builder.setRawQuantity(preservedTail);
            } else {
                // Fallback raw text is "amount unit", or the amount alone when the unit is empty;
                // for example "3" and "cups" give "3 cups".
                StringBuilder tempName = new StringBuilder();
                if (builder.getAmount().length() > 0) {
                    tempName.append(builder.getAmount());
                    if (builder.getUnit().length() > 0) {
                        tempName.append(" " + builder.getUnit());
                    }
                }

                builder.setRawQuantity(tempName.toString());
            }
        }

        return builder.build();
    }

    public static int getDividerColor(PBListTheme theme) {
        Context ctx = AppNightMode.getCurrentContext();
        // Uses a translucent white on dark themes and a translucent black otherwise, so the
        // divider stays faint against either background.
        return isDarkTheme(theme, ctx) ? Color.parseColor("#26FFFFFF") : Color.parseColor("#26000000");
    }

    public static final Date getExpirationDate(PBAccountInfoResponse response) {
        long ms = response.getExpirationTimestampMs();
        // Zero or negative timestamps, including an unset field, give null rather than the epoch.
        return ms <= 0L ? null : new Date(ms);
    }

    public static final String formatQuantityForDisplay(PBItemQuantity quantity) {
        String amount = quantity.getAmount();
        String formattedAmount;
        if (amount.length() == 0) {
            formattedAmount = "";
        } else {
            formattedAmount = QuantityParser.formatQuantity(QuantityParser.INSTANCE,
                    QuantityParser.parseQuantityValue(quantity.getAmount()), false, 2);
        }

        String unit = quantity.getUnit();
        // With no unit, only the formatted amount is returned, which is "" when the amount is
        // empty too.
        if (unit.length() == 0) {
            return formattedAmount;
        } else if (poundUnits.getValue().matches(unit)) {
            return formattedAmount.concat(" lb");
        } else {
            // Only pound and kilogram units are displayed. Any other non-empty unit gives "" even
            // when an amount is set: "2" with "lbs" gives the formatted 2 plus " lb", but "2" with
            // "cups" gives "".
            return kilogramUnits.getValue().matches(unit)
                    ? formattedAmount.concat(" kg")
                    : "";
        }
    }

    /**
     * Event title, id and date are filled in only when an event is given. The ingredient text
     * joins its non-empty parts as "quantity name, details", so "2 cups", "flour" and "sifted"
     * give "2 cups flour, sifted".
     */
    public static final PBItemIngredient toIngredientItem(PBCalendarEventListItem item, CalendarEvent calendarEvent) {
        PBItemIngredient.Builder builder = PBItemIngredient.newBuilder();
        if (calendarEvent != null) {
            builder.setRecipeName(calendarEvent.getDisplayTitle());
            builder.setEventId(calendarEvent.getIdentifier());
            builder.setEventDate(calendarEvent.getDate());
        }

        PBIngredient.Builder ingredientBuilder = PBIngredient.newBuilder().setIdentifier(item.getIdentifier());
        String quantity = IngredientFormatter.formatQuantityAndPackageWithFlags(item.getQuantityPb(), item.getPackageSizePb(), false, 12);
        String name = item.getName();
        String details = item.getDetails();
        String result;
        if (quantity.length() == 0) {
            result = "";
        } else {
            result = quantity;
        }

        if (name != null && name.length() != 0) {
            if (result.length() > 0) {
                result = result.concat(" ");
            }
            result = result.concat(name);
        }

        if (details != null && details.length() != 0) {
            if (result.length() > 0) {
                result = result.concat(", ");
            }
            result = result.concat(details);
        }

        ingredientBuilder.setRawIngredient(SearchUtils.stripSecondaryPattern(result, ""));
        ingredientBuilder.setQuantity(quantity);
        ingredientBuilder.setName(name);
        ingredientBuilder.setNote(details);
        builder.setIngredient(ingredientBuilder.build());
        // The structured quantity and package size are copied along with the formatted strings, so
        // both forms travel with the ingredient.
        builder.setQuantityPb(item.getQuantityPb());
        builder.setPackageSizePb(item.getPackageSizePb());
        return builder.build();
    }

    public static final String unitKey(PBItemQuantity quantity) {
        String unit = quantity.getUnit();
        // Abbreviations are expanded first and the result is then singularized, so different
        // spellings of one unit give the same key for per-unit price formatting.
        return QuantityParser.singularizeUnits(QuantityParser.replaceUnitAbbreviations(unit));
    }

    public static final double parseAmount(PBItemQuantity quantity) {
        String amt = quantity.getAmount();
        // An empty amount gives 0.0 without calling the parser.
        if (amt.length() > 0) {
            return QuantityParser.parseQuantityValue(amt);
        } else {
            return 0.0;
        }
    }

    /**
     * Resolves the table color first, then the background color, then the app's shopping-list
     * background resource, moving on each time parsing throws IllegalArgumentException.
     */
    public static final int getTableColor(PBListThemeOrBuilder theme, Context context) {
        try {
            return ThemeColors.parseColor(theme.getTableHexColor());
        } catch (IllegalArgumentException tableColorError) {
            try {
                return ThemeColors.parseColor(theme.getBackgroundHexColor());
            } catch (IllegalArgumentException backgroundColorError) {
                return context.getColor(R.color.shoppingListBackgroundColor);
            }
        }
    }

    public static final Drawable getTableBackground(PBListThemeOrBuilder theme, Context context) {
        String textureName = theme.getTableTexture();
        Drawable background = null;
        // A texture counts only when ListThemes.textureDrawableIds maps its name. Otherwise, or if
        // getDrawable returns null, a solid ColorDrawable in the table color is used.
        if (textureName.length() > 0) {
            Integer textureId = (Integer) ((Map) ListThemes.textureDrawableIds.getValue()).get(textureName);
            if (textureId != null) {
                background = context.getDrawable(textureId);
            }
        }

        return background == null ? new ColorDrawable(getTableColor(theme, context)) : background;
    }

    public static final int getBannerColor(PBListThemeOrBuilder theme) {
        try {
            return ThemeColors.parseColor(theme.getBannerHexColor());
        } catch (IllegalArgumentException e) {
            // Retries with the default theme's banner color. The call recurses, so it ends only
            // once that color parses.
            return getBannerColor(ListThemes.getDefaultTheme());
        }
    }

    public static final Typeface getTypeface(PBListTheme theme) {
        // Only the exact name "sans-serif" switches to the medium family; every other name goes
        // through getAndroidFontFamily.
        String fontFamily = Intrinsics.areEqual(theme.getFontName(), "sans-serif") ? "sans-serif-medium" : null;
        // Bold style when the mapped font family is used, normal for the medium variant.
        return Typeface.create(fontFamily == null ? getAndroidFontFamily(theme) : fontFamily, fontFamily == null ? 1 : 0);
    }

    public static final int getControlColor(PBListTheme theme) {
        try {
            return ThemeColors.parseColor(theme.getControlHexColor());
        } catch (IllegalArgumentException e) {
            // Falls back to the banner color, which in turn falls back to the default theme.
            return getBannerColor(theme);
        }
    }

    public static final String getDisplayName(PBEmailUserIDPair pair) {
        String displayName = pair.getFullName();
        // The email is the fallback and is returned even when it is empty too.
        if (displayName == null || displayName.length() == 0) {
            displayName = pair.getEmail();
        }

        return displayName;
    }

    /** Maps a theme's font name to an Android font family. */
    public static final String getAndroidFontFamily(PBListThemeOrBuilder theme) {
        String fontName = theme.getFontName();
        if (fontName != null) {
            // Any name not matched by a specific case, and a null name, gives "sans-serif".
            switch (fontName) {
                case "Courier":
                    return "serif-monospace";
                case "Iowan Old Style":
                    return "serif";
                case "Chalkboard SE":
                case "Noteworthy":
                    return "casual";
                case "ALSystemFont":
                case "Helvetica Neue":
                case "Avenir":
                default:
                    return "sans-serif";
            }
        }

        return "sans-serif";
    }

    public static final int getIconResourceId(PBIcon icon) {
        // For example, "Salt & Pepper" becomes "Salt_&_Pepper", then "icon_sets_Salt_and_Pepper",
        // and finally "icon_sets_salt_and_pepper". getIdentifier returns 0 when no drawable has
        // that name.
        Pattern pattern = Pattern.compile("[ /-]");
        String fixedName = pattern.matcher(icon.getIconName()).replaceAll("_");
        String resourceName = StringsKt.replace("icon_sets_".concat(fixedName), "&", "and", false).toLowerCase(Locale.ROOT);
        return AppContextProvider.getApp().getResources().getIdentifier(resourceName, "drawable",
                AppContextProvider.getApp().getPackageName());
    }

    public static final PBAppNotice getLocalizedNotice(PBAppNotice notice) {
        Locale locale = Locale.getDefault();
        String languageCode = locale.getLanguage();
        String languageAndRegion = LocaleStrings.formatLocale(locale, "-");
        Map<String, PBAppNotice> localizedNotices = notice.getLocalizedNoticesMap();
        // The language-and-region key is tried first, then the bare language code, then the notice
        // itself, so a region-specific entry wins over a language-only one.
        PBAppNotice localizedNotice = localizedNotices.get(languageAndRegion);
        if (localizedNotice == null) {
            localizedNotice = localizedNotices.get(languageCode);
        }

        return localizedNotice != null ? localizedNotice : notice;
    }

    public static final Integer getTintColor(PBIcon icon) {
        CharSequence tintHexColor = icon.getTintHexColor();
        // An empty tint gives null. Unlike the theme color getters, this does not catch a parse
        // failure, so it reaches the caller.
        if (tintHexColor != null && tintHexColor.length() != 0) {
            String tintColorText = icon.getTintHexColor();
            if (tintColorText != null) {
                return ThemeColors.parseColor(tintColorText);
            }
        }
        return null;
    }

    public static final boolean isDarkTheme(PBListThemeOrBuilder theme, Context context) {
        String bgTexture = theme.getBackgroundTexture();
        // Any known background texture, or else any known table texture, makes the theme dark
        // without looking at colors. Only when neither is known does the table color's darkness
        // decide.
        if (bgTexture.length() <= 0 || !((List) ListThemes.textureNames.getValue()).contains(bgTexture)) {
            String tableTexture = theme.getTableTexture();
            if (tableTexture.length() <= 0 || !((List) ListThemes.textureNames.getValue()).contains(tableTexture)) {
                return ThemeColors.isDarkColor(getTableColor(theme, context));
            }
        }

        return true;
    }

    public static final boolean isEmptyPackageSize(PBItemPackageSize size) {
        // A package size is empty only when all four text fields are empty; any one field set
        // makes it non-empty.
        return size.getSize().length() == 0
                && size.getUnit().length() == 0
                && size.getPackageType().length() == 0
                && size.getRawPackageSize().length() == 0;
    }

    public static final boolean isEmptyPrice(PBItemPrice price) {
        // Any amount that is set, even zero, makes the price non-empty. Without an amount, the
        // price is empty only when its details are empty too.
        if (price.hasAmount()) {
            return false;
        }
        CharSequence details = price.getDetails();
        return details.length() == 0;
    }

    public static final boolean isEmptyQuantity(PBItemQuantity quantity) {
        // A quantity is empty only when amount, unit and raw text are all empty.
        return quantity.getAmount().length() == 0
                && quantity.getUnit().length() == 0
                && quantity.getRawQuantity().length() == 0;
    }

    public static final boolean isSameIcon(PBIcon icon, PBIcon other) {
        // Icon name and tint text are compared exactly, so "#FFF" and "#FFFFFF" count as different
        // icons.
        if (!Intrinsics.areEqual(icon.getIconName(), other.getIconName())) {
            return false;
        } else {
            return Intrinsics.areEqual(icon.getTintHexColor(), other.getTintHexColor());
        }
    }

    /**
     * Compares the identifier (unless ignoreIdentifier is set), then name, details, quantity and
     * package size, stopping at the first difference; null names and details count as "". With
     * ignoreCaseAndWhitespace, name and details are passed through normalizeSearchText and
     * trimmed, but quantity and package size are still compared exactly.
     */
    public static final boolean isSameListItem(PBCalendarEventListItem item, PBCalendarEventListItem other, boolean ignoreIdentifier, boolean ignoreCaseAndWhitespace) {
        if (!ignoreIdentifier && !item.getIdentifier().equals(other.getIdentifier())) {
            return false;
        } else {
            String itemName = item.getName();
            String name = itemName == null ? "" : itemName;
            String otherItemName = other.getName();
            String otherName = otherItemName == null ? "" : otherItemName;
            if (ignoreCaseAndWhitespace) {
                name = StringsKt.trim(SearchUtils.normalizeSearchText(-1, name)).toString();
                otherName = StringsKt.trim(SearchUtils.normalizeSearchText(-1, otherName)).toString();
            }

            if (!Intrinsics.areEqual(name, otherName)) {
                return false;
            } else {
                String itemDetails = item.getDetails();
                String details = itemDetails == null ? "" : itemDetails;
                String otherItemDetails = other.getDetails();
                String otherDetails = otherItemDetails == null ? "" : otherItemDetails;
                if (ignoreCaseAndWhitespace) {
                    details = StringsKt.trim(SearchUtils.normalizeSearchText(-1, details)).toString();
                    otherDetails = StringsKt.trim(SearchUtils.normalizeSearchText(-1, otherDetails)).toString();
                }

                if (!Intrinsics.areEqual(details, otherDetails)) {
                    return false;
                } else if (!isSameQuantity(item.getQuantityPb(), other.getQuantityPb())) {
                    return false;
                } else {
                    return isSamePackageSize(item.getPackageSizePb(), other.getPackageSizePb());
                }
            }
        }
    }

    /** Two locations count as the same place when they are less than 3 meters apart. */
    public static final boolean isNearby(PBNotificationLocation location, PBNotificationLocation other) {
        float[] results = new float[1];
        // distanceBetween writes the distance in meters into results[0]. Exactly 3 m counts as a
        // different place.
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), other.getLatitude(), other.getLongitude(), results);
        return results[0] < 3.0F;
    }

    public static final boolean isSamePackageSize(PBItemPackageSize size, PBItemPackageSize other) {
        // All four fields must match exactly, raw text included, so the same size written two ways
        // differs.
        if (!Intrinsics.areEqual(size.getRawPackageSize(), other.getRawPackageSize())) {
            return false;
        } else if (!Intrinsics.areEqual(size.getSize(), other.getSize())) {
            return false;
        } else if (!Intrinsics.areEqual(size.getUnit(), other.getUnit())) {
            return false;
        } else {
            return Intrinsics.areEqual(size.getPackageType(), other.getPackageType());
        }
    }

    public static final boolean isSamePrice(PBItemPrice price, PBItemPrice other) {
        // Amount presence must match before the amounts are compared. The store id is part of the
        // test, so the same price at two stores is not the same.
        if (price.hasAmount() != other.hasAmount()) {
            return false;
        } else if (price.getAmount() != other.getAmount()) {
            return false;
        } else if (!Intrinsics.areEqual(price.getDetails(), other.getDetails())) {
            return false;
        } else {
            return Intrinsics.areEqual(price.getStoreId(), other.getStoreId());
        }
    }

    /**
     * The quantity as the older single-text field of an item holds it: amount and unit, for
     * example "2 cups"; "" when both are empty.
     */
    public static final String toDeprecatedQuantity(PBItemQuantity quantity) {
        // With only a unit set, the result is the unit alone, so "" and "cups" give "cups".
        return (quantity.getAmount() + " " + quantity.getUnit()).trim();
    }

    public static final boolean isSameQuantity(PBItemQuantity quantity, PBItemQuantity other) {
        // An exact field comparison, so "2 cup" and "2 cups" differ, as do two raw texts for the
        // same amount.
        if (!Intrinsics.areEqual(quantity.getAmount(), other.getAmount())) {
            return false;
        } else if (!Intrinsics.areEqual(quantity.getUnit(), other.getUnit())) {
            return false;
        } else {
            return Intrinsics.areEqual(quantity.getRawQuantity(), other.getRawQuantity());
        }
    }

    public static final boolean isSameTheme(PBListTheme theme, PBListTheme other) {
        // Sixteen fields are compared in turn, stopping at the first that differs. Textures and
        // background image count as well as colors.
        if (!Intrinsics.areEqual(theme.getIdentifier(), other.getIdentifier())) {
            return false;
        } else if (!Intrinsics.areEqual(theme.getFontName(), other.getFontName())) {
            return false;
        } else if (!Intrinsics.areEqual(theme.getBannerHexColor(), other.getBannerHexColor())) {
            return false;
        } else if (!Intrinsics.areEqual(theme.getBackgroundHexColor(), other.getBackgroundHexColor())) {
            return false;
        } else if (!Intrinsics.areEqual(theme.getBackgroundTexture(), other.getBackgroundTexture())) {
            return false;
        } else if (!Intrinsics.areEqual(theme.getItemNameHexColor(), other.getItemNameHexColor())) {
            return false;
        } else if (!Intrinsics.areEqual(theme.getItemDetailsHexColor(), other.getItemDetailsHexColor())) {
            return false;
        } else if (!Intrinsics.areEqual(theme.getControlHexColor(), other.getControlHexColor())) {
            return false;
        } else if (!Intrinsics.areEqual(theme.getSeparatorHexColor(), other.getSeparatorHexColor())) {
            return false;
        } else if (!Intrinsics.areEqual(theme.getNavigationBarHexColor(), other.getNavigationBarHexColor())) {
            return false;
        } else if (!Intrinsics.areEqual(theme.getCellHexColor(), other.getCellHexColor())) {
            return false;
        } else if (!Intrinsics.areEqual(theme.getCellTexture(), other.getCellTexture())) {
            return false;
        } else if (!Intrinsics.areEqual(theme.getTableHexColor(), other.getTableHexColor())) {
            return false;
        } else if (!Intrinsics.areEqual(theme.getTableTexture(), other.getTableTexture())) {
            return false;
        } else if (!Intrinsics.areEqual(theme.getBackgroundImage(), other.getBackgroundImage())) {
            return false;
        } else {
            return Intrinsics.areEqual(theme.getSelectionHexColor(), other.getSelectionHexColor());
        }
    }

    public static final int getItemDetailsColor(PBListThemeOrBuilder theme, Context context) {
        try {
            return ThemeColors.parseColor(theme.getItemDetailsHexColor());
        } catch (IllegalArgumentException e) {
            // For a dark theme the gray text resource is read from AppNightMode's alternate
            // context, and otherwise from its default context.
            return isDarkTheme(theme, context)
                    ? AppNightMode.getAlternateContext().getColor(R.color.darkGrayTextColor)
                    : AppNightMode.getDefaultContext().getColor(R.color.darkGrayTextColor);
        }
    }

    public static final int getItemNameColor(PBListThemeOrBuilder theme, Context context) {
        try {
            return ThemeColors.parseColor(theme.getItemNameHexColor());
        } catch (IllegalArgumentException e) {
            // Uses the same fallback and the same gray resource as getItemDetailsColor.
            return isDarkTheme(theme, context)
                    ? AppNightMode.getAlternateContext().getColor(R.color.darkGrayTextColor)
                    : AppNightMode.getDefaultContext().getColor(R.color.darkGrayTextColor);
        }
    }

    public static final String formatPackageSize(PBItemPackageSize size) {
        String rawSize = size.getRawPackageSize();
        // Null raw text is treated as "" both as the cache key and as input.
        String rawPackageSize = rawSize == null ? "" : rawSize;
        String cachedValue = packageSizeCache.get(rawPackageSize);
        if (cachedValue == null) {
            // The split gives two parts. The first is normalized and joined to the second with a
            // space; an empty second part leaves the normalized first part alone, and an empty
            // normalized first part returns the raw text unchanged.
            List parts = QuantityParser.splitQuantityAndUnit(rawPackageSize);
            String unitName = QuantityParser.normalizeUnitNames((String) parts.get(0));
            String plural = (String) parts.get(1);
            String formatted;
            if (unitName.length() > 0) {
                formatted = unitName;
                if (plural.length() > 0) {
                    formatted = StringJoiner.join(unitName, " ", plural);
                }
            } else {
                formatted = rawPackageSize;
            }

            // Every distinct raw text is cached once, including those returned unchanged.
            packageSizeCache.put(rawPackageSize, formatted);
            return formatted;
        }

        return cachedValue;
    }
}

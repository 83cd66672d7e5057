/*
 * Each call to get() runs the one branch fixed by kind: branches 0 to 2 return Unit, with 1 and 2
 * also storing the metric-units setting as false or true. The remaining branches build date
 * formats, sort options or regex patterns, or delegate to QuantityParser, CategoryPickerIcons and
 * ListThemes. The new-built cases create a fresh object on every call.
 */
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

import app.core.CategoryPickerIcons;
import app.core.ListThemes;
import app.core.QuantityParser;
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
     * Set only by a constructor; any value outside 0 to 28, negatives included, reaches the
     * default branch and yields the default table colors.
     */
    public final int kind;

    /**
     * The fragment argument is not stored; only the branch number is kept.
     */
    public ListDefaultsSupplier(UnitsSettingsFragment fragment, int i10) {
        this.kind = i10;
    }

    public ListDefaultsSupplier(int i10) {
        this.kind = i10;
    }

    @Override
    public final Object get() {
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
                // Style 3 is DateFormat.SHORT. The cast below expects the platform to return a
                // SimpleDateFormat, otherwise a ClassCastException is thrown.
                DateFormat dateFormatDateInstance = DateFormat.getDateInstance(3, Locale.getDefault());
                // The localized pattern uses the locale's own pattern letters, and that string is
                // passed on to CalendarUtils.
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
                // Branches 7 to 10 cover the four combinations of first argument 0 or 1 with the
                // flag true or false.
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
                return CategoryPickerIcons.categoryIconNames();
            case 13:
                return QuantityParser.unitSpellingPatterns();
            case 14:
                return QuantityParser.longUnitSpellingPatterns();
            case 15:
                return QuantityParser.sizeWordPattern();
            case 16:
                return QuantityParser.sizeWordsSuffixPattern();
            case 17:
                // Matches text ending in lb or kg: "5 lb" matches, "5 lbs" does not.
                return new Pattern2("(lb|kg)$", 0);
            case 18:
                // Matches a trailing weight: either a number with an optional single space and lb
                // or kg, or a bare unit. The number may be digits plus one of the listed fraction
                // characters (such as "2½"), an integer or decimal ("1.5"), or a leading-dot
                // decimal (".5"). Thus "1.5 kg", "2½ lb" and "kg" all match.
                return new Pattern2("(?:(?:(?:\\d*(?:\\u00BD|\\u2153|\\u2154|\\u00BC|\\u00BE|\\u2155|\\u2156|\\u2157|\\u2158|\\u2159|\\u215A|\\u215B|\\u215C|\\u215D|\\u215E))|(?:(?:\\d+(?:\\.\\d+)?)|(?:\\.\\d+)))(?: (?:lb|kg))?|(?:lb|kg))$", 0);
            case 19:
                return ListThemes.defaultColorTheme();
            case 20:
                return ListThemes.themeColorsByIdentifier();
            case 21:
                return ListThemes.textureDrawables();
            case 22:
                return ListThemes.colorTagThemes();
            case 23:
                return ListThemes.classicTheme();
            case 24:
                return ListThemes.executiveTheme();
            case 25:
                return ListThemes.stickyNoteTheme();
            case 26:
                return ListThemes.nightshadeTheme();
            case 27:
                return ListThemes.woodTheme();
            case 28:
                return ListThemes.builtInThemes();
            default:
                // Reached for kind 29 and above or below 0.
                return ListThemes.defaultTableColors();
        }
    }
}

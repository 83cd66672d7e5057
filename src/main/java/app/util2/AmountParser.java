/*
 * Turns typed quantity text into a double, and reads string resources in English whatever the
 * device language is. parseAmount takes one of two paths. Text that holds a decimal point, after
 * commas become points, is parsed as one number. Any other text is read as an optional whole
 * number followed by a fraction.
 */
package app.util2;

import android.content.Context;
import android.content.res.Configuration;

import com.lorribex.anylist.AnyListApp;

import regex.DoubleParser;
import regex.StringReplacer;
import regex.StringUtils;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public abstract class AmountParser {

    public static Pattern cachedPattern;

    public static String cachedString;

    public static String getEnglishString(AnyListApp application, int resId) {
        Locale locale = Locale.ENGLISH;
        // A copy is made so the app's live configuration keeps its own locale; only the derived
        // context sees English.
        Configuration configuration = new Configuration(application.getResources().getConfiguration());
        configuration.setLocale(locale);
        Context englishContext = application.createConfigurationContext(configuration);
        String string = englishContext.getString(resId);
        return string;
    }

    // Accepts decimals ("1.5", "1,5") and mixed fractions ("1 1/2").
    public static double parseAmount(String amount) {
        String normalized = StringReplacer.replace(amount, ",", ".");
        boolean hasDecimalPoint = StringUtils.contains(normalized, ".", false);
        if (hasDecimalPoint) {
            Double decimal = DoubleParser.parseOrNull(normalized);
            if (decimal != null) {
                return decimal;
            }
            // Decimal text that fails to parse yields 0 instead of an error.
            return 0.0d;
        }
        List parts = StringUtils.split(normalized, new String[]{" "}, 6);
        if (parts.size() > 1) {
            // For "1 1/2" the second space-separated piece "1/2" becomes the fraction text; any
            // further pieces are ignored.
            normalized = (String) parts.get(1);
        }
        // With no space, as in "3/4", the whole text is tried as the whole number; that fails, so
        // the whole part is 0 and the fraction supplies 0.75.
        Double whole = DoubleParser.parseOrNull((String) parts.get(0));
        double wholeValue;
        if (whole != null) {
            wholeValue = whole;
        } else {
            wholeValue = 0.0d;
        }
        List fractionParts = StringUtils.split(normalized, new String[]{"/"}, 6);
        if (fractionParts.size() == 2) {
            Double numerator = DoubleParser.parseOrNull((String) fractionParts.get(0));
            double numeratorValue = numerator != null ? numerator.doubleValue() : 0.0d;
            Double denominator = DoubleParser.parseOrNull((String) fractionParts.get(1));
            double denominatorValue;
            if (denominator != null) {
                denominatorValue = denominator;
            } else {
                denominatorValue = 1.0d;
            }
            // A zero denominator skips the fraction and returns only the whole part, so "1 1/0"
            // gives 1.
            if (denominatorValue != 0.0d) {
                return numeratorValue / denominatorValue + wholeValue;
            }
        }
        return wholeValue;
    }
}

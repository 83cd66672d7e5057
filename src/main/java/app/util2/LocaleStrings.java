/*
 * Builds a locale's language-plus-country text with a separator the caller chooses; format does
 * the work, and the other five methods return exactly its result.
 */
package app.util2;

import java.util.Locale;

/** A locale written as its language and country, for example "en-US" or "en_US"; "fr" alone without a country. */
public final class LocaleStrings {
    private LocaleStrings() {
    }

    public static String format(Locale locale, String separator) {
        // getCountry returns an empty string, not null, for a locale with no country, so
        // Locale("fr") with "-" yields "fr" and the separator is left out.
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + separator + country;
    }

    public static String formatLocale(Locale locale, String separator) {
        return format(locale, separator);
    }

    public static String getLocaleString(Locale locale, String separator) {
        return format(locale, separator);
    }

    public static String identifier(Locale locale, String separator) {
        return format(locale, separator);
    }

    public static String languageTag(Locale locale, String separator) {
        return format(locale, separator);
    }

    public static String localeTag(Locale locale, String separator) {
        return format(locale, separator);
    }
}

package parsing;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The pattern that finds durations ("10 minutes", "1 hour and 30 min") in recipe steps, built once
 * per locale, and the English words that other locales accept besides their own.
 */
public final class TimerPatterns {
    /** The locale (language tag) the cached pattern was built for. */
    public static String cachedLocaleKey;
    /** The duration pattern for cachedLocaleKey, or null until it is built. */
    public static Pattern cachedPattern;

    private TimerPatterns() {
    }

    /** The English form of the word alternation that the string resource holds. */
    public static String alternationFor(Context context, int resId) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.ENGLISH);
        return context.createConfigurationContext(configuration).getString(resId);
    }
}

/*
 * Turns a name into a slug: lowercased with the default locale, trimmed, ampersands spelled out,
 * then the two patterns strip and join the words with hyphens.
 */
package app.util2;

import app.core.ListCategoryWrapper;
import regex.StringReplacer;
import regex.StringUtils;

import java.util.Locale;

public abstract class Slugs {

    public static String toSlug(final String name) {
        String slug = "";
        {
            Locale locale = Locale.getDefault();
            String lowerName = name.toLowerCase(locale);
            String trimmed = StringUtils.trim(lowerName).toString();
            // The ampersand is rewritten before the pattern passes run, so the patterns see the
            // spelled-out word.
            String asciiName = StringReplacer.replaceAll(trimmed, "&", " and ");
            asciiName = ListCategoryWrapper.nonWordPattern.replace(asciiName, "");
            slug = ListCategoryWrapper.separatorPattern.replace(asciiName, "-");
        }
        return slug;
    }
}

/*
 * Renders a UUID as 32 hex digits by removing the hyphens from its standard text form and
 * lowercasing the result with Locale.ROOT, so the device locale has no effect.
 */
package app.util2;

import regex.StringReplacer;

import java.util.Locale;
import java.util.UUID;

public abstract class UuidStrings {
    public static final String toUnhyphenatedString(UUID uuid) {
        String replaced = StringReplacer.replaceAll(uuid.toString(), "-", "");
        Locale locale = Locale.ROOT;
        String lowercaseReplaced = replaced.toLowerCase(locale);
        lowercaseReplaced.getClass();
        return lowercaseReplaced;
    }
}

/*
 * Builds a message by putting each argument, in order, into the next %s of the template. Arguments
 * are first turned into text in place, so the caller's args array ends up holding strings; null
 * becomes "null", and a toString() that throws is logged as a warning and replaced by a marker
 * with the class name, identity hash and exception class. Arguments left over after the last %s
 * are appended in square brackets.
 */
package app.shopping;

import java.util.logging.Level;
import java.util.logging.Logger;

import text.StringJoiner;

public abstract class StringFormat
{
    public static String format(String template, Object... args)
    {
        // Replace every argument by its string form; a failing toString() is logged and described instead.
        for (int i = 0; i < args.length; i++)
        {
            Object arg = args[i];
            String text;
            if (arg == null) {
                text = "null";
            } else {
                try
                {
                    text = arg.toString();
                }
                catch (Exception exception)
                {
                    String objectName = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for ".concat(objectName), exception);
                    text = StringJoiner.of("<", objectName, " threw ").append(exception.getClass().getName()).append(">").toString();
                }
            }
            args[i] = text;
        }
        // The capacity allows about 16 extra characters per argument; the builder grows if more
        // are needed.
        StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
        int argIndex = 0;
        int templateStart = 0;
        // Example: "%s of %s" with 1, 2, 3 gives "1 of 2 [3]"; with only 1 it gives "1 of %s",
        // because unused placeholders stay.
        while (argIndex < args.length)
        {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            argIndex++;
            templateStart = placeholderStart + 2;
        }

        builder.append(template, templateStart, template.length());
        // Arguments without a placeholder are appended in square brackets.
        if (argIndex < args.length)
        {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int i = argIndex + 1; i < args.length; i++)
            {
                builder.append(", ");
                builder.append(args[i]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}

/*
 * Builds messages that tolerate odd arguments. lenientFormat replaces each %s in turn with an
 * argument's text and appends any leftover arguments in brackets. lenientToString turns null into
 * "null", and turns a toString that throws into a logged "<Class@hash threw Exception>" marker
 * instead of propagating the exception.
 */
package app.util2;

import support.DeliveryStateMapper;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class StringFormatter {
    public static String lenientFormat(String template, Object... args) {
        int templateEnd;
        int i;
        // The capacity guesses 16 characters per argument, and the builder grows if that is
        // exceeded.
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int placeholderStart = 0;
        int templateStart = 0;
        while (true) {
            i = placeholderStart;
            placeholderStart = args.length;
            // The loop stops when every argument is used or no further %s remains; at this point
            // placeholderStart holds args.length, so the check after the loop compares against the
            // total.
            if (i >= placeholderStart || (templateEnd = template.indexOf("%s", templateStart)) == -1) {
                break;
            }
            builder.append(template, templateStart, templateEnd);
            builder.append(lenientToString(args[i]));
            placeholderStart = i + 1;
            templateStart = templateEnd + 2;
        }
        builder.append(template, templateStart, template.length());
        // Extra arguments go after the template, so ("a %s b", 1, 2) gives "a 1 b [2]"; surplus %s
        // markers with too few arguments stay as literal text.
        if (i < placeholderStart) {
            String separator = " [";
            while (i < args.length) {
                builder.append(separator);
                builder.append(lenientToString(args[i]));
                i++;
                separator = ", ";
            }
            builder.append(']');
        }
        return builder.toString();
    }

    public static String lenientToString(Object arg) {
        if (arg == null) {
            return "null";
        }
        try {
            return arg.toString();
        } catch (Exception exception) {
            String argString = arg.getClass().getName();
            String hexHashString = Integer.toHexString(System.identityHashCode(arg));
            String problem = DeliveryStateMapper.appendAll(new StringBuilder(argString.length() + 1 + String.valueOf(hexHashString).length()), argString, "@", hexHashString);
            Logger logger = Logger.getLogger("com.google.common.base.Strings");
            logger.logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(problem), exception);
            String name = exception.getClass().getName();
            return new StringBuilder(problem.length() + 8 + name.length() + 1).append("<").append(problem).append(" threw ").append(name).append(">").toString();
        }
    }

}

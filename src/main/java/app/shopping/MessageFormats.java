package app.shopping;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class MessageFormats {
    // Replaces each "%s" with the next argument; arguments left over are appended in square brackets.
    public static String lenientFormat(String template, Object... args) {
        // Counts how many arguments have been placed into "%s" slots so far.
        int argIndex = 0;
        // The caller's array is overwritten: each element becomes its string form, with null shown
        // as "null".
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String name = arg.getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(arg));
                    StringBuilder sb = new StringBuilder(name.length() + 1 + String.valueOf(hexString).length());
                    sb.append(name);
                    sb.append('@');
                    sb.append(hexString);
                    String objectName = sb.toString();
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, objectName.length() != 0 ? "Exception during lenientFormat for ".concat(objectName) : new String("Exception during lenientFormat for "), e);
                    String exceptionName = e.getClass().getName();
                    StringBuilder errorBuilder = new StringBuilder(objectName.length() + 9 + exceptionName.length());
                    errorBuilder.append("<");
                    errorBuilder.append(objectName);
                    errorBuilder.append(" threw ");
                    errorBuilder.append(exceptionName);
                    errorBuilder.append(">");
                    arg = errorBuilder.toString();
                }
            }
            args[i] = arg;
        }
        // Sixteen characters per argument is a guess at the output size.
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int templateStart = 0;
        while (argIndex < args.length) {
            // Substitution stops when either the arguments or the placeholders run out. Unused
            // "%s" stay literal in the output.
            int indexOf = template.indexOf("%s", templateStart);
            if (indexOf == -1) {
                break;
            }
            builder.append(template, templateStart, indexOf);
            builder.append(args[argIndex]);
            templateStart = indexOf + 2;
            argIndex++;
        }
        builder.append(template, templateStart, template.length());
        // Arguments left over are appended, for example ("a %s", 1, 2) gives "a 1 [2]".
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            int extraIndex = argIndex + 1;
            while (extraIndex < args.length) {
                builder.append(", ");
                builder.append(args[extraIndex]);
                extraIndex++;
            }
            builder.append(']');
        }
        return builder.toString();
    }
}

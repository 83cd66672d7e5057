/*
 * Contract that narrows an array of stack trace elements into another array.
 */
package app.trace;

public interface Registry {
    StackTraceElement[] filter(StackTraceElement[] stackTraceElements);
}

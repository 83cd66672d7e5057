/*
 * Two font size choices: the default size and a larger text size.
 */
package app.melnomex;

public enum FontSize {
    Default,
    LargeText
}

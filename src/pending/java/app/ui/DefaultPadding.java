/*
 * Provides one shared default padding value: a BaseValue subclass with no state of its own.
 */
package app.ui;

public final class DefaultPadding extends BaseValue {
   public static final DefaultPadding INSTANCE = new DefaultPadding();
}

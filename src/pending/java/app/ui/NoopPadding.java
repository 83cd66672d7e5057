/*
 * Provides one shared InsetModeState instance that carries no inset mode of its own.
 */
package app.ui;

public final class NoopPadding extends InsetModeState {
   public static final NoopPadding INSTANCE = new NoopPadding();
}

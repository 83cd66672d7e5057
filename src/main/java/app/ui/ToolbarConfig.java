package app.ui;

import androidx.appcompat.widget.Toolbar;

/**
 * Defaults: no back button, closeable, default navigation icon.
 */
public interface ToolbarConfig {
    default void onToolbarSet(Toolbar toolbar) {
    }

    default boolean shouldShowBack() {
        return false;
    }

    default boolean isCloseable() {
        return true;
    }

    default Integer getNavigationIconRes() {
        return null;
    }

    /** Whether the screen wants the toolbar drawn in its dark style; the shopping list's theme may. */
    default boolean prefersDarkToolbar() {
        return false;
    }

    /** A colour for the system navigation bar, or null for the default. */
    default Integer getNavigationBarColor() {
        return null;
    }
}

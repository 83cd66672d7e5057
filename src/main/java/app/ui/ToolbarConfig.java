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
}

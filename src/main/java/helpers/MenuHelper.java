package helpers;

import android.content.res.Configuration;
import android.view.Menu;

import androidx.appcompat.view.menu.MenuBuilder;

import app.shopping.AppContextProvider;

/**
 * Menus whose overflow and popup items show their icons (the menu builder hides them by
 * default), reached under several names; and whether the screen is a tablet's.
 */
public final class MenuHelper {
    private MenuHelper() {
    }

    public static void setIconsVisible(Menu menu) {
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
    }

    public static void applyMenuStyle(Menu menu) {
        setIconsVisible(menu);
    }

    public static void applyTheme(Menu menu) {
        setIconsVisible(menu);
    }

    public static void applyTint(Menu menu) {
        setIconsVisible(menu);
    }

    public static void configure(Menu menu) {
        setIconsVisible(menu);
    }

    public static void prepareMenu(Menu menu) {
        setIconsVisible(menu);
    }

    public static void setup(Menu menu) {
        setIconsVisible(menu);
    }

    public static void tintIcons(Menu menu) {
        setIconsVisible(menu);
    }

    /** True on a screen at least 600dp wide at its narrowest, where split layouts are used. */
    public static boolean isTablet() {
        Configuration configuration = AppContextProvider.getApp().getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }
}

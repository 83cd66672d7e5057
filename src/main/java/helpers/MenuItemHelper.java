/*
 * Recolors one menu item in place. setDestructive reads the delete red from the app's resources,
 * dims it when the item is disabled, tints the icon with that color and replaces the title with a
 * fully colored copy; every other method only forwards to it.
 */
package helpers;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.lorribex.anylist.R;

import app.shopping.AppContextProvider;

/**
 * Marks a delete or remove action in red: its icon tint and its title. The flag is the action's
 * enabled state (callers pass true for an action that is always on); a disabled one is dimmed.
 * Callers reach the one step under several names.
 */
public final class MenuItemHelper {
    /**
     * Alpha byte for a disabled item: 0x61 is 97 of 255, about 38% opacity.
     */
    private static final int DISABLED_ALPHA = 0x61;

    private MenuItemHelper() {
    }

    public static void setDestructive(MenuItem item, boolean enabled) {
        int red = ContextCompat.getColor(AppContextProvider.getApp(), R.color.deleteRedColor);
        // The mask keeps the red's RGB and swaps in the disabled alpha, so 0xFFRRGGBB becomes
        // 0x61RRGGBB.
        int color = enabled ? red : (red & 0x00FFFFFF) | (DISABLED_ALPHA << 24);
        Drawable icon = item.getIcon();
        if (icon != null) {
            // mutate() keeps the tint off other items that load the same icon resource, since
            // drawables from one resource share state until mutated.
            Drawable tinted = DrawableCompat.wrap(icon.mutate());
            DrawableCompat.setTintList(tinted, ColorStateList.valueOf(color));
            item.setIcon(tinted);
        }
        CharSequence title = item.getTitle();
        if (title != null) {
            // The copy is built from plain text, so spans already on the title are dropped.
            SpannableString colored = new SpannableString(title.toString());
            colored.setSpan(new ForegroundColorSpan(color), 0, colored.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            item.setTitle(colored);
        }
    }

    /**
     * Like each method below, this passes its arguments unchanged to setDestructive.
     */
    public static void applyEnabledState(MenuItem item, boolean enabled) {
        setDestructive(item, enabled);
    }

    public static void applyStyle(MenuItem item, boolean enabled) {
        setDestructive(item, enabled);
    }

    public static void setAlwaysShow(MenuItem item, boolean enabled) {
        setDestructive(item, enabled);
    }

    public static void setIconVisible(MenuItem item, boolean enabled) {
        setDestructive(item, enabled);
    }

    public static void setItemVisible(MenuItem item, boolean enabled) {
        setDestructive(item, enabled);
    }

    public static void setShownAsAction(MenuItem item, boolean enabled) {
        setDestructive(item, enabled);
    }

    public static void updateTint(MenuItem item, boolean enabled) {
        setDestructive(item, enabled);
    }
}

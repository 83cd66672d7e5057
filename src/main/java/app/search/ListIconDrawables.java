package app.search;

import android.graphics.drawable.Drawable;

import com.lorribex.anylist.R;

/**
 * The small icons beside a list row's subtitle, from the row's flags (1 the list is shared, 2 it
 * has location reminders that are on).
 */
public final class ListIconDrawables {
    private ListIconDrawables() {
    }

    /** One drawable with an icon for each set flag, side by side; null when no flag is set. */
    public static Drawable listIconDrawable(int flags) {
        int[] bits = {1, 2};
        int[] icons = {R.drawable.ic_list_button_share, R.drawable.ic_list_location_flag};
        return ItemIconDrawables.flagIcons(flags, bits, icons);
    }
}

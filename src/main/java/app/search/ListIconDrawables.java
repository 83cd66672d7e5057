package app.search;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.lorribex.anylist.R;

import app.shopping.AppContextProvider;

import java.util.ArrayList;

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
        ArrayList<Drawable> layers = new ArrayList<>();
        for (int i = 0; i < bits.length; i++) {
            if ((flags & bits[i]) != 0) {
                layers.add(AppContextProvider.getApp().getDrawable(icons[i]));
            }
        }
        if (layers.isEmpty()) {
            return null;
        }
        int size = DensityUtils.dpToPx(14);
        LayerDrawable drawable = new LayerDrawable(layers.toArray(new Drawable[0]));
        for (int i = 0; i < layers.size(); i++) {
            drawable.setLayerSize(i, size, size);
            drawable.setLayerInsetStart(i, i * (size + DensityUtils.dpToPx(2)));
        }
        return drawable;
    }
}

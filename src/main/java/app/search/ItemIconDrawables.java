package app.search;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.lorribex.anylist.R;

import app.shopping.AppContextProvider;

import java.util.ArrayList;

/**
 * The small icons that tell what a favourite or recent item carries, from its flags
 * (ListItem.computeFlags: 16 prices, 1 stores, 2 photos, 4 a recipe or ingredients).
 */
public final class ItemIconDrawables {
    private ItemIconDrawables() {
    }

    /** One drawable with an icon for each set flag, side by side; null when no flag is set. */
    public static Drawable itemIconDrawable(int flags) {
        int[] bits = {16, 1, 2, 4};
        int[] icons = {R.drawable.ic_list_item_price, R.drawable.ic_item_details_stores_row,
                R.drawable.ic_item_photo_flag, R.drawable.ic_recipe_source};
        return flagIcons(flags, bits, icons);
    }

    /** The icons of the set bits (icons[i] for bits[i]), side by side; null when none is set. */
    static Drawable flagIcons(int flags, int[] bits, int[] icons) {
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

/*
 * Marks a row as chosen by adding a check mark, tinted with the theme's colorPrimary, to the row's
 * trailing container. The check mark is sized to its image and centered vertically.
 */
package accessory;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorribex.anylist.R;

import viewutil.ThemeColors;

/** A row that can be marked as the chosen one with a check mark at its trailing end. */
public interface BadgeRow {
    FrameLayout getTrailingContainer();

    default void onSelected() {
        FrameLayout container = getTrailingContainer();
        Context context = container.getContext();
        ImageView checkmark = new ImageView(context);
        checkmark.setImageResource(R.drawable.ic_checkmark);
        checkmark.setColorFilter(ThemeColors.resolveColor(context, R.attr.colorPrimary));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = 16;
        // The 16 dp right padding is set on the container itself, so it also moves any other view
        // already in that container.
        container.setPadding(0, 0, app.search.DensityUtils.dpToPx(16), 0);
        container.addView(checkmark, params);
    }
}

/*
 * Helpers for the icons of a Material TextInputLayout: mapping an integer attribute to an
 * ImageView scale type, tinting a CheckableImageButton's drawable, and syncing its click, focus
 * and accessibility flags. Both tint methods resolve a stateful tint list against the layout's
 * drawable state followed by the icon's own. They then apply a single fixed color, so they must be
 * rerun whenever either state changes.
 */
package app.util2;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewSupport;

import java.util.Arrays;
import java.util.WeakHashMap;

public abstract class TextInputIconUtils {
    // region Icon: Helpers

    public static ImageView.ScaleType toScaleType(final int iconScaleType) {
        // Values 0 to 3, 5 and 6 map directly; 4 and any other value fall back to CENTER.
        switch (iconScaleType) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 4:
            default:
                break;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
        }
        return ImageView.ScaleType.CENTER;
    }

    public static void applyStatefulTint(
            final TextInputLayout layout,
            final CheckableImageButton icon,
            final ColorStateList iconTintList
    ) {
        Drawable icon1 = icon.getDrawable();
        // Nothing happens without a drawable or with a null or non-stateful tint list; unlike
        // applyIconTint, this method never sets a tint mode.
        boolean early = icon.getDrawable() != null && iconTintList != null && iconTintList.isStateful();
        if (!early) return;
        int[] trayState = layout.getDrawableState();
        int[] iconState = icon.getDrawableState();
        int trayLen = trayState.length;
        // Layout states come first and icon states after: with 3 layout states and 2 icon states,
        // the merged array has 5 entries, with the icon states at positions 3 and 4.
        trayState = Arrays.copyOf(trayState, trayLen + iconState.length);
        System.arraycopy(iconState, 0, trayState, trayLen, iconState.length);

        int color = iconTintList.getColorForState(trayState, iconTintList.getDefaultColor());
        // Mutating keeps the tint from reaching other drawables that share the same constant
        // state.
        icon1 = icon1.mutate();
        icon1.setTintList(ColorStateList.valueOf(color));
        icon.setImageDrawable(icon1);
    }

    public static void applyIconTint(
            final TextInputLayout layout,
            final CheckableImageButton icon,
            final ColorStateList iconTintList,
            final PorterDuff.Mode iconTintMode
    ) {
        Drawable icon1 = icon.getDrawable();
        if (icon1 != null) {
            icon1 = icon1.mutate();
            // A null list clears the tint; a non-stateful list is set as is and resolved by the
            // drawable itself.
            if (iconTintList == null || !iconTintList.isStateful()) {
                icon1.setTintList(iconTintList);
            } else {
                int[] trayState = layout.getDrawableState();
                int[] iconState = icon.getDrawableState();
                int trayLen = trayState.length;
                trayState = Arrays.copyOf(trayState, trayLen + iconState.length);
                System.arraycopy(iconState, 0, trayState, trayLen, iconState.length);

                int color = iconTintList.getColorForState(trayState, iconTintList.getDefaultColor());
                icon1.setTintList(ColorStateList.valueOf(color));
            }

            if (iconTintMode != null) icon1.setTintMode(iconTintMode);
        }
        // The image is reset only if mutate returned a different object; with no drawable both
        // sides are null and nothing is set.
        if (icon.getDrawable() != icon1) icon.setImageDrawable(icon1);
    }

    public static void updateClickability(
            final CheckableImageButton icon,
            final View.OnLongClickListener onLongClickListener
    ) {
        WeakHashMap viewMap = ViewSupport.viewMap;
        boolean hasOnClick   = icon.hasOnClickListeners();
        // Only whether a long-click listener is passed matters; it is not attached to the icon
        // here.
        boolean hasOnLong    = onLongClickListener != null;

        // compute the union of "has click" or "has long click"
        final boolean isInteractive = hasOnClick || hasOnLong;

        icon.setFocusable(isInteractive);
        // Click and press follow the click listener alone, while focus also counts a long-click
        // listener.
        icon.setClickable(hasOnClick);
        icon.setPressable(hasOnClick);
        icon.setLongClickable(hasOnLong);

        // pick the right a11y importance
        final int imp = !isInteractive
                ? View.IMPORTANT_FOR_ACCESSIBILITY_NO
                : View.IMPORTANT_FOR_ACCESSIBILITY_YES;
        icon.setImportantForAccessibility(imp);
    }

    // endregion
}

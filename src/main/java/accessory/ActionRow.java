/*
 * Builds a "more" button for a row and places it in the row's accessory container, so an
 * implementing row only has to supply that container. The button uses the app's more icon tinted
 * with the theme's colorPrimary, gets a 44 by 56 dp touch area, and is returned so the caller can
 * attach its click handling.
 */
package accessory;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.content.res.AppCompatResources;

import com.lorribex.anylist.R;

import app.search.DensityUtils;
import viewutil.ThemeColors;

/** A row that can show a custom action's button at its trailing end, in this container. */
public interface ActionRow {
    FrameLayout getAccessoryContainer();

    default View getActionView() {
        FrameLayout container = getAccessoryContainer();
        Context context = container.getContext();
        ImageButton button = new ImageButton(context);
        button.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_button_more));
        button.setColorFilter(ThemeColors.resolveColor(context, R.attr.colorPrimary));
        TypedValue outValue = new TypedValue();
        // Passing true resolves any theme reference to a final resource id, so the button takes
        // the theme's standard press highlight instead of ImageButton's default background.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        button.setBackgroundResource(outValue.resourceId);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dpToPx(44), DensityUtils.dpToPx(56));
        // 16 is Gravity.CENTER_VERTICAL, which centers the button within the row's height.
        params.gravity = 16;
        container.addView(button, params);
        return button;
    }
}

package app.shopping;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads a drawable resource in the given context's theme.
 */
public final class DrawableLoader {
    private DrawableLoader() {
    }

    /** The drawable, or null when the resource cannot be loaded. */
    public static Drawable load(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}

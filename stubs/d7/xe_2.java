// Stands for androidx.appcompat.content.res.AppCompatResources (shortened name): a loads a drawable resource.
package d7;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class xe_2 {
    private xe_2() {
    }

    /** The drawable with the id, for the context's configuration. */
    public static Drawable a(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}

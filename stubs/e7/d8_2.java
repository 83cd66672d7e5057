// Stands for com.google.android.material.color.MaterialColors (shortened name): a resolves a theme colour attribute.
package e7;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

public final class d8_2 {
    private d8_2() {
    }

    /** The colour that the context's theme gives the attribute. */
    public static int a(Context context, int colorAttribute) {
        return MaterialColors.getColor(context, colorAttribute, "d8_2");
    }
}

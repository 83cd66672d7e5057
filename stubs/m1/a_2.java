// Stands for androidx.core.content.ContextCompat (shortened name).
package m1;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

public final class a_2 {
    private a_2() {
    }

    /** checkSelfPermission: 0 when granted. */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** getColorStateList */
    public static ColorStateList b(Context context, int colorRes) {
        return ContextCompat.getColorStateList(context, colorRes);
    }
}

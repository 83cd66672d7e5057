// Stands for androidx.appcompat.app.AppCompatDelegate (shortened name): the default night mode X, the live delegates o0 and their lock p0.
package h;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;

public abstract class o_2 {
    /** The default night mode (MODE_NIGHT_UNSPECIFIED until set). */
    public static int X = AppCompatDelegate.MODE_NIGHT_UNSPECIFIED;
    /** The lock over o0. */
    public static final Object p0 = new Object();
    /** The live delegates, held weakly. The app-wide one hands a changed mode to AppCompat. */
    public static final ArraySet<WeakReference<o_2>> o0 = new ArraySet<>();

    private static final z_2 APP_DELEGATE = new z_2(null);

    static {
        o0.add(new WeakReference<>(APP_DELEGATE));
    }

    /** requestWindowFeature */
    public abstract boolean i(int featureId);
}

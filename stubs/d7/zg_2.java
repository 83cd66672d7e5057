// Stands for androidx.core.content.IntentCompat (shortened name): b reads a parcelable extra of the given class.
package d7;

import android.content.Intent;

public final class zg_2 {
    private zg_2() {
    }

    public static Object b(Intent intent, String name, Class clazz) {
        return intent.getParcelableExtra(name, clazz);
    }
}

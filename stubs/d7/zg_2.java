// Stands for androidx.core.content.IntentCompat (shortened name): a typed extra read from an intent.
package d7;

import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

public final class zg_2 {
    private zg_2() {
    }

    /** getParcelableExtra: the extra under key, or null when it is missing or of another class. */
    public static Object a(Intent intent, String key, Class clazz) {
        Parcelable value = intent.getParcelableExtra(key);
        return clazz.isInstance(value) ? value : null;
    }

    /** getSerializableExtra: the extra under key, or null when it is missing or of another class. */
    public static Object b(Intent intent, String key, Class clazz) {
        Serializable value = intent.getSerializableExtra(key);
        return clazz.isInstance(value) ? value : null;
    }
}

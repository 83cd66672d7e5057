package app.util;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Reads a Parcelable or Serializable value of a type from a Bundle, with the typed lookup where
 * the platform has it (Android 13 on); null when the key is missing or holds another type.
 */
public final class BundleUtil {
    private BundleUtil() {
    }

    @SuppressWarnings("deprecation")
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key, Class<T> type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getParcelable(key, type);
        }
        Parcelable value = bundle.getParcelable(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static <T extends Parcelable> T get(Bundle bundle, String key, Class<T> type) {
        return getParcelable(bundle, key, type);
    }

    @SuppressWarnings("deprecation")
    public static <T extends Serializable> T getSerializable(Bundle bundle, String key, Class<T> type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getSerializable(key, type);
        }
        Serializable value = bundle.getSerializable(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static <T extends Serializable> T getSerializableCompat(Bundle bundle, String key, Class<T> type) {
        return getSerializable(bundle, key, type);
    }
}

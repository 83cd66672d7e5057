/*
 * Reads a value from a ValueBundle's map by key, falling back to a caller default.
 */
package app.util2;

import java.io.Serializable;
import java.util.Arrays;

import app.prefs.ValueBundle;
import app.prefs.ValueKey;

public abstract class ValueLookup {
    // Byte arrays are handed out as copies.
    public static final Object getOrDefault(ValueBundle valueBundle, ValueKey valueKey, Serializable defaultValue) {
        Object obj = valueBundle.values.get(valueKey);
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            obj = Arrays.copyOf(bArr, bArr.length);
        }
        // A missing key and a stored null both yield defaultValue.
        return obj == null ? defaultValue : obj;
    }
}

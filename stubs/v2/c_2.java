// Stands for androidx.lifecycle.viewmodel.CreationExtras (shortened name): a is the map of extras by key.
package v2;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class c_2 {
    /** The extras, by key. */
    public final Map<Object, Object> a = new LinkedHashMap<>();

    /** The real extras: the entries whose keys are real CreationExtras keys. */
    public CreationExtras toCreationExtras() {
        MutableCreationExtras extras = new MutableCreationExtras();
        for (Map.Entry<Object, Object> entry : a.entrySet()) {
            if (entry.getKey() instanceof CreationExtras.Key) {
                extras.set((CreationExtras.Key) entry.getKey(), entry.getValue());
            }
        }
        return extras;
    }
}

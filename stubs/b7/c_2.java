// Stand-in for Google Maps' marker delegate stub (shortened name; Maps is not served): I wraps a marker binder.
package b7;

import android.os.IBinder;

public final class c_2 {
    private c_2() {
    }

    public static d_2 I(IBinder binder) {
        return binder == null ? null : new d_2(binder);
    }
}

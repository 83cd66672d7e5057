// Stand-in for Google Maps' IUiSettingsDelegate proxy (shortened name; Maps is not served).
package j7;

import android.os.IBinder;

public final class c_2 extends b7.a_2 {
    public c_2(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 0);
    }
}

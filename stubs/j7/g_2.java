// Stand-in for Google Maps' IGoogleMapDelegate proxy (shortened name; Maps is not served).
package j7;

import android.os.IBinder;

public final class g_2 extends b7.a_2 {
    public g_2(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor, kind);
    }
}

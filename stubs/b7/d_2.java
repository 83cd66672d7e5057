// Stand-in for Google Maps' marker delegate proxy (shortened name; Maps is not served).
package b7;

import android.os.IBinder;

public class d_2 extends a_2 {
    public d_2(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 0);
    }
}

// Stand-in for Play services' ObjectWrapper (shortened name; Play services is not served): wraps a local object; I reads one back from a binder.
package u6;

import android.os.Binder;
import android.os.IBinder;

public final class b_2 extends Binder implements a_2 {
    public final Object value;

    public b_2(Object value) {
        this.value = value;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static a_2 I(IBinder binder) {
        if (binder == null) {
            return null;
        }
        return binder instanceof a_2 ? (a_2) binder : new b_2(binder);
    }
}

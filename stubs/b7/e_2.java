// Stand-in for Google Maps' parcel helpers (shortened name; Maps is not served): write a parcelable or an interface's binder.
package b7;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class e_2 {
    private e_2() {
    }

    /** A present flag, then the parcelable. */
    public static void b(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
            return;
        }
        data.writeInt(1);
        value.writeToParcel(data, 0);
    }

    /** Checks that the request holds nothing more; a local call always passes. */
    public static void a(Parcel data) {
    }

    public static void c(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }
}

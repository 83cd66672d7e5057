// Stand-in for the Play billing library's billing-override service proxy (shortened name; Play billing is not served): a binder call with the service's token.
package com.google.android.gms.internal.play_billing;

import android.os.IBinder;
import android.os.Parcel;

public class e_2 implements g_2 {
    public final IBinder remote;
    public final String descriptor;

    public e_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /** A parcel that starts with the service's interface token. */
    public Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
}

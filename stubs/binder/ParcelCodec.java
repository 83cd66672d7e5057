// Stand-in for Play services' parcel helper (the decompiled code names it so; Play services is not served): a present flag, then the bundle.
package binder;

import android.os.Bundle;
import android.os.Parcel;

public final class ParcelCodec {
    private ParcelCodec() {
    }

    public static void writeBundle(Parcel data, Bundle bundle) {
        b7.e_2.b(data, bundle);
    }
}

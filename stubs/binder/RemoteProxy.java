// Stand-in for Play services' binder proxy (the decompiled code names it so; Play services is not served): the b7.a_2 calls under the longer names.
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy extends b7.a_2 {
    public RemoteProxy(IBinder binder, String descriptor) {
        super(binder, descriptor, 0);
    }

    public final Parcel obtainRequest() {
        return G();
    }

    public final void transactOneway(Parcel data, int code) throws RemoteException {
        I(data, code);
    }

    public final Parcel transactForReply(Parcel data, int code) throws RemoteException {
        return e(data, code);
    }
}

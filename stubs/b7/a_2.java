// Stand-in for Google Maps' binder proxy base (shortened name; Maps is not served): sends parcels to the remote delegate's binder.
package b7;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public a_2(IBinder binder, String descriptor, int kind) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /** A request parcel that starts with the interface token. */
    public final Parcel G() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the request and returns the reply; the request is recycled. */
    public final Parcel e(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            if (binder == null) {
                throw new RemoteException("no remote delegate for " + descriptor);
            }
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /** Sends the request and drops the reply. */
    public final void I(Parcel data, int code) throws RemoteException {
        e(data, code).recycle();
    }
}

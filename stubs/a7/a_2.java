// Stand-in for Google Maps' binder stub base (shortened name; Maps is not served): a local binder whose calls, checked for its interface, go to G.
package a7;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class a_2 extends Binder implements IInterface {
    public a_2(String descriptor, int kind) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return G(code, data, reply);
    }

    /** Answers one call; false for a call it doesn't know. */
    public abstract boolean G(int code, Parcel data, Parcel reply) throws RemoteException;
}

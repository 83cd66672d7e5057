/*
 * Client-side binder proxy that writes a wrapped binder and a listener into one parcel, sends it
 * as transaction 1 and reads back a typed ResultItem array.
 */
package app.shopping;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import remote.WrappedBinder;

public final class RemoteShoppingProxy extends BaseProxy {
	public final ResultItem[] requestItems(WrappedBinder wrapper, ConstraintListener listener) throws RemoteException {
		Parcel parcel = this.obtainData();
		int marker = IconRow.marker;
		parcel.writeStrongBinder(wrapper);
		parcel.writeInt(1);
		listener.writeToParcel(parcel, 0);
		parcel = this.transactForReply(parcel, 1);
		ResultItem[] items = parcel.createTypedArray(ResultItem.CREATOR);
		// The reply is recycled only after the array has been built from it.
		parcel.recycle();
		return items;
	}

	public RemoteShoppingProxy(IBinder iBinder, String string, int n) {
		super(iBinder, string, n);
	}
}

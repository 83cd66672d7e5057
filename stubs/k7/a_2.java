// Stand-in for Google Maps' Marker (shortened name; Maps is not served): a marker's position a, snippet b and title c, read from its delegate.
package k7;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class a_2 {
    public final b7.d_2 delegate;

    public a_2(b7.d_2 delegate) {
        this.delegate = delegate;
    }

    /** getPosition */
    public LatLng a() {
        try {
            Parcel reply = delegate.e(delegate.G(), 4);
            LatLng position = reply.readInt() == 0 ? null : LatLng.CREATOR.createFromParcel(reply);
            reply.recycle();
            return position;
        } catch (RemoteException e) {
            h3.a_2.k(e);
            return null;
        }
    }

    /** getSnippet */
    public String b() {
        return text(8);
    }

    /** getTitle */
    public String c() {
        return text(6);
    }

    private String text(int code) {
        try {
            Parcel reply = delegate.e(delegate.G(), code);
            String text = reply.readString();
            reply.recycle();
            return text;
        } catch (RemoteException e) {
            h3.a_2.k(e);
            return null;
        }
    }
}

// Stand-in for Google Maps' MarkerOptions (shortened name; Maps is not served): position C, title X, snippet Y and the marker's look.
package k7;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public final class b_2 implements Parcelable {
    public LatLng C;
    public String X;
    public String Y;
    /** anchor u, v */
    public float m0;
    public float n0;
    /** visible, flat */
    public boolean p0;
    public boolean q0;
    /** rotation, info window anchor u, v, alpha */
    public float r0;
    public float s0;
    public float t0;
    public float u0;
    /** collision behavior */
    public int w0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(C == null ? 0 : 1);
        if (C != null) {
            C.writeToParcel(out, flags);
        }
        out.writeString(X);
        out.writeString(Y);
        out.writeFloat(m0);
        out.writeFloat(n0);
        out.writeInt(p0 ? 1 : 0);
        out.writeInt(q0 ? 1 : 0);
        out.writeFloat(r0);
        out.writeFloat(s0);
        out.writeFloat(t0);
        out.writeFloat(u0);
        out.writeInt(w0);
    }
}

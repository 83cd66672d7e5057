// Stand-in for Google Maps' VisibleRegion (shortened name; Maps is not served): m0 is the visible bounds.
package k7;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLngBounds;

public final class c_2 implements Parcelable {
    public static final Parcelable.Creator<c_2> CREATOR = new Parcelable.Creator<c_2>() {
        @Override
        public c_2 createFromParcel(Parcel in) {
            return new c_2(LatLngBounds.CREATOR.createFromParcel(in));
        }

        @Override
        public c_2[] newArray(int size) {
            return new c_2[size];
        }
    };

    public final LatLngBounds m0;

    public c_2(LatLngBounds bounds) {
        this.m0 = bounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        m0.writeToParcel(out, flags);
    }
}

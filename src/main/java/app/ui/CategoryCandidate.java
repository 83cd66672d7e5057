package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place found by the location search: where it is, its name and its address. Shown as a marker
 * on the map and handed back as the chosen location.
 */
public final class CategoryCandidate implements Parcelable {
    public static final Parcelable.Creator<CategoryCandidate> CREATOR = new Parcelable.Creator<CategoryCandidate>() {
        @Override
        public CategoryCandidate createFromParcel(Parcel in) {
            return new CategoryCandidate(in.readDouble(), in.readDouble(), in.readString(), in.readString());
        }

        @Override
        public CategoryCandidate[] newArray(int size) {
            return new CategoryCandidate[size];
        }
    };

    public final double latitude;
    public final double longitude;
    public final String title;
    public final String snippet;

    public CategoryCandidate(double latitude, double longitude, String title, String snippet) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.snippet = snippet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeString(title);
        out.writeString(snippet);
    }
}

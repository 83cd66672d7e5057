package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo found by the web image search: the full image's address and its thumbnail's. Handed
 * back to the photo picker, which downloads imageUrl.
 */
public final class SearchResult implements Parcelable {
    public static final Parcelable.Creator<SearchResult> CREATOR = new Parcelable.Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in.readString(), in.readString());
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };

    public final String imageUrl;
    public final String thumbnailUrl;

    public SearchResult(String imageUrl, String thumbnailUrl) {
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(imageUrl);
        out.writeString(thumbnailUrl);
    }
}

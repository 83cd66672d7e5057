package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One picture found by the web photo search: the full image's URL and its thumbnail's. The full
 * URL identifies it; it travels back to the photo screen as a parcelable extra.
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
    public final String identifier;

    public SearchResult(String imageUrl, String thumbnailUrl) {
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.identifier = imageUrl;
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

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SearchResult)) {
            return false;
        }
        SearchResult result = (SearchResult) other;
        return Objects.equals(imageUrl, result.imageUrl) && Objects.equals(thumbnailUrl, result.thumbnailUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(imageUrl, thumbnailUrl);
    }
}

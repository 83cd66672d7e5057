package app.ui;

import java.io.Serializable;
import java.util.Objects;

/**
 * One photo found by the web image search: the full image's address and its thumbnail's. The full
 * address identifies it; it travels back to the photo picker in the result intent (IntentCompat's
 * serializable extra), which downloads imageUrl.
 */
public final class SearchResult implements Serializable {
    public final String imageUrl;
    public final String thumbnailUrl;
    public final String identifier;

    public SearchResult(String imageUrl, String thumbnailUrl) {
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.identifier = imageUrl;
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

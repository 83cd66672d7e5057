package app.ui;

import java.io.Serializable;

/**
 * One photo found by the web image search: the full image's address and its thumbnail's. Handed
 * back to the photo picker in the result intent, which downloads imageUrl.
 */
public final class SearchResult implements Serializable {
    public final String imageUrl;
    public final String thumbnailUrl;

    public SearchResult(String imageUrl, String thumbnailUrl) {
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
    }
}

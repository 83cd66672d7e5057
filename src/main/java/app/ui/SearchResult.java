package app.ui;

/** One picture found by the web image search: the full picture's URL and its thumbnail's. */
public final class SearchResult {
    public final String mediaUrl;
    public final String thumbnailUrl;

    public SearchResult(String mediaUrl, String thumbnailUrl) {
        this.mediaUrl = mediaUrl;
        this.thumbnailUrl = thumbnailUrl;
    }
}

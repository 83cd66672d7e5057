/*
 * Looks up the stored thumbnail file for one media item through a ContentResolver, choosing the
 * image or the video thumbnail table by a type code fixed at construction. queryThumbnail takes
 * the item's content Uri, uses its last path segment as the item id and returns the resolver's
 * cursor.
 */
package media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ThumbnailQuery {
    public static final String[] IMAGE_COLUMNS;
    public static final String[] VIDEO_COLUMNS;
    public final int mediaType;
    public final ContentResolver resolver;

    static {
        // Both projections ask only for the _data column, so the returned cursor has a single
        // column with the thumbnail's file path.
        IMAGE_COLUMNS = new String[] {"_data"};
        VIDEO_COLUMNS = new String[] {"_data"};
    }

    public ThumbnailQuery(ContentResolver resolver, int mediaType) {
        super();
        this.mediaType = mediaType;
        this.resolver = resolver;
    }

    // mediaType 0 queries image thumbnails, any other value queries video thumbnails.
    public final Cursor queryThumbnail(Uri uri) {
        switch(this.mediaType) {
            case 0: {
                // The id goes in as a bound selection argument; for example, a Uri ending in
                // /media/42 yields the id "42" and matches image_id = 42.
                return this.resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, ThumbnailQuery.IMAGE_COLUMNS, "kind = 1 AND image_id = ?", new String[]{uri.getLastPathSegment()}, null);
            }
            default: {
                return this.resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, ThumbnailQuery.VIDEO_COLUMNS, "kind = 1 AND video_id = ?", new String[]{uri.getLastPathSegment()}, null);
            }
        }
    }
}

/*
 * Holds together what a media query needs: the item list, a ThumbnailQuery, a Vendor helper and a
 * ContentResolver. The fields are final, but the list itself stays mutable.
 */
package media;

import android.content.ContentResolver;

import cache.Vendor;

import java.util.ArrayList;

public final class MediaQueryContext {
    public final ArrayList items;
    public final Vendor helper;
    public final ContentResolver resolver;
    public final ThumbnailQuery thumbnails;

    public MediaQueryContext(ArrayList items, ThumbnailQuery thumbnails, Vendor helper, ContentResolver resolver) {
        super();
        this.thumbnails = thumbnails;
        this.helper = helper;
        this.resolver = resolver;
        this.items = items;
    }
}

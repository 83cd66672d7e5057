// Stand-in for emoji2's metadata repo (the emoji typeface and its metadata list); not reached by the app's jobs.
package emojisupport;

import android.graphics.Typeface;

public class MetadataRepo {
    public final Typeface typeface;
    public final Object metadata;

    public MetadataRepo(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}

// Stand-in for emoji2's font-request metadata loader as DeferredTask's case 17 reads it (lock, callback, helper, context); not reached by the app's jobs.
package emoji;

import android.content.Context;

import emojisupport.MetadataCallback;
import fontprovider.FontProviderHelper;

public class FontMetadataLoader {
    public final Object lock = new Object();
    public MetadataCallback callback;
    public FontProviderHelper helper;
    public Context context;

    /** No downloadable-font provider stands here: the request always answers "not found" (1). */
    public FontResult fetchFont() {
        return new FontResult(null, 1);
    }

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}

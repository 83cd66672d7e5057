// Stand-in for emoji2's metadata-repo loader callback; not reached by the app's jobs.
package emojisupport;

public abstract class MetadataCallback {
    public abstract void onLoaded(MetadataRepo metadata);

    public abstract void onFailed(Throwable throwable);
}

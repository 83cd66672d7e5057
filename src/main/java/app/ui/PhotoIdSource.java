package app.ui;

/**
 * A downloaded photo stored in the user's photo cache under photoId.
 */
public final class PhotoIdSource extends PhotoSource {
    public final String photoId;

    public PhotoIdSource(String photoId) {
        this.photoId = photoId;
    }
}

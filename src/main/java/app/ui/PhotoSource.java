package app.ui;

/**
 * A downloaded photo, as the photo downloader hands it on: a file kept on this device or a photo
 * already stored (and queued for upload) under its photo id.
 */
public abstract class PhotoSource {
}

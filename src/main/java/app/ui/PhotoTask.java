package app.ui;

import app.events.EventBusHolder;
import app.sync.KeyHolder;

/**
 * Runs once a downloaded photo has been written to the cache: tells the screens that show it
 * (the photo-downloaded event, keyed by the photo's id).
 */
public final class PhotoTask implements Runnable {
    public final String photoId;

    public PhotoTask(String photoId) {
        this.photoId = photoId;
    }

    @Override
    public void run() {
        EventBusHolder.bus.post(new KeyHolder(photoId));
    }
}

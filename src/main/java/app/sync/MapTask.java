package app.sync;

import app.cache.CacheManager;

import java.util.Map;

/**
 * Retries a photo request on the user's photo cache with the photo id and the failures so far:
 * type 0 the upload, any other type the download.
 */
public final class MapTask implements Runnable {
	
	public final CacheManager addItemBar;
	public final Object latestAutocompleteData;
	public final int type;

	public MapTask(CacheManager addItemBar, Map latestAutocompleteData, int type) {
		this.type = type;
        this.addItemBar = addItemBar;
        this.latestAutocompleteData = latestAutocompleteData;
    }

	@Override
	public final void run() {
	     switch(this.type) {
            case 0:
                this.addItemBar.applyData((Map) this.latestAutocompleteData);
                break;
            default:
                this.addItemBar.updateData((Map) this.latestAutocompleteData);
                break;
        }
	}
}

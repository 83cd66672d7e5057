/*
 * Resets the photo state when a dialog closes: on dismiss it asks the PhotoCaptureFragment host
 * for its listener and calls onPhotoReset only if one is set.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final PhotoCaptureFragment host;

    public DismissListener(PhotoCaptureFragment host) {
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PhotoResultListener listener = host.getPhotoListener();
        if (listener != null) {
            listener.onPhotoReset();
        }
    }
}

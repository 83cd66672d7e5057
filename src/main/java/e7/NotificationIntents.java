package e7;

import android.app.PendingIntent;
import android.content.Intent;

import app.shopping.AppContextProvider;

/** The PendingIntents that the app's notifications open. */
public final class NotificationIntents {
    private NotificationIntents() {
    }

    /**
     * An activity PendingIntent for the intent; a later one for the same activity replaces its
     * extras, so the notification opens the newest target.
     */
    public static PendingIntent createPendingIntent(Intent intent) {
        return PendingIntent.getActivity(AppContextProvider.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

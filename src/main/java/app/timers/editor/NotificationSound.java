package app.timers.editor;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * The sound that a completed timer plays: the device's alarm sound, or its notification sound
 * where no alarm sound is set.
 */
public final class NotificationSound {
    private NotificationSound() {
    }

    public static Uri getSoundUri(Context context) {
        Uri alarm = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
        return alarm != null ? alarm : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }
}

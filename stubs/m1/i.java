// Stands for androidx.core.app.NotificationCompat's AudioAttributes helpers (shortened name).
package m1;

import android.media.AudioAttributes;

public final class i {
    private i() {
    }

    /** A new AudioAttributes.Builder. */
    public static AudioAttributes.Builder b() {
        return new AudioAttributes.Builder();
    }

    /** setContentType */
    public static AudioAttributes.Builder c(AudioAttributes.Builder builder, int contentType) {
        return builder.setContentType(contentType);
    }

    /** setLegacyStreamType */
    public static AudioAttributes.Builder d(AudioAttributes.Builder builder, int streamType) {
        return builder.setLegacyStreamType(streamType);
    }

    /** build */
    public static AudioAttributes a(AudioAttributes.Builder builder) {
        return builder.build();
    }
}

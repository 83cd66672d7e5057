// Stands for androidx.core.app.NotificationCompat.Builder (shortened name): the fields the app sets, built by the real builder.
package m1;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

public class j_2 {
    /** The longest title or text a notification keeps. */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    /** content title */
    public CharSequence e;
    /** content text */
    public CharSequence f;
    /** content intent */
    public PendingIntent g;
    /** full-screen intent */
    public PendingIntent h;
    /** priority */
    public int k;
    /** colorized */
    public boolean o;
    /** colorized was set */
    public boolean p;
    /** category */
    public String q;
    /** color */
    public int s;
    /** visibility */
    public int t;
    /** channel id */
    public String w;
    /** The notification whose icon, sound, vibration and flags are set directly. */
    public final Notification y = new Notification();

    private h_2 style;
    private final List<Object[]> actions = new ArrayList<>();

    public j_2(Context context, String channelId) {
        this.context = context;
        this.w = channelId;
        this.y.when = System.currentTimeMillis();
        this.y.audioStreamType = Notification.STREAM_DEFAULT;
    }

    public j_2(Context context) {
        this(context, null);
    }

    /** limitCharSequenceLength */
    public static CharSequence c(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    /** addAction */
    public j_2 a(int icon, PendingIntent intent, CharSequence title) {
        actions.add(new Object[]{icon, title, intent});
        return this;
    }

    /** setFlag */
    public void d(int flag, boolean on) {
        if (on) {
            y.flags |= flag;
        } else {
            y.flags &= ~flag;
        }
    }

    /** setStyle */
    public j_2 e(h_2 style) {
        this.style = style;
        return this;
    }

    /** build */
    public Notification b() {
        // Only y's icon, time, sound, stream type, vibration, flags and audio attributes reach the
        // built notification, and its other fields, such as defaults, are dropped, unlike the real
        // builder, which carries them into the build.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, w)
                .setSmallIcon(y.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setPriority(k)
                .setCategory(q)
                .setColor(s)
                .setVisibility(t)
                .setWhen(y.when);
        if (p) {
            builder.setColorized(o);
        }
        if (h != null) {
            builder.setFullScreenIntent(h, (y.flags & Notification.FLAG_HIGH_PRIORITY) != 0);
        }
        if (y.sound != null) {
            builder.setSound(y.sound, y.audioStreamType);
        }
        if (y.vibrate != null) {
            builder.setVibrate(y.vibrate);
        }
        if (style != null) {
            // Any style set through e is built as a big-text style with only X as its text, unlike
            // the real builder, which keeps the style it was given.
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(style.X));
        }
        for (Object[] action : actions) {
            builder.addAction((Integer) action[0], (CharSequence) action[1], (PendingIntent) action[2]);
        }
        builder.setOngoing((y.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        builder.setAutoCancel((y.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Notification notification = builder.build();
        notification.flags |= y.flags;
        if (y.audioAttributes != null) {
            notification.audioAttributes = y.audioAttributes;
        }
        return notification;
    }
}

package app.timers.editor;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lorribex.anylist.ui.timers.TimerAlertActivity;

/**
 * The intents that open the alert screen for a completed timer, as the notification and the
 * receiver hand them out.
 */
public final class TimerIntentFactory {
    private TimerIntentFactory() {
    }

    /**
     * Opens TimerAlertActivity for the timer; fromUserTap tells the screen that the user chose
     * the alert (so the pending alerts count as seen).
     */
    public static Intent createTimerIntent(Context context, int timerId, String timerName, String recipeId, int stepNumber, String eventId, boolean fromUserTap) {
        Intent intent = new Intent(context, TimerAlertActivity.class);
        intent.putExtra("timer_id", timerId);
        intent.putExtra("timer_name", timerName);
        intent.putExtra("recipe_id", recipeId);
        intent.putExtra("step_number", stepNumber);
        intent.putExtra("event_id", eventId);
        intent.putExtra("from_user_tap", fromUserTap);
        return intent;
    }

    /** An activity PendingIntent under the request code; a later one with the same code replaces its extras. */
    public static PendingIntent createPendingIntent(Intent intent, Context context, int requestCode) {
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

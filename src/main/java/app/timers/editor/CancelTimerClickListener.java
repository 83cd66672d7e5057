/*
 * Handles a dialog button for the timer editor, with the action code choosing the behavior. Action
 * 0 removes the editor's timer from TimerManager by its notification id and dismisses the editor.
 * Any other code only clears the editor's pending duration and requested permission, and leaves
 * the editor open.
 */
package app.timers.editor;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import app.core.ActiveTimer;
import app.core.TimerManager;

import app.util2.AppLog;

public final class CancelTimerClickListener implements DialogInterface.OnClickListener
{
    public final int action; // 0 = cancel the timer, otherwise clear the pending request
    public final TimerEditorFragment editor;

    public CancelTimerClickListener(TimerEditorFragment editor, int action)
    {
        super();
        this.action = action;
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        TimerManager manager;
        ActiveTimer timer;
        Integer notificationId;

        switch (this.action)
        {
            case 0:
                manager = TimerManager.INSTANCE;
                // timerData must already be set on the editor, or an uninitialized-property
                // exception is thrown before anything is removed.
                timer = editor.timerData;
                if (timer == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("timerData");
                    throw null;
                }

                notificationId = timer.notificationId;
                // Without a notification id the timer cannot be removed. The error is logged and
                // the editor still closes.
                if (notificationId == null)
                {
                    AppLog.logError("tried to cancel timer without a notificationId!");
                }
                else
                {
                    TimerManager.removeTimer(notificationId);
                }

                editor.dismiss();
                break;

            // Clears the two fields that CreateTimerClickListener sets, so no request is left
            // pending.
            default:
                editor.pendingTime = null;
                editor.requestedPermission = null;
                break;
        }
    }
}

/*
 * Callback that receives a permission result and a timer id after the editor asks to start a timer
 * of a given length. If the editor is no longer added, nothing happens. With permission and an id,
 * it either hands the timer to MultiActionHandler or only dismisses the editor, then logs a
 * start-timer event with the timer type, the active count and whether the name was edited. Without
 * permission or an id, it may show the exact-alarm permission dialog with the stored duration. Any
 * throwable is rethrown unchecked.
 */
package app.timers.editor;

import android.os.Build;


import com.lorribex.anylist.ui.timers.InlineTimerInputView;

import app.events.AnalyticsTracker;
import app.events.EventBusHolder;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.core.ActiveTimer;
import app.core.TimerManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.recipe.ui.DispatchTask;
import app.recipe.ui.MultiActionHandler;

import app.util.TimerBoxBinder;

public final class StartTimerCallback implements Function2
{
    public final TimerEditorFragment editor;
    /**
     * Hours, minutes and seconds are used only to show the permission dialog again.
     */
    public final int hours;
    public final int minutes;
    public final int seconds;

    public StartTimerCallback(TimerEditorFragment editor, int hours, int minutes, int seconds)
    {
        super();
        this.editor = editor;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public final Object invoke(Object params, Object input)
    {
        try
        {
            // The first argument is unboxed, so a null there throws; the id may be null.
            boolean permissionGranted = (Boolean) params;
            Integer timerIdObj = (Integer) input;

            TimerEditorFragment editor = this.editor;
            if (editor.isAdded())
            {
                if (permissionGranted && timerIdObj != null)
                {
                    int timerIdValue = timerIdObj;
                    TimerManager manager = TimerManager.INSTANCE;
                    List activeTimers = TimerManager.getActiveTimers();
                    boolean shouldStart = false;
                    // With no active timers, shouldStart stays false and the editor is only
                    // dismissed.
                    if (!activeTimers.isEmpty())
                    {
                        // Takes as many recent timers as there are active ones and filters them
                        // with TimerBoxBinder. If the new id is among the matches, the start action is
                        // skipped and h1 runs.
                        List recentTimers = TimerManager.selectVisibleTimers(activeTimers.size());
                        List matchingTimers = TimerBoxBinder.bindTimerBoxes(editor.requireContext(), recentTimers, null, false);
                        boolean alreadyScheduled = false;
                        Iterator iterator = matchingTimers.iterator();
                        while (iterator.hasNext())
                        {
                            Integer notificationId = ((ActiveTimer) iterator.next()).notificationId;
                            if (notificationId != null && notificationId.intValue() == timerIdValue)
                            {
                                alreadyScheduled = true;
                                break;
                            }
                        }
                        // Example: if the matching timers carry ids 4 and 9, a new id of 9 makes
                        // shouldStart false and the editor is dismissed, while an id of 5 goes on
                        // to the lookup below.
                        shouldStart = !alreadyScheduled;
                    }

                    if (shouldStart)
                    {
                        // The timer is looked up by its boxed id; when there is no entry, the
                        // editor is dismissed.
                        ActiveTimer timer = (ActiveTimer) TimerManager.timers.get(timerIdObj);
                        if (timer != null)
                        {
                            try
                            {
                                // Stop listening for countdown updates
                                CountdownTextUpdater countdownTextUpdater = editor.countdownUpdater;
                                if (countdownTextUpdater != null)
                                {
                                    EventBus bus = EventBusHolder.bus;
                                    if (bus.isRegistered(countdownTextUpdater))
                                    {
                                        bus.unregister(countdownTextUpdater);
                                    }
                                }

                                InlineTimerInputView timerInputView = editor.inlineTimerInputView;
                                if (timerInputView != null)
                                {
                                    timerInputView.hideKeyboard();
                                }

                                MultiActionHandler actionFunction =
                                        new MultiActionHandler(18, editor, timer);
                                // In quick-create mode the handler runs at once. Other modes pass
                                // it, wrapped in DispatchTask code 21, to
                                // editorAnimator.runAfterAnimation.
                                if (editor.mode == TimerEditorMode.QUICK_CREATE)
                                {
                                    actionFunction.run();
                                }
                                else
                                {
                                    EditorModeAnimator editorAnimator = editor.editorAnimator;
                                    if (editorAnimator == null)
                                    {
                                        Intrinsics.throwUninitializedPropertyAccessException("editorAnimator");
                                        throw null;
                                    }

                                    editorAnimator.runAfterAnimation(new DispatchTask(actionFunction, 21));
                                }
                            }
                            catch (Exception e)
                            {
                                editor.dismiss();
                            }
                        }
                        else
                        {
                            editor.dismiss();
                        }
                    }
                    else
                    {
                        editor.dismiss();
                    }

                    // The event is logged on every permitted path, including the ones that only
                    // dismiss.
                    JSONObject event = new JSONObject();
                    ActiveTimer timerData = editor.timerData;
                    if (timerData == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("timerData");
                        throw null;
                    }
                    // An empty stepTextRange is reported as manual and any other value as
                    // prep_step_text.
                    event.put("timer_type", timerData.stepTextRange.isEmpty() ? "manual" : "prep_step_text");
                    // The count is read again after the hand-off, not taken from the earlier
                    // activeTimers list.
                    event.put("timer_count", TimerManager.getActiveTimers().size());
                    event.put("has_custom_name", editor.timerNameEdited);
                    event.toString();
                    kc.o_2 mixpanel = AnalyticsTracker.mixpanel;
                    if (mixpanel == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("mMixpanel");
                        throw null;
                    }
                    // Sent under the name start timer; if the tracker was never set, an
                    // uninitialized-property exception is thrown.
                    mixpanel.h("start timer", event);
                }
                else
                {
                    // Both a missing permission and a null id lead here.
                    checkPermissionAndShowDialog(editor);
                }
            }
            return Unit.INSTANCE;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns without doing anything below Android 12 or when exact scheduling is already allowed.
     * Otherwise it passes the stored hours, minutes and seconds and false to the editor's
     * permission dialog.
     */
    private void checkPermissionAndShowDialog(TimerEditorFragment editor)
    {
        TimerManager manager = TimerManager.INSTANCE;

        // Show exact alarm permission dialog for Android 12+ (API 31+)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || TimerManager.canScheduleExact())
        {
            return;
        }

        editor.showPermissionDialog(PermissionType.EXACT_ALARM, hours, minutes, seconds, false);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged and the
        // declared return value is never produced.
        throw (T) thrown;
    }
}

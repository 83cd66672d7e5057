/*
 * On click, stores the chosen hours, minutes and seconds as a Triple in the editor's pendingTime,
 * together with the permission type being requested, then runs onCreated with the editor's
 * activity. If the editor has no activity, the values are still stored but the callback is
 * skipped.
 */
package app.timers.editor;

import android.content.DialogInterface;

import kotlin.Triple;
import kotlin.jvm.functions.Function1;

public final class CreateTimerClickListener implements DialogInterface.OnClickListener
{
    public final TimerEditorFragment editor;
    public final int hours, minutes, seconds;
    public final PermissionType type;
    public final af.j_2 onCreated;

    public CreateTimerClickListener(TimerEditorFragment editor, int hours, int minutes,
            int seconds, PermissionType type, Function1 onCreated)
    {
        super();
        this.editor = editor;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.type = type;
        // Stored under its concrete type, then cast back to Function1 when it is invoked.
        this.onCreated = (af.j_2) onCreated;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        Triple duration = new Triple(hours, minutes, seconds);
        editor.pendingTime = duration;
        editor.requestedPermission = type;

        androidx.fragment.app.FragmentActivity activity = editor.getActivity();
        if (activity != null)
        {
            ((Function1) onCreated).invoke(activity);
        }
    }
}

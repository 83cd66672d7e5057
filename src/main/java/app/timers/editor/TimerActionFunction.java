/*
 * A function the active-timers dialog gives its adapter: action 0 handles a tapped timer, and any
 * other action asks before cancelling a swiped one. Action 0 calls c1 on the fragment, then opens
 * a timer editor in view mode, passing whether the timer's recipe id and event id both match the
 * dialog's. The other action builds a confirmation dialog with ConfirmDialogListener codes 10 and
 * 11 on its two buttons and a CancelDialogListener for cancellation, shows it, and turns the
 * positive button red. Both actions return Unit.
 */
package app.timers.editor;

import android.widget.TextView;

import com.lorribex.anylist.R;

import app.ui.ConfirmDialogListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.core.ActiveTimer;

import app.util2.TimerEditorFactory;

public final class TimerActionFunction implements Function1
{
    public final int action;

    public final ActiveTimersDialogFragment fragment;

    public TimerActionFunction(ActiveTimersDialogFragment fragment, int action)
    {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object timer)
    {
        Unit unit;
        ActiveTimer selectedTimer;
        ActiveTimersDialogFragment fragment;

        unit = Unit.INSTANCE;
        fragment = this.fragment;

        switch (this.action)
        {
            case 0:
                selectedTimer = (ActiveTimer)timer;
                selectedTimer.getClass();

                fragment.c1(false, false);

                // Example: a timer with recipe r1 and a null event id matches a dialog opened for
                // r1 with no event id; a different event id gives false.
                boolean isCurrentRecipe = Intrinsics.areEqual(selectedTimer.recipeId, fragment.recipeId)
                        && Intrinsics.areEqual(selectedTimer.eventId, fragment.eventId);

                TimerEditorFactory.createTimerEditor(
                            TimerEditorMode.VIEW, selectedTimer, isCurrentRecipe)
                        .show(fragment.j0().manager, "timer_viewer");
                break;

            default:
                selectedTimer = (ActiveTimer)timer;
                selectedTimer.getClass();

                w3.n_2 builder;
                h.d_2 params;
                TextView positiveButton;
                h.h_2 dialog;

                builder = new w3.n_2(fragment.U0());
                params = (h.d_2)builder.Y;
                params.d = fragment.l0(R.string.cancel_timer);

                params.f = fragment.l0(R.string.cancel_timer_confirmation);

                // The cancel choice gets a listener holding the timer (code 10), and the keep
                // choice gets one holding the fragment (code 11).
                builder.k(fragment.l0(R.string.cancel_timer),
                        new ConfirmDialogListener(selectedTimer, 10));
                builder.g(fragment.l0(R.string.keep_timer),
                        new ConfirmDialogListener(fragment, 11));
                params.n = new CancelDialogListener(fragment);
                dialog = builder.c();
                dialog.show();

                // -1 is the positive button; if it is null, the colouring is skipped.
                positiveButton = dialog.getButton(-1);
                if (positiveButton != null)
                {
                    positiveButton.setTextColor(fragment.U0().getColor(R.color.errorRedColor));
                    break;
                }
        }

        return unit;
    }
}

/*
 * When the cancel-timer confirmation is cancelled, it calls refreshItemTouchHelper on the dialog
 * fragment's adapter, which throws if the fragment never created one.
 */
package app.timers.editor;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class CancelDialogListener implements DialogInterface.OnCancelListener
{
    public final ActiveTimersDialogFragment timerDialog;

    public CancelDialogListener(ActiveTimersDialogFragment timerDialog)
    {
        this.timerDialog = timerDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        ActiveTimersAdapter adapter = timerDialog.activeTimersAdapter;
        if (adapter == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("activeTimersRecyclerAdapter");
            throw null;
        }
        adapter.refreshItemTouchHelper();
    }
}

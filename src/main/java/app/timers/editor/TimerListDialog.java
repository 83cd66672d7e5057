/*
 * Dialog fragment that lists completed timers from its "timers" argument in a RecyclerView through
 * CompletedTimersAdapter. onCreate reads the argument list and onCreateDialog hands it to the
 * adapter. When the dialog goes away, removeStaleTimers uses the adapter's per-timer states to
 * decide which timers to delete. Between onStart and onStop the fragment is registered on the
 * shared event bus so countdown ticks refresh the remaining times. Dismissal is reported to the
 * parent fragment manager under "timer_dialog_dismissed".
 */
package app.timers.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dialogs.AlertParams;
import app.core.TimerCountdownTickEvent;
import app.core.TimerManager;
import app.events.EventBusHolder;
import app.list.rows.LambdaDispatcher;
import app.recipe.ui.DispatchTask;
import app.ui.BaseDialogFragment;
import dialogs.ListDialogBuilder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lorribex.anylist.R;

import java.util.ArrayList;

public final class TimerListDialog extends BaseDialogFragment {

    /**
     * Created with the fragment and not inside onCreateDialog, so removeStaleTimers reads the same
     * timerStates that the rows updated.
     */
    public final CompletedTimersAdapter adapter = new CompletedTimersAdapter(true);
    public final ArrayList<TimerAlertItem> timers = new ArrayList<>();

    /**
     * Makes removeStaleTimers run once per fragment instance, even if onDismiss is reached again.
     */
    public boolean cleanupDone;

    public TimerListDialog() {
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);

        final Bundle onEventArgs = getArguments();
        if (onEventArgs == null) return;
        ArrayList<TimerAlertItem> argTimers;
        // From Android 14 (UPSIDE_DOWN_CAKE) the typed getParcelableArrayList overload is used.
        // Older releases use the untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            argTimers = onEventArgs.getParcelableArrayList(
                    "timers", TimerAlertItem.class);
        } else {
            argTimers = onEventArgs.getParcelableArrayList("timers");
        }
        // When the arguments or the list are missing, timers stays empty: the dialog shows no rows
        // and removeStaleTimers has nothing to remove.
        if (argTimers == null) return;

        this.timers.addAll(argTimers);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        final ListDialogBuilder bd = new ListDialogBuilder(context);

        final View view = View.inflate(context, R.layout.fragment_dialog_recycler_view, null);
        ((AlertParams) bd.params).view = view;

        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // If the layout has no recycler_view, the dialog still opens but the adapter is never
        // attached or given the timers.
        if (recyclerView != null) {
            final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            final CompletedTimersAdapter adapter = this.adapter;
            recyclerView.setAdapter(adapter);
            adapter.actionHandler = new LambdaDispatcher(this, 10);
            adapter.rowClickHandler = new DispatchTask(this, 19);
            // The adapter holds a reference to this fragment's own list, so the dialog iterates
            // the same timers the adapter shows.
            adapter.timers = this.timers;
            adapter.refresh(true);
        }

        final Dialog dialog = bd.create();
        // Outside touches do not close the dialog, so a stray tap cannot trigger the timer cleanup
        // in onDismiss.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Cleanup runs before the superclass dismissal and before the result is posted. A listener
        // for "timer_dialog_dismissed" therefore sees the unextended timers already removed.
        removeStaleTimers();
        super.onDismiss(dialog);
        // Report the dismissal to the parent fragment manager.
        final Bundle result = new Bundle();
        getParentFragmentManager().setFragmentResult("timer_dialog_dismissed", result);
    }

    @Override
    public void onStart() {
        super.onStart();

        final EventBus bus = EventBusHolder.bus;
        // The isRegistered checks stop a second register call, which EventBus rejects with an
        // exception, and skip unregistering a subscriber that is not registered.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        final EventBus bus = EventBusHolder.bus;
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
    }

    public void removeStaleTimers() {
        if (cleanupDone) return;

        // Timers that were not extended are removed along with their notifications.
        for (final TimerAlertItem i : timers) {
            // A timer is kept only if the adapter recorded an ActiveTimerState for it. With no
            // recorded state, or any other state such as an error, the timer is removed from
            // TimerManager and its notification is cancelled.
            final int timerId = i.timerId;
            final Object item = this.adapter.timerStates.get(timerId);
            if (item == null || !(item instanceof ActiveTimerState)) {
                TimerManager.removeTimer(timerId);
                TimerManager.cancelNotification(timerId);
            }
        }

        // Clears the whole shared alert list that TimerAlertLauncher filled, including entries for
        // timers that were kept.
        TimerAlertCache.pendingAlerts.clear();

        cleanupDone = true;
    }

    // =============================================================================================
    // EventBus Handlers

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerCountdownTick(@NonNull TimerCountdownTickEvent event) {
        // Delivered on the main thread because the adapter changes views. It arrives only between
        // onStart and onStop, while the fragment is registered.
        this.adapter.refreshRemainingTimes();
    }
}

/*
 * Shows the active timers in a dialog list and keeps it in step with timer changes through the
 * shared event bus. onCreateDialog reads the recipe and event ids from the arguments and builds
 * the recycler view and an ActiveTimersAdapter. It then attaches a swipe handler, wires the tap,
 * swipe and create callbacks, loads the current timers and registers for events.
 * onActiveTimersChanged replaces the timer list and rebuilds the rows. onTimerCountdownTick only
 * refreshes the remaining time on attached timer rows, without rebuilding. D0 unregisters from the
 * bus.
 */
package app.timers.editor;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import databinding.FragmentDialogRecyclerViewBinding;
import helpers.ViewBinder;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import app.ui.BaseDialogFragment;

import app.events.EventBusHolder;

import kotlin.jvm.internal.Intrinsics;

import app.core.ActiveTimer;
import app.core.ActiveTimersChanged;
import app.core.TimerCountdownTickEvent;
import app.core.TimerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.recycler.ListItem;

import swipe.ItemSwipeCallback;

import app.recipe.ui.DispatchTask;

public final class ActiveTimersDialogFragment extends BaseDialogFragment
{
    /**
     * Compared with a selected timer's recipe id to tell whether it belongs to this dialog's
     * recipe; it stays null when the arguments lack it.
     */
    public String recipeId;

    /**
     * Compared together with recipeId; it stays null when the arguments lack it.
     */
    public String eventId;

    /**
     * Set in onCreateDialog. Every handler that reads it throws an uninitialized-property
     * exception if it is still null.
     */
    public ActiveTimersAdapter activeTimersAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onActiveTimersChanged(ActiveTimersChanged timersChanged)
    {
        timersChanged.getClass();
        ActiveTimersAdapter adapter = this.activeTimersAdapter;
        if (adapter == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("activeTimersRecyclerAdapter");
            throw null;
        }
        // The event's list fully replaces the old one before the rows are rebuilt.
        adapter.timers = timersChanged.activeTimers;
        adapter.updateItems(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onTimerCountdownTick(TimerCountdownTickEvent timerCountdownTickEvent)
    {
        View childElement;
        TimerRowViewHolder timerRVHolder;
        g3.o1_2 baseRowViewHolder;
        ListItem itemData;
        TimerItemData timerItemData;

        timerCountdownTickEvent.getClass();
        ActiveTimersAdapter adapter = this.activeTimersAdapter;
        if (adapter == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("activeTimersRecyclerAdapter");
            throw null;
        }

        ALRecyclerView view = adapter.recyclerView2;
        // Only the children attached right now are updated; rows off screen are not touched here.
        int count = view.getChildCount();

        for (int i = 0; i < count; i = i + 1)
        {
            childElement = view.getChildAt(i);
            baseRowViewHolder = (childElement != null)
                    ? (g3.o1_2) view.getChildViewHolder(childElement)
                    : null;

            // Header, empty-state and create rows use other holder types and are skipped.
            if (baseRowViewHolder instanceof TimerRowViewHolder)
            {
                timerRVHolder = (TimerRowViewHolder) baseRowViewHolder;
                itemData = timerRVHolder.getItemData();
                timerItemData = (itemData instanceof TimerItemData)
                        ? (TimerItemData) itemData
                        : null;

                if (timerItemData != null)
                {
                    ActiveTimer timer = timerItemData.timer;
                    timer.getClass();
                    // Time and running state come from the timer each row already holds; nothing
                    // is read from the tick event except its null check.
                    timerRVHolder.setRemainingTime(timer.getRemainingMillis(), timer.isRunning(), false);
                }
            }
        }
    }

    @Override
    public final void D0()
    {
        super.D0();
        EventBus bus = EventBusHolder.bus;
        // The check keeps unregister from being called on an object that is not registered.
        if (bus.isRegistered(this))
        {
            bus.unregister(this);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Context context;
        BaseBundle bundleArguments;

        // Arguments are optional; without them both ids stay null.
        bundleArguments = this.n0;
        if (bundleArguments != null)
        {
            this.recipeId = bundleArguments.getString("recipe_id");
            this.eventId = bundleArguments.getString("event_id");
        }

        context = this.h1();
        w3.n_2 builder = new w3.n_2(context);

        // Inflated with no parent, then placed in the builder's parameters as the dialog's content
        // view.
        View view = View.inflate(context, R.layout.fragment_dialog_recycler_view,
                                 null);
        ((h.d_2) builder.Y).t = view;

        FragmentDialogRecyclerViewBinding viewBinder = FragmentDialogRecyclerViewBinding.bind(view);
        ALRecyclerView activeTimerList = (ALRecyclerView) viewBinder.recyclerView;

        // A vertical list (orientation 1) that is not reversed.
        activeTimerList.setLayoutManager(new LinearLayoutManager(activeTimerList.getContext(), 1, false));

        activeTimersAdapter = new ActiveTimersAdapter(activeTimerList);
        ActiveTimersAdapter adapter = this.activeTimersAdapter;
        if (adapter == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("activeTimersRecyclerAdapter");
            throw null;
        }
        activeTimerList.setAdapter(adapter);

        // Built from the adapter and the list. The helper that wraps it is stored on the adapter
        // so refreshItemTouchHelper can reach it later.
        ItemSwipeCallback timerMenuCallback = new ItemSwipeCallback(
                adapter, activeTimerList);
        g3.z_2 timerTouchHelper = new g3.z_2(timerMenuCallback);

        timerTouchHelper.i(activeTimerList);
        ActiveTimersAdapter timerAdapter = this.activeTimersAdapter;
        if (timerAdapter == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("activeTimersRecyclerAdapter");
            throw null;
        }
        timerAdapter.itemTouchHelper = timerTouchHelper;

        // A tap opens the timer and a swipe asks to cancel it.
        timerAdapter.onTimerSelected = new TimerActionFunction(this, 0);
        timerAdapter.onCreateTimerClicked = new DispatchTask(this, 18);
        timerAdapter.onTimerLongPressed = new TimerActionFunction(this, 1);

        // The first load reads TimerManager directly, and later changes arrive as
        // ActiveTimersChanged events. The bus is registered only after the adapter is set, so the
        // event handlers find it ready.
        timerAdapter.timers = TimerManager.getActiveTimers();
        timerAdapter.updateItems(false);

        EventBus bus = EventBusHolder.bus;
        if (!bus.isRegistered(this))
        {
            bus.register(this);
        }

        Dialog finalDialog = builder.c();
        // A touch outside the dialog cancels it.
        finalDialog.setCanceledOnTouchOutside(true);

        return finalDialog;
    }
}

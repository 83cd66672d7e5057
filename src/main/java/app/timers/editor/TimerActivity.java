/*
 * Base activity for screens that show completed timers. It merges the alerts queued in
 * TimerAlertCache with the one described by the launching intent. While started it is registered
 * on the event bus, and it calls the subclass's reloadTimer when a TimerCompletedEvent arrives or
 * a new intent is delivered. Selecting an alert opens the full recipe view for that alert's recipe
 * and event and marks the activity as navigating away. An instance recreated from saved state
 * finishes at once.
 */
package app.timers.editor;

import android.content.Intent;
import android.os.Bundle;

import app.events.EventBusHolder;
import app.events.TimerCompletedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.mealplan.MultiDispatchListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.recipe.ui.RecipeNavigation;
import timers.AlertSelectionListener;

public abstract class TimerActivity extends h.k_2 implements AlertSelectionListener
{
    /**
     * Set once an alert is chosen and the recipe screen is started; nothing here resets it.
     */
    public boolean navigatingAway;

    public final ArrayList getPendingTimers()
    {
        ArrayList pendingTimers;
        TimerCompletedEvent intentTimer;
        List snapshot;
        ArrayList pendingTimerList;
        pendingTimers = TimerAlertCache.pendingAlerts;
        snapshot = ne.i.O(pendingTimers);
        // The shared queue is emptied right after it is read, so a later call sees only alerts
        // queued since then.
        pendingTimers.clear();
        pendingTimerList = new ArrayList(snapshot);
        Intent intent = this.getIntent();
        intent.getClass();
        // -1 marks an intent with no timer attached; then only the queued alerts are returned.
        int timerId = intent.getIntExtra("timer_id", -1);

        if (timerId == -1)
        {
            intentTimer = null;
        } else {
            // Missing extras fall back to Timer as the name, an empty recipe id and step 0; the
            // event id may stay null.
            String displayName = intent.getStringExtra("timer_name");
            if (displayName == null) {
                displayName = "Timer";
            }
            String recipeId = intent.getStringExtra("recipe_id");
            if (recipeId == null) {
                recipeId = "";
            }
            int stepNumber = intent.getIntExtra("step_number", 0);
            String eventId = intent.getStringExtra("event_id");
            intentTimer = new TimerCompletedEvent(
                    timerId, stepNumber, displayName, recipeId, eventId);
        }

        if (intentTimer != null)
        {
            // The timer from the intent is added unless it is already pending
            int size = pendingTimerList.size();
            for (int i = 0; i < size; ++i)
            {
                TimerCompletedEvent pendingTimer = (TimerCompletedEvent) pendingTimerList.get(i);
                // Duplicates are matched on timer id and event id together, so the same id from
                // another event is still added.
                if (pendingTimer.timerId == intentTimer.timerId
                        && Intrinsics.areEqual(pendingTimer.eventId, intentTimer.eventId))
                {
                    return pendingTimerList;
                }
            }

            pendingTimerList.add(intentTimer);
        }

        return pendingTimerList;
    }

    public final void launchTimerEditor(TimerAlertItem timerAlertItem)
    {
        timerAlertItem.getClass();
        this.navigatingAway = true;
        Intent viewRecipeIntent = RecipeNavigation.fullRecipeIntent(
                        this,
                        RecipeNavigation.recipeArguments
                                (timerAlertItem.recipeId, timerAlertItem.eventId, null, null));
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
        viewRecipeIntent.addFlags(67108864);
        this.startActivity(viewRecipeIntent);
    }

    @Override
    public final void onAlertSelected(TimerAlertItem item)
    {
        this.launchTimerEditor(item);
    }

    public abstract void reloadTimer();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A restored instance finishes at once; only a fresh start registers the listener for the
        // timer_dialog_dismissed result.
        if (savedInstanceState != null)
        {
            this.finish();
        }
        else
        {
            this.getSupportFragmentManager().setFragmentResultListener(
                    "timer_dialog_dismissed",
                    this,
                    new MultiDispatchListener(this, 24));
        }

    }

    @Override
    public void onDestroy()
    {
        this.hashCode();
        this.isFinishing();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        intent.getClass();
        super.onNewIntent(intent);
        // The new intent replaces the old one first, so getIntent returns it while reloadTimer
        // runs.
        this.setIntent(intent);
        this.reloadTimer();
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        EventBus bus = EventBusHolder.bus;
        // Registered from onStart to onStop, so bus events arrive only between those calls.
        if (!bus.isRegistered(this))
        {
            bus.register(this);
        }

    }

    @Override
    public final void onStop()
    {
        EventBus bus;
        bus = EventBusHolder.bus;
        if (bus.isRegistered(this))
        {
            bus.unregister(this);
        }

        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onTimerCompleted(TimerCompletedEvent timerEvent)
    {
        timerEvent.getClass();

        this.hashCode();
        this.isFinishing();
        androidx.lifecycle.Lifecycle lifecycle = getLifecycle();
        Objects.toString(lifecycle.getCurrentState());

        // Only reload while the activity is at least started
        if (lifecycle.getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.STARTED) < 0)
        {
            return;
        }

        this.reloadTimer();
    }
}

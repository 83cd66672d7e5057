package app.timers.editor;

import android.app.KeyguardManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.timers.TimerAlertLockScreenActivity;

import app.events.EventBusHolder;
import app.core.TimerCountdownTickEvent;
import app.core.TimerManager;
import app.list.rows.LambdaDispatcher;
import app.mealplan.ClickHandler;
import app.recipe.ui.DispatchTask;
import app.search.ResourceStrings;
import app.ui.BaseFragment;
import app.ui.LayoutChangeHandler;
import app.ui.layout.LayoutChangeListener;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.appcompat.app.AppCompatActivity;

import lazy.LazyValue;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Fullscreen screen shown when timers complete. Lists the completed timers and
 * refreshes the list on each [TimerCountdownTickEvent].
 */
public final class TimerCompletedFragment
extends BaseFragment {

    /**
     * Filled from the fragment arguments in onCreate. refreshTimers hands this same
     * list object to the adapter, not a copy, so later changes to it are what the adapter shows on
     * its next reload.
     */
    public final ArrayList timers;
    public final CompletedTimersAdapter adapter;
    public RecyclerView recyclerView;
    public View cardContainer;
    public TextView titleText;
    public MaterialButton dismissButton;
    public boolean layoutListenerAdded;

    public final LayoutChangeListener layoutChangeListener;

    public TimerCompletedFragment() {
        this.timers = new ArrayList<>();
        this.adapter = new CompletedTimersAdapter(false);
        this.layoutChangeListener = new LayoutChangeListener(this, 1);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_timer_completed_fullscreen, container, false);
    }

    /**
     * Called when the view hierarchy associated with the fragment is being removed.
     * Removes all layout change listeners and clears view references.
     */
    @Override
    public final void onDestroyView() {
        // The listener is removed from the same three views it was added to in onViewCreated. The
        // view fields are then nulled so the fragment keeps no views after its view is destroyed.
        View view = getView();
        LayoutChangeListener listener = this.layoutChangeListener;
        if (view != null) {
            view.removeOnLayoutChangeListener(listener);
        }
        TextView titleText = this.titleText;
        if (titleText != null) {
            titleText.removeOnLayoutChangeListener(listener);
        }
        MaterialButton dismissButton = this.dismissButton;
        if (dismissButton != null) {
            dismissButton.removeOnLayoutChangeListener(listener);
        }
        this.recyclerView = null;
        this.cardContainer = null;
        this.titleText = null;
        this.dismissButton = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The bus is subscribed only between onResume and onPause, so countdown ticks reach this
        // fragment only while it is resumed. Checking first means a pause without a matching
        // resume never unregisters twice.
        EventBus bus = EventBusHolder.bus;
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventBus bus = EventBusHolder.bus;
        // Checking first means a repeated resume never registers this fragment twice.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    /**
     * Listens for timer countdown tick events to update the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onTimerCountdownTick(TimerCountdownTickEvent event) {
        this.adapter.refreshRemainingTimes();
    }

    /**
     * Sets up the layout listener and refreshes the timer list.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The root view gets the shared listener here, and onDestroyView removes it again.
        view.addOnLayoutChangeListener(this.layoutChangeListener);
        this.titleText = (TextView) view.findViewById(R.id.title_text);
        View cardContainer = view.findViewById(R.id.card_container);
        // Card content is clipped to the container's outline shape.
        cardContainer.setClipToOutline(true);
        this.cardContainer = cardContainer;
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.dismissButton = (MaterialButton) view.findViewById(R.id.dismiss_button);
        TextView titleText = this.titleText;
        if (titleText != null) {
            titleText.addOnLayoutChangeListener(this.layoutChangeListener);
        }
        MaterialButton dismissButton = this.dismissButton;
        if (dismissButton != null) {
            dismissButton.addOnLayoutChangeListener(this.layoutChangeListener);
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
            recyclerView.setAdapter(this.adapter);
        }
        LambdaDispatcher listener = new LambdaDispatcher(this, 11);
        CompletedTimersAdapter adapter = this.adapter;
        adapter.actionHandler = listener;
        adapter.rowClickHandler = new DispatchTask(this, 20);
        MaterialButton dismissButton2 = this.dismissButton;
        if (dismissButton2 != null) {
            dismissButton2.setOnClickListener(new ClickHandler(this, 25));
        }
        // The list is rendered with animated changes. The title is set from whatever the timers
        // list holds at this point.
        this.refreshTimers(true);
    }

    /**
     * Removes the listed timers whose state is not a KeyModel, clears the pending
     * alerts and finishes the hosting lock screen activity.
     */
    public final void dismissAlerts() {
        // The loop only reads the list, so the timers stay listed. Removal happens in
        // TimerManager.
        ArrayList timers =  this.timers;
        Iterator iterator = timers.iterator();
        while (iterator.hasNext()) {
            TimerAlertItem constraintListener = (TimerAlertItem) iterator.next();
            // The same id is both the TimerManager key and the notification id.
            int systemActivitySkipLogCount = constraintListener.timerId;
            // Timers with no state, or a state other than ActiveTimerState, are removed
            // and their notifications cancelled.
            TimerState systemActivity = (TimerState) this.adapter.timerStates.get(systemActivitySkipLogCount);
            boolean isToggle;
            if (systemActivity == null) {
                 isToggle = true;
            } else {
                 isToggle = !(systemActivity instanceof ActiveTimerState);
            }
            if (isToggle) {
                TimerManager timerManager = TimerManager.INSTANCE;
                TimerManager.removeTimer(systemActivitySkipLogCount);
                TimerManager.cancelNotification(systemActivitySkipLogCount);
            }
        }
        // This is cleared even when some timers were kept because their state is an ActiveTimerState.
        TimerAlertCache.pendingAlerts.clear();
        // While the keyguard is locked, request its dismissal instead of finishing right away.
        AppCompatActivity hostActivity = (AppCompatActivity) getActivity();
        TimerAlertLockScreenActivity host;
        // Only a TimerAlertLockScreenActivity host is finished. With any other host, nothing
        // closes here.
        if (hostActivity instanceof TimerAlertLockScreenActivity) {
            host = (TimerAlertLockScreenActivity) hostActivity;
        } else {
            host = null;
        }
        if (host != null) {
            if (host.alertsDisplayed) {
                // "keyguard" is the value of Context.KEYGUARD_SERVICE.
                Object systemService = host.getSystemService("keyguard");
                KeyguardManager keyguardManager = (KeyguardManager) systemService;
                if (keyguardManager.isKeyguardLocked()) {
                    // Returns without calling finish(). Closing the host is left to the callback
                    // it was handed.
                    keyguardManager.requestDismissKeyguard(host, new KeyguardDismissFinisher(host));
                    return;
                }
            }
            host.finish();
        }
    }

    /**
     * Passes the timer list to the adapter and updates the title text.
     */
    public final void refreshTimers(boolean animateChanges) {
        CompletedTimersAdapter adapter = this.adapter;
        ArrayList list = this.timers;
        adapter.timers = list;
        adapter.refresh(animateChanges);
        TextView titleText = this.titleText;
        if (titleText != null) {
            String pluralTitle;
            if (this.timers.size() <= 1) {
                LazyValue appLabel = ResourceStrings.appLabel;
                pluralTitle = ResourceStrings.getStringById(R.string.timer_completed_title);
            } else {
                LazyValue appLabel = ResourceStrings.appLabel;
                pluralTitle = ResourceStrings.getStringById(R.string.timers_completed_title);
            }
            titleText.setText(pluralTitle);
        }
        View dialogView = getView();
        // The flag makes sure the extra layout handler is added at most once per fragment
        // instance. With no root view it stays false, so a later call can still add it.
        if (dialogView != null && !this.layoutListenerAdded) {
            this.layoutListenerAdded = true;
            dialogView.addOnLayoutChangeListener(new LayoutChangeHandler(this, 7));
        }
    }

    // Loads the timers passed in the fragment's arguments.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle fragmentArguments = getArguments();
        if (fragmentArguments != null) {
            ArrayList restoredTimers;
            // From API 34 the class-checked overload is used. Older releases use the untyped
            // getter.
            if (Build.VERSION.SDK_INT >= 34) {
                restoredTimers = fragmentArguments.getParcelableArrayList("timers", TimerAlertItem.class);
            } else {
                restoredTimers = fragmentArguments.getParcelableArrayList("timers");
            }
            // If the timers are null, keep the default empty list.
            if (restoredTimers != null) {
                // addAll appends, so each call adds the argument timers to whatever the list
                // already holds.
                this.timers.addAll(restoredTimers);
            }
        }
    }

}

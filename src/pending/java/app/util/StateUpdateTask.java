/*
 * Runnable that applies one boolean to one of two targets, chosen by which constructor built it.
 * Mode 0 sets the default data-collection state on a ListCategoryWrapper reached through a
 * DetailClickListener and then finishes that listener. Any other mode records a connectivity
 * change on a NetworkStateTracker and notifies its listener.
 */
package app.util;

import checks.ThreadGuard;
import netstate.NetworkStateCallback;
import netstate.NetworkStateListener;
import tracking.NetworkStateTracker;

import java.util.Objects;

public final class StateUpdateTask implements Runnable {
    public final Object target;
    public final boolean enabled;
    public final int mode;

    public StateUpdateTask(DetailClickListener toggledItem, boolean newState) {
        this.mode = 0;
        this.enabled = newState;
        Objects.requireNonNull(toggledItem);
        this.target = toggledItem;
    }

    public StateUpdateTask(NetworkStateCallback callback, boolean z) {
        this.mode = 1;
        this.target = callback;
        this.enabled = z;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ListCategoryWrapper listCateStorage = (ListCategoryWrapper) ((DetailClickListener) this.target).owner;
                boolean enabledBefore = listCateStorage.isCollectionEnabled();
                // An unset default (null) counts as false, so when no default exists yet, passing
                // false still logs that the state was already set.
                boolean collecChanged = listCateStorage.dataCollectionDefault != null;
                boolean switchState = collecChanged && listCateStorage.dataCollectionDefault;
                boolean flag = this.enabled;
                listCateStorage.dataCollectionDefault = flag;
                if (switchState == flag) {
                    DetailPlaceholderFragment f = listCateStorage.detailPlaceholder;
                    ListCategoryWrapper.ensureInitialized(f);
                    f.eventLogger.logWithValue(flag, "Default data collection state already set to");
                }
                boolean enabledAfter = listCateStorage.isCollectionEnabled();
                // A warning is logged when the enabled status is the same before and after the
                // update, or when isCollectionEnabled disagrees with the default just stored; for
                // example, before true, flag false and after true meets the first condition.
                if (enabledAfter == enabledBefore || listCateStorage.isCollectionEnabled() != (listCateStorage.dataCollectionDefault != null && listCateStorage.dataCollectionDefault.booleanValue())) {
                    DetailPlaceholderFragment f = listCateStorage.detailPlaceholder;
                    ListCategoryWrapper.ensureInitialized(f);
                    f.warningLogger.logWithValues("Default data collection is different than actual status", flag, Boolean.valueOf(enabledBefore));
                }
                ((DetailClickListener) this.target).finish();
                return;
            }
            default: {
                NetworkStateCallback callback = (NetworkStateCallback) this.target;
                boolean z = this.enabled;
                ThreadGuard.init();
                NetworkStateTracker tracker = callback.tracker;
                boolean wasConnected = tracker.connected;
                tracker.connected = z;
                // The listener hears only real transitions: setting connected to the value it
                // already holds notifies no one.
                if (wasConnected != z) {
                    ((NetworkStateListener) tracker.listener).onNetworkStateChanged(z);
                }
                return;
            }
        }
    }
}

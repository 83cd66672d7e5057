/*
 * Handler callback that manages the supervisor's tracker map. Message 0 releases the tracker for a
 * key once no connections remain. Message 1 is the bind timeout that ConnectionTracker.bind posts.
 * Both cases hold the trackers lock that the tracker callbacks also take, so lookups and state
 * changes stay ordered with connect and disconnect. Any other what value returns false, which lets
 * the Handler handle the message itself.
 */
package client;

import checks.Preconditions;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class SupervisorCallback implements Handler.Callback {
    public final TimerEditorMode supervisor;

    public SupervisorCallback(TimerEditorMode timerEditorMode) {
        this.supervisor = timerEditorMode;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ComponentName componentName;
        int what = message.what;
        if (what == 0) {
            // Unbind and drop a tracker that has no connections left
            synchronized (this.supervisor.trackers) {
                ClientKey clientKey = (ClientKey) message.obj;
                ConnectionTracker connectionTracker = (ConnectionTracker) this.supervisor.trackers.get(clientKey);
                // The tracker is released only if it is still mapped and has no connections; if a
                // connection was added after the message was posted, it is kept.
                if (connectionTracker != null && connectionTracker.connections.isEmpty()) {
                    // Unbinding happens only for a bind that succeeded, but the map entry is
                    // removed in either case.
                    if (connectionTracker.bound) {
                        ClientKey trackerKey = connectionTracker.key;
                        TimerEditorMode timerEditorMode = connectionTracker.supervisor;
                        // The pending timeout is cancelled first, so it cannot fire for a tracker
                        // that is no longer mapped.
                        timerEditorMode.handler.removeMessages(1, trackerKey);
                        timerEditorMode.broker.unbindService(timerEditorMode.context, connectionTracker);
                        connectionTracker.bound = false;
                        connectionTracker.state = 2;
                    }
                    this.supervisor.trackers.remove(clientKey);
                }
            }
            return true;
        } else if (what != 1) {
            return false;
        } else {
            // The service did not connect in time; report it as disconnected
            synchronized (this.supervisor.trackers) {
                ClientKey timedOutKey = (ClientKey) message.obj;
                ConnectionTracker pendingTracker = (ConnectionTracker) this.supervisor.trackers.get(timedOutKey);
                // The timeout acts only while the bind is still pending; a connect or disconnect
                // callback will already have moved the state to 1 or 2.
                if (pendingTracker != null && pendingTracker.state == 3) {
                    String keyText = String.valueOf(timedOutKey);
                    // 47 is the length of the prefix appended next, so for a key named "abc" the
                    // capacity is 50.
                    StringBuilder sb = new StringBuilder(keyText.length() + 47);
                    sb.append("Timeout waiting for ServiceConnection callback ");
                    sb.append(keyText);
                    // The new Exception is logged only to record a stack trace.
                    Log.e("GmsClientSupervisor", sb.toString(), new Exception());
                    ComponentName lastName = pendingTracker.componentName;
                    if (lastName == null) {
                        // getClass() throws if the key is null; lastName stays null here.
                        timedOutKey.getClass();
                        lastName = null;
                    }
                    if (lastName == null) {
                        String packageName = timedOutKey.packageName;
                        Preconditions.requireNonNull(packageName);
                        // With no recorded component, a placeholder is built from the key's
                        // package and the class name "unknown".
                        componentName = new ComponentName(packageName, "unknown");
                    } else {
                        componentName = lastName;
                    }
                    // Reporting this as a disconnect sets the state to 2 and notifies every
                    // registered connection.
                    pendingTracker.onServiceDisconnected(componentName);
                }
            }
            return true;
        }
    }
}

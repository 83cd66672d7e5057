/*
 * Tracks one bound service for a single ClientKey on behalf of its supervisor and forwards each
 * ServiceConnection callback to every connection registered in the map. bind builds the intent,
 * binds with a relaxed StrictMode VM policy on API 31 and up, and posts a what-1 timeout message
 * keyed by this key. The connect and disconnect callbacks cancel that timeout. They lock the
 * supervisor's trackers map, the same lock SupervisorCallback uses, so state changes never
 * interleave with the timeout and release handling.
 */
package client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import com.google.android.gms.common.internal.zzaf;

import binding.ConnectionBroker;
import common.ConnectResult;
import compat.StrictModeCompat;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ConnectionTracker implements ServiceConnection {
    public boolean bound;
    public IBinder binder;
    public ComponentName componentName;
    public final TimerEditorMode supervisor;
    public final ClientKey key;
    public final HashMap connections;
    /**
     * The state is 2 when unbound or disconnected, 3 while a bind is pending, and 1 once
     * connected.
     */
    public int state;

    public ConnectionTracker(TimerEditorMode timerEditorMode, ClientKey clientKey) {
        this.supervisor = timerEditorMode;
        this.key = clientKey;
        this.connections = new HashMap();
        // A new tracker starts in the same state as a disconnected one.
        this.state = 2;
    }

    public final ConnectResult bind(String source, Executor executor) {
        Intent createBindIntent;
        try {
            createBindIntent = SourceListAdapter.createBindIntent(this.supervisor.context, this.key);
        } catch (zzaf e) {
            // If the intent cannot be built, the exception's result is returned and the state is
            // left unchanged.
            return e.C;
        }
        // State 3 marks the bind as pending; the supervisor's timeout handler acts only on
        // trackers still in this state.
        this.state = 3;
        // The current policy is saved so the finally block restores it whether binding succeeds,
        // fails or throws.
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        if (Build.VERSION.SDK_INT >= 31) {
            StrictMode.setVmPolicy(StrictModeCompat.relaxVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy)).build());
        }
        try {
            TimerEditorMode timerEditorMode = this.supervisor;
            ConnectionBroker connectionBroker = timerEditorMode.broker;
            Context context = timerEditorMode.context;
            ClientKey clientKey = this.key;
            boolean bindService = connectionBroker.bindService(context, source, createBindIntent, this, 4225, executor);
            this.bound = bindService;
            if (bindService) {
                // Schedule a timeout in case the service never connects
                Message message = timerEditorMode.handler.obtainMessage(1, clientKey);
                // The message object is this tracker's own key instance, so removeMessages(1, key)
                // in the callbacks cancels exactly this timeout.
                timerEditorMode.handler.sendMessageDelayed(message, timerEditorMode.timeoutMillis);
                return ConnectResult.SUCCESS;
            }
            // After a failed bind, the state drops back to 2 and an unbind is still attempted; an
            // IllegalArgumentException from that unbind is ignored.
            this.state = 2;
            try {
                timerEditorMode.broker.unbindService(timerEditorMode.context, this);
            } catch (IllegalArgumentException e) {
            }
            return new ConnectResult(16, null, null);
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        // A dead binding goes through the same path as a disconnect, which clears the binder and
        // notifies every connection.
        onServiceDisconnected(componentName);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        TimerEditorMode timerEditorMode = this.supervisor;
        synchronized (timerEditorMode.trackers) {
            // Cancelling the timeout first stops the supervisor from later reporting this connect
            // as a timeout.
            timerEditorMode.handler.removeMessages(1, this.key);
            this.binder = binder;
            this.componentName = componentName;
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) this.connections.values()) {
                serviceConnection.onServiceConnected(componentName, binder);
            }
            // The state becomes 1 only after every registered connection has been told about the
            // binder.
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        TimerEditorMode timerEditorMode = this.supervisor;
        synchronized (timerEditorMode.trackers) {
            timerEditorMode.handler.removeMessages(1, this.key);
            // The binder is cleared but the component name is kept, so a later timeout can reuse
            // it.
            this.binder = null;
            this.componentName = componentName;
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) this.connections.values()) {
                serviceConnection.onServiceDisconnected(componentName);
            }
            this.state = 2;
        }
    }
}

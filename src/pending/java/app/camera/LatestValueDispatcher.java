package app.camera;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Encapsulates the logic of dispatching the latest value.
 */
public final class LatestValueDispatcher implements Runnable {
    /**
     * This sentinel differs from every real value, including null, so the first value read is
     * always delivered.
     */
    public static final Object UNSET_VALUE = new Object();

    // Whether this dispatcher should process additional versions.
    public final AtomicBoolean isActive;

    // A reference to the latest value to dispatch.
    public final AtomicReference valueRef;

    // The last dispatched value and the latest requested version.
    public Object lastValue;
    public int lastVersion;

    // Whether the listener is currently scheduled.
    public boolean isScheduled;

    // The target executor.
    public final Executor executor;
    public final f0.j1_2 listener;

    /**
     * lastVersion starts at -1 so that version 0 or any higher version is accepted first.
     */
    public LatestValueDispatcher(AtomicReference valueRef, Executor executor, f0.j1_2 listener) {
        this.isActive = new AtomicBoolean(true);
        this.lastValue = UNSET_VALUE;
        this.lastVersion = -1;
        this.isScheduled = false;
        this.valueRef = valueRef;
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * Dispatches a version of the value.
     */
    public final void dispatchVersion(int version) {
        synchronized (this) {
            if (!this.isActive.get()) return;
            if (version <= this.lastVersion) return;
            this.lastVersion = version;
            if (this.isScheduled) return;
            this.isScheduled = true;
        }

        try {
            this.executor.execute(this);
        }
        catch (Throwable e) {
            synchronized (this) {
                this.isScheduled = false;
            }
        }
    }

    @Override
    public final void run() {
        Object currentValue;
        int newVersion;

        synchronized (this) {
            if (!this.isActive.get()) {
                this.isScheduled = false;
                return;
            }

            currentValue = this.valueRef.get();
            newVersion = this.lastVersion;
        }

        while (true) {
            // A value equal to the last delivered one is skipped. f0.j_2 values go to onError
            // instead of a.
            if (!Objects.equals(this.lastValue, currentValue)) {
                this.lastValue = currentValue;
                if (currentValue instanceof f0.j_2) {
                    this.listener.onError(((f0.j_2) currentValue).a());
                } else {
                    this.listener.a(currentValue);
                }
            }

            synchronized (this) {
                // The run stops only when no newer version came in during delivery, or after
                // deactivation. isScheduled is cleared under the same lock as this check, so the
                // next dispatchVersion schedules a fresh run.
                if (newVersion == this.lastVersion || !this.isActive.get()) {
                    this.isScheduled = false;
                    return;
                }

                currentValue = this.valueRef.get();
                newVersion = this.lastVersion;
            }
        }
    }

}

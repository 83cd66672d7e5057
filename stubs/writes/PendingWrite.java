// Stand-in for Crashlytics' pending custom-keys write (scheduled task, marked key map, owning store); not reached by the app's jobs.
package writes;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public class PendingWrite {
    public final AtomicReference<Object> scheduled = new AtomicReference<>();
    public final AtomicMarkableReference<Object> marked;
    public final Object owner;
    public final boolean flag;

    public PendingWrite(Object owner, Object keys, boolean flag) {
        this.owner = owner;
        this.marked = new AtomicMarkableReference<>(keys, false);
        this.flag = flag;
    }
}

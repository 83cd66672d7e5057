// kotlinx's background dispatcher (Dispatchers.IO) as the widgets' code names it.
package scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherProvider {
    public static final DispatcherProvider INSTANCE = new DispatcherProvider();

    /** The dispatcher for blocking I/O, off the main thread. */
    public final CoroutineContext dispatcher = Dispatchers.getIO();

    private DispatcherProvider() {
    }
}

// kotlinx's MainDispatcherLoader (where Dispatchers.Main comes from) as the app's code names it.
package coroutines.internal;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherProvider {
    public static final DispatcherProvider INSTANCE = new DispatcherProvider();

    /** The main-thread dispatcher. */
    public final CoroutineContext main = Dispatchers.getMain();

    private DispatcherProvider() {
    }
}

// kotlinx's Dispatchers as the app's code names it.
package coroutines;

import coroutines.scheduling.IoDispatcher;

public final class Dispatchers {
    /** The dispatcher for blocking I/O. */
    public static final IoDispatcher IO = new IoDispatcher();

    private Dispatchers() {
    }
}

// Stand-in for kotlinx's IO dispatcher holder (what Dispatchers.IO reads) under its shortened name.
package qf;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class n_2 {
    public static final n_2 a = new n_2();

    /** The dispatcher for blocking I/O. */
    public final CoroutineContext m0 = Dispatchers.getIO();

    private n_2() {
    }
}

/*
 * Closes a resource at the end of a try block without letting a close failure hide the exception
 * that ended the block.
 */
package app.util2;

import kotlin.ExceptionsKt;

import java.io.Closeable;

public abstract class CloseUtils {
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeError) {
                    // The close error is attached to the original exception instead of replacing
                    // it, and cause itself is not thrown here.
                    ExceptionsKt.addSuppressed(cause, closeError);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

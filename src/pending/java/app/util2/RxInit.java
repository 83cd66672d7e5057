/*
 * Reads the error handler registered with RxPlugins and prints any Throwable from that step to
 * standard error instead of propagating it.
 */
package app.util2;

import reactive.RxPlugins;

public abstract class RxInit {
    public static void initRxErrorHandler() {
        try {
            // If getErrorHandler returns null, getClass throws NullPointerException, which the
            // catch prints.
            RxPlugins.instance.getErrorHandler().getClass();

        } catch (Throwable ex) {
            System.err.println("RxJavaErrorHandler threw an Exception. It shouldn't. => " + ex.getMessage());
            ex.printStackTrace();
        }


    }

}

// Stand-in for Crashlytics' core (shortened name; Crashlytics is not served): keeps the user id that the app sets; nothing is sent.
package ga;

public final class r_2 {
    /** The user id that crash reports would carry. */
    public volatile String userId;
    /** The workers that run the core's tasks. */
    public final Workers o = new Workers();

    public static final class Workers {
        /** The common worker. */
        public final Worker a = new Worker();
    }

    public static final class Worker {
        /** submit: runs the task at once, on the caller's thread. */
        public void a(Runnable task) {
            task.run();
        }
    }
}

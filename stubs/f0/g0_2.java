// Stand-in for Crashlytics' set-user-id task (shortened name; Crashlytics is not served): kind 9 stores the id in the core.
package f0;

public final class g0_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public g0_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 9) {
            ((ga.r_2) first).userId = (String) second;
        }
    }
}

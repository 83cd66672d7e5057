// Stand-in for the child host of fragments.HostActivity, whose state store takes the saved state back; not reached by the app's jobs.
package fragments;

import android.os.Bundle;

public class ChildHost {
    public final StateStore stateStore = new StateStore();

    public static class StateStore {
        public Bundle restored;

        public void restore(Bundle state) {
            restored = state;
        }
    }
}

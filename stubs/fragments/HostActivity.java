// Stand-in for a library fragment whose saved child state is restored once, later (DeferredTask's case 27); not reached by the app's jobs.
package fragments;

import android.os.Bundle;

public class HostActivity {
    public final ChildHost childHost = new ChildHost();
    public Bundle savedState;
}

// Stand-in for Play services' deferred-lifecycle create step (the decompiled code names it so; Maps is not served): runs onCreate on the map delegate once there is one.
package deferred;

import android.os.Bundle;

public final class DeferredCreateStep {
    public final com.bugsnag.android.h0_2 helper;
    public final Bundle savedState;

    public DeferredCreateStep(com.bugsnag.android.h0_2 helper, Bundle savedState) {
        this.helper = helper;
        this.savedState = savedState;
    }
}

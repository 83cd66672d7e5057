// Stand-in for com.bugsnag.android.UserState (shortened name; Bugsnag is not served): C is the current user.
package com.bugsnag.android;

public class y3_2 {
    public x3_2 C = new x3_2(null, null, null);
    /** How often the user changed. */
    public int changes;

    /** emitObservableEvent: the user changed; there are no observers here, so it is counted. */
    public void a() {
        changes++;
    }
}

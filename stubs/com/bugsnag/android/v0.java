// Stand-in for com.bugsnag.android.Event (shortened name; Bugsnag is not served): C is its state.
package com.bugsnag.android;

public class v0 {
    public final x0_2 C = new x0_2();
}

// Stand-in for com.bugsnag.android.Bugsnag (shortened name; Bugsnag is not served): one local client that sends nothing.
package com.bugsnag.android;

public final class l_2 {
    private static final p_2 CLIENT = new p_2(null);

    private l_2() {
    }

    /** getClient */
    public static p_2 d() {
        return CLIENT;
    }
}

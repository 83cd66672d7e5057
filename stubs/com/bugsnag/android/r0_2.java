// Stand-in for com.bugsnag.android.Error (shortened name; Bugsnag is not served): C holds the error's class (Y) and message (X).
package com.bugsnag.android;

public class r0_2 {
    public final Internal C = new Internal();

    public static final class Internal {
        public String Y;
        public String X;
    }
}

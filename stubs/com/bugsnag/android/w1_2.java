// Stand-in for com.bugsnag.android.Logger (shortened name; Bugsnag is not served): logs to the Android log.
package com.bugsnag.android;

import android.util.Log;

public class w1_2 {
    private static final String TAG = "Bugsnag";

    /** Logs a warning. */
    public void c(String message) {
        Log.w(TAG, message);
    }

    /** Logs a warning with its cause. */
    public void d(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}

// Stand-in for the Play billing library's internal logger and result helpers (shortened name; Play billing is not served).
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class u_2 {
    /** The number of stack frames a truncated exception keeps. */
    public static final int a = 40;

    private u_2() {
    }

    /** Logs a warning. */
    public static void h(String tag, String message) {
        Log.w(tag, message);
    }

    /** Logs a warning with its cause. */
    public static void i(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    /** The billing result that an activity's result intent carries (response code and debug message). */
    public static w3.e_2 e(Intent intent, String tag) {
        if (intent == null) {
            h(tag, "Got null intent!");
            return new w3.e_2(6, "An internal error occurred.");
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            h(tag, "Unexpected null bundle received!");
            return new w3.e_2(6, "An internal error occurred.");
        }
        Object code = extras.get("RESPONSE_CODE");
        int responseCode = code instanceof Integer ? (Integer) code : 6;
        String debugMessage = extras.getString("DEBUG_MESSAGE");
        return new w3.e_2(responseCode, debugMessage != null ? debugMessage : "");
    }
}

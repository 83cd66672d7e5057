// Stand-in for com.bugsnag.android.Configuration (shortened name; Bugsnag is not served).
package com.bugsnag.android;

public class s_2 {
    public final String apiKey;

    public s_2(String apiKey) {
        this.apiKey = apiKey;
    }
}

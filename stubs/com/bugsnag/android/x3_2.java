// Stand-in for com.bugsnag.android.User (shortened name; Bugsnag is not served).
package com.bugsnag.android;

public class x3_2 {
    public final String id;
    public final String email;
    public final String name;

    public x3_2(String id, String email, String name) {
        this.id = id;
        this.email = email;
        this.name = name;
    }
}

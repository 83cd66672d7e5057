// Stand-in for a Bugsnag record read back by id from its JSON store (shortened name; Bugsnag is not served).
package com.bugsnag.android;

public class l0_2 {
    public final String id;

    public l0_2(String id) {
        this.id = id;
    }
}

// Stand-in for Bugsnag's network-change callback (shortened name; Bugsnag is not served): a hears whether there is a connection and its kind.
package com.bugsnag.android;

public interface n_2 {
    void a(boolean hasConnection, String networkState);
}

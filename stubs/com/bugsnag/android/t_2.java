// Stand-in for com.bugsnag.android.Connectivity (shortened name; Bugsnag is not served).
package com.bugsnag.android;

public interface t_2 {
    /** registerForNetworkChanges */
    void j();

    /** hasNetworkConnection */
    boolean m();

    /** retrieveNetworkAccessState */
    String n();
}

// Stand-in for com.bugsnag.android.Plugin (shortened name; Bugsnag is not served): a plugin the client loads by class name.
package com.bugsnag.android;

public interface h2 {
}

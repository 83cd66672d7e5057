// Stand-in for Bugsnag's UnknownConnectivity (shortened name; Bugsnag is not served): used when there is no connectivity service.
package com.bugsnag.android;

public final class z_2 implements t_2 {
    public static final z_2 Z = new z_2();

    private z_2() {
    }

    @Override
    public void j() {
    }

    @Override
    public boolean m() {
        return true;
    }

    @Override
    public String n() {
        return "unknown";
    }
}

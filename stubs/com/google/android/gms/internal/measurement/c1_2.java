// Stand-in for a Play services measurement event (shortened name): holds what the app logs.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class c1_2 {
    public final i1_2 client;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean fromApp;

    public c1_2(i1_2 client, String origin, String name, Bundle params, boolean fromApp) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.fromApp = fromApp;
    }
}

// Stand-in for the measurement library's result receiver (shortened name; Firebase measurement is not served): keeps the bundle it is sent.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class l0_2 {
    public Bundle result;

    public void a(Bundle bundle) {
        this.result = bundle;
    }
}

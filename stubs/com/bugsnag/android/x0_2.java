// Stand-in for com.bugsnag.android.EventInternal (shortened name; Bugsnag is not served): t0 are the event's errors.
package com.bugsnag.android;

import java.util.ArrayList;
import java.util.List;

public class x0_2 {
    public final List<r0_2> t0 = new ArrayList<>();
}

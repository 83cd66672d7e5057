// Stand-in for com.mixpanel.android.mpmetrics.MixpanelAPI (shortened name; an analytics service, not used here): tracked events are kept locally, nothing is sent.
package kc;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class o_2 {
    /** The events tracked, oldest first: the name and a copy of the properties (or null). */
    public final List<Object[]> tracked = new ArrayList<>();

    /** track */
    public void h(String eventName, JSONObject properties) {
        JSONObject copy = null;
        if (properties != null) {
            try {
                copy = new JSONObject(properties.toString());
            } catch (org.json.JSONException e) {
                copy = null;
            }
        }
        synchronized (tracked) {
            tracked.add(new Object[]{eventName, copy});
        }
    }
}

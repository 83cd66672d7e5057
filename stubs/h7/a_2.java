// Stand-in for Play services location's GeofencingRequest (shortened name; Play services is not served).
package h7;

import java.util.List;

public class a_2 {
    public final String tag;
    public final List<Object> geofences;
    public final int initialTrigger;

    public a_2(String tag, List<Object> geofences, int initialTrigger) {
        this.tag = tag;
        this.geofences = geofences;
        this.initialTrigger = initialTrigger;
    }
}

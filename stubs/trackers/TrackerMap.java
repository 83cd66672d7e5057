// Stand-in for a library map of trackers by key; not reached by the app's jobs.
package trackers;

import java.util.HashMap;

public class TrackerMap extends HashMap<Object, ScrollTracker> {
}

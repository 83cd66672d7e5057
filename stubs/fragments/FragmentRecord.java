// Stand-in for a library fragment record whose callbacks must all have run (DeferredTask's case 28); not reached by the app's jobs.
package fragments;

import java.util.ArrayList;
import java.util.List;

public class FragmentRecord {
    public final List<Object> callbacks = new ArrayList<>();
}

// Stand-in for Mixpanel's PersistentIdentity (shortened name; Mixpanel is not served): the ids live in memory.
package kc;

public class s_2 {
    /** Whether the identities were loaded. */
    public boolean i;
    /** The distinct id (the user's id once identified). */
    public String j;
    /** Whether the user was identified. */
    public boolean k;
    /** The anonymous id the user had before being identified. */
    public String m;
    /** Whether m was set by an identify. */
    public boolean n;

    /** readIdentities: a new identity gets a random anonymous distinct id. */
    public void d() {
        if (j == null) {
            j = java.util.UUID.randomUUID().toString();
        }
        i = true;
    }

    /** writeIdentities: nothing to write, they stay in memory. */
    public void j() {
    }

    /** getEventsDistinctId */
    public synchronized String b() {
        if (!i) {
            d();
        }
        return j;
    }
}

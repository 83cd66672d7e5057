// Stand-in for Play billing's table of ready-made billing results (decompiled name billing.BillingResults; Play billing is not served).
package billing;

public final class BillingResults {
    /** BillingResponseCode.SERVICE_TIMEOUT: a query that got no answer in time. */
    public static final w3.e_2 errorResult = new w3.e_2(-3, "Timeout communicating with service");

    private BillingResults() {
    }
}

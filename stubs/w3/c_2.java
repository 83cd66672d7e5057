// Stand-in for com.android.billingclient.api.BillingClientStateListener (shortened name): e gets the result of the connection.
package w3;

public interface c_2 {
    void e(e_2 result);

    /** The billing service disconnected (onBillingServiceDisconnected). */
    default void k() {
    }
}

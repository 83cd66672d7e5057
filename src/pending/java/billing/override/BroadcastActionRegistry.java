/*
 * Runs its static initializers once, in order, when the interface is first initialized: INIT_VALUE
 * becomes 0, then registerActions hands three billing broadcast action strings, each paired with
 * its constant, to a0_2.b.
 */
package billing.override;

import com.google.android.gms.internal.play_billing.a0_2;
import com.google.android.gms.internal.play_billing.a3_2;

public interface BroadcastActionRegistry {

    static int INIT_VALUE = initValue();
    
    static int initValue() {
        return 0;
    }

    static boolean registered = registerActions();

    static boolean registerActions() {
        a0_2.b(3, new Object[]{
            "com.android.vending.billing.PURCHASES_UPDATED", a3_2.PURCHASES_UPDATED_ACTION, 
            "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED", a3_2.LOCAL_PURCHASES_UPDATED_ACTION, 
            "com.android.vending.billing.ALTERNATIVE_BILLING", a3_2.ALTERNATIVE_BILLING_ACTION
        }, null);
        return true;
    }
}

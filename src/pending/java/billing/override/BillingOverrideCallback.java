/*
 * Binder stub that holds a listener and registers itself under the billing override callback
 * descriptor, so it can cross processes.
 */
package billing.override;

import com.google.android.gms.internal.play_billing.w3_2;

public final class BillingOverrideCallback extends stub.BaseStub {
    public final w3_2 callback;

    public BillingOverrideCallback(w3_2 callback) {
        this.attachInterface(this, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback");
        this.callback = callback;
    }
}

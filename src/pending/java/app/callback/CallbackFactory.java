/*
 * Declares a factory contract that turns a BillingFlow into a ValueCallback2.
 */
package app.callback;

import billing.BillingFlow;

/**
 * Callback factory.
 */
public interface CallbackFactory {
    ValueCallback2 createCallback(BillingFlow user);
}

/*
 * Runs an action chosen by kind on the stored payload and target. Only kind 20 acts: it passes the
 * shared billing error result to the payload's z with 24 and 9, then to the target's c. Every
 * other kind returns without doing anything.
 */
package app.shopping;


import billing.BillingResults;


/** Runnable whose work is selected by {@code kind}. */
public final class CleanerTask implements Runnable {
  public final int kind;

  public final Object target;

  public final Object payload;

  /**
   * Payload comes before target here, and run casts each one to a fixed type, so swapping them
   * fails at run time.
   */
  public CleanerTask(int kind, Object payload, Object target) {
    this.kind = kind;
    this.payload = payload;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 20: {
        w3.j_2 resultListener = (w3.j_2) target;
        w3.b_2 billingClient = (w3.b_2) payload;
        w3.e_2 errorResult = BillingResults.errorResult;
        billingClient.z(24, 9, errorResult);
        com.google.android.gms.internal.play_billing.p_2 ignoredValue = com.google.android.gms.internal.play_billing.r_2.X;
        resultListener.c(errorResult, com.google.android.gms.internal.play_billing.v_2.m0);
        break;
      }
    }
  }
}

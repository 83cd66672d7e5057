// Stand-in for Play billing's Purchase (Play billing is not served): a purchase as the store describes it in JSON; the billing stand-in hands one out only at a test's own call.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    /** The purchase's JSON, as the store gave it. */
    public final String a;
    /** That JSON, parsed. */
    public final JSONObject c;
    private final int purchaseState;

    public Purchase(String originalJson, int purchaseState) throws JSONException {
        this.a = originalJson;
        this.c = new JSONObject(originalJson);
        this.purchaseState = purchaseState;
    }

    /** getPurchaseState: 1 purchased, 2 pending. */
    public int a() {
        return purchaseState;
    }
}

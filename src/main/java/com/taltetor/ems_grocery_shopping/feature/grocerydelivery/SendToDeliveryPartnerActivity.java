package com.taltetor.ems_grocery_shopping.feature.grocerydelivery;

import android.content.Intent;
import android.os.Bundle;

import app.delivery.DeliveryOptionRequest;
import compat.BaseCompatActivity;

/**
 * Sends the current list's items (SigningConfig.items) to a delivery partner. The shopping list
 * starts it with the extras "partner" (a DeliveryOptionRequest name), "isCurrentShoppingList" and
 * "numberOfItems"; when the send is done it closes and opens {@link #shoppingIntent}, the partner's
 * shop in STORE_VIEW, which walks the items (no SDK server takes the items here, so none is sent ahead).
 */
public class SendToDeliveryPartnerActivity extends BaseCompatActivity {
    /** The partner named by the "partner" extra. */
    public DeliveryOptionRequest partner;
    /** The shopping screen to open once the items are sent; null when there is none to open. */
    public Intent shoppingIntent;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String name = getIntent().getStringExtra("partner");
        if (name == null) {
            finish();
            return;
        }
        this.partner = DeliveryOptionRequest.valueOf(name);
        this.shoppingIntent = GroceryShoppingActivity.createIntent(getIntent().getBooleanExtra("isCurrentShoppingList", true), this.partner, "", 1);
        finish();
        startActivity(this.shoppingIntent);
    }
}

package app.core;

import org.json.JSONObject;

/**
 * One online shopping retailer promotion, as the server describes it in JSON (promoID,
 * retailer_id, new_customers_only, promo_title_text, promo_detail_text, ...).
 */
public final class PromoData {
    public final JSONObject json;

    public PromoData(JSONObject json) {
        this.json = json;
    }
}

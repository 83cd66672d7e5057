/*
 * List row that carries a feature key and a LambdaDispatcher. Every instance shares one fixed
 * identifier, so two such rows differ only through isContentEqual.
 */
package app.melnomex;

import app.list.rows.LambdaDispatcher;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class HideFeatureExplanationItem implements ListItem {
    public static final int viewType = RowTypeRegistry.nextViewType++;

    public final String featureKey;
    public final LambdaDispatcher promotion;

    public HideFeatureExplanationItem(String featureKey, LambdaDispatcher promotion) {
        this.featureKey = featureKey;
        this.promotion = promotion;
    }

    @Override
    public final int getViewType() {
        return viewType;
    }

    @Override
    public final boolean isContentEqual(ListItem other) {
        if (other instanceof HideFeatureExplanationItem) {
            HideFeatureExplanationItem o = (HideFeatureExplanationItem) other;
            // equals is called on both fields directly, and the constructor does not check them,
            // so a null featureKey or promotion throws here.
            return this.featureKey.equals(o.featureKey) && this.promotion.equals(o.promotion) && ListItem.super.isContentEqual(other);
        }
        return false;
    }

    @Override
    public final String getIdentifier() {
        return "HIDE_FEATURE_EXPLANATION_ROW";
    }
}

/*
 * Runs one of two actions for the import promotion on the recipe collections screen, chosen by
 * kind. Kind 0 dismisses the promotion: it stores a flag in UserDefaults, refreshes the host's
 * view state and records an analytics event. Any other kind opens the new-recipe screen through
 * the host's editCollectionLauncher.
 */
package app.recipe.ui;

import android.os.Bundle;

import app.core.UserDefaults;
import app.events.AnalyticsTracker;

public final class ImportPromoSupplier implements ze.a_2 {
    public final int kind;
    public final RecipeCollectionsFragment host;

    public ImportPromoSupplier(RecipeCollectionsFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: {
                // Stored before updateViewState runs, so any read of this key during the refresh
                // already sees true.
                UserDefaults.INSTANCE.setBoolean("ALDidHideRecipeWebImportPromotionKey", true);

                host.updateViewState();

                kc.o_2 analytics = AnalyticsTracker.mixpanel;
                // The event is recorded with no properties (null) and only after the view has been
                // refreshed.
                analytics.h("recipe import promo - did dismiss", null);

                break;
            }

            default: {
                Bundle args = RecipeIntents.buildNewRecipeArgs(null, null, 0, 15);
                RecipeCollectionsFragment fragment = host;
                // The intent is built from the host's U0() and the arguments above, and its result
                // goes to editCollectionLauncher.
                fragment.launchActivity(RecipeIntents.newRecipeIntent(fragment.U0(), args), fragment.editCollectionLauncher,
                        null);

                break;
            }
        }

        return me.l_2.a;
    }
}

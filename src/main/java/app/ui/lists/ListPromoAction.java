/*
 * Carries out one of several actions on a list folder screen, chosen by an integer code fixed at
 * construction. Codes 0, 1, 2 and 4 hide a promotion: each writes a hidden flag and timestamps to
 * the shared preference store, then has the screen update its promotion and refresh its adapter.
 * Code 3 navigates back, code 5 returns the folder id from the screen's bundle, and any other code
 * returns a new contents section for the screen's folder. Side-effect branches return
 * Unit.INSTANCE.
 */
package app.ui.lists;

import android.os.BaseBundle;

import java.util.Date;

import app.core.PreferenceStore;
import app.core.UserDefaults;
import app.events.AnalyticsTracker;
import app.inject.Supplier;
import kotlin.Unit;
import logging.Logger2;
import app.list.rows.ListFolderContentsSection;

public final class ListPromoAction implements Supplier {
    /**
     * Selects the branch in execute; values 0 to 5 each have a case, and anything else uses the
     * default branch.
     */
    public final int action;
    public final ListFolderFragment screen;

    public ListPromoAction(ListFolderFragment listScreen, int action) {
        this.action = action;
        this.screen = listScreen;
    }

    @Override
    public final Object execute() {
        switch (this.action) {
            case 0:
                PreferenceStore preferenceStore = UserDefaults.INSTANCE;
                preferenceStore.putBoolean("ALDidHideOnlineShoppingPromotionKey", true);
                // Dismissal times are stored in seconds.
                preferenceStore.putDouble(new Date().getTime() / 1000.0d, "ALListFolderPromotionDismissalTimeKey");
                // Case 0 also stamps the online-shopping hide time, in seconds too: a time of 1500
                // ms is stored as 1.5.
                preferenceStore.putDouble(new Date().getTime() / 1000.0d, "ALDidHideOnlineShoppingPromotionTimeKey");
                ListFolderFragment listScreen = this.screen;
                // All preference writes come before these screen calls.
                listScreen.updatePromotion();
                listScreen.refreshAdapter();
                return Unit.INSTANCE;
            case 1:
                PreferenceStore preferenceStore2 = UserDefaults.INSTANCE;
                preferenceStore2.putBoolean("ALDidHideOnlineShoppingPromotionKey", true);
                preferenceStore2.putDouble(new Date().getTime() / 1000.0d, "ALListFolderPromotionDismissalTimeKey");
                // Same as case 0, except the second timestamp goes to the retailer key.
                preferenceStore2.putDouble(new Date().getTime() / 1000.0d, "ALDidHideOnlineShoppingRetailerPromotionTimeKey");
                ListFolderFragment listScreen2 = this.screen;
                listScreen2.updatePromotion();
                listScreen2.refreshAdapter();
                return Unit.INSTANCE;
            case 2:
                PreferenceStore preferenceStore3 = UserDefaults.INSTANCE;
                preferenceStore3.putBoolean("ALDidHideListsUpgradeAccountPromotionKey", true);
                // All four hiding cases write this shared dismissal time, and only cases 0 and 1
                // add a per-promotion time.
                preferenceStore3.putDouble(new Date().getTime() / 1000.0d, "ALListFolderPromotionDismissalTimeKey");
                ListFolderFragment listScreen3 = this.screen;
                listScreen3.updatePromotion();
                listScreen3.refreshAdapter();
                // Only case 2 records an analytics event, sent with no properties.
                kc.o_2 analytics = AnalyticsTracker.mixpanel;
                analytics.h("lists upgrade account promo - did dismiss", null);
                return Unit.INSTANCE;
            case 3:
                // Case 3 touches no preferences.
                this.screen.navigateBack();
                return Unit.INSTANCE;
            case 4:
                PreferenceStore preferenceStore4 = UserDefaults.INSTANCE;
                preferenceStore4.putBoolean("ALDidHideGettingStartedListsPromotionKey", true);
                preferenceStore4.putDouble(new Date().getTime() / 1000.0d, "ALListFolderPromotionDismissalTimeKey");
                ListFolderFragment listScreen4 = this.screen;
                listScreen4.updatePromotion();
                listScreen4.refreshAdapter();
                return Unit.INSTANCE;
            case 5:
                // Case 5 returns the id as a String, or null after reporting an error when the
                // bundle or its folder id entry is missing, so callers must handle null.
                BaseBundle bundle = this.screen.n0;
                if (bundle == null) {
                    Logger2.reportError("folderID must not be null");
                    return null;
                }
                String string = bundle.getString("com.lorribex.anylist.folder_id");
                if (string == null) {
                    Logger2.reportError("folderID must not be null");
                    return null;
                }
                return string;
            default:
                // Any unlisted code reaches this branch.
                return new ListFolderContentsSection(this.screen.getFolderId());
        }
    }
}

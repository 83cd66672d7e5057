/*
 * Provides the actions and argument reads behind the list settings screen through one Supplier
 * class, where variant picks the behavior for its ListSettingsFragment2 owner. Variants 0 to 2
 * act: they toggle the passcode lock, unlink the list from Alexa or navigate back, and mostly
 * return Unit. Variants 3 to 5 read the list id, the opened-from-lists flag and the settings style
 * out of the owner's n0 bundle, logging and returning null when a value is missing. Any other
 * variant returns owner.d0().
 */
package app.ui.lists;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;

import app.core.ShoppingListWrapper;
import text.StringJoiner;
import account.CurrentUser;
import app.anylist.api.ApiClient;
import views.SignatureEncoder;
import app.crypto.GroceryLogger;
import app.util.EnumLookup;
import app.inject.Supplier;
import kotlin.Unit;
import logging.Logger2;
import runtime.ClassMappings;
import checks.Preconditions;
import helpers.DialogHelper;

import java.util.Collections;
import java.util.Map;

public final class ListScreenSuppliers implements Supplier {
    /**
     * Set at construction and never changed; it alone decides which switch branch get runs.
     */
    public final int variant;

    public ListScreenSuppliers(ListSettingsFragment2 listSettingsFragment2, int i) {
        this.variant = i;
        this.owner = listSettingsFragment2;
    }

    public final ListSettingsFragment2 owner;

    @Override
    public final Object get() {
        Unit unit = Unit.INSTANCE;
        Object obj = null;
        switch (this.variant) {
            case 0:
                ListSettingsFragment2 listSettingsFragment2 = this.owner;
                ShoppingListWrapper shoppingListWrapper = listSettingsFragment2.shoppingList;
                if (shoppingListWrapper == null) {
                    Preconditions.fail("shoppingList");
                    throw null;
                }
                // A list that already has a password is sent to PasscodeFragment to turn it off,
                // with the list id, the current password, the turn-off title and the entry prompt;
                // the result comes back through nameResultLauncher.
                if (shoppingListWrapper.hasPassword()) {
                    String listID = listSettingsFragment2.getListID();
                    ShoppingListWrapper shoppingListWrapper2 = listSettingsFragment2.shoppingList;
                    if (shoppingListWrapper2 != null) {
                        String password = shoppingListWrapper2.getPassword();
                        String string = listSettingsFragment2.getString(R.string.turn_off_passcode_title);
                        string.getClass();
                        String string2 = listSettingsFragment2.getString(R.string.enter_list_passcode_prompt);
                        string2.getClass();
                        listID.getClass();
                        Bundle args = StringJoiner.bundleOf("com.lorribex.anylist.passcode_identifier", listID, "com.lorribex.anylist.passcode", password);
                        args.putCharSequence("com.lorribex.anylist.title", string);
                        args.putString("com.lorribex.anylist.prompt", string2);
                        Context context = listSettingsFragment2.requireContext();
                        int navigationMode = BaseNavigationActivity.NAVIGATION_MODE;
                        listSettingsFragment2.launchActivity(com.google.android.gms.internal.measurement.b5_2.b(context, ClassMappings.toJavaClass(PasscodeFragment.class), args), listSettingsFragment2.nameResultLauncher, null);
                    } else {
                        Preconditions.fail("shoppingList");
                        throw null;
                    }
                } else if (CurrentUser.instance != null) {
                    if (CurrentUser.isLoggedIn()) {
                        String listID2 = listSettingsFragment2.getListID();
                        Bundle args2 = SignatureEncoder.createBundle(listID2, "com.lorribex.anylist.passcode_identifier", listID2);
                        Context context = listSettingsFragment2.requireContext();
                        int navigationMode = BaseNavigationActivity.NAVIGATION_MODE;
                        // Setup results return through iconResultLauncher, not the launcher used
                        // for turning the lock off.
                        listSettingsFragment2.launchActivity(com.google.android.gms.internal.measurement.b5_2.b(context, ClassMappings.toJavaClass(PasscodeSetupFragment.class), args2), listSettingsFragment2.iconResultLauncher, null);
                    } else {
                        String string3 = listSettingsFragment2.getString(R.string.passcode_lock_feature_title);
                        string3.getClass();
                        String string4 = listSettingsFragment2.getString(R.string.passcode_lock_feature_message);
                        string4.getClass();
                        DialogHelper.showFeatureDialog(listSettingsFragment2.requireContext(), string3, "passcode_lock", string4, null);
                    }
                } else {
                    Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
                    // Only this path returns null instead of Unit, after logging that no current
                    // user exists.
                    unit = null;
                }
                return unit;
            case 1:
                AlexaViewModel alexaViewModel = this.owner.settingsViewModel;
                if (alexaViewModel == null) {
                    Preconditions.fail("mAlexaListLinkingViewModel");
                    throw null;
                }
                String listID3 = this.owner.getListID();
                // A null list id throws here, before any event is posted or request sent.
                listID3.getClass();
                ApiClient apiClient = ApiClient.authenticatedClient;
                Map singletonMap = Collections.singletonMap("anylist_list_id", listID3);
                singletonMap.getClass();
                // The unlink event is posted to the view model before the request starts; the list
                // id goes in the anylist_list_id multipart field, and AlexaResponseCallback with
                // variant 1 handles the reply.
                AlexaLinkAction alexaLinkAction = AlexaLinkAction.UnlinkListFromAlexaBeforeRenaming;
                alexaViewModel.getEvents().postValue(new ProviderHolder(alexaLinkAction));
                apiClient.postMultipart("/data/alexa/unlink-anylist-list", singletonMap, new AlexaResponseCallback(alexaViewModel, 1));
                return unit;
            case 2:
                ListSettingsFragment2 listSettingsFragment22 = this.owner;
                listSettingsFragment22.navigateBack();
                return unit;
            case 3:
                // Returns the list_id string, or logs and returns null when the bundle or the key
                // is missing.
                BaseBundle bundle5 = this.owner.n0;
                if (bundle5 != null) {
                    String string5 = bundle5.getString("com.lorribex.anylist.list_id");
                    if (string5 != null) {
                        return string5;
                    }
                }
                Logger2.error("listID must not be null");
                return obj;
            case 4:
                BaseBundle bundle6 = this.owner.n0;
                if (bundle6 != null) {
                    // getBoolean gives false for an absent key, so null comes back only when the
                    // bundle itself is missing.
                    obj = Boolean.valueOf(bundle6.getBoolean("com.lorribex.anylist.opened_from_lists_screen"));
                } else {
                    Logger2.error("OPENED_FROM_LISTS_SCREEN must not be null");
                }
                return obj;
            case 5:
                EnumLookup companion = SettingsPage.Companion;
                BaseBundle bundle7 = this.owner.n0;
                if (bundle7 != null) {
                    // getInt gives 0 for an absent key, so a missing style is looked up as code 0;
                    // a code with no SettingsPage in byCode is logged and null is returned.
                    int i2 = bundle7.getInt("com.lorribex.anylist.list_settings_style");
                    companion.getClass();
                    SettingsPage settingsPage = (SettingsPage) SettingsPage.byCode.get(i2);
                    if (settingsPage != null) {
                        obj = settingsPage;
                    } else {
                        Logger2.logError("unknown ListSettingsStyle value");
                    }
                } else {
                    Logger2.error("LIST_SETTINGS_STYLE must not be null");
                }
                return obj;
            // Covers every variant other than 0 to 5, including negatives.
            default:
                return this.owner.d0();
        }
    }

    /** get, as the list settings rows call it. */
    public final Object provide() {
        return get();
    }
}

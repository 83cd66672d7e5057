/*
 * Holds the signed-in user's account info and the state of account-name editing for settings
 * screens, through three MutableLiveData holders that are each created on first access. The
 * account-info holder is filled from CurrentUser's cached response, or, if none is cached, left
 * empty while UserDataManager is asked to fetch it. An event-bus subscription opened in the
 * constructor and closed in onCleared refreshes it on every AccountInfoChangedEvent. updateName
 * builds an edited copy of the current response and hands it to saveAccountInfo, which marks
 * saveStatus and posts the encoded message to the server. showAccountNamePrompt shows a
 * three-button name prompt and records when it appeared.
 */
package app.ui.settings;

import account.AccountInfoChangedEvent;
import account.CurrentUser;

import androidx.appcompat.app.AlertDialog;
import dialogs.AlertParams;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

import app.anylist.api.ApiClient;

import app.core.UserDefaults;
import app.events.EventBusHolder;
import app.search.ResourceStrings;
import app.sync.UserDataManager;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;

import app.ui.lists.DialogClickListener2;

import checks.Errors;

import dialogs.ListDialogBuilder;

import org.greenrobot.eventbus.Subscribe;

import java.util.Date;
import java.util.HashMap;

import lazy.LazyValue;

import pcov.proto.Model;

public final class AccountNameViewModel extends androidx.lifecycle.ViewModel {
    /**
     * All three holders start null and are created by their getters, so always read them through
     * getAccountInfo, getSaveStatus and getNameAlertStatus rather than through the fields.
     */
    public androidx.lifecycle.MutableLiveData accountInfo;
    public androidx.lifecycle.MutableLiveData saveStatus;
    public androidx.lifecycle.MutableLiveData nameAlertStatus;

    /**
     * The bus keeps this instance as a subscriber until onCleared unregisters it, so the two calls
     * must stay paired.
     */
    public AccountNameViewModel() {
        EventBusHolder.bus.register(this);
    }

    @Subscribe
    public final void accountInfoDidChange(AccountInfoChangedEvent event) {
        // Going through the getter ensures the holder exists even if no screen has asked for it
        // yet.
        androidx.lifecycle.MutableLiveData liveData = getAccountInfo();
        if (CurrentUser.current != null) {
            liveData.setValue(CurrentUser.getAccountInfo());
            return;
        }
        Errors.fail("currentUser should only be called when a user exists (check currentUserExists property)");
    }

    @Override
    public final void onCleared() {
        EventBusHolder.bus.unregister(this);
    }

    /**
     * Only the first call reads CurrentUser. Later calls return the same holder, which
     * accountInfoDidChange keeps current. When no response is cached yet, the holder is returned
     * empty and gets a value once an AccountInfoChangedEvent arrives.
     */
    public final androidx.lifecycle.MutableLiveData getAccountInfo() {
        androidx.lifecycle.MutableLiveData existing = accountInfo;
        if (existing == null) {
            androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
            accountInfo = liveData;
            if (CurrentUser.current != null) {
                Model.PBAccountInfoResponse response = CurrentUser.getAccountInfo();
                if (response != null) {
                    liveData.setValue(response);
                    return liveData;
                }
                // No cached account info yet, so ask the sync manager for it
                if (UserDataManager.instance != null) {
                    UserDataManager.fetchAccountInfo();
                    return liveData;
                }
                Errors.fail("called currentSyncManager when no SyncManager is loaded");
            } else {
                Errors.fail("currentUser should only be called when a user exists (check currentUserExists property)");
            }
            // If Errors.fail returns, this first call yields null, but the field is already set,
            // so the next call returns the empty holder instead of null.
            return null;
        }
        return existing;
    }

    public final androidx.lifecycle.MutableLiveData getNameAlertStatus() {
        androidx.lifecycle.MutableLiveData liveData = nameAlertStatus;
        if (liveData == null) {
            liveData = new androidx.lifecycle.MutableLiveData();
            nameAlertStatus = liveData;
        }
        return liveData;
    }

    public final androidx.lifecycle.MutableLiveData getSaveStatus() {
        androidx.lifecycle.MutableLiveData liveData = saveStatus;
        if (liveData == null) {
            liveData = new androidx.lifecycle.MutableLiveData();
            saveStatus = liveData;
        }
        return liveData;
    }

    /**
     * Returns true only when account info is loaded and at least one name is non-empty. For
     * example, ("Ann", "") is saved and returns true, while ("", "") returns false and the edited
     * builder is discarded without saving.
     */
    public final boolean updateName(String firstName, String lastName) {
        GeneratedMessageLite current = (Model.PBAccountInfoResponse) getAccountInfo().getValue();
        if (current != null) {
            Model.PBAccountInfoResponse.Builder builder = (Model.PBAccountInfoResponse.Builder) current.toBuilder();
            if (builder != null) {
                builder.setFirstName(firstName);
                builder.setLastName(lastName);
                if (firstName.length() != 0 || lastName.length() != 0) {
                    GeneratedMessageLite updated = builder.build();
                    saveAccountInfo((Model.PBAccountInfoResponse) updated);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The message argument becomes the dialog body. The neutral and negative buttons use
     * NameAlertButtonListener variants 0 and 1, and the positive button uses DialogClickListener2
     * variant 5.
     */
    public final void showAccountNamePrompt(Context context, String message) {
        LazyValue appLabel = ResourceStrings.appLabel;
        String title = ResourceStrings.getString(R.string.add_account_name_alert_title);
        String dontAskTitle = ResourceStrings.getString(R.string.dont_ask_again_button_title);
        String notNowTitle = ResourceStrings.getString(R.string.not_now_button_title);
        String addNameTitle = ResourceStrings.getString(R.string.add_account_name_button_title);
        ListDialogBuilder builder = new ListDialogBuilder(context);
        AlertParams params = (AlertParams) builder.params;
        params.title = title;
        params.message = message;
        builder.setNeutralButton(dontAskTitle, new NameAlertButtonListener(this, 0));
        builder.setNegativeButton(notNowTitle, new NameAlertButtonListener(this, 1));
        builder.setPositiveButton(addNameTitle, new DialogClickListener2(5, this, context));
        AlertDialog dialog = builder.create();
        dialog.show();
        // -1 is DialogInterface.BUTTON_POSITIVE. The button is looked up only after show(),
        // because AlertDialog creates its buttons when it is shown, so it can still be null here.
        TextView button = dialog.getButton(-1);
        SpannableString text = new SpannableString(addNameTitle);
        // StyleSpan(1) is Typeface.BOLD and 18 is SPAN_INCLUSIVE_INCLUSIVE, so the whole
        // positive-button label is drawn bold.
        text.setSpan(new StyleSpan(1), 0, text.length(), 18);
        if (button != null) {
            button.setText(text);
        }
        // Stored as seconds since the epoch with a fractional part. For example, 1,500 ms becomes
        // 1.5.
        UserDefaults.INSTANCE.setDouble(new Date().getTime() / 1000.0, "ALAccountNamePromptLastShownTimeKey");
        getNameAlertStatus().setValue(NameAlertStatus.SHOWN);
    }

    /**
     * The response is sent as a multipart field named "account_info" that holds the protobuf's
     * serialized bytes.
     */
    public final void saveAccountInfo(Model.PBAccountInfoResponse response) {
        ApiClient client = ApiClient.authenticatedClient;
        HashMap map = new HashMap<>();
        map.put("account_info", response.toByteArray());
        // Observers see AccountUpdateStarted before the request goes out. The result is reported later
        // through AccountRefreshCallback.
        getSaveStatus().setValue(AccountUpdateStarted.INSTANCE);
        client.postMultipart("/data/account/info", map, new AccountRefreshCallback(this));
    }
}

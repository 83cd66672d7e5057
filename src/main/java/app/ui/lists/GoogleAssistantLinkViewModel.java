/*
 * Links a shopping list to the assistant service, or unlinks one, and reports every step through a
 * single LiveData. Before linking, linkList checks other lists with the same name for an existing
 * link and posts an error without calling the server if it finds one. Otherwise linkList, like
 * unlinkList, posts a pending ListItemWrapper and sends a multipart request with a callback object
 * built from this view model. The static handlers turn a JSON reply into a CallbackHolder with the
 * operation type, a success flag and, on failure, a message and title, then post it wrapped in
 * SearchResultWrapper.
 */
package app.ui.lists;

import android.text.Spanned;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorribex.anylist.R;

import app.anylist.dispatch.DelegatingAdapter;
import app.core.ListRepository;
import app.core.ListSettingsModel;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.push.NotificationPayload;
import app.anylist.api.ApiClient;
import app.search.ResourceStrings;
import app.ui.CallbackHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import lazy.LazyValue;

public final class GoogleAssistantLinkViewModel extends ViewModel {
    /**
     * Starts null and is created on first use by getResultLiveData, so read it through that
     * method.
     */
    public MutableLiveData resultLiveData;

    public static final void handleLinkResponse(GoogleAssistantLinkViewModel googleAssistantLinkViewModel, JSONObject jSONObject) {
        try {
            // success must be present: org.json's getBoolean throws JSONException when it is
            // missing or not a boolean, and the catch below rethrows that exception unchanged.
            boolean z = jSONObject.getBoolean("success");
            ListAssistantLinkType listAssistantLinkType = ListAssistantLinkType.AnyListListToGoogleAssistant;
            CallbackHolder callbackHolder;
            if (z) {
                callbackHolder = new CallbackHolder(listAssistantLinkType, true, null);
            } else {
                // These opt calls return false or an empty string when the key is missing.
                boolean optBoolean = jSONObject.optBoolean("should_contact_support");
                boolean optBoolean2 = jSONObject.optBoolean("network_error");
                String optString = jSONObject.optString("server_error_message");
                String str;
                // The title is the network error title when network_error is set, and the generic
                // linking error title otherwise.
                if (optBoolean2) {
                    LazyValue lazyHolder = ResourceStrings.lazyHolder;
                    str = ResourceStrings.getStringById(R.string.network_error_alert_title);
                } else {
                    LazyValue lazyHolder = ResourceStrings.lazyHolder;
                    str = ResourceStrings.getStringById(R.string.google_assistant_error_linking_list);
                }
                // The message is chosen in priority order: contact-support text, then network
                // error text, then the server's own message, with a generic text only when the
                // server sent an empty one. For example, both flags false and server_error_message
                // "Quota" keeps "Quota" under the generic linking title.
                if (optBoolean) {
                    LazyValue lazyHolder = ResourceStrings.lazyHolder;
                    optString = ResourceStrings.getStringById(R.string.google_assistant_link_anylist_list_error_contact_support);
                } else if (optBoolean2) {
                    LazyValue lazyHolder = ResourceStrings.lazyHolder;
                    optString = ResourceStrings.getStringById(R.string.network_error_alert_message);
                } else if (optString.length() <= 0) {
                    LazyValue lazyHolder = ResourceStrings.lazyHolder;
                    optString = ResourceStrings.getStringById(R.string.google_assistant_link_list_other_error);
                }
                // TextPair takes the message first and the title second, the same order linkList
                // and handleUnlinkResponse use.
                callbackHolder = new CallbackHolder(listAssistantLinkType, false, new TextPair(optString, str));
            }
            googleAssistantLinkViewModel.getResultLiveData().setValue(new SearchResultWrapper(callbackHolder));
        } catch (Throwable throwable) {
            // Any throwable, including the checked JSONException, propagates unwrapped through
            // rethrow.
            throw rethrow(throwable);
        }
    }

    public static final void handleUnlinkResponse(GoogleAssistantLinkViewModel googleAssistantLinkViewModel, JSONObject jSONObject) {
        try {
            boolean z = jSONObject.getBoolean("success");
            ListAssistantLinkType listAssistantLinkType = ListAssistantLinkType.UnlinkLists;
            CallbackHolder callbackHolder;
            if (z) {
                callbackHolder = new CallbackHolder(listAssistantLinkType, true, null);
            } else {
                LazyValue lazyHolder = ResourceStrings.lazyHolder;
                String stringById = ResourceStrings.getStringById(R.string.google_assistant_unlinking_list_error);
                // Unlink failures carry only a title; the message slot is null.
                callbackHolder = new CallbackHolder(listAssistantLinkType, false, new TextPair(null, stringById));
            }
            googleAssistantLinkViewModel.getResultLiveData().setValue(new SearchResultWrapper(callbackHolder));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final MutableLiveData getResultLiveData() {
        MutableLiveData mutableLiveData = this.resultLiveData;
        if (mutableLiveData != null) {
            return mutableLiveData;
        }
        MutableLiveData mutableLiveData2 = new MutableLiveData();
        this.resultLiveData = mutableLiveData2;
        return mutableLiveData2;
    }

    public final void linkList(ShoppingListWrapper shoppingListWrapper) {
        String identifier = shoppingListWrapper.getIdentifier();
        String str = shoppingListWrapper.getName();
        // Collects the lists that findByName returns for this list's name, passing a set that
        // holds this list's own id; each result is then checked for an existing link.
        ArrayList find = ShoppingListTable.findByName(ShoppingListTable.instance, str, Collections.singleton(identifier), 2);
        ListAssistantLinkType listAssistantLinkType = ListAssistantLinkType.AnyListListToGoogleAssistant;
        int size = find.size();
        for (int index = 0; index < size; index++) {
            ShoppingListWrapper otherList = (ShoppingListWrapper) find.get(index);
            ListRepository settingsTable = ListRepository.INSTANCE;
            ListSettingsModel settingsModel = (ListSettingsModel) settingsTable.getById(otherList.getIdentifier());
            String str2 = null;
            // A missing settings record and an empty linked id both count as not linked, so the
            // loop goes on.
            if (settingsModel != null) {
                String linkedListId = settingsModel.settings.getLinkedGoogleAssistantListId();
                if (linkedListId.length() != 0) {
                    str2 = linkedListId;
                }
            }
            if (str2 == null || str2.length() <= 0) {
                continue;
            }
            // Another list with the same name is already linked to Google Assistant.
            LazyValue lazyHolder = ResourceStrings.lazyHolder;
            String stringById = ResourceStrings.getStringById(R.string.google_assistant_error_linking_list);
            // The message is HTML, with the list name filled into the format string.
            Spanned formattedHtml = ResourceStrings.getFormattedHtml(new Object[]{str}, R.string.google_assistant_another_list_already_linked_error);
            getResultLiveData().setValue(new SearchResultWrapper(new CallbackHolder(listAssistantLinkType, false, new TextPair(formattedHtml, stringById))));
            // The first linked match ends the method, so no server request is sent.
            return;
        }
        ApiClient apiClient = ApiClient.authenticatedClient;
        Map map = new LinkedHashMap<>();
        map.put("anylist_list_id", identifier);
        // The pending value is posted before the request starts; handleLinkResponse sets a
        // SearchResultWrapper on the same LiveData.
        getResultLiveData().setValue(new ListItemWrapper(listAssistantLinkType));
        apiClient.postMultipart("/data/gassistant/link-list", map, new DelegatingAdapter(this));
    }

    public final void unlinkList(String str) {
        ApiClient apiClient = ApiClient.authenticatedClient;
        // The request is keyed by the assistant-side list id passed in, not by a shopping list
        // identifier.
        Map map = Collections.singletonMap("google_assistant_list_id", str);
        getResultLiveData().setValue(new ListItemWrapper(ListAssistantLinkType.UnlinkLists));
        apiClient.postMultipart("/data/gassistant/unlink-list", map, new NotificationPayload(this, 7));
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

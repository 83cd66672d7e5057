/*
 * Holds one lazily created LiveData stream that the UI observes for the progress and outcome of
 * Alexa list requests. The request methods first post a ProviderHolder naming the action and then
 * send a multipart POST through the authenticated ApiClient with a callback. The static handle
 * methods turn the JSON that the callback produces into an AlexaResult, which holds the action, a
 * success flag and an optional TextPair error, and post it wrapped in a ConfigHolder. Observers
 * therefore see a start event followed by a result event for each request. LiveData.setValue has
 * to be called on the main thread, so every posting path has to run there.
 */
package app.ui.lists;

import com.lorribex.anylist.R;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONObject;

import app.analytics.AppHolder;
import app.anylist.api.ApiClient;
import collections.MapUtils;
import lazy.Pair;
import pcov.proto.Model;
import app.search.ResourceStrings;
import v4.AlexaResult;

public final class AlexaViewModel extends ViewModel {
   /**
    * Stays null until the first getEvents call, so read it through getEvents and not directly.
    */
   public MutableLiveData events;

   /**
    * The title is the network-error title when network_error is set and the generic linking-error
    * title otherwise. The message is chosen in this order: the contact-support text for the link
    * direction, then the network message, then a non-empty server_error_message, then a fallback
    * for the direction. Example: success false, should_contact_support true, action
    * AlexaListToAnyList gives the linking title and the Alexa-list contact-support message.
    */
   public static final void handleLinkResponse(AlexaViewModel viewModel, JSONObject response, AlexaLinkAction action) {
      try {
         AlexaResult result;
         if (response.getBoolean("success")) {
            result = new AlexaResult(action, true, null);
         } else {
            // The opt getters do not throw when a key is absent: the booleans default to false and
            // the message defaults to "", which the empty-length check below relies on.
            boolean shouldContactSupport = response.optBoolean("should_contact_support");
            boolean networkError = response.optBoolean("network_error");
            String message = response.optString("server_error_message");
            String title;
            if (networkError) {
               title = ResourceStrings.invoke(R.string.network_error_alert_title);
            } else {
               title = ResourceStrings.invoke(R.string.alexa_error_linking_list);
            }

            if (shouldContactSupport && action == AlexaLinkAction.AnyListListToAlexa) {
               message = ResourceStrings.invoke(R.string.alexa_link_anylist_list_error_contact_support);
            } else if (shouldContactSupport && action == AlexaLinkAction.AlexaListToAnyList) {
               message = ResourceStrings.invoke(R.string.alexa_link_alexa_list_error_contact_support);
            } else if (networkError) {
               message = ResourceStrings.invoke(R.string.network_error_alert_message);
            } else if (message.length() <= 0) {
               if (action == AlexaLinkAction.AlexaListToAnyList) {
                  message = ResourceStrings.invoke(R.string.alexa_link_alexa_list_other_error);
               } else {
                  message = ResourceStrings.invoke(R.string.alexa_link_list_other_error);
               }
            }

            // The message goes in the first slot and the title in the second, the same order the
            // other handlers use.
            TextPair error = new TextPair(message, title);
            result = new AlexaResult(action, false, error);
         }

         viewModel.getEvents().setValue(new ConfigHolder(result));
      } catch (Throwable thrown) {
         // Any exception from the try block, such as one from getBoolean when "success" is missing
         // or not a boolean, is rethrown unchanged, and no result event is posted.
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * On failure a fixed title and message pair is attached; on success the error is null. The
    * action is always SetEnabledDisabledForListIDs.
    */
   public static final void handleSetEnabledResponse(AlexaViewModel viewModel, JSONObject response) {
      try {
         boolean success = response.getBoolean("success");
         TextPair error;
         if (success) {
            error = null;
         } else {
            String title = ResourceStrings.invoke(R.string.set_alexa_enabled_disabled_for_list_ids_error_title);
            String message = ResourceStrings.invoke(R.string.set_alexa_enabled_disabled_for_list_ids_error_message);
            error = new TextPair(message, title);
         }

         AlexaLinkAction action = AlexaLinkAction.SetEnabledDisabledForListIDs;
         AlexaResult result = new AlexaResult(action, success, error);
         ConfigHolder event = new ConfigHolder(result);
         viewModel.getEvents().setValue(event);
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Same shape as the set-enabled handler, but it uses the default-list strings and the
    * SetDefaultListID action.
    */
   public static final void handleSetDefaultListResponse(AlexaViewModel viewModel, JSONObject response) {
      try {
         boolean success = response.getBoolean("success");
         TextPair error;
         if (success) {
            error = null;
         } else {
            String title = ResourceStrings.invoke(R.string.set_default_list_id_for_alexa_error_title);
            String message = ResourceStrings.invoke(R.string.set_default_list_id_for_alexa_error_message);
            error = new TextPair(message, title);
         }

         AlexaLinkAction action = AlexaLinkAction.SetDefaultListID;
         AlexaResult result = new AlexaResult(action, success, error);
         ConfigHolder event = new ConfigHolder(result);
         viewModel.getEvents().setValue(event);
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * The failure text goes in the second slot, where the other handlers put the title, and the
    * first slot is null.
    */
   public static final void handleUnlinkResponse(AlexaViewModel viewModel, JSONObject response) {
      try {
         boolean success = response.getBoolean("success");
         AlexaLinkAction action = AlexaLinkAction.UnlinkListFromAlexaBeforeRenaming;
         AlexaResult result;
         if (success) {
            result = new AlexaResult(action, true, null);
         } else {
            String message = ResourceStrings.invoke(R.string.alexa_unlinking_list_error);
            TextPair error = new TextPair(null, message);
            result = new AlexaResult(action, false, error);
         }

         viewModel.getEvents().setValue(new ConfigHolder(result));
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Same as handleUnlinkResponse apart from the UnlinkLists action; it reuses the same error
    * string.
    */
   public static final void handleUnlinkAllResponse(AlexaViewModel viewModel, JSONObject response) {
      try {
         boolean success = response.getBoolean("success");
         AlexaLinkAction action = AlexaLinkAction.UnlinkLists;
         AlexaResult result;
         if (success) {
            result = new AlexaResult(action, true, null);
         } else {
            String message = ResourceStrings.invoke(R.string.alexa_unlinking_list_error);
            TextPair error = new TextPair(null, message);
            result = new AlexaResult(action, false, error);
         }

         viewModel.getEvents().setValue(new ConfigHolder(result));
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * The stream is created on the first call, and the same instance is returned on every later
    * call.
    */
   public final MutableLiveData getEvents() {
      MutableLiveData current = this.events;
      if (current == null) {
         current = new MutableLiveData();
         this.events = current;
      }

      return current;
   }

   /**
    * A null id leaves its key out of the request. The LinkedHashMap keeps alexa_list_id before
    * anylist_list_id. The ProviderHolder event is posted before the request is sent, so observers
    * see the start before any result.
    */
   public final void linkList(String alexaListId, String anyListListId, AlexaLinkAction action) {
      ApiClient client = ApiClient.authenticatedClient;
      Map params = new LinkedHashMap<>();
      if (alexaListId != null) {
         params.put("alexa_list_id", alexaListId);
      }

      if (anyListListId != null) {
         params.put("anylist_list_id", anyListListId);
      }

      this.getEvents().setValue(new ProviderHolder(action));
      // The action is passed to the callback along with this view model, so the response can be
      // tied to the action that started it.
      client.postMultipart("/data/alexa/link-list", params, new AlexaLinkCallback(this, action));
   }

   /**
    * Each id collection is encoded as a PBValue with repeated string values, serialized to bytes,
    * and sent as its own multipart field. Callback kind 0 routes both success and failure to
    * handleSetEnabledResponse.
    */
   public final void setEnabledListIds(Collection enabledListIds, List disabledListIds) {
      ApiClient client = ApiClient.authenticatedClient;
      Pair[] pairs = new Pair[2];
      Model.PBValue.Builder enabledBuilder = Model.PBValue.newBuilder();
      enabledBuilder.addAllStringValue(enabledListIds);
      byte[] enabledBytes = enabledBuilder.build().toByteArray();
      Model.PBValue.Builder disabledBuilder = Model.PBValue.newBuilder();
      disabledBuilder.addAllStringValue(disabledListIds);
      byte[] disabledBytes = disabledBuilder.build().toByteArray();
      pairs[0] = new Pair("enabled_list_ids", enabledBytes);
      pairs[1] = new Pair("disabled_list_ids", disabledBytes);
      Map params = MapUtils.mapOf(pairs);
      this.getEvents().setValue(new ProviderHolder(AlexaLinkAction.SetEnabledDisabledForListIDs));
      client.postMultipart("/data/alexa/set-is-enabled-for-alexa-for-list-ids", params, new AlexaResponseCallback(this, 0));
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the throwable is thrown as is. The RuntimeException
      // return type only lets callers write "throw rethrowUnchecked(...)".
      throw (T) thrown;
   }
}

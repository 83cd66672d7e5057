/*
 * Turns the HTTP result of an Alexa list request into a JSON object carrying a "success" flag and
 * passes it to a static handler on AlexaViewModel. The kind field picks the handler: 0 goes to
 * handleSetEnabledResponse and any other value goes to handleUnlinkResponse. On failure a map is
 * built with success false, plus should_contact_support for status 500 or network_error for any
 * other status. On success the body is parsed as UTF-8 JSON, and a null or unparseable body
 * becomes success false.
 */
package app.ui.lists;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.anylist.api.ResponseListener;
import collections.MapUtils;
import app.util2.AppLog;
import math.HttpResponse;
import lazy.Pair;
import regex.Charsets;

public final class AlexaResponseCallback implements ResponseListener {
   /**
    * Routing code set by the creator: 0 means the set-is-enabled request, and any other value
    * means an unlink request.
    */
   public final int kind;
   public final AlexaViewModel viewModel;

   public AlexaResponseCallback(AlexaViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final void onFailure(HttpResponse response) {
      switch (this.kind) {
         case 0: {
            AppLog.logError("set-is-enabled-for-alexa-list-ids request failed!");
            Pair[] pairs = new Pair[1];
            pairs[0] = new Pair("success", Boolean.FALSE);
            // The map has to be mutable because one more flag key is added to it just below.
            Map map = MapUtils.mutableMapOf(pairs);
            // Only an exact 500 asks the user to contact support; every other status, for example
            // 503 or 404, is reported as a network error.
            if (response.statusCode == 500) {
               map.put("should_contact_support", Boolean.TRUE);
            } else {
               map.put("network_error", Boolean.TRUE);
            }

            JSONObject json = new JSONObject(map);
            AlexaViewModel.handleSetEnabledResponse(this.viewModel, json);
            return;
         }
         default: {
            AppLog.logError("Failed to unlink list from Alexa!");
            Pair[] pairs = new Pair[1];
            pairs[0] = new Pair("success", Boolean.FALSE);
            Map map = MapUtils.mutableMapOf(pairs);
            if (response.statusCode == 500) {
               map.put("should_contact_support", Boolean.TRUE);
            } else {
               map.put("network_error", Boolean.TRUE);
            }

            JSONObject json = new JSONObject(map);
            AlexaViewModel.handleUnlinkResponse(this.viewModel, json);
            return;
         }
      }
   }

   @Override
   public final void onSuccess(HttpResponse response) {
      switch (this.kind) {
         case 0: {
            // The body is expected to be raw bytes; a body of any other type would fail this cast
            // with ClassCastException.
            byte[] bytes = (byte[]) response.body;
            JSONObject json;
            if (bytes != null) {
               try {
                  json = new JSONObject(new String(bytes, Charsets.UTF_8));
               } catch (JSONException e) {
                  // A body that is not valid JSON is reported the same way as a missing body, so
                  // the handler always receives an object with a "success" key.
                  json = new JSONObject(Collections.singletonMap("success", Boolean.FALSE));
               }
            } else {
               json = new JSONObject(Collections.singletonMap("success", Boolean.FALSE));
            }

            AlexaViewModel.handleSetEnabledResponse(this.viewModel, json);
            return;
         }
         default: {
            // Same parsing and fallback as the kind 0 branch; only the receiving handler differs.
            byte[] bytes = (byte[]) response.body;
            JSONObject json;
            if (bytes != null) {
               try {
                  json = new JSONObject(new String(bytes, Charsets.UTF_8));
               } catch (JSONException e) {
                  json = new JSONObject(Collections.singletonMap("success", Boolean.FALSE));
               }
            } else {
               json = new JSONObject(Collections.singletonMap("success", Boolean.FALSE));
            }

            AlexaViewModel.handleUnlinkResponse(this.viewModel, json);
            return;
         }
      }
   }
}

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

/**
 * Turns the response of a link-list request into the JSON result that AlexaViewModel turns into
 * an event for the action that was asked for.
 */
public final class AlexaLinkCallback implements ResponseListener {
   public final AlexaViewModel viewModel;
   public final AlexaLinkAction action;

   public AlexaLinkCallback(AlexaViewModel viewModel, AlexaLinkAction action) {
      this.viewModel = viewModel;
      this.action = action;
   }

   @Override
   public final void onFailure(HttpResponse response) {
      AppLog.logError("link-list request failed!");
      Map map = MapUtils.mutableMapOf(new Pair[] {new Pair("success", Boolean.FALSE)});
      // A 500 status asks the user to contact support; any other failure is a network error.
      if (response.statusCode == 500) {
         map.put("should_contact_support", Boolean.TRUE);
      } else {
         map.put("network_error", Boolean.TRUE);
      }
      AlexaViewModel.handleLinkResponse(this.viewModel, new JSONObject(map), this.action);
   }

   @Override
   public final void onSuccess(HttpResponse response) {
      byte[] bytes = (byte[]) response.body;
      JSONObject json;
      try {
         json = bytes != null ? new JSONObject(new String(bytes, Charsets.UTF_8)) : null;
      } catch (JSONException e) {
         json = null;
      }
      if (json == null) {
         json = new JSONObject(Collections.singletonMap("success", Boolean.FALSE));
      }
      AlexaViewModel.handleLinkResponse(this.viewModel, json, this.action);
   }
}

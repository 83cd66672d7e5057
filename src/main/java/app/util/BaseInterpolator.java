/*
 * Applies a fetched app-defaults JSON response to secure preferences, unless kind is 8, where both
 * callbacks do nothing. On success the body bytes are parsed as a JSON object. Each known key then
 * sets, stores or removes one preference, so a key missing from the response clears what an
 * earlier fetch stored. Event-bus posts tell listeners when the Alexa values and the retailer
 * promotions have changed.
 */
package app.util;

import app.search.ErrorReporter;
import android.content.SharedPreferences;
import app.events.EventBusHolder;
import app.search.DefaultHolder;
import integrations.ShopOnlineRetailerPromotionsEvent;
import app.search.SecurePrefs;
import math.HttpResponse;
import org.greenrobot.eventbus.EventBus;
import jf.a_2;
import app.util2.AppLog;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseInterpolator implements ButtonClickListener
{
/**
 * Selects behaviour: 8 turns both callbacks into no-ops, and any other value applies or logs.
 */
public final int kind;

public BaseInterpolator(int kind){
	this.kind = kind;
} 

private void skipResponse(HttpResponse response){
} 

private void skipFailure(HttpResponse response){
} 

/**
 * A failed fetch leaves every stored preference unchanged and only writes a log line.
 */
@Override public void onDefaultsFetchFailed(HttpResponse response){
	switch(kind){
		case 8:
		break;
		default:
		AppLog.log("fetch app defaults failed");
		break;
	}
} 

@Override public void onDefaultsFetched(HttpResponse response){
	switch(kind){
		case 8:
		break;
		default:
		{
			// A null body, or text that is not a JSON object, stops processing before any
			// preference is touched, so the values from the previous fetch stay.
			byte[] body = (byte[])response.body;
			JSONObject defaults;
			if(body != null){
				try{
					defaults = new JSONObject(new String(body, a_2.a));
				}
				catch(JSONException e){
					defaults = null;
				}
			}
			else {
				defaults = null;
			}
			if(defaults == null)
				break;
			// optBoolean gives false for a missing or non-boolean key, so an absent flag removes
			// the stored one.
			if(defaults.optBoolean("should_show_legacy_alexa_settings")){
				SecurePrefs.setFlag("ALShouldShowLegacyAlexaSettings");
			}
			else {
				SecurePrefs.remove("ALShouldShowLegacyAlexaSettings");
			}
			String footerText = defaults.optString("alexa_skill_disabled_footer_text_android");
			// optString returns an empty string for a missing key, so a missing or empty text
			// removes the stored value instead of saving "".
			if(footerText.length() > 0){
				SecurePrefs.putString("ALAlexaSkillDisabledFooterText", footerText);
			}
			else {
				SecurePrefs.remove("ALAlexaSkillDisabledFooterText");
			}
			if(defaults.optBoolean("should_hide_alexa_linking_ui")){
				SecurePrefs.setFlag("ALShouldHideAlexaLinkingUI");
			}
			else {
				SecurePrefs.remove("ALShouldHideAlexaLinkingUI");
			}
			JSONObject skillStatus = defaults.optJSONObject("alexa_skill_status");
			String skillStatusJson;
			if(skillStatus != null){
				skillStatusJson = skillStatus.toString();
			}
			else {
				skillStatusJson = null;
			}
			// Skill status is written through a raw editor with a synchronous commit; a failed
			// commit is reported, not thrown, and processing continues.
			SharedPreferences.Editor editor = SecurePrefs.getPrefs().edit();
			if(skillStatusJson == null){
				editor.remove("AlexaSkillStatus");
			}
			else {
				editor.putString("AlexaSkillStatus", skillStatusJson);
			}
			if(!editor.commit()){
				ErrorReporter.reportException("failed to commit secure prefs setting AlexaSkillStatus", null, null, 6);
			}
			EventBus bus = EventBusHolder.bus;
			// Posted after the Alexa values are written but before the Google Assistant values, so
			// a listener reacting now still reads the old Assistant values.
			bus.post(DefaultHolder.instance);
			String localesMessage = defaults.optString("google_assistant_locales_message");
			if(localesMessage.length() > 0){
				SecurePrefs.putString("ALGoogleAssistantLocalesMessage", localesMessage);
			}
			else {
				SecurePrefs.remove("ALGoogleAssistantLocalesMessage");
			}
			String shutdownMessage = defaults.optString("google_assistant_shutdown_message");
			if(shutdownMessage.length() > 0){
				SecurePrefs.putString("ALGoogleAssistantShutdownMessage", shutdownMessage);
			}
			else {
				SecurePrefs.remove("ALGoogleAssistantShutdownMessage");
			}
			if(defaults.optBoolean("should_hide_google_assistant_linking_ui")){
				SecurePrefs.setFlag("ALShouldHideGoogleAssistantLinkingUI");
			}
			else {
				SecurePrefs.remove("ALShouldHideGoogleAssistantLinkingUI");
			}
			// optJSONArray is null when the key is missing or is not an array, and null clears the
			// stored promotions.
			JSONArray promotions = defaults.optJSONArray("shop_online_retailer_promotions");
			if(promotions != null){
				SecurePrefs.setRetailerPromotions(promotions.toString());
			}
			else {
				SecurePrefs.setRetailerPromotions(null);
			}
			bus.post(ShopOnlineRetailerPromotionsEvent.instance);
			break;
		}
	}
} 

}

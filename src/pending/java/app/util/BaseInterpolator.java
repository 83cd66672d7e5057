package app.util;

import app.search.ErrorReporter;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.CamcorderProfile;

import app.events.EventBusHolder;
import app.grocery.ui.GroceryHelpers;
import app.registry.SourceHolder;
import app.search.DefaultHolder;
import app.search.NullHolder;
import app.search.SecurePrefs;
import math.HttpResponse;
import app.tasks.DefaultComponent;
import app.tasks2.Cleanable;

import camera.CamcorderProfileProvider;

import com.google.android.gms.internal.measurement.g7;
import com.google.android.gms.internal.measurement.h7_2;
import com.google.android.gms.internal.measurement.m8_2;
import com.google.android.gms.internal.measurement.n8_2;
import com.google.android.gms.internal.measurement.u6_2;
import com.google.android.gms.internal.measurement.u7_2;
import com.google.android.gms.internal.measurement.v6_2;
import com.google.android.gms.internal.measurement.v7_2;

import components.Settings;

import dispatch.EventDispatcher;

import flags.FlagBuilder;

import java.security.Provider;
import java.security.Signature;
import java.util.List;

import javax.crypto.Cipher;

import jf.a_2;

import listeners.DeleteConfirmationListener;

import app.util2.AppLog;

import modules.VersionPolicy;
import modules.VersionSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import reactive.ErrorHandler;

import resources.ScopedResource;

import rx.exceptions.OnErrorNotImplementedException;

import v4.RatioProvider;

import versioning.VersionSelection;

/**
 * One class serves many callback interfaces; the int kind passed to the constructor picks which
 * branch each method takes, so a single instance usually answers for one role only.
 */
public class BaseInterpolator
    implements ButtonClickListener,DeleteConfirmationListener,ErrorHandler,CamcorderProfileProvider,ScopedResource,RatioProvider,VersionPolicy,Cleanable
{
public static volatile BaseInterpolator instance;
public static final BaseInterpolator VARIANT_0 = new BaseInterpolator(0);
public static final BaseInterpolator VARIANT_1 = new BaseInterpolator(1);
public static final BaseInterpolator VARIANT_2 = new BaseInterpolator(2);
public static final BaseInterpolator VARIANT_3 = new BaseInterpolator(3);
public static final BaseInterpolator VARIANT_4 = new BaseInterpolator(4);
public static final BaseInterpolator VARIANT_5 = new BaseInterpolator(5);
public static final BaseInterpolator VARIANT_6 = new BaseInterpolator(6);
public final int kind;

public BaseInterpolator(int kind){
	this.kind = kind;
} 

private void skipResponse(HttpResponse response){
} 

private void skipFailure(HttpResponse response){
} 

public float getRatio(float f,float f1){
	return 1.0f;
} 

@Override public void onError(Object error){
	Throwable throwable =  (Throwable)error;
	// A null error still throws, with a NullPointerException as the cause, so the failure is never
	// silently dropped.
	throw new OnErrorNotImplementedException(throwable != null ? throwable.getMessage() : null, throwable != null ? throwable : new NullPointerException());
} 

@Override public Object getInstance(String algorithm,Provider provider){
	try{
		switch(kind){
			// Every kind other than 12 builds a Signature; only kind 12 builds a Cipher. A null
			// provider falls back to the platform's provider search.
			default:
				return provider == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
			case 12:
				return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
		}
	}
	catch(Throwable thrown){
		// Checked exceptions such as NoSuchAlgorithmException escape unwrapped, so callers see the
		// original type even though this method declares none.
		throw rethrowUnchecked(thrown);
	}
} 

@Override public CamcorderProfile getCamcorderProfile(int cameraId,int quality){
	return CamcorderProfile.get(cameraId, quality);
} 

@Override public VersionSelection resolveVersionInfo(Context context,String moduleId,VersionSource source){
	VersionSelection selection = new VersionSelection();
	selection.localVersion = source.getLocalVersion(context, moduleId);
	// The third argument is passed as true here; the local lookup takes no such flag.
	selection.remoteVersion = source.getRemoteVersion(context, moduleId, true);
	// Result is 0 when both versions are 0 (nothing available), -1 when the local version is at
	// least the remote one, else 1. Example: local 3, remote 5 gives 1; local 5, remote 5 gives
	// -1.
	selection.selection = selection.localVersion == 0 && selection.remoteVersion == 0 ? 0
		: selection.localVersion >= selection.remoteVersion ? -1 : 1;
	return selection;
} 

@Override public boolean hasCamcorderProfile(int cameraId,int quality){
	return CamcorderProfile.hasProfile(cameraId, quality);
} 

@Override public Object createComponent(Settings settings){
	switch(kind){
		default:
			return new SourceHolder(settings.get(FlagBuilder.class));
		case 20:
			return new DefaultComponent();
	}
} 

@Override public void onDefaultsFetchFailed(HttpResponse response){
	// Kind 8 ignores both the failure and the success callback.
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
			// A null body or unparsable JSON ends processing before any preference is touched, so
			// earlier stored values stay as they were.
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
			if(defaults.optBoolean("should_show_legacy_alexa_settings")){
				SecurePrefs.setFlag("ALShouldShowLegacyAlexaSettings");
			}
			else {
				SecurePrefs.remove("ALShouldShowLegacyAlexaSettings");
			}
			String footerText = defaults.optString("alexa_skill_disabled_footer_text_android");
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
			// The skill status is written through a separate editor with a synchronous commit; a
			// failed commit is only reported, and processing continues.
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
			// The first event is posted after the Alexa-related values are stored, and the second
			// after the Google Assistant and promotion values, so each listener sees its own group
			// already saved.
			EventDispatcher bus = EventBusHolder.bus;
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
			JSONArray promotions = defaults.optJSONArray("shop_online_retailer_promotions");
			if(promotions != null){
				SecurePrefs.setRetailerPromotions(promotions.toString());
			}
			else {
				SecurePrefs.setRetailerPromotions(null);
			}
			bus.post(NullHolder.instance);
			break;
		}
	}
} 

@Override public Object getValue(){
	Object value;
	List flags;
	Long longValue;
	Boolean flag;
	switch(kind){
		case 0:
		flags = FlagRegistry.flags;
		u6_2.X.get();
		value = (String)v6_2.w0.b();
		return value;
		case 1:
		flags = FlagRegistry.flags;
		u6_2.X.get();
		// The flag is read as a Long and narrowed to int; values outside the int range wrap
		// around.
		return ((int)((Long) v6_2.X.b()).longValue());
		case 2:
		flags = FlagRegistry.flags;
		value = (h7_2)g7.X.C.C;
		flag = (Boolean)h7_2.b.b();
		// getClass() here only forces a NullPointerException when the flag value is null, so a
		// null never reaches the caller.
		flag.getClass();
		return flag;
		case 3:
		flags = FlagRegistry.flags;
		value = (n8_2)m8_2.X.C.C;
		flag = (Boolean)n8_2.a.b();
		flag.getClass();
		return flag;
		case 4:
		flags = FlagRegistry.flags;
		u7_2.X.get();
		flag = (Boolean)v7_2.f.b();
		flag.getClass();
		return flag;
		case 5:
		flags = FlagRegistry.flags;
		u7_2.X.get();
		flag = (Boolean)v7_2.e.b();
		flag.getClass();
		return flag;
	}
	// Any kind not listed above, including 6, reads this Long flag as an int.
	flags = FlagRegistry.flags;
	u6_2.X.get();
	longValue = (Long)v6_2.n0.b();
	return ((int)longValue.longValue());
} 

// Rethrows a checked exception without declaring it.
private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T{
	// The unchecked cast lets a checked Throwable be thrown as T; the declared return type exists
	// only so callers can write throw.
	throw (T)thrown;
} 
}

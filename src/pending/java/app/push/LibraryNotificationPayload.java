package app.push;

import app.ui.RateAppDialog;
import app.ui.SearchResult;
import ui.SearchResultsHolder;
import app.ui.ValueSupplier;
import app.ui.lists.AlexaViewModel;
import app.ui.lists.GoogleAssistantLinkViewModel;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import androidx.camera.core.internal.CameraUseCaseAdapter;
import com.bugsnag.android.h0_2;
import com.lorribex.anylist.R;
import app.ui.lists.m3_2;
import d0.d_2;
import app.shopping.ce_2;
import app.shopping.sf_2;
import math.HttpResponse;
import app.mealplan.MealPlanAddEntriesFragment2;
import app.mealplan.MultiDispatchListener;
import app.util2.o9_2;
import app.util2.AppLog;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.recipe.ui.RecipeSearchLoader;
import ga.k_2;
import ga.m_2;
import ga.p_2;
import ga.q_2;
import ga.r_2;
import ga.z_2;
import i4.o_2;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import jb.m0_2;
import tasks.SubmitTask;
import app.camera2.j_2;
import app.camera2.l_2;
import app.camera2.x_2;
import l4.e_2;
import app.anylist.api.ResponseListener;
import app.concurrent2.NamedThreadFactory;
import app.core.Triple;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import q2.a0_2;
import q2.s_2;
import z.a1_2;
import z.k1_2;
import z.o0_2;

/**
 * The kinds of NotificationPayload that the decompiler merged in from libraries (Firebase Messaging's notification parameters, CameraX's feature groups, Crashlytics, AppCompat's menus, Firebase Analytics), moved unchanged. The libraries are not served as these names, so it stays out.
 */
public final class LibraryNotificationPayload implements v5.b_2, ResponseListener, x2.a_2, ea.b_2, fa.a_2, x_2, j_2, d5.a_2, lb.b_2 {
    public static volatile NotificationPayload instance;
    // Selects the role this instance plays; payload holds the state for that role.
	public final int kind;
    public Object payload;

    public static String eventToJson(Bundle params, String eventName) throws JSONException {
        JSONObject eventJson = new JSONObject();
        JSONObject paramsJson = new JSONObject();

        for (String key : params.keySet()) {
            paramsJson.put(key, params.get(key));
        }

        eventJson.put("name", eventName);
        eventJson.put("parameters", paramsJson);

        return eventJson.toString();
    }

	/**
	 * Removes the FCM notification prefix from the key.
	 */
	public static String stripPrefix(String key) {
		// The prefix is 6 characters long, so "gcm.n.title" becomes "title".
		if (key.startsWith("gcm.n.")) {
			return key.substring(6);
		} else {
			return key;
		}
	}

	/**
	 * Returns a d_2 naming the conflicting use case, or null if there is none.
	 */
	public static d_2 buildCameraFeature(a0.a_2 cameraRequest, List tags) {
		String error;
		
		boolean anyMatch = false;
		if (tags == null || !tags.isEmpty()) {
			for (k1_2 tag : (List<k1_2>) tags) {
				if (tag instanceof o0_2) {
					anyMatch = true; break;
				}
			}
		}
		
		boolean anyOtherMatch = false;
		if (tags == null || !tags.isEmpty()) {
			for (k1_2 tag : (List<k1_2>) tags) {
				if (tag instanceof a1_2 || j0.f_2.B(tag)) {
					anyOtherMatch = true; break;
				}
			}
		}
		
		int ordinal = cameraRequest.a().ordinal();
		if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
			if (ordinal != 3) {
				a6.d_2.b();
				return null;
			}
			// Ordinal 3 is satisfied by any o0_2 in tags. Ordinals 0 to 2 are satisfied by an a1_2
			// or a tag accepted by j0.f_2.B. The error names the use case that is missing and is
			// null once satisfied. Any other ordinal calls a6.d_2.b() and returns null.
			error = b0.d_2.IMAGE_CAPTURE.toString();
			if (anyMatch) error = null;
		} else {
			error = b0.d_2.PREVIEW +
					" or " +
					b0.d_2.VIDEO_CAPTURE;
			if (anyOtherMatch) error = null;
		}
		
		return error != null ? new d_2(error, cameraRequest) : null;
	}

	public static boolean hasNotificationFlag(Bundle data) {
		// Checks both spellings of the key. Only the exact string "1" counts as set.
		return "1".equals(data.getString("gcm.n.e")) || "1".equals(data.getString("gcm.n.e".replace(
			"gcm.n.",
			"gcm.notification."
		)));
	}

	public void handleUncaughtException(h0_2 settingsData, Thread thread, Throwable ex) {
		m_2 controller = (m_2) payload;
		// Locking the controller makes concurrent uncaught exceptions run through this handler one
		// at a time.
		synchronized(controller) {
			String message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.getName();
			if (Log.isLoggable("FirebaseCrashlytics", 3)) {
				Log.d("FirebaseCrashlytics", message, null);
			}
			
			sf_2.a();
			
			long timestamp = System.currentTimeMillis();
			
			ha.b_2 worker = controller.e_3.a;
			k_2 task = new k_2(controller, timestamp, ex, thread, settingsData);
			r7.m_2 settingsTask;

			// The new task is chained onto worker.Y while holding worker.X, so each task follows
			// the previous tail and concurrent callers cannot overwrite each other's tail.
			synchronized (worker.X) {
				settingsTask = worker.Y =
						worker.Y.f(worker.C, new MultiDispatchListener(task, 15));
			}
			
			try {
				// The wait can end in a TimeoutException, which is logged as being unable to send
				// reports rather than rethrown.
				z_2.a(settingsTask);
			} catch (TimeoutException e) {
				Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
			} catch (Exception e) {
				Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
			}
		}
	}

    public Bundle removeNonGoogleKeys() {
        Bundle data = (Bundle) payload;
        Bundle googleExtras = new Bundle(data);
        for (String key : data.keySet()) {
            // Keeps only "google.c.a." keys and "from". Removals go to the copy while iterating
            // the original, so the loop never modifies the set it walks.
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                googleExtras.remove(key);
            }
        }
        return googleExtras;
    }

    @Override
    public void a(p_2 analyticsListener) {
        // Replaces any earlier receiver; i() reads this field.
        payload = analyticsListener;

        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

	/**
	 * Each entry takes its own line. appendLogEntry(3, "count") adds "count=3\n".
	 */
	public void appendLogEntry(Object obj, String str) {
		((StringBuilder) payload).append(str + "=" + obj).append("\n");
	}

    @Override
    public void c(l_2 menu, boolean allMenusAreClosing) {
        ((h.z_2) payload).r(menu);
    }

	public boolean getBoolean(String key) {
		String value = getValue(key);
		// "1" or "true" in any letter case gives true. Null or any other text gives false.
		return "1".equals(value) || Boolean.parseBoolean(value);
	}

	@Override
	public Object f() {
		ma.c_2 dependencies = (ma.c_2) this.payload;
		return new o_2((e_2) dependencies.X, (e_2) dependencies.Y, (e_2) dependencies.Z, (e_2) dependencies.m0,
				(i4.l_2) dependencies.n0, (i4.l_2) dependencies.o0, (m3_2) dependencies.p0);
	}

	@Override
	public void g(l_2 menu) {
		h.h0_2 actionBar = (h.h0_2) payload;
		boolean menuShowing = actionBar.a.a.p();
		Window.Callback callback = actionBar.b;
		// 108 is the support action bar panel feature id.
		if (menuShowing) {
			// If the menu is already showing, it is closed. Otherwise it opens only if
			// onPreparePanel agrees.
			callback.onPanelClosed(108, menu);
			return;
		}
		if (callback.onPreparePanel(0, null, menu)) {
			callback.onMenuOpened(108, menu);
		}
	}

	@Override
	public Object get() {
		switch(kind) {
			case 1: {
				Context context = (Context) ((le.a_2) this.payload).get();
				int schemaVersion = Integer.valueOf(a6.m_2.Z);
				return new a6.m_2(schemaVersion, context, "com.google.android.datatransport.events");
			}
			default: {
				v9.f_2 app = (v9.f_2) ((lb.c_2) this.payload).C;
				return m0_2.a(app);
			}
		}
	}

	@Override
	public boolean h(l_2 menu, MenuItem item) {
        return false;
	}

	@Override
	public void i(Bundle bundle, String str) {
		p_2 listener = (p_2) payload;
		// The listener is null until a(p_2) registers one, so events before that are dropped.
		if (listener != null) {
			try {
				// Produces, for example, $A$:{"name":"x","parameters":{}}.
				String logMessage = "$A$:" + eventToJson(bundle, str);
				r_2 core = listener.a;
				// Time is relative to core.d in milliseconds. For example, core.d of 1000 with a
				// current time of 4500 gives 3500.
				long elapsed = System.currentTimeMillis() - core.d;
				core.o.a.a(new q_2(core, elapsed, logMessage, 0));
			} catch (JSONException e) {
				Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
			}
		}
	}

	public d0.e_2 resolveFeatureGroup(bg.i cameraConfig, ArrayList allRequests, int currentIndex, List resolved) {
		// Base case: every request has been decided, and resolved holds the ones kept on this
		// path.
		if (currentIndex >= allRequests.size()) {
			LinkedHashSet allFeatures = ne.z_2.b((Set) cameraConfig.m0, resolved);
			o9_2.a("DefaultFeatureGroupResolver", "getFeatureListResolvedByPriority: features = " +  allFeatures + ", useCases = " + (List) cameraConfig.o0);
			f0.z_2 cameraInfo = (f0.z_2) payload;
			b0.c_2 featureSet = new b0.c_2(allFeatures);
			Iterator iterator = allFeatures.iterator();
			while (iterator.hasNext()) {
				((a0.a_2) iterator.next()).getClass();
			}
			try {
				ce_2.a(cameraInfo, cameraConfig, featureSet);
			} catch (IllegalArgumentException | CameraUseCaseAdapter.CameraException e) {
				o9_2.b("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e);
				// A failed support check counts as unsupported, so the caller falls back to the
				// branch without the latest request.
				return d0.b_2.a;
			}
			return new d0.a_2(new b0.c_2(allFeatures));
		}
		int nextIndex = currentIndex + 1;
		// Try with the current request first, then without it.
		d0.e_2 result = resolveFeatureGroup(cameraConfig, allRequests, nextIndex, ne.i.G(resolved, allRequests.get(currentIndex)));
		if (result instanceof d0.a_2) {
			return result;
		}
		return resolveFeatureGroup(cameraConfig, allRequests, nextIndex, resolved);
	}

	@Override
	public boolean n(l_2 menu) {
		Window.Callback callback = ((h.z_2) payload).t0.getCallback();
		if (callback != null) {
			callback.onMenuOpened(108, menu);
		}
		return true;
	}

	public Object[] getLocalizedArgs(String str) {
		// The arguments come from key + "_loc_args" as a JSON array, with every element turned
		// into a string.
		JSONArray jSONArray = getJsonArray(str.concat("_loc_args"));
		if (jSONArray == null) {
			return null;
		}
		int length = jSONArray.length();
		String[] strArr = new String[length];
		for (int i = 0; i < length; i++) {
			strArr[i] = jSONArray.optString(i);
		}
		return strArr;
	}

	public String getLocalizedKey(String str) {
		return getValue(str.concat("_loc_key"));
	}

	public Long getEventTime() {
		String stringVal = getValue("gcm.n.event_time");
		if (TextUtils.isEmpty(stringVal)) {
			return null;
		}
		try {
			return Long.parseLong(stringVal);
		} catch (NumberFormatException e) {
			// A value that is not numeric is logged and treated as absent.
			Log.w("NotificationParams", "Couldn't parse value of " + stripPrefix("gcm.n.event_time") + "(" + stringVal +
					") into a long");
		}
		return null;
	}

	@Override
	public String toString() {
		switch(kind) {
			case 8:
				// Only kind 8 prints the accumulated log text.
				return (((StringBuilder) payload).toString());
			default:
				return super.toString();
		}
	}

	public String getLocalizedMessage(Resources r, String packageName, String key) {
		String messageString = getValue(key);
		// A literal value takes precedence over a localized resource key.
		if (!TextUtils.isEmpty(messageString)) {
			return messageString;
		}
		String messageLocKey = getLocalizedKey(key);
		if (TextUtils.isEmpty(messageLocKey)) {
			return null;
		}
		int resourceId = r.getIdentifier(messageLocKey, "string", packageName);
		// getIdentifier returns 0 when packageName has no string resource of that name.
		if (resourceId == 0) {
			Log.w("NotificationParams", stripPrefix(key.concat("_loc_key")) + " resource not found: " + key + " Default value will be used.");
			return null;
		}
		Object[] args = getLocalizedArgs(key);
		if (args == null) {
			return r.getString(resourceId);
		}
		// If the format needs more arguments than were sent, null is returned so the caller uses
		// its default.
		try {
			return r.getString(resourceId, args);
		} catch (MissingFormatArgumentException e) {
			String concat = "Missing format argument for " + stripPrefix(key) + ": " + Arrays.toString(args) + " Default value will be used.";
			Log.w("NotificationParams", concat, e);
			return null;
		}
	}

	public String getValue(String key) {
		Bundle bundle = (Bundle) payload;
		// Only when a "gcm.n." key is absent and its "gcm.notification." form exists is the long
		// form read. For example, "gcm.n.title" falls back to "gcm.notification.title". Otherwise
		// a missing key yields null.
		if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
			String toCheck;
			if (!key.startsWith("gcm.n.")) {
				toCheck = key;
			} else {
				toCheck = key.replace("gcm.n.", "gcm.notification.");
			}
			if (bundle.containsKey(toCheck)) {
				key = toCheck;
			}
		}
		return bundle.getString(key);
	}

	public long[] getVibrateTimings() {
		JSONArray array = getJsonArray("gcm.n.vibrate_timings");
		if (array == null) {
			return null;
		}
		try {
			// At least two timings are required. Throwing here sends a short array to the same
			// log-and-null path as bad JSON.
			if(array.length() <= 1) {
				throw new JSONException("vibrateTimings have invalid length");
			} else {
				long[] vibrateTimings = new long[array.length()];
				for (int i = 0; i < vibrateTimings.length; i++) {
					// A non-numeric element becomes 0 instead of failing.
					vibrateTimings[i] = array.optLong(i);
				}
				return vibrateTimings;
			}
		} catch (JSONException | NumberFormatException e) {
			Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + array +
					". Skipping setting vibrateTimings.");
		}
		return null;
	}

	public int[] getLightSettings() {
		JSONArray array = getJsonArray("gcm.n.light_settings");
		if (array == null) {
			return null;
		}
		int[] lightSettings = new int[3];
		try {
			// Exactly three entries: a color string followed by two ints. optInt gives 0 for a
			// non-numeric entry. An unknown color string makes parseColor throw
			// IllegalArgumentException, which is caught below.
			if(array.length() != 3) {
				throw new JSONException("lightSettings don't have all three fields");
			}
			String str = array.optString(0);
			int color = Color.parseColor(str);
			if(color == -16777216) {
				throw new IllegalArgumentException("Transparent color is invalid");
			}
			lightSettings[0] = color;
			lightSettings[1] = array.optInt(1);
			lightSettings[2] = array.optInt(2);
			return lightSettings;
		} catch (JSONException e) {
			String message = "LightSettings is invalid: " + array + ". Skipping setting LightSettings";
			Log.w("NotificationParams", message);
		} catch (IllegalArgumentException e) {
			Log.w("NotificationParams",
					"LightSettings is invalid: " + array + ". " + e.getMessage() + ". Skipping setting LightSettings");
		}
		return null;
	}

	public JSONArray getJsonArray(String key) {
		String stringVal = getValue(key);
		// A missing or empty value returns null silently; only malformed JSON is logged.
		if (TextUtils.isEmpty(stringVal)) {
			return null;
		}
		try {
			return new JSONArray(stringVal);
		} catch (JSONException e) {
			String message = "Malformed JSON for key " + stripPrefix(key) + ": " + stringVal +
					", falling back to default";
			Log.w("NotificationParams", message);
		}
		return null;
	}

	public Integer getInteger(String key) {
		String stringVal = getValue(key);
		if (!TextUtils.isEmpty(stringVal)) {
			try {
				return Integer.parseInt(stringVal);
			} catch (NumberFormatException e) {
				String message = "Couldn't parse value of " + stripPrefix(key) + "(" + stringVal +
 ") into an int";
				Log.w("NotificationParams", message);
			}
		}
		return null;
	}

	/**
	 * Runs on the executor held in payload and returns the FutureTask so the caller can wait on it
	 * or cancel it.
	 */
	public FutureTask submitTask(Context context, String str, NotificationPayload taskUtils) {
		SubmitTask submitTask = new SubmitTask(context, str, taskUtils, 0);
		FutureTask futureTask = new FutureTask(submitTask);
		((ExecutorService)payload).execute(futureTask);
		return futureTask;
	}
}

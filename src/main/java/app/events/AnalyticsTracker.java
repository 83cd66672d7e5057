/*
 * Reports user identity and app sessions to Crashlytics, Bugsnag and Mixpanel, using static state
 * and EventBus subscriber methods. identifyUser takes an id from the signed-in user, or from
 * secure preferences when no user is signed in. When the Crashlytics component is present, it
 * passes that id to both crash reporters and then to Mixpanel, along with a premium flag. The
 * background handler stores a timestamp in secure preferences. The foreground handler reads that
 * timestamp back to decide whether an "app session" event is due. The static mixpanel field must
 * be set before either path reaches Mixpanel, or an UninitializedPropertyAccessException is
 * thrown.
 */
package app.events;

import app.wrapper.i;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.LocaleList;

import account.CurrentUser;
import account.UserSubscriptionChangeEvent;
import app.core.BaseTable;
import app.core.MealPlanEventTable;
import app.core.MealPlanTemplatesSyncable;
import app.core.RecipeStore;
import app.core.ShoppingListTable;
import checks.StateChecks;
import app.grocery.ui.GroceryHelpers;
import app.util2.LocaleStrings;
import com.lorribex.anylist.monitors.ApplicationStateMonitor.BackgroundEvent;
import com.lorribex.anylist.monitors.ApplicationStateMonitor.ForegroundEvent;
import app.search.ErrorReporter;
import app.search.SecurePrefs;

import ca.FirebaseCrashlytics;

import com.bugsnag.android.l_2;
import com.bugsnag.android.x3_2;
import com.bugsnag.android.y3_2;

import app.shopping.dg_2;

import org.greenrobot.eventbus.Subscribe;

import f0.g0_2;

import ga.r_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import kc.MixpanelAPI;
import kc.s_2;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import v9.FirebaseApp;

public final class AnalyticsTracker {
    /**
     * Only the foreground handler checks this flag. identifyUser and the background timestamp run
     * whatever its value.
     */
    public static boolean trackingEnabled;
    /**
     * Not assigned in this class. Every read checks it for null and throws
     * UninitializedPropertyAccessException naming "mMixpanel".
     */
    public static MixpanelAPI mixpanel;
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    // Passes the current user id to the crash reporters and to analytics.
    public static void identifyUser() {
        // Every Throwable, including a JSONException from JSONObject.put, goes through rethrow
        // unchanged rather than being wrapped.
        try {
            HashMap map = new HashMap();
            CurrentUser currentUser = CurrentUser.current;
            // A signed-in user takes priority and the stored preferred id is only a fallback. If
            // reading secure preferences fails, the failure is reported and the map stays empty,
            // so nothing below runs.
            if (currentUser != null) {
                map.put("ALUserID", currentUser.userId);
            } else {
                try {
                    String preferredUserId = SecurePrefs.getSecurePrefs().getString("ALPreferredUseIDKey", null);
                    if (preferredUserId != null) {
                        map.put("ALUserID", preferredUserId);
                    }
                } catch (Exception e) {
                    ErrorReporter.report(e, null, null, 6);
                }
            }
            // With no id from either source, the method stops here and reports nothing.
            String userId = (String) map.get("ALUserID");
            if (userId != null) {
                // Everything after this, Mixpanel included, runs only when the Crashlytics
                // component resolves. Otherwise the else branch just logs a message.
                FirebaseCrashlytics crashlytics = (FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                if (crashlytics != null) {
                    r_2 core = crashlytics.a;
                    // Crashlytics gets the id through a g0_2 task handed to its core. The Bugsnag
                    // user state is then replaced by an x3_2 built from the id alone, with its
                    // other two arguments null.
                    core.o.a.a(new g0_2(9, core, userId));
                    y3_2 userState = (y3_2) l_2.d().g.get();
                    userState.C = new x3_2(userId, null, null);
                    userState.a();
                    MixpanelAPI mixpanel1 = mixpanel;
                    if (mixpanel1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMixpanel");
                        throw null;
                    }
                    // When e() is true, the whole identify block is skipped, including the i.L
                    // call. The two properties below are still passed to g(), and the people
                    // update checks e() again on its own owner.
                    boolean optedOut = mixpanel1.e();
                    boolean premiumUser = false;
                    identify:
                    {
                        if (!optedOut) {
                            s_2 identity = mixpanel1.f;
                            synchronized (identity) {
                                String previousId = mixpanel1.f.b();
                                // Identifying again with the same stored id skips the id swap and
                                // the $identify event, and only repeats i.L.
                                if (!userId.equals(previousId)) {
                                    // Ids that start with "$device:" are refused with a log line.
                                    // The labelled break also skips i.L, so nothing is identified.
                                    if (userId.startsWith("$device:")) {
                                        dg_2.b("MixpanelAPI.API", "Can't identify with '$device:' distinct_id.");
                                        break identify;
                                    }
                                    s_2 identity1 = mixpanel1.f;
                                    synchronized (identity1) {
                                        // Each synchronized block on the identity calls d() first
                                        // while flag i is false, then writes its field and calls
                                        // j().
                                        if (!identity1.i) {
                                            identity1.d();
                                        }
                                        identity1.j = userId;
                                        identity1.j();
                                    }
                                    // Remember the previous id as the anonymous one.
                                    s_2 identity2 = mixpanel1.f;
                                    synchronized (identity2) {
                                        if (!identity2.i) {
                                            identity2.d();
                                        }
                                        // Only the first change stores previousId. Once m is set,
                                        // later id changes leave it as it is.
                                        if (identity2.m == null) {
                                            identity2.m = previousId;
                                            identity2.n = true;
                                            identity2.j();
                                        }
                                    }
                                    s_2 identity3 = mixpanel1.f;
                                    synchronized (identity3) {
                                        if (!identity3.i) {
                                            identity3.d();
                                        }
                                        identity3.k = true;
                                        identity3.j();
                                    }
                                    Handler handler = mixpanel1.j.b;
                                    handler.sendMessage(handler.obtainMessage(0));
                                    try {
                                        // The event carries the old id. For example, switching
                                        // from id A to id B tracks $identify with
                                        // $anon_distinct_id A. A JSON failure only logs.
                                        JSONObject identifyProperties = new JSONObject();
                                        identifyProperties.put("$anon_distinct_id", previousId);
                                        mixpanel1.track("$identify", identifyProperties);
                                    } catch (JSONException e) {
                                        dg_2.b("MixpanelAPI.API", "Could not track $identify event");
                                    }
                                }
                                i.L(mixpanel1.e_3, userId);
                            }
                        }
                    }
                    // These properties are sent after the identify block whether or not the id
                    // changed. premiumUser stays false when no user is signed in, for example when
                    // the id came from preferences.
                    JSONObject properties = new JSONObject();
                    properties.put("AnyList User ID", userId);
                    CurrentUser user = CurrentUser.current;
                    if (user != null) {
                        if (user == null) {
                            StateChecks.fail("currentUser should only be called when a user exists (check currentUserExists property)");
                            return;
                        }
                        premiumUser = CurrentUser.isPremiumUser();
                    }
                    properties.put("Is Premium User", premiumUser);
                    MixpanelAPI mixpanel2 = mixpanel;
                    if (mixpanel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMixpanel");
                        throw null;
                    }
                    // The same two properties go to g() and, below, to the people record.
                    mixpanel2.g(properties);
                    MixpanelAPI mixpanel3 = mixpanel;
                    if (mixpanel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMixpanel");
                        throw null;
                    }
                    i people = mixpanel3.e_3;
                    MixpanelAPI owner = (MixpanelAPI) people.X;
                    if (!owner.e()) {
                        try {
                            // Copies owner.g and overlays each key from properties, so on a clash
                            // the new value wins. It then wraps the result under "$set" with P and
                            // hands it to MixpanelAPI.a. JSON errors only log.
                            JSONObject merged = new JSONObject(owner.g);
                            Iterator<String> keys = properties.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                merged.put(key, properties.get(key));
                            }
                            MixpanelAPI.a(owner, people.P(merged, "$set"));
                        } catch (JSONException e) {
                            dg_2.c("MixpanelAPI.API", "Exception setting people properties", e);
                        }
                    }
                } else {
                    com.google.protobuf.a_2.k("FirebaseCrashlytics component is not present.");
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAppDidEnterBackground(BackgroundEvent event) {
        // A null event throws NullPointerException here.
        event.getClass();
        me.i prefsDelegate = SecurePrefs.delegate;
        long currentTimeMillis = System.currentTimeMillis();
        // commit writes synchronously and returns false on failure. A failure is reported but not
        // retried. The stored time is what the foreground handler measures against.
        SharedPreferences.Editor edit = SecurePrefs.getSecurePrefs().edit();
        edit.putLong("LastAppBackgroundTimestamp", currentTimeMillis);
        if (!edit.commit()) {
            ErrorReporter.reportException("failed to save last app background timestamp!", null, null, 6);
        }
    }

    // Tracks a new session once the app has been in the background for at least 30 minutes.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onApplicationDidEnterForeground(ForegroundEvent event) {
        try {
            event.getClass();
            // With tracking off, nothing is read or sent on foreground.
            if (trackingEnabled) {
                // A missing timestamp reads as 0, so the first foreground with no stored timestamp
                // always counts as a new session.
                long lastBackgroundTime = SecurePrefs.getSecurePrefs().getLong("LastAppBackgroundTimestamp", 0L);
                long currentTimeMillis = System.currentTimeMillis();
                // Example: a background 1,200,000 ms ago gives no event, and one 1,800,000 ms ago
                // gives one. The timestamp is not reset here, so each check measures from the
                // latest background.
                if (currentTimeMillis - lastBackgroundTime >= 1800000L) {
                    JSONObject jSONObject = new JSONObject();
                    Locale locale = Locale.getDefault();
                    locale.getClass();
                    jSONObject.put("locale", LocaleStrings.format(locale, "-"));
                    // The first entry of the default LocaleList may be null, and then
                    // preferred_language is left out.
                    Locale preferredLocale = LocaleList.getDefault().get(0);
                    String preferredLanguage = preferredLocale != null ? LocaleStrings.format(preferredLocale, "-") : null;
                    if (preferredLanguage != null) {
                        jSONObject.put("preferred_language", preferredLanguage);
                    }
                    // Premium status and the row counts are added only for a signed-in user. The
                    // three meal plan counts differ only in the eventType value queried: 0, 1 and
                    // 3.
                    if (CurrentUser.current != null) {
                        jSONObject.put("is_premium_user", CurrentUser.isPremiumUser());
                        jSONObject.put("list_count", ShoppingListTable.instance.countRows(null, null));
                        jSONObject.put("recipe_count", RecipeStore.INSTANCE.countRows(null, null));
                        BaseTable mealPlanEvents = MealPlanEventTable.INSTANCE;
                        jSONObject.put("meal_plan_calendar_event_count", mealPlanEvents.count("eventType = ?", new String[]{"0"}));
                        jSONObject.put("meal_plan_queue_event_count", mealPlanEvents.count("eventType = ?", new String[]{"1"}));
                        jSONObject.put("meal_plan_pinned_entry_count", mealPlanEvents.count("eventType = ?", new String[]{"3"}));
                        jSONObject.put("meal_plan_template_count", MealPlanTemplatesSyncable.INSTANCE.countRows(null, null));
                    }
                    jSONObject.toString();
                    MixpanelAPI mixpanel2 = mixpanel;
                    if (mixpanel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMixpanel");
                        throw null;
                    }
                    // After the session event is tracked, 1.0 is passed with the "app session
                    // count" key to e_3.N.
                    mixpanel2.track("app session", jSONObject);
                    MixpanelAPI mixpanel3 = mixpanel;
                    if (mixpanel3 != null) {
                        mixpanel3.e_3.N(1.0, "app session count");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mMixpanel");
                        throw null;
                    }
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSubscriptionDidChangeEvent(UserSubscriptionChangeEvent event) {
        // Calling identifyUser again sends a fresh "Is Premium User" value after the subscription
        // changes.
        event.getClass();
        identifyUser();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so the compiler accepts checked
        // throwables. The cast is unchecked, so the original object is thrown as it is and no
        // value is ever returned. Callers write throw rethrow(th) so the compiler sees the path
        // end.
        throw (T) thrown;
    }
}

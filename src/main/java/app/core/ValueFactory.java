/*
 * Maps an integer fixed at construction to one value, produced each time the zero-argument a() is
 * called: theme tables, a broadcast PendingIntent, comparators, number-format settings, display
 * metrics, preferences and a regex-based object. a() switches on kind on every call, so cases that
 * construct objects build a new one per call, while the others return whatever the static helpers
 * they call give back. Case 12 also runs a database side effect. Any throwable raised inside a
 * case leaves a() unchanged through sneakyThrow.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.GeofenceTransitionsBroadcastReceiver;
import com.lorribex.anylist.R;

import app.list.display.AppNightMode;
import app.list.display.ColorTag;
import app.search.DensityUtils;
import app.search.NaturalOrderComparator;
import app.search.ResourceStrings;
import app.search.SearchUtils;
import app.search.SecurePrefs;
import app.shopping.AppContextProvider;

import java.math.RoundingMode;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.KeyGenerator;

/**
 * Provides a value in response to zero-arg requests by the client.
 */
public final class ValueFactory implements ze.a_2 {

    /**
     * Selects which case of a() runs; because it is final, one instance always yields the same
     * kind of value. Values 0 to 28 have their own case, and any other value, including negatives,
     * falls to the default.
     */
    public final int kind;

    /**
     * Constructs a value factory with a discriminator, a small integer
     * that indicates what kind of value to construct.
     *
     * @param kind  discriminator for the type of object to construct
     */
    public ValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a() {
        try {
            // Every case returns or throws directly, so no case falls through into the next one.
            switch (kind) {
                case 0: return ListThemes.tableColors();
                case 1: return ListThemes.itemNameColors();
                case 2: return ListThemes.itemDetailColors();
                case 3: return ListThemes.backgroundPatterns();
                case 4: return ListThemes.darkBackgroundPatterns();
                case 5: return ListThemes.bannerColors();
                case 6: return ListThemes.colorTagColors();
                case 7: return ListThemes.defaultColorTag();
                case 8: return ListThemes.themeIdsByColorTag();
                case 9: {
                    Context context = AppContextProvider.getApp();
                    Intent intent = new Intent(context, GeofenceTransitionsBroadcastReceiver.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // Both branches target the same receiver with request code 0, and only the
                        // flag value differs, chosen by whether the device runs Android S or
                        // later. Because the intent and request code are the same on each call,
                        // repeated calls match the same pending broadcast in the platform.
                        return PendingIntent.getBroadcast(AppContextProvider.getApp(), 0, intent, 167772160);
                    } else {
                        return PendingIntent.getBroadcast(AppContextProvider.getApp(), 0, intent, 134217728);
                    }
                }
                case 10: {
                    AnyListApp app = AppContextProvider.getApp();
                    ac.k_2 builder = new ac.k_2(app);
                    be.b_2 firstComponent = new be.b_2();
                    // The builder's Y list is cast to ArrayList and filled before b() is called,
                    // so all three components are in place when it builds, in the order they are
                    // added here.
                    ArrayList components = (ArrayList) builder.Y;
                    components.add(firstComponent);
                    components.add(new ae.i(0));
                    components.add(new ae.i(1));
                    return builder.b();
                }
                case 11: return new NaturalOrderComparator();
                case 12: {
                    // The refresh after the version 5 upgrade: every stored meal plan event is saved
                    // again, which fills the eventType column the upgrade added.
                    ArrayList sessions = MealPlanEventTable.INSTANCE.queryObjects(null, null, false);
                    int size = sessions.size();
                    // When the query returns no events the loop does not run, and the marker value
                    // is still returned.
                    for (int index = 0; index < size; index++) {
                        CalendarEvent session = (CalendarEvent) sessions.get(index);
                        MealPlanEventTable.INSTANCE.saveObject(session);
                    }
                    // The returned marker value carries no data; this case is run for its effect.
                    return me.l_2.a;
                }
                case 13: return CodecHolder.sourceNames();
                case 14: return CodecHolder.sourceAliases();
                case 15: {
                    Context context = AppContextProvider.getApp();
                    return new tc.b_2(context);
                }
                // Cases 16 to 18 read the default locale's symbols on each call, so a locale
                // change shows on the next request; for example, a locale that uses a comma
                // decimal separator yields the string ",".
                case 16: return String.valueOf(new DecimalFormatSymbols().getDecimalSeparator());
                case 17: return new DecimalFormatSymbols().getCurrencySymbol().toString();
                case 18: return new DecimalFormatSymbols().getCurrency().getCurrencyCode();
                case 19: {
                    final NumberFormat float01Format = NumberFormat.getCurrencyInstance(Locale.getDefault());
                    // HALF_UP rounds halves away from zero, so 2.125 in a two-digit currency
                    // formats as 2.13 rather than the 2.12 that the default HALF_EVEN gives.
                    float01Format.setRoundingMode(RoundingMode.HALF_UP);
                    return float01Format;
                }
                case 20: return ne.j_2.c(new Integer[] {
                        0x0030, 0x0660, 0x06F0, 0x0966, 0xFF10
                });
                case 21: return AppContextProvider.getApp().getResources().getDisplayMetrics();
                // Reads the density from the metrics held lazily in DensityUtils instead of doing
                // a fresh lookup as case 21 does; the float is returned boxed.
                case 22: return ((DisplayMetrics) DensityUtils.dpiScale.getValue()).density;
                case 23: {
                    KeyGenParameterSpec spec = j3.c_2.a;
                    j3.b_2 preferences = null;
                    // Each nested check tests one property of the key spec, and the first mismatch
                    // calls a helper with a message, leaves preferences null and skips the
                    // remaining checks. For example, a spec with a 128-bit key never has its block
                    // mode checked, and only a spec that passes every check opens the preferences.
                    if (spec.getKeySize() == 256) {
                        if (Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
                            // Purposes must equal 3 exactly, the combination the message names, so
                            // a spec with any other purpose bit set fails too.
                            if (spec.getPurposes() == 3) {
                                if (Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                                    // A spec that requires user authentication must allow at least
                                    // one second of validity; a duration under 1 means
                                    // per-operation authentication, which is rejected here.
                                    if (spec.isUserAuthenticationRequired()
                                            && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
                                        o9.e_2.p("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                                    } else {
                                        // The host has no Android keystore, and the encrypted-preferences library and Tink are
                                        // not served (their steps stand in KeystorePrefsOpener, which stays out): the stand-in
                                        // keeps the values in the ordinary preferences file of that name.
                                        Context context = AppContextProvider.getApp();
                                        // Mode 0 opens the file private to the app, and going
                                        // through the application context ties it to the app
                                        // rather than to a shorter-lived context.
                                        preferences = new j3.b_2(context.getApplicationContext().getSharedPreferences("anylist_preferences", 0));
                                    }
                                } else {
                                    a6.d_2.h(Arrays.toString(spec.getEncryptionPaddings()),
                                            "invalid padding mode, want NoPadding got ");
                                }
                            } else {
                                o9.e_2.e(spec.getPurposes(),
                                        "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ");
                            }
                        } else {
                            a6.d_2.h(Arrays.toString(spec.getBlockModes()), "invalid block mode, want GCM got ");
                        }
                    } else {
                        com.google.protobuf.a_2.m("invalid key size, want 256 bits got ", spec.getKeySize(), " bits");
                    }
                    // Null reaches the caller whenever a check failed and the helper it called
                    // returned normally.
                    return preferences;
                }
                case 24: return (SharedPreferences) SecurePrefs.preferences.getValue();
                case 25: return SearchUtils.ampersandPrefixes();
                case 26: return SearchUtils.articleWords();
                // Cases 27 and 28 pass different mode flags to the same helper, giving one themed
                // context per night-mode value.
                case 27: return AppNightMode.themedContext(0x10);
                case 28: return AppNightMode.themedContext(0x20);
                // Any kind not matched above, such as 29 or -1, gets an object built from this
                // pattern with argument 0; the pattern matches "pounds", "lb", "lbs", "lb." and
                // "lbs.".
                default: return new jf.j_2("pounds|lbs?\\.?", 0);
            }
        } catch (Throwable error) {
            // Catching Throwable and rethrowing through sneakyThrow lets checked exceptions from
            // any case leave a() without a throws clause; the throw keyword only satisfies the
            // compiler, since sneakyThrow never returns.
            throw sneakyThrow(error);
        }
    }

    // rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the original throwable,
        // checked or not, is thrown as is; the declared RuntimeException is never actually
        // returned.
        throw (T) thrown;
    }
}

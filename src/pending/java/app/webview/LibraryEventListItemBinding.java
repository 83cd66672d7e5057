package app.webview;

import views.SignatureEncoder;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import com.bugsnag.android.u1_2;
import com.google.android.material.appbar.AppBarLayout;
import java.io.File;
import java.io.FileInputStream;
import java.security.Provider;
import java.security.Security;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import app.util.b1_2;
import app.util.c1_2;
import app.util.f0_2;
import app.util.h1_2;
import app.util.i4_2;
import app.util.l1_2;
import app.util.m1_2;
import app.util.p2_2;
import app.util.u0_2;
import app.util.v1_2;
import app.util.y1_2;
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import q2.a0_2;
import q2.n0_2;
import q2.s0_2;
import x1.l0_2;
import x1.o_2;
import x1.p1_2;
import android.view.View;
import org.json.JSONObject;

/**
 * The roles of EventListItemBinding that the decompiler merged in from libraries, moved unchanged:
 * Crashlytics' settings cache (type 8), Camera2/CameraX sessions, devices, dynamic ranges and quirks
 * (18, 19, 23, 28), a parser pool (21), Firebase Analytics' consent, logging and deep links (1, 3 and the
 * measurement roles), the fragment manager's permission results, AppBarLayout's insets, WebView force-dark
 * settings, Tink's provider lookup and an observer subscription. Nothing in the app creates them, so it
 * stays out.
 */
public class LibraryEventListItemBinding implements nc.b_2, ih.b_2, e.b_2, t9.h_2, o_2 {

    public final int type;
    public Object value;

    /**
     * Type 8: `value` is the cached settings file inside the directory held in fileStore.Z, read
     * by readCachedSettings.
     */
    public LibraryEventListItemBinding(ma.c_2 fileStore) {
        this.type = 8;
        this.value = new File((File) fileStore.Z, "com.crashlytics.settings.json");
    }

    public LibraryEventListItemBinding(CameraCaptureSession cameraCaptureSession) {
        this.type = 18;
        // Fails fast with NullPointerException on a null session instead of storing null.
        cameraCaptureSession.getClass();
        this.value = cameraCaptureSession;
    }

    public LibraryEventListItemBinding(CameraDevice cameraDevice) {
        this.type = 19;
        // Same early null check as the session constructor.
        cameraDevice.getClass();
        this.value = cameraDevice;
    }

    /**
     * Type 16 gets a plain object, 21 an empty queue that release() uses as a pool, and 28 a quirk
     * lookup. Every other type gets a day-of-month formatter in the default locale.
     */
    public LibraryEventListItemBinding(int i) {
        this.type = i;
        switch (i) {
            case 16:
                this.value = new Object();
                break;
            case 21:
                char[] cArr = c5.o_2.a;
                this.value = new ArrayDeque(0);
                break;
            case 28:
                this.value = (ExtraCroppingQuirk) v.a_2.a.b(ExtraCroppingQuirk.class);
                break;
            default:
                this.value = DateTimeFormatter.ofPattern("d", Locale.getDefault());
                break;
        }
    }

    /**
     * Returns normally only for an empty list; the first element, if any, makes it throw.
     */
    public static void throwIfNotEmpty(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            throw SignatureEncoder.unexpectedElement(it);
        }
    }

    /**
     * Before API 33, or when the camera reports no profiles, this falls back to u.d_2.a instead of
     * wrapping anything.
     */
    public static EventListItemBinding fromCharacteristics(t.b_2 characteristics) {
        EventListItemBinding result = null;
        if (Build.VERSION.SDK_INT >= 33) {
            DynamicRangeProfiles dynamicRangeProfiles = (DynamicRangeProfiles) characteristics.a(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRangeProfiles != null) {
                int i = Build.VERSION.SDK_INT;
                // Always passes here because the outer check already requires API 33.
                e7.l8_2.e("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", i >= 33);
                result = new EventListItemBinding(new u.c_2(dynamicRangeProfiles), 23);
            }
        }
        return result == null ? u.d_2.a : result;
    }

    /**
     * Only a one-character string is mapped. Null, empty or longer input yields UNINITIALIZED.
     */
    public static EventListItemBinding fromString(String str) {
        v1_2 state = v1_2.UNINITIALIZED;
        if (!TextUtils.isEmpty(str) && str.length() <= 1) {
            state = y1_2.e(str.charAt(0));
        }
        return new EventListItemBinding(state, 1);
    }

    @Override
    public Object b(Object obj) {
        // The observer is subscribed to source.C before it is returned.
        ih.h_2 source = (ih.h_2) obj;
        nh.e_2 observer = new nh.e_2(source, (l.n_2) this.value);
        source.C.c(observer);
        return observer;
    }

    /**
     * Returns null when the file is missing or cannot be read or parsed. The finally block also
     * runs on the missing-file path, with the stream still null.
     */
    public JSONObject readCachedSettings() {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        FileInputStream fileInputStream = null;
        try {
            File file = (File) this.value;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }
            fileInputStream = new FileInputStream(file);
            String contents = ga.g_2.i(fileInputStream);
            return new JSONObject(contents);
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            return null;
        } finally {
            ga.g_2.b(fileInputStream, "Error while closing settings cache file.");
        }
    }

    /**
     * Synchronized because the pool queue is shared. Fields b and c are cleared so pooled parsers
     * hold no references; the queue has no size limit.
     */
    public synchronized void release(e4.c_2 parser) {
        parser.b = null;
        parser.c = null;
        ((ArrayDeque) this.value).offer(parser);
    }

    public void applyForceDark() {
        ((WebSettingsBoundaryInterface) this.value).setForceDark(2);
    }

    public void applyForceDarkBehavior() {
        ((WebSettingsBoundaryInterface) this.value).setForceDarkBehavior(1);
    }

    /**
     * Turns a permission-result map into parallel arrays: granted becomes 0, denied becomes -1.
     * For example, {A=true, B=false} gives ["A","B"] and [0,-1]. Keys and values come from the
     * same map, so their order lines up.
     */
    @Override
    public void l(Object object) {
        Map<String, Boolean> map = (Map) object;
        s0_2 fragmentManager = (s0_2) this.value;
        String[] strArr = new String[map.keySet().size()];
        map.keySet().toArray(strArr);
        ArrayList arrayList = new ArrayList(map.values());
        int[] iArr = new int[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            iArr[i] = ((Boolean) arrayList.get(i)).booleanValue() ? 0 : -1;
        }
        // Takes the oldest pending request. If none is pending or its fragment is gone, the result
        // is logged and dropped.
        n0_2 launchedInfo = (n0_2) fragmentManager.G.pollFirst();
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String str = launchedInfo.C;
        int i2 = launchedInfo.X;
        a0_2 fragment = fragmentManager.c.H(str);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + str);
            return;
        }
        fragment.I0(i2, strArr, iArr);
    }

    @Override
    public p1_2 m(View view, p1_2 insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.value;
        WeakHashMap weakHashMap = l0_2.a;
        // Insets are kept only when the bar fits system windows; otherwise null is stored.
        p1_2 newInsets = appBarLayout.getFitsSystemWindows() ? insets : null;
        if (!Objects.equals(appBarLayout.r0, newInsets)) {
            appBarLayout.r0 = newInsets;
            // Drawing stays enabled only when F0 is set and the top inset is positive.
            appBarLayout.setWillNotDraw(!(appBarLayout.F0 != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        // Returns the incoming insets unconsumed, so children still receive them.
        return insets;
    }

    /**
     * `i` is one-based. i=1 selects u0; i=2 picks o0, p0 or n0 from z and z2; i=4 selects v0; i=5
     * picks r0, s0 or q0. Any other value, including 3, uses t0.
     */
    public void dispatchCallback(int i, String str, List list, boolean z, boolean z2) {
        ac.e_2 component = (h1_2) this.value;
        int level = i - 1;
        hg.b_2 logger;
        if (level == 0) {
            u0_2 logs = ((m1_2) component.C).n0;
            m1_2.l(logs);
            logger = logs.u0;
        } else if (level == 1) {
            if (z) {
                u0_2 logs = ((m1_2) component.C).n0;
                m1_2.l(logs);
                logger = logs.o0;
            } else if (!z2) {
                u0_2 logs = ((m1_2) component.C).n0;
                m1_2.l(logs);
                logger = logs.p0;
            } else {
                u0_2 logs = ((m1_2) component.C).n0;
                m1_2.l(logs);
                logger = logs.n0;
            }
        } else if (level == 3) {
            u0_2 logs = ((m1_2) component.C).n0;
            m1_2.l(logs);
            logger = logs.v0;
        } else if (level == 4) {
            if (z) {
                u0_2 logs = ((m1_2) component.C).n0;
                m1_2.l(logs);
                logger = logs.r0;
            } else if (!z2) {
                u0_2 logs = ((m1_2) component.C).n0;
                m1_2.l(logs);
                logger = logs.s0;
            } else {
                u0_2 logs = ((m1_2) component.C).n0;
                m1_2.l(logs);
                logger = logs.q0;
            }
        } else {
            u0_2 logs = ((m1_2) component.C).n0;
            m1_2.l(logs);
            logger = logs.t0;
        }
        // Argument count picks the overload. With zero or more than three arguments only the
        // message is logged, and the extra arguments are dropped.
        int size = list.size();
        if (size == 1) {
            logger.c(list.get(0), str);
        } else if (size == 2) {
            logger.d(str, list.get(0), list.get(1));
        } else if (size != 3) {
            logger.b(str);
        } else {
            logger.e(str, list.get(0), list.get(1), list.get(2));
        }
    }

    public void logEvent(String str, String str2, Bundle bundle) {
        switch (this.type) {
            // Only an empty origin is accepted. It is logged as an "_err" event under origin
            // "auto"; any other origin is reported as unexpected.
            case 3: {
                boolean empty = TextUtils.isEmpty(str);
                p2_2 measurement = (p2_2) this.value;
                if (empty) {
                    ((m1_2) measurement.C).s0.getClass();
                    measurement.v("auto", "_err", bundle, true, true, System.currentTimeMillis());
                } else {
                    measurement.getClass();
                    rg.f_2.k("Unexpected call on client side");
                }
                break;
            }
            default: {
                boolean empty = TextUtils.isEmpty(str);
                i4_2 service = (i4_2) this.value;
                // Without an app id the event is only logged, and only if `scion` exists.
                // Otherwise it is handed to service.b() to run later.
                if (empty) {
                    m1_2 scion = service.t0;
                    if (scion != null) {
                        u0_2 logs = scion.n0;
                        m1_2.l(logs);
                        logs.n0.c(str2, "AppId not known when logging event");
                    }
                } else {
                    service.b().z(new u1_2((Object) this, (Object) str, (Object) str2, (Object) bundle, 11));
                }
                break;
            }
        }
    }

    public void recordDeepLink(Bundle bundle, String str) {
        m1_2 scion = (m1_2) this.value;
        l1_2 scheduler = scion.o0;
        c1_2 session = scion.m0;
        m1_2.l(scheduler);
        scheduler.q();
        // Nothing is recorded when scion.d() is true.
        if (!scion.d()) {
            String deepLink;
            if (bundle.isEmpty()) {
                deepLink = null;
            } else {
                // An empty name becomes "auto". For example, name "" with bundle {a=1} gives
                // "auto?a=1". An empty bundle records nothing.
                String path = true == str.isEmpty() ? "auto" : str;
                Uri.Builder builder = new Uri.Builder();
                builder.path(path);
                for (String str3 : bundle.keySet()) {
                    builder.appendQueryParameter(str3, bundle.getString(str3));
                }
                deepLink = builder.build().toString();
            }
            if (!TextUtils.isEmpty(deepLink)) {
                m1_2.j(session);
                session.E0.j(deepLink);
                b1_2 sessionTimer = session.F0;
                scion.s0.getClass();
                // Storing the link also stamps the time, which shouldRefresh and hasFetchTime read
                // back.
                sessionTimer.b(System.currentTimeMillis());
            }
        }
    }

    /**
     * True only when a fetch time exists and more than the f0_2.j0 limit in milliseconds has
     * passed since it.
     */
    public boolean shouldRefresh() {
        if (hasFetchTime()) {
            m1_2 scion = (m1_2) this.value;
            scion.s0.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            c1_2 session = scion.m0;
            m1_2.j(session);
            if (currentTimeMillis - session.F0.a() > scion.Z.x(null, f0_2.j0)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasFetchTime() {
        c1_2 session = ((m1_2) this.value).m0;
        m1_2.j(session);
        // A stored time of 0 means nothing has been recorded yet.
        return session.F0.a() > 0;
    }

    /**
     * Tries the preferred providers in order and returns the first that works. If all fail, it
     * retries with a null provider, and the first error is kept but not thrown.
     */
    @Override
    public Object z(String str) {
        t9.j_2 engine = (t9.j_2) this.value;
        String[] strArr = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        Exception exc = null;
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 2; i++) {
            Provider provider = Security.getProvider(strArr[i]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Provider provider2 = (Provider) it.next();
            try {
                return engine.c(str, provider2);
            } catch (Exception e) {
                if (exc == null) {
                    exc = e;
                }
            }
        }
        return engine.c(str, null);
    }
}

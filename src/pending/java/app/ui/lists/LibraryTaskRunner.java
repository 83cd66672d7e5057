package app.ui.lists;

import android.util.ArrayMap;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import androidx.camera.core.CameraControl;
import com.google.firebase.messaging.FirebaseMessagingService;
import d7.vf_2;
import d7.wf;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.Collections;
import java.util.Map;
import java.util.ArrayList;

/**
 * The library kinds that the decompiler merged into TaskRunner (CameraX callbacks and camera controls,
 * Firebase Messaging and Crashlytics, EmojiCompat's font loading, the fragment library's special
 * effects), moved out unchanged; only library code creates them. Stays out of the build.
 */
public final class LibraryTaskRunner implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind 3 stores the list in second and the observer in first, the reverse of the argument
     * order, matching how case 3 reads them.
     */
    public LibraryTaskRunner(ArrayList arrayList, androidx.lifecycle.e0_2 observer, String str) {
        this.kind = 3;
        this.second = arrayList;
        this.first = observer;
        this.third = str;
    }

    /**
     * Kind 7 carries a processor, an output and a completer; case 7 settles the completer with
     * success or the thrown RuntimeException.
     */
    public LibraryTaskRunner(n0.d_2 processor, z.v_2 output, c1.i completer) {
        this.kind = 7;
        Map map = Collections.EMPTY_MAP;
        this.first = processor;
        this.second = output;
        this.third = completer;
    }

    /**
     * Kind 10 mirrors kind 7 for the o0.e_2 processor type.
     */
    public LibraryTaskRunner(o0.e_2 processor, z.v_2 output, c1.i completer) {
        this.kind = 10;
        Map map = Collections.EMPTY_MAP;
        this.first = processor;
        this.second = output;
        this.third = completer;
    }


    @Override
    public final void run() {
        // Loop index for case 3; obj stays null when no entry matches.
        int i8 = 0;
        Object obj = null;
        switch (this.kind) {
            case 2:
                Throwable th = (Throwable) this.first;
                f0.a_2 callbackWrapper = (f0.a_2) this.second;
                List list = (List) this.third;
                // Exactly one callback fires: onError when a throwable was captured, otherwise the
                // list result.
                if (th != null) {
                    callbackWrapper.b.onError(th);
                    return;
                } else {
                    callbackWrapper.b.a(list);
                    return;
                }
            case 3:
                ArrayList arrayList3 = (ArrayList) this.second;
                androidx.lifecycle.e0_2 observer = (androidx.lifecycle.e0_2) this.first;
                String str4 = (String) this.third;
                // Finds the first entry whose key equals str4 and attaches the observer to its
                // source; no match or a null source does nothing.
                try {
                    int size2 = arrayList3.size();
                    while (i8 < size2) {
                        Object next = arrayList3.get(i8);
                        i8++;
                        if (af.k_2.a(((f0.z_2) next).c(), str4)) {
                            obj = next;
                            break;
                        }
                    }
                    f0.z_2 match = (f0.z_2) obj;
                    if (match != null) {
                        androidx.lifecycle.b0_2 source = match.a();
                        if (source != null) {
                            source.i(observer);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (IllegalArgumentException unused) {
                    return;
                }
            case 4:
                FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) this.first;
                Intent intent = (Intent) this.second;
                r7.g_2 taskSource = (r7.g_2) this.third;
                try {
                    firebaseMessagingService.b(intent);
                    return;
                } finally {
                    taskSource.b(null);
                }
            case 5:
                ga.r_2 crashlyticsCore = (ga.r_2) this.first;
                String str5 = (String) this.second;
                String str6 = (String) this.third;
                ga.m_2 controller = crashlyticsCore.g;
                controller.getClass();
                try {
                    ((ac.k_2) controller.d.m0).g(str5, str6);
                    return;
                } catch (IllegalArgumentException e8) {
                    Context appContext = controller.a;
                    // Flag bit 2 is ApplicationInfo.FLAG_DEBUGGABLE: release builds log and ignore
                    // a bad key, debuggable builds rethrow it.
                    if (appContext == null || (appContext.getApplicationInfo().flags & 2) == 0) {
                        Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                        return;
                    }
                    throw e8;
                }
            case 6:
                jd.a1_2 loader = (jd.a1_2) this.first;
                wf callback = (wf) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    g3.h0_2 config = vf_2.a(loader.a);
                    // A device without the font provider config fails through the catch below,
                    // reaching the callback rather than crashing.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    l2.l_2 fontLoader = (l2.l_2) ((l2.f_2) config.b);
                    // The executor is set under the loader's lock so another thread reading the
                    // field sees it before loading starts.
                    synchronized (fontLoader.d) {
                        fontLoader.f = threadPoolExecutor;
                    }
                    ((l2.f_2) config.b).a(new l2.i(callback, threadPoolExecutor));
                    return;
                } catch (Throwable th2) {
                    callback.a(th2);
                    // On any failure the executor is shut down here, since no load will use it.
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 7:
                n0.d_2 processor = (n0.d_2) this.first;
                z.v_2 output = (z.v_2) this.second;
                Map map = Collections.EMPTY_MAP;
                c1.i completer = (c1.i) this.third;
                try {
                    processor.a.e(output);
                    // Success is reported only after the output is handed over; a RuntimeException
                    // fails the completer instead of escaping.
                    completer.a(null);
                    return;
                } catch (RuntimeException e9) {
                    completer.b(e9);
                    return;
                }
            case 8:
                n0.d_2 processor2 = (n0.d_2) this.first;
                Runnable runnable2 = (Runnable) this.second;
                Runnable runnable3 = (Runnable) this.third;
                // Runs the second runnable when the processor flag is set, otherwise the third;
                // exactly one of them runs.
                if (processor2.j) {
                    runnable2.run();
                    return;
                } else {
                    runnable3.run();
                    return;
                }
            case 9:
                ((jb.s_2) this.first).g((n0.l_2) this.second, (Map.Entry) this.third);
                return;
            case 10:
                o0.e_2 effectProcessor = (o0.e_2) this.first;
                z.v_2 output2 = (z.v_2) this.second;
                Map map2 = Collections.EMPTY_MAP;
                c1.i completer2 = (c1.i) this.third;
                try {
                    effectProcessor.a.e(output2);
                    completer2.a(null);
                    return;
                } catch (RuntimeException e10) {
                    completer2.b(e10);
                    return;
                }
            case 11:
                o0.e_2 effectProcessor2 = (o0.e_2) this.first;
                Runnable runnable4 = (Runnable) this.second;
                Runnable runnable5 = (Runnable) this.third;
                if (effectProcessor2.f) {
                    runnable4.run();
                    return;
                } else {
                    runnable5.run();
                    return;
                }
            case 12:
                ViewGroup viewGroup = (ViewGroup) this.first;
                View view = (View) this.second;
                q2.g_2 effect = (q2.g_2) this.third;
                viewGroup.getClass();
                // The view transition is ended before the effect is reported done, so the view has
                // left the group when the callback sees it.
                viewGroup.endViewTransition(view);
                ((q2.f1_2) effect.c.C).c(effect);
                return;
            case 14:
                s.n_2 camera = (s.n_2) this.first;
                Executor executor = (Executor) this.second;
                f0.m_2 stateCallback = (f0.m_2) this.third;
                s.k_2 callbacks = camera.y;
                ((HashSet) callbacks.b).add(stateCallback);
                ((ArrayMap) callbacks.c).put(stateCallback, executor);
                return;
            case 15:
                dh.m_2 control = (dh.m_2) this.first;
                c1.i completer3 = (c1.i) this.second;
                j0.a_2 zoomState = (j0.a_2) this.third;
                // When the camera is inactive, zoom resets to 1.0 and the request is cancelled
                // rather than queued.
                if (!control.C) {
                    j0.a_2 resetState;
                    // Reset and snapshot happen under the state lock so the published state is the
                    // reset value.
                    synchronized ((s.p1_2) control.Z) {
                        ((s.p1_2) control.Z).e(1.0f);
                        resetState = j0.a_2.e((s.p1_2) control.Z);
                    }
                    control.g(resetState);
                    completer3.b(new CameraControl.OperationCanceledException("Camera is not active."));
                    return;
                }
                ((s.o1_2) control.n0).e(zoomState.a, completer3);
                ((s.n_2) control.X).t();
                return;
            case 16:
                final u0.p_2 implementation = (u0.p_2) this.first;
                final z.i1_2 surfaceRequest = (z.i1_2) this.second;
                final a6.e_2 surfaceListener = (a6.e_2) this.third;
                u0.o_2 surfaceCallback = implementation.f;
                surfaceCallback.a();
                // If the flag was set, this request is consumed and completed with null at once
                // instead of being attached to the surface.
                if (surfaceCallback.g) {
                    surfaceCallback.g = false;
                    surfaceRequest.c();
                    surfaceRequest.i.a(null);
                    return;
                }
                surfaceCallback.b = surfaceRequest;
                surfaceCallback.d = surfaceListener;
                Size resolution = surfaceRequest.b;
                surfaceCallback.a = resolution;
                surfaceCallback.f = false;
                // With no usable surface yet, the holder is resized to the requested resolution
                // and the request waits for the new surface.
                if (!surfaceCallback.b()) {
                    e7.o9_2.a("SurfaceViewImpl", "Wait for new Surface creation.");
                    surfaceCallback.h.e.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                    return;
                }
                return;
            case 17:
                ad.e2_2 monitor = (ad.e2_2) this.first;
                s.l_2 requestListener = (s.l_2) this.second;
                f9.d_2 future = (f9.d_2) this.third;
                Log.d("RequestMonitor", "RequestListener " + requestListener + " done " + monitor);
                ((List) monitor.X).remove(future);
                return;
        }
    }
}

/*
 * Puts several unrelated callback roles into one class: each constructor records a kind number and
 * a delegate object, and each interface method casts that delegate to the type it needs before
 * forwarding to it. The casts are unchecked, so calling a method on a wrapper whose delegate has
 * another type throws ClassCastException. Only c and o branch on kind; the other methods depend
 * only on the delegate's runtime type.
 */
package billing.override;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.ContentInfo;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.WeakHashMap;

import x1.l0_2;
import x1.p1_2;

import z.j0_2;
// The kinds of DecorViewWrapper that the decompiler merged in from libraries (AndroidX core's
// ContentInfoCompat builder and WindowInsetsControllerCompat, Material's SwipeDismissBehavior and
// BottomSheetDialog insets, Play billing's ProxyBillingActivityV2 result, a CameraX resource), moved
// unchanged. The app's bar controllers use the real WindowInsetsControllerCompat instead.
public class DecorViewWrapper implements e.b_2, y1.n_2, x1.c_2, i0.c_2, x1.o_2 {

    private final int kind;

    private final Object delegate;

    public DecorViewWrapper(View view) {
        kind = 3;
        // From API 30 the delegate is an x1.v_2 whose b field is also set to the view; older
        // releases get a qc.i instead.
        if (Build.VERSION.SDK_INT >= 30) {
            x1.v_2 controllerImpl = new x1.v_2(view);
            controllerImpl.b = view;
            this.delegate = controllerImpl;
        } else {
            this.delegate = new qc.i(view);
        }
    }

    @Override
    public void a(Uri uri) {
        // a, b, setExtras and build each cast the delegate to ContentInfo.Builder, a platform
        // class present only from API 31.
        p1.g_2.p((ContentInfo.Builder) delegate, uri);
    }

    @Override
    public void b(int flags) {
        p1.g_2.o((ContentInfo.Builder) delegate, flags);
    }

    @Override
    public x1.f_2 build() {
        return new x1.f_2(new t3.j_2(((ContentInfo.Builder) delegate).build()));
    }

    @Override
    public void c(Object obj) {
        // The Void casts pass only for null, since Void has no instances; kind 5 then returns, and
        // every other kind runs the delegate as an n0.g_2.
        switch (kind) {
            case 5:
                Void ignoredResult = (Void) obj;
                return;
            default:
                Void result = (Void) obj;
                ((n0.g_2) delegate).run();
                return;
        }
    }

    /**
     * These three return fixed values: no fallback result, no pending result, and every command
     * reported as not handled.
     */
    public y1.e_2 getFallbackResult(int id) {
        return null;
    }

    public y1.e_2 getPendingResult(int id) {
        return null;
    }

    public boolean handleCommand(int id, int action, Bundle bundle) {
        return false;
    }

    public DecorViewWrapper() {
        // kind is assigned before this is handed to the y1.f_2 being built.
        kind = 4;
        this.delegate = new y1.f_2(this);
    }

    public DecorViewWrapper(ClipData clipData, int source) {
        kind = 2;
        this.delegate = p1.g_2.j(clipData, source);
    }

    @Override
    public boolean j(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) delegate;
        if (!swipeDismissBehavior.w(view)) {
            return false;
        }
        WeakHashMap weakHashMap = l0_2.a;
        boolean isRtl = true;
        // Layout direction 1 is right-to-left.
        if (view.getLayoutDirection() != 1) {
            isRtl = false;
        }
        int swipeDirection = swipeDismissBehavior.e;
        // Example: a 200-pixel-wide view with direction 0 moves +200 in a left-to-right layout and
        // -200 in a right-to-left one; direction 1 gives the reverse.
        int sign = ((swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl)) ? -1 : 1;
        view.offsetLeftAndRight(sign * view.getWidth());
        view.setAlpha(0.0f);
        u8.e_2 dismissListener = swipeDismissBehavior.b;
        if (dismissListener != null) {
            dismissListener.f(view);
        }
        return true;
    }

    @Override
    public void l(Object obj) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) delegate;
        e.a_2 activityResult = (e.a_2) obj;
        Intent intent = activityResult.X;
        e_2 billingResult = com.google.android.gms.internal.play_billing.u_2.e(intent, "ProxyBillingActivityV2");
        int responseCode = billingResult.a;
        ResultReceiver resultReceiver = proxyBillingActivityV2.E0;
        // The receiver gets the derived response code plus the intent's extras, or a null bundle
        // when there is no intent.
        if (resultReceiver != null) {
            Bundle bundle = null;
            if (intent != null) {
                bundle = intent.getExtras();
            }
            resultReceiver.send(responseCode, bundle);
        }
        int resultCode = activityResult.C;
        // Logs unless the activity returned RESULT_OK (-1) and the response code is 0; in both
        // cases the activity is finished.
        if (resultCode != -1 || responseCode != 0) {
            com.google.android.gms.internal.play_billing.u_2.h("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
        }
        proxyBillingActivityV2.finish();
    }

    @Override
    public p1_2 m(View view, p1_2 insets) {
        z7.e_2 dialog = (z7.e_2) delegate;
        z7.d_2 previousCallback = dialog.u0;
        // Removing the old callback first keeps repeated inset passes from leaving stale callbacks
        // registered.
        if (previousCallback != null) {
            dialog.n0.W.remove(previousCallback);
        }
        z7.d_2 newCallback = new z7.d_2(dialog.q0, insets);
        dialog.u0 = newCallback;
        newCallback.e(dialog.getWindow());
        BottomSheetBehavior bottomSheetBehavior = dialog.n0;
        z7.d_2 currentCallback = dialog.u0;
        ArrayList arrayList = bottomSheetBehavior.W;
        // The contains check keeps a single registration even if the callback is already listed.
        if (!arrayList.contains(currentCallback)) {
            arrayList.add(currentCallback);
        }
        return insets;
    }

    @Override
    public void o(Throwable error) {
        // Only kind 5 reacts to an error, by closing its delegate; other kinds ignore it.
        switch (kind) {
            case 5:
                handleError(error);
                break;
        }
    }

    private void handleError(Throwable error) {
        j0_2 resource = (j0_2) delegate;
        resource.close();
    }

    
    @Override
    public void setExtras(Bundle bundle) {
        p1.g_2.q((ContentInfo.Builder) delegate, bundle);
    }
}

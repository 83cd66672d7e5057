// The app's window-insets helpers, which the decompiler put under a shortened library name (package play_billing): they apply a ViewInsetsController's padding targets and IME callbacks to a view.
package com.google.android.gms.internal.play_billing;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import app.ui.PaddingInsetTarget;
import app.ui.ViewInsetsController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class m1_2 {
    /** The IME callbacks that f added, by controller. */
    private static final Map<ViewInsetsController, List<Object[]>> IME_CALLBACKS = new WeakHashMap<>();

    private m1_2() {
    }

    /**
     * Makes a controller for the view with the inset types, lets the block fill it, then applies
     * its padding targets on every insets pass and hands the insets and the IME animation to its
     * listeners.
     */
    public static void h(View view, int insetTypes, Function1 block) {
        ViewInsetsController controller = new ViewInsetsController(view, insetTypes);
        // The block fills the controller before any listener is attached and before the insets
        // request at the end, so the first pass already sees its padding targets and listeners.
        block.invoke(controller);
        // Each target view's padding from before its first pass, recorded once so later passes add
        // insets to the base and not to padding already applied; base top 8 with inset top 24
        // gives 32 on every pass, not 56 on the second.
        Map<View, int[]> basePadding = new WeakHashMap<>();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            for (Object value : controller.viewStates.values()) {
                PaddingInsetTarget target = (PaddingInsetTarget) value;
                View targetView = target.view;
                int[] base = basePadding.get(targetView);
                // First time this target is seen, so its current padding becomes the base.
                if (base == null) {
                    base = new int[]{targetView.getPaddingStart(), targetView.getPaddingTop(),
                            targetView.getPaddingEnd(), targetView.getPaddingBottom()};
                    basePadding.put(targetView, base);
                }
                Insets inset = insets.getInsets(target.insetTypes);
                // In right-to-left layout the start edge is the right one: insets left 0, right 48
                // give start 48, end 0.
                boolean rtl = targetView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                int start = rtl ? inset.right : inset.left;
                int end = rtl ? inset.left : inset.right;
                targetView.setPaddingRelative(
                        base[0] + (target.applyStart ? start : 0),
                        base[1] + (target.applyTop ? inset.top : 0),
                        base[2] + (target.applyEnd ? end : 0),
                        base[3] + (target.applyBottom ? inset.bottom : 0));
            }
            // Insets of the controller's own flags, passed wrapped in p1.c_2 to the edge listener
            // and unwrapped to each onInsets callback.
            Insets all = insets.getInsets(controller.flags);
            if (controller.edgeListener != null) {
                ((Function1) (Object) controller.edgeListener).invoke(new p1.c_2(all));
            }
            // Null when f never ran for this controller, so only the padding and edge listener
            // take part.
            List<Object[]> added = IME_CALLBACKS.get(controller);
            if (added != null) {
                for (Object[] callbacks : added) {
                    if (callbacks[3] != null) {
                        ((Function1) callbacks[3]).invoke(all);
                    }
                }
            }
            // The insets go back unconsumed, so child views still receive them.
            return insets;
        });
        // This dispatch mode lets descendants receive the same animation after this callback.
        ViewCompat.setWindowInsetsAnimationCallback(view, new WindowInsetsAnimationCompat.Callback(
                WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
            @Override
            public WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation,
                    WindowInsetsAnimationCompat.BoundsCompat bounds) {
                // Only animations that include the IME are handled; others return the bounds
                // untouched.
                if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                    WindowInsetsCompat root = ViewCompat.getRootWindowInsets(view);
                    // With no root insets, as for a detached view, the keyboard counts as hidden
                    // with zero insets.
                    boolean visible = root != null && root.isVisible(WindowInsetsCompat.Type.ime());
                    Insets ime = root != null ? root.getInsets(WindowInsetsCompat.Type.ime()) : Insets.NONE;
                    if (controller.scrollHelper != null) {
                        ((Function2) (Object) controller.scrollHelper).invoke(visible, new p1.c_2(ime));
                    }
                    // imeCallbacks returns a copy, so a callback that calls f during dispatch does
                    // not disturb this loop.
                    for (Object[] callbacks : imeCallbacks(controller)) {
                        if (callbacks[0] != null) {
                            ((Function2) callbacks[0]).invoke(visible, ime);
                        }
                    }
                }
                return bounds;
            }

            @Override
            public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> running) {
                for (WindowInsetsAnimationCompat animation : running) {
                    if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
                        // The interpolated fraction, boxed so it can pass to Function2.
                        Float fraction = animation.getInterpolatedFraction();
                        if (controller.dispatcher != null) {
                            ((Function2) (Object) controller.dispatcher).invoke(ime, fraction);
                        }
                        for (Object[] callbacks : imeCallbacks(controller)) {
                            if (callbacks[1] != null) {
                                ((Function2) callbacks[1]).invoke(ime, fraction);
                            }
                        }
                        // Only the first running IME animation is dispatched per progress step.
                        break;
                    }
                }
                return insets;
            }

            @Override
            public void onEnd(WindowInsetsAnimationCompat animation) {
                if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                    // Runs once the IME animation finishes, after the last progress step.
                    if (controller.animationHelper != null) {
                        ((Function0) (Object) controller.animationHelper).invoke();
                    }
                    for (Object[] callbacks : imeCallbacks(controller)) {
                        if (callbacks[2] != null) {
                            ((Function0) callbacks[2]).invoke();
                        }
                    }
                }
            }
        });
        // Asks for an insets pass now, so padding is applied without waiting for the system's next
        // change.
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * Adds a view that follows the keyboard to the controller, with the callbacks for the start of
     * an IME animation (shown, target insets), its progress (insets, fraction), its end, and each
     * insets pass (insets). Any callback may be null.
     */
    public static void f(ViewInsetsController controller, View view, Function2 onStart, Function2 onProgress,
            Function0 onEnd, Function1 onInsets) {
        // The view joins the controller's pending views; its callbacks are keyed by the
        // controller, so h's listeners find them at call time even when f runs after h.
        controller.pendingViews.add(view);
        List<Object[]> callbacks = IME_CALLBACKS.get(controller);
        // First call for this controller starts its list.
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            IME_CALLBACKS.put(controller, callbacks);
        }
        // Slot order must match the indexes 0 to 3 that h reads.
        callbacks.add(new Object[]{onStart, onProgress, onEnd, onInsets});
    }

    private static List<Object[]> imeCallbacks(ViewInsetsController controller) {
        List<Object[]> callbacks = IME_CALLBACKS.get(controller);
        // An empty list when f never ran, so callers can loop without a null check.
        return callbacks != null ? new ArrayList<>(callbacks) : new ArrayList<>();
    }
}

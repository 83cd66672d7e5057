/*
 * Collects views that should get inset padding, recording for each view which sides (start, top,
 * end, bottom) apply and which inset types to use. addViewState merges repeated registrations of
 * the same view by OR-ing its sides and types. It also ORs each type set it uses into the
 * controller-wide flags, which start at the constructor's defaultFlags. setHighlightColor marks
 * the controller initialized, derives a new root config and creates fill and stroke color
 * drawables.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import functions.ActionFunction;
import functions.Callback;
import app.inject.Supplier;

public final class ViewInsetsController {
    public ActionFunction scrollHelper;
    public Supplier animationHelper;
    public BottomMarginUpdater dispatcher;
    public Callback edgeListener;

    public final View view;
    public final int defaultFlags;
    /**
     * Keyed by view. LinkedHashMap keeps the order in which views were first added, and replacing
     * an entry with put keeps its original position.
     */
    public final LinkedHashMap viewStates;
    public final LinkedHashSet pendingViews;

    public boolean initialized;
    public RootInsetConfig config;
    public ColorDrawable fillDrawable;
    public ColorDrawable strokeDrawable;

    /**
     * Union of defaultFlags and every inset-type set passed through addViewState, so bits are only
     * ever added.
     */
    public int flags;

    public ViewInsetsController(View view, int flags) {
        view.getClass();

        this.view = view;
        this.defaultFlags = flags;
        this.viewStates = new LinkedHashMap();
        this.pendingViews = new LinkedHashSet();
        this.config = new RootInsetConfig(EdgeMode.DetectEdges, CutoutMode.ApplyWhenRequested);
        this.flags = defaultFlags;
    }

    public static void addViewState(ViewInsetsController controller, View view, int defaultFlags,
                                    int flags) {
        boolean applyStart;
        boolean applyTop;
        boolean applyEnd;
        boolean applyBottom;
        // Bits 2, 4, 8 and 16 turn off the start, top, end and bottom sides in that order; a clear
        // bit keeps that side on.
        if ((flags & 2) != 0) {
            applyStart = false;
        } else {
            applyStart = true;
        }
        applyEnd = false;
        applyBottom = true;
        applyTop = true;
        if ((flags & 4) != 0) {
            applyTop = false;
            applyBottom = true;
        }
        if ((flags & 8) == 0) {
            applyEnd = true;
        }
        if ((flags & 16) != 0) {
            applyBottom = false;
        }

        // Inset types
        int insetFlags;
        // Bit 32 takes the controller's own defaultFlags as the inset types in place of the
        // defaultFlags argument.
        if ((flags & 32) != 0) {
            insetFlags = controller.defaultFlags;
        } else {
            insetFlags = defaultFlags;
        }
        controller.flags = (controller.flags | insetFlags);

        // Replace the view state for the view
        LinkedHashMap viewStates = controller.viewStates;
        Object k = viewStates.get(view);
        PaddingInsetTarget targetState = (PaddingInsetTarget) k;
        // A merge never turns a side off. A view first registered for top only and then with flags
        // 14 ends up with top and bottom, and its inset types become the union of both calls.
        if (k == null) {
            viewStates.put(view, new PaddingInsetTarget(view, applyStart, applyTop, applyEnd, applyBottom, insetFlags));
        } else {
            boolean applyStartFinal = false;
            boolean applyEndFinal = false;
            boolean applyBottomFinal = false;
            if (targetState.applyStart || applyStart) {
                applyStartFinal = true;
            }
            boolean applyTopFinal = false;
            if (targetState.applyTop || applyTop) {
                applyTopFinal = true;
            }
            if (targetState.applyEnd || applyEnd) {
                applyEndFinal = true;
            }
            if (targetState.applyBottom || applyBottom) {
                applyBottomFinal = true;
            }
            PaddingInsetTarget replacement = new PaddingInsetTarget(
                    targetState.view, applyStartFinal, applyTopFinal, applyEndFinal,
                    applyBottomFinal, targetState.insetTypes | insetFlags);
            viewStates.put(view, replacement);
        }
    }

    public static void addView(
            ViewInsetsController controller, View view
    ) {
        int defaultFlags = controller.defaultFlags;
        controller.getClass();
        view.getClass();

        // Flags 14 sets bits 2, 4 and 8 and leaves 16 and 32 clear, so the view is registered for
        // the bottom side only, with the controller's defaultFlags as inset types.
        addViewState(controller, view, defaultFlags, 14);
    }

    public static void setHighlightColor(ViewInsetsController controller, int color) {
        controller.initialized = true;
        controller.config = RootInsetConfig.copy$default(controller.config, 1);
        // Two separate ColorDrawable instances of the same color, one for fill and one for stroke.
        controller.fillDrawable = new ColorDrawable(color);
        controller.strokeDrawable = new ColorDrawable(color);
    }
}

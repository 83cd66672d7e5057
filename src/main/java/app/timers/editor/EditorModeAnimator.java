package app.timers.editor;

import android.animation.TimeInterpolator;
import android.view.View;

import com.lorribex.anylist.ui.timers.InlineTimerInputView;

import kotlin.jvm.functions.Function0;

/**
 * Switches the timer editor between its view mode and its edit mode: the container on screen slides
 * out and fades, then the mode changes (the action) and SwapAnimationRunnable brings in the other
 * container.
 */
public final class EditorModeAnimator {
    public View viewModeContainer;
    public View editModeContainer;
    public InlineTimerInputView inlineInputView;
    public TimeInterpolator interpolator;

    /** Action kind 0 goes to view mode; the others go to an edit mode. */
    public final void runTransition(TimerEditorStateAction action) {
        int kind = action.kind == 0 ? 0 : 1;
        View outgoing = kind == 0 ? editModeContainer : viewModeContainer;
        outgoing.animate()
                .alpha(0.0F)
                .translationY(kind == 0 ? 20.0F : -20.0F)
                .setDuration(250L)
                .setInterpolator(interpolator)
                .withEndAction(new SwapAnimationRunnable(this, action, kind))
                .start();
    }

    /** Runs the task once the edit container has slid out of view. */
    public final void runAfterAnimation(Function0 task) {
        editModeContainer.animate()
                .alpha(0.0F)
                .translationY(20.0F)
                .setDuration(250L)
                .setInterpolator(interpolator)
                .withEndAction(task::invoke)
                .start();
    }
}

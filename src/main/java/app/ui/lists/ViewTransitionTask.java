package app.ui.lists;

import android.view.View;

import androidx.transition.Transition;

import app.inject.Supplier;
import app.ui.RecyclerViewFragment;

/**
 * Runs when a transition ends. Kinds 0 and 1: a screen's custom keyboard finished sliding out, so
 * its container and the keyboard bar are hidden (kind 0 the package-size editor, 1 the quantity
 * editor); kind 2: the given task is run.
 */
public final class ViewTransitionTask implements Transition.TransitionListener {
    public final Object owner;
    public final int kind;

    public ViewTransitionTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        switch (kind) {
            case 0:
            case 1: {
                RecyclerViewFragment fragment = (RecyclerViewFragment) owner;
                // The view may be gone by the time the animation ends.
                if (!fragment.isBound()) {
                    return;
                }
                fragment.getCustomKeyboardContainer().setVisibility(View.GONE);
                fragment.getKeyboardBar().setVisibility(View.GONE);
                return;
            }
            default:
                ((Supplier) owner).get();
        }
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}

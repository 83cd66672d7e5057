package calendar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

/**
 * Ends the title's slide-out: puts in the new text on the far side and slides it back in.
 */
public final class NavigationObserver extends AnimatorListenerAdapter {
    public final DateTextAnimator animator;
    public final CharSequence text;
    public final int distance;
    public boolean cancelled;

    public NavigationObserver(DateTextAnimator animator, CharSequence text, int distance) {
        this.animator = animator;
        this.text = text;
        this.distance = distance;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A newer title took over; its own call resets the view.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (cancelled) {
            return;
        }
        TextView tv = animator.textView;
        tv.setText(text);
        animator.setOffset(tv, distance);
        if (animator.orientation == 1) {
            tv.animate().translationX(0f).alpha(1f).setDuration(animator.slideDuration).setInterpolator(animator.interpolator).setListener(null).start();
        } else {
            tv.animate().translationY(0f).alpha(1f).setDuration(animator.slideDuration).setInterpolator(animator.interpolator).setListener(null).start();
        }
    }
}

package app.list.rows;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Kind 0 hides a placeholder and hands over the content layout; kind 1 tracks running animators in
 * the owner's u0 collection; any other kind resets a value to 1.0 on end.
 */
public final class AnimatorCallbackListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object subject;
    public final Object owner;

    public AnimatorCallbackListener(int kind, Object subject, Object owner) {
        super();
        this.kind = kind;
        this.subject = subject;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                super.onAnimationEnd(animator);
                ListItemRowHolder fragment = (ListItemRowHolder) this.subject;
                fragment.strikethroughView.setVisibility(8);
                ((androidx.constraintlayout.widget.ConstraintSet) this.owner).applyTo(fragment.textContainer);
                return;
            default:
                x1.y0_2 cookBookItem = (x1.y0_2) this.subject;
                cookBookItem.a.f(1.0f);
                x1.t0_2.g((View) this.owner, cookBookItem);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}

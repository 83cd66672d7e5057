package app.list.rows;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Kind 0 hides a row's strikethrough and applies the owner's ConstraintSet to the row's text
 * container; any other kind resets a value to 1.0 on end. The animator tracking kind 1 is in
 * LibraryAnimatorCallbackListener.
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

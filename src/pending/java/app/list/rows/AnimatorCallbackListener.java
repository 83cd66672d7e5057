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

    public AnimatorCallbackListener(m3.j_2 owner, a1.f_2 subject) {
        super();
        this.kind = 1;
        this.owner = owner;
        this.subject = subject;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                super.onAnimationEnd(animator);
                DetailPlaceholderFragment fragment = (DetailPlaceholderFragment) this.subject;
                fragment.placeholderView.setVisibility(8);
                ((i1.n_2) this.owner).a(fragment.contentLayout);
                return;
            case 1:
                a1.f_2 wrappable = (a1.f_2) this.subject;
                wrappable.remove(animator);
                ((m3.j_2) this.owner)
                        .u0.remove(animator);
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
            case 1:
                ((m3.j_2) this.owner)
                        .u0.add(animator);
        }
    }
}

package app.list.rows;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The kind of AnimatorCallbackListener that the decompiler merged in from androidx's transitions
 * (kind 1: a transition keeps its running animators), moved unchanged. No app code creates it, so
 * it stays out.
 */
public final class LibraryAnimatorCallbackListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object subject;
    public final Object owner;

    public LibraryAnimatorCallbackListener(m3.j_2 owner, a1.f_2 subject) {
        super();
        this.kind = 1;
        this.owner = owner;
        this.subject = subject;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 1:
                a1.f_2 wrappable = (a1.f_2) this.subject;
                wrappable.remove(animator);
                ((m3.j_2) this.owner)
                        .u0.remove(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 1:
                ((m3.j_2) this.owner)
                        .u0.add(animator);
        }
    }
}

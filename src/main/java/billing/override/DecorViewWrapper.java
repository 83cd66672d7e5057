package billing.override;

import android.view.View;

/**
 * Which methods may be called depends on kind. Each override casts delegate to its own type, so a
 * call meant for another kind throws ClassCastException.
 */
public class DecorViewWrapper {
    public final Object delegate;
    public final int kind;

    public DecorViewWrapper(Object obj, int kind) {
        this.kind = kind;
        this.delegate = obj;
    }

    /** The window's decor view, whose system bars the bar controllers style (kind 3). */
    public DecorViewWrapper(View view) {
        kind = 3;
        this.delegate = view;
    }
}

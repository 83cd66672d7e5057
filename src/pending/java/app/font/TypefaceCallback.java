/*
 * Passes font results to the l8.b_2 held as owner's target: success uses the retrieved typeface,
 * failure the one given at construction, and when j accepts it, h(false) follows. Once cancelled
 * is set, both do nothing.
 */
package app.font;

import android.graphics.Typeface;

import app.camera2.ViewWrapper;
import app.util2.FontCallback;

public final class TypefaceCallback extends FontCallback {

    public final Typeface typeface;
    public final ViewWrapper owner;

    public boolean cancelled;

    public TypefaceCallback(ViewWrapper owner, Typeface typeface) {
        this.typeface = typeface;
        this.owner = owner;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!cancelled) {
            l8.b_2 fontTarget = (l8.b_2) owner.target;
            if (fontTarget.j(typeface))
                fontTarget.h(false);
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fromMemoryCache) {
        if (!cancelled) {
            l8.b_2 fontTarget = (l8.b_2) owner.target;
            if (fontTarget.j(typeface))
                fontTarget.h(false);
        }
    }
}

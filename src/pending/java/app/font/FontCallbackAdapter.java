/*
 * Bridges o1.b_2 callbacks to a FontCallback. On g it marks the TextAppearance resolved and
 * forwards the reason; on h it stores the typeface restyled with textStyle, marks it resolved and
 * forwards it with fromMemoryCache false.
 */
package app.font;

import android.graphics.Typeface;

import app.util2.FontCallback;
import o1.b_2;

public final class FontCallbackAdapter extends b_2 {

    public final TextAppearance textAppearance;
    public final FontCallback callback;

    public FontCallbackAdapter(TextAppearance textAppearance, FontCallback callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public final void g(int reason) {
        textAppearance.fontResolved = true;
        callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void h(Typeface typeface) {
        TextAppearance appearance = textAppearance;
        appearance.font = Typeface.create(typeface, appearance.textStyle);
        appearance.fontResolved = true;
        callback.onFontRetrieved(appearance.font, false);
    }
}

/*
 * Wraps another FontCallback so a font arriving later also lands on one TextPaint. Success first
 * runs applyTypeface on that paint and then forwards the typeface and cache flag unchanged;
 * failure is only forwarded, leaving the paint as it was. applyFont creates it for fetchFont.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import app.util2.FontCallback;

public final class PaintFontCallback extends FontCallback {

    public final TextAppearance textAppearance;
    public final Context context;
    public final TextPaint paint;
    public final FontCallback callback;

    public PaintFontCallback(TextAppearance textAppearance, Context context, TextPaint paint, FontCallback callback) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fromMemoryCache) {
        textAppearance.applyTypeface(context, paint, typeface);
        callback.onFontRetrieved(typeface, fromMemoryCache);
    }
}

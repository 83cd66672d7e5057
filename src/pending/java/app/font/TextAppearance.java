/*
 * Reads a text style resource into fields and applies them to a TextPaint. The typeface comes from
 * the style's font resource when it loads, else from fontName, else from fontFamily, always
 * restyled with textStyle. loadFont loads synchronously when the font is cached; fetchFont
 * requests it asynchronously and answers through a FontCallback. font holds the current result for
 * every method, and fontResolved marks that no further loading is tried.
 */
package app.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import app.util2.ColorAttributes;
import app.util2.FontCallback;
import app.util2.FontResolver;
import o1.l_2;

public final class TextAppearance {

    public float textSize;
    public final int textStyle;
    public final int fontFamily;
    public final String fontName;
    public final int fontResId;
    public final ColorStateList textColor;
    public final ColorStateList shadowColor;
    public final float shadowDx, shadowDy;
    public final float shadowRadius;
    public final float letterSpacing;
    public final boolean hasLetterSpacing;

    public Typeface font;
    public boolean fontResolved = false;

    public TextAppearance(Context context, int resourceId) {
        // Each index read from a is a position in s7.a_2.E, so reordering that array changes which
        // value each field gets.
        TypedArray a = context.obtainStyledAttributes(resourceId, s7.a_2.E);

        this.textSize = a.getDimension(0, 0);

        ColorStateList textColor = ColorAttributes.fromArray(context, a, 3);
        ColorAttributes.fromArray(context, a, 4);
        ColorAttributes.fromArray(context, a, 5);
        this.textColor = textColor;

        this.textStyle = a.getInt(2, 0);
        this.fontFamily = a.getInt(1, 1);

        // Prefer the attribute at index 12, falling back to index 10
        boolean fontNameSet = a.hasValue(12);
        int indexForFont = fontNameSet ? 12 : 10;

        this.fontResId = a.getResourceId(indexForFont, 0);
        this.fontName = a.getString(indexForFont);

        a.getBoolean(14, false);

        this.shadowColor = ColorAttributes.fromArray(context, a, 6);
        this.shadowDx = a.getFloat(7, 0f);
        this.shadowDy = a.getFloat(8, 0f);
        this.shadowRadius = a.getFloat(9, 0f);

        a.recycle();

        TypedArray b = context.obtainStyledAttributes(resourceId, s7.a_2.s);

        // Records whether the style set letter spacing at all, so applyTypeface leaves the paint's
        // spacing alone otherwise.
        hasLetterSpacing = b.hasValue(0);
        this.letterSpacing = b.getFloat(0, 0);

        b.recycle();
    }

    /**
     * Fills font only while it is null, first by fontName, then by the fontFamily code. Example:
     * no name, fontFamily at its default 1 and textStyle 2 give sans-serif in Typeface.ITALIC.
     */
    public final void resolveTypeface() {
        Typeface font = this.font;
        int textStyle = this.textStyle;

        if (font == null)
            if (fontName != null)
                this.font = Typeface.create(fontName, textStyle);

        if (this.font == null) {
            switch(fontFamily) {
                case 1:
                    this.font = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.font = Typeface.SERIF;
                    break;
                case 3:
                    this.font = Typeface.MONOSPACE;
                    break;
                default:
                    this.font = Typeface.DEFAULT;
                    break;
            }

            this.font = Typeface.create(this.font, textStyle);
        }
    }

    /**
     * Once fontResolved is set, returns font untouched. Otherwise it tries one synchronous load of
     * fontResId, skipped for a restricted context, falls back through resolveTypeface and marks
     * the appearance resolved.
     */
    public final Typeface loadFont(Context context) {
        if (fontResolved)
            return font;

        try {
            if (!context.isRestricted()) {
                Typeface font = l_2.b(context, fontResId);
                this.font = font;

                if (font != null) {
                    this.font = Typeface.create(font, textStyle);
                }
            }
        } catch(UnsupportedOperationException | Resources.NotFoundException ignored) {
        } catch(Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontName, e);
        }

        resolveTypeface();
        this.fontResolved = true;

        return font;
    }

    /**
     * A usable font is put in place first, cached or fallback. A fontResId of 0 leaves nothing to
     * fetch; when resolved, callback gets font at once with fromMemoryCache true, otherwise the
     * FontCallbackAdapter answers later.
     */
    public final void fetchFont(Context context, FontCallback callback) {
        if (hasCachedFont(context))
            loadFont(context);
        else
            resolveTypeface();

        int resId = fontResId;
        if (resId == 0)
            fontResolved = true;

        if (fontResolved) {
            callback.onFontRetrieved(font, true);
            return;
        }

        try {
            FontCallbackAdapter fontCallback = new FontCallbackAdapter(this, callback);
            if (context.isRestricted()) {
                // A restricted context is not asked to load; the adapter's a gets -4 instead.
                fontCallback.a(-4);
                return;
            }
            l_2.c(context, resId, new TypedValue(), 0, fontCallback, false, false);
        } catch (Resources.NotFoundException e) {
            this.fontResolved = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontName, e);
            this.fontResolved = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * Only a typeface returned by l_2.c, asked with no callback and its last flag true, counts as
     * cached; zero fontResId or a restricted context gives false without asking.
     */
    public final boolean hasCachedFont(Context context) {
        int resId = fontResId;
        Typeface cached = null;
        if (resId != 0) {
            if (!context.isRestricted())
                cached = l_2.c(context, resId, new TypedValue(), 0, null, false, true);
        }

        return cached != null;
    }

    public final void applyTextAppearance(Context context, TextPaint paint, FontCallback callback) {
        this.applyFont(context, paint, callback);

        ColorStateList color = textColor;
        // Colors are picked for the paint's drawableState; no text color means black, and no
        // shadow color means a transparent shadow.
        paint.setColor(color != null ? color.getColorForState(paint.drawableState, color.getDefaultColor()) : Color.BLACK);

        ColorStateList shadowColor = this.shadowColor;
        int shadowColorInt = shadowColor != null ? shadowColor.getColorForState(paint.drawableState, shadowColor.getDefaultColor()) : Color.TRANSPARENT;
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorInt);
    }

    /**
     * A cached font is applied once and nothing more happens; otherwise the fallback is applied
     * now and PaintFontCallback applies the loaded font to the same paint later.
     */
    public final void applyFont(Context context, TextPaint paint, FontCallback callback) {
        if (hasCachedFont(context)) {
            applyTypeface(context, paint, loadFont(context));
            return;
        }

        resolveTypeface();
        applyTypeface(context, paint, font);

        fetchFont(context, new PaintFontCallback(this, context, paint, callback));
    }

    public final void applyTypeface(Context context, TextPaint paint, Typeface typeface) {
        Typeface customFontOrDefault = FontResolver.resolve(context.getResources().getConfiguration(), typeface);
        if (customFontOrDefault != null)
            typeface = customFontOrDefault;

        paint.setTypeface(typeface);

        // Style bits requested but missing from the typeface are faked: textStyle 3 on a bold
        // typeface leaves 2, giving a -0.25 skew and no fake bold.
        int fakeStyle = textStyle & ~typeface.getStyle();
        paint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        paint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0f);
        paint.setTextSize(textSize);
        if (hasLetterSpacing)
            paint.setLetterSpacing(letterSpacing);
    }
}

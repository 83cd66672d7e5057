/*
 * Colors spanned text from a ColorStateList according to the paint's current drawable state.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class TextColorSpan extends CharacterStyle {
    public final ColorStateList colors;

    public TextColorSpan(ColorStateList colorStateList) {
        this.colors = colorStateList;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // A null paint is ignored. If no state in the list matches, color 0, which is fully
        // transparent, is used.
        if (textPaint != null) {
            int[] drawableState = textPaint.drawableState;
            textPaint.setColor(this.colors.getColorForState(drawableState, 0));
        }
    }
}

/*
 * Draws a row of colored dots below a line of text, one dot per color in the list, then restores
 * the paint's color so later drawing with the same paint is unaffected.
 */
package app.mealplan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import java.util.List;

public final class ColorDotsSpan implements LineBackgroundSpan {

    public final List colors;

    public ColorDotsSpan(List colors) {
        this.colors = colors;
    }

    @Override
    public final void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
            int bottom, CharSequence text, int start, int end, int lineNumber) {
        int originalColor = paint.getColor();
        float two = 2;
        float dotDiameter = two * 6.0F;
        // Each dot is 12 wide and dots are 4 apart, so three colors span 3 * 12 + 2 * 4 = 44.
        float dotsWidth = colors.size() * dotDiameter;
        float totalWidth = (colors.size() - 1) * 4.0F + dotsWidth;
        // Dots are centered horizontally and drawn just below the line.
        float startX = (left + right) / 2 - totalWidth / two + 6.0F;
        for (Number colorValue : (List<Number>) colors) {
            paint.setColor(colorValue.intValue());
            canvas.drawCircle(startX, bottom + 6.0F, 6.0F, paint);
            startX += dotDiameter + 4.0F;
        }
        // Puts back the color read at the start.
        paint.setColor(originalColor);
    }
}

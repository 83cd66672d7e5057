/*
 * Draws an icon span centered on the middle of the text line rather than on the baseline. getSize
 * widens the line metrics so the icon fits around that middle and reports the icon width, and draw
 * translates the canvas to the same center.
 */
package app.recipe.detail;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class TimerIconSpan extends ImageSpan {

    @Override
    public void draw(Canvas canvas, CharSequence text, int start,
                     int end, float x, int top, int y, int bottom, Paint paint)
    {
        // Calling getClass makes a null canvas or paint fail at once with NullPointerException.
        canvas.getClass();
        paint.getClass();
        Drawable drawable = getDrawable();
        int i = canvas.save();
        try {
            Rect iconBounds = drawable.getBounds();
            int iconHeight = iconBounds.height();

            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Example: ascent -20 and descent 6 give a line height of 26 and a text center at y +
            // 6 - 13 = y - 7; a 14-high icon then starts at y - 14.
            int xHeight = fontMetrics.descent - fontMetrics.ascent;
            int baseLine = y + fontMetrics.descent - xHeight / 2;
            int t = baseLine - (iconHeight / 2);
            canvas.translate(x, t);
            drawable.draw(canvas);
        } finally {
            // Restoring to the saved count undoes the translation even if drawing throws.
            canvas.restoreToCount(i);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end, Paint.FontMetricsInt fontMetrics)
    {
        paint.getClass();
        Drawable d = getDrawable();
        Rect bounds = d.getBounds();

        if (fontMetrics != null) {
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int lineHeight = fm.descent - fm.ascent;
            int centerY = fm.descent - lineHeight / 2;
            int i = bounds.height() / 2;
            // With the same ascent and descent the center is -7; a 30-high icon has half 15, so
            // ascent and top become -22 and descent and bottom become 8.
            int top = centerY - i;
            fontMetrics.ascent = top;
            fontMetrics.top = top;
            fontMetrics.descent = centerY + i;
            fontMetrics.bottom = centerY + i;
        }

        // The icon width becomes the span's horizontal advance.
        return bounds.width();
    }

    public TimerIconSpan(Drawable d) {
        super(d);
    }
}

/*
 * Image span that centers its drawable on the text. getSize reports the drawable's right bound as
 * the width and rewrites the font metrics so the image is centered a quarter of the text height
 * above the baseline. draw centers the image between the line's top and bottom. getSize uses
 * fallbackDrawable when getDrawable returns null.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class FallbackImageSpan extends ImageSpan {
   public final Drawable fallbackDrawable;

   public FallbackImageSpan(Drawable fallbackDrawable) {
      super(fallbackDrawable);
      this.fallbackDrawable = fallbackDrawable;
   }

   @Override
   public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
      int y, int bottom, Paint paint) {
      Drawable drawable = this.getDrawable();
      canvas.save();
      // Centers the image using bounds.bottom as its height: a top of 0, a bottom of 60 and a
      // drawable bottom of 40 give a delta of 10, so drawing starts at y 10.
      int delta = (bottom - top - drawable.getBounds().bottom) / 2;
      int translationY = top + delta;
      canvas.translate(x, (float) translationY);
      drawable.draw(canvas);
      canvas.restore();
   }

   @Override
   public int getSize(Paint paint, CharSequence text, int start, int end,
      Paint.FontMetricsInt fm) {
      Drawable drawable = this.getDrawable();
      if (drawable == null) {
         drawable = this.fallbackDrawable;
      }
      Rect bounds = drawable.getBounds();
      if (fm != null) {
         Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
         int textHeight = textFm.bottom - textFm.top;
         int drawableHeight = bounds.bottom - bounds.top;
         int drawableHalfHeight = drawableHeight / 2;
         int textQuarterHeight = textHeight / 4;
         // With a text top of -23 and bottom of 5 (height 28, quarter 7) and a 40-pixel drawable
         // (half 20), descent is 13 and top is -27, a 40-pixel span centered 7 pixels above the
         // baseline.
         int descent = drawableHalfHeight - textQuarterHeight;
         fm.top = -(drawableHalfHeight + textQuarterHeight);
         fm.bottom = descent;
         fm.descent = descent;
         fm.ascent = fm.top;
      }
      return bounds.right;
   }
}

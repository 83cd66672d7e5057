package swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.lorribex.anylist.R;

import app.search.DensityUtils;

/**
 * Drag shadow builder for any item with an associated [ImageView].
 *
 * A badge number will be drawn if one is provided in the constructor.
 */
public final class DragShadow extends View.DragShadowBuilder {
    
    public final int padding;
    public final Point touchPoint;
    public final Integer badgeNumber;
    public final float scale;
    
    /**
     * @param touchPoint: Touch location within the view, reported as the shadow's touch point
     *  (offset by the shadow padding).
     * @param badgeNumber: Number to draw in the top-left corner of the shadow.
     * @param scale: Scale factor for the shadow.
     */
    public DragShadow(ImageView view, Point touchPoint, Integer badgeNumber, float scale) {
        super(view);
        view.getClass();
        touchPoint.getClass();
        
        this.touchPoint = touchPoint;
        this.badgeNumber = badgeNumber;
        this.scale = scale;

        this.padding = DensityUtils.dpToPx(8);
    
    }
    
    @Override
    public void onProvideShadowMetrics(Point shadowSize, Point touchPoint) {
        shadowSize.getClass();
        touchPoint.getClass();
        View contentView = getView();
        // The padding is added on each side. Example: a 100x40 view with 8px padding gives a
        // 116x56 shadow.
        shadowSize.set(contentView.getWidth() + padding * 2, contentView.getHeight() + (this.padding * 2));
        // The touch point is shifted by the same padding, so it stays over the same spot in the
        // view.
        touchPoint.set(this.touchPoint.x + this.padding, this.touchPoint.y + this.padding);
    }
    
    @Override
    public void onDrawShadow(Canvas canvas) {
        canvas.getClass();
        final View contentView = getView();
        
        if((float) 1 != this.scale) {
            // center the scaled shadow on the touch point, clamped so that it stays
            // inside the canvas near the edges
            final float left = Math.min(
                    Math.max(0f, this.touchPoint.x + this.padding - canvas.getWidth() * this.scale / 2f),
                    canvas.getWidth() - (canvas.getWidth() * this.scale)
            ), top = Math.min(
                    Math.max(0f, this.touchPoint.y + this.padding - canvas.getHeight() * this.scale / 2f),
                    canvas.getHeight() - (canvas.getHeight() * this.scale)
            );
            
            canvas.translate(left, top);
            canvas.scale(this.scale, this.scale);
        }
        final Context context = contentView.getContext();
        Drawable shadowDrawable = context.getDrawable(R.drawable.recycler_view_drag_shadow);
        if(shadowDrawable != null) {
            // The shadow drawable covers the whole padded area, behind the view.
            shadowDrawable.setBounds(0, 0, contentView.getWidth() + 2 * this.padding, contentView.getHeight() + 2 * this.padding);
            shadowDrawable.draw(canvas);
        }
    
        canvas.translate((float) this.padding, (float) this.padding);
        // an invisible view draws nothing, so show it just for the drawing
        if(contentView.getVisibility() == View.INVISIBLE) {
            contentView.setVisibility(View.VISIBLE);
            contentView.draw(canvas);
            contentView.setVisibility(View.INVISIBLE);
        }
        else {
            contentView.draw(canvas);
        }
        
        final Integer badgeNumber = this.badgeNumber;
        if(badgeNumber != null) {
            final String badgeText = String.valueOf(badgeNumber);
            final Paint textPaint = new Paint(), strokePaint = new Paint();
            //text properties
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, (DisplayMetrics) DensityUtils.dpiScale.getValue()));
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            final Rect textBounds = new Rect();
            textPaint.getTextBounds(badgeText, 0, badgeText.length(), textBounds);
            //background properties
            strokePaint.setColor(Color.RED);
            strokePaint.setAntiAlias(true);
            //calculation
            final float textWidth = textBounds.width();
            // The circle radius is 8dp plus half the text width, so the circle grows with the
            // number of digits.
            final float padding = DensityUtils.dpToPx(8) + textWidth / 2f;
            //drawing - reset position before drawing by taking off original padding
            canvas.translate(-this.padding, -this.padding);
            canvas.drawCircle(padding, padding, padding, strokePaint);
            // Moving the baseline by half of descent plus ascent centres the text vertically on
            // the circle.
            canvas.drawText(badgeText, padding, padding - ((textPaint.descent() + textPaint.ascent()) / 2f), textPaint);
        }
    }
    
}

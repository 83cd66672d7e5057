package widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text is slanted: each column is shifted vertically by the tangent of the Y
 * skew angle (in degrees), as on the badge that shows a recipe source's first letters.
 */
public class SkewedTextView extends AppCompatTextView {
    private float ySkew;

    public SkewedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setYSkew(float degrees) {
        this.ySkew = degrees;
        invalidate();
    }

    public final float getYSkew() {
        return ySkew;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (ySkew == 0f) {
            super.onDraw(canvas);
            return;
        }
        canvas.save();
        canvas.skew(0f, (float) Math.tan(Math.toRadians(ySkew)));
        super.onDraw(canvas);
        canvas.restore();
    }
}

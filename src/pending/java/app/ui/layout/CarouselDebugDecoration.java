/*
 * Draws carousel debug lines over a RecyclerView whose layout manager must be a
 * CarouselLayoutManager. For each item it sets the stroke width to a keyline dimension and the
 * color to a blend of magenta toward blue. It then reads the CarouselArrangement in the manager's
 * p field and draws one line, along the left edge or the top edge. The line's two end positions
 * depend on that arrangement's mode.
 */
package app.ui.layout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.lorribex.anylist.R;

import app.graphics.ColorMath;
import app.recycler.ItemDecorationBase;
import app.recycler.LayoutManagerBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Item decoration that draws a carousel debug line for each entry in {@code items}. */
public final class CarouselDebugDecoration extends ItemDecorationBase {

    public final Paint strokePaint = new Paint();

    public final List<BaseTimerActivity> items = Collections.unmodifiableList(new ArrayList<>());

    public CarouselDebugDecoration() {
        // This width is replaced in drawOver by the keyline dimension on every draw pass.
        strokePaint.setStrokeWidth(5f);
        strokePaint.setColor(Color.MAGENTA);
    }

    @Override
    public final void drawOver(Canvas canvas, RecyclerView recyclerView) {
        // The dimension is read on every draw, so a resource change takes effect at the next pass.
        float dimension =
                recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        strokePaint.setStrokeWidth(dimension);
        for (BaseTimerActivity item : items) {
            item.getClass();
            ThreadLocal colorCache = ColorMath.cache;
            // The blend weight is fixed: fraction 1 keeps all of magenta and none of blue. For red
            // that is 255 * 1 + 0 * 0 = 255, so the stroke stays magenta.
            float fraction = 1f - 0f;
            strokePaint.setColor(
                    Color.argb(
                            (int) ((((float) Color.alpha(Color.MAGENTA)) * fraction)
                                    + (((float) Color.alpha(Color.BLUE)) * 0f)),
                            (int) ((((float) Color.red(Color.MAGENTA)) * fraction)
                                    + (((float) Color.red(Color.BLUE)) * 0f)),
                            (int) ((((float) Color.green(Color.MAGENTA)) * fraction)
                                    + (((float) Color.green(Color.BLUE)) * 0f)),
                            (int) ((((float) Color.blue(Color.MAGENTA)) * fraction)
                                    + (0f * ((float) Color.blue(Color.BLUE))))));
            // The cast throws ClassCastException if another layout manager is attached. G0()
            // chooses between a vertical line at x 0 and a horizontal line at y 0.
            boolean drawsVerticalLine = ((CarouselLayoutManager) recyclerView.getLayoutManager()).G0();
            int position = 0;
            if (drawsVerticalLine) {
                CarouselArrangement carouselArrangement =
                        ((CarouselLayoutManager) recyclerView.getLayoutManager()).p;
                // In mode 0 the vertical line starts at 0; any other mode starts it at the
                // manager's H().
                switch (carouselArrangement.mode) {
                    case 0:
                        break;
                    default:
                        position = carouselArrangement.manager.H();
                        break;
                }
                float start = (float) position;
                CarouselArrangement carouselArrangement2 =
                        ((CarouselLayoutManager) recyclerView.getLayoutManager()).p;
                // The vertical end is o in mode 0 and o minus E() in any other mode.
                switch (carouselArrangement2.mode) {
                    case 0:
                        position = carouselArrangement2.manager.o;
                        break;
                    default:
                        LayoutManagerBase layoutManager = carouselArrangement2.manager;
                        position = layoutManager.o - layoutManager.E();
                        break;
                }
                canvas.drawLine(0f, start, 0f, (float) position, strokePaint);
            } else {
                CarouselArrangement carouselArrangement3 =
                        ((CarouselLayoutManager) recyclerView.getLayoutManager()).p;
                // The horizontal start is F() in mode 0 and 0 otherwise, the reverse of the
                // vertical case.
                switch (carouselArrangement3.mode) {
                    case 0:
                        position = carouselArrangement3.manager.F();
                        break;
                    default:
                        break;
                }
                float start = (float) position;
                CarouselArrangement carouselArrangement4 =
                        ((CarouselLayoutManager) recyclerView.getLayoutManager()).p;
                // The horizontal end is n minus G() in mode 0 and n in any other mode.
                switch (carouselArrangement4.mode) {
                    case 0:
                        LayoutManagerBase layoutManager2 = carouselArrangement4.manager;
                        position = layoutManager2.n - layoutManager2.G();
                        break;
                    default:
                        position = carouselArrangement4.manager.n;
                        break;
                }
                canvas.drawLine(start, 0f, (float) position, 0f, strokePaint);
            }
        }
    }
}

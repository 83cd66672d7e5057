/*
 * Smooth scroller built on LinearScroller that supplies no scroll vector and reports zero view
 * offsets on both axes.
 */
package app.ui.layout;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import app.recycler.LinearScroller;

/** Smooth scroller that applies no view offsets and computes no scroll vector. */
public final class CarouselSmoothScroller
        extends LinearScroller {
    @Override
    public final PointF scrollVectorFor(int position) {
        // No direction is supplied for any target position.
        return null;
    }

    @Override
    public final int horizontalOffset(View view, int mode) {
        return 0;
    }

    @Override
    public final int verticalOffset(View view, int mode) {
        return 0;
    }

    public CarouselSmoothScroller(Context context) {
        super(context);
    }
}

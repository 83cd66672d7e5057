/*
 * Pairs a carousel layout manager with a mode that decides whether getSpan reads the manager at
 * all.
 */
package app.ui.layout;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Holds a carousel layout manager together with the mode that selects how it is measured.
 */
public final class CarouselArrangement {
    public CarouselLayoutManager manager;

    public final int size;

    public int mode;

    public CarouselArrangement(int size) {
        this.size = size;
    }

    public CarouselArrangement(CarouselLayoutManager manager, int mode) {
        // Mode 1 gives size 0 and any other mode gives size 1; for example, mode 0 gives 1.
        this(mode == 1 ? 0 : 1);
        this.mode = mode;
        this.manager = manager;
    }

    public final int getSpan() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager carouselLayoutManager = this.manager;
                // With mode 0, as the one-argument constructor leaves it, this branch and the null
                // manager are never reached.
                if (carouselLayoutManager.H0()) {
                    return carouselLayoutManager.n;
                }
                return 0;
        }
    }
}

package accessory;

import android.widget.FrameLayout;

/** A row that can show a slider at its trailing end, in this container. */
public interface SliderRow {
    FrameLayout getTrailingContainer();
}

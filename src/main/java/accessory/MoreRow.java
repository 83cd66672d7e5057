package accessory;

import android.widget.FrameLayout;

/** A row that can show a "more" button at its trailing end, in this container. */
public interface MoreRow {
    FrameLayout getTrailingContainer();
}

package accessory;

import android.widget.FrameLayout;

/** A row that can show a new-item dot at its trailing end, in this container. */
public interface DividerRow {
    FrameLayout getTrailingContainer();
}

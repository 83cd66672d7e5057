package accessory;

import android.widget.FrameLayout;

/** A row that can show a switch at its trailing end, in this container. */
public interface ToggleRow {
    FrameLayout getTrailingContainer();
}

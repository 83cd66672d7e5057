package accessory;

import android.widget.FrameLayout;

/** A row that can show a info button at its trailing end, in this container. */
public interface ClickableIconRow {
    FrameLayout getTrailingContainer();
}

package accessory;

import android.widget.FrameLayout;

/** A row that can show a text button at its trailing end, in this container. */
public interface ButtonRow {
    FrameLayout getTrailingContainer();
}

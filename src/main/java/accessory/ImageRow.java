package accessory;

import android.widget.FrameLayout;

/** A row that can show an image at its trailing end and loads images it must cancel when recycled. */
public interface ImageRow {
    FrameLayout getTrailingContainer();

    /** Stops whatever the row is still loading, before the row shows another item. */
    void recycle();
}

package accessory;

import android.view.View;
import android.widget.FrameLayout;

/** A row whose accessory area itself takes taps. */
public interface ActionRow {
    FrameLayout getAccessoryContainer();

    default View getActionView() {
        return getAccessoryContainer();
    }
}

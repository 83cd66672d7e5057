package accessory;

import android.view.View;

/** A view id made once, on first use, for one kind of trailing accessory view. */
final class RowAccessoryIds {
    private RowAccessoryIds() {
    }

    static me.i newId() {
        return new me.i(() -> View.generateViewId());
    }
}

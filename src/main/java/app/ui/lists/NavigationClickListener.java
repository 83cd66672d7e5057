package app.ui.lists;

import android.view.View;

/**
 * The category assignment toolbar's navigation button: kind 0 is Cancel (asks before discarding
 * changes), kind 1 is Back (saves what changed), as its back press does.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final CategoryAssignmentFragment fragment;
    public final int kind;

    public NavigationClickListener(CategoryAssignmentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            this.fragment.confirmDiscardOrFinish();
        } else {
            this.fragment.saveAndFinish();
        }
    }
}

package app.ui;

import android.view.View;

/**
 * Click listener that calls back into a fragment. Every action value currently leads to the same
 * button handler.
 */
public final class ClickForwarder implements android.view.View.OnClickListener {
    public final int action;
    public final BaseFragment fragment;

    public ClickForwarder(BaseFragment baseFragment, int action) {
        this.action = action;
        this.fragment = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BaseFragment baseFragment = this.fragment;
        switch (action) {
            case 0:
            default:
                baseFragment.navigateBack();
                break;
        }
    }
}

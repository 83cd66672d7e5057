package app.ui;

import android.view.View;

/**
 * Click listener that calls back into a fragment. Action 2 finishes the hosting Activity (screens
 * opened as their own Activity); every other action navigates back.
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
            case 2:
                baseFragment.requireActivity().finish();
                break;
            case 0:
            default:
                baseFragment.navigateBack();
                break;
        }
    }
}

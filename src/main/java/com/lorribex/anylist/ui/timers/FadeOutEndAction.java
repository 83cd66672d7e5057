package com.lorribex.anylist.ui.timers;

import android.view.View;

/**
 * Runs when the timer input's selection overlay has faded out: the overlay is hidden and made
 * opaque again for its next showing.
 */
public final class FadeOutEndAction implements Runnable {
    public final InlineTimerInputView view;
    public final int kind;

    public FadeOutEndAction(InlineTimerInputView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.selectionOverlay.setVisibility(View.GONE);
        view.selectionOverlay.setAlpha(1.0f);
    }
}

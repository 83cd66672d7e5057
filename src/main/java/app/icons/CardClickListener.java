/*
 * Handles clicks for the icon set fragment and picks its action by kind. Kind 0 hides two views in
 * the fragment's binding, and any other kind asks the fragment to clear its search.
 */
package app.icons;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.card.MaterialCardView;

import markdown.DateBarBinding;

public final class CardClickListener implements View.OnClickListener {
    public final int kind;
    public final IconSetFragment owner;

    public CardClickListener(IconSetFragment iconSetFragment, int i) {
        this.kind = i;
        this.owner = iconSetFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                IconSetFragment iconSetFragment = this.owner;
                // Visibility 8 is View.GONE, so both views stop taking layout space rather than
                // only turning invisible.
                DateBarBinding dateBarBinding = iconSetFragment.binding;
                ((FrameLayout) dateBarBinding.quaternary).setVisibility(8);
                DateBarBinding dateBarBinding2 = iconSetFragment.binding;
                ((MaterialCardView) dateBarBinding2.secondary).setVisibility(8);
                return;
            default:
                this.owner.clearSearch();
                return;
        }
    }
}

/*
 * Keeps the previous and next controls of a paging layout in step with the current page. c()
 * receives a page index and sets the previous chevron and button and the next chevron and button
 * to visible (0) or gone (8). a() and b() do nothing.
 */
package app.ui;

import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import g3.m0_2;
import t3.i;
import databinding.FullRecipeBinding;

public final class PageIndicatorListener extends i {
    public final FullRecipeBinding binding;
    public final ViewPager2 pager;
    public final WhatsNewFragment fragment;

    public PageIndicatorListener(ViewPager2 viewPager2, FullRecipeBinding fullRecipeBinding, WhatsNewFragment whatsNewFragment) {
        this.pager = viewPager2;
        this.binding = fullRecipeBinding;
        this.fragment = whatsNewFragment;
    }

    @Override
    public final void a(int i) {
    }

    @Override
    public final void b(int i, float f, int i2) {
    }

    @Override
    public final void c(int i) {
        FullRecipeBinding fullRecipeBinding = this.binding;
        ImageView imageView = (ImageView) fullRecipeBinding.previousChevron;
        Button button = (Button) fullRecipeBinding.previousButton;
        Button button2 = (Button) fullRecipeBinding.nextButton;
        ImageView imageView2 = (ImageView) fullRecipeBinding.nextChevron;
        m0_2 adapter = (m0_2) this.pager.getAdapter();
        // A missing adapter counts as zero pages.
        int b = adapter != null ? adapter.b() : 0;
        // With 3 pages, index 0 hides previous and shows next, index 1 shows both, and index 2
        // shows previous and hides next. This branch runs first, so with a single page it is the b
        // == 1 check that hides next; a true lazyShowFlag hides it too.
        if (i == 0) {
            imageView.setVisibility(8);
            button.setVisibility(8);
            if (((Boolean) this.fragment.lazyShowFlag.getValue()).booleanValue() || b == 1) {
                imageView2.setVisibility(8);
                button2.setVisibility(8);
                return;
            }
            imageView2.setVisibility(0);
            button2.setVisibility(0);
        } else if (i == b - 1) {
            imageView.setVisibility(0);
            button.setVisibility(0);
            imageView2.setVisibility(8);
            button2.setVisibility(8);
        } else {
            imageView.setVisibility(0);
            button.setVisibility(0);
            imageView2.setVisibility(0);
            button2.setVisibility(0);
        }
    }
}

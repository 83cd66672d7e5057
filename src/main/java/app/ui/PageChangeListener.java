/*
 * Shows or hides four pager controls from a PagerScreenBinding as pages are selected: none on the
 * first page, only the primary icon and button on the last, and all four in between. Only kind 0
 * does anything, and only in onPageSelected; scroll callbacks do nothing for any kind.
 */
package app.ui;

import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;



import onboarding.PagerScreenBinding;
import paging.PageAdapter;
import paging.PageChangeCallback;

public final class PageChangeListener implements PageChangeCallback {
    public final int kind;
    public final Object target;

    public PageChangeListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    private final void ignoreStateChange(int i) {
    }

    private final void ignorePageChange(int i) {
    }

    private final void ignoreScroll(int i, float f) {
    }

    private final void ignoreScrollOffset(int i, float f) {
    }

    @Override // paging.PageChangeCallback
    public final void onScrollStateChanged(int i) {
        switch (this.kind) {
        }
    }

    @Override // paging.PageChangeCallback
    public final void onPageSelected(int i) {
        // i2 holds the page count and stays 0 when the pager has no adapter. In that case i == i2
        // - 1 is never true for a selected page, so any page after the first shows all four
        // controls.
        int i2 = 0;
        switch (this.kind) {
            case 0:
                PagerScreenBinding binding = (PagerScreenBinding) this.target;
                ImageView imageView = (ImageView) binding.primaryIcon;
                Button button = (Button) binding.secondaryButton;
                ImageView imageView2 = (ImageView) binding.secondaryIcon;
                Button button2 = (Button) binding.primaryButton;
                // Visibility 8 is View.GONE and 0 is View.VISIBLE. Page 0 is checked before the
                // count is read, so a single-page pager hides everything.
                if (i == 0) {
                    imageView.setVisibility(8);
                    button2.setVisibility(8);
                    imageView2.setVisibility(8);
                    button.setVisibility(8);
                    return;
                }
                PageAdapter adapter = (PageAdapter) ((ViewPager) binding.pager).getAdapter();
                if (adapter != null) {
                    i2 = adapter.getPageCount();
                }
                // With four pages, page 3 is the last and shows only the primary pair, while pages
                // 1 and 2 fall through and show all four.
                if (i == i2 - 1) {
                    imageView.setVisibility(0);
                    button2.setVisibility(0);
                    imageView2.setVisibility(8);
                    button.setVisibility(8);
                    return;
                }
                imageView.setVisibility(0);
                button2.setVisibility(0);
                imageView2.setVisibility(0);
                button.setVisibility(0);
                return;
        }
    }

    @Override // paging.PageChangeCallback
    public final void onPageScrolled(int i, float f) {
        switch (this.kind) {
        }
    }
}

/*
 * Click listener that moves a ViewPager2 one page back when kind is 0, and one page forward for
 * any other kind, with a smooth scroll.
 */
package app.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PageStepListener implements View.OnClickListener {
    public final ViewPager2 pager;
    public final int kind;

    public PageStepListener(ViewPager2 viewPager2, int i) {
        this.kind = i;
        this.pager = viewPager2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ViewPager2 viewPager2 = this.pager;
                // ViewPager2 clamps the target to a valid page, so stepping back from the first
                // page or forward from the last stays put.
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1, true);
                return;
            default:
                ViewPager2 viewPager22 = this.pager;
                viewPager22.setCurrentItem(viewPager22.getCurrentItem() + 1, true);
                return;
        }
    }
}

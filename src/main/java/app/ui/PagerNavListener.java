/*
 * Moves a ViewPager one page back or forward on click, with smooth scrolling.
 */
package app.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import onboarding.PagerScreenBinding;

public final class PagerNavListener implements View.OnClickListener {
    /**
     * 0 means back one page; any other value means forward.
     */
    public final int direction;
    public final PagerScreenBinding holder;

    public PagerNavListener(PagerScreenBinding settings, int i) {
        this.direction = i;
        this.holder = settings;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.direction;
        PagerScreenBinding settings = this.holder;
        switch (i) {
            case 0:
                ViewPager viewPager = (ViewPager) settings.pager;
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                return;
            // Covers every nonzero direction; on page 2, for example, this requests page 3.
            default:
                ViewPager viewPager2 = (ViewPager) settings.pager;
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1, true);
                return;
        }
    }
}

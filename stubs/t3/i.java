// Stands for androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback (shortened name): routes the real callbacks to the app's overrides.
package t3;

import androidx.viewpager2.widget.ViewPager2;

public abstract class i extends ViewPager2.OnPageChangeCallback {

    @Override
    public final void onPageScrollStateChanged(int state) {
        a(state);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        b(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final void onPageSelected(int position) {
        c(position);
    }

    /** onPageScrollStateChanged */
    public void a(int state) {
    }

    /** onPageScrolled */
    public void b(int position, float positionOffset, int positionOffsetPixels) {
    }

    /** onPageSelected */
    public void c(int position) {
    }
}

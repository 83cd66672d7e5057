// Stands for androidx.viewpager.widget.ViewPager.OnPageChangeListener under the names the decompiled listeners use.
package paging;

import androidx.viewpager.widget.ViewPager;

public interface PageChangeCallback extends ViewPager.OnPageChangeListener {
    void onScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset);

    @Override
    default void onPageScrollStateChanged(int state) {
        onScrollStateChanged(state);
    }

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pixel offset is dropped, so implementers see only the position and the fraction.
        onPageScrolled(position, positionOffset);
    }
}

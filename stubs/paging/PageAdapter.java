// Stands for androidx.viewpager.widget.PagerAdapter under the names the decompiled adapters use: a real PagerAdapter that calls them.
package paging;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class PageAdapter extends PagerAdapter {
    /** getCount */
    public abstract int getPageCount();

    /** instantiateItem: the page shown at position, added to the pager. */
    public abstract Object createPage(ViewPager container, int position);

    /** destroyItem */
    public abstract void removePage(ViewPager container, Object page);

    /** isViewFromObject */
    public abstract boolean isPageView(View view, Object page);

    @Override
    public final int getCount() {
        return getPageCount();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return createPage((ViewPager) container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object page) {
        removePage((ViewPager) container, page);
    }

    @Override
    public final boolean isViewFromObject(View view, Object page) {
        return isPageView(view, page);
    }
}

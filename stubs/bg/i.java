// Stands for com.google.android.material.tabs.TabLayoutMediator (shortened name): wraps the real mediator.
package bg;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class i {
    public final TabLayoutMediator mediator;

    public i(TabLayout tabLayout, ViewPager2 viewPager, TabLayoutMediator.TabConfigurationStrategy strategy) {
        this.mediator = new TabLayoutMediator(tabLayout, viewPager, strategy);
    }

    /** attach */
    public void a() {
        mediator.attach();
    }

    /** detach */
    public void b() {
        mediator.detach();
    }
}

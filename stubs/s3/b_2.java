// Stands for androidx.viewpager2.adapter.FragmentStateAdapter (shortened name): routes the real adapter's calls to the app's overrides.
package s3;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public abstract class b_2 extends FragmentStateAdapter {

    public b_2(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final Fragment createFragment(int position) {
        return n(position);
    }

    @Override
    public final int getItemCount() {
        return b();
    }

    /** createFragment */
    public abstract Fragment n(int position);

    /** getItemCount */
    public abstract int b();
}

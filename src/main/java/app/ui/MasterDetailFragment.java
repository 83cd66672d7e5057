/*
 * Two-pane master/detail container built from two NavigationFragment children that are found or
 * created by tag in the child fragment manager. The detail pane exists only when the inflated
 * layout has a detail container; otherwise the master alone fills the screen. popBackStack walks
 * the detail stack before the master stack. The collapsed flag and the pane mode survive
 * recreation through the saved-state bundle.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorribex.anylist.R;

import collections.ListUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import checks.Preconditions;

public abstract class MasterDetailFragment extends BaseFragment {
	public NavigationFragment detailFragment;
	/**
	 * When true in the two-pane layout, the master container is hidden; it has no effect in
	 * single-pane mode.
	 */
	public boolean masterCollapsed;
	public NavigationFragment masterFragment;
	/**
	 * Pane mode of the previous layout, read from saved state; it equals isSinglePane on a fresh
	 * start.
	 */
	public boolean wasSinglePane;
	public boolean isSinglePane;

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		layoutInflater.getClass();
		View inflate = BaseFragment.inflateView(this, R.layout.activity_masterdetail, layoutInflater, viewGroup);
		boolean singlePane = false;
		// A layout variant without a detail container means single-pane mode.
		if (inflate.findViewById(R.id.detail_fragment_container) == null) {
			singlePane = true;
		}
		isSinglePane = singlePane;
		wasSinglePane = bundle != null ? bundle.getBoolean("was_single_pane_layout", singlePane) : singlePane;
		FragmentManager fragmentManager = getChildFragmentManager();
		fragmentManager.getClass();
		// A restored master is reused by tag. commitNow attaches a new master synchronously, so
		// masterFragment is usable as soon as this returns.
		Fragment masterFound = fragmentManager.findFragmentByTag("master_navigation_fragment");
		NavigationFragment navigationFragment = null;
		NavigationFragment navigationFragment2 = masterFound instanceof NavigationFragment ? (NavigationFragment) masterFound : null;
		if (navigationFragment2 == null) {
			navigationFragment2 = new NavigationFragment();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.fragment_container, navigationFragment2, "master_navigation_fragment");
			transaction.commitNow();
		}
		masterFragment = navigationFragment2;
		// detailFragment stays null in single-pane mode, so later code may touch it only when
		// isSinglePane is false.
		if (!isSinglePane) {
			FragmentManager fragmentManager2 = getChildFragmentManager();
			fragmentManager2.getClass();
			Fragment detailFound = fragmentManager2.findFragmentByTag("detail_navigation_fragment");
			if (detailFound instanceof NavigationFragment) {
				navigationFragment = (NavigationFragment) detailFound;
			}
			if (navigationFragment == null) {
				navigationFragment = new NavigationFragment();
				FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
				transaction2.add(R.id.detail_fragment_container, navigationFragment, "detail_navigation_fragment");
				transaction2.commitNow();
			}
			detailFragment = navigationFragment;
		}
		return inflate;
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putBoolean("master_fragment_is_collapsed", masterCollapsed);
		// isSinglePane is saved under the "was" key, so after recreation wasSinglePane reports the
		// layout that was showing before.
		bundle.putBoolean("was_single_pane_layout", isSinglePane);
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		view.getClass();
		// Restoring the flag also refreshes visibility; a fresh start uses the default of not
		// collapsed.
		if (bundle != null) {
			setMasterCollapsed(bundle.getBoolean("master_fragment_is_collapsed"));
		} else {
			updateDetailVisibility();
		}
	}

	@Override
	public final boolean popBackStack() {
		if (!isSinglePane) {
			NavigationFragment navigationFragment = detailFragment;
			navigationFragment.getClass();
			if (((BaseFragment) ListUtils.last(navigationFragment.fragmentStack)).popBackStack()) {
				return true;
			}
			NavigationFragment navigationFragment2 = detailFragment;
			navigationFragment2.getClass();
			if (navigationFragment2.fragmentStack.size() > 1) {
				NavigationFragment navigationFragment3 = detailFragment;
				navigationFragment3.getClass();
				navigationFragment3.popFragment(true);
				return true;
			}
		}
		if (((BaseFragment) ListUtils.last(getMasterNavigationFragment().fragmentStack)).popBackStack()) {
			return true;
		}
		if (getMasterNavigationFragment().fragmentStack.size() <= 1) {
			return false;
		}
		getMasterNavigationFragment().popFragment(true);
		return true;
	}

	/**
	 * Valid only after onCreateView has assigned masterFragment; an earlier call fails through
	 * Preconditions.throwUninitialized.
	 */
	public final NavigationFragment getMasterNavigationFragment() {
		NavigationFragment navigationFragment = masterFragment;
		if (navigationFragment != null) {
			return navigationFragment;
		}
		Preconditions.throwUninitialized("masterNavigationFragment");
		throw null;
	}

	public final void setMasterCollapsed(boolean z) {
		masterCollapsed = z;
		updateDetailVisibility();
	}

	public final void updateDetailVisibility() {
		FrameLayout frameLayout;
		View view = getView();
		// Does nothing before the view exists, for example when setMasterCollapsed runs early. 8
		// is View.GONE and 0 is View.VISIBLE.
		if (view != null && (frameLayout = (FrameLayout) view.findViewById(R.id.fragment_container)) != null) {
			// the master pane is hidden only when collapsed in the two-pane layout
			frameLayout.setVisibility(!isSinglePane && masterCollapsed ? 8 : 0);
		}
	}
}

/*
 * Shows the meal-plan screen as one of three child fragments and switches among them, hiding the
 * others rather than removing them. onViewCreated restores the tab saved in UserDefaults through
 * showTab. showTab looks up each tab's tag in the shared tagByTab map, creates the child on first
 * use, and commits a hide plus add-or-show transaction synchronously. setupTabs builds the
 * segmented tab control for a containing navigation fragment and sends its button changes to
 * tabListener. showTab saves the chosen tab only after committing, so the next call treats it as
 * the current tab.
 */
package app.mealplan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.lorribex.anylist.R;

import java.util.Map;

import checks.Preconditions;
import app.core.UserDefaults;
import app.search.ErrorReporter;
import app.list.display.MealPlanTab;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import helpers.ViewBinder;
import lazy.LazyValue;
import app.ui.BaseFragment;
import app.ui.MasterDetailFragment;
import app.ui.ValueSupplier2;
import app.ui.NavigationFragment;

public final class MealPlanFragment extends BaseFragment {

    /**
     * Set true just before a tab-switch transaction and false once it has committed; it is left
     * untouched when showTab returns early.
     */
    public boolean switchingTabs;

    // UI

    public final CalendarTypeToggleListener tabListener;

    // Globals

    public static final LazyValue tagByTab = new LazyValue(new ValueSupplier2(10));

    public MealPlanFragment() {
        // One listener per fragment, reused by every toggle group that setupTabs builds.
        this.tabListener = new CalendarTypeToggleListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return BaseFragment.inflateView(this, R.layout.activity_fragment, inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // On first creation the saved tab equals the requested one, so showTab gets past its early
        // return only because no child with that tag exists yet.
        showTab(UserDefaults.INSTANCE.getSelectedTab());
    }

    /**
     * Returns null when no child carries this tag or the tagged child is of another type.
     */
    public final MealPlanDetailFragment getCalendarFragment() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("calendar_fragment");
        if (fragment instanceof MealPlanDetailFragment) {
            return (MealPlanDetailFragment) fragment;
        }
        return null;
    }

    /**
     * The inflated root must be the toggle group itself. The three buttons are checked in order,
     * and missingId always names the button currently being checked.
     */
    public final void setupTabs(MealPlanTab selectedTab, NavigationFragment containerFragment) {
        View inflatedView = LayoutInflater.from(containerFragment.requireContext()).inflate(R.layout.view_meal_plan_segmented_control, null, false);

        int missingId = R.id.meal_plan_calendar_tab;
        if ((Button) ViewBinder.findView(inflatedView, R.id.meal_plan_calendar_tab) != null) {
            missingId = R.id.meal_plan_ideas_tab;
            if ((Button) ViewBinder.findView(inflatedView, R.id.meal_plan_ideas_tab) != null) {
                missingId = R.id.meal_plan_queue_tab;
                if ((Button) ViewBinder.findView(inflatedView, R.id.meal_plan_queue_tab) != null) {
                    MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) inflatedView;

                    // The saved tab is checked before the listener is attached, so this initial
                    // selection never reaches tabListener.
                    toggleGroup.check(selectedTab.buttonId);

                    CalendarTypeToggleListener listener = this.tabListener;

                    toggleGroup.addOnButtonCheckedListener(listener);

                    containerFragment.setCenterView(toggleGroup);
                    return;
                }
            }
        }
        // Reached only when a button is absent; the message carries the resource name of the first
        // missing one.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
    }

    /**
     * Returns the child for the tab, creating it if needed, and returns null only for an ordinal
     * outside 0 to 2. currentTag comes from the saved selection, not from which child is visible.
     */
    public final Fragment showTab(MealPlanTab tab) {
        String currentTag = (String) ((Map) tagByTab.getValue()).get(UserDefaults.INSTANCE.getSelectedTab());
        String newTag = (String) ((Map) tagByTab.getValue()).get(tab);

        FragmentManager fragmentManager = this.getChildFragmentManager();
        Fragment newFragment = fragmentManager.findFragmentByTag(newTag);
        // Returns early only when the tab is already the saved one and its child exists; the very
        // first call finds no child and goes on to add it.
        boolean isAlreadyVisible = Preconditions.areEqual(currentTag, newTag) && newFragment != null;

        if (isAlreadyVisible) {
            return newFragment;
        }

        this.switchingTabs = true;

        boolean isNew = false;
        if (newFragment == null) {
            isNew = true;

            // Ordinals 0, 1 and 2 give the detail, split-view and container fragments; each new
            // child is added under newTag so later calls find it by tag.
            switch (tab.ordinal()) {
                case 0:
                    newFragment = new MealPlanDetailFragment();
                    break;
                case 1:
                    newFragment = new SplitViewFragment();
                    break;
                case 2:
                    newFragment = new MealPlanContainerFragment();
                    break;
                default:
                    ErrorReporter.reportUnexpectedValue();
                    return null;
            }
        }

        // Animations are suppressed only while this transaction is built and committed, and are
        // allowed again right after it.
        BaseFragment.suppressAnimations = true;

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The previous child is hidden, not removed, so its state is kept across the switch.
        if (currentTag != null) {
            Fragment oldFragment = fragmentManager.findFragmentByTag(currentTag);
            if (oldFragment != null) {
                transaction.hide(oldFragment);
            }
        }

        if (isNew) {
            transaction.add(R.id.fragment_container, newFragment, newTag);
        } else {
            transaction.show(newFragment);
            ((MasterDetailFragment) newFragment).getMasterNavigationFragment().refreshToolbar();
        }

        // commitNow applies the transaction synchronously, so resetting suppressAnimations right
        // after it covers exactly this transaction.
        transaction.commitNow();

        BaseFragment.suppressAnimations = false;

        // Saved only after the commit, so getSelectedTab still names the old tab while the
        // transaction runs.
        UserDefaults.INSTANCE.setInt(tab.rawValue, "ALMealPlanSelectedTabKey");

        this.switchingTabs = false;

        return newFragment;
    }
}

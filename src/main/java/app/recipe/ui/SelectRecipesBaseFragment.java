/*
 * Base screen for picking a recipe. It inflates a layout holding an optional header bar and a
 * child navigation container, starts a NavigationFragment rooted at RecipeRootFragment under a
 * fixed tag, and sends back presses into that child's stack. isNavigationEnabled, false here,
 * decides whether the header bar is shown and whether search results count as visible; subclasses
 * may override it. The chosen recipe id leaves through setSearchText, which sets an OK activity
 * result and finishes. The view binding exists only between onCreateView and onDestroyView.
 */
package app.recipe.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.mealplan.AppBarFitsSystemWindowsListener;
import app.mealplan.ClickHandler;
import app.ui.ActionHandler;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.SwitchingObserver;

import com.lorribex.anylist.R;

import kotlin.collections.EmptySet;
import collections.ListUtils;

import databinding.FullRecipeBinding;
import checks.Errors;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import helpers.FragmentUtils;
import helpers.ViewBinder;
import databinding.MealPlanAddEntriesBinding;

import java.util.ArrayList;
import java.util.Set;

public class SelectRecipesBaseFragment extends BaseFragment implements SearchResultsSource {
    /**
     * Non-null only while the view exists; getBinding depends on that.
     */
    public MealPlanAddEntriesBinding binding;
    public final String subtitle;
    public final EmptySet selectedRecipeIds;
    public final EmptySet excludedRecipeIds;

    /**
     * The subtitle is read from the arguments once, here, and stays fixed after that.
     */
    public SelectRecipesBaseFragment() {
        Bundle arguments = this.getArguments();
        subtitle = arguments != null ? arguments.getString("com.lorribex.anylist.subtitle") : null;
        // Both fields hold the same empty set instance, so the two getters return the same empty
        // result.
        selectedRecipeIds = EmptySet.INSTANCE;
        excludedRecipeIds = selectedRecipeIds;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();

        View view = this.cloneInflater(inflater).inflate(R.layout.fragment_select_recipes, container, false);

        // idx always holds the id being looked up, so a failure names the first missing view.
        // Example: if the bar and the close button exist but the subtitle view does not, idx is
        // meal_plan_add_entries_subtitle when the message is built.
        int idx = R.id.navigation_container;
        LinearLayout root;
        FragmentContainerView navigationContainer = (FragmentContainerView) ViewBinder.findChildViewById(view, R.id.navigation_container);

        if (navigationContainer != null) {
            idx = R.id.select_recipes_bar_binding;
            View selectRecipeBarBindingView = ViewBinder.findChildViewById(view, R.id.select_recipes_bar_binding);

            if (selectRecipeBarBindingView != null) {
                FullRecipeBinding selectRecipesBarBinding;
                idx = R.id.close_button;
                ImageButton closeButton = (ImageButton) ViewBinder.findChildViewById(selectRecipeBarBindingView, R.id.close_button);

                if (closeButton != null) {
                    idx = R.id.meal_plan_add_entries_subtitle;
                    TextView mealPlanAddEntriesSubtitle = (TextView) ViewBinder.findChildViewById(selectRecipeBarBindingView, R.id.meal_plan_add_entries_subtitle);

                    if (mealPlanAddEntriesSubtitle != null) {
                        idx = R.id.meal_plan_add_entries_title;
                        TextView mealPlanAddEntriesTitle = (TextView) ViewBinder.findChildViewById(selectRecipeBarBindingView, R.id.meal_plan_add_entries_title);

                        if (mealPlanAddEntriesTitle != null) {
                            // The header bar binding is made only once all three child views are
                            // found.
                            selectRecipesBarBinding = new FullRecipeBinding((ConstraintLayout) selectRecipeBarBindingView, closeButton, mealPlanAddEntriesSubtitle, mealPlanAddEntriesTitle);
                            root = (LinearLayout) view;
                            this.binding = new MealPlanAddEntriesBinding(root, selectRecipesBarBinding, 20, false);
                            root.getClass();
                            return root;
                        }
                    }
                }

                // Ids inside the bar are resolved through the bar view's resources, and ids on the
                // root through the root's; both paths return null.
                com.google.protobuf.a_2.k("Missing required view with ID: ".concat(selectRecipeBarBindingView.getResources().getResourceName(idx)));
                return null;
            }
        }

        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(idx)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed views be released; getBinding must not run after
        // this.
        this.binding = null;
    }

    @Override
    public Set getSelectedRecipeIds() {
        return this.selectedRecipeIds;
    }

    @Override
    public Set getSelectedIngredientIds() {
        return this.excludedRecipeIds;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        // With navigation disabled, the header bar is set to GONE (8) and none of its child views
        // are touched.
        if (!this.isNavigationEnabled()) {
            ((ConstraintLayout) this.getBinding().root).setVisibility(8);
        } else {
            ((TextView) this.getBinding().titleView).setText(this.title);
            String subtitle = this.getSubtitle();
            // A null or empty subtitle hides the subtitle view instead of showing blank text.
            if (subtitle != null && subtitle.length() != 0) {
                ((TextView) this.getBinding().subtitleView).setText(subtitle);
            } else {
                ((TextView) this.getBinding().subtitleView).setVisibility(8);
            }

            ((ImageButton) this.getBinding().closeButton).setOnClickListener(new ClickHandler(this, 15));
            MealPlanAddEntriesBinding binding = this.binding;
            binding.getClass();
            LinearLayout root = (LinearLayout) binding.root;
            root.getClass();
            com.google.android.gms.internal.play_billing.m1_2.h(root, 527, new ActionHandler(this, 28));
        }

        FragmentManager fragmentManager = this.getChildFragmentManager();
        fragmentManager.getClass();
        Fragment fragment = fragmentManager.findFragmentByTag("AddEntriesRootNavigationFragment");
        NavigationFragment navigationFragment = null;
        // The child navigation fragment is created only when none with the tag exists, so one that
        // the fragment manager restored keeps its stack instead of being replaced.
        if ((fragment instanceof NavigationFragment ? (NavigationFragment) fragment : null) == null) {
            RecipeRootFragment rootFragment = new RecipeRootFragment();
            NavigationFragment newNavigationFragment = new NavigationFragment();
            newNavigationFragment.setRootFragment(rootFragment);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.navigation_container, newNavigationFragment, "AddEntriesRootNavigationFragment");
            fragmentTransaction.commit();
        }

        if (this.isNavigationEnabled()) {
            Fragment currentFragment = this.getChildFragmentManager().findFragmentByTag("AddEntriesRootNavigationFragment");
            if (currentFragment instanceof NavigationFragment) {
                navigationFragment = (NavigationFragment) currentFragment;
            }
            if (navigationFragment != null) {
                // The navigation child's view-lifecycle owner is observed under this fragment's
                // view lifecycle, so the observer stops when this view is destroyed.
                androidx.lifecycle.LiveData selectionLiveData = navigationFragment.getViewLifecycleOwnerLiveData();
                if (selectionLiveData != null) {
                    // The owner is taken only when getView() is non-null; otherwise an
                    // illegal-state error is raised with the message below.
                    LifecycleOwner lifecycleOwner = this.getView() != null ? this.getViewLifecycleOwner() : null;
                    if (lifecycleOwner != null) {
                        AppBarFitsSystemWindowsListener listener = new AppBarFitsSystemWindowsListener(this, navigationFragment, 1);
                        selectionLiveData.observe(lifecycleOwner, new SwitchingObserver(listener, 5));
                        return;
                    }
                    Errors.illegalState("Can't access the Fragment View's LifecycleOwner for ", this,
                            " when getView() is null i.e., before onCreateView() or after onDestroyView()");
                }
            }
        }
    }

    @Override
    public boolean isSearchActive() {
        return false;
    }

    /**
     * Subclasses override this to show the header bar and hook up the child navigation observer.
     */
    public boolean isNavigationEnabled() {
        return false;
    }

    @Override
    public boolean isSearchResultsVisible() {
        return isNavigationEnabled();
    }

    @Override
    public boolean isCollectionHeaderShown() {
        return false;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The title comes from the title argument when present, and otherwise from the default
        // select-recipe string.
        Bundle arguments = this.getArguments();
        String title;
        if (arguments == null || (title = arguments.getString("com.lorribex.anylist.title")) == null) {
            title = this.getString(R.string.select_recipe_title);
            title.getClass();
        }

        this.title = title;
    }

    @Override
    public final boolean popBackStack() {
        FragmentManager fragmentManager = this.getChildFragmentManager();
        fragmentManager.getClass();
        Fragment fragment = fragmentManager.findFragmentByTag("AddEntriesRootNavigationFragment");
        NavigationFragment navigationFragment;
        if (fragment instanceof NavigationFragment) {
            navigationFragment = (NavigationFragment) fragment;
        } else {
            navigationFragment = null;
        }
        if (navigationFragment != null) {
            ArrayList fragmentStack = navigationFragment.fragmentStack;
            // The first fragment in the stack gets the back press first. If it declines and more
            // than one fragment is stacked, popFragment(true) runs. Example: with two fragments
            // and a declining first one, the child pops; with only one, the press goes to super.
            if (((BaseFragment) ListUtils.first(fragmentStack)).popBackStack()) {
                return true;
            }

            if (fragmentStack.size() > 1) {
                navigationFragment.popFragment(true);
                return true;
            }
        }

        return super.popBackStack();
    }

    @Override
    public void setSearchText(String text) {
        // The text is treated as the selected recipe id and returned to the calling activity with
        // result code -1 (RESULT_OK) before finishing.
        Intent intent = new Intent();
        intent.putExtra("selected_recipe_id", text);

        requireActivity().setResult(-1, intent);
        FragmentUtils.finish(this);
    }

    /**
     * Valid only between onCreateView and onDestroyView, while binding is set; returns the header
     * bar binding held as the root binding's content.
     */
    public final FullRecipeBinding getBinding() {
        MealPlanAddEntriesBinding binding = this.binding;
        binding.getClass();
        return (FullRecipeBinding) binding.content;
    }
}

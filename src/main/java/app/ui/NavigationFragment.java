/*
 * Keeps a stack of child BaseFragments in navigation_content and keeps one toolbar in step with
 * whichever child is on top. pushFragment hides the top child and adds the new one, popFragment
 * removes the top and shows the one below, popToRoot keeps only the first, and setRootFragment
 * replaces the stack with a single fragment. Each change updates fragmentStack first, then calls
 * refreshToolbar, which re-inflates the toolbar when the top screen needs the other popup theme
 * and hands it to configureToolbar. Children are tagged navigationId plus their stack index, and
 * onSaveInstanceState and y0 keep that id and the count so the stack can be rebuilt from the child
 * fragment manager.
 */
package app.ui;

import app.search.ErrorReporter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lorribex.anylist.ALAppBarLayout;
import com.lorribex.anylist.R;

import androidx.appcompat.app.ActionBar;
import collections.ListUtils;
import app.search.DensityUtils;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import functions.Callback;
import app.grocery.ui.GroceryHelpers;
import helpers.ViewBinder;
import app.util2.ViewInflater;
import views.ViewTints;
import checks.Preconditions;
import androidx.appcompat.view.ContextThemeWrapper;
import databinding.MealPlanAddEntriesBinding;
import widgets.SearchBar;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class NavigationFragment extends BaseFragment {
    /**
     * Set in onViewCreated and cleared in onDestroyView; configureToolbar and the theme swap in
     * refreshToolbar read it without a null check, so they need the view to exist.
     */
    public MealPlanAddEntriesBinding binding;
    /**
     * Prefix of every child tag: a random id on first creation and the saved one after a restore,
     * so restored tags match the ones used when the children were added.
     */
    public String navigationId;
    public ScreenCallbacks listener;
    public SearchBar centerView;
    /**
     * Index 0 is the root and the last entry is the visible child; each child's tag uses its index
     * here, so the order must match the order in which children were added.
     */
    public final ArrayList fragmentStack = new ArrayList<>();
    /** The stacked fragments, read as toolbar configs by the contextual action mode. */
    public final ArrayList toolbarConfigs = fragmentStack;
    /** Set to the fragment shown after each pop. */
    public final androidx.lifecycle.b0_2 didPop = new androidx.lifecycle.b0_2();
    /**
     * Popup style the toolbar was last inflated with; onCreateView themes the layout with it, and
     * refreshToolbar re-inflates only when the style it wants differs.
     */
    public int themeStyle = R.style.NavigationToolbarLightPopup;
    public final com.google.android.gms.internal.measurement.f4_2 actionModeHelper = new com.google.android.gms.internal.measurement.f4_2(this);

    // flags bit 8 shows the source arrow next to the subtitle, bit 16 aligns the title to the start
    public static void configureTitle(NavigationFragment fragment, String title, String subtitle, Callback onSubtitleClick, int flags) {
        int showArrow = (flags & 8) != 0 ? 1 : 0;
        // 8388611 is Gravity.START and 17 is Gravity.CENTER; e.g. flags 0x18 gives showArrow 1 and
        // START, while flags 0 gives 0 and CENTER.
        int gravity = (flags & 0x10) != 0 ? 8388611 : 17;
        Toolbar toolbar = fragment.getToolbar();
        // Without a toolbar, before the view exists or after it is gone, nothing is changed.
        if (toolbar != null) {
            View view = ViewInflater.inflate(toolbar, R.layout.view_navigation_title_subtitle_action, false);
            // missingId follows the lookup in progress, so the error names the first view not
            // found.
            int missingId = R.id.navigation_subtitle_button;
            View subtitleButton = (Button) ViewBinder.findChildViewById(view, R.id.navigation_subtitle_button);
            if (subtitleButton != null) {
                missingId = R.id.navigation_subtitle_text_view;
                TextView subtitleView = (TextView) ViewBinder.findChildViewById(view, R.id.navigation_subtitle_text_view);
                if (subtitleView != null) {
                    missingId = R.id.navigation_title_text_view;
                    TextView titleView = (TextView) ViewBinder.findChildViewById(view, R.id.navigation_title_text_view);
                    if (titleView != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        titleView.setText(title);
                        subtitleView.setText(subtitle);
                        ActionBar.LayoutParams params = null;
                        if (onSubtitleClick != null) {
                            // Paint flag 8 is Paint.UNDERLINE_TEXT_FLAG: a clickable subtitle is
                            // underlined, and the else branch clears the same bit.
                            subtitleView.setPaintFlags(8 | subtitleView.getPaintFlags());
                            if (showArrow != 0) {
                                subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                                        subtitleView.getContext().getDrawable(R.drawable.ic_recipe_source_arrow), null);
                                ViewTints.setDrawableTint(subtitleView, subtitleView.getCurrentTextColor());
                            } else {
                                subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                            }
                            // 0 is View.VISIBLE and 8 is View.GONE; the covering button is visible
                            // and clickable only when there is a click callback.
                            subtitleView.setVisibility(0);
                            subtitleButton.setVisibility(0);
                            subtitleButton.setOnClickListener(new ViewClickListener(onSubtitleClick, 0));
                        } else {
                            subtitleView.setPaintFlags(subtitleView.getPaintFlags() & ~8);
                            subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                            // An empty or null subtitle is hidden; a non-empty one keeps whatever
                            // visibility it already had.
                            if (subtitle == null || subtitle.length() == 0) {
                                subtitleView.setVisibility(8);
                            }
                            subtitleButton.setVisibility(8);
                        }
                        // setCenterView removes any older center view and gives this one the
                        // center id, so the lookup below finds it and can change its CENTER
                        // gravity.
                        fragment.setCenterView(view);
                        View currentCenter = toolbar.findViewById(R.id.navigation_toolbar_center_view);
                        ViewGroup.LayoutParams layoutParams;
                        if (currentCenter != null) {
                            layoutParams = currentCenter.getLayoutParams();
                        } else {
                            layoutParams = null;
                        }
                        // The params setCenterView made are Toolbar.LayoutParams, so here the
                        // gravity is switched from CENTER to the value chosen from flags.
                        if (layoutParams instanceof Toolbar.LayoutParams) {
                            params = (Toolbar.LayoutParams) layoutParams;
                        }
                        if (params != null) {
                            params.gravity = gravity;
                        }
                        return;
                    }
                }
            }
            com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return;
        }
    }

    public static final void configureToolbar(NavigationFragment fragment, Toolbar toolbar, boolean dark) {
        styleToolbar(fragment, toolbar, dark);
    }

    /**
     * Gives a toolbar the navigation colors: the dark popup theme when dark is set or the device
     * is in night mode, a tinted back arrow, title and subtitle in the same control color, and the
     * exit-multiple-selection description on the icon.
     */
    public static final void styleToolbar(NavigationFragment fragment, Toolbar toolbar, boolean dark) {
        // uiMode night bits equal to 32 means night mode
        toolbar.setPopupTheme(dark || (fragment.requireContext().getResources().getConfiguration().uiMode & 0x30) == 32
                ? R.style.NavigationToolbarDarkPopupTheme : R.style.NavigationToolbarLightPopupTheme);
        int color = fragment.requireContext().getColor(R.color.navigationToolbarControlColor);
        Drawable drawable = fragment.requireContext().getDrawable(R.drawable.ic_navigation_back_arrow);
        Drawable tinted;
        if (drawable != null) {
            // mutate gives this drawable its own state, so setTint does not recolor the same icon
            // where it is used elsewhere.
            tinted = drawable.mutate();
        } else {
            tinted = null;
        }
        if (tinted != null) {
            tinted.setTint(color);
        }
        toolbar.setNavigationIcon(tinted);
        toolbar.setTitleTextColor(color);
        toolbar.setSubtitleTextColor(color);
        toolbar.setNavigationContentDescription(R.string.exit_multiple_selection_mode);
    }

    /**
     * Returns the lazily made SearchBar and adds it to the toolbar only when it has no parent yet,
     * since adding a view that already has a parent throws; without a toolbar the view is returned
     * unattached.
     */
    public final SearchBar attachCenterView() {
        SearchBar view = getCenterView();
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setFocusableInTouchMode(true);
            if (view.getParent() == null) {
                toolbar.addView(view);
            }
        }
        return view;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        ContextThemeWrapper themedContext = new ContextThemeWrapper(requireContext(), themeStyle);
        // The layout is inflated under themeStyle, so its views use the popup theme that
        // refreshToolbar later compares against.
        View view = getLayoutInflater().cloneInContext(themedContext).inflate(R.layout.fragment_navigation, container, false);
        FragmentManager fragmentManager = getChildFragmentManager();
        ArrayList fragmentStack = this.fragmentStack;
        // Skipped when no root is set yet, and also when the manager already holds tag 0, as after
        // recreation when y0 refilled the stack from restored children; this keeps the root from
        // being added twice.
        if (!fragmentStack.isEmpty() && fragmentManager.findFragmentByTag(childTag(0)) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.navigation_content, (Fragment) fragmentStack.get(0), childTag(0));
            // Added at once, so the root is attached when onViewCreated hands it the toolbar.
            transaction.commitNow();
        }
        return view;
    }

    public final void popFragment(boolean animate) {
        ArrayList fragmentStack = this.fragmentStack;
        // The root is never popped: with one entry this does nothing.
        if (fragmentStack.size() != 1) {
            BaseFragment fragmentToRemove = (BaseFragment) ListUtils.last(fragmentStack);
            // The stack is updated before the transaction, so refreshToolbar and the callbacks see
            // the new top; e.g. [A, B, C] becomes [A, B], C is removed and B is shown.
            fragmentStack.remove(fragmentStack.size() - 1);
            BaseFragment fragmentToShow = (BaseFragment) ListUtils.last(fragmentStack);
            fragmentToRemove.onPrepareToLeave();
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Left/right animations, the reverse of pushFragment's; the pop animations are 0.
            if (animate) {
                transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, 0, 0);
            }
            transaction.remove(fragmentToRemove);
            transaction.show(fragmentToShow);
            // commit is asynchronous, so the removal may happen after refreshToolbar has already
            // set up the toolbar for fragmentToShow.
            transaction.commit();
            refreshToolbar();
            ScreenCallbacks screenCallbacks = this.listener;
            if (screenCallbacks != null) {
                screenCallbacks.onStarted(fragmentToShow);
            }
            this.didPop.setValue(fragmentToShow);
        }
    }

    /**
     * The top fragment and any middle entries are dropped from the stack list and removed from
     * the fragment manager.
     */
    public final void popToRoot(boolean animate) {
        ArrayList fragmentStack = this.fragmentStack;
        if (fragmentStack.size() != 1) {
            BaseFragment fragmentToRemove = (BaseFragment) fragmentStack.get(fragmentStack.size() - 1);
            BaseFragment rootFragment = (BaseFragment) fragmentStack.get(0);
            // Only the top fragment gets onPrepareToLeave; the middle ones are removed without it.
            fragmentToRemove.onPrepareToLeave();
            // The middle entries are copied before clear, because subList is a view backed by
            // fragmentStack; e.g. [A, B, C, D] removes D and the middle [B, C], then shows A.
            ArrayList middleFragments = new ArrayList(fragmentStack.subList(1, fragmentStack.size() - 1));
            fragmentStack.clear();
            fragmentStack.add(rootFragment);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (animate) {
                transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, 0, 0);
            }
            transaction.remove(fragmentToRemove);
            for (Object middle : middleFragments) {
                transaction.remove((Fragment) middle);
            }
            transaction.show(rootFragment);
            transaction.commit();
            refreshToolbar();
            ScreenCallbacks screenCallbacks = this.listener;
            if (screenCallbacks != null) {
                screenCallbacks.onStarted(rootFragment);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    public final void pushFragment(BaseFragment fragment, boolean animate) {
        ArrayList fragmentStack = this.fragmentStack;
        // The current top is hidden rather than removed, so it keeps its state for a later pop.
        BaseFragment lastFragment = (BaseFragment) ListUtils.last(fragmentStack);
        fragmentStack.add(fragment);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, 0, 0);
        }
        transaction.hide(lastFragment);
        // The new child's tag index is its position; e.g. pushing onto two entries gives tag
        // navigationId + ":2".
        transaction.add(R.id.navigation_content, fragment, childTag(fragmentStack.size() - 1));
        // commitNow adds the child before refreshToolbar runs, so configureToolbar finds it added
        // and gives it the toolbar at once instead of posting a retry.
        transaction.commitNow();
        refreshToolbar();
        ScreenCallbacks screenCallbacks = this.listener;
        if (screenCallbacks != null) {
            // A push reports onCompleted, while pops and root changes report onStarted.
            screenCallbacks.onCompleted(fragment);
        }
    }

    public final void setRootFragment(BaseFragment fragment) {
        ArrayList fragmentStack = this.fragmentStack;
        fragmentStack.clear();
        fragmentStack.add(fragment);
        // Before this fragment has its view, only the stack is updated; onCreateView adds the root
        // later.
        if (getView() != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace drops whatever the container held and uses tag 0; because commit is
            // asynchronous, configureToolbar may find the fragment not yet added and post another
            // refresh.
            transaction.replace(R.id.navigation_content, fragment, childTag(0));
            transaction.commit();
            refreshToolbar();
            ScreenCallbacks screenCallbacks = this.listener;
            if (screenCallbacks != null) {
                screenCallbacks.onStarted(fragment);
            }
        }
    }

    /**
     * Works out which popup style the top screen needs and swaps the toolbar views when that
     * differs from themeStyle. It then configures the toolbar for the top screen and passes it to
     * actionModeHelper along with the context action toolbar.
     */
    public final void refreshToolbar() {
        Object top = ListUtils.lastOrNull(fragmentStack);
        boolean isConfig = top instanceof ToolbarConfig;
        Toolbar toolbar = null;
        ToolbarConfig toolbarConfig;
        if (isConfig) {
            toolbarConfig = (ToolbarConfig) top;
        } else {
            toolbarConfig = null;
        }
        Toolbar currentToolbar = getToolbar();
        com.google.android.gms.internal.measurement.f4_2 actionModeHelper = this.actionModeHelper;
        // No view means no toolbar, and the method returns below without changes.
        if (currentToolbar == null) {
            currentToolbar = null;
        } else {
            int nightMode = requireContext().getResources().getConfiguration().uiMode & 0x30;
            int style = R.style.NavigationToolbarDarkPopup;
            // Dark is chosen when the top screen is a ToolbarConfig whose shouldShowBack is true,
            // or in night mode; e.g. a plain BaseFragment on top in day mode gives the light
            // style.
            if ((toolbarConfig == null || !toolbarConfig.shouldShowBack()) && nightMode != 32) {
                style = R.style.NavigationToolbarLightPopup;
            }
            if (style != themeStyle) {
                // An active action mode is finished and the current toolbar is kept; themeStyle is
                // left unchanged, so the swap happens on a later refresh once no action mode is
                // held.
                ContextualActionMode actionMode = (ContextualActionMode) actionModeHelper.Y;
                if (actionMode != null) {
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                    currentToolbar = getToolbar();
                } else {
                    MealPlanAddEntriesBinding binding = this.binding;
                    FrameLayout container = (FrameLayout) binding.toolbarContainer;
                    // Both toolbars are inflated fresh: the navigation toolbar under the new style
                    // and the context action toolbar with the plain inflater.
                    container.removeAllViews();
                    ContextThemeWrapper themedContext = new ContextThemeWrapper(requireContext(), style);
                    getLayoutInflater().cloneInContext(themedContext).inflate(R.layout.view_navigation_toolbar, container, true);
                    getLayoutInflater().inflate(R.layout.view_context_action_mode_toolbar, container, true);
                    themeStyle = style;
                    ViewGroup group = (ViewGroup) container.findViewById(R.id.context_action_toolbar_container);
                    if (group != null) {
                        // The new container asks again for window insets so that it receives them.
                        ViewCompat.requestApplyInsets(group);
                    }
                    currentToolbar = (Toolbar) container.findViewById(R.id.toolbar);
                }
            }
        }
        if (currentToolbar == null) {
            return;
        }
        configureToolbar(currentToolbar, toolbarConfig);
        View view = getView();
        // toolbar is still null here, so without a view null is passed as the context action
        // toolbar.
        actionModeHelper.c(currentToolbar, view != null ? (Toolbar) view.findViewById(R.id.context_action_toolbar) : toolbar, toolbarConfig, true);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Both values are needed by y0 (onCreate) to find the children again by tag.
        bundle.putString("navigation_fragment_identifier", navigationId);
        bundle.putInt("navigation_fragment_children_count", fragmentStack.size());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Builds binding only when the app bar, its toolbar container and the content container
        // are all found; 19 and false are passed as is.
        int missingId = R.id.app_bar_layout;
        ALAppBarLayout appBarLayout = (ALAppBarLayout) ViewBinder.findChildViewById(view, R.id.app_bar_layout);
        if (appBarLayout != null) {
            missingId = R.id.app_bar_toolbar_container;
            FrameLayout toolbarContainer = (FrameLayout) ViewBinder.findChildViewById(view, R.id.app_bar_toolbar_container);
            if (toolbarContainer != null) {
                missingId = R.id.navigation_content;
                if ((FragmentContainerView) ViewBinder.findChildViewById(view, R.id.navigation_content) != null) {
                    LinearLayout root = (LinearLayout) view;
                    this.binding = new MealPlanAddEntriesBinding(appBarLayout, toolbarContainer, 19, false);
                    // getView already returns this view here, so refreshToolbar can set up the
                    // toolbar for the first screen shown.
                    refreshToolbar();
                    return;
                }
            }
        }
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Raises the bottom padding of each child TextView whose text equals the subtitle to at least
     * the dimension and never lowers it; e.g. padding 2 with dimension 6 becomes 6, while padding
     * 10 stays 10. An empty or null subtitle changes nothing.
     */
    public final void updateSubtitlePadding(Toolbar toolbar) {
        CharSequence subtitle = toolbar.getSubtitle();
        if (subtitle != null && subtitle.length() != 0) {
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.navigation_toolbar_subtitle_bottom_padding);
            int childCount = toolbar.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = toolbar.getChildAt(i);
                if (childAt instanceof TextView) {
                    TextView textView = (TextView) childAt;
                    if (Preconditions.areEqual(textView.getText(), subtitle)) {
                        int max = Math.max(textView.getPaddingBottom(), dimensionPixelSize);
                        if (textView.getPaddingBottom() != max) {
                            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), max);
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the toolbar for the top screen: it clears the menu and removes the SearchBar and any
     * left or center view. It then sets back navigation, title, elevation and subtitle padding.
     */
    public final void configureToolbar(Toolbar toolbar, ToolbarConfig toolbarConfig) {
        toolbar.getMenu().clear();
        SearchBar centerView = this.centerView;
        if (centerView != null) {
            ViewGroup group = getToolbar();
            if (group != null) {
                group.removeView(centerView);
            }
            // Cleared so the next getCenterView makes a new SearchBar for the next screen.
            this.centerView = null;
        }
        Toolbar toolbar1 = getToolbar();
        if (toolbar1 != null) {
            View leftView = toolbar1.findViewById(R.id.navigation_toolbar_left_view);
            if (leftView != null) {
                toolbar1.removeView(leftView);
            }
        }
        Toolbar toolbar2 = getToolbar();
        if (toolbar2 != null) {
            View centerView2 = toolbar2.findViewById(R.id.navigation_toolbar_center_view);
            if (centerView2 != null) {
                toolbar2.removeView(centerView2);
            }
        }
        ArrayList fragmentStack = this.fragmentStack;
        // A back arrow shows only when there is something to pop; the root alone gets no
        // navigation icon and no click listener.
        if (fragmentStack.size() == 1) {
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationOnClickListener(null);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_navigation_back_arrow);
            toolbar.setNavigationContentDescription(R.string.content_description_back);
            toolbar.setNavigationOnClickListener(new ViewActionListener(this, 6));
        }
        BaseFragment fragment = (BaseFragment) ListUtils.lastOrNull(fragmentStack);
        if (fragment != null) {
            toolbar.setTitle(fragment.title);
            // The subtitle is cleared so that onToolbarSet can set its own, and
            // updateSubtitlePadding runs after that.
            toolbar.setSubtitle(null);
        }
        // A screen still being added gets the toolbar once it is attached.
        if (toolbarConfig != null && ((Fragment) toolbarConfig).isAdded()) {
            toolbarConfig.onToolbarSet(toolbar);
        } else if (toolbarConfig != null) {
            // The posted call reruns the whole refresh on a later pass of the main loop, and posts
            // again while the fragment is still not added.
            toolbar.post(this::refreshToolbar);
        }
        // Elevation is 0 when the top screen is a ToolbarConfig that is not closeable, and 4 dp
        // otherwise, including when the top is not a ToolbarConfig.
        MealPlanAddEntriesBinding binding = this.binding;
        ((ALAppBarLayout) binding.appBarLayout).setAl_elevation(toolbarConfig != null && !toolbarConfig.isCloseable() ? 0.0F : DensityUtils.dpToPx(4));
        updateSubtitlePadding(toolbar);
    }

    public final ViewGroup getContextActionToolbarContainer() {
        View view = getView();
        if (view != null) {
            return (ViewGroup) view.findViewById(R.id.context_action_toolbar_container);
        }
        return null;
    }

    public final ViewGroup getContextToolbarView() {
        return getContextActionToolbarContainer();
    }

    public final androidx.appcompat.app.AppCompatActivity getHostActivity() {
        return (androidx.appcompat.app.AppCompatActivity) getActivity();
    }

    /**
     * Tag of the child at a stack index; e.g. id "k3" with index 2 gives "k3:2". Adding and
     * restoring must produce the same string.
     */
    public final String childTag(int index) {
        return navigationId + ":" + index;
    }

    /**
     * Null until the view exists and after it is destroyed, which is why callers check the result.
     */
    public final Toolbar getToolbar() {
        View view = getView();
        if (view != null) {
            return (Toolbar) view.findViewById(R.id.toolbar);
        }
        return null;
    }

    /**
     * A fresh creation gets a new random id; a restore takes the saved id and refills the stack by
     * looking up each saved tag in order.
     */
    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        if (savedInstanceState == null) {
            navigationId = GroceryHelpers.randomId();
            return;
        }
        navigationId = savedInstanceState.getString("navigation_fragment_identifier");
        FragmentManager fragmentManager = getChildFragmentManager();
        int count = savedInstanceState.getInt("navigation_fragment_children_count");
        for (int i = 0; i < count; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(childTag(i));
            if (fragment != null) {
                fragmentStack.add((BaseFragment) fragment);
            } else {
                // A child that is not found is reported and skipped, so the stack can end up
                // shorter than the saved count; e.g. count 3 with tag ":1" missing leaves only the
                // children tagged 0 and 2.
                ErrorReporter.reportException("missing child fragment", null, null, 6);
            }
        }
    }

    /**
     * Made on first use and cached until configureToolbar drops it.
     */
    public final SearchBar getCenterView() {
        SearchBar centerView = this.centerView;
        if (centerView == null) {
            centerView = new SearchBar(requireContext());
            this.centerView = centerView;
        }
        return centerView;
    }

    public final void setCenterView(View view) {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            View findViewById = toolbar.findViewById(R.id.navigation_toolbar_center_view);
            if (findViewById != null) {
                toolbar.removeView(findViewById);
            }
        }
        // The fixed id lets configureTitle and configureToolbar find and remove this view later.
        view.setId(R.id.navigation_toolbar_center_view);
        // Width is wrap content (-2), height is match parent (-1), and the gravity is centered
        // (17) until a caller changes it.
        ActionBar.LayoutParams params = new Toolbar.LayoutParams(-2, -1);
        params.gravity = 17;
        view.setLayoutParams(params);
        ViewGroup group = getToolbar();
        if (group != null) {
            group.addView(view);
        }
    }
}

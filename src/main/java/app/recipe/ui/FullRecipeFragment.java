/*
 * Shows one recipe, optionally tied to a meal plan event, either as tabbed pages in a ViewPager2
 * or as side-by-side ingredients and steps child fragments, with a strip of active timer boxes and
 * a timer button on top. y0 resolves the recipe and event ids from the initial bundle or saved
 * state, B0 inflates and binds the views, and N0 wires the pager or child fragments and the timer
 * views. Between L0 and M0 the fragment is registered on the event bus, and its handlers redraw
 * the timer strip, the cooking badge and the child fragments. openRecipe swaps the ids in place
 * behind a fading snapshot, and saveFragmentScrollState pushes them into each child fragment while
 * saving and restoring scroll positions per recipe and event pair.
 */
package app.recipe.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.lorribex.anylist.R;

import app.anylist.dispatch.DispatchAdapter;
import app.core.Accounts;
import app.core.ActiveTimer;
import app.core.ActiveTimersChanged;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.DefaultInstance;
import app.core.ListSortOrder;
import app.core.MealPlanEventTable;
import app.core.Recipe;
import app.core.RecipeCookingStateChangedEvent;
import app.core.RecipeStore;
import app.core.TimerCountdownTickEvent;
import app.core.TimerManager;
import databinding.FullRecipeBinding;
import app.events.EventBusHolder;
import app.grocery.ui.GroceryHelpers;
import logging.Logger2;
import app.mealplan.ActionDispatcher;
import app.mealplan.ActionFunction2;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import app.sync2.MobileSettingsSync;
import app.tasks2.ViewPostRunnable;
import text.StringJoiner;
import app.timers.editor.TimerEditorMode;
import app.ui.ActionClickListener2;
import app.ui.ActionDispatcher2;
import app.ui.BaseFragment;
import app.ui.layout.LayoutChangeListener;
import app.ui.NavigationBadgeView;
import app.ui.NavigationFragment;
import app.ui.ToolbarConfig;
import app.util.BundleUtil;
import helpers.FragmentUtils;
import app.util.TimerBoxBinder;
import app.timers.editor.TimerEditorFragment;
import helpers.ViewBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import pcov.proto.Model;

/**
 * The recipe shown is not fixed for the fragment's life: openRecipe replaces recipeID and eventID
 * in place, and the child fragments are updated rather than recreated.
 */
public final class FullRecipeFragment extends BaseFragment implements ToolbarConfig {
    /**
     * Pager views: first is the tab layout, second the ViewPager2 (null in the two-pane layout),
     * third the snapshot image and fourth the snapshot card; set in B0 and cleared in D0.
     */
    public FullRecipeBinding fullRecipeBinding;
    /**
     * Timer views: first is the count badge, second the countdown container, third the countdown
     * host and fourth the timer button; null before B0 and after D0, and updateTimerViews and
     * onTimerCountdownTick both check for that.
     */
    public FullRecipeBinding timerBinding;
    /**
     * Required; getRecipeID fails on null, so every path that reads it relies on y0 having set it.
     */
    public String recipeID;
    /**
     * Optional; null means no meal plan event, and every existence check then treats the event as
     * present.
     */
    public String eventID;
    /**
     * Holds a bundle that arrived in restoreFromArguments while t0() was false; J0 replays it by
     * posting to the root view, and K0 saves it so it survives recreation.
     */
    public Bundle pendingIntentArgs;
    /**
     * Step number from the initial bundle, kept only when it is positive and cleared in J0 once
     * its scroll is posted.
     */
    public Integer pendingStepNumber;
    /**
     * Timer id from the initial bundle, kept only when it is positive and cleared in J0 once its
     * runnable is posted.
     */
    public Integer pendingTimerId;
    /**
     * Recomputed in B0 from whether the inflated layout has a pager; decides between the tabbed
     * path and the two-pane path throughout the class.
     */
    public boolean usesViewPager = true;
    public Recipe recipe;
    /**
     * Built in N0; saveFragmentScrollState writes the current ids into it, so it must not run
     * before N0.
     */
    public MealPlanPagerAdapter mFullRecipeAdapter;
    /**
     * Lives in the window's decor view rather than this fragment's views, so D0 has to remove it
     * by hand.
     */
    public NavigationBadgeView recentRecipesBadge;
    public FloatingActionButton timerFab;
    public TextView timerCountBadge;
    public FrameLayout timerCountdownHost;
    public LinearLayout timerCountdownContainer;
    /**
     * Timers currently rendered in the strip, in the same order as the container's children;
     * onTimerCountdownTick reads it by child index.
     */
    public List displayedTimers = ne.r_2.C;
    public boolean tabsSelected;
    /**
     * Created by the registration in the constructor, so it exists before the fragment is
     * attached.
     */
    public final q2.t_2 browseLauncher;

    public FullRecipeFragment() {
        f.a_2 contract = new f.a_2(2);
        // Registration happens in the constructor with RecipeSearchResultHandler as the result
        // callback.
        this.browseLauncher = (q2.t_2) this.Q0(new RecipeSearchResultHandler(this), contract);
    }

    /**
     * Shows the remaining time and colors it by urgency: 10,000 ms or less uses the urgent color,
     * up to 60,000 ms the warning color, and anything longer the default tint. For example, 9,000
     * ms is urgent, exactly 60,000 ms is warning and 90,000 ms is default.
     */
    public final void updateTimerView(TextView timeLabel, ActiveTimer timer) {
        long remaining = timer.getRemainingMillis();
        timeLabel.setText(ErrorReporter.formatTime(remaining));
        Context ctx = this.U0();
        timeLabel.setTextColor(remaining <= 10000L ? ctx.getColor(R.color.timerUrgentColor) : (remaining <= 60000L ? ctx.getColor(R.color.timerWarningColor) : ctx.getColor(R.color.defaultTintColor)));
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        Context ctx = this.U0();
        Drawable headerShortcutsIcon = ctx.getDrawable(R.drawable.ic_view_full_recipe_button);
        if (headerShortcutsIcon != null) {
            // A color int of -1 is opaque white, so the icon is tinted white before it is
            // installed.
            headerShortcutsIcon.setTint(-1);
            toolbar.setNavigationIcon(headerShortcutsIcon);
        }
        toolbar.setNavigationContentDescription(R.string.content_description_recent_recipes);
        toolbar.setNavigationOnClickListener(new RecipeShortcutClickListener(this, 0));
        // The ViewPostRunnable is queued on the toolbar, so it runs only after the current layout
        // pass.
        toolbar.post(new ViewPostRunnable(18, this, toolbar));
        toolbar.inflateMenu(R.menu.full_recipe_menu);
        toolbar.setOnMenuItemClickListener(new RecipeSearchResultHandler(this));
        // In pager mode the title is just the recipe name; in two-pane mode the title also gets a
        // source line and, when there is a URL, an action.
        if (this.usesViewPager) {
            NavigationFragment navFragment = FragmentUtils.findNavigationFragment(this);
            if (navFragment == null) {
                return;
            }
            Recipe recipe1 = this.recipe;
            recipe1.getClass();
            String it = recipe1.getName();
            NavigationFragment.configureTitle(navFragment, it, null, null, 24);
            return;
        }
        Recipe recipe2 = this.recipe;
        recipe2.getClass();
        // Uses the source name when present and falls back to the source domain when the name is
        // null.
        String recipeSource = recipe2.getSourceName();
        if (recipeSource == null) {
            Recipe recipe3 = this.recipe;
            recipe3.getClass();
            recipeSource = recipe3.getSourceDomain();
        }
        Recipe recipe4 = this.recipe;
        recipe4.getClass();
        String recipeURL = recipe4.getSourceUrl();
        // The action is built only when a source URL exists and the source text is non-empty.
        String str = (!this.usesViewPager && recipeURL != null && recipeSource.length() > 0) ? recipeURL : null;
        ActionDispatcher2 actionDispatcher2 = null;
        if (str != null) {
            actionDispatcher2 = new ActionDispatcher2(13, str, this);
        }
        String titleSuffix = null;
        // An empty source leaves the suffix null, so the title shows the name alone.
        if (recipeSource.length() > 0) {
            me.i appLabel = ResourceStrings.appLabel;
            titleSuffix = ResourceStrings.getFormattedString(new Object[]{recipeSource}, R.string.recipe_source_display_name_template);
        }
        NavigationFragment navFragment2 = FragmentUtils.findNavigationFragment(this);
        if (navFragment2 == null) {
            return;
        }
        Recipe recipe5 = this.recipe;
        recipe5.getClass();
        String it2 = recipe5.getName();
        NavigationFragment.configureTitle(navFragment2, it2, titleSuffix, actionDispatcher2, 24);
    }

    @Override
    public final View B0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // Inflation uses the inflater returned by cloneInflater, not the one passed in.
        LayoutInflater cloneInflater = this.cloneInflater(inflater);
        View view = cloneInflater.inflate(R.layout.fragment_full_recipe, container, false);

        View viewActiveTimers = ViewBinder.findView(view, R.id.active_timers_binding);
        if (viewActiveTimers != null) {
            TextView textViewTimerCountBadge = (TextView) ViewBinder.findView(viewActiveTimers, R.id.timer_count_badge);
            if (textViewTimerCountBadge == null) {
                com.google.protobuf.a_2.k("Missing required view with ID: ".concat(viewActiveTimers.getResources().getResourceName(R.id.timer_count_badge)));
                return null;
            }

            LinearLayout linearLayout = (LinearLayout) ViewBinder.findView(viewActiveTimers, R.id.timer_countdown_container);
            if (linearLayout == null) {
                com.google.protobuf.a_2.k("Missing required view with ID: ".concat(viewActiveTimers.getResources().getResourceName(R.id.timer_countdown_container)));
                return null;
            }

            FrameLayout frameLayout = (FrameLayout) ViewBinder.findView(viewActiveTimers, R.id.timer_countdown_host);
            if (frameLayout == null) {
                com.google.protobuf.a_2.k("Missing required view with ID: ".concat(viewActiveTimers.getResources().getResourceName(R.id.timer_countdown_host)));
                return null;
            }

            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBinder.findView(viewActiveTimers, R.id.timer_fab);
            if (floatingActionButton == null) {
                com.google.protobuf.a_2.k("Missing required view with ID: ".concat(viewActiveTimers.getResources().getResourceName(R.id.timer_fab)));
                return null;
            }

            ConstraintLayout constraintLayout = (ConstraintLayout) viewActiveTimers;
            // The order of the constructor arguments fixes the slots: badge first, container
            // second, host third and button fourth, and N0 reads them back in that order.
            FullRecipeBinding timerViews = new FullRecipeBinding(textViewTimerCountBadge, linearLayout, frameLayout, floatingActionButton);

            // These four may be null, depending on whether the pager or the two-container layout
            // was inflated.
            TabLayout tabLayout = (TabLayout) ViewBinder.findView(view, R.id.full_recipe_tab_layout);
            MaterialCardView tabLayoutContainer = (MaterialCardView) ViewBinder.findView(view, R.id.full_recipe_tab_layout_container);
            ViewPager2 viewPager = (ViewPager2) ViewBinder.findView(view, R.id.full_recipe_view_pager);
            FragmentContainerView ingredientsFragmentContainer = (FragmentContainerView) ViewBinder.findView(view, R.id.ingredients_fragment_container);

            ImageView imageViewSnapshotView = (ImageView) ViewBinder.findView(view, R.id.snapshot_view);
            if (imageViewSnapshotView == null) {
                com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.snapshot_view)));
                return null;
            }

            MaterialCardView materialCardView = (MaterialCardView) ViewBinder.findView(view, R.id.snapshot_view_container);
            if (materialCardView == null) {
                com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.snapshot_view_container)));
                return null;
            }

            FragmentContainerView stepsFragmentContainer = (FragmentContainerView) ViewBinder.findView(view, R.id.steps_fragment_container);
            ConstraintLayout constraintLayoutRoot = (ConstraintLayout) view;

            // The snapshot views are required and always present; only the tab layout and pager
            // can be null here.
            FullRecipeBinding pagerViews = new FullRecipeBinding();
            pagerViews.first = tabLayout;
            pagerViews.second = viewPager;
            pagerViews.third = imageViewSnapshotView;
            pagerViews.fourth = materialCardView;
            fullRecipeBinding = pagerViews;

            timerBinding = timerViews;

            // A null pager means the two-pane layout, and that switches every later method to the
            // child-fragment path.
            usesViewPager = (ViewPager2) fullRecipeBinding.second != null;

            // The keep-screen-on flag is set on the root view, so it lasts only while this view is
            // shown.
            if (Accounts.getKeepScreenOnBehavior() == Model.PBMobileAppSettings.KeepScreenOnBehavior.WhileCooking) {
                constraintLayoutRoot.setKeepScreenOn(true);
            }
            return constraintLayoutRoot;
        }

        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.active_timers_binding)));
        return null;
    }

    /**
     * Redraws the timer button, badge and countdown strip from TimerManager. The strip is rebuilt
     * only when the set of visible timers or their end times changed. Timers that newly appear
     * slide and fade in, and when no timers remain, the existing boxes animate out.
     */
    public final void updateTimerViews() {
        if (timerBinding == null) {
            return;
        }
        List activeTimers = TimerManager.INSTANCE.getActiveTimers();
        int totalCount = activeTimers.size();
        FloatingActionButton floatingActionButton = timerFab;
        // For example, 3 active timers show the alarm icon and a badge reading "3", while 0 timers
        // show the add-alarm icon and hide the badge.
        if (totalCount > 0) {
            floatingActionButton.setImageResource(R.drawable.ic_alarm);
            View badgeView = timerCountBadge;
            badgeView.setVisibility(View.VISIBLE);
            TextView badgeText = timerCountBadge;
            String countText = String.valueOf(totalCount);
            badgeText.setText(countText);
        } else {
            floatingActionButton.setImageResource(R.drawable.ic_alarm_add);
            View view = timerCountBadge;
            view.setVisibility(View.GONE);
        }
        // The visible subset is chosen by TimerManager from the full active count; the strip shows
        // that subset, not every timer.
        List boxesToDisplay = TimerManager.INSTANCE.selectVisibleTimers(activeTimers.size());
        Context context = U0();
        FrameLayout frameLayout = timerCountdownHost;

        List timerBoxes = TimerBoxBinder.bindTimerBoxes(context, boxesToDisplay, frameLayout, true);
        List timersByIdInDisplayOrder = displayedTimers;

        // A change in count forces a rebuild. Otherwise timers are matched by identifier and
        // compared by endTimeMillis. For example, displayed [A ending 100, B ending 200] against
        // new [B ending 200, A ending 100] matches on every id and end time, so nothing is redrawn
        // even though the order differs.
        boolean needsFullRerender = timersByIdInDisplayOrder.size() != timerBoxes.size();
        if (!needsFullRerender) {
            int capacity = ne.w_2.c(ne.k_2.h(timerBoxes, 10));
            // The map is keyed by timer identifier and holds at least 16 buckets.
            Map timersById = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (Object element : timerBoxes) {
                timersById.put(((ActiveTimer) element).identifier, element);
            }
            for (Object element : timersByIdInDisplayOrder) {
                ActiveTimer current = (ActiveTimer) element;
                ActiveTimer currentById = (ActiveTimer) timersById.get(current.identifier);
                if (currentById == null || current.endTimeMillis != currentById.endTimeMillis) {
                    needsFullRerender = true;
                    break;
                }
            }
            // Same timers with unchanged revisions are already on screen.
            if (!needsFullRerender) {
                return;
            }
        }
        // The previous list is captured before displayedTimers is replaced, so new timers can be
        // told apart from ones already shown.
        Iterable previousTimers = ne.i.O(displayedTimers);
        boolean haveNewTimers = !timerBoxes.isEmpty();
        FullRecipeBinding binding = timerBinding;
        // Empty branch: no timers to show. The displayed list is cleared first, so the tick
        // handler stops updating the boxes that are animating out.
        if (!haveNewTimers || binding == null) {
            if (binding != null) {
                displayedTimers = ne.r_2.C;
                int visibility = timerCountdownContainer.getVisibility();
                if (visibility == View.VISIBLE) {
                    int cnt = timerCountdownContainer.getChildCount();
                    // A visible container with no children has nothing to animate, so it is hidden
                    // and emptied at once.
                    if (cnt == 0) {
                        timerCountdownContainer.setVisibility(View.GONE);
                        timerCountdownContainer.removeAllViews();
                    } else {
                        // Each child slides by timer_box_slide_offset and fades to 0 over 300 ms,
                        // starting 50 ms after the previous one. With 3 children the starts are at
                        // 0, 50 and 100 ms, so the last ends at 400 ms. Every animation reports to
                        // a TimerHideListener that shares one object and knows the child count.
                        af.q_2 completed = new af.q_2();
                        for (int i = 0; i < cnt; i++) {
                            View child = timerCountdownContainer.getChildAt(i);
                            ObjectAnimator slideAnim = ObjectAnimator.ofFloat(child, "translationX", new float[]{this.k0().getDimension(R.dimen.timer_box_slide_offset)});
                            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(child, "alpha", new float[]{0F});
                            AnimatorSet set = new AnimatorSet();
                            set.playTogether(slideAnim, fadeAnim);
                            set.setDuration(300L);
                            set.setStartDelay(i * 50L);
                            set.addListener(new TimerHideListener(completed, cnt, this));
                            set.start();
                        }
                    }
                } else {
                    // A hidden container only needs its stale children dropped.
                    timerCountdownContainer.removeAllViews();
                }
            }
        } else {
            List timerList = timerBoxes;
            if (!timerList.isEmpty()) {
                // The spacing becomes the start margin of every box except the first.
                int mainStart = this.k0().getDimensionPixelSize(R.dimen.timer_countdown_box_spacing);
                // New timers are those whose ids were not displayed before. For example, previous
                // [A, B] and current [B, C] give newTimersIds {C}.
                ArrayList existingIds = new ArrayList(ne.k_2.h(previousTimers, 10));
                for (Object item : previousTimers) {
                    existingIds.add(((ActiveTimer) item).identifier);
                }
                Set existingIdsSet = ne.i.T(existingIds);
                ArrayList newTimers = new ArrayList();
                for (Object item : timerList) {
                    String timerId = ((ActiveTimer) item).identifier;
                    if (!existingIdsSet.contains(timerId)) {
                        newTimers.add(item);
                    }
                }
                ArrayList newIds = new ArrayList(ne.k_2.h(newTimers, 10));
                for (Object item : newTimers) {
                    newIds.add(((ActiveTimer) item).identifier);
                }
                Set newTimersIds = ne.i.T(newIds);
                // Every box is rebuilt from scratch, but only the new ones animate; the rest are
                // placed at rest straight away.
                timerCountdownContainer.removeAllViews();
                int index = 0;
                for (Object timerObject : timerList) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        ne.j_2.g();
                        throw null;
                    }
                    ActiveTimer timer = (ActiveTimer) timerObject;
                    LayoutInflater inflater = LayoutInflater.from(U0());
                    View view = inflater.inflate(R.layout.timer_countdown_box, timerCountdownContainer, false);
                    TextView textView = (TextView) view.findViewById(R.id.timer_countdown_name);
                    TextView timeLabel = (TextView) view.findViewById(R.id.timer_countdown_time);
                    String label = timer.displayName;
                    // When jf.l_2.y rejects the display name, or the name is null, the box shows
                    // the fixed label "Timer".
                    if (jf.l_2.y(label)) {
                        label = null;
                    }
                    if (label == null) {
                        label = "Timer";
                    }
                    textView.setText(label);
                    timeLabel.getClass();
                    // The time text and color are set at once, so a box never shows blank until
                    // the next tick.
                    this.updateTimerView(timeLabel, timer);
                    view.setOnClickListener(new ActionClickListener2(10, this, timer));
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    lp.getClass();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) lp;
                    // The first box gets no start margin, so the strip lines up with the
                    // container's edge.
                    layoutParams.setMarginStart(index == 0 ? 0 : mainStart);
                    view.setLayoutParams(layoutParams);
                    // New boxes start shifted by the timer button's end margin and fully
                    // transparent; the loop below animates them to rest.
                    if (newTimersIds.contains(timer.identifier)) {
                        view.setTranslationX(this.k0().getDimensionPixelSize(R.dimen.timer_ui_end_margin_for_fab));
                        view.setAlpha(0F);
                    } else {
                        view.setTranslationX(0F);
                        view.setAlpha(1F);
                    }
                    timerCountdownContainer.addView(view);
                    index = nextIndex;
                }
                // When the container becomes visible again, its own translation and alpha are
                // reset so it shows at its resting place.
                if (timerCountdownContainer.getVisibility() != View.VISIBLE) {
                    timerCountdownContainer.setVisibility(View.VISIBLE);
                    timerCountdownContainer.setTranslationX(0F);
                    timerCountdownContainer.setAlpha(1F);
                }
                int cnt = timerCountdownContainer.getChildCount();
                int staggerIndex = 0;
                // Children were added in timerBoxes order, so index i of the container matches
                // timerBoxes.get(i).
                for (int i = 0; i < cnt; i++) {
                    View child = timerCountdownContainer.getChildAt(i);
                    ActiveTimer timer = (ActiveTimer) timerBoxes.get(i);
                    // The stagger counts only new boxes. For example, new timers at positions 1
                    // and 3 start after 0 ms and 50 ms.
                    if (newTimersIds.contains(timer.identifier)) {
                        ObjectAnimator slideAnim = ObjectAnimator.ofFloat(child, "translationX", new float[]{0F});
                        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(child, "alpha", new float[]{1F});
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(slideAnim, fadeAnim);
                        set.setDuration(300L);
                        set.setStartDelay(staggerIndex * 50L);
                        set.start();
                        staggerIndex++;
                    }
                }
            }
        }
        // Records what is now rendered; the tick handler relies on this list matching the children
        // by position.
        this.displayedTimers = timerBoxes;
    }

    /**
     * Despite its name, this method applies the current recipe and event ids everywhere. It
     * refreshes the toolbar, updates the pager adapter, and for each child fragment saves its
     * scroll position under the old "recipe:event" key before switching ids. It then restores the
     * position saved for the new key, or the top of the list when none was saved.
     */
    public final void saveFragmentScrollState() {
        // One boxed zero serves as both the position and the offset when no position is saved.
        Integer zero = 0;
        NavigationFragment it = FragmentUtils.findNavigationFragment(this);
        if (it != null) {
            it.refreshToolbar();
        }
        MealPlanPagerAdapter adapter = mFullRecipeAdapter;
        adapter.recipeId = this.getRecipeID();
        MealPlanPagerAdapter adapter2 = mFullRecipeAdapter;
        adapter2.eventId = this.eventID;
        // Walks the child fragments returned by e0().c.N(), which covers pager pages and two-pane
        // children alike.
        for (androidx.fragment.app.Fragment fragment : this.e0().c.N()) {
            if (fragment instanceof RecipeDetailFragment2) {
                RecipeDetailFragment2 ingredientsFragment = (RecipeDetailFragment2) fragment;
                // Ingredients show event details only in pager mode.
                ingredientsFragment.showsEvent = usesViewPager;
                String newRecipeID = this.getRecipeID();
                String newEventID = this.eventID;
                LinkedHashMap scrollPositions = ingredientsFragment.checkedIngredients;
                RecyclerView.LayoutManager layoutManager = ingredientsFragment.getRecyclerView().getLayoutManager();
                layoutManager.getClass();
                int firstVisible = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                View firstView = ingredientsFragment.getRecyclerView().getChildAt(0);
                // The offset is the first visible row's top measured from the list's top padding,
                // so restoring it puts the row back at the same pixel. An empty list gives offset
                // 0.
                int topOffset = firstView == null ? 0 : firstView.getTop() - ingredientsFragment.getRecyclerView().getPaddingTop();
                // For example, leaving recipe r1 with event e1 while row 5 sits 12 px below the
                // padding stores (5, 12) under the key built from r1, ":" and e1.
                scrollPositions.put(StringJoiner.concat(ingredientsFragment.getRecipeId(), ":", ingredientsFragment.eventId), new me.e_2(firstVisible, topOffset));
                ingredientsFragment.recipeId = newRecipeID;
                ingredientsFragment.eventId = newEventID;
                // The adapter is refreshed and the scroll restored only when loadRecipeIfNeeded
                // reports true; otherwise just the ids change.
                if (ingredientsFragment.loadRecipeIfNeeded()) {
                    ingredientsFragment.updateAdapter(false);
                    // Going back to r1 with e1 later restores (5, 12); a pair seen for the first
                    // time falls back to (0, 0).
                    me.e_2 savedPosition = (me.e_2) scrollPositions.get(ingredientsFragment.getRecipeId() + ":" + ingredientsFragment.eventId);
                    if (savedPosition == null) {
                        savedPosition = new me.e_2(zero, zero);
                    }
                    int position = ((Number) savedPosition.C).intValue();
                    int offset = ((Number) savedPosition.X).intValue();
                    RecyclerView.LayoutManager layoutManager2 = ingredientsFragment.getRecyclerView().getLayoutManager();
                    layoutManager2.getClass();
                    ((LinearLayoutManager) layoutManager2).scrollToPositionWithOffset(position, offset);
                }
                continue;
            }
            if (fragment instanceof RecipeDetailFragment5) {
                RecipeDetailFragment5 stepsFragment = (RecipeDetailFragment5) fragment;
                // Steps are enabled only in pager mode; in two-pane mode the fragment keeps
                // enabled false, as set in N0.
                stepsFragment.enabled = usesViewPager;
                String newId = this.getRecipeID();
                String newEventID = this.eventID;
                LinkedHashMap rowCache = stepsFragment.rowCache;
                RecyclerView.LayoutManager layoutManager3 = stepsFragment.getRecyclerView().getLayoutManager();
                layoutManager3.getClass();
                int currentId = ((LinearLayoutManager) layoutManager3).findFirstVisibleItemPosition();
                View topChild = stepsFragment.getRecyclerView().getChildAt(0);
                int adjustedTop = topChild == null ? 0 : topChild.getTop() - stepsFragment.getRecyclerView().getPaddingTop();
                String recipeId2 = stepsFragment.recipeID;
                recipeId2.getClass();
                // Step positions use their own rowCache map, keyed the same way as the ingredients
                // positions.
                rowCache.put(StringJoiner.concat(recipeId2, ":", stepsFragment.eventID), new me.e_2(currentId, adjustedTop));
                stepsFragment.recipeID = newId;
                stepsFragment.eventID = newEventID;
                // The rows are rebuilt and the position restored only when isEnabledForSteps
                // returns true.
                if (stepsFragment.isEnabledForSteps()) {
                    stepsFragment.refreshRows(false);
                    String recipeId3 = stepsFragment.recipeID;
                    recipeId3.getClass();
                    me.e_2 savedRow = (me.e_2) rowCache.get(recipeId3 + ":" + stepsFragment.eventID);
                    if (savedRow == null) {
                        savedRow = new me.e_2(zero, zero);
                    }
                    int index = ((Number) savedRow.C).intValue();
                    int offset = ((Number) savedRow.X).intValue();
                    RecyclerView.LayoutManager layoutManager4 = stepsFragment.getRecyclerView().getLayoutManager();
                    layoutManager4.getClass();
                    ((LinearLayoutManager) layoutManager4).scrollToPositionWithOffset(index, offset);
                }
                continue;
            }
            // RecipeDetailFragment3 takes the new ids and refreshes, but keeps no scroll position.
            if (fragment instanceof RecipeDetailFragment3) {
                RecipeDetailFragment3 detailFragment = (RecipeDetailFragment3) fragment;
                String recipeID3 = this.getRecipeID();
                String eventId2 = this.eventID;
                detailFragment.recipeID = recipeID3;
                detailFragment.eventID = eventId2;
                if (detailFragment.loadRecipe()) {
                    detailFragment.refreshAdapter(false);
                }
            }
        }
    }

    @Override
    public final void D0() {
        // Tears down view-bound state. The badge is removed from the decor view, where it was
        // attached, or it would stay on screen after this view is gone. Clearing both bindings
        // turns the later timer updates into no-ops.
        N0 = true;
        NavigationBadgeView it = recentRecipesBadge;
        if (it != null) {
            Activity hostActivity = d0();
            Window window;
            View decorView;
            // A missing activity or window leaves no decor view, and then nothing is removed.
            if (hostActivity != null && (window = hostActivity.getWindow()) != null) {
                decorView = window.getDecorView();
            } else {
                decorView = null;
            }

            ViewGroup candidate;
            if (decorView instanceof ViewGroup) {
                candidate = (ViewGroup) decorView;
            } else {
                candidate = null;
            }

            if (candidate != null) {
                candidate.removeView(it);
            }
        }

        recentRecipesBadge = null;
        fullRecipeBinding = null;
        timerBinding = null;
    }

    @Override
    public final void J0() {
        // Each time this runs, the recipe and event are looked up again, because either may have
        // been deleted while the fragment was in the background; if either is missing, the
        // fragment closes.
        super.J0();
        String recipeID = this.getRecipeID();
        Recipe found = (Recipe) RecipeStore.INSTANCE.findById(recipeID);
        boolean recipeIsLoaded;
        if (found == null) {
            recipeIsLoaded = false;
        } else {
            this.recipe = found;
            recipeIsLoaded = true;
        }
        String calendarEventID = this.eventID;
        // A null event id counts as present; only a stated id that no longer resolves fails the
        // check.
        boolean calendarEventExists = calendarEventID == null || (CalendarEvent) MealPlanEventTable.INSTANCE.findById(calendarEventID) != null;
        if (recipeIsLoaded && calendarEventExists) {
            this.saveFragmentScrollState();
            View rootView = this.P0;
            if (rootView != null) {
                Bundle intentArgs = pendingIntentArgs;
                if (intentArgs != null) {
                    // Pending work is posted to the root view so it runs after the current layout,
                    // and each field is cleared so the work runs once.
                    rootView.post(new ViewPostRunnable(17, this, intentArgs));
                    pendingIntentArgs = null;
                }
                Integer stepNumberValue = pendingStepNumber;
                // Step numbers of zero or less are treated as none.
                if (stepNumberValue != null && stepNumberValue.intValue() > 0) {
                    rootView.post(new RecipeEditorRunnable(this, stepNumberValue, 0));
                    pendingStepNumber = null;
                }
                Integer stepTimerId = pendingTimerId;
                if (stepTimerId != null) {
                    rootView.post(new RecipeEditorRunnable(this, stepTimerId, 1));
                    pendingTimerId = null;
                }
            }
            return;
        }
        FragmentUtils.closeFragment(this);
    }

    @Override
    public final void K0(Bundle outState) {
        // Writes the same keys that y0 reads back on recreation; the event id and pending bundle
        // are written only when non-null.
        super.K0(outState);

        String recipeID = this.getRecipeID();
        outState.putString("com.lorribex.anylist.recipe_id", recipeID);

        String eventID = this.eventID;
        if (eventID != null) {
            outState.putString("com.lorribex.anylist.event_id", eventID);
        }

        Bundle args = this.pendingIntentArgs;
        if (args != null) {
            outState.putParcelable("com.lorribex.anylist.pending_intent_args", args);
        }
    }

    @Override
    public final void L0() {
        // Registers with the event bus and then redraws the timers at once, since changes made
        // while unregistered were never delivered.
        super.L0();
        EventBusHolder.bus.i(this);
        updateTimerViews();
    }

    @Override
    public final void M0() {
        // Unregisters, so no handler below runs while this view is not in use.
        EventBusHolder.bus.k(this);
        N0 = true;
    }

    @Override
    public final void N0(View view, Bundle savedInstanceState) {
        view.getClass();
        String stringExtra = this.getRecipeID();
        String modelID = this.eventID;
        MealPlanPagerAdapter adapter = new MealPlanPagerAdapter(this);
        adapter.recipeId = stringExtra;
        adapter.eventId = modelID;
        mFullRecipeAdapter = adapter;
        if (usesViewPager) {
            ViewPager2 viewPager = (ViewPager2) fullRecipeBinding.second;
            viewPager.getClass();
            RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
            if (recyclerView != null) {
                // With the pager's inner RecyclerView item animator removed, page updates happen
                // without item change animations.
                recyclerView.setItemAnimator(null);
            }
            // An offscreen page limit of 3 keeps more page fragments attached, so they stay among
            // the child fragments that saveFragmentScrollState updates.
            viewPager.setOffscreenPageLimit(3);
            MealPlanPagerAdapter adapter2 = mFullRecipeAdapter;
            viewPager.setAdapter(adapter2);
            CookingTabPageListener pageListener = new CookingTabPageListener(this);
            viewPager.registerOnPageChangeCallback(pageListener);

            TabLayout tabs = (TabLayout) fullRecipeBinding.first;
            tabs.getClass();
            RecipeTabTitles callback = new RecipeTabTitles(this, tabs);
            // Links the tab layout to the pager, with RecipeTabTitles as the callback.
            new bg.i(tabs, viewPager, callback).a();

            selectInitialTab();
        } else {
            q2.s0_2 childFragmentManager = this.e0();
            childFragmentManager.getClass();
            // Fragments are looked up by tag first, because the child fragment manager restores
            // them after recreation; adding again would duplicate them.
            q2.a0_2 findFragmentByTag = childFragmentManager.E("ingredients_fragment");
            RecipeDetailFragment2 ingredientsFragment = findFragmentByTag instanceof RecipeDetailFragment2 ? (RecipeDetailFragment2) findFragmentByTag : null;
            if (ingredientsFragment == null) {
                String modelID2 = this.getRecipeID();
                String eventID = this.eventID;
                // The child fragment's bundle carries the same recipe and event keys this fragment
                // reads in y0.
                Bundle bundle = GroceryHelpers.bundleOf("com.lorribex.anylist.recipe_id", modelID2);
                if (eventID != null) {
                    bundle.putString("com.lorribex.anylist.event_id", eventID);
                }

                ingredientsFragment = new RecipeDetailFragment2();
                ingredientsFragment.Y0(bundle);
                // In two-pane mode the ingredients list does not show the event.
                ingredientsFragment.showsEvent = false;
                q2.a_2 transaction = new q2.a_2(childFragmentManager);
                transaction.j(R.id.ingredients_fragment_container, ingredientsFragment, "ingredients_fragment", 1);
                transaction.h();
            }

            q2.a0_2 findFragmentByTag2 = childFragmentManager.E("steps_fragment");
            RecipeDetailFragment5 stepsFragment = findFragmentByTag2 instanceof RecipeDetailFragment5 ? (RecipeDetailFragment5) findFragmentByTag2 : null;
            if (stepsFragment == null) {
                String modelID2 = this.getRecipeID();
                String eventID = this.eventID;
                Bundle bundle = GroceryHelpers.bundleOf("com.lorribex.anylist.recipe_id", modelID2);
                if (eventID != null) {
                    bundle.putString("com.lorribex.anylist.event_id", eventID);
                }
                RecipeDetailFragment5 fragment = new RecipeDetailFragment5();
                fragment.Y0(bundle);
                fragment.enabled = false;
                q2.a_2 transaction = new q2.a_2(childFragmentManager);
                transaction.j(R.id.steps_fragment_container, fragment, "steps_fragment", 1);
                transaction.h();
            }
        }

        FullRecipeBinding timerViews = this.timerBinding;
        if (timerViews != null) {
            // The slots are read back in the order B0 filled them: fourth is the button, first the
            // badge, third the host and second the container.
            timerFab = (FloatingActionButton) timerViews.fourth;
            timerCountBadge = (TextView) timerViews.first;
            timerCountdownHost = (FrameLayout) timerViews.third;
            timerCountdownContainer = (LinearLayout) timerViews.second;

            View fabView = timerFab;
            ViewParent parent = fabView.getParent();
            View fabParent = parent instanceof View ? (View) parent : null;
            if (fabParent != null) {
                fabParent.post(new ViewPostRunnable(19, this, fabParent));
            }
            // The add-alarm icon is set here for the empty case, before the first updateTimerViews
            // call.
            if (TimerManager.INSTANCE.getActiveTimers().isEmpty()) {
                timerFab.setImageResource(R.drawable.ic_alarm_add);
            }
            timerFab.setOnClickListener(new RecipeShortcutClickListener(this, 1));

            int margin = this.k0().getDimensionPixelSize(R.dimen.timer_fab_margin);
            // TimerFabMarginUpdater is given the timer_fab_margin size in pixels.
            com.google.android.gms.internal.play_billing.m1_2.h(timerFab, 527, new TimerFabMarginUpdater(this, margin, 1));

            FrameLayout host = timerCountdownHost;
            // If the host is already laid out the strip is drawn now; otherwise drawing waits for
            // a layout change. The unconditional call below then finds the same timers and end
            // times and returns early, unless the count changed.
            if (host.isLaidOut() && !host.isLayoutRequested()) {
                updateTimerViews();
            } else {
                host.addOnLayoutChangeListener(new LayoutChangeListener(this, 3));
            }
            updateTimerViews();
        }
    }

    @dh.j_2(threadMode = ThreadMode.MAIN)
    public final void onActiveTimersChanged(ActiveTimersChanged event) {
        event.getClass();
        updateTimerViews();

        for (androidx.fragment.app.Fragment element : this.e0().c.N()) {
            if (element instanceof RecipeDetailFragment5) {
                RecipeDetailFragment5 fragment = (RecipeDetailFragment5) element;
                if (fragment.q0()) {
                    fragment.adapter.setTimerActive(false);
                }
            }
        }
    }

    @dh.j_2
    public final void onCalendarEventDidChange(DefaultInstance event) {
        event.getClass();
        String it = eventID;
        if (it != null) {
            CalendarEvent calendarEvent = (CalendarEvent) MealPlanEventTable.INSTANCE.findById(it);
        }
        saveFragmentScrollState();
    }

    @dh.j_2
    public final void onDidUpdateRecipeCookingState(RecipeCookingStateChangedEvent event) {
        event.getClass();
        updateCookingBadge();
    }

    @dh.j_2
    public final void onRecipeDidChangeEvent(ListSortOrder event) {
        event.getClass();

        String currentId = getRecipeID();
        Recipe currentRecipe = (Recipe) RecipeStore.INSTANCE.findById(currentId);
        if (currentRecipe == null) {
            this.navigateBack();
            return;
        }
        this.recipe = currentRecipe;
        this.saveFragmentScrollState();
    }

    @dh.j_2(threadMode = ThreadMode.MAIN)
    public final void onTimerCountdownTick(TimerCountdownTickEvent event) {
        event.getClass();
        if (timerBinding != null) {
            LinearLayout container = timerCountdownContainer;
            if (container.getVisibility() == View.VISIBLE) {
                int childCount = container.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    TextView timeLabel = (TextView) timerCountdownContainer.getChildAt(i).findViewById(R.id.timer_countdown_time);
                    // Children and displayedTimers can differ in length. While boxes animate out,
                    // the list is already empty, so their labels are skipped.
                    if (i < displayedTimers.size()) {
                        ActiveTimer timer = (ActiveTimer) displayedTimers.get(i);
                        timeLabel.getClass();
                        updateTimerView(timeLabel, timer);
                    }
                }
            }
        }
    }

    /**
     * Binds the dialog's three callbacks to the methods named showBrowseRecipesUI, openRecipeID
     * and openEventID on this fragment; y0 calls this again for a dialog restored under its tag.
     */
    public final void setRecentRecipesCallbacks(CookingStateDialogFragment dialog) {
        dialog.selectionHelper = new ActionDispatcher(0, this, FullRecipeFragment.class, "showBrowseRecipesUI", "showBrowseRecipesUI()V", 0, 0, 25);
        dialog.onSelectRecipeIDListener = new ActionFunction2(1, this, FullRecipeFragment.class, "openRecipeID", "openRecipeID(Ljava/lang/String;)V", 0, 0, 11);
        dialog.onSelectEventIDListener = new ActionFunction2(1, this, FullRecipeFragment.class, "openEventID", "openEventID(Ljava/lang/String;)V", 0, 0, 12);
    }

    /**
     * getClass on a null id throws NullPointerException, so callers fail fast when y0 never set
     * the recipe id.
     */
    public final String getRecipeID() {
        String id = this.recipeID;
        id.getClass();
        return id;
    }

    /**
     * Opens the recipe named in a new bundle. When t0() is false, the bundle is kept in
     * pendingIntentArgs instead and replayed from J0. A bundle without a recipe id does nothing.
     */
    public final void restoreFromArguments(Bundle arguments) {
        arguments.getClass();

        if (!t0()) {
            pendingIntentArgs = arguments;
            return;
        }

        String recipeId = arguments.getString("com.lorribex.anylist.recipe_id");
        if (recipeId != null) {
            String eventId = arguments.getString("com.lorribex.anylist.event_id");

            // Bundle.getInt returns 0 for a missing key; openRecipe treats 0 as no step.
            int stepNumber = arguments.getInt("com.lorribex.anylist.step_number");

            openRecipe(recipeId, eventId, stepNumber);

            int timerId = arguments.getInt("com.lorribex.anylist.timer_id");
            // A timer id of 0 means none was given.
            if (timerId != 0) {
                View rootView = P0;
                if (rootView != null) {
                    rootView.post(new RecipeTimerTask(this, timerId, 1));
                }
            }
        }
    }

    /**
     * Switches the screen to another recipe and event without replacing the fragment. When the
     * view has a size, the current screen is captured and faded out over the new content in 400
     * ms. The new ids are checked, recorded as last opened and pushed into the children. If the
     * recipe or event is missing, the fragment navigates back.
     */
    public final void openRecipe(String recipeID, String eventID, Integer stepNumber) {
        recipeID.getClass();

        View view = P0;
        // A view that has not been measured yet has zero width or height, and Bitmap.createBitmap
        // rejects zero sizes, so the snapshot is skipped.
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            for (androidx.fragment.app.Fragment element : this.e0().c.N()) {
                if (element instanceof RecipeDetailFragment2) {
                    ((RecipeDetailFragment2) element).getRecyclerView().scrollToPosition(0);
                } else if (element instanceof RecipeDetailFragment5) {
                    ((RecipeDetailFragment5) element).getRecyclerView().scrollToPosition(0);
                } else if (element instanceof RecipeDetailFragment3) {
                    ((RecipeDetailFragment3) element).getRecyclerView().scrollToPosition(0);
                }
            }

            // Snapshot the current screen and fade it out over the newly loaded recipe.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            // The bitmap is drawn from the current view hierarchy, so it shows the old recipe
            // before the ids change.
            bitmap.getClass();
            view.draw(new Canvas(bitmap));

            ImageView imageView = (ImageView) fullRecipeBinding.third;
            imageView.setImageBitmap(bitmap);

            View materialCardView = (MaterialCardView) fullRecipeBinding.fourth;
            materialCardView.setAlpha(1f);
            materialCardView.setVisibility(View.VISIBLE);
            // The card fades from alpha 1 to 0 over 400 ms and is then set to GONE, so it stops
            // covering the content once the fade ends.
            materialCardView.animate().alpha(0f).setDuration(400L).withEndAction(() -> materialCardView.setVisibility(View.GONE));
        }

        // The ids are assigned before validation, so they hold the new values even when
        // navigateBack follows.
        this.recipeID = recipeID;
        this.eventID = eventID;
        String modelID = getRecipeID();
        Recipe found = (Recipe) RecipeStore.INSTANCE.findById(modelID);
        boolean recipeIsLoaded;
        if (found == null) {
            recipeIsLoaded = false;
        } else {
            this.recipe = found;
            recipeIsLoaded = true;
        }

        String modelID2 = this.eventID;
        boolean calendarEventExists = modelID2 == null || (CalendarEvent) MealPlanEventTable.INSTANCE.findById(modelID2) != null;

        if (recipeIsLoaded && calendarEventExists) {
            // The time is recorded in seconds with a fraction; for example, 2,500 ms becomes 2.5.
            MobileSettingsSync.saveRecipeLastOpened(recipeID, eventID, System.currentTimeMillis() / 1000.0);
            this.saveFragmentScrollState();

            if (usesViewPager) {
                this.selectInitialTab();
            }
            // Only a positive step number triggers a scroll, posted to run after the refresh above
            // has been laid out.
            if (stepNumber != null && stepNumber.intValue() > 0) {
                View rootView = P0;
                if (rootView != null) {
                    rootView.post(new RecipeEditorRunnable(this, stepNumber, 2));
                }
            }
            return;
        }
        navigateBack();
    }

    @Override
    public final boolean isCloseable() {
        return false;
    }

    /**
     * Does nothing before B0 or after D0, and for step 0. In pager mode it animates to page 1 and
     * posts the step scroll so it runs after the page change; in two-pane mode it sets the step on
     * the steps fragment directly.
     */
    public final void scrollToStep(int stepNumber) {
        if (this.fullRecipeBinding == null) {
            return;
        }
        if (stepNumber != 0) {
            if (usesViewPager) {
                FullRecipeBinding fullRecipeBinding2 = this.fullRecipeBinding;
                fullRecipeBinding2.getClass();

                ViewPager2 viewPagerView = (ViewPager2) fullRecipeBinding2.second;
                if (viewPagerView != null) {
                    RecipeNavigation navigationToSteps = RecipeTab.navigation;
                    viewPagerView.setCurrentItem(1, true);
                }

                FullRecipeBinding viewPager = fullRecipeBinding;
                viewPager.getClass();

                View pagerView = (ViewPager2) viewPager.second;
                if (pagerView != null) {
                    pagerView.post(new RecipeTimerTask(this, stepNumber, 0));
                }
            } else {
                // The steps fragment is found by the same tag N0 used when adding it.
                q2.a0_2 stepsTag = e0().E("steps_fragment");

                RecipeDetailFragment5 stepsFragment = stepsTag instanceof RecipeDetailFragment5 ? (RecipeDetailFragment5) stepsTag : null;
                if (stepsFragment != null) {
                    stepsFragment.setStepNumber(stepNumber);
                }
            }
        }
    }

    /**
     * Restores the tab last chosen for this recipe and event from Accounts. An unknown tab id
     * falls back to Ingredients, and the page is set without animation.
     */
    public final void selectInitialTab() {
        tabsSelected = true;
        RecipeTab tab;

        try {
            RecipeNavigation navigation = RecipeTab.navigation;
            int accountSelectedTabId = Accounts.defaultTab;
            int tabId = Accounts.getTabSelection(getRecipeID(), this.eventID).getSelectedTabId();
            navigation.getClass();

            // A lookup miss is turned into the same exception the catch below maps to Ingredients.
            tab = (RecipeTab) RecipeTab.byId.get(tabId);
            if (tab == null) {
                throw new IllegalArgumentException("unknown tab identifier value");
            }
        } catch (IllegalArgumentException error) {
            tab = RecipeTab.Ingredients;
        }

        FullRecipeBinding binding = fullRecipeBinding;
        binding.getClass();
        ViewPager2 viewPagerView = (ViewPager2) binding.second;
        if (viewPagerView != null) {
            viewPagerView.setCurrentItem(tab.position, false);
        }
    }

    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        if (savedInstanceState == null) {
            BaseBundle idBundle = this.n0;
            if (idBundle == null) {
                Logger2.error("recipeID must not be null");
                return;
            }
            String stringExtra1 = idBundle.getString("com.lorribex.anylist.recipe_id");
            if (stringExtra1 == null) {
                Logger2.error("recipeID must not be null");
                return;
            }
            recipeID = stringExtra1;
            BaseBundle arguments2 = this.n0;
            eventID = arguments2 != null ? arguments2.getString("com.lorribex.anylist.event_id") : null;
        } else {
            String stringExtra2 = savedInstanceState.getString("com.lorribex.anylist.recipe_id");
            if (stringExtra2 == null) {
                Logger2.error("recipeID must not be null");
                return;
            }
            recipeID = stringExtra2;
            eventID = savedInstanceState.getString("com.lorribex.anylist.event_id");
            pendingIntentArgs = (Bundle) BundleUtil.getParcelable(savedInstanceState, "com.lorribex.anylist.pending_intent_args", Bundle.class);
        }
        // Step and timer requests are taken only on first creation, so recreating the fragment
        // does not replay them.
        if (savedInstanceState == null) {
            BaseBundle stepBundle = this.n0;
            int stepArg = stepBundle != null ? stepBundle.getInt("com.lorribex.anylist.step_number") : 0;
            if (stepArg > 0) {
                pendingStepNumber = stepArg;
            }
            BaseBundle timerBundle = this.n0;
            int timerId = timerBundle != null ? timerBundle.getInt("com.lorribex.anylist.timer_id") : 0;
            if (timerId > 0) {
                pendingTimerId = timerId;
            }
        }
        String recipeID = this.getRecipeID();
        Recipe found = (Recipe) RecipeStore.INSTANCE.findById(recipeID);
        boolean recipeIsLoaded;
        if (found == null) {
            recipeIsLoaded = false;
        } else {
            recipe = found;
            recipeIsLoaded = true;
        }
        String calendarEventID = eventID;
        boolean calendarEventExists = calendarEventID == null || (CalendarEvent) MealPlanEventTable.INSTANCE.findById(calendarEventID) != null;
        // With a valid recipe and event, a recent-recipes dialog restored under its tag gets its
        // callbacks bound to this instance again, and the toolbar is refreshed.
        if (recipeIsLoaded && calendarEventExists) {
            androidx.fragment.app.Fragment recentRecipesFragment = i1().findFragmentByTag("recent_recipes_fragment_tag");
            if (recentRecipesFragment instanceof CookingStateDialogFragment) {
                setRecentRecipesCallbacks((CookingStateDialogFragment) recentRecipesFragment);
            }
            NavigationFragment navFragment = FragmentUtils.findNavigationFragment(this);
            if (navFragment != null) {
                navFragment.refreshToolbar();
            }
            return;
        }
        // A missing recipe or event is reported with the recipe id attached, and the fragment
        // navigates back.
        IllegalStateException error = new IllegalStateException("Failed to create FullRecipeFragment, missing recipe");
        Map details = Collections.singletonMap("recipeID", getRecipeID());
        details.getClass();
        ErrorReporter.reportError(error, null, details, 2);
        navigateBack();
    }

    public final void showTimerDetails(ActiveTimer timer) {
        // Editing is allowed only when the timer's recipe and event both match this screen,
        // compared through af.k_2.a. For example, a timer from recipe r2 tapped while r1 is shown
        // opens view-only.
        boolean canEdit = af.k_2.a(timer.recipeId, getRecipeID()) && af.k_2.a(timer.eventId, eventID);

        TimerEditorMode mode = TimerEditorMode.VIEW;
        TimerEditorFragment.newInstance(mode, timer, canEdit).show(getParentFragmentManager(), "timer_viewer");
    }

    /**
     * Counts the recipes the account marks as being cooked. States with a non-empty event id count
     * only if that event still exists; the rest count only if their recipe still exists.
     */
    public final void updateCookingBadge() {
        List cookingStates = Accounts.getRecipeCookingStates();

        ArrayList recipes = new ArrayList();
        ArrayList events = new ArrayList();
        for (Model.PBRecipeCookingState state : (List<Model.PBRecipeCookingState>) cookingStates) {
            String eventId = state.getEventId();
            if (eventId != null && eventId.length() != 0) {
                BaseTable table = MealPlanEventTable.INSTANCE;
                String key = state.getEventId();
                key.getClass();

                CalendarEvent event = (CalendarEvent) table.findById(key);
                if (event != null) {
                    events.add(event);
                }
                continue;
            }
            BaseTable table = RecipeStore.INSTANCE;
            String key = state.getRecipeId();
            key.getClass();

            Recipe recipe = (Recipe) table.findById(key);
            if (recipe != null) {
                recipes.add(recipe);
            }
        }

        // Entries whose recipe or event is gone are left out of the total.
        int recipesCount = recipes.size();
        int total = events.size() + recipesCount;

        NavigationBadgeView it2 = recentRecipesBadge;
        if (it2 != null) {
            TextView badgeLabel = it2.label;

            // A total of 0 hides the badge, 1 shows "+" at 13 sp, and larger totals show the
            // number at 11 sp; for example, 3 shows "3". Both visible cases shift the label down
            // by half a density-independent pixel.
            if (total != 0) {
                if (total != 1) {
                    it2.setVisibility(View.VISIBLE);
                    badgeLabel.setText(String.valueOf(total));
                    badgeLabel.setTextSize(1, 11.0F);
                    badgeLabel.setTranslationY(it2.getResources().getDisplayMetrics().density * 0.5F);
                    return;
                }
                it2.setVisibility(View.VISIBLE);
                badgeLabel.setText("+");
                badgeLabel.setTextSize(1, 13.0F);
                badgeLabel.setTranslationY(it2.getResources().getDisplayMetrics().density * 0.5F);
                return;
            }
            it2.setVisibility(View.GONE);
        }
    }
}

/*
 * Fragment that lets the user add meal plan entries to one target, which is described by an
 * AddEntriesDescriptor: a meal plan date, the queue, favorites or a template day. onCreate reads
 * the descriptor and finds or adds a headless MealPlanEventsFragment. onCreateView binds the date
 * bar. onViewCreated wires the date bar's buttons, fills in the date button and attaches a child
 * NavigationFragment rooted at MealPlanAddEntriesFragment2. As a SearchResultsSource, it reports
 * the recipe ids already in the target and passes a chosen recipe on to the events fragment. Bus
 * events arrive only between onResume and onPause.
 */
package app.mealplan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lorribex.anylist.R;

import app.tasks2.ViewPostRunnable;
import a2.ToolbarMenuListener;
import checks.Preconditions;
import markdown.DateBarBinding;
import kotlin.collections.EmptyList;
import collections.EmptyStringArray;
import collections.ListUtils;
import org.greenrobot.eventbus.Subscribe;
import app.util.BundleUtil;
import helpers.ViewBinder;
import app.ui.EmptyStateHolder;
import app.recipe.ui.SearchResultsSource;
import databinding.MealPlanAddEntriesBinding;
import app.crypto.GroceryLogger;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import app.core.AddEntriesDescriptor;
import app.core.CalendarEvent;
import app.core.CalendarEventStore;
import app.core.DefaultInstance;
import app.core.ListSortOrder;
import app.core.MealPlanEventTable;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplatesSyncable;
import app.core.Recipe;
import app.core.RecipeStore;
import app.events.EventBusHolder;
import app.search.CalendarUtils;
import app.ui.ActionHandler;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.SwitchingObserver;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Both the descriptor and the events fragment are set in onCreate. Their getters fail rather than
 * return null, so any use before onCreate ends in a precondition failure.
 */
public final class MealPlanAddEntriesFragment3 extends BaseFragment implements SearchResultsSource {

    /**
     * It is never reassigned and is read only by isSearchResultsVisible, so that method always
     * returns true.
     */
    public final boolean navigationEnabled = true;

    /**
     * It comes from saved state or the arguments in onCreate, and onSaveInstanceState writes it
     * back under the same key.
     */
    public AddEntriesDescriptor mAddEntriesDescriptor;

    /**
     * Non-null only between onCreateView and onDestroyView. updateDateButton checks it and returns
     * early, while getBinding and onViewCreated require it.
     */
    public MealPlanAddEntriesBinding binding;

    /**
     * The headless child that onCreate finds or adds under the tag "MealPlanActionsFragment".
     * setSearchText hands it the chosen recipe.
     */
    public MealPlanEventsFragment mMealPlanActionsFragment;

    public MealPlanAddEntriesFragment3() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is not attached to the container, so it is returned for the framework
        // to attach.
        View root = cloneInflater(inflater).inflate(R.layout.fragment_meal_plan_add_entries, container, false);

        // i holds the id being checked, so that the failure path at the end can name a missing
        // navigation container or date bar.
        int i = R.id.add_entries_navigation_container;

        // Only the container's presence is checked and it is not kept, because onViewCreated adds
        // the navigation child into it by id.
        if (((FragmentContainerView) ViewBinder.findChildViewById(root, R.id.add_entries_navigation_container)) != null) {

            i = R.id.date_bar_binding;
            View ll = ViewBinder.findChildViewById(root, R.id.date_bar_binding);

            if (ll != null) {
                // i2 is set before each lookup in the date bar. If a child is missing, the message
                // below names that child, e.g. a missing next day button names
                // meal_plan_add_entries_next_day_button.
                int i2 = R.id.meal_plan_add_entries_date_button;
                Button appCompatButton = (Button) ViewBinder.findChildViewById(ll, R.id.meal_plan_add_entries_date_button);
                if (appCompatButton != null) {
                    i2 = R.id.meal_plan_add_entries_done_button;
                    ImageButton appCompatImageButton = (ImageButton) ViewBinder.findChildViewById(ll, R.id.meal_plan_add_entries_done_button);
                    if (appCompatImageButton != null) {
                        i2 = R.id.meal_plan_add_entries_next_day_button;
                        ImageButton appCompatImageButton2 = (ImageButton) ViewBinder.findChildViewById(ll, R.id.meal_plan_add_entries_next_day_button);
                        if (appCompatImageButton2 != null) {
                            i2 = R.id.meal_plan_add_entries_previous_day_button;
                            ImageButton appCompatImageButton3 = (ImageButton) ViewBinder.findChildViewById(ll, R.id.meal_plan_add_entries_previous_day_button);
                            if (appCompatImageButton3 != null) {
                                i2 = R.id.meal_plan_add_entries_title;
                                TextView textView = (TextView) ViewBinder.findChildViewById(ll, R.id.meal_plan_add_entries_title);
                                if (textView != null) {

                                    // The title TextView is looked up only to require that it
                                    // exists; it is not passed into the binding.
                                    DateBarBinding dateBarBinding = new DateBarBinding((ConstraintLayout) ll, appCompatButton, appCompatImageButton, appCompatImageButton2, appCompatImageButton3, 18);

                                    MealPlanAddEntriesBinding b1 = new MealPlanAddEntriesBinding((LinearLayout) root, dateBarBinding, 18, false);

                                    this.binding = b1;

                                    LinearLayout result = (LinearLayout) root;
                                    return result;
                                }
                            }
                        }
                    }
                }
                // one of the date bar's children is missing
                String str = "Missing required view with ID: ";

                String string = ll.getResources().getResourceName(i2);

                com.google.protobuf.a_2.k(str.concat(string));
                return null;
            }
        }

        // Reached when either the navigation container or the date bar itself is missing, with i
        // naming whichever was checked last.
        String str = "Missing required view with ID: ";

        String string = root.getResources().getResourceName(i);

        com.google.protobuf.a_2.k(str.concat(string));
        return null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding after super makes updateDateButton a no-op until a new view is
        // created, and keeps the old view tree from being held.
        this.binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Bus registration is tied to the resumed state, so the @Subscribe methods receive
        // events only while this fragment is between onResume and onPause.
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so onMealPlanEventsDidChange and onRecipesDidChange
        // run only while the fragment is resumed.
        EventBusHolder.bus.register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // This is the same key that onCreate reads back. It requires the descriptor to
        // be set already, because getDescriptor() fails when it is null.
        state.putParcelable("com.lorribex.anylist.add_entries_descriptor", getDescriptor());
    }

    /**
     * Returns the descriptor set in onCreate. If it is null, Preconditions.fail is called with the
     * field name and a null is thrown, so this never returns null.
     */
    public final AddEntriesDescriptor getDescriptor() {
        AddEntriesDescriptor addEntriesDescriptor = this.mAddEntriesDescriptor;
        if (addEntriesDescriptor != null) {
            return addEntriesDescriptor;
        }
        Preconditions.fail("mAddEntriesDescriptor");
        throw null;
    }

    /** getMealPlanActionsFragment under the names the list actions call. */
    public final MealPlanEventsFragment getEventsFragment() {
        return getMealPlanActionsFragment();
    }

    /**
     * Another name for getMealPlanActionsFragment, with the same failure when the field is unset.
     */
    public final MealPlanEventsFragment getController() {
        return getMealPlanActionsFragment();
    }

    /** getDescriptor under the name the list actions call. */
    public final AddEntriesDescriptor getAddEntriesDescriptor() {
        return getDescriptor();
    }

    /**
     * Same pattern as getDescriptor: the headless events fragment from onCreate, or a precondition
     * failure naming the field.
     */
    public final MealPlanEventsFragment getMealPlanActionsFragment() {
        MealPlanEventsFragment mealPlanEventsFragment = this.mMealPlanActionsFragment;
        if (mealPlanEventsFragment != null) {
            return mealPlanEventsFragment;
        }
        Preconditions.fail("mMealPlanActionsFragment");
        throw null;
    }

    @Override
    public boolean isSearchActive() {
        return true;
    }

    @Override
    public boolean isSearchResultsVisible() {
        return this.navigationEnabled;
    }

    @Override
    public Set<String> getSelectedRecipeIds() {
        // Always the shared empty set, whatever the descriptor is.
        Set<String> d;
        d = EmptyStringArray.INSTANCE;
        return d;
    }

    @Override
    public Set<String> getSelectedIngredientIds() {
        // The source of events depends on the descriptor type: events on the date for a meal plan,
        // the cache's type-one events for the queue, its type-three events for favorites, or the
        // template day's events for a template. If no type matches, the empty list yields an empty
        // set.
        Iterable<CalendarEvent> forDate = EmptyList.INSTANCE;
        if (getDescriptor().isMealPlanType()) {
            Date date2 = getDescriptor().date;
            // A meal plan descriptor must carry a date, just as a template descriptor must carry
            // templateDayId below; otherwise requireNonNull throws.
            Objects.requireNonNull(date2);
            forDate = MealPlanEventTable.getEventsForDate(date2);

        } else if (getDescriptor().isQueueType()) {
            forDate = MealPlanEventTable.cache.getTypeOneEvents();

        } else if (getDescriptor().isFavoriteType()) {
            forDate = MealPlanEventTable.cache.getTypeThreeEvents();

        } else if (getDescriptor().isTemplateType()) {
            String str = getDescriptor().templateDayId;
            Objects.requireNonNull(str);
            forDate = CalendarEventStore.getEventsForDay(str);
        }

        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = forDate.iterator();

        while (it.hasNext()) {
            String id = ((CalendarEvent) it.next()).getRecipeId();

            // An empty recipe id becomes null and is skipped, so events without a recipe add
            // nothing. The LinkedHashSet drops duplicates in first-seen order, e.g. ids A, "", A,
            // B give {A, B}.
            if (id.length() == 0) {
                id = null;
            }

            if (id != null) {
                linkedHashSet.add(id);
            }
        }
        return linkedHashSet;
    }

    @Override
    public void setSearchText(String id) {
        // The text is used as a recipe id. An unknown id returns without effect, while a known
        // recipe is added to the current descriptor's target through the events fragment.
        Recipe recipe = (Recipe) RecipeStore.INSTANCE.findById(id);
        if (recipe == null) {
            return;
        }
        MealPlanEventsFragment mealPlanEventsFragment = this.mMealPlanActionsFragment;
        if (mealPlanEventsFragment == null) {
            Preconditions.fail("mMealPlanActionsFragment");
            throw null;
        }
        AddEntriesDescriptor addEntriesDescriptor = this.mAddEntriesDescriptor;
        if (addEntriesDescriptor != null) {
            mealPlanEventsFragment.addEventFromRecipe(recipe, addEntriesDescriptor);
        } else {
            Preconditions.fail("mAddEntriesDescriptor");
            throw null;
        }
    }

    @Override
    public boolean popBackStack() {
        NavigationFragment navigationFragment;
        FragmentManager supportFragmentManager = getChildFragmentManager();
        Fragment found = supportFragmentManager.findFragmentByTag("AddEntriesRootNavigationFragment");
        if (found instanceof NavigationFragment) {
            navigationFragment = (NavigationFragment) found;
        } else {
            navigationFragment = null;
        }
        if (navigationFragment != null) {
            ArrayList fragmentStack = navigationFragment.fragmentStack;
            if (((BaseFragment) ListUtils.last(fragmentStack)).popBackStack()) {
                return true;
            }
            if (fragmentStack.size() > 1) {
                navigationFragment.popFragment(true);
                return true;
            }
        }
        return super.popBackStack();
    }

    /**
     * Valid only while the view exists, since requireNonNull throws once onDestroyView has cleared
     * the binding.
     */
    public final DateBarBinding getBinding() {
        MealPlanAddEntriesBinding binding = this.binding;

        Objects.requireNonNull(binding);

        return (DateBarBinding) binding.dateBar;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MealPlanAddEntriesBinding rootBinding = this.binding;
        Objects.requireNonNull(rootBinding);
        LinearLayout layout = (LinearLayout) rootBinding.root;
        com.google.android.gms.internal.play_billing.m1_2.h(layout, 527, new ActionHandler(this, 15));
        ((ImageButton) getBinding().tertiary).setOnClickListener(new CalendarNavClickListener(this, 0));
        // This runs before the navigation child is attached, so the date button already shows the
        // descriptor's state on the first frame. That requires onCreate to have set the
        // descriptor.
        updateDateButton();
        // The date button's parent view, when it is a View, gets a ViewPostRunnable posted to it.
        // That work runs later on the UI thread rather than during this call.
        MealPlanAddEntriesBinding dateBarHolder = this.binding;
        Objects.requireNonNull(dateBarHolder);
        ViewParent parent = ((Button) ((DateBarBinding) dateBarHolder.dateBar).secondary).getParent();
        View dateBar;
        if (parent instanceof View) {
            dateBar = (View) parent;
        } else {
            dateBar = null;
        }
        if (dateBar != null) {
            dateBar.post(new ViewPostRunnable(13, this, dateBar));
        }
        ((ImageButton) getBinding().quaternary).setOnClickListener(new CalendarNavClickListener(this, 1));
        ((ImageButton) getBinding().quinary).setOnClickListener(new CalendarNavClickListener(this, 2));
        ((Button) getBinding().secondary).setOnClickListener(new CalendarNavClickListener(this, 3));
        FragmentManager supportFragmentManager = getChildFragmentManager();

        // The navigation child is looked up by tag first, because the child fragment manager
        // restores it after recreation and adding another would put two into the container.
        Fragment found = supportFragmentManager.findFragmentByTag("AddEntriesRootNavigationFragment");

        NavigationFragment navigationFragment;

        navigationFragment = null;

        if (found instanceof NavigationFragment) {
            navigationFragment = (NavigationFragment) found;
        }

        if (navigationFragment == null) {
            MealPlanAddEntriesFragment2 rootFragment = new MealPlanAddEntriesFragment2();
            navigationFragment = new NavigationFragment();

            navigationFragment.setRootFragment(rootFragment);

            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.add_entries_navigation_container, navigationFragment, "AddEntriesRootNavigationFragment");
            // commitNow makes the new child present at once, so its didPop value can be observed
            // just below.
            transaction.commitNow();
        }

        androidx.lifecycle.b0_2 liveData = navigationFragment.didPop;
        // The observer is bound to the view's lifecycle owner rather than the fragment's, so it
        // follows this view and not a later one. If there is no view, the illegal state path
        // reports it.
        LifecycleOwner lifecycleOwner = getView() != null ? getViewLifecycleOwner() : null;

        if (lifecycleOwner != null) {
            AppBarFitsSystemWindowsListener listener = new AppBarFitsSystemWindowsListener(this, navigationFragment, 0);
            liveData.e(lifecycleOwner, new SwitchingObserver(listener, 3));
            return;
        }
        GroceryLogger.throwIllegalState("Can't access the Fragment View's LifecycleOwner for ", this, " when getView() is null i.e., before onCreateView() or after onDestroyView()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddEntriesDescriptor descriptor;
        // Saved state takes priority over the arguments, so after recreation the descriptor saved
        // in onSaveInstanceState is used. Either way a missing descriptor fails requireNonNull
        // here.
        if (savedInstanceState != null) {
            Object restored = BundleUtil.get(savedInstanceState, "com.lorribex.anylist.add_entries_descriptor", AddEntriesDescriptor.class);
            Objects.requireNonNull(restored);
            descriptor = (AddEntriesDescriptor) restored;

        } else {
            Bundle arguments = this.n0;

            if (arguments != null) {
                descriptor = (AddEntriesDescriptor) BundleUtil.get(arguments, "com.lorribex.anylist.add_entries_descriptor", AddEntriesDescriptor.class);
            } else {
                descriptor = null;
            }

            Objects.requireNonNull(descriptor);
        }
        mAddEntriesDescriptor = descriptor;

        FragmentManager supportFragmentManager = getChildFragmentManager();

        MealPlanEventsFragment mealPlanEventsFragment = null;

        // Reused by tag after recreation, so only one headless events fragment exists. commitNow
        // attaches a new one before onCreate returns.
        Fragment found = supportFragmentManager.findFragmentByTag("MealPlanActionsFragment");

        if (found instanceof MealPlanEventsFragment) {
            mealPlanEventsFragment = (MealPlanEventsFragment) found;
        }

        if (mealPlanEventsFragment == null) {
            mealPlanEventsFragment = new MealPlanEventsFragment();
            // headless fragment, added without a container
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(mealPlanEventsFragment, "MealPlanActionsFragment");
            transaction.commitNow();
        }

        mMealPlanActionsFragment = mealPlanEventsFragment;

        // Listens on the parent fragment manager for the select-date result key. Tying the
        // listener to this fragment's lifecycle means it is delivered only while this fragment is
        // started and is removed when it is destroyed.
        getParentFragmentManager().setFragmentResultListener("com.lorribex.anylist.meal_plan_add_entries.select_date_result", this, new ToolbarMenuListener(this, 26));
    }

    @Subscribe
    public final void onMealPlanEventsDidChange(DefaultInstance data) {
        EventBusHolder.bus.post(EmptyStateHolder.INSTANCE);
    }

    @Subscribe
    public final void onRecipesDidChange(ListSortOrder data) {
        EventBusHolder.bus.post(EmptyStateHolder.INSTANCE);
    }

    /**
     * Updates the date button first, then posts Instances.instance and EmptyStateHolder in that
     * order.
     */
    public final void refresh() {
        updateDateButton();
        dh.d_2 bus = EventBusHolder.bus;
        bus.post(Instances.instance);
        bus.post(EmptyStateHolder.INSTANCE);
    }

    /**
     * Does nothing when there is no view. Otherwise it sets the date button's text, enabled state
     * and alpha, and the visibility of the quinary and quaternary buttons, from the descriptor
     * type.
     */
    public final void updateDateButton() {
        if (this.binding != null) {

            AddEntriesDescriptor data = getDescriptor();
            Button dateButton = (Button) getBinding().secondary;

            if (data.isMealPlanType()) {
                DateFormat simpleDateFormat;

                // shorter format for large font scales
                if (getResources().getConfiguration().fontScale > 1.5f) {
                    simpleDateFormat = CalendarUtils.createDateFormat("EEE, M/d/yy");
                } else {
                    simpleDateFormat = CalendarUtils.createDateFormat("EEE, MMM d, yyyy");
                }

                Date date = data.date;
                Objects.requireNonNull(date);
                dateButton.setText(simpleDateFormat.format(date));
                dateButton.setEnabled(true);
                dateButton.setAlpha(1.0f);
                ((ImageButton) getBinding().quinary).setVisibility(View.VISIBLE);
                ((ImageButton) getBinding().quaternary).setVisibility(View.VISIBLE);
                return;

            }
            if (data.isQueueType()) {
                // Queue and favorites have no date to pick. The button is disabled and dimmed to
                // 0.75, and the quinary and quaternary buttons are hidden.
                dateButton.setText(getString(R.string.add_entries_date_button_title_queue));
                dateButton.setEnabled(false);
                dateButton.setAlpha(0.75f);
                ((ImageButton) getBinding().quinary).setVisibility(View.GONE);
                ((ImageButton) getBinding().quaternary).setVisibility(View.GONE);
                return;

            }
            if (data.isFavoriteType()) {
                dateButton.setText(getString(R.string.add_entries_date_button_title_pinned_entries));
                dateButton.setEnabled(false);
                dateButton.setAlpha(0.75f);
                ((ImageButton) getBinding().quinary).setVisibility(View.GONE);
                ((ImageButton) getBinding().quaternary).setVisibility(View.GONE);
                return;

            }
            if (data.isTemplateType()) {
                AddEntriesDescriptor addEntriesDescriptor = this.mAddEntriesDescriptor;

                if (addEntriesDescriptor != null) {
                    String templateId = addEntriesDescriptor.templateId;
                    String selectedId = addEntriesDescriptor.templateDayId;
                    MealPlanTemplate template = null;

                    if (templateId != null) {

                        template = (MealPlanTemplate) MealPlanTemplatesSyncable.INSTANCE.findById(templateId);
                    }

                    // An unknown or absent template id disables the button and shows the
                    // missing-template text.
                    if (template == null) {
                        dateButton.setEnabled(false);
                        dateButton.setAlpha(0.75f);
                        dateButton.setText(getString(R.string.add_entries_date_button_title_missing_template));
                    } else {
                        // The button is enabled only when the template has more than one day,
                        // because picking a day needs at least two.
                        if (template.getDayIds().size() > 1) {
                            dateButton.setEnabled(true);
                            dateButton.setAlpha(1.0f);
                        } else {
                            dateButton.setEnabled(false);
                            dateButton.setAlpha(0.75f);
                        }
                        // The day number is the 1-based position of templateDayId, e.g. index 2
                        // shows day 3. An id not in the template (-1) shows the missing-day text
                        // with the template name instead.
                        int indexOf = template.getDayIds().indexOf(selectedId);
                        if (indexOf == -1) {
                            int i = R.string.add_entries_date_button_title_missing_template_day;

                            Object[] value1 = new Object[1];
                            value1[0] = template.getName();

                            dateButton.setText(getString(i, value1));

                        } else {
                            int i2 = R.string.add_entries_date_button_title_template;
                            Object[] objArr3 = new Object[2];
                            objArr3[0] = template.getName();
                            objArr3[1] = Integer.valueOf(indexOf + 1);

                            dateButton.setText(getString(i2, objArr3));
                        }
                    }
                    // The quinary and quaternary buttons follow the same more-than-one-day rule as
                    // the button's enabled state.
                    if (template == null || template.getDayIds().size() <= 1) {
                        ((ImageButton) getBinding().quinary).setVisibility(View.GONE);
                        ((ImageButton) getBinding().quaternary).setVisibility(View.GONE);
                        return;
                    } else {
                        ((ImageButton) getBinding().quinary).setVisibility(View.VISIBLE);
                        ((ImageButton) getBinding().quaternary).setVisibility(View.VISIBLE);

                        return;
                    }
                }
                Preconditions.fail("mAddEntriesDescriptor");
                throw null;
            }
        }

    }
}

/*
 * Shows the ingredients of the meal-plan events for a set of selected dates, grouped either by
 * recipe or by shopping-list category, and marks which ones are already on the current list.
 * onCreate restores the dates and grouping from saved state or the n0 bundle, and onCreateView
 * binds the views. onViewCreated then attaches the adapter for the current grouping. onResume
 * registers on the event bus and reloads; onPause unregisters, so each change event refreshes the
 * screen only while it is resumed. The fragment-wide state is selectedDates, ingredientGrouping,
 * binding and the rebuilding flag, and reloadIngredients is the single path that turns events into
 * adapter rows.
 */
package app.mealplan;

import app.core.ListItemsType;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;
import com.lorribex.anylist.ui.InsetAwareBottomBarLayout;

import app.recycler.BaseRowAdapter;
import app.search.ErrorReporter;
import databinding.FilterBarBinding;
import collections.CollectionUtils2;
import collections.ListUtils;
import app.compat.BundleHelpers;
import app.core.Accounts;
import app.core.CalendarEvent;
import app.core.DefaultInstance;
import app.core.IngredientFormatter2;
import app.core.IngredientItemFactory;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.ListRepository;
import app.core.ListSortOrder;
import app.core.ListStore;
import app.core.ListThemes;
import app.core.MealPlanEventTable;
import app.core.Recipe;
import app.core.RecipeStore;
import app.core.SharedInstanceHolder;
import app.core.ShoppingListDidChangeEvent;
import app.core.ShoppingListWrapper;
import app.core.StarterListItemRecord;
import org.greenrobot.eventbus.Subscribe;
import app.events.EventBusHolder;
import checks.Preconditions;
import app.list.display.ListDisplayHelpers;
import app.list.rows.ShoppingListLoader;
import logging.Logger2;
import app.search.CalendarUtils;
import app.search.NaturalOrderComparator;
import support.DeliveryStateMapper;
import app.sync2.RecipeOperations2;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.ToolbarConfig;
import app.ui.ViewActionListener;
import app.ui.lists.FieldComparator;
import helpers.DarkModeUtils;
import helpers.FragmentUtils;
import app.util2.HashUtils;
import viewutil.ThemeColors;
import helpers.ViewBinder;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import pcov.proto.Model;

public final class MealPlanAddIngredientsFragment extends BaseFragment implements ToolbarConfig {
  /**
   * Starts as the ne.r_2.C value and becomes an ArrayList of Date in onCreate. The first and last
   * entries are used as the range ends in the toolbar subtitle, so their order matters.
   */
  public Object selectedDates;

  /**
   * Ordinal 0 (ByRecipe) selects recipeAdapter and ordinal 1 (ByCategory) selects categoryAdapter;
   * any other ordinal is reported and nothing is rebuilt. The value is persisted in
   * onSaveInstanceState.
   */
  public GroupingMode ingredientGrouping;

  /**
   * Assigned in onCreateView and cleared in onDestroyView. onViewCreated, setIngredientGrouping
   * and updateDestinationListName dereference it without a null check, so they must run only while
   * the view exists.
   */
  public FilterBarBinding binding;

  /**
   * Its rows are the calendar events themselves; reloadIngredients replaces them on each ByRecipe
   * reload.
   */
  public final MealPlanIngredientAdapter recipeAdapter;

  /**
   * reloadIngredients fills its categoryBuckets and itemIDsInList before calling updateItems.
   */
  public final IngredientsAdapter categoryAdapter;

  /**
   * Set while reloadIngredients re-saves recipes, so any reload requested during that loop returns
   * at once instead of nesting.
   */
  public boolean rebuilding;

  public final q2.t_2 dateLauncher;

  /**
   * selectedDates and the recipe rows both start as the same ne.r_2.C value until onCreate and
   * reloadIngredients replace them; the grouping defaults to ByRecipe.
   */
  public MealPlanAddIngredientsFragment() {
    super();
    ne.r_2 noDates = ne.r_2.C;
    this.selectedDates = noDates;
    MealPlanIngredientAdapter mealPlanIngredientAdapter = new MealPlanIngredientAdapter();
    mealPlanIngredientAdapter.rows = noDates;
    this.recipeAdapter = mealPlanIngredientAdapter;
    this.categoryAdapter = new IngredientsAdapter();
    this.ingredientGrouping = GroupingMode.ByRecipe;
    f.a_2 activityResultContract = new f.a_2(2);
    com.google.protobuf.a_2 defaultCallback = new com.google.protobuf.a_2(9);
    this.dateLauncher = (q2.t_2) Q0(defaultCallback, activityResultContract);
  }

  @Override
  public void onToolbarSet(Toolbar toolbar) {
    updateToolbarSubtitle();
    setupBackToolbar(toolbar);
    toolbar.inflateMenu(R.menu.meal_plan_add_ingredients_actions);
    Menu menu = toolbar.getMenu();
    Bundle bundle = this.n0;
    // The change-dates action is hidden when the bundle exists and its flag is false or absent,
    // because getBoolean returns false for a missing key; with no bundle at all the action stays
    // visible.
    if (bundle != null && !bundle.getBoolean("com.lorribex.anylist.can_change_dates")) {
      menu.findItem(R.id.meal_plan_add_ingredients_change_dates_action).setVisible(false);
    }
    updateSortMenuItems(menu);
    // The same listener class also receives the date-selection fragment result registered in
    // onCreate.
    toolbar.setOnMenuItemClickListener(new AddIngredientsMenuListener(this));
    // updateAddAllAction calls setTitle on its findItem result without a null check, so the menu
    // must already be inflated on the navigation fragment's toolbar.
    updateAddAllAction();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
    int missingViewId;
    LayoutInflater themedInflater = cloneInflater(inflater);
    View view = themedInflater.inflate(R.layout.fragment_meal_plan_add_ingredients, viewGroup, false);
    Button button = (Button) ViewBinder.findView(view, R.id.meal_plan_add_ingredients_change_destination_list_button);
    if (button != null) {
      InsetAwareBottomBarLayout insetAwareBottomBarLayout = (InsetAwareBottomBarLayout) ViewBinder.findView(view, R.id.meal_plan_add_ingredients_destination_list_bar);
      if (insetAwareBottomBarLayout != null) {
        TextView textView = (TextView) ViewBinder.findView(view, R.id.meal_plan_add_ingredients_destination_list_header);
        if (textView != null) {
          ImageView imageView = (ImageView) ViewBinder.findView(view, R.id.meal_plan_add_ingredients_destination_list_image);
          if (imageView != null) {
            TextView listNameView = (TextView) ViewBinder.findView(view, R.id.meal_plan_add_ingredients_destination_list_name);
            if (listNameView != null) {
              ALRecyclerView recyclerView = (ALRecyclerView) ViewBinder.findView(view, R.id.meal_plan_add_ingredients_recycler_view);
              if (recyclerView != null) {
                // The inflated root itself is the ConstraintLayout returned as the fragment's
                // view.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                this.binding = new FilterBarBinding(constraintLayout, button, listNameView, recyclerView, 21);
                return constraintLayout;
              }
              missingViewId = R.id.meal_plan_add_ingredients_recycler_view;
            } else {
              missingViewId = R.id.meal_plan_add_ingredients_destination_list_name;
            }
          } else {
            missingViewId = R.id.meal_plan_add_ingredients_destination_list_image;
          }
        } else {
          missingViewId = R.id.meal_plan_add_ingredients_destination_list_header;
        }
      } else {
        missingViewId = R.id.meal_plan_add_ingredients_destination_list_bar;
      }
    } else {
      missingViewId = R.id.meal_plan_add_ingredients_change_destination_list_button;
    }
    com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(missingViewId)));
    return null;
  }

  @Override
  public void onDestroyView() {
    // Fragment's own onDestroyView runs first; the binding is dropped so event handlers
    // must not run between here and the next onCreateView.
    super.onDestroyView();
    this.binding = null;
  }

  @Override
  public void onPause() {
    // Unregistering here pairs with the register call in onResume; registering twice without it
    // would break that pairing.
    super.onPause();
    EventBusHolder.bus.unregister(this);
  }

  @Override
  public void onResume() {
    // Changes made while the fragment was paused were not delivered, so the list name, subtitle
    // and rows are all refreshed on every resume.
    super.onResume();
    EventBusHolder.bus.register(this);
    updateDestinationListName();
    updateToolbarSubtitle();
    reloadIngredients();
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    Object dates = this.selectedDates;
    ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault((Iterable) dates, 10));
    Iterator it = ((Iterable) dates).iterator();
    while (it.hasNext()) {
      arrayList.add(Long.valueOf(((Date) it.next()).getTime()));
    }
    bundle.putLongArray("com.lorribex.anylist.selected_dates", ListUtils.toLongArray(arrayList));
    bundle.putSerializable("com.lorribex.anylist.ingredient_grouping", this.ingredientGrouping);
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Model.PBListTheme.Builder themeBuilder = ListThemes.getDefaultTheme().toBuilder();
    if (DarkModeUtils.isDarkMode(U0())) {
      themeBuilder.setTableHexColor(ThemeColors.toHex(U0().getColor(R.color.recyclerBackgroundColor)));
    }
    GeneratedMessageLite builtTheme = themeBuilder.build();
    Model.PBListTheme theme = (Model.PBListTheme) builtTheme;
    this.categoryAdapter.theme = theme;
    BaseRowAdapter adapter = this.categoryAdapter;
    FilterBarBinding filterBarBinding = this.binding;
    ALRecyclerView recyclerView = (ALRecyclerView) filterBarBinding.recyclerView;
    int ordinal = this.ingredientGrouping.ordinal();
    if (ordinal != 0) {
      if (ordinal != 1) {
        ErrorReporter.reportUnexpectedState();
        return;
      }
    } else {
      adapter = this.recipeAdapter;
    }
    U0();
    // StickyLayoutManager is built around a specific adapter, so the layout manager and the
    // adapter are always replaced together.
    recyclerView.setLayoutManager(new StickyLayoutManager(adapter));
    recyclerView.setAdapter(adapter);
    // Turning off clipping to padding lets rows scroll under the padded area instead of being cut
    // off at it.
    recyclerView.setClipToPadding(false);
    recyclerView.setClipChildren(false);
    FilterBarBinding filterBarBinding2 = this.binding;
    ((Button) filterBarBinding2.button).setOnClickListener(new ViewActionListener(this, 26));
    updateDestinationListName();
  }

  @Subscribe
  public final void destinationListDidChange(SharedInstanceHolder event) {
    updateDestinationListName();
    reloadIngredients();
  }

  @Subscribe
  public final void onCalendarEventDidChange(DefaultInstance event) {
    reloadIngredients();
  }

  @Subscribe
  public final void onListItemDidChange(ListItemsType event) {
    updateAddAllAction();
    reloadIngredients();
  }

  @Subscribe
  public final void onRecipeDidChange(ListSortOrder event) {
    reloadIngredients();
  }

  @Subscribe
  public final void onShoppingListDidChange(ShoppingListDidChangeEvent event) {
    reloadIngredients();
  }

  /**
   * Returns true only when every non-heading ingredient of every recipe-backed event already has
   * an unchecked item for the current user. Examples: two events whose recipes have three
   * ingredients each, one a heading, need four matching items. Any missing or checked item returns
   * false, and no signed-in user also returns false. Events whose recipe is not found are skipped,
   * so no events at all yields true.
   */
  public final boolean hasAllIngredientsChecked() {
    String currentUserId = Accounts.getCurrentUserId();
    if (currentUserId == null) {
      return false;
    }
    Iterator it = getEventsForSelectedDates().iterator();
    while (it.hasNext()) {
      CalendarEvent calendarEvent = (CalendarEvent) it.next();
      Recipe recipe = (Recipe) RecipeStore.INSTANCE.getById(calendarEvent.getRecipeId());
      if (recipe != null) {
        for (Model.PBIngredient ingredient : (List<Model.PBIngredient>) recipe.getIngredients()) {
          if (!ingredient.getIsHeading()) {
            ListItem listItem = IngredientItemFactory.INSTANCE.findItemForIngredient(ingredient, recipe, calendarEvent, currentUserId);
            // Only an existing, unchecked item counts as already added.
            if (listItem == null || ((pcov.proto.Model.ListItem) listItem.proto).getChecked()) {
              return false;
            }
          }
        }
      }
    }
    return true;
  }

  /**
   * Collects the queue's dated events first when the queue flag is set, then the events of each
   * selected date in list order, then drops leftovers. No de-duplication is done: with the flag
   * set and two dates, the result is queue events, then date one's events, then date two's, minus
   * leftovers.
   */
  public final ArrayList getEventsForSelectedDates() {
    ArrayList arrayList = new ArrayList();
    Bundle bundle = this.n0;
    if (bundle != null && bundle.getBoolean("com.lorribex.anylist.shows_meal_plan_queue_events")) {
      arrayList.addAll(MealPlanEventTable.getSortedDatedEvents());
    }
    Iterator it = ((List) this.selectedDates).iterator();
    while (it.hasNext()) {
      arrayList.addAll(MealPlanEventTable.getEventsForDate((Date) it.next()));
    }
    ArrayList arrayList2 = new ArrayList();
    Iterator it2 = arrayList.iterator();
    while (it2.hasNext()) {
      Object next = it2.next();
      if (!((CalendarEvent) next).event.getIsLeftover()) {
        arrayList2.add(next);
      }
    }
    return arrayList2;
  }

  public final void updateAddAllAction() {
    NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(this);
    if (navigationFragment != null) {
      Toolbar toolbar = navigationFragment.getToolbar();
      if (toolbar != null) {
        MenuItem addAllItem = toolbar.getMenu().findItem(R.id.meal_plan_add_ingredients_add_all_ingredients_action);
        // A true result from hasAllIngredientsChecked shows the remove-all title, otherwise the
        // add-all title. The menu item is dereferenced directly, so the action must exist in the
        // inflated menu.
        addAllItem.setTitle(hasAllIngredientsChecked() ? getString(R.string.meal_plan_add_ingredients_remove_all_ingredients_action_title) : getString(R.string.meal_plan_add_ingredients_add_all_ingredients_action_title));
      }
    }
  }

  public final void updateDestinationListName() {
    ShoppingListWrapper currentList = Accounts.getCurrentList();
    FilterBarBinding filterBarBinding = this.binding;
    ((TextView) filterBarBinding.nameText).setText(currentList != null ? currentList.getName2() : null);
  }

  /**
   * Stores the new grouping before anything else, because reloadIngredients reads
   * ingredientGrouping to choose which adapter to fill. It then swaps the adapter and layout
   * manager, refreshes the sort menu if a toolbar is found, and reloads.
   */
  public final void setIngredientGrouping(GroupingMode groupingMode) {
    BaseRowAdapter adapter;
    this.ingredientGrouping = groupingMode;
    FilterBarBinding filterBarBinding = this.binding;
    ALRecyclerView recyclerView = (ALRecyclerView) filterBarBinding.recyclerView;
    int ordinal = groupingMode.ordinal();
    if (ordinal == 0) {
      adapter = this.recipeAdapter;
    } else if (ordinal == 1) {
      adapter = this.categoryAdapter;
    } else {
      ErrorReporter.reportUnexpectedState();
      return;
    }
    U0();
    recyclerView.setLayoutManager(new StickyLayoutManager(adapter));
    recyclerView.setAdapter(adapter);
    NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(this);
    if (navigationFragment != null) {
      Toolbar toolbar = navigationFragment.getToolbar();
      if (toolbar != null) {
        updateSortMenuItems(toolbar.getMenu());
      }
    }
    reloadIngredients();
  }

  /**
   * Shows only the sort action for the grouping not currently active. Either item may be absent
   * from the menu; if the by-category item is missing the method stops after handling the
   * by-recipe item.
   */
  public final void updateSortMenuItems(Menu menu) {
    boolean showSortByCategory = false;
    MenuItem sortByRecipeItem = menu.findItem(R.id.meal_plan_add_ingredients_sort_by_recipe_action);
    if (sortByRecipeItem != null) {
      sortByRecipeItem.setVisible(this.ingredientGrouping != GroupingMode.ByRecipe);
    }
    MenuItem sortByCategoryItem = menu.findItem(R.id.meal_plan_add_ingredients_sort_by_category_action);
    if (sortByCategoryItem == null) {
      return;
    }
    if (this.ingredientGrouping != GroupingMode.ByCategory) {
      showSortByCategory = true;
    }
    sortByCategoryItem.setVisible(showSortByCategory);
  }

  @Override
  public void onCreate(Bundle bundle) {
    long[] longArray;
    GroupingMode groupingMode = null;
    super.onCreate(bundle);
    if (bundle == null || (longArray = bundle.getLongArray("com.lorribex.anylist.selected_dates")) == null) {
      Bundle arguments = this.n0;
      longArray = arguments != null ? arguments.getLongArray("com.lorribex.anylist.selected_dates") : null;
      if (longArray == null) {
        Logger2.error("SELECTED_DATES_KEY must not be null");
        return;
      }
    }
    ArrayList arrayList = new ArrayList(longArray.length);
    int length = longArray.length;
    for (int i = 0; i < length; i++) {
      arrayList.add(new Date(longArray[i]));
    }
    this.selectedDates = arrayList;
    // The grouping is restored only from saved state; on first creation the constructor default
    // ByRecipe is kept. A missing or wrongly typed value also falls back to ByRecipe.
    if (bundle != null) {
      // API 33 and later go through BundleHelpers, while older versions read the Serializable
      // directly and check its type.
      if (Build.VERSION.SDK_INT >= 33) {
        groupingMode = (GroupingMode) BundleHelpers.getGroupingMode(bundle);
      } else {
        Serializable serializable = bundle.getSerializable("com.lorribex.anylist.ingredient_grouping");
        if (serializable instanceof GroupingMode) {
          groupingMode = (GroupingMode) serializable;
        }
      }
      if (groupingMode == null) {
        groupingMode = GroupingMode.ByRecipe;
      }
      this.ingredientGrouping = groupingMode;
    }
    this.title = getString(R.string.meal_plan_add_ingredients_title);
    // Results posted under this key while the fragment is at least started are delivered to a new
    // AddIngredientsMenuListener.
    i1().setFragmentResultListener("com.lorribex.anylist.meal_plan_add_ingredients.select_date_result", this, new AddIngredientsMenuListener(this));
  }

  /**
   * With no dates, the subtitle reads either the queue text or the no-dates text, depending on the
   * queue flag. Otherwise the first and last dates are the ends of the range. Example: three
   * selected days with daysBetween 2 give 3 == 2 + 1, so they count as contiguous and use the
   * dash; two days with daysBetween 4 use the ellipsis.
   */
  public final void updateToolbarSubtitle() {
    String subtitle;
    NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(this);
    if (navigationFragment != null) {
      Toolbar toolbar = navigationFragment.getToolbar();
      if (toolbar != null) {
        Date date = (Date) ListUtils.firstOrNull((List) this.selectedDates);
        if (date == null) {
          Bundle bundle = this.n0;
          if (bundle != null && bundle.getBoolean("com.lorribex.anylist.shows_meal_plan_queue_events")) {
            toolbar.setSubtitle(getString(R.string.meal_plan_add_ingredients_meal_plan_queue_subtitle));
            return;
          }
          toolbar.setSubtitle(getString(R.string.meal_plan_add_ingredients_no_dates_selected_subtitle));
          return;
        }
        Date date2 = (Date) ListUtils.last((List) this.selectedDates);
        Locale locale = CalendarUtils.posixLocale;
        int daysBetween = CalendarUtils.daysBetween(date, date2);
        // Consecutive days are shown as a range, scattered days with an ellipsis.
        boolean isContiguous = ((Collection) this.selectedDates).size() == daysBetween + 1;
        if (date.equals(date2)) {
          // When the first and last dates are equal, a single full date is shown, even if the list
          // holds more than one entry.
          subtitle = CalendarUtils.dateFormat("MMM d, yyyy").format(Long.valueOf(date.getTime()));
        } else {
          String separator = isContiguous ? "–" : "…";
          Calendar startCalendar = CalendarUtils.newCalendar(date);
          Calendar endCalendar = CalendarUtils.newCalendar(date2);
          // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. Within one month, only
          // the end's day number and year follow the separator.
          if (startCalendar.get(1) == endCalendar.get(1)) {
            if (startCalendar.get(2) == endCalendar.get(2)) {
              String startText = CalendarUtils.dateFormat("MMM d").format(startCalendar.getTime());
              int endDay = endCalendar.get(5);
              subtitle = new StringBuilder().append(startText).append(" ").append(separator).append(" ").append(endDay).append(", ").append(endCalendar.get(1)).toString();
            } else {
              // Across months in the same year, both ends are shown as month and day, and the year
              // is appended once after the end.
              DateFormat monthDayFormat = CalendarUtils.dateFormat("MMM d");
              String startText = monthDayFormat.format(startCalendar.getTime());
              String endText = monthDayFormat.format(endCalendar.getTime());
              int endYear = endCalendar.get(1);
              subtitle = DeliveryStateMapper.startBuilder(" ", startText, " ", separator, " ").append(endText).append(", ").append(endYear).toString();
            }
          } else {
            // Across years, both ends are shown as full dates with zero-padded days.
            DateFormat fullDateFormat = CalendarUtils.dateFormat("MMM dd, yyyy");
            subtitle = fullDateFormat.format(startCalendar.getTime()) + " " + separator + " " + fullDateFormat.format(endCalendar.getTime());
          }
        }
        toolbar.setSubtitle(subtitle);
      }
    }
  }

  /**
   * Rebuilds the rows for the active grouping. It first re-saves each recipe that has an
   * ingredient with an empty identifier, with rebuilding set to block nested reloads. ByRecipe
   * hands the event list straight to recipeAdapter. ByCategory turns each ingredient into a list
   * item, buckets the items by category and marks those already on the current list.
   */
  public final void reloadIngredients() {
    if (this.rebuilding) {
      return;
    }
    ArrayList eventsForSelectedDates = getEventsForSelectedDates();
    // The flag is set only after the events are read, and it is cleared before the grouping
    // branch, so any reload blocked during the save loop is not replayed afterwards.
    this.rebuilding = true;
    // Re-save recipes that contain ingredients without identifiers.
    Iterator it = eventsForSelectedDates.iterator();
    while (it.hasNext()) {
      CalendarEvent calendarEvent = (CalendarEvent) it.next();
      Recipe recipe = (Recipe) RecipeStore.INSTANCE.getById(calendarEvent.getRecipeId());
      if (recipe != null) {
        Model.PBIngredient ingredientWithoutId = null;
        for (Model.PBIngredient ingredient : (List<Model.PBIngredient>) recipe.getIngredients()) {
          if (ingredient.getIdentifier().length() == 0) {
            ingredientWithoutId = ingredient;
            break;
          }
        }
        if (ingredientWithoutId != null) {
          RecipeOperations2.saveRecipeIngredients(recipe);
        }
      }
    }
    this.rebuilding = false;
    int ordinal = this.ingredientGrouping.ordinal();
    if (ordinal != 0) {
      if (ordinal != 1) {
        ErrorReporter.reportUnexpectedState();
        return;
      }
      // Without a current list, no buckets or in-list IDs are recomputed, and categoryAdapter
      // redraws with whatever it held before.
      ShoppingListWrapper currentList = Accounts.getCurrentList();
      IngredientsAdapter ingredientsAdapter = this.categoryAdapter;
      if (currentList != null) {
        String listId = currentList.getIdentifier();
        String categoryGroupId = ListRepository.INSTANCE.getDefaultCategoryGroupId(listId);
        LinkedHashMap itemsByCategoryId = new LinkedHashMap();
        ArrayList items = new ArrayList();
        Iterator eventIterator = getEventsForSelectedDates().iterator();
        while (eventIterator.hasNext()) {
          CalendarEvent calendarEvent = (CalendarEvent) eventIterator.next();
          // Events with a recipe id use that recipe's non-heading ingredients, and events whose
          // recipe is not found are skipped. Events with an empty recipe id use their own event
          // list items instead.
          if (calendarEvent.getRecipeId().length() > 0) {
            Recipe recipe = (Recipe) RecipeStore.INSTANCE.getById(calendarEvent.getRecipeId());
            if (recipe == null) {
              continue;
            }
            Model.PBIngredient ingredientWithoutId = null;
            for (Model.PBIngredient ingredient : (List<Model.PBIngredient>) recipe.getIngredients()) {
              if (ingredient.getIdentifier().length() == 0) {
                ingredientWithoutId = ingredient;
                break;
              }
            }
            if (ingredientWithoutId != null) {
              RecipeOperations2.saveRecipeIngredients(recipe);
            }
            for (Model.PBIngredient ingredient : (List<Model.PBIngredient>) recipe.getIngredients()) {
              if (ingredient.getIsHeading()) {
                continue;
              }
              Model.PBItemIngredient itemIngredient = IngredientFormatter2.toItemIngredient(ingredient, recipe, calendarEvent);
              ListItem listItem = currentList.createItemFromIngredient(itemIngredient);
              ListItemEditor editor = new ListItemEditor(listItem.proto);
              String ingredientId = itemIngredient.getIngredient().getIdentifier();
              // The item id is derived from the ingredient id together with the event id. The same
              // ingredient in two events therefore yields two distinct rows, and a repeated pair
              // maps to the same id on each reload.
              String itemId = HashUtils.nameUuid(ingredientId, calendarEvent.getIdentifier());
              editor.builder.setIdentifier(itemId);
              items.add(new StarterListItemRecord(editor.build().proto));
            }
            continue;
          }
          for (Model.PBCalendarEventListItem eventListItem : (List<Model.PBCalendarEventListItem>) calendarEvent.getEventListItems()) {
            Model.PBItemIngredient itemIngredient = ListDisplayHelpers.toIngredientItem(eventListItem, calendarEvent);
            ListItem listItem = currentList.createItemFromIngredient(itemIngredient);
            ListItemEditor editor = new ListItemEditor(listItem.proto);
            String ingredientId = itemIngredient.getIngredient().getIdentifier();
            String itemId = HashUtils.nameUuid(ingredientId, calendarEvent.getIdentifier());
            editor.builder.setIdentifier(itemId);
            items.add(new StarterListItemRecord(editor.build().proto));
          }
        }
        // Items are sorted before bucketing; each bucket is an ArrayList inside a LinkedHashMap,
        // so every category keeps this sorted order.
        java.util.Collections.sort(items, new FieldComparator(new NaturalOrderComparator(), 1));
        ListCategoryGroup categoryGroup = (ListCategoryGroup) ListCategoryGroupTable.INSTANCE.getById(categoryGroupId);
        String defaultCategoryId;
        if (categoryGroup != null) {
          defaultCategoryId = categoryGroup.getDefaultCategoryId();
        } else {
          defaultCategoryId = null;
        }
        // The group's default category is used only if it still exists in the category table;
        // otherwise uncategorised items go under the empty id.
        if (defaultCategoryId == null || ListCategoryTable.INSTANCE.getById(defaultCategoryId) == null) {
          defaultCategoryId = "";
        }
        Iterator itemIterator = items.iterator();
        while (itemIterator.hasNext()) {
          ListItem listItem = (StarterListItemRecord) itemIterator.next();
          // Only the assignment belonging to the list's default category group counts, and the
          // first match wins. A match whose category no longer exists falls back to the default
          // id, like an item with no assignment.
          ArrayList assignments = currentList.getCategoryAssignments(listItem.getName(), null);
          String categoryId = null;
          Iterator assignmentIterator = assignments.iterator();
          while (assignmentIterator.hasNext()) {
            Model.PBListItemCategoryAssignment assignment = (Model.PBListItemCategoryAssignment) assignmentIterator.next();
            if (Preconditions.areEqual(assignment.getCategoryGroupId(), categoryGroupId)) {
              categoryId = assignment.getCategoryId();
              break;
            }
          }
          if (categoryId == null || ListCategoryTable.INSTANCE.getById(categoryId) == null) {
            categoryId = defaultCategoryId;
          }
          List categoryItems = (List) itemsByCategoryId.get(categoryId);
          if (categoryItems == null) {
            categoryItems = new ArrayList();
            itemsByCategoryId.put(categoryId, categoryItems);
          }
          categoryItems.add(listItem);
        }
        // Both itemsByKey and keys on the loader are replaced before updateItems runs, so the
        // adapter never sees buckets from two different reloads.
        ArrayList sortedCategoryIds = new ArrayList(ListCategoryTable.identifiersOf(itemsByCategoryId.keySet()));
        ShoppingListLoader shoppingListLoader = ingredientsAdapter.categoryBuckets;
        shoppingListLoader.itemsByKey = itemsByCategoryId;
        shoppingListLoader.keys = sortedCategoryIds;
        // A record counts as already on the list when its first item ingredient finds an unchecked
        // item in the current list, the same rule hasAllIngredientsChecked applies. Records with
        // no item ingredient are never marked.
        ArrayList itemsAlreadyInList = new ArrayList();
        Iterator recordIterator = items.iterator();
        while (recordIterator.hasNext()) {
          Object record = recordIterator.next();
          Model.PBItemIngredient itemIngredient = (Model.PBItemIngredient) ListUtils.first(((StarterListItemRecord) record).getItemIngredients());
          if (itemIngredient == null) {
            continue;
          }
          ListItem existingItem = ListStore.findItemByKey(itemIngredient, listId);
          if (existingItem != null && !((pcov.proto.Model.ListItem) existingItem.proto).getChecked()) {
            itemsAlreadyInList.add(record);
          }
        }
        LinkedHashSet itemIDsInList = new LinkedHashSet();
        Iterator inListIterator = itemsAlreadyInList.iterator();
        while (inListIterator.hasNext()) {
          itemIDsInList.add(((StarterListItemRecord) inListIterator.next()).getIdentifier());
        }
        // The set holds the derived per-event identifiers, so the adapter must look rows up by
        // those ids and not by the list item's own id.
        ingredientsAdapter.itemIDsInList = itemIDsInList;
      }
      ingredientsAdapter.updateItems(true);
      return;
    }
    MealPlanIngredientAdapter mealPlanIngredientAdapter = this.recipeAdapter;
    // In ByRecipe mode the rows are the same filtered event list read at the start of the reload,
    // before any recipe re-save.
    mealPlanIngredientAdapter.rows = eventsForSelectedDates;
    mealPlanIngredientAdapter.updateItems(true);
  }
}

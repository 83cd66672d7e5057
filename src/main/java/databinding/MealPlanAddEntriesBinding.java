/*
 * One class holds the views of several small layouts; each constructor or static factory fills
 * only its own layout's fields and leaves the rest null. The type field tells apart the two-view
 * screens built by the four-argument constructor, and every other path sets it to 0. The factories
 * that find views by id keep the layout root in both root and rootView, and several fields are
 * aliases of one view so callers can use either name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.BindingViews;

import com.lorribex.anylist.R;

/**
 * Views of the meal plan's add-entries screen and of other layouts of the same small shapes,
 * under the names their users read. The two-view screens carry their type: 18
 * fragment_meal_plan_add_entries, 19 fragment_navigation, 20 fragment_select_recipes.
 */
public final class MealPlanAddEntriesBinding {
  /**
   * Whatever value the four-argument constructor was given, otherwise 0; it is final, so a binding
   * never changes kind.
   */
  public final int type;
  public View root;
  /**
   * Set together with root, to the same view, on every construction path.
   */
  public View rootView;

  // fragment_meal_plan_add_entries (18), fragment_select_recipes (20): the bar's own binding
  public Object dateBar;
  public Object content;

  // fragment_navigation (19)
  public Object appBarLayout;
  public Object toolbarContainer;

  // fragment_list_theme_picker
  public Object recyclerView;
  public Object categoriesRecyclerView;
  public Object childView;

  // view_icon_set_icon
  public Object iconView;
  public Object totalRecipeEventCountAmountsBorder;

  // view_basic_section_header
  public Object headerView;
  public Object headerTitle;
  public Object headerSeparator;

  // view_meal_plan_list_date_header
  public Object addEntryButton;
  public Object dateText;
  public Object dayOfWeekText;
  public Object topSeparator;

  // view_list_folder_list_row
  public Object accessoryButton;
  public Object iconImage;
  public Object itemsRemainingText;
  public Object nameText;
  public Object sharedUsersText;
  public Object topDivider;
  public Object reorderControl;
  public Object selectableBackground;

  // view_feature_promotion_row; the content view is what the row's margins go on
  public Object actionButton;
  public Object actionButtonSeparator;
  public Object contentBackground;
  public View contentView;
  public View remainingText;
  public Object dismissButton;
  public Object headerText;
  public Object subtitleText;
  public Object titleText;

  private MealPlanAddEntriesBinding(View root, int type) {
    this.root = root;
    this.rootView = root;
    this.type = type;
  }

  /**
   * Chooses by type: 19 stores the app bar and toolbar container and keeps no root; 18 takes the
   * first view as root and the second as the date bar; any other value, 20 included, takes the
   * first as root and the second as content. Outside type 19 the first argument is cast to View,
   * so a non-view there throws ClassCastException.
   */
  public MealPlanAddEntriesBinding(Object first, Object second, int type, boolean unused) {
    this(null, type);
    switch (type) {
      case 19:
        appBarLayout = first;
        toolbarContainer = second;
        break;
      case 18:
        root = (View) first;
        rootView = root;
        dateBar = second;
        break;
      default:
        root = (View) first;
        rootView = root;
        content = second;
        break;
    }
  }

  /** view_meal_plan_list_date_header. */
  public MealPlanAddEntriesBinding(Object addEntryButton, Object dateText, Object dayOfWeekText,
      Object topSeparator) {
    // No root is kept; only the four header views are stored.
    this(null, 0);
    this.addEntryButton = addEntryButton;
    this.dateText = dateText;
    this.dayOfWeekText = dayOfWeekText;
    this.topSeparator = topSeparator;
  }

  /** view_list_folder_list_row. */
  public MealPlanAddEntriesBinding(Object accessoryButton, Object iconImage,
      Object itemsRemainingText, Object nameText, Object sharedUsersText, Object topDivider,
      Object reorderControl, Object selectableBackground) {
    this(null, 0);
    this.accessoryButton = accessoryButton;
    this.iconImage = iconImage;
    this.itemsRemainingText = itemsRemainingText;
    this.nameText = nameText;
    this.sharedUsersText = sharedUsersText;
    this.topDivider = topDivider;
    this.reorderControl = reorderControl;
    this.selectableBackground = selectableBackground;
  }

  /** view_feature_promotion_row. */
  public MealPlanAddEntriesBinding(View root, Object actionButton, Object actionButtonSeparator,
      Object contentBackground, View contentView, Object dismissButton, Object headerText,
      Object subtitleText, Object titleText) {
    this(root, 0);
    this.actionButton = actionButton;
    this.actionButtonSeparator = actionButtonSeparator;
    this.contentBackground = contentBackground;
    this.contentView = contentView;
    // contentView is stored under remainingText too, so both names reach the same view.
    this.remainingText = contentView;
    this.dismissButton = dismissButton;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /** Inflates fragment_list_theme_picker, the theme list under the theme preview. */
  public static MealPlanAddEntriesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // With attachToRoot false the returned root is not added to parent, so the caller must attach
    // it; parent, which may be null, only supplies layout parameters.
    View rootView = inflater.inflate(R.layout.fragment_list_theme_picker, parent, false);
    View list = BindingViews.requireChildViewById(rootView, R.id.list_theme_picker_recycler_view);
    MealPlanAddEntriesBinding binding = new MealPlanAddEntriesBinding(rootView, 0);
    binding.recyclerView = list;
    // The one list view is reachable as recyclerView, categoriesRecyclerView and childView.
    binding.categoriesRecyclerView = list;
    binding.childView = list;
    return binding;
  }

  /** Binds view_icon_set_icon. */
  public static MealPlanAddEntriesBinding bind(View rootView) {
    View icon = BindingViews.requireChildViewById(rootView, R.id.icon_set_icon_image_view);
    MealPlanAddEntriesBinding binding = new MealPlanAddEntriesBinding(rootView, 0);
    binding.iconView = icon;
    // Both names refer to the one icon view.
    binding.totalRecipeEventCountAmountsBorder = icon;
    return binding;
  }

  /**
   * Same as bind, under a name that says which layout it binds.
   */
  public static MealPlanAddEntriesBinding bindIconSetIcon(View rootView) {
    return bind(rootView);
  }

  /** Binds view_basic_section_header. */
  public static MealPlanAddEntriesBinding bindSectionHeader(View rootView) {
    View text = BindingViews.requireChildViewById(rootView, R.id.section_header_text);
    View divider = BindingViews.requireChildViewById(rootView, R.id.section_header_bottom_divider);
    MealPlanAddEntriesBinding binding = new MealPlanAddEntriesBinding(rootView, 0);
    binding.headerView = text;
    binding.headerTitle = text;
    binding.headerSeparator = divider;
    return binding;
  }
}

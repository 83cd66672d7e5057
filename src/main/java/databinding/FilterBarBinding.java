package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.BindingViews;

import com.lorribex.anylist.R;

/**
 * Views of the filter bar and of other small layouts of the same shape, under the names their
 * users read. The four-view layouts carry their type: 20 fragment_categorize_item, 21
 * fragment_meal_plan_add_ingredients, 23 view_custom_keyboard.
 */
public final class FilterBarBinding {
  public final int type;
  public Object root;

  // view_filter_bar
  public Object filterContainer;
  public Object titleLabel;
  public Object filterLabel;
  public Object clearButton;
  public Object clearFilterButton;

  // view_keyboard_tab_bar: the left and the right tab
  public Object leftButton;
  public Object firstTab;
  public Object firstSegment;
  public Object itemTab;
  public Object headerView;
  public Object rightButton;
  public Object secondTab;
  public Object secondSegment;
  public Object priceTab;

  // fragment_categorize_item (20)
  public Object firstView;
  public Object secondView;
  public Object thirdView;

  // fragment_meal_plan_add_ingredients (21)
  public Object button;
  public Object nameText;
  public Object recyclerView;

  // view_custom_keyboard (23)
  public Object popupButtonContainer;
  public Object popupStem;
  public Object buttonsContainer;

  // view_list_category_banner
  public Object iconView;
  public Object overlayView;
  public Object bottomDividerView;
  public Object topDividerView;

  // fragment_select_date
  public Object calendarView;
  public Object scrollView;
  public Object titleView;

  private FilterBarBinding(Object root, int type) {
    this.root = root;
    this.type = type;
  }

  public FilterBarBinding(Object root, Object second, Object third, Object fourth, int type) {
    this(root, type);
    switch (type) {
      case 20:
        // add-category button, edit-categories button, recycler view
        firstView = second;
        secondView = third;
        thirdView = fourth;
        recyclerView = fourth;
        break;
      case 21:
        // change-list button, list name, recycler view
        button = second;
        nameText = third;
        recyclerView = fourth;
        break;
      case 23:
        // popup button container, popup stem, key rows container
        popupButtonContainer = second;
        popupStem = third;
        buttonsContainer = fourth;
        break;
      default:
        break;
    }
  }

  /** view_list_category_banner. */
  public FilterBarBinding(Object iconView, Object overlayView, Object nameText,
      Object bottomDividerView, Object topDividerView) {
    this(null, 0);
    this.iconView = iconView;
    this.overlayView = overlayView;
    this.nameText = nameText;
    this.bottomDividerView = bottomDividerView;
    this.topDividerView = topDividerView;
  }

  /** fragment_select_date. */
  public FilterBarBinding(Object root, Object calendarView, Object scrollView, Object titleView) {
    this(root, 0);
    this.calendarView = calendarView;
    this.scrollView = scrollView;
    this.titleView = titleView;
  }

  /** Binds view_filter_bar: the applied filter's title and the button that clears it. */
  public static FilterBarBinding bind(View rootView) {
    View title = BindingViews.requireChildViewById(rootView, R.id.filter_bar_title_label);
    View clear = BindingViews.requireChildViewById(rootView, R.id.filter_bar_clear_button);
    FilterBarBinding binding = new FilterBarBinding(rootView, 0);
    binding.filterContainer = rootView;
    binding.titleLabel = title;
    binding.filterLabel = title;
    binding.clearButton = clear;
    binding.clearFilterButton = clear;
    return binding;
  }

  /** Inflates view_keyboard_tab_bar into parent: the two tabs above a custom keyboard. */
  public static FilterBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_keyboard_tab_bar, parent);
    View left = BindingViews.requireChildViewById(parent, R.id.keyboard_tab_left_button);
    View right = BindingViews.requireChildViewById(parent, R.id.keyboard_tab_right_button);
    FilterBarBinding binding = new FilterBarBinding(parent, 0);
    binding.leftButton = left;
    binding.firstTab = left;
    binding.firstSegment = left;
    binding.itemTab = left;
    binding.headerView = left;
    binding.rightButton = right;
    binding.secondTab = right;
    binding.secondSegment = right;
    binding.priceTab = right;
    return binding;
  }
}

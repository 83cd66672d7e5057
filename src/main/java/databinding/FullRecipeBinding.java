package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.BindingViews;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorribex.anylist.R;

/**
 * Views of the full-recipe screen and of the small layouts around it. The full recipe's timer
 * views and pager views sit in first..fourth; the other layouts keep their views under the names
 * their users read.
 */
public final class FullRecipeBinding {
  public Object first;
  public Object second;
  public Object third;
  public Object fourth;

  // view_select_recipes_bar
  public Object root;
  public Object closeButton;
  public Object subtitleView;
  public Object titleView;

  // page buttons of fragment_whats_new
  public Object nextButton;
  public Object nextChevron;
  public Object previousButton;
  public Object previousChevron;

  // view_delete_row_background: the icon and label shown at each end of a swiped row
  public Object startIcon;
  public Object primaryIcon;
  public Object lightImage;
  public Object endIcon;
  public Object secondaryIcon;
  public Object darkImage;
  public Object primaryText;
  public Object lightText;
  public Object secondaryText;
  public Object darkText;

  /** Views are set by the caller. */
  public FullRecipeBinding() {
  }

  /** The timer views of view_active_timers: count badge, countdown container, host and button. */
  public FullRecipeBinding(TextView timerCountBadge, LinearLayout timerCountdownContainer,
      FrameLayout timerCountdownHost, FloatingActionButton timerFab) {
    this.first = timerCountBadge;
    this.second = timerCountdownContainer;
    this.third = timerCountdownHost;
    this.fourth = timerFab;
  }

  /** view_select_recipes_bar. */
  public FullRecipeBinding(ConstraintLayout root, ImageButton closeButton, TextView subtitleView,
      TextView titleView) {
    this.root = root;
    this.closeButton = closeButton;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  /** Binds view_delete_row_background, the background that a swiped row uncovers. */
  public static FullRecipeBinding bind(View rootView) {
    View startIcon = BindingViews.requireChildViewById(rootView, R.id.delete_icon_start);
    View endIcon = BindingViews.requireChildViewById(rootView, R.id.delete_icon_end);
    View startLabel = BindingViews.requireChildViewById(rootView, R.id.delete_label_start);
    View endLabel = BindingViews.requireChildViewById(rootView, R.id.delete_label_end);
    FullRecipeBinding binding = new FullRecipeBinding();
    binding.root = rootView;
    binding.startIcon = startIcon;
    binding.primaryIcon = startIcon;
    binding.lightImage = startIcon;
    binding.endIcon = endIcon;
    binding.secondaryIcon = endIcon;
    binding.darkImage = endIcon;
    binding.primaryText = startLabel;
    binding.lightText = startLabel;
    binding.secondaryText = endLabel;
    binding.darkText = endLabel;
    return binding;
  }

  public static FullRecipeBinding bindDeleteRowBackground(View rootView) {
    return bind(rootView);
  }
}

/*
 * Holds the views of two layouts in one binding: the recipe detail screen's app bar, pager and
 * add-to-list bar, which callers pass to the public constructor, and the passcode screen's input,
 * prompt, error and four digits, which bind finds. Many views are kept under two field names that
 * point to the same object, so code reading either name sees the same view. Fields of the layout
 * not in use stay null. Every field is typed Object, so callers cast to the view type they expect.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.BindingViews;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorribex.anylist.R;

/**
 * Views of fragment_recipe_detail (its app bar, pager and add-to-list bar) and of
 * fragment_passcode, under the names their users read.
 */
public final class AppBarBinding {
  /**
   * Both constructors set root and rootView to the same view.
   */
  public Object root;
  public Object rootView;

  // fragment_recipe_detail
  public Object addToDestinationBar;
  /**
   * container is the add-to-list bar again, appBar (below) is the AppBarLayout again, and
   * contentContainer is the header container again; none of them is a separate view.
   */
  public Object container;
  public Object appBar;
  public Object contentContainer;
  public Object buttonContainer;
  public Object appBarLayout;
  public Object coordinatorLayout;
  public Object headerContainer;
  public Object tabLayout;
  public Object viewPager;

  // fragment_passcode
  public Object passcodeEditText;
  /**
   * label, scanButton, error and the dot fields below each repeat the passcode view declared just
   * before them.
   */
  public Object label;
  public Object promptText;
  public Object scanButton;
  public Object errorText;
  public Object error;
  public Object firstDigitText;
  public Object dot1;
  public Object secondDigitText;
  public Object dot2;
  public Object thirdDigitText;
  public Object dot3;
  public Object fourthDigitText;
  public Object dot4;

  /** fragment_recipe_detail. */
  public AppBarBinding(ConstraintLayout root, ConstraintLayout addToDestinationBar,
      LinearLayout buttonContainer, AppBarLayout appBarLayout,
      CoordinatorLayout coordinatorLayout, FragmentContainerView headerContainer,
      TabLayout tabLayout, ViewPager2 viewPager) {
    this.root = root;
    this.rootView = root;
    this.addToDestinationBar = addToDestinationBar;
    this.container = addToDestinationBar;
    this.buttonContainer = buttonContainer;
    this.appBarLayout = appBarLayout;
    this.appBar = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.headerContainer = headerContainer;
    this.contentContainer = headerContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Used only by bind; it leaves every named view null until bind fills them in.
   */
  private AppBarBinding(View root) {
    this.root = root;
    this.rootView = root;
  }

  /** Inflates fragment_passcode without attaching it to the parent. */
  public static AppBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return bind(inflater.inflate(R.layout.fragment_passcode, parent, false));
  }

  /** Binds fragment_passcode: the hidden input, the prompt, the error and the four digits. */
  public static AppBarBinding bind(View rootView) {
    // Every child is looked up before the binding is built, so a binding is made only once all
    // seven lookups have returned.
    View input = BindingViews.requireChildViewById(rootView, R.id.passcode_edit_text);
    View prompt = BindingViews.requireChildViewById(rootView, R.id.passcode_prompt_text);
    View errorText = BindingViews.requireChildViewById(rootView, R.id.passcode_error_text);
    View first = BindingViews.requireChildViewById(rootView, R.id.passcode_first_digit_text);
    View second = BindingViews.requireChildViewById(rootView, R.id.passcode_second_digit_text);
    View third = BindingViews.requireChildViewById(rootView, R.id.passcode_third_digit_text);
    View fourth = BindingViews.requireChildViewById(rootView, R.id.passcode_fourth_digit_text);
    // The root must be a ConstraintLayout; any other view type makes this cast throw
    // ClassCastException.
    AppBarBinding binding = new AppBarBinding((ConstraintLayout) rootView);
    binding.passcodeEditText = input;
    binding.label = input;
    binding.promptText = prompt;
    binding.scanButton = prompt;
    binding.errorText = errorText;
    binding.error = errorText;
    binding.firstDigitText = first;
    binding.dot1 = first;
    binding.secondDigitText = second;
    binding.dot2 = second;
    binding.thirdDigitText = third;
    binding.dot3 = third;
    binding.fourthDigitText = fourth;
    binding.dot4 = fourth;
    return binding;
  }
}

/*
 * Layout-change listener that runs a follow-up step on a view or fragment after a layout pass:
 * insets handling, gesture exclusion, timer and padding updates, text fitting, or card sizing.
 * target is cast to the type its kind expects, so a kind paired with the wrong target fails with
 * ClassCastException. The listener is detached from v, the view it was registered on, which need
 * not be the target.
 */
package app.ui;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.ALCalendarView;
import com.lorribex.anylist.ui.timers.InlineTimerInputView;

import app.layouts.AddItemBarBinding;
import app.recipe.ui.FullRecipeFragment;
import app.recipe.ui.RecipeDetailFragment;
import app.timers.editor.TimerCompletedFragment;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * The kind selects both the target's type and the action. Every kind removes itself on its first
 * call, so it runs once (Material's repeating kind 5 is in LibraryLayoutChangeHandler).
 */
public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int contentHeight;
        switch (this.kind) {
            case 0:
                v.removeOnLayoutChangeListener(this);
                View rootView = (View) this.target;
                WeakHashMap weakHashMap = x1.l0_2.a;
                x1.b0_2.c(rootView);
                return;
            case 1:
                v.removeOnLayoutChangeListener(this);
                ArrayList<Rect> arrayList = new ArrayList<>();
                // The exclusion rectangle covers the whole calendar, from its origin to its
                // current width and height, so it reflects the size just laid out.
                arrayList.add(new Rect(0, 0, ((ALCalendarView) this.target).getWidth(), ((ALCalendarView) this.target).getHeight()));
                // setSystemGestureExclusionRects exists only from API level 29, so older devices
                // skip it.
                if (Build.VERSION.SDK_INT >= 29) {
                    ((ALCalendarView) this.target).setSystemGestureExclusionRects(arrayList);
                    return;
                }
                return;
            case 2:
                v.removeOnLayoutChangeListener(this);
                RecyclerViewFragment recyclerViewFragment = (RecyclerViewFragment) this.target;
                // Insets are re-requested on the bar container only while isBound reports true;
                // otherwise nothing happens.
                if (recyclerViewFragment.isBound()) {
                    AddItemBarBinding addItemBarBinding = recyclerViewFragment.binding;
                    ((ConstraintLayout) addItemBarBinding.container).requestApplyInsets();
                    return;
                }
                return;
            case 3:
                v.removeOnLayoutChangeListener(this);
                ((FullRecipeFragment) this.target).updateTimerViews();
                return;
            case 4:
                v.removeOnLayoutChangeListener(this);
                RecipeDetailFragment recipeDetailFragment = (RecipeDetailFragment) this.target;
                // Padding is updated only once isViewCreated reports true.
                if (recipeDetailFragment.isViewCreated()) {
                    ((RecipeDetailFragment) this.target).updateContentPadding();
                    return;
                }
                return;
            case 6:
                v.removeOnLayoutChangeListener(this);
                InlineTimerInputView.fitTextSizes((InlineTimerInputView) this.target);
                return;
            case 7:
                // Sizes the card to its content, limited to the space between the title and the dismiss button
                v.removeOnLayoutChangeListener(this);
                TimerCompletedFragment timerCompletedFragment = (TimerCompletedFragment) this.target;
                // The flag is cleared before any early return, so it is reset even when a view is
                // missing.
                timerCompletedFragment.layoutListenerAdded = false;
                RecyclerView recyclerView = timerCompletedFragment.recyclerView;
                if (recyclerView == null) {
                    return;
                }
                View cardContainer = timerCompletedFragment.cardContainer;
                if (cardContainer == null) {
                    return;
                }
                View titleText = timerCompletedFragment.titleText;
                if (titleText == null) {
                    return;
                }
                int titleBottom = titleText.getBottom();
                View dismissButton = timerCompletedFragment.dismissButton;
                if (dismissButton != null) {
                    // The available height is the gap from the title's bottom to the dismiss
                    // button's top, less 24 dp. A density of 2, a title bottom of 100 and a button
                    // top of 500 give 500 - 100 - 48 = 352.
                    int desiredHeight = dismissButton.getTop() - titleBottom - ((int) (24 * cardContainer.getResources().getDisplayMetrics().density));
                    // A negative gap is clamped to 0, and a gap of 0 leaves the card's height
                    // unchanged.
                    if (desiredHeight < 0) {
                        desiredHeight = 0;
                    }
                    if (desiredHeight == 0) {
                        return;
                    }
                    int paddingTop = recyclerView.getPaddingTop();
                    // Content height starts from both paddings and grows to each laid-out child's
                    // bottom plus the bottom padding. Paddings of 8 and 8 with children ending at
                    // 120 and 240 give max(16, 128, 248) = 248.
                    int minContentHeight = recyclerView.getPaddingBottom() + paddingTop;
                    int itemCount = recyclerView.getChildCount();
                    for (int i = 0; i < itemCount; i++) {
                        View child = recyclerView.getChildAt(i);
                        int childBottom = child.getBottom();
                        int paddingBottom = recyclerView.getPaddingBottom();
                        minContentHeight = Math.max(minContentHeight, paddingBottom + childBottom);
                    }
                    // The scroll range wins when it is larger, e.g. 300 over 248; the card then
                    // takes min(300, 352) = 300.
                    contentHeight = Math.max(recyclerView.computeVerticalScrollRange(), minContentHeight);
                    if (contentHeight > 0) {
                        int targetHeight = Math.min(contentHeight, desiredHeight);
                        ViewGroup.LayoutParams layoutParams = cardContainer.getLayoutParams();
                        // setLayoutParams is called only when the height changes, which avoids a
                        // new layout request on every pass.
                        if (layoutParams.height != targetHeight) {
                            layoutParams.height = targetHeight;
                            cardContainer.setLayoutParams(layoutParams);
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Kinds without a case, including 5, reach throw null, which raises a
                // NullPointerException.
                throw null;
        }
    }
}

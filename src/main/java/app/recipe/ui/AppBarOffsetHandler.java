/*
 * Carries two callbacks for RecipeDetailFragment that together move its app bar, with kind
 * choosing which one runs. Kind 0 receives a full-bleed flag and insets. It updates the fragment's
 * loaded flag, bottom insets and display mode, then records the bar's current offset as a start
 * point along with a target offset. Any other kind receives insets and a slide fraction, refreshes
 * content padding and places the bar between those two recorded offsets. Kind 0's stored values
 * therefore drive every later call of the other kind.
 */
package app.recipe.ui;

import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

import app.bindings.AppBarBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppBarOffsetHandler implements Function2 {
    public final RecipeDetailFragment owner;
    public final int kind;

    public AppBarOffsetHandler(RecipeDetailFragment owner, int index) {
        this.kind = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                boolean showFullBleed = (Boolean) arg1;
                Insets state = (Insets) arg2;
                state.getClass();

                RecipeDetailFragment fragment = this.owner;
                // Setting mIsLoaded stops the kind-1 ConstraintLayoutUpdater from calling
                // updateContentPadding on later inset changes.
                fragment.mIsLoaded = true;
                fragment.mBottomInsets = !showFullBleed ? p1.c_2.e : new p1.c_2(state);

                if (showFullBleed) {
                    fragment.mDisplayMode = new ScrollToDetailsState(fragment.mIsHeaderReady);
                } else {
                    fragment.mDisplayMode = EmptyState.INSTANCE;
                }

                // Offsets are recorded only after the fragment has resumed and its view exists,
                // and only when the bar's layout params carry an AppBarLayout.Behavior; otherwise
                // the earlier start and target stay in place.
                if (fragment.mWasResumed && fragment.isViewCreated()) {
                    AppBarBinding binding = fragment.binding;
                    binding.getClass();
                    ViewGroup.LayoutParams lp = ((AppBarLayout) binding.appBarLayout).getLayoutParams();
                    CoordinatorLayout.LayoutParams layout;
                    if (lp instanceof CoordinatorLayout.LayoutParams) {
                        layout = (CoordinatorLayout.LayoutParams) lp;
                    } else {
                        layout = null;
                    }
                    if (layout != null) {
                        AppBarLayout.Behavior behavior = null;
                        CoordinatorLayout.Behavior layoutBehavior = layout.getBehavior();
                        if (layoutBehavior instanceof AppBarLayout.Behavior) {
                            behavior = (AppBarLayout.Behavior) layoutBehavior;
                        }

                        if (behavior != null) {
                            // The current offset becomes the start point. The target equals it
                            // unless full bleed is on, in which case it is minus the header
                            // container's height: a 240-pixel header gives a target of -240.
                            int offset = behavior.getTopAndBottomOffset();
                            fragment.mInsetBarHeight = offset;

                            if (showFullBleed) {
                                AppBarBinding binding_2 = fragment.binding;
                                binding_2.getClass();
                                FragmentContainerView fragmentContainerView = (FragmentContainerView) binding_2.headerContainer;
                                offset = -fragmentContainerView.getHeight();
                            }

                            fragment.mInsetBarOffset = offset;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Insets bottomInsets = (Insets) arg1;
                float slideOffset = (Float) arg2;
                bottomInsets.getClass();

                RecipeDetailFragment fragment = this.owner;
                // Padding is refreshed on every slide step, even when the bar cannot be moved.
                fragment.updateContentPadding();

                if (fragment.mWasResumed && fragment.isViewCreated()) {
                    AppBarBinding binding = fragment.binding;
                    binding.getClass();
                    ViewGroup.LayoutParams lp = ((AppBarLayout) binding.appBarLayout).getLayoutParams();
                    CoordinatorLayout.LayoutParams layout;
                    if (lp instanceof CoordinatorLayout.LayoutParams) {
                        layout = (CoordinatorLayout.LayoutParams) lp;
                    } else {
                        layout = null;
                    }
                    if (layout != null) {
                        AppBarLayout.Behavior behavior = null;
                        CoordinatorLayout.Behavior layoutBehavior = layout.getBehavior();
                        if (layoutBehavior instanceof AppBarLayout.Behavior) {
                            behavior = (AppBarLayout.Behavior) layoutBehavior;
                        }
                        if (behavior != null) {
                            // Eases out from start to target. With start 0, target -240 and
                            // slideOffset 0.5: remaining is 0.5, the factor is 1 - 0.25 = 0.75,
                            // and the offset is -180. A slideOffset of 0 keeps the start and 1
                            // reaches the target.
                            float remaining = 1.0F - slideOffset;
                            int lastHeight = fragment.mInsetBarHeight;
                            int currentOffset = lastHeight + (int) ((fragment.mInsetBarOffset - lastHeight) * (1.0F - remaining * remaining));
                            behavior.setTopAndBottomOffset(currentOffset);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

}

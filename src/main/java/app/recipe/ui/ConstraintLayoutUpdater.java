/*
 * Bundles three single-argument callbacks for RecipeDetailFragment, with kind choosing which one
 * runs. Kind 0 handles a view click by opening the date dialog when a calendar entry exists. Kind
 * 1 refreshes content padding on inset changes until the fragment is marked loaded. Any other kind
 * registers the fragment's root with a ViewInsetsController, then passes the container to m1_2.f
 * with both AppBarOffsetHandler callbacks, a DeferredRecipeAction and a kind-1 instance of this
 * class.
 */
package app.recipe.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;

import com.google.android.gms.internal.play_billing.m1_2;

import app.bindings.AppBarBinding;
import app.ui.ViewInsetsController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConstraintLayoutUpdater implements functions.Callback {
    public final RecipeDetailFragment owner;
    public final int kind;

    public ConstraintLayoutUpdater(RecipeDetailFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object constraint) {
        switch (this.kind) {
            case 0: {
                ((View) constraint).getClass();
                RecipeDetailFragment owner = this.owner;

                if (owner.getCalendarEntry() != null) {
                    owner.showSelectDateDialog(0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ((Insets) constraint).getClass();
                RecipeDetailFragment owner_2 = this.owner;

                // AppBarOffsetHandler kind 0 sets mIsLoaded, after which this callback stops
                // touching padding.
                if (!owner_2.mIsLoaded) {
                    owner_2.updateContentPadding();
                }

                return Unit.INSTANCE;
            }
            default: {
                ViewInsetsController controller = (ViewInsetsController) constraint;
                controller.getClass();
                RecipeDetailFragment owner_3 = this.owner;

                AppBarBinding binding_2 = owner_3.binding;
                binding_2.getClass();
                ConstraintLayout root = (ConstraintLayout) binding_2.root;
                root.getClass();
                // The root is registered twice, with 52 and then 58. Each call reads the binding,
                // which must be set or getClass throws.
                ViewInsetsController.addViewState(controller, root, 0, 52);

                AppBarBinding binding_3 = owner_3.binding;
                binding_3.getClass();
                ConstraintLayout root_2 = (ConstraintLayout) binding_3.root;
                root_2.getClass();
                ViewInsetsController.addViewState(controller, root_2, 0, 58);

                AppBarBinding binding4 = owner_3.binding;
                binding4.getClass();
                m1_2.f(controller, (ConstraintLayout) binding4.container, new AppBarOffsetHandler(owner_3, 0), new AppBarOffsetHandler(owner_3, 1), new DeferredRecipeAction(owner_3, 0), new ConstraintLayoutUpdater(owner_3, 1));

                return Unit.INSTANCE;
            }
        }
    }

}

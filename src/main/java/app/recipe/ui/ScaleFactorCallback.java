/*
 * Passes a Double from the scale factor section on to ScaleRecipeFragment. Kind 0 finishes with
 * that value through returnScaleFactor, and any other kind only stores it in scaleFactor.
 */
package app.recipe.ui;

import functions.Callback;

import kotlin.Unit;

public final class ScaleFactorCallback implements Callback {
    public final int kind;
    public final ScaleRecipeFragment target;

    public ScaleFactorCallback(ScaleRecipeFragment scaleRecipeFragment, int kind) {
        this.kind = kind;
        this.target = scaleRecipeFragment;
    }

    @Override // functions.Callback
    public final Object invoke(Object obj) {
        // The argument has to be a Double, or the cast fails.
        Double value = (Double) obj;
        switch (this.kind) {
            case 0:
                this.target.returnScaleFactor(value.doubleValue());
                return Unit.INSTANCE;
            default:
                this.target.scaleFactor = value.doubleValue();
                return Unit.INSTANCE;
        }
    }
}

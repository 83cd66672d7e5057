/*
 * Bridges the Callback interface to the receiver's ListItemEditor.onIngredientTapped: apply casts
 * its argument to PBItemIngredient, throws NullPointerException on null, forwards it and returns
 * Unit.
 */
package app.ui.lists;

import functions.Callback;
import kotlin.Unit;
import pcov.proto.Model;
import runtime.AdaptedFunctionReference;

public final class IngredientItemFunction extends AdaptedFunctionReference implements Callback {
    public IngredientItemFunction(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2, i3);
    }

    @Override
    public final Object apply(Object obj) {
        Model.PBItemIngredient pBItemIngredient = (Model.PBItemIngredient) obj;
        pBItemIngredient.getClass();
        ((ListItemEditor) this.receiver).onIngredientTapped(pBItemIngredient);
        return Unit.INSTANCE;
    }
}

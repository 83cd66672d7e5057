/*
 * Adapts a one-argument callback to a bound function reference: handle casts its argument to
 * PBRecipeLinkRequest, passes it to the receiver view model's cancelLinkRequest and returns Unit.
 */
package app.recipe.ui;

import functions.Callback;
import runtime.AdaptedFunctionReference;
import kotlin.Unit;
import pcov.proto.Model;

public final class RecipeLinkHandler extends AdaptedFunctionReference implements Callback {
    public RecipeLinkHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int options) {
        super(arity, receiver, owner, name, signature, flags, options);
    }

    @Override
    public Object handle(Object o) {
        Model.PBRecipeLinkRequest request = (Model.PBRecipeLinkRequest) o;
        request.getClass();
        ((RecipeLinkRequestViewModel)this.receiver).cancelLinkRequest(request);
        Unit result = Unit.INSTANCE;
        return result;

    }
}

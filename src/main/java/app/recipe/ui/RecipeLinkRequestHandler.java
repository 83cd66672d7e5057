/*
 * Function object for a single argument: it casts the argument to a PBRecipeLinkRequest and passes
 * it to cancelLinkRequest on the receiver, then returns me.l_2.a.
 */
package app.recipe.ui;

import pcov.proto.Model;

public final class RecipeLinkRequestHandler extends af.j_2 implements ze.l_2 {
    @Override
    public final Object f(Object o) {
        Model.PBRecipeLinkRequest request = (Model.PBRecipeLinkRequest) o;
        ((RecipeLinkRequestViewModel) X).cancelLinkRequest(request);
        return me.l_2.a;
    }

    public RecipeLinkRequestHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
    }
}

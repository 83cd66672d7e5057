/*
 * Accepts a recipe link request for the RecipeLinkRequestViewModel bound to this handler. It
 * resets the view model's cancel result to the default empty state, then posts the request
 * identifier and the current user's id to the accept-recipe-link-request endpoint. The reply goes
 * to a RecipeDataCallback that wraps a BooleanEventRelay on the view model.
 */
package app.recipe.ui;

import java.util.HashMap;

import pcov.proto.Model;

import app.anylist.api.ApiClient;
import app.sync2.RecipeDataCallback;
import account.CurrentUser;

public final class AcceptRecipeLinkRequestHandler extends af.j_2 implements ze.l_2 {
    public AcceptRecipeLinkRequestHandler(int n, Object boundTo, Class owner, String name, String sig, int flags, int extra) {
        super(n, boundTo, owner, name, sig, flags, extra);
    }

    @Override
    public final Object f(Object obj) {
        Model.PBRecipeLinkRequest linkRequest = (Model.PBRecipeLinkRequest) obj;
        linkRequest.getClass();
        RecipeLinkRequestViewModel viewModel = (RecipeLinkRequestViewModel) this.X;
        viewModel.getClass();
        viewModel.cancelRequestResult.setValue(DefaultEmptyState.INSTANCE);
        String identifier = linkRequest.getIdentifier();
        identifier.getClass();
        // The relay is built with kind 1 and holds the view model, so the server response is
        // reported back to that view model.
        BooleanEventRelay relay = new BooleanEventRelay(viewModel, 1);
        ApiClient apiClient = ApiClient.authenticatedClient;
        HashMap request = new HashMap();
        request.put("link_request_id", identifier);
        CurrentUser currentUser = CurrentUser.instance;
        // Without a signed-in user nothing is posted, the request map is dropped, and null is
        // returned instead of the usual result.
        if (currentUser != null) {
            request.put("user_id", currentUser.id);
            apiClient.postMultipart("/data/user-recipe-data/accept-recipe-link-request", request, new RecipeDataCallback(relay));
            return me.l_2.a;
        }
        rg.f_2.k("currentUserID should only be called when a user exists (check currentUserExists property)");
        return null;
    }
}

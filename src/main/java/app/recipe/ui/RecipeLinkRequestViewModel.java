package app.recipe.ui;

import java.util.HashMap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import pcov.proto.Model;

import account.CurrentUser;
import app.anylist.api.ApiClient;
import app.sync2.RecipeDataCallback;

/**
 * State of the recipe sharing screen: the linked users, the requests sent and the requests to
 * confirm, and the outcome of each request the screen makes (sharing, sending, cancelling).
 */
public final class RecipeLinkRequestViewModel extends ViewModel {
    public final MutableLiveData linkRequests = new MutableLiveData();
    public final MutableLiveData linkRequestErrors = new MutableLiveData();
    public final MutableLiveData cancelRequestResult = new MutableLiveData();
    public final MutableLiveData loadingState = new MutableLiveData();
    /**
     * The sharing screen observes the same four outcomes under its own names: sending a request,
     * stopping sharing, accepting and declining (ShareRecipesObserver kinds 0 to 3).
     */
    public final MutableLiveData linkedUsers = linkRequests;
    public final MutableLiveData pendingRequests = linkRequestErrors;
    public final MutableLiveData requestsToConfirm = cancelRequestResult;
    public final MutableLiveData sharingState = loadingState;

    /** Declines a request to confirm, or withdraws one the user sent; the outcome lands in loadingState. */
    public final void cancelLinkRequest(Model.PBRecipeLinkRequest request) {
        this.loadingState.setValue(DefaultEmptyState.INSTANCE);
        CurrentUser currentUser = CurrentUser.instance;
        if (currentUser == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("link_request_id", request.getIdentifier());
        params.put("user_id", currentUser.id);
        ApiClient.authenticatedClient.postForm("/data/user-recipe-data/cancel-recipe-link-request", params,
                new RecipeDataCallback(new BooleanEventRelay(this, 0)));
    }
}

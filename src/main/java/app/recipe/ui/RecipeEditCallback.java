/*
 * Packs a three-argument callback's error code and two strings, together with the event id fixed
 * at construction, into a SharingResponse, and sets it on the view model's linkRequests holder.
 */
package app.recipe.ui;

import app.list.display.ErrorCode2;

public final class RecipeEditCallback implements ze.q_2 {
    public final RecipeLinkRequestViewModel viewModel;
    public final String eventId;

    public RecipeEditCallback(RecipeLinkRequestViewModel recipeLinkRequestViewModel, String str) {
        this.viewModel = recipeLinkRequestViewModel;
        this.eventId = str;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        ErrorCode2 errorCode2 = (ErrorCode2) obj;
        String str = (String) obj2;
        String str2 = (String) obj3;
        // A null error code throws before anything is set. The two strings are passed on without
        // checks, so they may be null.
        errorCode2.getClass();
        this.viewModel.linkRequests.setValue(new SharingResponse(this.eventId, errorCode2, str, str2));
        return me.l_2.a;
    }
}

/*
 * A list row for one incoming recipe link request awaiting confirmation, holding the request
 * together with accept and decline handlers. Its identifier is built from the request's
 * identifier. Its content counts as unchanged while the requester's id, email and name stay the
 * same.
 */
package app.recipe.detail;

import app.recipe.ui.AcceptRecipeLinkRequestHandler;
import app.recipe.ui.RecipeLinkRequestHandler;

import pcov.proto.Model.PBRecipeLinkRequest;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import checks.Preconditions;

import functions.Callback;

import text.StringJoiner;

import app.melnomex.ListItemBase;

public final class RecipeSharingRequestToConfirmRow extends ListItemBase {

    public final PBRecipeLinkRequest requestLink;

    /**
     * Declared as Callback, but filled from the narrower handler types the constructor takes.
     */
    public final Callback acceptHandler;
    public final Callback declineHandler;

    public final String rowIdentifier;

    public final int viewType;

    public RecipeSharingRequestToConfirmRow(
            PBRecipeLinkRequest requestLink, 
            AcceptRecipeLinkRequestHandler acceptHandler,
            RecipeLinkRequestHandler declineHandler) 
    {
        this.requestLink = requestLink;
        this.acceptHandler = acceptHandler;
        this.declineHandler = declineHandler;

        // Prefixing the request's identifier keeps each request's row distinct; a request with
        // identifier abc gets RecipeSharingRequestToConfirm-abc.
        this.rowIdentifier = StringJoiner.concat(
                "RecipeSharingRequestToConfirm-",
                requestLink.getIdentifier());
        this.viewType = VIEW_TYPE;
    }

    @Override
    public String getIdentifier() {
        return this.rowIdentifier;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public boolean isContentEqual(ListItem other) {
        boolean result = false;
        if (other instanceof RecipeSharingRequestToConfirmRow) {
            PBRecipeLinkRequest request1 = this.requestLink;
            PBRecipeLinkRequest request2 = ((RecipeSharingRequestToConfirmRow) other).requestLink;

            // Only the requester's id, email and name are compared. Other request fields and the
            // handlers don't affect equality.
            if (Preconditions.areEqual(request1.getRequestingUserId(), 
                            request2.getRequestingUserId())
                    && Preconditions.areEqual(request1.getRequestingEmail(),
                            request2.getRequestingEmail())
                    && Preconditions.areEqual(request1.getRequestingName(),
                            request2.getRequestingName()))
            {
                result = super.isContentEqual(other);
            }
        }
        return result; 
    }

    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;
}

/*
 * Shows an incoming recipe link request with accept and decline buttons. The constructor checks
 * that each required view exists and fails with the resource name of the first missing one. bind
 * then fills the title and the optional detail from the request, and reports taps on the two
 * buttons through RowClickListener2 as click codes 28 and 29.
 */
package app.recipe.detail;

import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.protobuf.ErrorHelper;
import com.lorribex.anylist.R;

import app.list.rows.RowClickListener2;
import app.recycler.ListItem;
import app.search.ResourceStrings;

import helpers.ViewBinder;
import app.util2.ViewInflater;

import pcov.proto.Model.PBRecipeLinkRequest;

import app.melnomex.BaseRowViewHolder;

public final class RecipeSharingRequestToConfirmViewHolder extends BaseRowViewHolder {

    public final TextView titleText;
    public final TextView detailText;

    public final Button acceptButton;
    public final Button declineButton;

    public RecipeSharingRequestToConfirmViewHolder(ViewGroup parent) {
        super(ViewInflater.inflate(parent, R.layout.view_recipe_sharing_request_to_confirm_row, false), 0);
        selectable = true;

        // Every view of the layout must be present; the id of the first missing one is reported.
        View view = itemView;
        // missingId is set before each lookup, so on failure it already names the view that came
        // back null.
        int missingId = R.id.recipe_sharing_request_to_confirm_accept_button;
        Button acceptButtonView = (Button) ViewBinder.findView(view, R.id.recipe_sharing_request_to_confirm_accept_button);
        if (acceptButtonView != null) {
            missingId = R.id.recipe_sharing_request_to_confirm_decline_button;
            Button declineButtonView = (Button) ViewBinder.findView(view, R.id.recipe_sharing_request_to_confirm_decline_button);
            if (declineButtonView != null) {
                missingId = R.id.recipe_sharing_request_to_confirm_detail_text;
                TextView detailTextView = (TextView) ViewBinder.findView(view, R.id.recipe_sharing_request_to_confirm_detail_text);
                if (detailTextView != null) {
                    missingId = R.id.recipe_sharing_request_to_confirm_text_container;
                    // The text container is only checked for presence; no reference to it is kept.
                    if ((LinearLayout) ViewBinder.findView(view, R.id.recipe_sharing_request_to_confirm_text_container) != null) {
                        missingId = R.id.recipe_sharing_request_to_confirm_title_text;
                        TextView titleTextView = (TextView) ViewBinder.findView(view, R.id.recipe_sharing_request_to_confirm_title_text);
                        if (titleTextView != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            titleText = titleTextView;
                            detailText = detailTextView;
                            acceptButton = acceptButtonView;
                            declineButton = declineButtonView;
                            return;
                        }
                    }
                }
            }
        }
        ErrorHelper.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        // throw null stops construction even if fail returns, so a returned holder never has
        // unassigned final fields.
        throw null;
    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        RecipeSharingRequestToConfirmRow row = (RecipeSharingRequestToConfirmRow) item;

        PBRecipeLinkRequest requestLink = row.requestLink;
        // These locals shadow the fields of the same name, which is why the fields are reached
        // through this below.
        Spanned titleText = null;
        Spanned detailText = null;

        String identifiableName = requestLink.getRequestingName();
        // With a name, the title names the requester and the detail line shows the email. With an
        // empty name, the email goes into the title and the detail stays null, so only one line
        // shows.
        if (identifiableName.length() > 0) {
            titleText = ResourceStrings.getFormattedHtml(
                    new Object[]{requestLink.getRequestingName()}, 
                    R.string.recipe_sharing_request_to_confirm_row_title);
            detailText = ResourceStrings.getFormattedHtml(
                    new Object[]{requestLink.getRequestingEmail()}, 
                    R.string.recipe_sharing_request_to_confirm_row_detail);
        } else {
            titleText = ResourceStrings.getFormattedHtml(
                    new Object[]{requestLink.getRequestingEmail()}, 
                    R.string.recipe_sharing_request_to_confirm_row_title);
        }

        this.titleText.setText(titleText);

        // Visibility is set in both branches because the holder may be bound again after showing
        // the other state.
        if (detailText == null) {
            this.detailText.setVisibility(View.GONE);
        } else {
            this.detailText.setVisibility(View.VISIBLE);
            this.detailText.setText(detailText);
        }

        acceptButton.setOnClickListener(new RowClickListener2(item, 28));
        declineButton.setOnClickListener(new RowClickListener2(item, 29));
    }
}

/*
 * Sends rating-prompt feedback when the submit button is tapped. It reads the typed text and the
 * star rating and builds form fields describing the account, device and plan. It then shows a
 * spinner modal and posts the fields as multipart to the feedback endpoint, with a handler bound
 * to the dialog. Without a current user nothing is sent and a failure is logged.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.lorribex.anylist.R;
import app.ui.binding.RateAppDialogViews;
import com.lorribex.anylist.ui.widgets.ALRatingBar;

import helpers.FragmentUtils;

import java.util.HashMap;

public final class FeedbackSubmitClickListener implements View.OnClickListener {
    public final RateAppDialogViews binding;
    public final ALRatingBar ratingBar;
    public final RateAppDialog fragment;

    public FeedbackSubmitClickListener(RateAppDialogViews binding, ALRatingBar ratingBarView, RateAppDialog fragment) {
        super();
        this.binding = binding;
        this.ratingBar = ratingBarView;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {

        String feedbackString = ((EditText) this.binding.feedbackInput).getText().toString();

        // The rating is sent as String.valueOf of the float, so four stars becomes "4.0".
        float starRating = ratingBar.getRating();

        account.CurrentUser currentUser = account.CurrentUser.shared;
        if (currentUser != null) {
            HashMap params = new HashMap();

            params.put("body_text", feedbackString);

            String email = currentUser.email;
            // Accounts without an email simply omit account_email.
            if (email != null) {
                params.put("account_email", email);
            }

            params.put("platform", "Android");

            params.put("app_version", "3.0.4 (281)");
            params.put("os_version", Build.VERSION.RELEASE);
            // The manufacturer and model are joined by one space.
            params.put("device_model", "" + Build.MANUFACTURER + " " + Build.MODEL);

            // The paid flag is sent as "1" or "0" rather than as a boolean.
            String str = account.CurrentUser.isPaidUser() ? "1" : "0";
            params.put("is_paid", str);

            // cast star rating value to string
            params.put("star_rating", String.valueOf(starRating));

            RateAppDialog activity = fragment;
            String sendingFeedback = activity.getString(R.string.sending_feedback);
            sendingFeedback.getClass();

            // The tag names the spinner modal so it can be found again.
            FragmentUtils.showSpinnerModal(activity, "sending_feedback_modal_spinner_fragment", sendingFeedback, null);

            app.anylist.api.ApiClient apiClient = app.anylist.api.ApiClient.authenticatedClient;
            app.push.NotificationPayload feedbackResponseListener = new app.push.NotificationPayload(activity, 3);
            apiClient.postMultipart("data/contact/app-rating-prompt-feedback", params, feedbackResponseListener);

            // Prompts are suppressed as soon as the request is sent, before any response arrives,
            // so a failed send still stops further prompts.
            RateAppDialog.suppressAppRatingPrompt();
            return;

        } logging.Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
    }
}

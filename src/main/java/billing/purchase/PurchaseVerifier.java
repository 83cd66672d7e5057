/*
 * Handles the server's answer to the unlock request for one purchase JSON. A failed request posts
 * PurchaseRequestFailedEvent. A successful one is read as JSON, the purchase is saved as
 * processed, and then the flags decide: already processed ends quietly, not valid posts
 * VerificationFailedEvent, and otherwise the Base64 account info is parsed into the current user
 * and a SubscriptionChange is posted.
 */
package billing.purchase;

import android.util.Base64;

import account.CurrentUser;
import app.anylist.api.ResponseListener;
import app.events.EventBusHolder;
import app.search.ErrorReporter;
import math.HttpResponse;
import app.util2.AppLog;
import logging.Logger2;

import org.json.JSONObject;

import pcov.proto.Model;

public final class PurchaseVerifier implements ResponseListener {

    public final String purchaseJson;

    public PurchaseVerifier(String purchaseJson) {
        this.purchaseJson = purchaseJson;
    }

    @Override
    public final void onFailure(HttpResponse httpResponse) {
        AppLog.log("failure from /data/account/unlock-google-play-purchase: " + (byte[]) httpResponse.body);

        EventBusHolder.bus.post(new PurchaseRequestFailedEvent());
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        try {
            byte[] body = (byte[]) response.body;
            // With no body nothing is saved, so the purchase stays under the unprocessed key and
            // is posted again at the next foreground.
            if (body == null) {
                ErrorReporter.recordExceptionWithDefaults(new Exception("unlock-google-play-purchase response missing body"), null, null, 6);
                return;
            }

            JSONObject serverResp = new JSONObject(new String(body, jf.a_2.a));
            String purchaseJson = this.purchaseJson;
            // Saved before any flag is read, so the unprocessed key is cleared for valid, invalid
            // and already-processed answers alike, even when a flag is missing.
            BillingClientHolder.storePurchaseJson(purchaseJson, true);
            boolean alreadyProcessed = serverResp.getBoolean("already_processed");
            boolean valid = serverResp.getBoolean("valid");
            if (alreadyProcessed) {
                return;
            }

            if (!valid) {
                AppLog.log("verification of purchase failed! " + purchaseJson);
                EventBusHolder.bus.post(new VerificationFailedEvent());
                return;
            }

            Model.PBAccountInfoResponse response2 = Model.PBAccountInfoResponse.parseFrom(Base64.decode(serverResp.getString("account_info"), 0));
            CurrentUser currentUser = CurrentUser.currentUser;
            if (currentUser != null) {
                currentUser.setAccountInfo(response2);
                boolean isSubscriptionModification = serverResp.getBoolean("is_subscription_modification");
                EventBusHolder.bus.post(new SubscriptionChange(isSubscriptionModification));
                return;
            }

            // With no signed-in user the decoded account info is dropped and no SubscriptionChange
            // is posted.
            Logger2.warn("currentUser should only be called when a user exists (check currentUserExists property)");
        } catch (Throwable thrown) {
            // JSON, Base64 and protobuf failures leave unwrapped, keeping their original type.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked JSON and protobuf parsing exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

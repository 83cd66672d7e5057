/*
 * Shows the purchase details page from the purchase_details raw template and passes it only
 * is_renewal for the current user. When the page posts contact-us, the fragment opens an app
 * chooser for an email prefilled with a recipient, a subject and a body that ends with the user's
 * support info.
 */
package app.purchase;

import account.CurrentUser;

import app.ui.LocalWebContentFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lorribex.anylist.R;

import java.util.Collections;
import java.util.Map;

import logging.Logger2;

import org.json.JSONObject;

public final class PurchaseDetailsFragment extends LocalWebContentFragment {
  @Override
  public final int getTemplateResource() {
    return R.raw.purchase_details;
  }

  @Override
  public final void onScriptMessage(String messageName, JSONObject messageBody) {
    if (messageName.equals("contact-us")) {
      CurrentUser currentUser = CurrentUser.instance;
      if (currentUser == null) {
        Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
        return;
      }

      String supportInfo = CurrentUser.supportInfo(currentUser);
      // Four blank lines come before the support info, leaving space above it for the user's
      // message.
      String body = "\n\n\n\n".concat(supportInfo);
      Intent mailIntent = new Intent("android.intent.action.SENDTO");
      // SENDTO with a bare mailto: URI lets only email apps handle the intent.
      Intent intent = mailIntent.setData(Uri.parse("mailto:"));
      String[] recipients = new String[]{"Acme Team <team@acme.example>"};
      intent.putExtra("android.intent.extra.EMAIL", recipients);
      Bundle options = null;
      intent.putExtra("android.intent.extra.SUBJECT", "Acme Feedback - Android Purchase");
      intent.putExtra("android.intent.extra.TEXT", body);
      String chooserTitle = "Contact the Acme team";
      Intent chooser = Intent.createChooser(intent, chooserTitle);
      this.startActivity(chooser, options);
    }

  }

  @Override
  public final Map getTemplateData() {
    CurrentUser currentUser = CurrentUser.instance;
    // With no current user the failure is logged and null is returned instead of a map.
    if (currentUser == null) {
      Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
      return null;
    } else {
      Boolean isRenewal = CurrentUser.isRenewal();
      return Collections.singletonMap("is_renewal", isRenewal);
    }
  }

  @Override
  public final void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    this.title = getString(R.string.subscription_details_fragment_title);
  }
}

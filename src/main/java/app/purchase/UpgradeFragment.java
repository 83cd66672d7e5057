/*
 * Runs the subscription purchase page. The purchase_screen template is filled from a bundled JSON
 * resource. The page's script messages start billing purchase flows, open feature or detail
 * screens, or queue PurchaseScriptTask steps on ExecutorHolder.monitor. purchaseState is the
 * shared state: billing events set it to Loading or Ready, and refreshPurchaseButtons pushes its
 * code, with localized prices and labels, into the page by calling updatePurchaseButtons in the
 * web view. Billing events arrive only between onResume and onPause, while the fragment is
 * registered on the event bus.
 */
package app.purchase;

import account.CurrentUser;

import org.greenrobot.eventbus.Subscribe;

import app.events.EventBusHolder;
import app.grocery.ui.GroceryHelpers;
import app.list.display.ExecutorHolder;
import app.search.ErrorReporter;
import app.search.FeatureResourceMap;
import app.ui.BackgroundTask;
import app.ui.BaseFragment;
import app.ui.LocalWebContentFragment;
import app.ui.lists.TaskRunner;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import billing.purchase.BillingClientHolder;
import billing.purchase.ProductInfoFetchFailedEvent;
import billing.purchase.ProductInfoFetchedEvent;
import billing.purchase.PurchaseRequestFailedEvent;
import billing.purchase.SubscriptionChange;
import billing.purchase.VerificationFailedEvent;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.MainActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;

import logging.Logger2;

import regex.Charsets;
import regex.StringUtils;

import collections.MapUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppLog;
import app.util2.CloseUtils;
import helpers.DialogHelper;
import kotlin.io.TextStreamsKt;

import text.StringJoiner;

public final class UpgradeFragment extends LocalWebContentFragment {
  /**
   * Starts as Loading; the fetch events move it between Loading and Ready, and
   * refreshPurchaseButtons reads its code.
   */
  public PurchaseState purchaseState = PurchaseState.Loading;

  /**
   * Needs an attached context for getString. When detached it returns without touching the page,
   * and it reports an error only if webView is still set.
   */
  public final void refreshPurchaseButtons() {
    if (getContext() == null) {
      if (webView != null) {
        ErrorReporter.report(new IllegalStateException("UpgradeFragment not attached to a context, but webView is non-null?!"), null, null, 6);
      }
      return;
    }
    String individualPrice = BillingClientHolder.formattedPrice("com.lorribex.anylist.subscription.individual");
    // A known price becomes the price, a space and the per-year text; a null price falls back to
    // the one-year text. The family price follows the same rule.
    String individualPriceString = individualPrice != null ? StringJoiner.join(individualPrice, " ", getString(R.string.purchase_screen_per_year)) : getString(R.string.purchase_screen_one_year);
    String familyPrice = BillingClientHolder.formattedPrice("com.lorribex.anylist.subscription.family");
    String familyPriceString = familyPrice != null ? StringJoiner.join(familyPrice, " ", getString(R.string.purchase_screen_per_year)) : getString(R.string.purchase_screen_one_year);
    String individualText = getString(R.string.purchase_screen_individual);
    String familyText = getString(R.string.purchase_screen_family);
    String loadingText = getString(R.string.purchase_screen_loading);
    String purchasingText = getString(R.string.purchase_screen_purchasing);
    int purchaseStateCode = purchaseState.code;
    // In the Ready state this yields var props = {buttonState: 1, individualButtonText: '…', …,
    // purchasingText: '…'}; updatePurchaseButtons(props); with each label placed between single
    // quotes.
    String js = GroceryHelpers.concat3("var props = ", GroceryHelpers.appendTwo(new StringBuilder("{buttonState: ").append(purchaseStateCode).append(", individualButtonText: '").append(individualText).append("', familyButtonText: '").append(familyText).append("', individualButtonPriceString: '").append(individualPriceString).append("', familyButtonPriceString: '").append(familyPriceString).append("', loadingText: '").append(loadingText).append("', purchasingText: '"), purchasingText, "'}"), "; updatePurchaseButtons(props);");
    WebView localWebView = webView;
    if (localWebView != null) {
      // The script result is ignored, and the call is skipped before the web view exists.
      localWebView.evaluateJavascript(js, null);
    }
  }

   @Override
   public final void onToolbarSet(Toolbar toolbar) {
      // Only hosts other than MainActivity get the default toolbar.
      if (!(getActivity() instanceof MainActivity)) {
         applyDefaultToolbar(toolbar);
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return BaseFragment.inflateView(this, R.layout.fragment_local_web_content, inflater, container);
   }

   @Override
   public final void onPause() {
      super.onPause();
      // Unregistering here pairs with registering in onResume, so the billing handlers below run
      // only while the fragment is resumed.
      EventBusHolder.bus.unregister(this);
   }

   @Override
   public final void onResume() {
      super.onResume();
      EventBusHolder.bus.register(this);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onBillingManagerDidFailToFetchProductInfo(ProductInfoFetchFailedEvent event) {
      // A failed fetch puts the buttons back into the loading state. If Play services are outdated
      // an alert is shown; otherwise a background task is scheduled after 2000 ms.
      this.purchaseState = PurchaseState.Loading;
      this.refreshPurchaseButtons();
      if (event.playServicesOutdated) {
         String message = getString(R.string.google_play_services_outdated_alert_message);
         DialogHelper.showAlert(requireContext(), null, message, null);
      } else {
         long retryDelayMillis = 2000L;
         ExecutorHolder.monitor.executeDelayed(new BackgroundTask(5), retryDelayMillis);
      }

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onBillingManagerDidFetchProductInfo(ProductInfoFetchedEvent event) {
      // Product info has arrived, so the buttons show prices and labels.
      this.purchaseState = PurchaseState.Ready;
      this.refreshPurchaseButtons();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onBillingManagerDidFinalizePurchase(SubscriptionChange event) {
      // A finished subscription change closes the page.
      this.navigateBack();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onBillingManagerPurchaseVerificationRecoverableFailure(PurchaseRequestFailedEvent event) {
      // Recoverable and unrecoverable verification failures differ only in the alert message
      // shown.
      DialogHelper.showAlert(requireContext(), null, getString(R.string.purchase_verification_recoverable_failure_message), null);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onBillingManagerPurchaseVerificationUnrecoverableFailure(VerificationFailedEvent event) {
      DialogHelper.showAlert(requireContext(), null, getString(R.string.purchase_verification_unrecoverable_failure_message), null);
   }

   @Override
   public final void onScriptMessage(String messageName, JSONObject messageBody) throws JSONException {
      // Message names not listed fall through to default and do nothing.
      switch (messageName) {
         case "contact-us":
            CurrentUser currentUser = CurrentUser.instance;
            if (currentUser == null) {
               Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
               return;
            }
            // The email matches the one PurchaseDetailsFragment builds: four blank lines, then the
            // user's support info.
            String body = "\n\n\n\n".concat(CurrentUser.supportInfo(currentUser));
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"Acme Team <team@acme.example>"});
            intent.putExtra("android.intent.extra.SUBJECT", "Acme Feedback - Android Purchase");
            intent.putExtra("android.intent.extra.TEXT", body);
            startActivity(Intent.createChooser(intent, "Contact the Acme team"), null);
            break;
         case "initialize-purchase-buttons":
            // Puts the page into the loading state through PurchaseScriptTask step 1.
            ExecutorHolder.monitor.execute(new PurchaseScriptTask(this, 1));
            break;
         case "purchase-family-subscription": {
            // Purchase flows need the hosting activity, and without one only a log line is
            // written. The cast assumes the host is an AppCompatActivity.
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity == null) {
               AppLog.log("unable to get activity in order to initiate purchase flow!");
            } else {
               String familySubscription = "com.lorribex.anylist.subscription.family";
               BillingClientHolder.launchPurchaseFlow(activity, familySubscription, null);
            }
            break;
         }
         case "purchase-individual-subscription": {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity == null) {
               AppLog.log("unable to get activity in order to initiate purchase flow!");
            } else {
               String individualSubscription = "com.lorribex.anylist.subscription.individual";
               BillingClientHolder.launchPurchaseFlow(activity, individualSubscription, null);
            }
            break;
         }
         case "show-feature-details": {
            String featureTemplateName = messageBody.getString("featureTemplate");
            // A file name such as "recipes.mustache" becomes the key "recipes" for the raw
            // resource lookup. getString throws JSONException if featureTemplate or featureName is
            // missing.
            String templateStripped = StringUtils.removeSuffix(featureTemplateName, ".mustache");
            Integer templateRawId = (Integer)((Map)FeatureResourceMap.featureRawIds).get(templateStripped);
            // An unknown template name is only logged.
            if (templateRawId == null) {
               AppLog.log("no template found for feature: ".concat(templateStripped));
            } else {
               String featureName = messageBody.getString("featureName");
               ExecutorHolder.monitor.execute(new TaskRunner(templateRawId, featureName, this, 13));
            }
            break;
         }
         case "show-subscription-details":
            // Step 2 queues step 3, which opens PurchaseDetailsFragment.
            ExecutorHolder.monitor.execute(new PurchaseScriptTask(this, 2));
            break;
         case "update-purchase-buttons":
            // Redraws the buttons from the current purchaseState.
            ExecutorHolder.monitor.execute(new PurchaseScriptTask(this, 0));
            break;
         default:
      }
   }

   @Override
   public final void onContentLoaded() {
      super.onContentLoaded();
      BillingClientHolder.runWhenConnected(new BackgroundTask(3));
   }

   @Override
   public final void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);

    CurrentUser currentUser = CurrentUser.instance;
    // The title depends on whether the current subscription is a renewal. With no user, only the
    // failure is logged and the title is left unchanged.
    if (currentUser != null) {
        Boolean isRenewal = CurrentUser.isRenewal();
        this.title = getString(
            isRenewal
                ? R.string.upgrade_fragment_title_for_renew
                : R.string.upgrade_fragment_title
        );
    } else {
        Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
    }
   }

   @Override
   public final int getTemplateResource() {
      return R.raw.purchase_screen;
   }

   @Override
   public final Map getTemplateData() {
      // Builds the template data from the purchase_screen_content raw resource, read as UTF-8
      // JSON; any throwable from reading or decoding is rethrown unchecked.
      try {
         Resources resources = requireContext().getResources();
         int resourceId = R.raw.purchase_screen_content;
         InputStream stream = resources.openRawResource(resourceId);
         Charset charset = Charsets.UTF_8;
         InputStreamReader streamReader = new InputStreamReader(stream, charset);
         BufferedReader reader = new BufferedReader(streamReader, 8192);

         String content;
         try {
            // If reading fails, closeFinally receives the reader and the error before the error
            // propagates; on success the reader is closed explicitly below.
            content = TextStreamsKt.readText(reader);
         } catch (Throwable error) {
            try {
               throw error;
            } finally {
               CloseUtils.closeFinally(reader, error);
            }
         }

         reader.close();
         HashMap typeSource = new HashMap<>();
         Gson decoder = new Gson();
         Class mapClass = typeSource.getClass();
         // Gson decodes the top-level JSON object into a map, which is copied into a LinkedHashMap
         // before keys are added.
         Object decoded = decoder.fromJson(content, mapClass);
         Map data = new LinkedHashMap<>((Map)decoded);
         if (CurrentUser.instance != null) {
             boolean isCurrentUserSubscriptionRenewal = CurrentUser.isRenewal();
             // For a renewal, purchase_section_body is replaced by the value under renewal_body,
             // so the template shows the renewal text in that section.
             if (isCurrentUserSubscriptionRenewal) {
                 data.put("purchase_section_body", MapUtils.getValue(data, "renewal_body"));
             }
     
             data.put("is_renewal", isCurrentUserSubscriptionRenewal);
     
             // Purchase buttons are never hidden by this data.
             data.put("hide_purchase_buttons", Boolean.FALSE);
     
             return data;
         } else {
             // With no current user, null is returned after the logged failure.
             Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
             return null;
         }
      } catch (Throwable e) {
          // sneakyThrow never returns; writing throw satisfies the compiler while the original
          // throwable propagates unchanged.
          throw sneakyThrow(e);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Because T is erased, the cast does no check and the original throwable is thrown. The
      // RuntimeException return type exists only so callers can write throw sneakyThrow(e).
      throw (T) thrown;
   }
}

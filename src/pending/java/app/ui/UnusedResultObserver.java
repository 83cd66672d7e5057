package app.ui;

import android.content.Intent;

import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.GroceryIntegratedShoppingActivity;
import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.GroceryShoppingActivity;
import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.SendToDeliveryPartnerActivity;
import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;

import app.analytics.RetailerRegistry;
import app.dialogs.AlertDialogBuilder;
import app.grocery.GroceryShoppingState;
import app.tasks.PendingTask;
import app.analytics.AppHolder;
import app.delivery.DeliveryOption;
import app.events.AnalyticsTracker;
import app.sdk.LabeledValue;
import app.sdk.SigningConfig;
import app.text.Strings;
import app.util.InputValidator;
import events.AnalyticsEvent;

/**
 * ResultObserver's type 11, moved here unchanged and not built: the send-to-delivery-partner outcome.
 * It reads the activity's send controller and shopping state (PendingTask, GroceryShoppingState),
 * a retailer registry and a dialog builder that stand nowhere; SendToDeliveryPartnerActivity is a
 * stand-in that sends nothing, and no caller constructs type 11.
 */
final class UnusedResultObserver implements androidx.lifecycle.Observer {
   public final int type;
   public final Object target;

   UnusedResultObserver(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      switch(this.type) {
      // Send-to-delivery-partner has finished. Any pending send is cancelled and the activity
      // closes. It then either opens a shopping screen or shows an error, and never does both.
      case 11: {
         SendToDeliveryPartnerActivity activity = (SendToDeliveryPartnerActivity)this.target;
         PendingTask pendingTask = activity.sendController.pendingTask;
         if (pendingTask != null) {
            pendingTask.cancel();
         }

         activity.finish();
         GroceryShoppingState shoppingState = activity.shoppingState;
         LabeledValue errorDialog;
         if (shoppingState.available) {
            DeliveryOption retailer = RetailerRegistry.getRetailer(shoppingState.retailer);
            // The integrated flow needs three things: a known retailer, integrated shopping not
            // disabled in SigningConfig, and a retailer that supports it. Otherwise the code falls
            // back to the plain GroceryShoppingActivity.
            if (retailer != null && !SigningConfig.getInstance().integratedShoppingDisabled
                  && retailer.supportsIntegratedShopping) {
               String shoppingUrl = activity.shoppingState.shoppingUrl;
               // Without a shopping URL the integrated flow cannot start. shoppingIntent is
               // cleared so the error dialog path below runs instead.
               if (shoppingUrl == null) {
                  activity.shoppingIntent = null;
                  String message = activity.getString(R.string.retailer_integrated_unavailable,
                        activity.partner.name());
                  String title = activity.getString(R.string.title_retailer_unavailable);
                  errorDialog = new LabeledValue(message, 0, title);
               } else {
                  String partnerName = activity.partner.name();
                  AnyListApp app = (AnyListApp)AppHolder.getInstance().application;
                  Intent intent = new Intent(app, GroceryIntegratedShoppingActivity.class);
                  intent.putExtra("shoppingUrl", shoppingUrl);
                  intent.putExtra("partnerName", partnerName);
                  activity.shoppingIntent = intent;
                  errorDialog = null;
               }
            } else {
               activity.shoppingIntent = GroceryShoppingActivity.createIntent(activity.getIntent()
                     .getBooleanExtra("isCurrentShoppingList", true), activity.partner, "", 1);
               errorDialog = null;
            }
         } else {
            String message = activity.getString(R.string.retailer_unavailable, activity.partner.name());
            String title = activity.getString(R.string.title_retailer_unavailable);
            errorDialog = new LabeledValue(message, 0, title);
         }

         Intent intent = activity.shoppingIntent;
         if (intent != null) {
            activity.startActivity(intent);
            // itemCount is 0 when the extra is absent, and then deliveryItemCount is left out of
            // the event.
            int itemCount = activity.shoppingIntent.getIntExtra("numberOfItems", 0);
            String vendorName = RetailerRegistry.getRetailer(activity.partner).vendorName;
            // No analytics event is sent unless the retailer has a vendor name.
            if (InputValidator.isValid(vendorName)) {
               AnalyticsEvent event = new AnalyticsEvent();
               event.addProperty(vendorName, "deliveryVendor");
               event.addFlag("no", "isIntegratedShopping");
               event.addProperty("android", "platform");
               if (itemCount > 0) {
                  event.addProperty(itemCount, "deliveryItemCount");
               }

               AnalyticsTracker.addMemberId(event);
               AnalyticsTracker.track("[App] Shopped For Delivery", event);
            }
         } else if (errorDialog != null) {
            int code = errorDialog.code;
            // The code from the error dialog, prefixed with "Error_", becomes the dialog key. Code
            // 0 gives "Error_0".
            String errorKey = Strings.withPrefix(code, "Error_");
            new AlertDialogBuilder(activity, activity, errorKey).show(errorDialog.title, errorDialog.message, null, false);
         }
         return;
      }
      }
   }
}

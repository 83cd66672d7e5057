/*
 * Serves as the WebViewClient for several screens, with mode choosing both the owner's type and
 * the behaviour. In modes 1 and 3 and the default mode, a finished page goes to the system
 * PrintManager, titled from the shopping list, a fixed meal-plan title or the recipe name. Mode 0
 * tells a local content fragment the page loaded and sends tapped links to other apps. Mode 2
 * drives a vendor API call: the finished page's URL picks an endpoint config, and injected
 * JavaScript passes the page's JSON or selected text to a callback. Main-frame HTTP errors are
 * retried with a backoff delay or tracked and reported, and the request id is rechecked before
 * each step so a superseded call stops.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import account.CurrentUser;

import app.analytics.AnalyticsTracker;
import app.analytics.ApiCallState;
import app.analytics.SdkHolder;
import app.analytics.GroceryVendorApi;
import app.analytics.HtmlPageCallback;
import app.analytics.JsonPageCallback;
import app.core.Recipe;
import app.core.ShoppingListWrapper;
import app.delivery.DeliveryOption;
import app.delivery.DeliveryOptionRequest;
import app.recipe.ui.MealPlanSharingOptionsFragment;
import app.recipe.ui.ShareRecipeFragment;
import app.ui.lists.ShareListFragment;

import checks.Preconditions;

import com.lorribex.anylist.R;

import app.support.DelayedTask;
import app.support.JsonResponse;

import events.AnalyticsEvent;

import app.grocery.ui.GroceryHelpers;

import app.search.ErrorReporter;

import math.RegexHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import regex.StringUtils;

import support.DeliveryStateMapper;

import text.StringJoiner;

public final class PrintingWebClient extends WebViewClient {
   /**
    * In onPageFinished, 0 means a LocalWebContentFragment owner, 1 a ShareListFragment, 2 a
    * GroceryVendorApi, 3 a MealPlanSharingOptionsFragment and any other value a
    * ShareRecipeFragment.
    */
   public final int mode;
   /**
    * Cast per mode in each callback. An owner whose class does not match the mode throws
    * ClassCastException.
    */
   public final Object owner;

   public PrintingWebClient(Object owner, int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      int mode = this.mode;
      PrintManager printManager = null;
      Object owner = this.owner;
      switch(mode) {
      case 0:
         super.onPageFinished(view, url);
         ((LocalWebContentFragment) owner).onPageLoaded();
         return;
      case 1: {
         // The view and url must be non-null, because getClass() throws NullPointerException on
         // null.
         view.getClass();
         url.getClass();
         ShareListFragment fragment = (ShareListFragment) owner;
         Object systemService = fragment.requireActivity().getSystemService("print");
         PrintManager listPrintManager;
         // The instanceof test also gives null when getSystemService returns null, so printing is
         // skipped when no print service exists.
         if (systemService instanceof PrintManager) {
            listPrintManager = (PrintManager) systemService;
         } else {
            listPrintManager = null;
         }

         if (listPrintManager != null) {
            ShoppingListWrapper shoppingList = fragment.shoppingList;
            // If Preconditions.fail returns, throw null raises NullPointerException, so nothing is
            // printed without a shopping list.
            if (shoppingList == null) {
               Preconditions.fail("shoppingList");
               throw null;
            }

            String title = "GroceryHub - ".concat(shoppingList.getName2());
            // The same title names both the print job and the document adapter.
            listPrintManager.print(title, view.createPrintDocumentAdapter(title), new PrintAttributes.Builder().build());
         }

         return;
      }
      case 2: {
         GroceryVendorApi vendorApi = (GroceryVendorApi) owner;
         // Captures the request id on entry. isActive compares against this value before each
         // step, so work for an older request stops once a newer one replaces it.
         int requestId = vendorApi.currentRequestId;
         if (GroceryVendorApi.isActive(vendorApi, requestId)) {
            DeliveryOption fallbackVendor = vendorApi.fallbackVendor;
            JsonResponse config;
            // A fallback vendor's config takes precedence over the option for the current SDK
            // request.
            if (fallbackVendor != null) {
               config = fallbackVendor.config;
            } else {
               config = SdkHolder.getOption(SdkHolder.currentRequest()).config;
            }

            JsonResponse getOrder = config.getChild("getOrder");
            JsonResponse isLoggedIn = config.getChild("isLoggedIn");
            JsonResponse getOrderList = config.getChild("getOrderList");
            String orderRegex = getOrder == null ? null : getOrder.getString("endpointRegex");
            String loginRegex = isLoggedIn == null ? null : isLoggedIn.getString("endpointRegex");
            String orderListRegex = getOrderList == null ? null : getOrderList.getString("endpointRegex");
            // The URL is tested against the order, login and order-list regexes in that order, and
            // the first match wins, giving codes 1 to 3, or 4 for none. The chain below picks
            // getOrder for mapped index 0, isLoggedIn for 1, getOrderList for 2 and no endpoint
            // for any other index.
            int endpointIndex = DeliveryStateMapper.toIndex(RegexHelper.matches(orderRegex, url) ? 1
                  : RegexHelper.matches(loginRegex, url) ? 2
                  : RegexHelper.matches(orderListRegex, url) ? 3 : 4);
            JsonResponse endpoint = getOrder;
            if (endpointIndex != 0) {
               if (endpointIndex != 1) {
                  if (endpointIndex != 2) {
                     endpoint = null;
                  } else {
                     endpoint = getOrderList;
                  }
               } else {
                  endpoint = isLoggedIn;
               }
            }

            if (endpoint != null) {
               if (GroceryVendorApi.isActive(vendorApi, requestId)) {
                  String serializationType = endpoint.getString("serializationType");
                  // A JSON endpoint reads the first pre element's text, or the body's inner text
                  // if there is none. An HTMLtoJSON endpoint reads one selector's text. Any other
                  // serializationType, including a missing one, reports an error.
                  if ("JSON".equalsIgnoreCase(serializationType)) {
                     if (GroceryVendorApi.isActive(vendorApi, requestId)) {
                        vendorApi.webView.evaluateJavascript("(function(){var pre=document.querySelector('pre');if(pre){return pre.textContent || pre.innerText || pre.innerHTML || '';}return document.body ? document.body.innerText : '';})();",
                              new JsonPageCallback(this, requestId, 0));
                     }
                  } else if ("HTMLtoJSON".equalsIgnoreCase(serializationType)) {
                     // Here the selector config follows the call's current state, not the URL:
                     // state index 1 is isLoggedIn, 2 is getOrderList and 3 is getOrder. Any other
                     // index reports an error.
                     int stateIndex = DeliveryStateMapper.toIndex(vendorApi.state.state);
                     JsonResponse selectorConfig;
                     if (stateIndex != 1) {
                        if (stateIndex != 2) {
                           if (stateIndex != 3) {
                              selectorConfig = null;
                           } else {
                              selectorConfig = config.getChild("getOrder");
                           }
                        } else {
                           selectorConfig = config.getChild("getOrderList");
                        }
                     } else {
                        selectorConfig = config.getChild("isLoggedIn");
                     }

                     if (selectorConfig == null) {
                        vendorApi.reportError();
                     } else {
                        // A QuerySelector key takes precedence over tokens.querySelector. With
                        // neither key, an empty selector goes into the script.
                        String querySelector = selectorConfig.has("QuerySelector") ? selectorConfig.getString("QuerySelector")
                              : selectorConfig.has("tokens") ? selectorConfig.getPath("tokens.querySelector") : "";
                        // Pins the current option as the fallback vendor, so later pages in this
                        // call resolve their config from the same option.
                        if (vendorApi.fallbackVendor == null) {
                           vendorApi.fallbackVendor = SdkHolder.getOption(SdkHolder.currentRequest());
                        }

                        if (GroceryVendorApi.isActive(vendorApi, requestId)) {
                           // The script returns the text property of the first element matching
                           // the selector. HtmlPageCallback gets the result together with the
                           // request id and selector config.
                           String script = GroceryHelpers.concat3("(function(){return window.document.querySelector('",
                                 querySelector, "').text;})();");
                           vendorApi.webView.evaluateJavascript(script, new HtmlPageCallback(this, requestId, selectorConfig));
                        }
                     }
                  } else {
                     vendorApi.reportError();
                  }
               }
            } else {
               // No endpoint matched. An event with the vendor name and the URL, or a resource
               // placeholder when the URL is empty, is tracked only if the vendor has a name. The
               // error is reported either way.
               String vendorId = SdkHolder.getOption(SdkHolder.currentRequest()).name;
               if (vendorId != null && !vendorId.isEmpty()) {
                  AnalyticsEvent event = new AnalyticsEvent();
                  // AnalyticsEvent.put takes the value first and the key second.
                  event.put(vendorId, "deliveryVendor");
                  event.put(url != null && !url.isEmpty() ? url
                        : AnalyticsTracker.context.getString(R.string.analytics_no_API_window_URL), "vendorApiUrl");
                  AnalyticsTracker.addCommonProperties(event);
                  AnalyticsTracker.track("[App] Unknown Vendor API Response", event);
               }

               vendorApi.reportError();
            }
         }

         return;
      }
      case 3: {
         view.getClass();
         url.getClass();
         // A fixed title names both the print job and the adapter, and printing is skipped when no
         // print service is available.
         Object systemService = ((MealPlanSharingOptionsFragment) owner).requireActivity().getSystemService("print");
         if (systemService instanceof PrintManager) {
            printManager = (PrintManager) systemService;
         }

         if (printManager != null) {
            printManager.print("GroceryHub Meal Plan", view.createPrintDocumentAdapter("GroceryHub Meal Plan"),
                  new PrintAttributes.Builder().build());
         }

         return;
      }
      default: {
         view.getClass();
         url.getClass();
         ShareRecipeFragment fragment = (ShareRecipeFragment) owner;
         Object systemService = fragment.requireActivity().getSystemService("print");
         PrintManager recipePrintManager;
         if (systemService instanceof PrintManager) {
            recipePrintManager = (PrintManager) systemService;
         } else {
            recipePrintManager = null;
         }

         if (recipePrintManager != null) {
            Recipe recipe = fragment.recipe;
            if (recipe == null) {
               Preconditions.fail("recipe");
               throw null;
            }

            String title = "GroceryHub - ".concat(recipe.getName());
            recipePrintManager.print(title, view.createPrintDocumentAdapter(title), new PrintAttributes.Builder().build());
         }

         return;
      }
      }
   }

   @Override
   public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
      // Only mode 2 handles HTTP errors itself; every other mode hands them to WebViewClient.
      if (this.mode != 2) {
         super.onReceivedHttpError(view, request, response);
      } else {
         GroceryVendorApi vendorApi = (GroceryVendorApi) this.owner;
         // Only errors for the main frame of the vendor's own web view during an active request
         // count. Subresource failures, other web views and a request id of 0 are ignored, as is a
         // cancelled call below.
         if (request.isForMainFrame() && vendorApi.currentRequestId != 0 && view == vendorApi.webView) {
            ApiCallState callState = vendorApi.state;
            if (!callState.cancelled) {
               int step = callState.state;
               int retryDelayMillis = 0;
               // In state 2 (the login check), status codes listed in the vendor's notLoggedInCodes are treated as
               // expected and ignored.
               if (step == 2) {
                  DeliveryOption selected = SdkHolder.getOption(SdkHolder.currentRequest());
                  if (selected != null) {
                     ArrayList errorCodes = selected.notLoggedInCodes;
                     if (errorCodes != null && !errorCodes.isEmpty()) {
                        for (int i = 0; i < errorCodes.size(); i++) {
                           if (((Integer) errorCodes.get(i)).intValue() == response.getStatusCode()) {
                              return;
                           }
                        }
                     }
                  }
               }

               ApiCallState retryState = vendorApi.state;
               // A retry needs retryOnError, a retryCount below the vendor's retryMax and an
               // uncancelled call. With no vendor the limit is 0, so no retry happens.
               if (retryState.retryOnError) {
                  int retryCount = retryState.retryCount;
                  DeliveryOptionRequest vendor = retryState.vendor;
                  if (retryCount < (vendor == null ? 0 : SdkHolder.getOption(vendor).config.getDouble("retryMax")) && !vendorApi.state.cancelled) {
                     String vendorId = SdkHolder.getOption(SdkHolder.currentRequest()).name;
                     String requestUrl = request.getUrl().toString();
                     int statusCode = response.getStatusCode();
                     String reasonPhrase = response.getReasonPhrase();
                     // The retry event reports the count this retry will carry, one above the
                     // current retryCount.
                     int nextRetry = vendorApi.state.retryCount + 1;
                     if (vendorId != null && !vendorId.isEmpty()) {
                        AnalyticsEvent event = new AnalyticsEvent();
                        event.put(vendorId, "deliveryVendor");
                        event.put(requestUrl, "vendorApiUrl");
                        event.put(statusCode, "vendorApiErrorCode");
                        event.put(reasonPhrase, "vendorApiErrorReason");
                        event.put(nextRetry, "vendorApiRetryCount");
                        AnalyticsTracker.addCommonProperties(event);
                        AnalyticsTracker.track("[App] Vendor API Retry", event);
                     }

                     ApiCallState currentState = vendorApi.state;
                     // If a timer is already pending, no second one starts. The method still
                     // returns without reporting an error, because a retry is already scheduled.
                     if (vendorApi.pendingTimer == null) {
                        DeliveryOptionRequest factorVendor = currentState.vendor;
                        // The backoff factor is retryFactor raised to the current retryCount and
                        // truncated to int. Factor 2 at count 3 gives 8. With no vendor the base
                        // is 0, which gives 1 at count 0 and 0 after that.
                        int backoffFactor = (int) Math.pow(factorVendor == null ? 0 : SdkHolder.getOption(factorVendor).config.getDouble("retryFactor"), currentState.retryCount);
                        DeliveryOptionRequest delayVendor = vendorApi.state.vendor;
                        if (delayVendor != null) {
                           JsonResponse config = SdkHolder.getOption(delayVendor).config;
                           config.getClass();
                           double retryDelay;
                           // retryDelay is read straight from the underlying JSONObject. A missing
                           // key, data that is not an object, or a JSONException all give 0.
                           try {
                              Object json = config.data;
                              if (json instanceof JSONObject) {
                                 JSONObject object = (JSONObject) json;
                                 if (object.has("retryDelay")) {
                                    retryDelay = object.getDouble("retryDelay");
                                 } else {
                                    retryDelay = 0.0;
                                 }
                              } else {
                                 retryDelay = 0.0;
                              }
                           } catch (JSONException e) {
                              retryDelay = 0.0;
                           }

                           // The int cast applies before multiplying, so a delay of 1.5 seconds
                           // becomes 1000 ms. The timer below then waits factor times this value:
                           // factor 4 with a 2-second delay gives 8000 ms. It is stored in
                           // pendingTimer, which the check above reads.
                           retryDelayMillis = (int) retryDelay * 1000;
                        }

                        (vendorApi.pendingTimer = new DelayedTask(2, backoffFactor * retryDelayMillis, vendorApi)).start();
                     }

                     return;
                  }
               }

               // With retries disabled or exhausted, an error event is tracked when the current
               // option exists and has a name. The error is then reported.
               if (SdkHolder.getOption(SdkHolder.currentRequest()) != null) {
                  String vendorId = SdkHolder.getOption(SdkHolder.currentRequest()).name;
                  String requestUrl = request.getUrl().toString();
                  int statusCode = response.getStatusCode();
                  String reasonPhrase = response.getReasonPhrase();
                  if (vendorId != null && !vendorId.isEmpty()) {
                     AnalyticsEvent event = new AnalyticsEvent();
                     event.put(vendorId, "deliveryVendor");
                     event.put(requestUrl, "vendorApiUrl");
                     event.put(statusCode, "vendorApiErrorCode");
                     event.put(reasonPhrase, "vendorApiErrorReason");
                     AnalyticsTracker.addCommonProperties(event);
                     AnalyticsTracker.track("[App] Vendor API Error", event);
                  }
               }

               vendorApi.reportError();
            }
         }
      }
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // Modes 1, 3 and 4 null-check both arguments and return false, keeping navigation inside the
      // web view. Other modes use WebViewClient's default.
      switch(this.mode) {
      case 1:
      case 3:
      case 4:
         view.getClass();
         request.getClass();
         break;
      default:
         return super.shouldOverrideUrlLoading(view, request);
      }

      return false;
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      switch(this.mode) {
      case 0: {
         LocalWebContentFragment fragment = (LocalWebContentFragment) this.owner;
         boolean handled = false;
         // Links are taken over only when the fragment allows opening them and the URL parses.
         // Otherwise handled stays false and the web view loads the link itself.
         if (url != null && fragment.canOpenLinks()) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
               String host = uri.getHost();
               // The own site is any host ending in the site's domain suffix, or exactly its www
               // host.
               boolean ownSite = host != null && host.endsWith(".groceryhub.example")
                     || Preconditions.areEqual(uri.getHost(), "www.groceryhub.example");
               if (ownSite) {
                  // Tag links to the own site with campaign parameters, ahead of any fragment
                  int hashIndex = StringUtils.indexOf(url, "#", 0, 6);
                  // For page#faq, the campaign query goes between page and #faq. Without a hash,
                  // the query is appended to the end.
                  uri = Uri.parse(hashIndex == -1
                        ? url.concat("?utm_medium=app&utm_source=android-app&utm_campaign=app-notice")
                        : StringJoiner.join3(url.substring(0, hashIndex),
                        "?utm_medium=app&utm_source=android-app&utm_campaign=app-notice",
                        url.substring(hashIndex)));
                  uri.getClass();
               }

               // The contact check runs on the tagged uri. The campaign parameters sit in the
               // query, so the path is unchanged.
               if (ownSite && Preconditions.areEqual(uri.getPath(), "/contact")) {
                  CurrentUser user = CurrentUser.current;
                  // Without a current user, the problem is reported and false lets the web view
                  // load the link itself.
                  if (user == null) {
                     ErrorReporter.report("currentUser should only be called when a user exists (check currentUserExists property)");
                     return false;
                  }

                  // The mail body opens with four newlines ahead of the user's support info,
                  // leaving blank lines above it.
                  String body = "\n\n\n\n".concat(CurrentUser.supportInfo(user));
                  Intent intent = new Intent("android.intent.action.SENDTO");
                  intent.setData(Uri.parse("mailto:"));
                  intent.putExtra("android.intent.extra.EMAIL",
                        new String[]{"Support Team <team@groceryhub.example>"});
                  intent.putExtra("android.intent.extra.SUBJECT", "GroceryHub Feedback - Android");
                  intent.putExtra("android.intent.extra.TEXT", body);
                  // Opens a chooser for a mail to the support address with a fixed subject,
                  // instead of loading the contact page.
                  fragment.startActivity(Intent.createChooser(intent, "Send feedback to the GroceryHub team"), null);
               } else {
                  fragment.startActivity(new Intent("android.intent.action.VIEW", uri), null);
               }

               // Returning true stops the web view loading the link after an outside activity has
               // been started for it.
               handled = true;
            }
         }

         return handled;
      }
      default:
         return super.shouldOverrideUrlLoading(view, url);
      }
   }
}

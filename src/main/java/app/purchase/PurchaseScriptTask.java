/*
 * Wraps an UpgradeFragment and a step number as a Runnable, so UpgradeFragment can queue its
 * script-message work on ExecutorHolder.monitor. run picks the action from step.
 */
package app.purchase;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import app.grocery.ui.GroceryHelpers;
import app.list.display.ExecutorHolder;
import app.search.ErrorReporter;

import com.google.android.gms.internal.measurement.b5_2;
import com.lorribex.anylist.R;

import app.webview.JsCallback;

import runtime.ClassMappings;

public final class PurchaseScriptTask implements Runnable {
  public final int step;
  public final UpgradeFragment fragment;

  public PurchaseScriptTask(UpgradeFragment fragment, int step) {
    this.step = step;
    this.fragment = fragment;
  }
  
  @Override
  public final void run() {
    // 0: refresh the buttons, 1: show the loading state, 2: open the details from the executor, else: open the details
    switch (step) {
      case 0:
        fragment.refreshPurchaseButtons();
        break;
      case 1: {
        // As in refreshPurchaseButtons, nothing happens without a context, and an error is
        // reported only if the web view still exists.
        if (fragment.getContext() == null) {
          if (fragment.webView != null) {
            ErrorReporter.report(new IllegalStateException("UpgradeFragment not attached to a context, but webView is non-null?!"), null, null, 6);
          }
          break;
        }
        String loadingText = fragment.getString(R.string.purchase_screen_loading);
        // buttonState 0 matches PurchaseState.Loading's code; every text is empty except the
        // localized loading text.
        String js = GroceryHelpers.concat3(
          "var props = ",
          "{buttonState: 0, individualButtonText: '', familyButtonText: '', individualButtonPriceString: '', familyButtonPriceString: '', loadingText: '" + loadingText + "', purchasingText: ''}",
          "; updatePurchaseButtons(props);"
        );
        WebView localWebView = fragment.webView;
        if (localWebView != null) {
          localWebView.evaluateJavascript(js, new JsCallback(fragment, 3));
        }
        break;
      }
      case 2:
        // Step 2 does not open the details itself; it queues a step 3 task, which reaches the
        // default branch.
        ExecutorHolder.monitor.execute(new PurchaseScriptTask(fragment, 3));
        break;
      default:
        // requireContext throws IllegalStateException if the fragment is detached by the time this
        // runs.
        Context context = fragment.requireContext();
        Intent i = b5_2.b(context, ClassMappings.classOf(PurchaseDetailsFragment.class), null);
        fragment.startActivity(i, null);
        break;
    }
  }
}

/*
 * Dispatches one touch listener by kind over a target held as Object: kind 0 forwards the event to
 * an EditText, kind 1 records where a row drag started, kinds 2 and 3 tear down a shopping
 * activity on press, and every other kind feeds release events to a TapDetector.
 */
package app.ui;

import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.GroceryIntegratedShoppingActivity;
import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.GroceryShoppingActivity;

import app.recycler.BaseRowAdapter;

import gesture.TapDetector;

import java.util.ArrayList;

public final class TouchHandler implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    /**
     * kind decides how target is cast, so a mismatched pair throws ClassCastException on the first
     * touch.
     */
    public TouchHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                ((EditText) this.target).onTouchEvent(motionEvent);
                // Returns false so the view's own handling continues after the EditText has seen
                // the event.
                return false;
                
             case 1:
            // Only ACTION_DOWN (0) is stored, in the touched view's coordinates.
            if (motionEvent.getActionMasked() == 0) {
                ((BaseRowAdapter) this.target).dragTouchPoint = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
            }
            return false;
            
            case 2:
                GroceryIntegratedShoppingActivity activity = (GroceryIntegratedShoppingActivity) this.target;
        ArrayList smartlistsHintedShown = GroceryIntegratedShoppingActivity.retailers;
        // On press, timers stop, the WebView is stopped and destroyed with any exception ignored,
        // then the activity finishes if shopping completed or cancels it otherwise.
        if (motionEvent.getAction() == 0) {
            Log.d("ctrlbtn", "Close button pressed");
            activity.cancelTimers();
            WebView wv2 = activity.webController.webView;

            try {
                wv2.stopLoading();
                wv2.destroy();
            } catch (Exception ignore) {
            }

            if (activity.shoppingCompleted) {
                activity.finish();
            } else {
                activity.cancelShopping();
            }

        }
        // Returns true only for the down event, consuming the press.
        return motionEvent.getAction() == 0;
            case 3:
                GroceryShoppingActivity activity1 = (GroceryShoppingActivity) this.target;
        ArrayList smartlistsHintedShown1 = GroceryShoppingActivity.shoppingList;
        if (motionEvent.getAction() == 0) {
            activity1.cancelTimers();
            WebView wv3 = activity1.webViewHelper.webView;

            try {
                wv3.stopLoading();
                wv3.destroy();
            } catch (Exception ignore) {
            }

            if (activity1.checkoutFinished) {
                activity1.finish();
            } else {
                activity1.cancelShopping();
            }

        }
        return motionEvent.getAction() == 0;
                default:
                TapDetector detector = (TapDetector) this.target;
        if (motionEvent.getAction() == 1) {
            long delta = System.currentTimeMillis() - detector.lastTapTime;
            // A gap over 300 ms, or a negative one after a clock change, disarms the detector
            // before onTap runs; it is then rearmed and the time stored.
            if (delta < 0L || delta > 300L) {
                detector.tapArmed = false;
            }

            detector.onTap();
            detector.tapArmed = true;
            detector.lastTapTime = System.currentTimeMillis();
        }
        return false;
        }
    }
}

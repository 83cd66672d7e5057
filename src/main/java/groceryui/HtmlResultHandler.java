package groceryui;

import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.GroceryShoppingActivity;

import app.webview.JsCallback;
import app.webview.StringCallback;

/**
 * Takes the page HTML of the plain grocery screen (its order list) as the receipt's source. Given
 * to the page as a script callback it keeps the latest snapshot; started through TaskRunner (a())
 * it asks the page for its HTML and, once that comes, saves the receipt.
 */
public final class HtmlResultHandler implements StringCallback, p5.a_2 {
    public final GroceryShoppingActivity activity;
    public boolean saveWhenReceived;

    public HtmlResultHandler(GroceryShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        this.saveWhenReceived = true;
        this.activity.webViewHelper.webView.evaluateJavascript("(function(){return window.document.body.outerHTML;})();", new JsCallback(this, 1));
    }

    @Override
    public final void accept(String html) {
        this.activity.shoppingListHtml = html;
        if (this.saveWhenReceived) {
            this.saveWhenReceived = false;
            this.activity.saveReceiptHtml();
        }
    }
}

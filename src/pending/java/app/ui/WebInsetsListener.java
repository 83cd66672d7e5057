/*
 * Keeps a WebViewFragment's bottom inset in step with the padding insets applied to its WebView.
 * Kind 0 receives an EdgeToEdgeConfig, applies it to the WebView and installs a kind 1 listener as
 * its inset callback. Every other kind reads the last padding insets stored in the view's tag and
 * updates the fragment only when the bottom value changes.
 */
package app.ui;

import android.webkit.WebView;

import functions.Callback;
import graphics.EdgeInsets;
import lazy.VoidResult;
import com.lorribex.anylist.R;

public final class WebInsetsListener implements Callback {
   public final int kind;
   public final WebView webView;
   public final WebViewFragment owner;

   public WebInsetsListener(WebView webView, WebViewFragment owner, int kind) {
      this.kind = kind;
      this.webView = webView;
      this.owner = owner;
   }

   @Override
   public final Object call(Object value) {
      int kind = this.kind;
      VoidResult done = VoidResult.INSTANCE;
      WebViewFragment owner = this.owner;
      WebView webView = this.webView;
      switch(kind) {
      case 0:
         EdgeToEdgeConfig config = (EdgeToEdgeConfig)value;
         EdgeToEdgeConfig.applyTo(config, webView);
         config.onInsets = new WebInsetsListener(webView, owner, 1);
         return done;
      default:
         // A missing tag, or a tag of another type, counts as EdgeInsets.NONE, and the bottom
         // value is then taken from NONE.
         Object tag = webView.getTag(R.id.edge_to_edge_last_padding_insets);
         EdgeInsets insets;
         if(tag instanceof EdgeInsets) {
            insets = (EdgeInsets)tag;
         } else {
            insets = null;
         }

         int bottom = (insets == null ? EdgeInsets.NONE : insets).bottom;
         // updateInsets runs only on a change. For example, a bottom moving from 0 to 48 triggers
         // it once, and a repeated 48 does nothing.
         if(owner.bottomInset != bottom) {
            owner.bottomInset = bottom;
            owner.updateInsets();
         }

         return done;
      }
   }
}

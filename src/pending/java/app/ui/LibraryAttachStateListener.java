package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;
import app.accessibility.TouchExplorationListener;
import app.dispatch.TouchExplorationHandler;
import app.fields.EndIconLayout;
import app.viewcompat.InsetsRequester;
import app.viewcompat.ViewState;
import app.widget.CascadingPopup;
import app.widget.StandardPopup;
import java.util.WeakHashMap;

/**
 * The library kinds that came merged into AttachStateListener: the view-compat insets request on attach (3),
 * AppCompat's popup layout listeners (1, 2) and Material's end-icon touch exploration (the others). No app
 * caller constructs them. Kept out of the build.
 */
public final class LibraryAttachStateListener implements View.OnAttachStateChangeListener {
   public final int kind;
   public final Object target;

   public LibraryAttachStateListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
      Object target = this.target;
      switch(this.kind) {
      case 3:
         View toolbar = (View)target;
         toolbar.removeOnAttachStateChangeListener(this);
         // reading the registry makes sure the view state class is initialised
         WeakHashMap registry = ViewState.registry;
         InsetsRequester.requestApplyInsets(toolbar);
         break;
      case 1:
      case 2:
         break;
      default:
         EndIconLayout layout = (EndIconLayout)target;
         AccessibilityManager manager = layout.accessibilityManager;
         // Registration needs both the handler and the accessibility manager and happens only
         // while attached.
         if(layout.touchHandler != null && manager != null) {
            WeakHashMap viewRegistry = ViewState.registry;
            if(layout.isAttachedToWindow()) {
               TouchExplorationHandler handler = layout.touchHandler;
               manager.addTouchExplorationStateChangeListener(new TouchExplorationListener(handler));
            }
         }

         return;
      }
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      switch(this.kind) {
      case 1:
         CascadingPopup cascadingPopup = (CascadingPopup)this.target;
         ViewTreeObserver observer = cascadingPopup.treeObserver;
         if(observer != null) {
            // A dead observer cannot remove listeners, so the view's current one is fetched first.
            if(!observer.isAlive()) {
               cascadingPopup.treeObserver = view.getViewTreeObserver();
            }

            cascadingPopup.treeObserver.removeGlobalOnLayoutListener(cascadingPopup.layoutListener);
         }

         // Popup cleanup runs once; the listener unregisters itself afterwards.
         view.removeOnAttachStateChangeListener(this);
         return;
      case 2:
         StandardPopup standardPopup = (StandardPopup)this.target;
         ViewTreeObserver treeObserver = standardPopup.treeObserver;
         if(treeObserver != null) {
            if(!treeObserver.isAlive()) {
               standardPopup.treeObserver = view.getViewTreeObserver();
            }

            standardPopup.treeObserver.removeGlobalOnLayoutListener(standardPopup.layoutListener);
         }

         view.removeOnAttachStateChangeListener(this);
         return;
      default:
         EndIconLayout layout = (EndIconLayout)this.target;
         TouchExplorationHandler handler = layout.touchHandler;
         if(handler != null) {
            AccessibilityManager manager = layout.accessibilityManager;
            if(manager != null) {
               // Removal uses a new wrapper around the same handler, so it matches the added one
               // only if the wrapper compares by handler.
               manager.removeTouchExplorationStateChangeListener(new TouchExplorationListener(handler));
            }
         }

         break;
      }
   }
}

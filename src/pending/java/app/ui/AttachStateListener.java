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
import com.lorribex.anylist.ui.InsetAwareBottomBarLayout;

import java.util.WeakHashMap;

/**
 * Attach-state listener whose action depends on kind: 0 and 3 request insets once, 1 and 2
 * unregister popup layout listeners, others manage touch exploration.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
   public final int kind;
   public final Object target;

   public AttachStateListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   private final void ignoreAttached(View view) {
   }

   private final void ignoreDetached(View view) {
   }

   private final void ignoreView(View view) {
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         ((InsetAwareBottomBarLayout)target).removeOnAttachStateChangeListener(this);
         view.requestApplyInsets();
         return;
      case 1:
      case 2:
         break;
      case 3:
         View toolbar = (View)target;
         toolbar.removeOnAttachStateChangeListener(this);
         // reading the registry makes sure the view state class is initialised
         WeakHashMap registry = ViewState.registry;
         InsetsRequester.requestApplyInsets(toolbar);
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
      case 0:
         return;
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
      case 3:
         break;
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

/*
 * Reacts to a view's attach and detach events according to an integer kind fixed at construction.
 * The target field holds the object that the chosen kind acts on.
 */
package app.ui;

import android.view.View;

import com.lorribex.anylist.ui.InsetAwareBottomBarLayout;


/**
 * Attach-state listener whose action depends on kind: 0 requests insets once (the other kinds,
 * libraries' own, are in LibraryAttachStateListener).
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
      }
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      // No kind acts on detach: case 0 returns, and case 3 and every other kind simply leave the
      // switch.
      switch(this.kind) {
      case 0:
         return;
      case 3:
         break;
      }
   }
}

/*
 * Animation callback that acts only on animations whose type bits include 8. While such an
 * animation runs, c forwards the insets selected with f(8) and the animation's c() value to
 * onApplyInsets. In a, it re-applies the view's root insets to controller when persistent is set,
 * then runs onEnd.
 */
package app.ui;

import android.view.View;

import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public final class InsetsAnimationCallback extends x1.q0_2 {
   public final boolean persistent;
   public final View view;
   public final ze.a_2 onEnd;
   public final InsetsController controller;
   public final ze.p_2 onApplyInsets;

   public InsetsAnimationCallback(boolean persistent, View view, ze.a_2 onEnd, InsetsController controller, ze.p_2 onApplyInsets) {
      super(1);
      this.persistent = persistent;
      this.view = view;
      this.onEnd = onEnd;
      this.controller = controller;
      this.onApplyInsets = onApplyInsets;
   }

   @Override
   public void a(x1.y0_2 animation) {
      // Animations without bit 8 are ignored, so neither the controller nor onEnd is called for
      // them.
      if ((animation.a.e() & 8) == 0) {
         return;
      }
      if (this.persistent) {
         WeakHashMap weakHashMap = x1.l0_2.a;
         // With persistent set, the view's current insets from x1.e0_2.a go to
         // controller.applyInsets when they are non-null.
         x1.p1_2 rootInsets = x1.e0_2.a(this.view);
         if (rootInsets != null) {
            this.controller.applyInsets(rootInsets);
         }
      }
      ze.a_2 onEnd = this.onEnd;
      if (onEnd != null) {
         onEnd.a();
      }
   }

   @Override
   public x1.p1_2 c(x1.p1_2 insets, List animations) {
      p1.c_2 imeInsets;
      x1.y0_2 imeAnimation;
      Iterator iterator = animations.iterator();

      // Picks the first animation with bit 8, or null if there is none; the insets are returned
      // unchanged in every case.
      do {
         if (!iterator.hasNext()) {
            imeAnimation = null;
            break;
         }

         imeAnimation = (x1.y0_2) iterator.next();
      } while ((imeAnimation.a.e() & 8) == 0);

      if (imeAnimation != null) {
         ze.p_2 onApplyInsets = this.onApplyInsets;
         if (onApplyInsets != null) {
            imeInsets = insets.a.f(8);
            onApplyInsets.i(imeInsets, imeAnimation.a.c());
         }
      }

      return insets;
   }

   @Override
   public androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat d(x1.y0_2 animation, androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat bounds) {
      animation.a.e();
      return bounds;
   }
}

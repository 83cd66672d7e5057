/*
 * Routes a click to an ActionFragment by kind. Kind 0 runs the fragment's action directly inside
 * the click handler, and every other kind passes an ActionHandler of kind 8 to
 * BackgroundRunner.run with true.
 */
package app.ui;

import android.view.View;

import app.util.BackgroundRunner;

public final class ClickDispatcher implements View.OnClickListener {
   public final int kind;
   public final ActionFragment owner;

   public ClickDispatcher(ActionFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         this.owner.performAction();
         return;
      default:
         BackgroundRunner.run(true, new ActionHandler(this.owner, 8));
         return;
      }
   }
}

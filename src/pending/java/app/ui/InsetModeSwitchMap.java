/*
 * Builds a table, indexed by enum position, that maps each InsetMode to a case number from 1 to 3
 * for switch statements.
 */
package app.ui;

import app.model.InsetMode;

public abstract class InsetModeSwitchMap {
   public static final int[] $SwitchMap$app$model$InsetMode;

   static {
      // Positions 1, 2 and 0 map to cases 1, 2 and 3, and any position left unset stays 0. Each
      // assignment ignores a NoSuchFieldError.
      int[] cases = new int[InsetMode.values().length];
      try {
         cases[1] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         cases[2] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         cases[0] = 3;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$app$model$InsetMode = cases;
   }
}

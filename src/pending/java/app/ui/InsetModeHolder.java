/*
 * Wraps a single InsetMode in an InsetModeState and stores it unchanged in an immutable field.
 */
package app.ui;

import app.model.InsetMode;

public final class InsetModeHolder extends InsetModeState {
   public final InsetMode mode;

   public InsetModeHolder(InsetMode mode) {
      super();
      this.mode = mode;
   }
}

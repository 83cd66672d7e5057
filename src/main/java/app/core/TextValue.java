/*
 * Holds one string value, set once by the constructor.
 */
package app.core;

public final class TextValue {
   public final String value;

   public TextValue(String value) {
      super();
      this.value = value;
   }
}

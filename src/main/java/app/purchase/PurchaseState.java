/*
 * Purchase button states; each code is sent to the page as buttonState.
 */
package app.purchase;

public enum PurchaseState {
   Loading(0),
   Ready(1),
   PurchasingIndividual(2),
   PurchasingFamily(3);

   public final int code;

   private PurchaseState(int code) {
      this.code = code;
   }
}

/*
 * Holds a mutable ShoppingList builder seeded from the wrapped list's current message, or an empty
 * builder when there is none.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import pcov.proto.Model;

public final class ShoppingListBuilderWrapper extends CategoryData {
   public final Model.ShoppingList.Builder builder;

   public ShoppingListBuilderWrapper(ShoppingListWrapper shoppingList) {
      super();
      GeneratedMessageLite baseShoppingList = shoppingList.list;
      Model.ShoppingList.Builder updatedBuilder = null;
      if (baseShoppingList != null) {
         GeneratedMessageLite.Builder rawBuilder = baseShoppingList.toBuilder();
         updatedBuilder = (Model.ShoppingList.Builder) rawBuilder;
      }
      
      if (updatedBuilder == null) {
         updatedBuilder = Model.ShoppingList.newBuilder();
      }
      builder = updatedBuilder;
   }

   @Override
   public final MessageLite.Builder newBuilder() {
      // Returns the same builder on every call, so changes build up on one instance.
      return builder;
   }
}

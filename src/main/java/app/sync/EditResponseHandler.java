/*
 * Contract for edit responses; pushes are allowed unless shouldPush is overridden.
 */
package app.sync;

import pcov.proto.Model;

public interface EditResponseHandler {
   void onEditResponse(OperationQueue queue, Model.PBEditOperationResponse response);

   default boolean shouldPush(OperationQueue queue) {
      return true;
   }
}

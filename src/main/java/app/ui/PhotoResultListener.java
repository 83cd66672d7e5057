/*
 * Defines the callbacks a host implements to receive photo results, including onPhotoSaved, which
 * PhotoCaptureFragment calls with a new photo id. Five members are required, and the rest default
 * to false, null or no action.
 */
package app.ui;

import app.icons.IconSet;

public interface PhotoResultListener {
   default boolean isPhotoPending() {
      return false;
   }

   default void onPhotoStarted() {
   }

   default void onPhotoReset() {
   }

   default void onPhotoReady() {
   }

   String getPhotoTag();

   /**
    * Called with the photo id generated in saveExternalPhoto.
    */
   void onPhotoSaved(String tag);

   void onPhotoCancelled();

   default boolean isPhotoVisible() {
      return false;
   }

   boolean isPhotoEnabled();

   boolean canCapturePhoto();

   default void onPhotoError(String message) {
   }

   default IconSet getPhotoStyle() {
      return null;
   }

   default boolean hasPhotoPermission() {
      return false;
   }
}

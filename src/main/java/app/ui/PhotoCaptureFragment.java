/*
 * Drives taking a photo with an external camera app and hands the result to a parent fragment. The
 * constructor registers five result launchers, each paired with an ActivityResultHandler whose
 * kind, 0 to 4, identifies the result it handles. launchCamera creates a cache file, exposes it
 * through a FileProvider URI and starts the capture. saveExternalPhoto then passes that file to
 * the cache manager under a new id, notifies the parent listener and deletes the file. The file
 * path is kept in the saved instance state, so a pending capture survives recreation of the
 * fragment.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import android.app.Dialog;
import app.cache.CacheManager;
import app.grocery.ui.GroceryHelpers;
import runtime.ClassMappings;
import app.lang.ClassReference;
import androidx.fragment.app.Fragment;
import app.search.ErrorReporter;
import checks.StateChecks;
import app.sync.UserDataManager;
import helpers.ClassNames;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final class PhotoCaptureFragment extends q2.a0_2 {
   public final e.c_2 cameraPermissionLauncher;
   public final e.c_2 captureLauncher;
   public final e.c_2 galleryLauncher;
   public final e.c_2 cropLauncher;
   public final e.c_2 fileLauncher;
   /**
    * Target file of the current camera capture. It is null when no capture is pending and is
    * restored in y0 from the saved bundle.
    */
   public File externalPhotoFile;
   /**
    * Dismissed and cleared in M0.
    */
   public Dialog progressDialog;
   public AccountCreator photoViewModel;

   public PhotoCaptureFragment() {
      f.a_2 permissionContract = new f.a_2(1);
      this.cameraPermissionLauncher = (e.c_2)this.registerForResult(new ActivityResultHandler(this, 0), permissionContract);
      f.a_2 captureContract = new f.a_2(2);
      this.captureLauncher = (e.c_2)this.registerForResult(new ActivityResultHandler(this, 1), captureContract);
      f.a_2 galleryContract = new f.a_2(2);
      this.galleryLauncher = (e.c_2)this.registerForResult(new ActivityResultHandler(this, 2), galleryContract);
      f.a_2 cropContract = new f.a_2(2);
      this.cropLauncher = (e.c_2)this.registerForResult(new ActivityResultHandler(this, 3), cropContract);
      f.a_2 fileContract = new f.a_2(2);
      this.fileLauncher = (e.c_2)this.registerForResult(new ActivityResultHandler(this, 4), fileContract);
   }

   @Override
   public final void K0(Bundle bundle) {
      File file = this.externalPhotoFile;
      // Only a pending capture is saved. A null file leaves the key out of the bundle, which y0
      // then reads as no pending capture.
      if(file != null) {
         bundle.putString("ExternalPhotoFile", file.getAbsolutePath());
      }
   }

   @Override
   public final void M0() {
      super.M0();
      Dialog dialog = this.progressDialog;
      if(dialog != null) {
         dialog.dismiss();
      }

      this.progressDialog = null;
   }

   /**
    * Returns the parent fragment when it implements PhotoResultListener and null otherwise, so
    * callers must handle a missing listener.
    */
   public final PhotoResultListener getPhotoListener() {
      Fragment parent = this.getParentFragment();
      if(parent instanceof PhotoResultListener) {
         return (PhotoResultListener)parent;
      }

      return null;
   }

   @Override
   public final void y0(Bundle bundle) {
      super.y0(bundle);
      androidx.lifecycle.z0_2 store = this.viewModelStore();
      androidx.lifecycle.x0_2 factory = this.defaultFactory();
      rc.g1_2 provider = e.e_2.p(factory, store, factory, this.getDefaultViewModelCreationExtras());
      ClassReference type = ClassMappings.forClass(AccountCreator.class);
      String name = ClassNames.qualifiedName(type);
      // The provider key is the default-key prefix plus the class's qualified name, so later
      // lookups in the same store return the same view model. A class without a qualified name
      // falls through to the illegal-argument error.
      if(name != null) {
         androidx.lifecycle.b0_2 result = (this.photoViewModel = (AccountCreator)provider.i(type, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name))).result;
         ActionHandler handler = new ActionHandler(this, 0);
         result.e(this, new SwitchingObserver(handler, 0));
         // Restores the pending capture file from a saved bundle, so saveExternalPhoto can still
         // find it after the fragment is recreated.
         if(bundle != null) {
            String path = bundle.getString("ExternalPhotoFile");
            if(path != null) {
               this.externalPhotoFile = new File(path);
            }
         }

         return;
      }

      checks.Errors.illegalArgument("Local and anonymous classes can not be ViewModels");
   }

   public final void launchCamera() {
      String fileName = GroceryHelpers.randomId();
      // Each launch gets a fresh random name in the cache directory, which replaces any earlier
      // pending file reference.
      this.externalPhotoFile = new File(Objects.requireNonNull(this.requireContext().getCacheDir()), fileName);
      Context context = this.requireContext();
      File file = this.externalPhotoFile;
      Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
      intent.putExtra("output", uri);
      // 65536 is PackageManager.MATCH_DEFAULT_ONLY and 2 is FLAG_GRANT_WRITE_URI_PERMISSION. Every
      // camera activity that can handle the intent gets write access to the URI so it can store
      // the picture there.
      List<ResolveInfo> activities = this.requireActivity().getPackageManager().queryIntentActivities(intent, 65536);
      for(ResolveInfo info : activities) {
         this.requireActivity().grantUriPermission(info.activityInfo.packageName, uri, 2);
      }

      this.captureLauncher.launch(intent, null);
   }

   public final void saveExternalPhoto() {
      File file = this.externalPhotoFile;
      if(file != null) {
         if(file.exists()) {
            String photoId = GroceryHelpers.randomId();
            UserDataManager manager = UserDataManager.instance;
            // Without a loaded sync manager the method fails and returns early, which leaves
            // externalPhotoFile set and the file in place.
            if(manager == null) {
               StateChecks.fail("called currentSyncManager when no SyncManager is loaded");
               return;
            }

            CacheManager photoStore = manager.cacheManager;
            // The listener is told about the photo only when the cache manager reports success.
            // The temporary file is deleted in either case.
            if(photoStore.savePhotoFile(file, photoId)) {
               PhotoResultListener listener = this.getPhotoListener();
               if(listener != null) {
                  listener.onPhotoSaved(photoId);
               }
            }

            try {
               file.delete();
            } catch (Exception e) {
               ErrorReporter.report(e, null, null, 6);
            }
         }

         // Cleared even when the file does not exist, so a capture that produced no file does not
         // stay pending.
         this.externalPhotoFile = null;
         return;
      }

      // Reached only when no capture is pending; the problem is reported rather than thrown.
      ErrorReporter.reportException("called saveExternalPhoto without mExternalPhotoFile!", null, null, 6);
   }
}

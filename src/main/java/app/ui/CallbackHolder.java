/*
 * Handles the result of an OkHttp photo download. The response body is streamed into a randomly
 * named file in the app cache directory and turned into a photo reference. When enabled is true,
 * the photo is saved through the loaded UserDataManager's cache manager under a new id. Otherwise
 * it is copied to a second cache file. The outcome is posted on the main executor to the
 * AccountCreator held in target.
 */
package app.ui;



import com.lorribex.anylist.AnyListApp;

import app.shopping.AppContextProvider;
import okhttp3.Call;

import app.util2.AppLog;
import app.util2.CloseUtils;
import app.util2.StreamUtils;
import app.util2.UuidStrings;

import app.list.display.ExecutorHolder;
import app.sync.UserDataManager;
import app.ui.lists.ListAssistantLinkType;
import app.ui.lists.TextPair;
import okhttp3.Callback;
import h0.MainHandler;
import okhttp3.Response;
import okhttp3.ResponseBody;
import app.tasks2.ViewPostRunnable;
import app.cache.CacheManager;
import app.search.ErrorReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class CallbackHolder implements Callback {

  /**
   * Both callbacks cast this to AccountCreator, and every outcome is delivered to it on the main
   * executor.
   */
  public Object target;
  /**
   * Chooses where the downloaded photo is stored: true uses the sync manager's cache manager,
   * false copies it to a plain cache file; reset sets it back to false.
   */
  public boolean enabled;

  public CallbackHolder(Object target) {
    this.target = target;
  }

  public CallbackHolder(Object target, boolean enabled) {
    this.target = target;
    this.enabled = enabled;
  }

  public CallbackHolder(ListAssistantLinkType listAssistantLinkType, boolean zArg2, TextPair textPair) {
    this.enabled = zArg2;
    this.target = textPair;
  }

  public CallbackHolder() {
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    // On a network failure, nothing is written; the error is reported and OperatorRunnable is
    // posted with code 0.
    ErrorReporter.report(e, null, null, 6);
    MainHandler handler = ExecutorHolder.mainExecutor;
    handler.execute(new OperatorRunnable((AccountCreator) this.target, 0));
  }

  public void onStart() {
  }

  public void onStop() {
  }

  public void reset() {
    this.enabled = false;
  }

  @Override
  public void onResponse(Call call, Response response) {
    // Throws NullPointerException straight away if the response is null.
    response.getClass();
    ResponseBody body = response.body();
    boolean useSyncManager = this.enabled;
    AccountCreator listener = (AccountCreator) this.target;
    try {
      // Only a successful status with a non-null body is saved; anything else posts code 1.
      if (response.isSuccessful() && body != null) {
        try {
          AnyListApp app = AnyListApp.instance;
          File cacheDir = AppContextProvider.get().getCacheDir();
          UUID uuid = UUID.randomUUID();
          uuid.getClass();
          // The temporary download file gets a random unhyphenated UUID name, so parallel
          // downloads do not share a file.
          String filename = UuidStrings.toUnhyphenatedString(uuid);
          File file = new File(cacheDir, filename);
          FileOutputStream outputStream = new FileOutputStream(file);
          InputStream inputStream = body.source().inputStream();
          StreamUtils.copy(inputStream, outputStream);
          inputStream.close();
          outputStream.close();
          PhotoSource photo;
          if (useSyncManager) {
            UUID photoUuid = UUID.randomUUID();
            photoUuid.getClass();
            String photoId = UuidStrings.toUnhyphenatedString(photoUuid);
            UserDataManager syncManager = UserDataManager.instance;
            // The inner catch takes this exception and posts code 2.
            if (syncManager == null) {
              throw new IllegalStateException("called currentSyncManager when no SyncManager is loaded");
            }
            CacheManager photoStore = syncManager.cacheManager;
            photoStore.getClass();
            // When savePhotoFile returns false, photo is null, and that null is still posted to
            // the listener.
            photo = photoStore.savePhotoFile(file, photoId) ? new PhotoIdSource(photoId) : null;
          } else {
            UUID photoUuid = UUID.randomUUID();
            photoUuid.getClass();
            String photoId = UuidStrings.toUnhyphenatedString(photoUuid);
            File photoFile = new File(cacheDir, photoId);
            // Because overwrite is false, copyTo throws if the target exists, which leads to code
            // 2.
            kotlin.io.FilesKt.copyTo(file, photoFile, false, 8192);
            photo = new FileSource(photoFile);
          }
          // The result is queued before the temporary file is deleted, and the listener runs later
          // on the main thread.
          ExecutorHolder.mainExecutor.execute(new ViewPostRunnable(3, photo, listener));
          try {
            file.delete();
          } catch (Exception deleteError) {
            ErrorReporter.report(deleteError, null, null, 6);
          }
        } catch (Exception error) {
          ErrorReporter.report(error, null, null, 6);
          // Any failure while writing, copying or storing the file reports the error and posts
          // code 2.
          ExecutorHolder.mainExecutor.execute(new OperatorRunnable(listener, 2));
        }
      } else {
        AppLog.log("Failed to fetch Bing photo, HTTP status code " + response.code());
        ExecutorHolder.mainExecutor.execute(new OperatorRunnable(listener, 1));
      }
    } catch (Throwable error) {
      // The throwable is rethrown only after the body is closed with it attached; on the normal
      // path the body is closed afterwards with no error.
      try {
        throw error;
      } finally {
        CloseUtils.closeFinally(body, error);
      }
    }
    CloseUtils.closeFinally(body, null);
  }

}

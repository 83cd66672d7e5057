package app.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.anylist.api.ApiClient;
import app.anylist.api.MultipartFilePart;
import app.anylist.api.ResponseListener;
import app.core.UserDefaults;
import app.events.EventBusHolder;
import app.list.display.ExecutorHolder;
import app.search.ErrorReporter;
import app.shopping.AppContextProvider;
import app.sync.KeyHolder;
import app.sync.MapTask;
import math.HttpResponse;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The signed-in user's photos: the files under the user's data directory, the bitmaps decoded
 * from them, downloads of photos that are not here yet and uploads of photos taken or imported
 * on this device. A photo's id is its file name.
 */
public final class CacheManager {
    public static final String PENDING_UPLOADS_KEY = "ALPhotoIDsNeedingUploadKey";
    public static final String PHOTO_ID_KEY = "ALPhotoIDKey";
    public static final String FAILURE_COUNT_KEY = "ALPhotoRequestFailureCountKey";

    public final String userId;
    public final File photosDir;
    public final LruCache<String, Bitmap> bitmaps = new LruCache<>(24);
    /** Ids with a download or upload in flight, so a photo is not requested twice at once. */
    public final Set<String> activeIds = new LinkedHashSet<>();
    /** Ids of photos saved here that the server does not have yet, kept across launches. */
    public final Set<String> pendingUploadIds;

    public CacheManager(String userId) {
        this.userId = userId;
        this.photosDir = new File(new File(AppContextProvider.getApp().getFilesDir(), userId), "photos");
        this.photosDir.mkdirs();
        this.pendingUploadIds = new LinkedHashSet<>(UserDefaults.INSTANCE.getStringArray(PENDING_UPLOADS_KEY));
    }

    /** The wait before the next try after the given number of failed ones: 2 s, doubling, at most 10 min. */
    public static long retryDelayMillis(int failures) {
        return Math.min(2000L << Math.min(failures, 20), 600000L);
    }

    public final File[] rootPaths() {
        return new File[]{this.photosDir};
    }

    public final File getPhotoFile(String photoId) {
        return new File(this.photosDir, photoId);
    }

    public final File fileFor(String photoId) {
        return getPhotoFile(photoId);
    }

    public final File imageFile(String photoId) {
        return getPhotoFile(photoId);
    }

    /** The photo's bitmap, decoded from its file once and then kept; null when the file is missing. */
    public final Bitmap getPhoto(String photoId) {
        Bitmap bitmap = this.bitmaps.get(photoId);
        if (bitmap == null) {
            File file = getPhotoFile(photoId);
            bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
            if (bitmap != null) {
                this.bitmaps.put(photoId, bitmap);
            }
        }
        return bitmap;
    }

    public final Bitmap imageBitmap(String photoId) {
        return getPhoto(photoId);
    }

    /** Drops the photo's bitmap; a photo with no file yet (a view waits for it) is downloaded. */
    public final void removeFromCache(String photoId) {
        this.bitmaps.remove(photoId);
        if (!getPhotoFile(photoId).exists()) {
            download(photoId, 0);
        }
    }

    public final void clearCache() {
        this.bitmaps.evictAll();
    }

    /** Takes over a photo made on this device (the file is copied) and uploads it. */
    public final void cachePhoto(File source, String photoId) {
        try {
            Files.copy(source.toPath(), getPhotoFile(photoId).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            ErrorReporter.report(e, "failed to cache photo", null, 4);
            return;
        }
        removeFromCache(photoId);
        addPendingUpload(photoId);
    }

    /** Stores the image in the file as a JPEG photo and uploads it; false when it can't be read or written. */
    public final boolean savePhotoFile(File source, String photoId) {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(getPhotoFile(photoId))) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)) {
                return false;
            }
        } catch (IOException e) {
            ErrorReporter.report(e, "failed to save photo", null, 4);
            return false;
        }
        removeFromCache(photoId);
        addPendingUpload(photoId);
        return true;
    }

    /** Picks up the work left over: the uploads that are still pending. */
    public final void refresh() {
        uploadPending();
    }

    public final void downloadPhoto(String photoId) {
        download(photoId, 0);
    }

    public final void fetchFile(String photoId) {
        download(photoId, 0);
    }

    /** A retry that MapTask runs, with the photo id and the failures so far: an upload. */
    public final void applyData(Map params) {
        upload((String) params.get(PHOTO_ID_KEY), ((Number) params.get(FAILURE_COUNT_KEY)).intValue());
    }

    /** A retry that MapTask runs, with the photo id and the failures so far: a download. */
    public final void updateData(Map params) {
        download((String) params.get(PHOTO_ID_KEY), ((Number) params.get(FAILURE_COUNT_KEY)).intValue());
    }

    /** Starts the next pending upload, one at a time. */
    public final void uploadPending() {
        for (String photoId : this.pendingUploadIds) {
            if (!this.activeIds.contains(photoId)) {
                upload(photoId, 0);
                return;
            }
        }
    }

    private void addPendingUpload(String photoId) {
        this.pendingUploadIds.add(photoId);
        savePendingUploads();
        uploadPending();
    }

    private void savePendingUploads() {
        UserDefaults.INSTANCE.putList(PENDING_UPLOADS_KEY, new java.util.ArrayList<>(this.pendingUploadIds));
    }

    private void retry(String photoId, int failures, int type) {
        Map params = new HashMap();
        params.put(PHOTO_ID_KEY, photoId);
        params.put(FAILURE_COUNT_KEY, failures);
        ExecutorHolder.monitor.postDelayed(new MapTask(this, params, type), retryDelayMillis(failures));
    }

    private void download(String photoId, int failures) {
        if (photoId == null || !this.activeIds.add(photoId)) {
            return;
        }
        HttpUrl photosBase = HttpUrl.get(System.getProperty("anylist.photos", "https://photos.example"));
        String url = photosBase.newBuilder().addPathSegment(photoId).build().toString();
        ApiClient.authenticatedClient.get(url, new ResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                CacheManager.this.activeIds.remove(photoId);
                try (OutputStream out = new FileOutputStream(getPhotoFile(photoId))) {
                    out.write((byte[]) response.body);
                } catch (IOException e) {
                    ErrorReporter.report(e, "failed to write downloaded photo", null, 4);
                    return;
                }
                removeFromCache(photoId);
                EventBusHolder.bus.post(new KeyHolder(photoId));
            }

            @Override
            public void onFailure(HttpResponse response) {
                CacheManager.this.activeIds.remove(photoId);
                // A photo the server doesn't hold, or one that failed ten times, is given up.
                if (response.statusCode != 404 && failures < 10) {
                    retry(photoId, failures + 1, 1);
                }
            }
        });
    }

    private void upload(String photoId, int failures) {
        File file = getPhotoFile(photoId);
        if (photoId != null && !file.exists() && this.pendingUploadIds.remove(photoId)) {
            // The photo's file is gone, so it can never be uploaded: drop it and go on with the rest.
            savePendingUploads();
            uploadPending();
            return;
        }
        if (photoId == null || !file.exists() || !this.activeIds.add(photoId)) {
            return;
        }
        Map params = new HashMap();
        params.put("photo_id", photoId);
        params.put("photo", new MultipartFilePart(photoId, RequestBody.create(file, MediaType.get("image/jpeg"))));
        ApiClient.authenticatedClient.postMultipart("data/photos/upload", params, new ResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                CacheManager.this.activeIds.remove(photoId);
                CacheManager.this.pendingUploadIds.remove(photoId);
                savePendingUploads();
                uploadPending();
            }

            @Override
            public void onFailure(HttpResponse response) {
                CacheManager.this.activeIds.remove(photoId);
                if (failures < 10) {
                    retry(photoId, failures + 1, 0);
                }
            }
        });
    }
}

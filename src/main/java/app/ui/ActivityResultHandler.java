/*
 * Routes the results of the fragment's permission and activity launchers to PhotoCaptureFragment,
 * with callbackId choosing which kind of result an instance handles. A granted camera permission
 * launches the camera and a denial shows an alert. Camera and gallery results both end in
 * saveExternalPhoto once the image is in externalPhotoFile. Icon and search selections are read
 * from result extras and passed to the photo listener or the image downloader. Checked exceptions
 * thrown inside l are rethrown unchanged.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.lorribex.anylist.R;

import helpers.FragmentUtils;
import app.util2.StreamUtils;

import app.icons.IconSetJsonParser;
import app.search.ErrorReporter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

import pcov.proto.Model;

public final class ActivityResultHandler implements e.b_2 {

    /**
     * Fixed at construction. The values 0 to 3 select their own case in l, and every other value
     * takes the search-result branch.
     */
    public final int callbackId;

    public final PhotoCaptureFragment fragment;

    public ActivityResultHandler(PhotoCaptureFragment photoCaptureFragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = photoCaptureFragment;
    }

    @Override
    public final void l(Object obj) {
        try {
            int id = this.callbackId;
            PhotoCaptureFragment photoCaptureFragment = this.fragment;
            switch (id) {
                case 0:
                    // The result is a permission-granted flag, and getClass throws
                    // NullPointerException if it is null.
                    Boolean bool = (Boolean) obj;
                    bool.getClass();
                    if (bool.booleanValue()) {
                        photoCaptureFragment.launchCamera();
                        return;
                    }
                    String string = photoCaptureFragment.l0(R.string.take_photo_camera_permissions_required_title);
                    string.getClass();
                    String string2 = photoCaptureFragment.l0(R.string.take_photo_camera_permissions_required_message);
                    string2.getClass();
                    FragmentUtils.showAlert(string, string2, photoCaptureFragment);
                    return;
                case 1:
                    e.a_2 activityResult = (e.a_2) obj;
                    activityResult.getClass();
                    Context context = photoCaptureFragment.S0();
                    // Rebuilds the content URI of externalPhotoFile under the package's
                    // fileprovider authority, so that its write grant (flag 2,
                    // FLAG_GRANT_WRITE_URI_PERMISSION) is revoked whether or not the capture
                    // succeeded.
                    Uri uri = FileProvider.getUriForFile(photoCaptureFragment.U0(), photoCaptureFragment.U0().getPackageName() + ".fileprovider", photoCaptureFragment.externalPhotoFile);
                    uri.getClass();
                    context.revokeUriPermission(uri, 2);
                    // -1 is Activity.RESULT_OK. A cancelled capture only revokes the grant and
                    // saves nothing.
                    if (-1 == activityResult.C) {
                        photoCaptureFragment.saveExternalPhoto();
                        return;
                    }
                    return;
                case 2:
                    e.a_2 activityResult2 = (e.a_2) obj;
                    activityResult2.getClass();
                    Intent intent = activityResult2.X;
                    // Needs both a success code and a returned intent. Otherwise nothing happens
                    // and no error is reported.
                    if (activityResult2.C == -1 && intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            try {
                                InputStream inputStream = photoCaptureFragment.S0().getContentResolver().openInputStream(data);
                                if (inputStream != null) {
                                    // The picked content is copied into externalPhotoFile, the
                                    // file the camera branch also fills, so saveExternalPhoto
                                    // reads from one location for both sources.
                                    FileOutputStream fileOutputStream = new FileOutputStream(photoCaptureFragment.externalPhotoFile);
                                    StreamUtils.copy(inputStream, fileOutputStream);
                                    inputStream.close();
                                    fileOutputStream.close();
                                    photoCaptureFragment.saveExternalPhoto();
                                } else {
                                    // A null stream is reported rather than thrown, so this result
                                    // never reaches saveExternalPhoto.
                                    ErrorReporter.report(new RuntimeException("received null input stream from " + data), null, null, 6);
                                }
                            } catch (IOException e4) {
                                ErrorReporter.report(e4, null, null, 6);
                            }
                        }
                    }
                    return;
                case 3:
                    e.a_2 activityResult3 = (e.a_2) obj;
                    activityResult3.getClass();
                    Intent data2 = activityResult3.X;
                    if (activityResult3.C == -1 && data2 != null) {
                        // The chosen icon arrives as JSON text. A JSONException from parsing is
                        // not caught here and leaves l through the outer catch.
                        String stringExtra = data2.getStringExtra("com.lorribex.anylist.selected_icon");
                        if (stringExtra == null) {
                            stringExtra = "";
                        }
                        JSONObject jSONObject = new JSONObject(stringExtra);
                        Model.PBIcon pBIcon = IconSetJsonParser.parseIcon(jSONObject).icon;
                        PhotoResultListener photoListener = photoCaptureFragment.getPhotoListener();
                        if (photoListener != null) {
                            String iconName = pBIcon.getIconName();
                            iconName.getClass();
                            photoListener.onPhotoError(iconName);
                            return;
                        }
                        return;
                    }
                    return;

                default:
                    e.a_2 activityResult4 = (e.a_2) obj;
                    activityResult4.getClass();
                    Intent intent2 = activityResult4.X;
                    if (activityResult4.C == -1 && intent2 != null) {
                        SearchResult searchResult = (SearchResult) d7.zg_2.b(intent2, "com.lorribex.anylist.selected_search_result", SearchResult.class);
                        if (searchResult != null) {
                            AccountCreator reviewRunnable = photoCaptureFragment.photoViewModel;
                            if (reviewRunnable != null) {
                                reviewRunnable.download(searchResult.imageUrl, true);
                            } else {
                                // When photoViewModel is null, af.k_2.f receives the field name,
                                // and throw null raises a NullPointerException if that call
                                // returns.
                                af.k_2.f("mImageDownloader");
                                throw null;
                            }
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions, such as the JSONException from case 3, escape l, which
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased T checks nothing, so the original throwable propagates as it is.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

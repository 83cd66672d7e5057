/*
 * Runs the photo action chosen in a dialog. The tapped row index is compared with the position of
 * each option's label in options. Camera, library and search are checked first. The second, icon
 * and third options are checked only when their flags are set. Each branch asks the fragment for
 * its PhotoResultListener. Depending on the branch, it then starts the camera, asks for camera
 * permission, opens a content picker, launches an image search or icon set screen, or calls the
 * listener.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.b5_2;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;

import runtime.ClassMappings;
import app.grocery.ui.GroceryHelpers;
import app.icons.IconSet;
import app.icons.IconSetFragment;
import app.icons.IconSets;
import app.ui.pickers.ImageSearchFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class PhotoOptionsDialogListener implements DialogInterface.OnClickListener {
    /**
     * Option labels in the order the dialog shows them, so a label's index is its row.
     */
    public final ArrayList options;
    public final String cameraOption;
    public final PhotoCaptureFragment photoFragment;
    public final String libraryOption;
    public final String searchOption;
    /**
     * The has flags guard only the optional branches; camera, library and search have no flag.
     */
    public final boolean hasSecondOption;
    public final String secondOption;
    public final boolean hasIconOption;
    public final String iconOption;
    public final boolean hasThirdOption;
    public final String thirdOption;

    public PhotoOptionsDialogListener(ArrayList options, String cameraOption, PhotoCaptureFragment photoCaptureFragmentHolder, String libraryOption, String searchOption, boolean hasSecondOption, String secondOption, boolean hasIconOption, String iconOption, boolean hasThirdOption, String thirdOption) {
        this.options = options;
        this.cameraOption = cameraOption;
        this.photoFragment = photoCaptureFragmentHolder;
        this.libraryOption = libraryOption;
        this.searchOption = searchOption;
        this.hasSecondOption = hasSecondOption;
        this.secondOption = secondOption;
        this.hasIconOption = hasIconOption;
        this.iconOption = iconOption;
        this.hasThirdOption = hasThirdOption;
        this.thirdOption = thirdOption;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // indexOf returns -1 for a missing label, so that branch never matches. With duplicate
        // labels, the first occurrence sets the index and the earliest branch wins.
        if (which == this.options.indexOf(this.cameraOption)) {
            PhotoResultListener combinedPhotoListenerHolder = this.photoFragment.getPhotoListener();
            // Nothing happens without a listener or when canCapturePhoto returns false.
            if (combinedPhotoListenerHolder != null && combinedPhotoListenerHolder.canCapturePhoto()) {
                // If the CAMERA permission check returns 0, the camera starts at once; otherwise
                // the permission is requested through cameraPermissionLauncher.
                if (m1.a_2.a(this.photoFragment.U0(), "android.permission.CAMERA") == 0) {
                    this.photoFragment.launchCamera();
                    return;
                } else {
                    this.photoFragment.cameraPermissionLauncher.a("android.permission.CAMERA", null);
                    return;
                }
            }
            return;
        }
        if (which == this.options.indexOf(this.libraryOption)) {
            PhotoResultListener combinedPhotoListenerHolder2 = this.photoFragment.getPhotoListener();
            // Unlike the camera branch, this one still goes ahead when there is no listener.
            if (combinedPhotoListenerHolder2 == null || combinedPhotoListenerHolder2.hasPhotoPermission()) {
                String photoFilename = GroceryHelpers.randomId();
                File cacheDirectory = (File) Objects.requireNonNull(this.photoFragment.U0().getCacheDir());
                // A new randomly named cache file is stored on the fragment before the picker
                // opens. requireNonNull throws if there is no cache directory.
                this.photoFragment.externalPhotoFile = new File(cacheDirectory, photoFilename);
                Intent getContentIntent = new Intent("android.intent.action.GET_CONTENT");
                getContentIntent.addCategory("android.intent.category.OPENABLE");
                // The picker is limited to openable content of any image type.
                getContentIntent.setType("image/*");
                this.photoFragment.galleryLauncher.a(getContentIntent, null);
                return;
            }
            return;
        }
        if (which == this.options.indexOf(this.searchOption)) {
            PhotoResultListener combinedPhotoListenerHolder3 = this.photoFragment.getPhotoListener();
            if (combinedPhotoListenerHolder3 != null) {
                // The listener's photo tag becomes the search query argument; with no listener,
                // the tap does nothing.
                Bundle args = GroceryHelpers.bundleOf("com.lorribex.anylist.search_query", combinedPhotoListenerHolder3.getPhotoTag());
                Class<?> cls = ImageSearchFragment.class;
                Context contextU0 = this.photoFragment.U0();
                int navigationMode = BaseNavigationActivity.launchFlags;
                Intent searchIntent = b5_2.b(contextU0, ClassMappings.classOf(cls), args);
                this.photoFragment.fileLauncher.a(searchIntent, null);
                return;
            }
            return;
        }
        if (this.hasSecondOption && which == this.options.indexOf(this.secondOption)) {
            PhotoResultListener combinedPhotoListenerHolder4 = this.photoFragment.getPhotoListener();
            if (combinedPhotoListenerHolder4 != null) {
                combinedPhotoListenerHolder4.onPhotoReady();
                return;
            }
            return;
        }
        if (this.hasIconOption && which == this.options.indexOf(this.iconOption)) {
            PhotoResultListener combinedPhotoListenerHolder5 = this.photoFragment.getPhotoListener();
            if (combinedPhotoListenerHolder5 != null) {
                IconSet photoStyle = combinedPhotoListenerHolder5.getPhotoStyle();
                // A null style ends the tap without launching a screen.
                if (photoStyle != null) {
                    String identifier = photoStyle.identifier;
                    // The icon set goes into the shared IconSets.cache under its identifier, and
                    // only that identifier is placed in the bundle.
                    IconSets.cache.put(identifier, photoStyle);
                    String str = this.photoFragment.l0(R.string.select_recipe_icon_title);
                    Bundle args2 = GroceryHelpers.bundleOf("com.lorribex.anylist.icon_set_id", identifier);
                    // The title argument is added only when the string lookup returns non-null.
                    if (str != null) {
                        args2.putString("com.lorribex.anylist.title", str);
                    }
                    Class<?> cls2 = IconSetFragment.class;
                    Context contextU02 = this.photoFragment.U0();
                    int navigationMode = BaseNavigationActivity.launchFlags;
                    Intent cropIntent = b5_2.b(contextU02, ClassMappings.classOf(cls2), args2);
                    this.photoFragment.cropLauncher.a(cropIntent, null);
                    return;
                }
                return;
            }
            return;
        }
        if (this.hasThirdOption && which == this.options.indexOf(this.thirdOption)) {
            PhotoResultListener combinedPhotoListenerHolder6 = this.photoFragment.getPhotoListener();
            if (combinedPhotoListenerHolder6 != null) {
                // The third option only calls onPhotoStarted on the listener, if there is one.
                combinedPhotoListenerHolder6.onPhotoStarted();
            }
        }
    }
}

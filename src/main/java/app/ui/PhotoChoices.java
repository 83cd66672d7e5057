package app.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorribex.anylist.R;

import java.util.ArrayList;

import dialogs.AlertParams;
import dialogs.ListDialogBuilder;

/**
 * The photo choices of a screen that takes photos (a PhotoResultListener, such as the recipe
 * editor's icon/photo row, or an item's details): take a photo, choose one, search the web for
 * one, the product photo of the item's barcode (its product lookup), choose an icon, and remove the
 * current photo. The choice is carried out by PhotoOptionsDialogListener through the
 * screen's PhotoCaptureFragment, which is added as a child the first time.
 */
public final class PhotoChoices {
    public static final String CAPTURE_FRAGMENT_TAG = "photo_capture_fragment";

    private PhotoChoices() {
    }

    public static void show(Fragment screen) {
        PhotoResultListener listener = (PhotoResultListener) screen;
        FragmentManager childManager = screen.getChildFragmentManager();
        PhotoCaptureFragment capture = (PhotoCaptureFragment) childManager.findFragmentByTag(CAPTURE_FRAGMENT_TAG);
        if (capture == null) {
            capture = new PhotoCaptureFragment();
            childManager.beginTransaction().add(capture, CAPTURE_FRAGMENT_TAG).commitNow();
        }

        Context context = screen.requireContext();
        String cameraOption = context.getString(R.string.photo_choice_take_photo);
        String libraryOption = context.getString(R.string.photo_choice_choose_photo);
        String searchOption = context.getString(R.string.photo_choice_search_web);
        String lookupOption = context.getString(R.string.photo_choice_product_photo);
        String iconOption = context.getString(R.string.photo_choice_choose_icon);
        String removeOption = context.getString(R.string.photo_choice_remove_photo);
        // Only an item with a barcode offers its product's photo.
        boolean hasLookupOption = listener.isPhotoVisible();
        boolean hasIconOption = listener.getPhotoStyle() != null;
        // Only a screen that shows a photo offers to remove it.
        boolean hasRemoveOption = listener.isPhotoEnabled();

        ArrayList options = new ArrayList();
        options.add(cameraOption);
        options.add(libraryOption);
        options.add(searchOption);
        if (hasLookupOption) {
            options.add(lookupOption);
        }
        if (hasIconOption) {
            options.add(iconOption);
        }
        if (hasRemoveOption) {
            options.add(removeOption);
        }

        ListDialogBuilder dialogBuilder = new ListDialogBuilder(context);
        AlertParams params = (AlertParams) dialogBuilder.params;
        params.items = (CharSequence[]) options.toArray(new CharSequence[0]);
        params.onClickListener = new PhotoOptionsDialogListener(options, cameraOption, capture, libraryOption, searchOption,
                hasLookupOption, lookupOption, hasIconOption, iconOption, hasRemoveOption, removeOption);
        dialogBuilder.show();
    }
}

/*
 * Inflates fragment_barcode_scanner and looks up each child view once, keeping them in final
 * fields for the scanner screen to read. inflate is the only way in, because the constructor is
 * private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.vision.GraphicOverlay;

/** Views of fragment_barcode_scanner under the names the scanner screen reads. */
public final class BarcodeScannerBinding {
    /**
     * The inflated layout's root, which must be a ConstraintLayout or the cast in the constructor
     * throws ClassCastException.
     */
    public final ConstraintLayout root;
    public final FrameLayout previewView;
    public final GraphicOverlay overlay;
    public final Toolbar toolbar;
    public final MaterialButton flashlightButton;
    public final MaterialButton switchCameraButton;
    public final View productInfo;
    public final View productContainer;
    public final ShapeableImageView productImage;
    public final MaterialButton addPhotoButton;
    public final View productDetailsContainer;
    public final TextView productNameText;
    public final TextView productSubtitleText;
    public final TextView productDescriptionText;
    public final EditText nameInput;
    public final MaterialButton addItemButton;
    public final View guidanceLayout;
    public final View guidanceContainer;
    public final TextView guidanceText;
    public final TextView hintText;

    /**
     * findViewById returns null for an id that the layout lacks, so any of these fields may be
     * null rather than failing here.
     */
    private BarcodeScannerBinding(View view) {
        root = (ConstraintLayout) view;
        // Each lookup searches the whole inflated tree, so these ids may sit in nested containers
        // as well as directly under the root.
        previewView = view.findViewById(R.id.fragment_barcode_scanner_preview_view);
        overlay = view.findViewById(R.id.barcode_scanner_overlay);
        toolbar = view.findViewById(R.id.barcode_scanner_toolbar);
        flashlightButton = view.findViewById(R.id.barcode_scanner_flashlight_button);
        switchCameraButton = view.findViewById(R.id.barcode_scanner_switch_camera_button);
        productInfo = view.findViewById(R.id.fragment_product_info);
        productContainer = view.findViewById(R.id.product_info_container);
        productImage = view.findViewById(R.id.product_info_image);
        addPhotoButton = view.findViewById(R.id.product_info_add_photo_button);
        productDetailsContainer = view.findViewById(R.id.product_info_details_container);
        productNameText = view.findViewById(R.id.product_info_name);
        productSubtitleText = view.findViewById(R.id.product_info_subtitle);
        productDescriptionText = view.findViewById(R.id.product_info_description);
        nameInput = view.findViewById(R.id.product_info_name_input);
        addItemButton = view.findViewById(R.id.product_info_add_item_button);
        guidanceLayout = view.findViewById(R.id.fragment_barcode_scanner_guidance);
        guidanceContainer = view.findViewById(R.id.barcode_scanner_guidance_container);
        guidanceText = view.findViewById(R.id.barcode_scanner_guidance_text);
        hintText = view.findViewById(R.id.barcode_scanner_hint_text);
    }

    /**
     * attachToRoot is false: the container only supplies layout parameters, and the caller must
     * add root to a parent itself.
     */
    public static BarcodeScannerBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return new BarcodeScannerBinding(inflater.inflate(R.layout.fragment_barcode_scanner, container, false));
    }
}

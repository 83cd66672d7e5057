/*
 * Runs as a callback that shows a product result on the scanner screen. It clears the fragment's
 * error flag and does nothing else unless the view binding is ready. When the binding is ready, it
 * loads the given drawable resource into the product image with Glide and fills in the name and
 * description. It hides the subtitle, add-photo and torch controls, then shows the product card.
 */
package app.ui.barcode;

import android.graphics.drawable.Drawable;

import com.lorribex.anylist.R;

import databinding.BarcodeScannerBinding;

import com.bumptech.glide.load.resource.bitmap.CenterInside;

public final class ProductResultUpdate implements ze.a_2 {
    public final BarcodeScannerFragment owner;
    public final boolean showImage;
    public final int imageResId;
    public final String productName;
    public final String productDescription;

    public ProductResultUpdate(BarcodeScannerFragment owner, boolean showImage, int imageResId, String productName, String productDescription) {
        this.owner = owner;
        this.showImage = showImage;
        this.imageResId = imageResId;
        this.productName = productName;
        this.productDescription = productDescription;
    }

    @Override
    public final Object a() {
        BarcodeScannerFragment fragment = owner;
        // Cleared before the binding check, so it is reset even when no view is updated.
        fragment.errorShown = false;
        if (fragment.isBindingReady()) {
            BarcodeScannerBinding binding = fragment.binding;
            // When showImage is true, the guidance area and add-item button are hidden (visibility
            // 8) and both product containers are shown (0). Otherwise only the details container
            // is hidden. The image itself is loaded and shown in both cases.
            if (showImage) {
                binding.guidanceContainer.setVisibility(8);
                fragment.getAddItemButton().setVisibility(8);
                fragment.binding.productContainer.setVisibility(0);
                fragment.binding.productDetailsContainer.setVisibility(0);
            } else {
                binding.productDetailsContainer.setVisibility(8);
            }

            // The request is scoped to the fragment and loads imageResId as a Drawable, fitted
            // with CenterInside into the product image view.
            com.bumptech.glide.o_2 requestManager = com.bumptech.glide.b_2.b(fragment.f0()).e(fragment);
            Integer resource = imageResId;
            com.bumptech.glide.l_2 request = requestManager.k(Drawable.class);
            y4.a_2 options = request.y(request.D(resource));
            ((com.bumptech.glide.l_2) options.m(p4.m_2.b, new CenterInside(), true)).B(fragment.getProductImageView());
            fragment.getProductImageView().setImageTintList(m1.a_2.b(fragment.U0(), R.color.defaultTintColor));
            fragment.getProductImageView().setVisibility(0);
            fragment.getAddPhotoButton().setVisibility(8);
            fragment.binding.productNameText.setText(productName);
            fragment.getSubtitleView().setText(null);
            fragment.getSubtitleView().setVisibility(8);
            fragment.binding.productDescriptionText.setText(productDescription);
            fragment.getTorchButton().setVisibility(8);
            // The product card is shown after all of its views are filled in. The guidance layout
            // is then set with mode 4.
            fragment.showProductCard(true);
            fragment.applyGuidanceLayout(4, false);
        }

        // The method always returns me.l_2.a, whether or not the views were updated.
        return me.l_2.a;
    }
}

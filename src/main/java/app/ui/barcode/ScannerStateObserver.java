/*
 * Updates the scanner screen from two observed values. Kind 0 receives the current ListItem and
 * chooses between guidance, rebinding, a not-found card or the error state; any other kind
 * receives a Boolean and shows the error state on true. Before hiding the product card, it sets
 * the fragment's errorShown flag and reads cameraReady, the name input and the barcode argument.
 */
package app.ui.barcode;

import androidx.lifecycle.Observer;

import com.lorribex.anylist.R;

import app.core.ListItem;

import databinding.BarcodeScannerBinding;

import checks.Preconditions;

public final class ScannerStateObserver implements Observer {
    // 0 observes the current item, any other value the error state
    public final int kind;
    public final BarcodeScannerFragment fragment;

    public ScannerStateObserver(BarcodeScannerFragment pFragment, int pKind) {
        this.kind = pKind;
        this.fragment = pFragment;
    }

    @Override
    public final void onChanged(Object it) {
        switch (this.kind) {
            case 0: {
                ListItem item = (ListItem) it;
                String name;
                if (item != null) {
                    name = item.getName();
                } else {
                    name = null;
                }
                ListItemCoordinator productLookup = this.fragment.productLookup;
                boolean productNotFound = productLookup != null ? Preconditions.areEqual(productLookup.productFound.d(), false) : false;

                float desiredTopPadding = this.fragment.k0().getDisplayMetrics().density;
                // Padding is 8 dp on top and sides and 4 dp below, rounded to the nearest pixel,
                // so density 2.625 gives 21 px and 11 px.
                int topPaddingPx = (int) (8.0f * desiredTopPadding + 0.5f);
                int desiredBottomPadding = (int) (4.0f * desiredTopPadding + 0.5f);
                BarcodeScannerBinding binders = this.fragment.binding;
                binders.guidanceLayout.setPadding(topPaddingPx, topPaddingPx, topPaddingPx, desiredBottomPadding);
                if (name != null && name.length() != 0) {
                    String message = this.fragment.l0(R.string.barcode_scanner_guidance_add_or_continue);
                    this.fragment.setGuidanceText(message);

                    BarcodeScannerBinding currentBinding = this.fragment.binding;
                    // A name that differs from the input means a new product: with the binding
                    // ready and a barcode argument, the card is hidden and ScannerArguments kind 1
                    // is passed, whose branch rebinds and shows the card; a matching name only
                    // rebinds.
                    if (!name.equals(String.valueOf(currentBinding.nameInput.getText()))) {
                        String barcode = (String) this.fragment.barcodeArg.getValue();
                        boolean bindingReady = this.fragment.isBindingReady();
                        if (bindingReady && barcode != null) {
                            this.fragment.errorShown = true;
                            this.fragment.hideProductCard(!this.fragment.cameraReady, new ScannerArguments(this.fragment, 1));
                        }
                    } else {
                        this.fragment.bindProductToUi();
                    }
                } else {
                    // With no name, productNotFound leads to the not-found card with its icon,
                    // title and details, and otherwise the generic error state is shown.
                    if (productNotFound) {
                        String errorTitle = this.fragment.l0(R.string.product_info_not_found_title);
                        String errorDetails = this.fragment.l0(R.string.product_info_not_found_details);
                        boolean hasErrorCta = true;
                        boolean isBindingReady = this.fragment.isBindingReady();
                        if (isBindingReady) {
                            this.fragment.errorShown = true;
                            this.fragment.hideProductCard(hasErrorCta, new ProductResultUpdate(this.fragment, hasErrorCta, R.drawable.ic_indeterminate_question_box, errorTitle, errorDetails));
                        }
                    } else {
                        this.fragment.showErrorState();
                    }
                }

                return;
            }
            default: {
                Boolean hasError = (Boolean) it;
                // Only true shows the error state; false or null leaves the screen as it is.
                if (Preconditions.areEqual(hasError, true)) {
                    this.fragment.showErrorState();
                }

                return;
            }
        }
    }
}

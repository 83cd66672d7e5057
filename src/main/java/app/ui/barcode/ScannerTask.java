/*
 * Runs one of several deferred scanner actions, chosen by kind, when posted or scheduled by the
 * fragment's other handlers. The actions range from loading the product image and starting the
 * zoom animator to resetting lookup state and replaying a throttled barcode. Each works directly
 * on fields it shares with the fragment, such as productLookup, imageProcessor, pulseAnimator and
 * barcodeResult.
 */
package app.ui.barcode;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import app.cache.CacheManager;

import com.google.android.material.imageview.ShapeableImageView;
import com.lorribex.anylist.R;

import app.core.ListItem;

import dialogs.StatusBezelDialog;

import logging.Logger2;

import java.io.File;

import y4.a_2;

import app.layout.metrics.LayoutSnapshot;

import app.sync.UserDataManager;

public final class ScannerTask implements Runnable {
    // selects which of the fragment's deferred actions this instance runs
    public final int kind;
    public final BarcodeScannerFragment fragment;

    public ScannerTask(BarcodeScannerFragment pFragment, int pKind) {
        this.kind = pKind;
        this.fragment = pFragment;
    }

    @Override
    public final void run() {
        String itemId = null;
        BarcodeScannerFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                fragment.getProductImageView().setImageTintList(null);
                ListItemCoordinator coordinator = fragment.productLookup;
                Uri imageUri;
                if (coordinator != null) {
                    imageUri = coordinator.imageUri;
                } else {
                    imageUri = null;
                }

                // Image loading needs UserDataManager.instance for its cache; without it, only an
                // error is logged and the views are left as they were.
                UserDataManager syncManager = UserDataManager.instance;
                if (syncManager != null) {
                    CacheManager cacheManager = syncManager.cacheManager;
                    ListItemCoordinator lookup = fragment.productLookup;
                    if (lookup != null) {
                        ListItem item = lookup.getCurrentItem();
                        if (item != null) {
                            itemId = item.getId();
                        }
                    }

                    // Sources are tried in order: the looked-up imageUri, then the cached photo
                    // file for the current item, then the recipe placeholder when no photo file
                    // exists.
                    if (imageUri != null) {
                        com.bumptech.glide.l_2 request = com.bumptech.glide.b_2.b(fragment.f0()).e(fragment).k(Drawable.class);
                        com.bumptech.glide.l_2 loadRequest = request.D(imageUri);
                        if ("android.resource".equals(imageUri.getScheme())) {
                            loadRequest = request.y(loadRequest);
                        }
                        ((com.bumptech.glide.l_2) ((com.bumptech.glide.l_2) loadRequest.m(DownsampleStrategy.DEFAULT, new CenterCrop(), true)).i())
                                .B(fragment.getProductImageView());
                        // Each image branch hides the add-photo button and fades the image view in
                        // over 250 ms.
                        fragment.getAddPhotoButton().setVisibility(8);
                        fragment.getProductImageView().setVisibility(0);
                        fragment.getProductImageView().animate().alpha(1.0F).setDuration(250L).start();
                    } else if (itemId != null) {
                        com.bumptech.glide.o_2 requestManager = com.bumptech.glide.b_2.b(fragment.f0()).e(fragment);
                        a_2 request;
                        if (cacheManager.getPhotoFile(itemId).exists()) {
                            File photoFile = cacheManager.getPhotoFile(itemId);
                            request = requestManager.k(Drawable.class).D(photoFile);
                        } else {
                            Integer placeholder = R.drawable.recipe_placeholder;
                            com.bumptech.glide.l_2 placeholderRequest = requestManager.k(Drawable.class);
                            request = placeholderRequest.y(placeholderRequest.D(placeholder));
                        }
                        ((com.bumptech.glide.l_2) request.m(DownsampleStrategy.DEFAULT, new CenterCrop(), true)).B(fragment.getProductImageView());
                        fragment.getAddPhotoButton().setVisibility(8);
                        fragment.getProductImageView().setVisibility(0);
                        fragment.getProductImageView().animate().alpha(1.0F).setDuration(250L).start();
                    } else {
                        // With neither a URI nor an item id, the image view is hidden and the
                        // add-photo button fades in from transparent over 250 ms.
                        com.bumptech.glide.o_2 requestManager = com.bumptech.glide.b_2.b(fragment.f0()).e(fragment);
                        ShapeableImageView imageView = fragment.getProductImageView();
                        requestManager.l(new com.bumptech.glide.m_2(imageView));
                        fragment.getAddPhotoButton().setAlpha(0.0F);
                        fragment.getAddPhotoButton().setVisibility(0);
                        fragment.getProductImageView().setAlpha(1.0F);
                        fragment.getProductImageView().setVisibility(8);
                        fragment.getAddPhotoButton().animate().alpha(1.0F).setDuration(250L).start();
                    }
                } else {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                }
                return;
            }
            case 1: {
                // ScannerResultHandler posts this to the UI thread after creating the zoom
                // animator; a null animator means no zoom animation was created.
                ValueAnimator pulseAnimator = fragment.pulseAnimator;
                if (pulseAnimator != null) {
                    pulseAnimator.start();
                }
                return;
            }
            case 2: {
                // ScannerListener schedules this 750 ms after a public item was submitted; it
                // shows the submit-complete message in a status bezel.
                String message = fragment.l0(R.string.submit_retail_product_complete);
                StatusBezelDialog.newInstance(message, R.drawable.ic_status_bezel_submit_item, 1500L, 16).g1(fragment.e0(), null);
                return;
            }
            case 3: {
                // Clears the typed name and the looked-up image, and marks the product as not
                // found; the analyzer's pending results and last snapshot are dropped with them.
                ListItemCoordinator coordinator = fragment.productLookup;
                if (coordinator != null) {
                    coordinator.itemName = "";
                    coordinator.imageUri = null;
                    coordinator.productFound.j(Boolean.FALSE);
                }

                BarcodeAnalyzer analyzer = fragment.imageProcessor;
                if (analyzer != null) {
                    analyzer.pendingResults.clear();
                    analyzer.lastSnapshot = null;
                }

                // The name input is cleared only while isBindingReady() holds.
                if (fragment.isBindingReady()) {
                    fragment.binding.nameInput.setText(null);
                }
                return;
            }
            case 4:
                fragment.hideScanHint();
                return;
            default: {
                LayoutSnapshot pendingResult = fragment.barcodeResult;
                // Handles the scan that ScannerResultHandler parked in barcodeResult, then clears
                // it so a second run does nothing; timestampMillis is not updated on this path.
                if (pendingResult != null) {
                    fragment.onBarcodeScanned(pendingResult);
                    fragment.barcodeResult = null;
                }
                return;
            }
        }
    }
}

/*
 * Dispatches the scanner fragment's button clicks, using the action id fixed at construction.
 * Actions cover the torch, camera switch and adding the item to a list. Others launch the gallery
 * intent for the current or selected item, show guidance, and close the analyzer before calling
 * g4_2.a. The rest open a cached photo full screen, show the photo upgrade prompt, or by default
 * set result 0 and finish. Most actions go through the fragment's productLookup coordinator and do
 * nothing when it or its item is null.
 */
package app.ui.barcode;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.core.ListItem;
import app.sync.UserDataManager;
import app.ui.settings.ListDefaultsSupplier;

import com.google.android.gms.internal.measurement.g4_2;
import com.lorribex.anylist.R;

import f0.z_2;

import logging.Logger2;

import m.h2;

import app.support2.PhotoViewerIntents;

import helpers.FragmentUtils;

public final class ScanActionListener implements View.OnClickListener {
    /**
     * Values 0 to 8 pick a specific action; any other value falls to the default cancel-and-finish
     * branch.
     */
    public final int actionId;
    public final BarcodeScannerFragment owner;

    public ScanActionListener(BarcodeScannerFragment owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        BarcodeScannerFragment fragment = owner;
        switch (actionId) {
            case 0: {
                // Toggle the torch, only when the bound camera has a flash unit
                t0.b_2 camera = fragment.boundCamera;
                if (camera != null) {
                    z_2 cameraInfo = camera.b();
                    // The torch is toggled only when a camera is bound and the check on its info
                    // passes; otherwise the click does nothing.
                    if (cameraInfo != null && ((f0.c_2) cameraInfo).b.k()) {
                        // hasTorch holds whether the torch is on. The flag is flipped before the
                        // camera control is called, so it changes even when no control is found.
                        if (fragment.hasTorch) {
                            fragment.hasTorch = false;
                            t0.b_2 currentCamera = fragment.boundCamera;
                            if (currentCamera != null) {
                                f0.b_2 cameraControl = currentCamera.Y.C.Y;
                                if (cameraControl != null) {
                                    cameraControl.e(false);
                                }
                            }
                            // The icon shows the action the next tap will perform: "on" after
                            // turning the torch off, and "off" after turning it on.
                            fragment.binding.flashlightButton.setIconResource(R.drawable.ic_flashlight_on_icon);
                            // Haptic feedback is given only on API level 34 and above; a different
                            // constant is used for turning the torch on and off.
                            if (Build.VERSION.SDK_INT >= 34) {
                                fragment.W0().performHapticFeedback(22);
                            }
                        } else {
                            fragment.hasTorch = true;
                            t0.b_2 currentCamera = fragment.boundCamera;
                            if (currentCamera != null) {
                                f0.b_2 cameraControl = currentCamera.Y.C.Y;
                                if (cameraControl != null) {
                                    cameraControl.e(true);
                                }
                            }
                            fragment.binding.flashlightButton.setIconResource(R.drawable.ic_flashlight_off_icon);
                            if (Build.VERSION.SDK_INT >= 34) {
                                fragment.W0().performHapticFeedback(21);
                            }
                        }
                    }
                }
                return;
            }
            case 1:
                // Switch between front and back camera
                fragment.lensFacing = fragment.lensFacing == 1 ? 0 : 1;
                fragment.initCameraProvider();
                return;
            case 2: {
                ListItemCoordinator lookup = fragment.productLookup;
                if (lookup != null) {
                    // Hands a ScannerArguments built with mode 3 to the coordinator as the
                    // callback for adding the item.
                    lookup.addItemToList(new ScannerArguments(fragment, 3));
                }
                return;
            }
            case 3: {
                ListItemCoordinator lookup = fragment.productLookup;
                if (lookup != null) {
                    ListItem item = lookup.getCurrentItem();
                    if (item != null) {
                        ListItemCoordinator currentLookup = fragment.productLookup;
                        // The intent is built from the coordinator read again at this point, with
                        // the current item and the fragment's context.
                        Intent intent = currentLookup != null ? currentLookup.createLaunchIntent(item, fragment.U0()) : null;
                        fragment.galleryLauncher.a(intent, null);
                    }
                }
                return;
            }
            case 4: {
                ListItemCoordinator lookup = fragment.productLookup;
                ListItem item;
                if (lookup != null) {
                    item = lookup.getSelectedItem();
                } else {
                    item = null;
                }
                if (item != null) {
                    // cameraReady is set and scanning is paused before the gallery is launched for
                    // the selected item.
                    fragment.cameraReady = true;
                    fragment.setScanningActive(false, new ListDefaultsSupplier(0));
                    ListItemCoordinator currentLookup = fragment.productLookup;
                    Intent intent = currentLookup != null ? currentLookup.createLaunchIntent(item, fragment.U0()) : null;
                    fragment.galleryLauncher.a(intent, null);
                }
                return;
            }
            case 5: {
                ListItemCoordinator lookup = fragment.productLookup;
                // Guidance changes only when a current item exists: the scan hint is hidden and
                // the center-the-barcode text is shown.
                if ((lookup != null ? lookup.getCurrentItem() : null) != null) {
                    fragment.hideScanHint();
                    String guidance = fragment.l0(R.string.barcode_scanner_guidance_center_barcode);
                    fragment.setGuidanceText(guidance);
                }
                return;
            }
            case 6: {
                BarcodeAnalyzer analyzer = fragment.imageProcessor;
                if (analyzer != null) {
                    // The analyzer is closed first, so frames arriving later return at once
                    // instead of reaching the detector, and then g4_2.a is called with the
                    // fragment.
                    analyzer.close();
                }
                g4_2.a(fragment);
                return;
            }
            case 7: {
                // Open the item's photo full screen if it is cached locally
                ListItemCoordinator lookup = fragment.productLookup;
                if (lookup != null) {
                    ListItem item = lookup.getCurrentItem();
                    if (item != null) {
                        String photoId = item.getPhotoId();
                        if (photoId != null) {
                            UserDataManager manager = UserDataManager.instance;
                            if (manager != null) {
                                app.cache.CacheManager photoCache = manager.cacheManager;
                                // Nothing opens unless the photo file is already in the local
                                // cache. A missing UserDataManager logs an error instead.
                                if (photoCache.getPhotoFile(photoId).exists()) {
                                    Bundle arguments = PhotoViewerIntents.buildArguments(photoId, 8, null);
                                    Intent intent = PhotoViewerIntents.createViewerIntent(fragment.U0(), arguments);
                                    // The product image view is used as the shared element for the
                                    // full-screen transition, under the transition name from
                                    // resources.
                                    h2 options = h2.f(fragment.S0(), fragment.getProductImageView(),
                                            fragment.l0(R.string.full_screen_photo_image_transition));
                                    fragment.settingsLauncher.a(intent, options);
                                }
                            } else {
                                Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                            }
                        }
                    }
                }
                return;
            }
            case 8: {
                String title = fragment.l0(R.string.upgrade_to_save_photos_dialog_title);
                String message = fragment.l0(R.string.barcode_scanning_photos_feature_message);
                // Shows the upgrade prompt with the photo-saving title and message; no photo
                // action is taken here.
                fragment.requirePhotoUpgrade(title, message);
                return;
            }
            default:
                // Result code 0 is set on the host activity before the fragment finishes.
                fragment.S0().setResult(0);
                FragmentUtils.finish(fragment);
                return;
        }
    }
}

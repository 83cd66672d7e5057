/*
 * Handles camera frames, activity results, window insets and toolbar menu clicks for
 * BarcodeScannerFragment, so one class serves several callback interfaces. analyze sizes the
 * overlay when analysisBound is set and hands each frame to the fragment's BarcodeAnalyzer.
 * onActivityResult branches on kind: a result with code 2, the camera permission result, and a
 * result carrying a new item id. Results feed back into the fragment's productLookup coordinator,
 * its flags and a scheduled ScannerTask.
 */
package app.ui.barcode;

import androidx.appcompat.widget.Toolbar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import camera.CameraFrame;
import camera.FrameAnalyzer;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.mlkit.common.MlKitException;
import com.lorribex.anylist.R;

import app.list.display.ExecutorHolder;

import constraint.ConstraintEditor;

import app.core.ListItem;
import app.core.ListItemEditor;

import databinding.BarcodeScannerBinding;

import app.search.DensityUtils;

import graphics.EdgeInsets;

import app.ui.HelpArticleFragment;

import insets.InsetsListener;
import insets.InsetsSnapshot;

import text.StringJoiner;
import e.a_2;
import androidx.activity.result.ActivityResultCallback;

import runtime.ClassMappings;


import app.util2.AppLog;
import helpers.FragmentUtils;

public final class ScannerListener implements ActivityResultCallback, FrameAnalyzer, InsetsListener, Toolbar.OnMenuItemClickListener {
    // selects which of the fragment's result callbacks this instance handles
    public final int kind;
    public final BarcodeScannerFragment fragment;

    public ScannerListener(BarcodeScannerFragment pFragment, int pKind) {
        this.kind = pKind;
        this.fragment = pFragment;
    }

    @Override
    public void analyze(CameraFrame image) {
        int width = image.width;
        int height = image.height;
        BarcodeScannerFragment analyzeImage = this.fragment;
        // analysisBound is cleared after the first frame, so the overlay size is set once from
        // that frame until the flag is set again.
        if (analyzeImage.analysisBound) {
            int rotation = image.imageInfo.getRotationDegrees();
            // frames rotated by 90 or 270 degrees have their sides swapped
            if (rotation != 0 && rotation != 180) {
                BarcodeScannerBinding overlay = analyzeImage.binding;
                // A 640x480 frame rotated 90 degrees gives the overlay a size of 480x640.
                overlay.overlay.setImageSize(height, width);
            } else {
                BarcodeScannerBinding overlay = analyzeImage.binding;
                overlay.overlay.setImageSize(width, height);
            }

            analyzeImage.analysisBound = false;
        }

        try {
            // the analyzer does not declare the checked exception it may throw
            if (false) {
                throw (MlKitException) null;
            }
            BarcodeAnalyzer imgProcessor = analyzeImage.imageProcessor;
            // Frames that arrive before imageProcessor exists are skipped; an MlKitException only
            // logs a warning, and the next frame is analyzed as usual.
            if (imgProcessor != null) {
                BarcodeScannerBinding overlay = analyzeImage.binding;
                imgProcessor.analyze(image, overlay.overlay);
            }
        } catch (MlKitException e) {
            AppLog.warn("Failed to process image. Error: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.kind) {
            case 0: {
                a_2 activityResult = (a_2) result;
                // Only result code 2 clears the current item's category and the looked-up image;
                // any other code changes nothing.
                if (activityResult.resultCode == 2) {
                    BarcodeScannerFragment fragment = this.fragment;
                    ListItemCoordinator coordinator = fragment.productLookup;
                    if (coordinator != null) {
                        ListItem item = coordinator.getCurrentItem();
                        if (item != null) {
                            // The edited copy is handed to itemCache and announced, so observers
                            // see the item without a category.
                            ListItemEditor editor = new ListItemEditor(item.proto);
                            editor.setCategoryId(null);
                            ListItem updatedItem = editor.build();
                            coordinator.itemCache.j(updatedItem);
                            ListItemCoordinator.notifyItemChanged(updatedItem);
                        }
                    }
                    ListItemCoordinator lookup = fragment.productLookup;
                    if (lookup != null) {
                        lookup.imageUri = null;
                    }
                }

                return;
            }
            case 4: {
                Boolean granted = (Boolean) result;
                BarcodeScannerFragment fragment = this.fragment;
                // Granted permission starts the camera; denial reports a canceled result with
                // camera_permission_denied set and closes the activity.
                if (granted) {
                    fragment.initCameraProvider();
                } else {
                    Intent resultData = new Intent();
                    resultData.putExtra("com.lorribex.anylist.camera_permission_denied", true);
                    fragment.S0().setResult(0, resultData);
                    FragmentUtils.finishActivity(fragment);
                }

                return;
            }
            default: {
                a_2 activityResult = (a_2) result;
                Intent resultData = activityResult.data;
                // Only RESULT_OK with data counts; a submitted public item while cameraReady is
                // set queues the submit-complete bezel 750 ms later.
                if (activityResult.resultCode == -1 && resultData != null) {
                    BarcodeScannerFragment fragment = this.fragment;
                    if (fragment.cameraReady
                            && resultData.getBooleanExtra("com.lorribex.anylist.did_submit_public_item", false)) {
                        ExecutorHolder.monitor.schedule(new ScannerTask(fragment, 2), 750L);
                    }

                    fragment.pendingItemAdded = true;
                    String newItemId = resultData.getStringExtra("com.lorribex.anylist.new_item_id");
                    // A missing new_item_id extra throws NullPointerException here, after
                    // pendingItemAdded is already set, so the coordinator is only asked to select
                    // a real id.
                    newItemId.getClass();
                    ListItemCoordinator coordinator = fragment.productLookup;
                    if (coordinator != null) {
                        coordinator.onItemSelected(newItemId);
                    }
                }

                return;
            }
        }
    }

    @Override
    public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
        EdgeInsets systemInsets = insets.impl.getInsets(519);

        // The product info view is anchored to the guidance view with a 12 dp gap.
        ConstraintEditor set = new ConstraintEditor();
        BarcodeScannerFragment fragment = this.fragment;
        BarcodeScannerBinding binding = fragment.binding;
        set.cloneFrom(binding.root);
        int topPadding = DensityUtils.dpToPx(12);
        set.connect(R.id.fragment_product_info, 4, R.id.fragment_barcode_scanner_guidance, 3, topPadding);
        BarcodeScannerBinding firstBinding = fragment.binding;
        set.applyTo(firstBinding.root);

        // The second set is cloned after the first is applied, so it keeps that change; the
        // guidance view is placed against the preview with 12 dp plus the bottom system inset, so
        // a 48 px inset adds 48 px to the converted 12 dp.
        ConstraintEditor secondSet = new ConstraintEditor();
        BarcodeScannerBinding secondBinding = fragment.binding;
        secondSet.cloneFrom(secondBinding.root);
        int bottomInset = systemInsets.bottom;
        secondSet.connect(R.id.fragment_barcode_scanner_guidance, 4, R.id.fragment_barcode_scanner_preview_view, 4,
                DensityUtils.dpToPx(12) + bottomInset);
        BarcodeScannerBinding thirdBinding = fragment.binding;
        secondSet.applyTo(thirdBinding.root);

        return InsetsSnapshot.CONSUMED;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        BarcodeScannerFragment fragment = this.fragment;
        // Report and feedback differ only in the flag passed to sendFeedbackEmail, and help opens
        // the barcode-scanning article with a campaign tag and a fixed title; unknown ids return
        // false, leaving the click unhandled.
        if (itemId == R.id.barcode_scanner_report_item_action) {
            fragment.sendFeedbackEmail(true);
            return true;
        }
        if (itemId == R.id.barcode_scanner_send_feedback_action) {
            fragment.sendFeedbackEmail(false);
            return true;
        }
        if (itemId == R.id.barcode_scanner_help_action) {
            Bundle args = StringJoiner.bundleOf("com.lorribex.anylist.help_article_path", "/articles/barcode-scanning/",
                    "com.lorribex.anylist.utm_campaign", "barcode-scanner");
            args.putString("com.lorribex.anylist.title", "Shopping List Help");
            Context requireContext = fragment.U0();
            Intent intent = b5_2.b(requireContext, ClassMappings.toJavaClass(HelpArticleFragment.class), args);
            requireContext.startActivity(intent);
            return true;
        }
        return false;
    }
}

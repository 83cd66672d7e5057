/*
 * Runs the barcode scanning screen. y0 picks a coordinator from the screen's list and starter list
 * ids, and N0 wires the buttons, builds the frame analyser with its result handlers, observes the
 * coordinator and asks for camera permission. The camera path goes from initCameraProvider through
 * the provider future to bindCamera, which binds the lens in lensFacing. Each new code goes from
 * onBarcodeScanned to the coordinator, whose current item bindProductToUi puts on the card. D0 and
 * C0 undo the camera, handler, binding and analyser state that the other methods share, and
 * several methods check isBindingReady because callbacks can arrive after the view is gone.
 */
package app.ui.barcode;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.d0_2;

import account.CurrentUser;

import app.anylist.api.ApiClient;
import app.core.ListItem;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.StarterList;
import app.core.StarterListsTable;
import app.inject.Supplier;
import app.layout.metrics.LayoutSnapshot;

import cameralifecycle.BoundCamera;
import cameraprovider.CameraProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.lorribex.anylist.R;

import databinding.BarcodeScannerBinding;

import futures.FutureHolder;

import helpers.DialogHelper;
import helpers.FragmentUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The barcode scanner screen: the camera preview with an overlay, guidance below it and a card
 * with the product the last barcode named, from which the item is added to the list the screen
 * was opened for. With should_return_first_barcode set it only hands the first barcode back.
 */
public final class BarcodeScannerFragment extends app.ui.BaseFragment {
    /**
     * Set in B0 and cleared in D0; setGuidanceText, showScanHint, hideScanHint and showErrorState
     * check isBindingReady before using it.
     */
    public BarcodeScannerBinding binding;
    /**
     * Stays null when the argument ids are missing or not found; every use checks for null, so
     * scanning still runs but nothing is looked up or added.
     */
    public ListItemCoordinator productLookup;
    public CameraProvider cameraProvider;
    /**
     * Reset to null on every unbind, so the zoom listener below does nothing while no camera is
     * bound.
     */
    public BoundCamera boundCamera;
    public BarcodeAnalyzer imageProcessor;
    public ValueAnimator pulseAnimator;
    public LayoutSnapshot barcodeResult;
    /** The barcode the product card shows. */
    public final d0_2 barcodeArg = new d0_2();
    public final Lazy isDisabledLazy = LazyKt.lazy(() -> new ScannerArguments(this, 2).get());
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so that D0 can remove it from mainHandler.
     */
    public final ScannerTask retryRunnable = new ScannerTask(this, 5);
    /** Drives the camera zoom while the zoom animation runs. */
    public final ValueAnimator.AnimatorUpdateListener backPressedCallback = animation -> {
        BoundCamera camera = boundCamera;
        if (camera != null) {
            camera.useCaseAdapter.camera.cameraControl.setZoomRatio((Float) animation.getAnimatedValue());
        }
    };
    public q2.t_2 galleryLauncher;
    public q2.t_2 settingsLauncher;
    public q2.t_2 permissionLauncher;
    /**
     * bindCamera uses it for both the hasCamera check and the bind, so a new value takes effect on
     * the next bindCamera.
     */
    public int lensFacing = 1;
    public long timestampMillis;
    public boolean cameraReady;
    /**
     * Set by showErrorState, so that failures after the first do not replay the card animation.
     */
    public boolean errorShown;
    public boolean hasTorch;
    public boolean pendingItemAdded;
    public boolean analysisBound;

    @Override
    public void y0(Bundle savedInstanceState) {
        // The three launchers are created here in y0, and N0 fires permissionLauncher with the
        // camera permission.
        galleryLauncher = Q0(new ScannerListener(this, 1), new f.a_2(2));
        settingsLauncher = Q0(new ScannerListener(this, 0), new f.a_2(2));
        permissionLauncher = Q0(new ScannerListener(this, 4), new f.a_2(1));
        // With a starter list, scanned items go to it; the list it belongs with picks categories.
        String listId = (String) new ScannerArguments(this, 4).get();
        String starterListId = (String) new ScannerArguments(this, 5).get();
        if (listId != null && starterListId != null) {
            ShoppingListWrapper list = (ShoppingListWrapper) ShoppingListTable.instance.getById(listId);
            StarterList starterList = (StarterList) StarterListsTable.INSTANCE.getById(starterListId);
            // If either table lookup returns null, productLookup stays null.
            if (list != null && starterList != null) {
                productLookup = new BarcodeScannerStarterListCoordinator(list, (String) new ScannerArguments(this, 6).get(), starterList);
            }
        } else if (listId != null) {
            // Opened from a list: scanned items go on the list itself.
            ShoppingListWrapper list = (ShoppingListWrapper) ShoppingListTable.instance.getById(listId);
            if (list != null) {
                productLookup = new BarcodeScannerShoppingListCoordinator(list, (String) new ScannerArguments(this, 6).get());
            }
        }
    }

    @Override
    public View B0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BarcodeScannerBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void N0(View view, Bundle savedInstanceState) {
        BarcodeScannerBinding views = binding;
        // Each ScanActionListener kind picks the action for its view.
        views.toolbar.inflateMenu(R.menu.barcode_scanner_actions);
        views.toolbar.setOnMenuItemClickListener(new ScannerListener(this, 2));
        views.flashlightButton.setOnClickListener(new ScanActionListener(this, 0));
        views.switchCameraButton.setOnClickListener(new ScanActionListener(this, 1));
        views.addItemButton.setOnClickListener(new ScanActionListener(this, 2));
        views.productDetailsContainer.setOnClickListener(new ScanActionListener(this, 4));
        views.guidanceContainer.setOnClickListener(new ScanActionListener(this, 5));
        views.productImage.setOnClickListener(new ScanActionListener(this, 7));
        views.addPhotoButton.setOnClickListener(v -> lookUpPhoto());
        views.toolbar.setNavigationOnClickListener(new ScanActionListener(this, 9));
        // Zoom suggestions, settled barcodes and "more than one barcode" go back to this screen.
        imageProcessor = new BarcodeAnalyzer(new ScannerResultHandler(this, 0), new ScannerResultHandler(this, 1), new ScannerArguments(this, 0));
        ListItemCoordinator lookup = productLookup;
        if (lookup != null) {
            // A new current item goes to ScannerStateObserver kind 0 and a failed lookup to kind
            // 1, both tied to this fragment's lifecycle.
            lookup.itemCache.observe(this, new ScannerStateObserver(this, 0));
            lookup.lookupFailed.observe(this, new ScannerStateObserver(this, 1));
        }
        // Asked each time the view is created; ScannerListener kind 4 handles the answer.
        permissionLauncher.a("android.permission.CAMERA", null);
    }

    @Override
    public void D0() {
        // The pending retry is removed first so it cannot run against the view that is being
        // dropped; the camera is then unbound and the binding cleared.
        mainHandler.removeCallbacks(retryRunnable);
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        boundCamera = null;
        binding = null;
    }

    @Override
    public void C0() {
        BarcodeAnalyzer analyzer = imageProcessor;
        if (analyzer != null) {
            // The analyser is built in N0, so it is still null here if N0 never ran.
            analyzer.close();
        }
    }

    /** Gets the camera provider; bindCamera runs once it is there. */
    public final void initCameraProvider() {
        FutureHolder future = CameraProvider.getInstance(U0());
        // The listener is posted through mainHandler, so TaskRunnable kind 9 runs on the main
        // thread, where bindCamera touches views.
        future.addListener(new app.dispatch.TaskRunnable(9, this, future), mainHandler::post);
    }

    /** Binds the camera facing lensFacing to this screen, with the frame analyser; no camera shows guidance. */
    public final void bindCamera() {
        CameraProvider provider = cameraProvider;
        // Does nothing until both the provider and the view exist, so an early call from either
        // side has no effect.
        if (provider == null || !isBindingReady()) {
            return;
        }
        // Unbinding first means a rebind, for example after a lens switch, leaves only the new use
        // cases bound.
        provider.unbindAll();
        boundCamera = null;
        // With no camera of this facing, the guidance says so, the flashlight button is hidden and
        // analysisBound is left as it was.
        if (!provider.hasCamera(lensFacing)) {
            setGuidanceText(l0(R.string.barcode_scanner_no_camera));
            binding.flashlightButton.setVisibility(View.GONE);
            return;
        }
        analysisBound = true;
        boundCamera = provider.bindToLifecycle(this, lensFacing, new ScannerListener(this, 3));
    }

    /** Handles one barcode: asks for its product unless the card shows it already. */
    public final void onBarcodeScanned(LayoutSnapshot result) {
        String barcode = result.source.getRawText();
        // Repeated frames of the same code match barcodeArg and are dropped: frames "0123",
        // "0123", "0456" give lookups for 0123 and 0456 only. Once showItemAdded clears
        // barcodeArg, the same code can be looked up again.
        if (barcode == null || barcode.equals(barcodeArg.getValue())) {
            return;
        }
        barcodeArg.setValue(barcode);
        ListItemCoordinator lookup = productLookup;
        if (lookup != null) {
            lookup.lookUpBarcode(barcode);
        }
    }

    public final boolean isBindingReady() {
        return binding != null;
    }

    public final ShapeableImageView getProductImageView() {
        return binding.productImage;
    }

    public final MaterialButton getAddPhotoButton() {
        return binding.addPhotoButton;
    }

    public final TextView getSubtitleView() {
        return binding.productSubtitleText;
    }

    public final MaterialButton getTorchButton() {
        return binding.flashlightButton;
    }

    public final MaterialButton getAddItemButton() {
        return binding.addItemButton;
    }

    public final void setGuidanceText(String text) {
        if (isBindingReady()) {
            binding.guidanceText.setText(text);
            binding.guidanceContainer.setVisibility(View.VISIBLE);
        }
    }

    /** Shows a hint under the guidance, fading it in. */
    public final void showScanHint(String text) {
        if (isBindingReady()) {
            new app.dispatch.TaskRunnable(10, this, text).run();
        }
    }

    public final void hideScanHint() {
        if (isBindingReady()) {
            binding.hintText.animate().alpha(0.0f).setDuration(150L).start();
        }
    }

    /** Fills the card from the current item: its name, details and photo. */
    public final void bindProductToUi() {
        ListItemCoordinator lookup = productLookup;
        ListItem item = lookup != null ? lookup.getCurrentItem() : null;
        // With no coordinator or no current item, the card keeps what it showed.
        if (item == null) {
            return;
        }
        binding.productNameText.setText(item.getName());
        // The name fills both the card text and the editable name field.
        binding.nameInput.setText(item.getName());
        binding.productDescriptionText.setText(item.getDetails());
        binding.productSubtitleText.setVisibility(View.GONE);
        binding.productDetailsContainer.setVisibility(View.VISIBLE);
        binding.addItemButton.setVisibility(View.VISIBLE);
        new ScannerTask(this, 0).run();
    }

    public final void showProductCard(boolean animated) {
        View card = binding.productInfo;
        card.setVisibility(View.VISIBLE);
        if (animated) {
            // Fades in from 0 over 250 ms; the other branch sets alpha to 1 in case an earlier
            // fade left it at 0.
            card.setAlpha(0.0f);
            card.animate().alpha(1.0f).setDuration(250L).start();
        } else {
            card.setAlpha(1.0f);
        }
    }

    public final void hideProductCard(boolean animated, Supplier then) {
        // Both overloads adapt their callback to the private Runnable version.
        hideProductCard(animated, (Runnable) then::get);
    }

    public final void hideProductCard(boolean animated, ze.a_2 then) {
        hideProductCard(animated, (Runnable) then::a);
    }

    private void hideProductCard(boolean animated, Runnable then) {
        View card = binding.productInfo;
        // A card that is not visible skips the fade and runs then at once; otherwise then runs as
        // the fade's end action, after the card is gone.
        if (animated && card.getVisibility() == View.VISIBLE) {
            card.animate().alpha(0.0f).setDuration(250L).withEndAction(() -> {
                card.setVisibility(View.GONE);
                then.run();
            }).start();
        } else {
            card.setVisibility(View.GONE);
            then.run();
        }
    }

    /** Moves the guidance by the given mode (4 puts it under the product card). */
    public final void applyGuidanceLayout(int mode, boolean animated) {
        // Only mode 4 hides the guidance; every other mode shows it.
        binding.guidanceContainer.setVisibility(mode == 4 ? View.GONE : View.VISIBLE);
    }

    /** The lookup failed: the card says so and scanning goes on. */
    public final void showErrorState() {
        if (isBindingReady() && !errorShown) {
            errorShown = true;
            // The card fades out, and ProductResultUpdate is passed the error icon, title and
            // message.
            hideProductCard(true, new ProductResultUpdate(this, true, R.drawable.ic_indeterminate_question_box,
                    l0(R.string.add_photo_from_barcode_lookup_error_title), l0(R.string.barcode_scanner_lookup_failed)));
        }
    }

    /** The item went to the list: the card goes and the next scan starts clean. */
    public final void showItemAdded() {
        pendingItemAdded = true;
        // The hint shows and the card fades; barcodeArg is then cleared so the same code counts as
        // new, and the camera is bound again.
        showScanHint(l0(R.string.barcode_scanner_item_added));
        hideProductCard(true, (Runnable) new ScannerTask(this, 3));
        barcodeArg.setValue(null);
        setScanningActive(true, null);
    }

    /** Pauses or resumes handing frames to the analyser; then runs once the change is made. */
    public final void setScanningActive(boolean active, Supplier then) {
        // Resuming goes through bindCamera, which unbinds first; pausing unbinds and drops
        // boundCamera. then runs as soon as this returns, with no wait for frames.
        if (active) {
            bindCamera();
        } else if (cameraProvider != null) {
            cameraProvider.unbindAll();
            boundCamera = null;
        }
        if (then != null) {
            then.get();
        }
    }

    /** Looks up a photo for the current item's barcode; the photo is a paid feature. */
    public final void lookUpPhoto() {
        ListItemCoordinator lookup = productLookup;
        // Needs both a coordinator and a barcode on it; otherwise the button does nothing.
        if (lookup == null || lookup.barcode == null) {
            return;
        }
        if (!CurrentUser.hasCurrentUser()) {
            // Without a current user, ScanActionListener kind 8 takes over, given a null view.
            new ScanActionListener(this, 8).onClick(null);
            return;
        }
        FragmentUtils.showSpinner(this, "add_photo_from_barcode_lookup_modal_spinner", l0(R.string.add_photo_from_barcode_lookup_spinner_title), null);
        // Barcode 0123 gives "/data/product-lookup/0123"; ProductLookupCallback handles the
        // answer.
        ApiClient.authenticatedClient.get("/data/product-lookup/".concat(lookup.barcode), new ProductLookupCallback(this));
    }

    public final void requirePhotoUpgrade(String title, String message) {
        DialogHelper.showAlert(U0(), title, message, null);
    }

    /** Opens an email to the team, about the scanned item when reportItem is set. */
    public final void sendFeedbackEmail(boolean reportItem) {
        // The body opens with four blank lines, and any report details follow them.
        StringBuilder body = new StringBuilder("\n\n\n\n");
        Object barcode = barcodeArg.getValue();
        // Details are added only for a report with a barcode showing: "Barcode: 0123", then "Item:
        // Milk" if there is a current item.
        if (reportItem && barcode != null) {
            body.append("Barcode: ").append(barcode).append('\n');
            ListItemCoordinator lookup = productLookup;
            ListItem item = lookup != null ? lookup.getCurrentItem() : null;
            if (item != null) {
                body.append("Item: ").append(item.getName()).append('\n');
            }
        }
        Intent intent = new Intent("android.intent.action.SENDTO");
        // SENDTO with a bare mailto: URI limits the chooser to email apps.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.SUBJECT", reportItem ? "Incorrect Barcode Item - Android" : "Barcode Scanner Feedback - Android");
        intent.putExtra("android.intent.extra.TEXT", body.toString());
        startActivity(Intent.createChooser(intent, null), null);
    }
}

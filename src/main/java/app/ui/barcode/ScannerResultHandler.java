/*
 * Handles two callbacks for BarcodeScannerFragment. Kind 0 takes a target zoom ratio and animates
 * or sets the camera zoom; any other kind takes a scanned LayoutSnapshot. Scans either end the
 * activity with the raw barcode when isDisabledLazy is true, or go through a one-per-second
 * throttle. That throttle parks the latest scan in barcodeResult and reposts retryRunnable.
 */
package app.ui.barcode;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Handler;

import androidx.lifecycle.b0_2;

import camera.ZoomInfo;

import camerainternal.CameraControls;
import camerainternal.CameraDetails;
import camerainternal.CameraDetailsImpl;

import cameralifecycle.BoundCamera;

import functions.Callback;

import app.recipe.ui.UnitValue;

import app.layout.metrics.LayoutSnapshot;

import helpers.FragmentUtils;

public final class ScannerResultHandler implements Callback {
	// 0 handles a zoom request, any other value a scanned barcode
	public final int kind;
	public final BarcodeScannerFragment fragment;

	public ScannerResultHandler(BarcodeScannerFragment pFragment, int pKind) {
		this.kind = pKind;
		this.fragment = pFragment;
	}

	@Override
	public final Object invoke(Object value) {
		int kind = this.kind;
		UnitValue unit = UnitValue.INSTANCE;
		BarcodeScannerFragment fragment = this.fragment;

		switch (kind) {
			case 0: {
				float zoomRatio = (Float) value;
				BoundCamera camera = fragment.boundCamera;
				CameraDetails cameraDetails;
				b0_2 zoomStateData;
				ZoomInfo zoomState;
				Float currentZoom;
				// The current ratio comes from the bound camera's zoom state, and any missing link
				// in that chain leaves it null.
				if (camera != null && (cameraDetails = camera.getCameraInfo()) != null
						&& (zoomStateData = ((CameraDetailsImpl) cameraDetails).cameraInfoInternal.getZoomStateData()) != null
						&& (zoomState = (ZoomInfo) zoomStateData.d()) != null) {
					currentZoom = zoomState.getZoomRatio();
				} else {
					currentZoom = null;
				}

				if (currentZoom != null) {
					ValueAnimator runningAnimator = fragment.pulseAnimator;
					// animate from the current zoom unless an animation is already running
					if (runningAnimator == null || !runningAnimator.isRunning()) {
						// The animation runs over 500 ms with fragment.backPressedCallback as its
						// update listener and is started on the UI thread through ScannerTask kind
						// 1; a request that arrives mid-animation is dropped.
						ValueAnimator zoomAnimator = ValueAnimator.ofFloat(currentZoom, zoomRatio);
						fragment.pulseAnimator = zoomAnimator;
						if (zoomAnimator != null) {
							zoomAnimator.setDuration(500L);
						}

						ValueAnimator listenedAnimator = fragment.pulseAnimator;
						if (listenedAnimator != null) {
							listenedAnimator.addUpdateListener(fragment.backPressedCallback);
						}
						fragment.S0().runOnUiThread(new ScannerTask(fragment, 1));
					}
				} else {
					// Without a readable zoom state, the ratio is set at once with no animation.
					BoundCamera boundCamera = fragment.boundCamera;
					if (boundCamera != null) {
						CameraControls controls = boundCamera.useCaseAdapter.camera.cameraControl;
						if (controls != null) {
							controls.setZoomRatio(zoomRatio);
						}
					}
				}

				return unit;
			}
			default: {
				LayoutSnapshot barcodeScanResult = (LayoutSnapshot) value;

				ScannerTask saveRunnable = fragment.retryRunnable;
				Handler receiver = fragment.mainHandler;

				if ((Boolean) fragment.isDisabledLazy.getValue()) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra("com.lorribex.anylist.barcode", barcodeScanResult.source.getRawText());
					fragment.S0().setResult(-1, resultIntent);
					FragmentUtils.finishActivity(fragment);
				} else {
					long now = System.currentTimeMillis();
					// handle at most one scan per second, deferring the latest one
					if (now - fragment.timestampMillis >= 1000L) {
						fragment.timestampMillis = now;
						fragment.onBarcodeScanned(barcodeScanResult);
					} else {
						fragment.barcodeResult = barcodeScanResult;
						receiver.removeCallbacks(saveRunnable);
						// The delay is what is left of the second: a scan handled at 10,000 ms and
						// a new one at 10,300 give 700 ms, and another at 10,600 replaces
						// barcodeResult and reposts with 400 ms; timestampMillis moves only when a
						// scan is handled here.
						receiver.postDelayed(saveRunnable, 1000L - (now - fragment.timestampMillis));
					}
				}

				return unit;
			}
		}
	}

	/** A barcode the analyser settled on (invoke under the name the analyser's handler calls). */
	public final Object handleResult(Object value) {
		return invoke(value);
	}
}

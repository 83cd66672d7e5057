/*
 * Supplies one of several scanner actions or launch arguments to callers that only know Supplier,
 * with kind choosing the branch. Action kinds return UnitValue.INSTANCE. Argument kinds read keys
 * from the bundle in fragment.n0, and yield false or null when that bundle is null.
 */
package app.ui.barcode;

import android.os.BaseBundle;

import com.lorribex.anylist.R;

import app.inject.Supplier;

import app.recipe.ui.UnitValue;

public final class ScannerArguments implements Supplier {
	// selects which fragment action or argument this instance supplies
	public final int kind;
	public final BarcodeScannerFragment fragment;

	public ScannerArguments(BarcodeScannerFragment pFragment, int pKind) {
		this.kind = pKind;
		this.fragment = pFragment;
	}

	@Override
	public final Object get() {
		boolean defaultFlag = false;
		UnitValue a = UnitValue.INSTANCE;
		BarcodeScannerFragment fragment = this.fragment;

		switch (kind) {
			case 0: {
				String message = fragment.l0(R.string.barcode_scanner_guidance_multiple_barcodes);
				fragment.setGuidanceText(message);
				return a;
			}
			case 1: {
				// Resets errorShown. Then, only with the binding ready, it rebinds the product and
				// shows the card: with false once after cameraReady, clearing that flag, and with
				// true otherwise.
				fragment.errorShown = false;
				if (fragment.isBindingReady()) {
					fragment.bindProductToUi();
					if (fragment.cameraReady) {
						fragment.showProductCard(false);
						fragment.cameraReady = false;
					} else {
						fragment.showProductCard(true);
					}
				}
				return a;
			}
			case 2: {
				BaseBundle arguments = fragment.n0;
				return arguments != null ? arguments.getBoolean("com.lorribex.anylist.should_return_first_barcode") : defaultFlag;
			}
			case 3:
				fragment.showItemAdded();
				return a;
			case 4: {
				BaseBundle arguments = fragment.n0;
				return arguments != null ? arguments.getString("com.lorribex.anylist.list_id") : null;
			}
			case 5: {
				BaseBundle arguments = fragment.n0;
				return arguments != null ? arguments.getString("com.lorribex.anylist.starter_list_id") : null;
			}
			// Every kind above 5, and any negative kind, reads the category id for new items.
			default: {
				BaseBundle arguments = fragment.n0;
				return arguments != null ? arguments.getString("com.lorribex.anylist.category_id_for_new_items") : null;
			}
		}
	}

	/** Runs the action (get under the name the analyser's handler calls). */
	public final Object notifyOverlay() {
		return get();
	}
}

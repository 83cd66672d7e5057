/*
 * Runs one of two deferred actions against an edit-product-UPC fragment, chosen by caseIndex: 0
 * focuses the UPC field row in the fragment's adapter, and any other value builds scan arguments
 * and launches a barcode scanner intent through the fragment's scanLauncher.
 */
package app.ui.lists;

import android.content.Intent;
import android.os.Bundle;

import barcode.BarcodeScannerIntents;
import app.recycler.BaseRowAdapter;

public final class DelayedFocusTask implements Runnable {
    public final int caseIndex;
    public final EditProductUpcFragment host;

    public DelayedFocusTask(EditProductUpcFragment host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                RowBuilder adapter = host.adapter;
                adapter.getClass();
                BaseRowAdapter.focusRow(adapter, "PRODUCT_UPC_FIELD_ROW");
                return;
            default:
                // Every caseIndex other than 0 lands here, not just 1.
                Bundle scanRequest = BarcodeScannerIntents.createArgs(7, null, null, null);
                EditProductUpcFragment fragment4 = host;
                Intent intent = BarcodeScannerIntents.createIntent(fragment4.U0(), scanRequest);
                fragment4.scanLauncher.a(intent, null);
                return;
        }
    }
}

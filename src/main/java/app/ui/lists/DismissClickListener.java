/*
 * Handles a dialog button for the product UPC editor. Mode 0 saves the edited UPC. Every other
 * mode sets result code 0 on the host's S0() value and finishes the fragment without saving.
 */
package app.ui.lists;

import android.content.DialogInterface;

import helpers.FragmentUtils;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final EditProductUpcFragment fragment;

    public DismissClickListener(EditProductUpcFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the mode fixed at construction picks the action; the pressed button index in which
        // is never read.
        switch (this.mode) {
            case 0:
                this.fragment.saveProductUpc();
                return;
            default:
                {
                    q2.a0_2 hostFragment = this.fragment;
                    hostFragment.S0().setResult(0);
                    FragmentUtils.finishFragment(hostFragment);
                    return;
                }
        }
    }
}

/*
 * ValueProvider for EditProductUpcFragment. Index 0 moves focus to the UPC field row in the
 * fragment's adapter. Any other index sets result code 0, Activity.RESULT_CANCELED, and closes the
 * fragment. Both return VoidResult.INSTANCE.
 */
package app.ui.lists;

import java.util.Objects;

import provider.ValueProvider;
import app.recycler.BaseRowAdapter;
import helpers.FragmentUtils;
import lazy.VoidResult;

public final class UpcFieldOrFinishAction implements ValueProvider {
    public final int index;
    public final EditProductUpcFragment owner;

    public UpcFieldOrFinishAction(EditProductUpcFragment editProductUpcFragment, int i) {
        this.index = i;
        this.owner = editProductUpcFragment;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                RowBuilder rowBuilder = this.owner.adapter;
                Objects.requireNonNull(rowBuilder);
                BaseRowAdapter.focusRow(rowBuilder, "PRODUCT_UPC_FIELD_ROW");
                break;
            default:
                EditProductUpcFragment editProductUpcFragment = this.owner;
                // The cancel result is set before the fragment closes.
                editProductUpcFragment.requireActivity().setResult(0);
                FragmentUtils.closeFragment(editProductUpcFragment);
                break;
        }
        return VoidResult.INSTANCE;
    }
}

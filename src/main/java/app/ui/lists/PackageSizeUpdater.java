/*
 * Receives edited package size text from an EditPackageSizeFragment and stores the parsed value on
 * the item builder: kind 0 sets the package size and any other kind the price package size. In
 * both cases the custom keyboard is hidden unless the matching field still has focus, and the
 * adapter is updated.
 */
package app.ui.lists;

import android.view.View;

import kotlin.Unit;
import functions.Callback;

public final class PackageSizeUpdater implements ze.l_2 {
    // 0: handler for the package size field; otherwise: handler for the price package size field
    public final int kind;
    public final EditPackageSizeFragment target;

    public PackageSizeUpdater(EditPackageSizeFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final Object apply(Object any) {
        switch (this.kind) {
            case 0:
                String text = (String)any;
                text.getClass();

                EditPackageSizeFragment f = this.target;
                PackageSizeRowBuilder adapter = f.adapter;
                View field = adapter.getItemPackageSizeField();
                // A missing field counts as unfocused, so the keyboard is hidden.
                if (field == null || !field.isFocused()) {
                    f.hideCustomKeyboard();
                }
                f.getUpdatedItemBuilder().builder.setPackageSizePb(EditPackageSizeFragment.parsePackageSize(text));
                f.updateAdapter();
                // Only for the package size: when the adapter has those fields disabled and no
                // save is in progress, the fragment navigates back while still attached.
                if (!adapter.packageSizeFieldsEnabled &&
                    !f.saving &&
                    f.isAdded()) {
                    f.navigateBack();
                }
                return Unit.INSTANCE;
            default:
                text = (String)any;
                text.getClass();

                f = this.target;
                field = f.adapter.getPricePackageSizeField();
                if (field == null || !field.isFocused()) {
                    f.hideCustomKeyboard();
                }
                f.getUpdatedItemBuilder().builder.setPricePackageSizePb(EditPackageSizeFragment.parsePackageSize(text));
                f.updateAdapter();
                return Unit.INSTANCE;
        }
    }
}

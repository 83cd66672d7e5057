/*
 * Runnable that moves focus, or shows the keyboard container, on an EditQuantityFragment, with the
 * action chosen by the integer passed at construction. Mode 0 focuses the item-quantity field and
 * any value not handled elsewhere focuses the price-quantity field, each with the cursor placed at
 * the end. Mode 1 makes the custom keyboard container visible and updates the root layout's
 * constraints for it. Mode 2 chooses between the two fields using the fragment's arguments and its
 * updatedItemBuilder.
 */
package app.ui.lists;

import android.os.BaseBundle;
import android.widget.EditText;

import com.lorribex.anylist.R;

import af.k_2;
import app.core.ListItemEditor;
import i1.n_2;
import m3.a_2;

public final class FocusRunnable implements Runnable {
    /**
     * Selects the branch taken in run: 0, 1, 2, or any other value, including negatives.
     */
    public final int focusId;

    public final EditQuantityFragment owner;

    public FocusRunnable(EditQuantityFragment itemQuantityFragment, int i) {
        this.focusId = i;
        this.owner = itemQuantityFragment;
    }

    @Override
    public final void run() {
        switch (this.focusId) {
            case 0:
                final EditText focusedView = this.owner.adapter.getItemQuantityField();
                // A null field means the method returns without focusing anything.
                if (focusedView != null) {
                    focusedView.requestFocus();
                    ItemQuantitySection.placeCursorAtEnd(focusedView);
                    return;
                }
                return;
            case 1:
                // 0 is View.VISIBLE, so the container is shown before the root layout is updated.
                this.owner.getKeyboardContainer().setVisibility(0);
                a_2 transition = new a_2();
                transition.I(150L);
                m3.n_2.a(this.owner.getRootLayout(), transition);
                n_2 constraintSet = new n_2();
                constraintSet.d(this.owner.getRootLayout());
                constraintSet.e(R.id.custom_keyboard_container, 4, 0, 4);
                constraintSet.c(R.id.custom_keyboard_container, 3);
                constraintSet.a(this.owner.getRootLayout());
                return;
            case 2:
                final BaseBundle arguments = this.owner.n0;
                final ItemQuantitySection adapter = this.owner.adapter;
                // With no arguments, or with the default-to-price-quantity flag false, focus goes
                // to the item-quantity field.
                if (arguments != null && arguments.getBoolean("com.lorribex.anylist.should_default_to_price_quantity")) {
                    final ListItemEditor editor = this.owner.updatedItemBuilder;
                    if (editor != null) {
                        // Even with the flag set, the price-quantity field is focused only when
                        // the builder says the price quantity overrides the item quantity.
                        // Otherwise the item-quantity field is used.
                        if (!editor.builder.getPriceQuantityShouldOverrideItemQuantity()) {
                            EditText itemQuantityField = adapter.getItemQuantityField();
                            if (itemQuantityField != null) {
                                itemQuantityField.requestFocus();
                                ItemQuantitySection.placeCursorAtEnd(itemQuantityField);
                                return;
                            }
                            return;
                        }
                        EditText priceQuantityField = adapter.getPriceQuantityField();
                        if (priceQuantityField != null) {
                            priceQuantityField.requestFocus();
                            ItemQuantitySection.placeCursorAtEnd(priceQuantityField);
                            return;
                        }
                        return;
                    } else {
                        // A null updatedItemBuilder ends the run with a NullPointerException from
                        // throw null, unless k_2.f throws first.
                        k_2.f("updatedItemBuilder");
                        throw null;
                    }
                } else {
                    EditText itemQuantityField2 = adapter.getItemQuantityField();
                    if (itemQuantityField2 != null) {
                        itemQuantityField2.requestFocus();
                        ItemQuantitySection.placeCursorAtEnd(itemQuantityField2);
                        return;
                    }
                    return;
                }
            default:
                // Any focusId other than 0, 1 or 2, for example 3 or -1, lands here.
                final EditText focusedView3 = this.owner.adapter.getPriceQuantityField();
                if (focusedView3 != null) {
                    focusedView3.requestFocus();
                    ItemQuantitySection.placeCursorAtEnd(focusedView3);
                    return;
                }
                return;
        }
    }
}

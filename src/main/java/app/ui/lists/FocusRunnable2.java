/*
 * Runs deferred UI steps for the package-size editing screen, and its mode picks the step. Modes
 * 0, 2 and the default focus one of the adapter's package-size text fields and show the keyboard.
 * Mode 1 brings the custom keyboard container into view by anchoring it afresh inside the root
 * constraint layout, under a 150 ms transition.
 */
package app.ui.lists;

import android.os.BaseBundle;
import android.widget.EditText;

import com.lorribex.anylist.R;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import app.util2.EditTextUtils;

public final class FocusRunnable2 implements Runnable {
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                EditText editText = this.target.adapter.getItemPackageSizeField();
                // A null field skips both the focus request and the keyboard.
                if (editText != null) {
                    editText.requestFocus();
                }
                if (editText != null) {
                    EditTextUtils.showKeyboard(editText);
                }
                break;
            }
            case 1: {
                // 0 is View.VISIBLE, so the container is made visible before the transition
                // starts.
                this.target.getKeyboardContainer().setVisibility(0);
                AutoTransition transition = new AutoTransition();
                transition.setDuration(150L);
                // beginDelayedTransition has to come before applyTo, so that the AutoTransition
                // animates the constraint change made below.
                TransitionManager.beginDelayedTransition(this.target.getRootView(), transition);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(this.target.getRootView());
                // 4 is ConstraintSet.BOTTOM and 0 is PARENT_ID, so this ties the container's
                // bottom to the parent's bottom. Clearing TOP (3) removes the old top anchor,
                // which leaves the bottom constraint alone to place it.
                constraintSet.connect(R.id.custom_keyboard_container, 4, 0, 4);
                constraintSet.clear(R.id.custom_keyboard_container, 3);
                constraintSet.applyTo(this.target.getRootView());
                break;
            }
            case 2: {
                EditText editText;
                PackageSizeRowBuilder packageSizeRowBuilder = this.target.adapter;
                BaseBundle arguments = this.target.n0;
                // The price package-size field gets focus only when the should-default-to-price
                // argument is true and the item's builder says the price package size overrides
                // the item package size. Otherwise the item package-size field gets focus, and
                // that includes the case where the bundle in n0 is null.
                if (arguments != null && arguments.getBoolean("com.lorribex.anylist.should_default_to_price_package_size")
                        && this.target.getUpdatedItemBuilder().builder.getPricePackageSizeShouldOverrideItemPackageSize()) {
                    editText = packageSizeRowBuilder.getPricePackageSizeField();
                    if (editText != null) {
                        editText.requestFocus();
                    }
                    if (editText != null) {
                        EditTextUtils.showKeyboard(editText);
                    }
                } else {
                    editText = packageSizeRowBuilder.getItemPackageSizeField();
                    if (editText != null) {
                        editText.requestFocus();
                    }
                    if (editText != null) {
                        EditTextUtils.showKeyboard(editText);
                    }
                }
                break;
            }
            // Every mode above 2 focuses the price package-size field.
            default: {
                EditText editText = this.target.adapter.getPricePackageSizeField();
                if (editText != null) {
                    editText.requestFocus();
                }
                if (editText != null) {
                    EditTextUtils.showKeyboard(editText);
                }
                break;
            }
        }
    }

    public FocusRunnable2(EditPackageSizeFragment editPackageSizeFragment, int mode) {
        this.mode = mode;
        this.target = editPackageSizeFragment;
    }

    public final int mode;
    public final EditPackageSizeFragment target;
}

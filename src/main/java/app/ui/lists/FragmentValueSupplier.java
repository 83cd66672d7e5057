/*
 * Produces values for an EditQuantityFragment; the branch is fixed by caseIndex at construction,
 * and a() just delegates to get(). Cases 0 and 1 attach the fragment's custom keyboard to the
 * item-quantity or price-quantity field: they keep focus on keyboard dismissal, give the keyboard
 * an input connection and the field, block the system keyboard and show the custom keyboard
 * container if hidden, returning Unit. Case 2 decodes the list item argument from protobuf bytes,
 * and any other index reads the should_show_price_quantity flag. Cases 0 and 1 need the fragment's
 * keyboardHelper to be set already.
 */
package app.ui.lists;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.ui.widgets.ALEditText;

import checks.Preconditions;
import app.core.ListItem;
import logging.Logger2;
import app.inject.Supplier;
import kotlin.Unit;
import app.ui.CustomKeyboard;

import java.util.Objects;

import pcov.proto.Model;

public final class FragmentValueSupplier implements Supplier, ze.a_2 {
    /**
     * 0 targets the item quantity field, 1 the price quantity field, 2 decodes the list item;
     * every other value, negative ones included, takes the default branch.
     */
    public final int caseIndex;
    public final EditQuantityFragment owner;

    public FragmentValueSupplier(EditQuantityFragment owner, int i) {
        this.caseIndex = i;
        this.owner = owner;
    }

    /** The quantity rows' begin-editing action runs get. */
    @Override
    public final Object a() {
        return get();
    }

    @Override
    public final Object get() {
        switch (this.caseIndex) {
            case 0:
                EditQuantityFragment editQuantityFragment = this.owner;
                EditText editTextT = editQuantityFragment.adapter.getItemQuantityField();
                // A field that is not an ALEditText, or a null field, leaves aLEditText null: the
                // keyboard then gets a null connection and a null editText but is still shown.
                ALEditText aLEditText = editTextT instanceof ALEditText ? (ALEditText) editTextT : null;
                if (aLEditText != null) {
                    // Keeps the field focused when the keyboard is dismissed.
                    aLEditText.setClearFocusOnDismissKeyboard(false);
                }
                CustomKeyboard customKeyboard = editQuantityFragment.keyboardHelper;
                if (customKeyboard == null) {
                    Preconditions.throwUninitialized("mQuantityKeyboard");
                    throw null;
                }
                // The connection comes from the field itself, built with a fresh EditorInfo.
                customKeyboard.inputConnection = aLEditText != null ? aLEditText.onCreateInputConnection(new EditorInfo()) : null;
                CustomKeyboard customKeyboard2 = editQuantityFragment.keyboardHelper;
                if (customKeyboard2 == null) {
                    Preconditions.throwUninitialized("mQuantityKeyboard");
                    throw null;
                }
                customKeyboard2.editText = aLEditText;
                if (aLEditText != null) {
                    // Stops the system soft keyboard from opening when the field gains focus.
                    aLEditText.setShowSoftInputOnFocus(false);
                }
                // 0 is View.VISIBLE, so the custom keyboard is shown only when its container is
                // invisible or gone.
                if (editQuantityFragment.getCustomKeyboardContainer().getVisibility() != 0) {
                    editQuantityFragment.showCustomKeyboard(true);
                }
                return Unit.INSTANCE;
            case 1:
                // Same steps as case 0, applied to the price quantity field.
                EditQuantityFragment editQuantityFragment2 = this.owner;
                EditText editTextS = editQuantityFragment2.adapter.getPriceQuantityField();
                ALEditText aLEditText2 = editTextS instanceof ALEditText ? (ALEditText) editTextS : null;
                if (aLEditText2 != null) {
                    aLEditText2.setClearFocusOnDismissKeyboard(false);
                }
                CustomKeyboard customKeyboard3 = editQuantityFragment2.keyboardHelper;
                if (customKeyboard3 == null) {
                    Preconditions.throwUninitialized("mQuantityKeyboard");
                    throw null;
                }
                customKeyboard3.inputConnection = aLEditText2 != null ? aLEditText2.onCreateInputConnection(new EditorInfo()) : null;
                CustomKeyboard customKeyboard4 = editQuantityFragment2.keyboardHelper;
                if (customKeyboard4 == null) {
                    Preconditions.throwUninitialized("mQuantityKeyboard");
                    throw null;
                }
                customKeyboard4.editText = aLEditText2;
                if (aLEditText2 != null) {
                    aLEditText2.setShowSoftInputOnFocus(false);
                }
                if (editQuantityFragment2.getCustomKeyboardContainer().getVisibility() != 0) {
                    editQuantityFragment2.showCustomKeyboard(true);
                }
                return Unit.INSTANCE;
            case 2:
                Bundle n0 = this.owner.n0;
                if (n0 != null) {
                    byte[] byteArray = n0.getByteArray("com.lorribex.anylist.list_item");
                    if (byteArray != null) {
                        try {
                            // Malformed bytes surface as an IllegalStateException wrapping the
                            // protobuf error.
                            return new ListItem(Objects.requireNonNull(Model.ListItem.parseFrom(byteArray)));
                        } catch (InvalidProtocolBufferException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
                // Missing arguments or a missing list item key are logged, and null is returned
                // instead of a ListItem.
                Logger2.error("LIST_ITEM_KEY must not be null");
                return null;
            default:
                Bundle n02 = this.owner.n0;
                // False when there are no arguments; Bundle.getBoolean also yields false for an
                // absent key.
                return Boolean.valueOf(n02 != null ? n02.getBoolean("com.lorribex.anylist.should_show_price_quantity") : false);
        }
    }
}

/*
 * Provides lazily run values and actions for the package-size editing fragment. The integer id
 * fixed at construction picks one of four branches. Id 0 parses the list item from the fragment's
 * arguments. Id 1 reads the flag for showing the price package-size row. Id 2 attaches the custom
 * package-size keyboard to the item's package-size field. Every other id attaches it to the price
 * package-size field. Both interface entry points end up in get, so they behave the same.
 */
package app.ui.lists;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lorribex.anylist.ui.widgets.ALEditText;

import java.util.Objects;

import app.ui.CustomKeyboard;
import checks.Preconditions;
import lazy.VoidResult;
import pcov.proto.Model;
import app.core.ListItem;
import app.search.ErrorReporter;
import app.inject.Supplier;

public final class DeferredValueSupplier implements Supplier, ze.a_2 {
    /**
     * Ids 0, 1 and 2 have their own cases. Every other value, negative ones included, takes the
     * price-field branch.
     */
    public final int id;
    public final EditPackageSizeFragment fragment;

    /** The package size rows' begin-editing action runs get. */
    @Override
    public final Object a() {
        return get();
    }

    @Override
    public final Object get() { try {
        switch (id) {
            case 0: {
                Bundle arguments = fragment.n0;
                // A missing Bundle and missing list-item bytes both fall through to the failure
                // report.
                if (arguments != null) {
                    byte[] listItemBytes = arguments.getByteArray("com.lorribex.anylist.list_item");
                    if (listItemBytes != null) {
                        // Malformed bytes make parseFrom throw a checked protobuf exception, which
                        // the outer catch rethrows.
                        return new ListItem(Objects.requireNonNull(Model.ListItem.parseFrom(listItemBytes)));
                    }
                }
                ErrorReporter.fail("LIST_ITEM_KEY must not be null");
                // If the failure report returns normally, the caller gets null.
                return null;
            }
            case 1: {
                BaseBundle arguments = fragment.n0;
                // With no arguments the result is false. getBoolean also returns false when the
                // key is absent.
                return arguments != null ? arguments.getBoolean("com.lorribex.anylist.should_show_price_package_size") : false;
            }
            case 2: {
                EditPackageSizeFragment editor = fragment;
                EditText focusedEditText = editor.adapter.getItemPackageSizeField();
                ALEditText editText;
                // Only an ALEditText can be attached. Any other EditText, or no field at all,
                // becomes null, and the keyboard is then left with no input connection and no
                // target field.
                if (focusedEditText instanceof ALEditText) {
                    editText = (ALEditText) focusedEditText;
                } else {
                    editText = null;
                }
                if (editText != null) {
                    // Turned off so that dismissing the custom keyboard does not clear the field's
                    // focus.
                    editText.setClearFocusOnDismissKeyboard(false);
                }
                CustomKeyboard keyboard = editor.keyboard;
                if (keyboard == null) {
                    Preconditions.throwUninitialized("mPackageSizeKeyboard");
                    throw null;
                }
                // A fresh EditorInfo is passed only to obtain an InputConnection from the field.
                // The keyboard receives that connection, or null when there is no field.
                keyboard.inputConnection = editText != null ? editText.onCreateInputConnection(new EditorInfo()) : null;
                CustomKeyboard keyboardAgain = editor.keyboard;
                if (keyboardAgain == null) {
                    Preconditions.throwUninitialized("mPackageSizeKeyboard");
                    throw null;
                }
                keyboardAgain.editText = editText;
                if (editText != null) {
                    // Keeps the system soft keyboard from opening when the field gains focus.
                    editText.setShowSoftInputOnFocus(false);
                }
                // The keyboard is shown only if its container is hidden. If it is already visible,
                // the steps above just point it at the new field.
                if (editor.getKeyboardContainer().getVisibility() != View.VISIBLE) {
                    editor.showCustomKeyboard(true);
                }
                // Action branches return the shared VoidResult instance instead of a value.
                return VoidResult.INSTANCE;
            }
            // Same steps as case 2, but aimed at the price package-size field.
            default: {
                EditPackageSizeFragment editor = fragment;
                EditText focusedEditText = editor.adapter.getPricePackageSizeField();
                ALEditText editText;
                if (focusedEditText instanceof ALEditText) {
                    editText = (ALEditText) focusedEditText;
                } else {
                    editText = null;
                }
                if (editText != null) {
                    editText.setClearFocusOnDismissKeyboard(false);
                }
                CustomKeyboard keyboard = editor.keyboard;
                if (keyboard == null) {
                    Preconditions.throwUninitialized("mPackageSizeKeyboard");
                    throw null;
                }
                keyboard.inputConnection = editText != null ? editText.onCreateInputConnection(new EditorInfo()) : null;
                CustomKeyboard keyboardAgain = editor.keyboard;
                if (keyboardAgain == null) {
                    Preconditions.throwUninitialized("mPackageSizeKeyboard");
                    throw null;
                }
                keyboardAgain.editText = editText;
                if (editText != null) {
                    editText.setShowSoftInputOnFocus(false);
                }
                if (editor.getKeyboardContainer().getVisibility() != View.VISIBLE) {
                    editor.showCustomKeyboard(true);
                }
                return VoidResult.INSTANCE;
            }
        }
        } catch (Throwable thrown) {
            // Checked exceptions such as a protobuf parse error are rethrown undeclared.
            throw sneakyThrow(thrown);
        }
    }

    public DeferredValueSupplier(EditPackageSizeFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    /**
     * The cast to the inferred type parameter lets a checked Throwable escape without a throws
     * clause. The RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

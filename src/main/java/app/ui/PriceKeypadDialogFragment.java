/*
 * Builds and runs a dialog with a numeric keypad for editing a price, plus a unit label and a
 * title taken from the fragment arguments. y0 sets priceUnit and isFirstKeyPress from the saved
 * state if there is one, else from the arguments. e1 reads priceUnit, so it depends on y0 having
 * run; it inflates the layout, binds every view, wires each key and builds the dialog. K0 writes
 * the unit, the displayed price text and the flag back into the saved state. appendDigit applies
 * the digit-entry rules to the price text field, limiting input through priceValidator's value.
 * binding is set only from e1 until D0, so reading it outside that span throws.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorribex.anylist.R;

import app.search.ResourceStrings;
import databinding.FragmentPriceKeyboardBinding;

import java.math.RoundingMode;
import java.text.NumberFormat;

public final class PriceKeypadDialogFragment extends BaseDialogFragment {
    /**
     * Set by e1 and cleared by D0; each use is preceded by getClass(), which throws
     * NullPointerException while it is null.
     */
    public FragmentPriceKeyboardBinding binding;
    public af.j_2 presenter;
    /**
     * Null shows no unit label, empty shows the each_unit string, and any other value is formatted
     * into per_unit.
     */
    public String priceUnit;
    /**
     * True until the first key press in this dialog; while true, appendDigit may clear a prefilled
     * amount. It is saved and restored so a recreated dialog behaves the same.
     */
    public boolean isFirstKeyPress = true;
    /**
     * Holds ValueSupplier2(5) inside me.i; getValue() supplies the jf.j_2 value that appendDigit
     * matches against the price text.
     */
    public final me.i priceValidator = new me.i(new ValueSupplier2(5));

    @Override
    public final void D0() {
        super.D0();
        // From here until e1 runs again, any binding use, including appendDigit, throws
        // NullPointerException.
        this.binding = null;
    }

    @Override
    public final void K0(Bundle bundle) {
        super.K0(bundle);
        // The unit is written before the Dialog check, so it is saved even when the method returns
        // early.
        bundle.putString("com.lorribex.anylist.price_unit", this.priceUnit);
        Dialog dialog = this.s1;
        // Without a Dialog the message goes to o9.e_2.j, and neither the price text nor the flag
        // is saved. y0 then defaults the flag to true, and e1 restores null text.
        if (dialog == null) {
            o9.e_2.j("DialogFragment ", this, " does not have a Dialog.");
            return;
        }
        // Reads the field through the dialog rather than binding, so this needs only the Dialog
        // and its views.
        TextView textView = (TextView) dialog.findViewById(R.id.edit_price_text_field);
        bundle.putString("com.lorribex.anylist.saved_instance_state_price_string", textView.getText().toString());
        bundle.putBoolean("com.lorribex.anylist.saved_instance_state_is_first_key_press", this.isFirstKeyPress);
    }

    @Override
    public final Dialog e1(Bundle bundle) {
        Context context = h1();
        w3.n_2 listDialogBuilder = new w3.n_2(context);
        View view = View.inflate(context, R.layout.fragment_price_keyboard, null);
        // The inflated layout becomes the builder's custom view before c() creates the dialog.
        h.d_2 alertParams = (h.d_2) listDialogBuilder.Y;
        alertParams.t = view;
        // missingId is updated before each lookup, so when a lookup returns null the chain falls
        // through carrying that view's ID. Order: cancel, currency symbol, title, keys 0 to 9,
        // decimal separator, delete, save, price text, unit.
        int missingId = R.id.edit_price_cancel_button;
        Button cancelButton = (Button) e7.j_2.a(view, R.id.edit_price_cancel_button);
        if (cancelButton != null) {
            missingId = R.id.edit_price_currency_symbol_field;
            TextView currencySymbolField = (TextView) e7.j_2.a(view, R.id.edit_price_currency_symbol_field);
            if (currencySymbolField != null) {
                missingId = R.id.edit_price_dialog_title;
                TextView dialogTitle = (TextView) e7.j_2.a(view, R.id.edit_price_dialog_title);
                if (dialogTitle != null) {
                    missingId = R.id.edit_price_key_0;
                    Button key0 = (Button) e7.j_2.a(view, R.id.edit_price_key_0);
                    if (key0 != null) {
                        missingId = R.id.edit_price_key_1;
                        Button key1 = (Button) e7.j_2.a(view, R.id.edit_price_key_1);
                        if (key1 != null) {
                            missingId = R.id.edit_price_key_2;
                            Button key2 = (Button) e7.j_2.a(view, R.id.edit_price_key_2);
                            if (key2 != null) {
                                missingId = R.id.edit_price_key_3;
                                Button key3 = (Button) e7.j_2.a(view, R.id.edit_price_key_3);
                                if (key3 != null) {
                                    missingId = R.id.edit_price_key_4;
                                    Button key4 = (Button) e7.j_2.a(view, R.id.edit_price_key_4);
                                    if (key4 != null) {
                                        missingId = R.id.edit_price_key_5;
                                        Button key5 = (Button) e7.j_2.a(view, R.id.edit_price_key_5);
                                        if (key5 != null) {
                                            missingId = R.id.edit_price_key_6;
                                            Button key6 = (Button) e7.j_2.a(view, R.id.edit_price_key_6);
                                            if (key6 != null) {
                                                missingId = R.id.edit_price_key_7;
                                                Button key7 = (Button) e7.j_2.a(view, R.id.edit_price_key_7);
                                                if (key7 != null) {
                                                    missingId = R.id.edit_price_key_8;
                                                    Button key8 = (Button) e7.j_2.a(view, R.id.edit_price_key_8);
                                                    if (key8 != null) {
                                                        missingId = R.id.edit_price_key_9;
                                                        Button key9 = (Button) e7.j_2.a(view, R.id.edit_price_key_9);
                                                        if (key9 != null) {
                                                            missingId = R.id.edit_price_key_decimal_separator;
                                                            Button decimalSeparatorKey = (Button) e7.j_2.a(view, R.id.edit_price_key_decimal_separator);
                                                            if (decimalSeparatorKey != null) {
                                                                missingId = R.id.edit_price_key_delete;
                                                                Button deleteKey = (Button) e7.j_2.a(view, R.id.edit_price_key_delete);
                                                                if (deleteKey != null) {
                                                                    missingId = R.id.edit_price_save_button;
                                                                    Button saveButton = (Button) e7.j_2.a(view, R.id.edit_price_save_button);
                                                                    if (saveButton != null) {
                                                                        missingId = R.id.edit_price_text_field;
                                                                        TextView priceTextField = (TextView) e7.j_2.a(view, R.id.edit_price_text_field);
                                                                        if (priceTextField != null) {
                                                                            missingId = R.id.edit_price_unit_field;
                                                                            TextView unitField = (TextView) e7.j_2.a(view, R.id.edit_price_unit_field);
                                                                            if (unitField != null) {
                                                                                LinearLayout linearLayout = (LinearLayout) view;
                                                                                // binding is created only once every view has been
                                                                                // found; all later wiring goes through it.
                                                                                this.binding = new FragmentPriceKeyboardBinding(cancelButton, currencySymbolField, dialogTitle, key0, key1, key2, key3, key4, key5, key6, key7, key8, key9, decimalSeparatorKey, deleteKey, saveButton, priceTextField, unitField);
                                                                                // The code given to each KeypadClickListener is not
                                                                                // the key's digit: key0 gets 5, key1 to key4 get 7
                                                                                // to 10, key5 to key9 get 0 to 4, and the decimal
                                                                                // separator gets 6.
                                                                                key0.setOnClickListener(new KeypadClickListener(this, 5));
                                                                                this.binding.getClass();
                                                                                this.binding.editPriceKey1.setOnClickListener(new KeypadClickListener(this, 7));
                                                                                this.binding.getClass();
                                                                                this.binding.editPriceKey2.setOnClickListener(new KeypadClickListener(this, 8));
                                                                                this.binding.getClass();
                                                                                this.binding.editPriceKey3.setOnClickListener(new KeypadClickListener(this, 9));
                                                                                this.binding.getClass();
                                                                                this.binding.editPriceKey4.setOnClickListener(new KeypadClickListener(this, 10));
                                                                                this.binding.getClass();
                                                                                this.binding.editPriceKey5.setOnClickListener(new KeypadClickListener(this, 0));
                                                                                this.binding.getClass();
                                                                                this.binding.editPriceKey6.setOnClickListener(new KeypadClickListener(this, 1));
                                                                                this.binding.getClass();
                                                                                this.binding.editPriceKey7.setOnClickListener(new KeypadClickListener(this, 2));
                                                                                this.binding.getClass();
                                                                                this.binding.editPriceKey8.setOnClickListener(new KeypadClickListener(this, 3));
                                                                                this.binding.getClass();
                                                                                this.binding.editPriceKey9.setOnClickListener(new KeypadClickListener(this, 4));
                                                                                this.binding.getClass();
                                                                                this.binding.editPriceKeyDecimalSeparator.setOnClickListener(new KeypadClickListener(this, 6));
                                                                                this.binding.getClass();
                                                                                // Delete uses ActionClickListener2 with code 4,
                                                                                // given the price text field and this fragment.
                                                                                this.binding.editPriceKeyDelete.setOnClickListener(new ActionClickListener2(4, priceTextField, this));
                                                                                // On recreation the saved price string is shown
                                                                                // unchanged; otherwise the amount argument is
                                                                                // formatted.
                                                                                if (bundle != null) {
                                                                                    this.binding.getClass();
                                                                                    this.binding.editPriceTextField.setText(bundle.getString("com.lorribex.anylist.saved_instance_state_price_string"));
                                                                                } else {
                                                                                    Bundle arguments = this.n0;
                                                                                    // getDouble returns 0.0 when the key is absent, so
                                                                                    // arguments without an amount show zero formatted.
                                                                                    // Only when there are no arguments at all is the
                                                                                    // field empty.
                                                                                    Double amount = arguments != null ? Double.valueOf(arguments.getDouble("com.lorribex.anylist.amount")) : null;
                                                                                    // Default-locale format with exactly two fraction
                                                                                    // digits, rounding half up. For example, 2.5 becomes
                                                                                    // 2.50 and 1234.567 becomes 1,234.57 in a locale
                                                                                    // with comma grouping and a period decimal.
                                                                                    NumberFormat numberFormat = NumberFormat.getInstance();
                                                                                    numberFormat.setRoundingMode(RoundingMode.HALF_UP);
                                                                                    numberFormat.setMaximumFractionDigits(2);
                                                                                    numberFormat.setMinimumFractionDigits(2);
                                                                                    String formattedAmount = amount != null ? numberFormat.format(amount.doubleValue()) : "";
                                                                                    this.binding.getClass();
                                                                                    this.binding.editPriceTextField.setText(formattedAmount);
                                                                                }
                                                                                this.binding.getClass();
                                                                                // The currency symbol comes from
                                                                                // ResourceStrings.secondaryLabel.
                                                                                this.binding.editPriceCurrencySymbolField.setText((String) ResourceStrings.secondaryLabel.getValue());
                                                                                String unit = this.priceUnit;
                                                                                String stringById = "";
                                                                                if (unit != null) {
                                                                                    if (unit.length() == 0) {
                                                                                        stringById = ResourceStrings.getStringById(R.string.each_unit);
                                                                                    } else {
                                                                                        stringById = ResourceStrings.getFormattedString(new Object[]{unit}, R.string.per_unit);
                                                                                    }
                                                                                }
                                                                                this.binding.getClass();
                                                                                this.binding.editPriceUnitField.setText(stringById);
                                                                                this.binding.getClass();
                                                                                CharSequence text = this.binding.editPriceTextField.getText();
                                                                                text.getClass();
                                                                                // An empty price hides the unit label with INVISIBLE
                                                                                // (4), which keeps its space in the layout;
                                                                                // otherwise it is VISIBLE (0).
                                                                                if (text.length() == 0) {
                                                                                    this.binding.getClass();
                                                                                    this.binding.editPriceUnitField.setVisibility(4);
                                                                                } else {
                                                                                    this.binding.getClass();
                                                                                    this.binding.editPriceUnitField.setVisibility(0);
                                                                                }
                                                                                this.binding.getClass();
                                                                                TextView titleView = this.binding.editPriceDialogTitle;
                                                                                Bundle arguments = this.n0;
                                                                                titleView.setText(arguments != null ? arguments.getString("com.lorribex.anylist.title") : null);
                                                                                // Touches outside the dialog do not cancel it.
                                                                                Dialog dialog = listDialogBuilder.c();
                                                                                dialog.setCanceledOnTouchOutside(false);
                                                                                this.binding.getClass();
                                                                                // Both button listeners take the built dialog, so
                                                                                // they are set after c(). Cancel gets
                                                                                // ViewActionListener with code 8, and save gets
                                                                                // ActionClickListener2 with code 3 and this
                                                                                // fragment.
                                                                                this.binding.editPriceCancelButton.setOnClickListener(new ViewActionListener(dialog, 8));
                                                                                this.binding.getClass();
                                                                                this.binding.editPriceSaveButton.setOnClickListener(new ActionClickListener2(3, this, dialog));
                                                                                return dialog;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the message carries the resource name for
        // missingId.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * On the first key press, a match from priceValidator whose c() is longer than one character
     * clears the field, so a shown amount is replaced rather than extended. The flag is then
     * cleared whether or not anything was removed.
     */
    public final void appendDigit(String digit) {
        this.binding.getClass();
        TextView textView = this.binding.editPriceTextField;
        if (this.isFirstKeyPress) {
            jf.h_2 match = jf.j_2.b((jf.j_2) this.priceValidator.getValue(), textView.getText());
            if (match != null && match.c().length() > 1) {
                textView.setText("");
            }
            this.isFirstKeyPress = false;
        }
        CharSequence text = textView.getText();
        text.getClass();
        // An empty field or a lone "0" is replaced by the digit, so no leading zero is kept: 0
        // then 7 gives 7.
        if (text.length() == 0) {
            textView.setText(digit);
        } else if (text.equals("0")) {
            textView.setText(digit);
        } else {
            // Otherwise the digit is appended only when there is no match or the match's c() is
            // shorter than 3 characters; a longer match leaves the text unchanged.
            jf.h_2 match = jf.j_2.b((jf.j_2) this.priceValidator.getValue(), text);
            if (match == null || match.c().length() < 3) {
                textView.setText(((Object) text) + digit);
            }
        }
        this.binding.getClass();
        // Every key press shows the unit label, which e1 hides while the field is empty.
        this.binding.editPriceUnitField.setVisibility(0);
    }

    @Override
    public final void y0(Bundle bundle) {
        String unit;
        // A saved state takes priority over the arguments, so a recreated dialog uses the unit
        // that K0 saved.
        super.y0(bundle);
        if (bundle != null) {
            unit = bundle.getString("com.lorribex.anylist.price_unit", null);
        } else {
            Bundle arguments = this.n0;
            unit = arguments != null ? arguments.getString("com.lorribex.anylist.price_unit", null) : null;
        }
        this.priceUnit = unit;
        // The flag defaults to true when there is no saved state or the key is missing.
        this.isFirstKeyPress = bundle != null ? bundle.getBoolean("com.lorribex.anylist.saved_instance_state_is_first_key_press", true) : true;
    }
}

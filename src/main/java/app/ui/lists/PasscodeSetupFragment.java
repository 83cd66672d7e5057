/*
 * Has the user type a four-digit passcode twice. When both entries agree, it returns the passcode
 * and the identifier from its arguments as an Intent result, then dismisses itself.
 * afterTextChanged drives the flow: the first complete entry is stored, and the field is cleared
 * for confirmation. A mismatch throws away the stored entry and restarts with an error shown.
 * onTextChanged turns the typed length into four dot or dash placeholders. The unconfirmed entry
 * is saved to the state bundle and restored in y0, so a recreated fragment resumes at the
 * confirmation step.
 */
package app.ui.lists;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorribex.anylist.R;

import app.ui.BaseFragment;
import app.ui.ToolbarConfig;
import helpers.FragmentUtils;
import app.bindings.AppBarBinding;
import logging.Logger2;

public final class PasscodeSetupFragment extends BaseFragment implements ToolbarConfig, TextWatcher {

    /**
     * Set in B0 and nulled in D0. The text callbacks read it without a null check.
     */
    public AppBarBinding binding;

    /**
     * Taken from the arguments in y0. If the arguments lack it, it stays null, and a matching
     * confirmation throws instead of returning a result.
     */
    public String passcodeId;

    /**
     * Null while the first entry is awaited, and holds that entry during confirmation, so
     * afterTextChanged uses it to tell which step it is on.
     */
    public String passcode;

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public final View B0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        AppBarBinding inflated = AppBarBinding.inflate(cloneInflater(layoutInflater), viewGroup);
        this.binding = inflated;
        ConstraintLayout constraintLayout = (ConstraintLayout) inflated.root;
        constraintLayout.getClass();
        return constraintLayout;
    }

    @Override
    public final void D0() {
        N0 = true;
        this.binding = null;
    }

    @Override
    public final void K0(Bundle bundle) {
        super.K0(bundle);
        // Saving the unconfirmed entry lets y0 restore the confirmation step; at the first step
        // null is saved.
        bundle.putString("com.lorribex.anylist.passcode", this.passcode);
    }

    @Override
    public final void N0(View view, Bundle bundle) {
        view.getClass();
        EditText editText = (EditText) this.binding.passcodeEditText;
        this.editText = editText;
        ((TextView) this.binding.promptText).setText(l0(R.string.set_passcode_initial_prompt));
        EditText editText2 = (EditText) this.binding.passcodeEditText;
        editText2.addTextChangedListener(this);
        // Setting the text after the watcher is added fires onTextChanged with length 0, which
        // resets all four placeholders to dashes.
        editText2.setText("");
    }

    // The first four digits are kept; the second entry must match them before the result is returned.
    @Override
    public final void afterTextChanged(Editable editable) {
        // Only an entry of exactly four characters moves the flow forward; shorter entries only
        // update the placeholders.
        if (editable != null && editable.length() == 4) {
            if (this.passcode == null) {
                this.passcode = editable.toString();
                ((EditText) this.binding.passcodeEditText).setText("");
                ((TextView) this.binding.promptText).setText(l0(R.string.set_passcode_confirm_prompt));
                ((TextView) this.binding.errorText).setVisibility(8);
                return;
            }
            // Example: first entry 1234 is stored; a second 1234 returns the result, while a
            // second 1243 falls through to the reset below.
            if (af.k_2.a(editable.toString(), this.passcode)) {
                Intent intent = new Intent();
                String str = this.passcodeId;
                if (str == null) {
                    af.k_2.f("mPasscodeID");
                    throw null;
                }
                intent.putExtra("com.lorribex.anylist.passcode_identifier", str);
                intent.putExtra("com.lorribex.anylist.passcode", this.passcode);
                // -1 is Activity.RESULT_OK; the caller gets both the identifier and the passcode
                // extras.
                S0().setResult(-1, intent);
                FragmentUtils.dismiss(this);
                return;
            }
            // Clearing the stored entry sends the next four-digit entry back to the first step,
            // and the error text becomes visible.
            this.passcode = null;
            ((EditText) this.binding.passcodeEditText).setText("");
            ((TextView) this.binding.promptText).setText(l0(R.string.set_passcode_initial_prompt));
            ((TextView) this.binding.errorText).setVisibility(0);
            ((TextView) this.binding.errorText).setText(l0(R.string.set_passcode_confirmation_failed_text));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i8, int i9, int i10) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i8, int i9, int i10) {
        // Placeholder n shows a dot once the length is at least n. For example, length 2 gives two
        // dots and two dashes.
        if (charSequence != null) {
            int length = charSequence.length();
            ((TextView) this.binding.firstDigitText).setText(length > 0 ? "•" : "—");
            ((TextView) this.binding.secondDigitText).setText(length > 1 ? "•" : "—");
            ((TextView) this.binding.thirdDigitText).setText(length > 2 ? "•" : "—");
            ((TextView) this.binding.fourthDigitText).setText(length > 3 ? "•" : "—");
        }
    }

    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        BaseBundle arguments = this.n0;
        if (arguments != null) {
            String string = arguments.getString("com.lorribex.anylist.passcode_identifier");
            if (string != null) {
                this.passcodeId = string;
                // A saved bundle exists only on recreation, so a fresh start has a null passcode
                // and begins at the first step.
                if (bundle != null) {
                    this.passcode = bundle.getString("com.lorribex.anylist.passcode");
                }
                this.title = l0(R.string.set_passcode_title);
                return;
            }
        }
        // Missing arguments or a missing identifier only log an error; the title is not set and
        // passcodeId stays null.
        Logger2.error("PASSCODE_ID_KEY must not be null");
    }
}

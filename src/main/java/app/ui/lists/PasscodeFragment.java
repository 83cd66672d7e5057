/*
 * Screen that asks for a four-character passcode and reports success to its activity. y0 reads the
 * expected passcode, its identifier, the title and any saved failure count. onTextChanged draws
 * one marker per typed character. afterTextChanged checks each four-character entry: a match
 * finishes with RESULT_OK and the identifier, and a miss clears the field and shows a plural
 * failure count. K0 saves the count so it survives recreation.
 */
package app.ui.lists;

import android.content.Intent;
import android.content.res.Resources;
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

import app.bindings.AppBarBinding;
import helpers.FragmentUtils;
import logging.Logger;
import app.ui.BaseFragment;
import app.ui.ToolbarConfig;

public final class PasscodeFragment extends BaseFragment implements ToolbarConfig, TextWatcher {

    /**
     * Counts wrong four-character entries; restored in y0 and saved in K0, so recreation keeps the
     * count shown in the error label.
     */
    public int failedAttempts;
    public String mPasscodeID;
    public String mPasscode;
    public AppBarBinding binding;

    @Override
    public final void K0(Bundle outState) {
        super.K0(outState);
        outState.putInt("com.lorribex.anylist.failed_attempts", failedAttempts);
    }

    @Override
    public final void N0(View view, Bundle savedInstanceState) {
        AppBarBinding bar = binding;
        EditText editText = (EditText) bar.label;
        this.editText = editText;

        AppBarBinding bar2 = binding;
        // The prompt text goes into the view the binding calls scanButton; a missing prompt
        // argument sets null text.
        TextView promptLabel = (TextView) bar2.scanButton;

        Bundle args = this.n0;
        String prompt = null;
        if (args != null) {
            prompt = args.getString("com.lorribex.anylist.prompt");
        }
        promptLabel.setText(prompt);
        // The watcher is attached before the text is cleared, so the markers are drawn for the
        // empty state right away.
        editText.addTextChangedListener(this);
        editText.setText("");
    }

    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        Bundle args = this.n0;
        String id = null;
        if (args != null) {
            id = args.getString("com.lorribex.anylist.passcode_identifier");
        }

        // A missing identifier or passcode stops setup here after logging, which also skips the
        // saved count and the title.
        if (id == null) {
            Logger.error("PASSCODE_ID_KEY must not be null");
            return;
        }
        mPasscodeID = id;

        Bundle args2 = this.n0;
        String pass = null;
        if (args2 != null) {
            pass = args2.getString("com.lorribex.anylist.passcode");
        }

        if (pass == null) {
            Logger.error("PASSCODE_KEY must not be null");
            return;
        }
        mPasscode = pass;

        // With no saved state, as on first creation, the count stays at its default of 0.
        if (savedInstanceState != null) {
            failedAttempts = savedInstanceState.getInt("com.lorribex.anylist.failed_attempts");
        }

        Bundle args3 = this.n0;
        CharSequence title = null;
        if (args3 != null) {
            title = args3.getCharSequence("com.lorribex.anylist.title");
        }
        this.title = title;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Only an entry of exactly four characters is checked. Shorter text, including the empty
        // string set in N0 and after a miss, does nothing here.
        if (s == null || s.length() != 4) return;

        String input = s.toString();
        String code = mPasscode;
        if (af.k_2.a(input, code)) {
            Intent intent = new Intent();
            String id = mPasscodeID;
            intent.putExtra("com.lorribex.anylist.passcode_identifier", id);

            // -1 is Android's RESULT_OK value, and the intent carries the passcode identifier back
            // with it.
            S0().setResult(-1, intent);
            FragmentUtils.finish(this);
            return;
        }

        AppBarBinding bar = binding;
        EditText inputField = (EditText) bar.label;
        // Clearing the field runs the watcher callbacks again with empty text. That resets all
        // four markers to dashes and, being shorter than four characters, is not checked.
        inputField.setText("");

        failedAttempts = failedAttempts + 1;
        AppBarBinding bar2 = binding;
        TextView errorLabel = (TextView) bar2.error;

        if (failedAttempts == 0) {
            errorLabel.setVisibility(View.GONE);
            return;
        }

        errorLabel.setVisibility(View.VISIBLE);
        Resources resources = k0();
        Object[] resourceArgs = new Object[1];
        resourceArgs[0] = failedAttempts;
        // The count both picks the plural form and fills its placeholder; after a second miss, 2
        // is passed as the quantity and as the argument.
        String message = resources.getQuantityString(R.plurals.failed_passcode_attempts, failedAttempts, resourceArgs);
        errorLabel.setText(message);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null) {
            return;
        }

        // For example, with 2 characters typed, dot1 and dot2 show a bullet and dot3 and dot4 a
        // dash. Characters beyond the fourth change nothing further.
        int length = s.length();

        // One dot per entered digit, a dash for each remaining position
        AppBarBinding bar = binding;
        TextView dot1 = (TextView) bar.dot1;
        String symbol = "—";
        if (length > 0) {
            symbol = "•";
        }
        dot1.setText(symbol);

        AppBarBinding bar2 = binding;
        TextView dot2 = (TextView) bar2.dot2;
        String symbol2 = "—";
        if (length > 1) symbol2 = "•";
        dot2.setText(symbol2);

        AppBarBinding bar3 = binding;
        TextView dot3 = (TextView) bar3.dot3;
        String symbol3 = "—";
        if (length > 2) symbol3 = "•";
        dot3.setText(symbol3);

        AppBarBinding bar4 = binding;
        TextView dot4 = (TextView) bar4.dot4;
        String symbol4 = "—";
        if (length > 3) symbol4 = "•";
        dot4.setText(symbol4);
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public final View B0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppBarBinding bar = AppBarBinding.inflate(
                cloneInflater(inflater),
                container
        );
        binding = bar;

        ConstraintLayout root = (ConstraintLayout) bar.root;
        return root;
    }

    @Override
    public final void D0() {
        N0 = true;
        binding = null;
    }

    @Override
    public final void H0() {
        super.H0();
        // Hides the keyboard each time H0 runs, after the base class's handling.
        FragmentUtils.hideKeyboard(this, true);
    }
}

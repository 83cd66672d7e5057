/*
 * Dispatches a TextView editor action to one of eight handlers chosen by kind, casting the stored
 * target to the type that kind expects. The second argument is the action id Android passes to
 * onEditorAction: 6 is EditorInfo.IME_ACTION_DONE and 3 is IME_ACTION_SEARCH. Seven kinds react
 * only to Done, by calling the target's submitForm, submit or attemptSignIn, choosing an email, or
 * clearing focus and hiding the keyboard; kind 6 reacts only to Search. Returning true tells
 * Android the action was consumed, while false leaves it to default handling.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import checks.Preconditions;
import functions.Callback;
import app.util2.KeyboardHelper;
import app.ui.pickers.ContactPickerFragment;
import app.search.SearchUtils;
import widgets.SearchBar;
import app.timers.editor.TimerEditorFragment;

import com.lorribex.anylist.ui.widgets.ALEditText;
import com.lorribex.anylist.ui.widgets.ALTextInputEditText;

/**
 * kind picks the branch in onEditorActionInternal. The target must have the type that branch casts
 * to, because the cast runs before the action id is checked, so any action on a mismatched target
 * throws ClassCastException.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    private final boolean onEditorActionInternal(TextView textView, int keyCode, KeyEvent event) {
        boolean z = false;
        // Every branch starts with z false, so an action id other than the one a branch handles
        // returns false and is not consumed.
        switch (this.kind) {
            case 0:
                CreateAccountFragment createAccountFragment = (CreateAccountFragment) this.target;
                if (keyCode == 6) {
                    createAccountFragment.submitForm();
                    z = true;
                }
                return z;
            case 1:
                ListFragment listFragment = (ListFragment) this.target;
                if (keyCode == 6) {
                    listFragment.submit();
                    z = true;
                }
                return z;
            case 2:
                SignInFragment signInFragment = (SignInFragment) this.target;
                if (keyCode == 6) {
                    signInFragment.attemptSignIn();
                    z = true;
                }
                return z;
            case 3:
                ContactPickerFragment contactPickerFragment = (ContactPickerFragment) this.target;
                if (keyCode == 6) {
                    // Done with an empty search text, or one that SearchUtils.isValidEmail
                    // rejects, only hides the keyboard; a valid address goes to
                    // didSelectEmailAddress. Both outcomes consume the action.
                    if (contactPickerFragment.searchText.length() == 0 || !SearchUtils.isValidEmail(contactPickerFragment.searchText)) {
                        KeyboardHelper.hideKeyboard(textView);
                    } else {
                        contactPickerFragment.didSelectEmailAddress(contactPickerFragment.searchText);
                    }
                    z = true;
                }
                return z;
            case 4:
                TimerEditorFragment timerEditorFragment = (TimerEditorFragment) this.target;
                if (keyCode == 6) {
                    // input_method is Context.INPUT_METHOD_SERVICE; the result is cast to
                    // InputMethodManager and used to close the keyboard for the timer name field's
                    // window.
                    Object systemService = timerEditorFragment.requireContext().getSystemService("input_method");
                    InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                    View nameEditText = timerEditorFragment.timerNameEditText;
                    // timerNameEditText must be set before Done arrives. If throwUninitialized
                    // returns, the following throw null raises NullPointerException, so this path
                    // never continues with a null field.
                    if (nameEditText == null) {
                        Preconditions.throwUninitialized("timerNameEditText");
                        throw null;
                    }
                    inputMethodManager.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
                    // The field is read again rather than reused, and the same check guards
                    // clearFocus.
                    View nameEditText2 = timerEditorFragment.timerNameEditText;
                    if (nameEditText2 != null) {
                        nameEditText2.clearFocus();
                        z = true;
                    } else {
                        Preconditions.throwUninitialized("timerNameEditText");
                        throw null;
                    }
                }
                return z;
            case 5:
                ALEditText editText = (ALEditText) this.target;
                int i = ALEditText.SHARED_FLAGS;
                if (keyCode == 6) {
                    editText.clearFocus();
                    KeyboardHelper.hideKeyboard(editText);
                    z = true;
                }
                return z;
            case 6:
                SearchBar searchBarView = (SearchBar) this.target;
                // Only the Search action is handled here. Focus is dropped and the keyboard hidden
                // before onSearch, when set, receives the bar's current text.
                if (keyCode == 3) {
                    searchBarView.clearFocus();
                    KeyboardHelper.hideKeyboard(textView);
                    kotlin.jvm.functions.Function1 callback = searchBarView.onSearch;
                    if (callback != null) {
                        callback.invoke(searchBarView.getText());
                    }
                    z = true;
                }
                return z;
            default:
                // Any kind outside 0 to 6, including negative values, lands here and expects an
                // ALTextInputEditText target.
                ALTextInputEditText textInputEditText = (ALTextInputEditText) this.target;
                int i2 = ALTextInputEditText.SHARED_FLAGS;
                if (keyCode == 6) {
                    textInputEditText.clearFocus();
                    KeyboardHelper.hideKeyboard(textInputEditText);
                    z = true;
                }
                return z;
        }
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return onEditorActionInternal(textView, i, keyEvent);
    }
}

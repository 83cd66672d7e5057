/*
 * Shows the soft keyboard on one of a CreateAccountFragment's text inputs when run, picking the
 * input by kind.
 */
package app.ui;

import markdown.DateBarBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.util2.KeyboardHelper;

public final class TextInputClearRunnable implements Runnable {
    public final int kind;
    public final CreateAccountFragment fragment;

    public TextInputClearRunnable(CreateAccountFragment createAccountFragment, int kind) {
        this.kind = kind;
        this.fragment = createAccountFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 targets binding.quaternary; kind 1 and every other kind target binding.tertiary,
        // so all kinds other than 0 behave the same.
        switch (this.kind) {
            case 0:
                CreateAccountFragment createAccountFragment = this.fragment;
                // binding is read when run executes, not at construction, so it must be set on the
                // fragment by then. The field is cast to TextInputEditText for showKeyboard.
                DateBarBinding binding = createAccountFragment.binding;
                KeyboardHelper.showKeyboard((TextInputEditText) binding.quaternary);
                return;
            case 1:
                CreateAccountFragment createAccountFragment2 = this.fragment;
                DateBarBinding binding2 = createAccountFragment2.binding;
                KeyboardHelper.showKeyboard((TextInputEditText) binding2.tertiary);
                return;
            default:
                CreateAccountFragment createAccountFragment3 = this.fragment;
                DateBarBinding binding3 = createAccountFragment3.binding;
                KeyboardHelper.showKeyboard((TextInputEditText) binding3.tertiary);
                return;
        }
    }
}

/*
 * Supplies the create-account screen's actions as Suppliers chosen by a type code, and each
 * returns Unit.INSTANCE. Type 0 reads the email and password fields, posts an in-progress signal,
 * and either signs out the current user first or signs up directly. Types 1, 2 and any other
 * schedule a TextInputClearRunnable on the fragment after 100 ms; type 1 also re-enables the
 * secondary button.
 */
package app.ui;

import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;

import app.ui.lists.ListActionFunction;

import kotlin.Unit;

import app.inject.Supplier;

import app.util2.AccountSignup;
import app.util2.SignOutHelper;

import markdown.DateBarBinding;

import runtime.Checks;

import account.CurrentUser;

import regex.StringUtils;

import app.list.display.ExecutorHolder;

public final class CreateAccountAction implements Supplier {
    public final int type;
    public final CreateAccountFragment fragment;

    public CreateAccountAction(CreateAccountFragment createAccountFragment, int type) {
        this.type = type;
        this.fragment = createAccountFragment;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                {
                    CreateAccountFragment createAccountFragment = this.fragment;
                    DateBarBinding binding = createAccountFragment.binding;
                    // The email is trimmed, but the password is kept exactly as typed, spaces
                    // included.
                    String email = StringUtils.trim(String.valueOf(((TextInputEditText) binding.tertiary).getText())).toString();
                    DateBarBinding binding2 = createAccountFragment.binding;
                    String password = String.valueOf(((TextInputEditText) binding2.quaternary).getText());
                    CurrentUser currentUser = CurrentUser.current;
                    if (currentUser != null) {
                        String userId = currentUser.userId;
                        // A current user whose userId is null or empty stops the action here with
                        // nothing posted; with no current user at all, signup goes ahead.
                        if (userId == null || userId.length() == 0) {
                            return Unit.INSTANCE;
                        }
                    }
                    SignalViewModel createAccountOperator = createAccountFragment.viewModel;
                    if (createAccountOperator == null) {
                        Checks.throwUninitialized("mCreateAccountOperator");
                        throw null;
                    }
                    createAccountOperator.signal.postValue(CreateAccountInProgress.INSTANCE);
                    // The completion callback wraps the operator with code 3 and is shared by both
                    // paths below.
                    ActionHandler onCompleteCallback = new ActionHandler(createAccountOperator, 3);
                    // With a current user, the sign-out call is given the email, password and
                    // callback, and signUp is not called here.
                    if (CurrentUser.current != null) {
                        SignOutHelper.signOut(true, new ListActionFunction(email, password, onCompleteCallback, 6));
                    } else {
                        AccountSignup.signUp(email, password, onCompleteCallback);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    CreateAccountFragment createAccountFragment = this.fragment;
                    // Type 1 maps to runnable code 2, type 2 to code 0 and any other type to code
                    // 1, each run 100 ms later.
                    ExecutorHolder.monitor.runDelayed(new TextInputClearRunnable(createAccountFragment, 2), 100L);
                    DateBarBinding binding = createAccountFragment.binding;
                    ((Button) binding.secondary).setEnabled(true);
                    break;
                }
            case 2:
                ExecutorHolder.monitor.runDelayed(new TextInputClearRunnable(this.fragment, 0), 100L);
                break;
            default:
                ExecutorHolder.monitor.runDelayed(new TextInputClearRunnable(this.fragment, 1), 100L);
                break;
        }
        return Unit.INSTANCE;
    }
}

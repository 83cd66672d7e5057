/*
 * Builds the create-account screen and checks its input before asking the user to confirm.
 * onCreateView binds the button, email field, password field and sign-in segmented control into
 * binding, and onViewCreated attaches their listeners. submitForm validates the email and the
 * password length, then shows a yes/no confirmation with the normalized address.
 * onViewStateRestored obtains the SignalViewModel and observes its signal with observer.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.lorribex.anylist.R;

import markdown.DateBarBinding;
import app.search.SearchUtils;
import app.core.CameraZoomController;
import helpers.ClassNames;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import helpers.ViewBinder;
import app.layout.ViewWrapper;
import app.crypto.GroceryLogger;
import text.StringJoiner;
import runtime.ClassMappings;
import app.lang.ClassReference;
import regex.StringUtils;

public final class CreateAccountFragment extends BaseFragment implements ToolbarConfig {
    public DateBarBinding binding;
    public SignalViewModel viewModel;
    /**
     * One observer instance, made with this fragment and kind 0, which onViewStateRestored
     * registers on viewModel.signal each time it runs.
     */
    public final ResultObserver observer = new ResultObserver(this, 0);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = cloneInflater(inflater).inflate(R.layout.fragment_create_account, container, false);
        // i holds the id of the view being looked up, so when a lookup fails the error below names
        // that view; the checks run in order, so it is the first one missing.
        int i = R.id.create_account_button;
        Button createAccountButton = (Button) ViewBinder.findChildViewById(view, R.id.create_account_button);
        if (createAccountButton != null) {
            i = R.id.create_account_email_field;
            TextInputEditText emailField = (TextInputEditText) ViewBinder.findChildViewById(view, R.id.create_account_email_field);
            if (emailField != null) {
                i = R.id.create_account_password_field;
                TextInputEditText passwordField = (TextInputEditText) ViewBinder.findChildViewById(view, R.id.create_account_password_field);
                if (passwordField != null) {
                    i = R.id.view_create_account_sign_in_segmented_control_binding;
                    View segmentedControlView = ViewBinder.findChildViewById(view, R.id.view_create_account_sign_in_segmented_control_binding);
                    if (segmentedControlView != null) {
                        ViewWrapper segmentedControl = ViewWrapper.bind(segmentedControlView);
                        ScrollView root;
                        // The root ScrollView is both the binding's first view and the view
                        // returned; the 13 is passed through as is.
                        this.binding = new DateBarBinding(root = (ScrollView) view, createAccountButton, emailField, passwordField, segmentedControl, 13);
                        return root;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null, so no binding was made.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed views are not held; onViewCreated and submitForm read binding
        // without a null check, so they must run only while the view exists.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        DateBarBinding dateBarBinding = this.binding;
        ScrollView root = (ScrollView) dateBarBinding.primary;
        com.google.android.gms.internal.play_billing.m1_2.h(root, 527, new ActionHandler(this, 2));
        DateBarBinding dateBarBinding2 = this.binding;
        View createAccountButton = (Button) dateBarBinding2.secondary;
        createAccountButton.setOnClickListener(new ActionClickListener2(1, createAccountButton, this));
        // quaternary is the field submitForm checks as the password; its editor action goes to
        // listener kind 0.
        DateBarBinding dateBarBinding3 = this.binding;
        ((TextInputEditText) dateBarBinding3.quaternary).setOnEditorActionListener(new EditorActionListener(this, 0));
        DateBarBinding dateBarBinding4 = this.binding;
        MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) ((ViewWrapper) dateBarBinding4.quinary).toggleGroup;
        // The tab is checked before tabListener is added, so this initial selection does not reach
        // the listener.
        materialButtonToggleGroup.check(R.id.create_account_tab);
        ToggleTabListener tabListener = new ToggleTabListener(0, this);
        materialButtonToggleGroup.addOnButtonCheckedListener(tabListener);
    }

    public final void submitForm() {
        FragmentUtils.hideKeyboard(this);
        DateBarBinding dateBarBinding = this.binding;
        // The email text goes through StringUtils.trim before validation, and this same string is
        // later normalized and confirmed.
        String obj = StringUtils.trim(String.valueOf(((TextInputEditText) dateBarBinding.tertiary).getText())).toString();
        boolean validEmail = SearchUtils.isValidEmail(obj);
        if (!validEmail) {
            // A failed check shows an alert and re-enables the button so the user can submit
            // again; validEmail stays false, so nothing else runs.
            DialogHelper.showAlert(requireContext(), null, getString(R.string.invalid_email_address_message), new CreateAccountAction(this, 3));
            DateBarBinding dateBarBinding2 = this.binding;
            ((Button) dateBarBinding2.secondary).setEnabled(true);
        }
        if (validEmail) {
            DateBarBinding dateBarBinding3 = this.binding;
            int i;
            // i is 1 when the password has at least 4 characters: "abc" gives 0 and an alert,
            // "abcd" gives 1 and goes on to the confirmation.
            if (String.valueOf(((TextInputEditText) dateBarBinding3.quaternary).getText()).length() >= 4) {
                i = 1;
            } else {
                i = 0;
            }
            if (i == 0) {
                DialogHelper.showAlert(requireContext(), null, getString(R.string.create_account_invalid_password_error_message), new CreateAccountAction(this, 2));
                DateBarBinding dateBarBinding4 = this.binding;
                ((Button) dateBarBinding4.secondary).setEnabled(true);
            }
            if (i != 0) {
                String str = SearchUtils.normalizeEmail(obj);
                // The field is rewritten only when normalizing changed the address, so it shows
                // the exact value put into the confirmation message.
                if (!str.equals(obj)) {
                    DateBarBinding dateBarBinding5 = this.binding;
                    ((TextInputEditText) dateBarBinding5.tertiary).setText(str);
                }
                Context context = requireContext();
                String message = getFormattedString(new Object[]{str}, R.string.confirm_email_alert_message);
                String yesText = getString(R.string.yes);
                CreateAccountAction yesAction = new CreateAccountAction(this, 0);
                String noText = getString(R.string.no);
                // Yes runs CreateAccountAction kind 0 and No runs kind 1; the 65 is passed through
                // as is.
                DialogHelper.showConfirm(context, null, message, yesText, yesAction, noText, new CreateAccountAction(this, 1), 65);
                return;
            }
        }
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        androidx.lifecycle.z0_2 owner = viewModelStore();
        androidx.lifecycle.x0_2 factory = defaultFactory();
        rc.g1_2 provider = e.e_2.p(factory, owner, factory, getDefaultViewModelCreationExtras());
        ClassReference viewModelClass = ClassMappings.classOf(SignalViewModel.class);
        // The key is the ViewModelProvider default prefix plus the class's qualified name, the
        // same form a default ViewModelProvider lookup of SignalViewModel uses.
        String name = ClassNames.qualifiedName(viewModelClass);
        // The null case skips the view model entirely and ends in throwIllegalArgument with the
        // local/anonymous class message.
        if (name != null) {
            (this.viewModel = (SignalViewModel) provider.i(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name))).signal.observe(this, this.observer);
            // title is what NavigationFragment.configureToolbar puts on the toolbar when this
            // fragment is on top of its stack.
            this.title = getString(R.string.create_an_anylist_account);
            return;
        }
        GroceryLogger.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }
}

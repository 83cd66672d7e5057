/*
 * Shows a forgot-password screen with one email field and a send button, and fills the field from
 * a lazily computed email when that value is non-null. onCreate gets a StateViewModel from the
 * fragment's view model store and starts observing its state before any view exists. onCreateView
 * then builds the binding, and onViewCreated reads it, so the binding is usable only between
 * onCreateView and onDestroyView. Backing out of the screen cancels and finishes the hosting
 * activity.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.textfield.TextInputEditText;
import com.lorribex.anylist.R;

import af.f_2;
import app.ui.binding.InputFormBinding;
import lazy.LazyValue;
import app.crypto.GroceryLogger;
import rc.g1_2;
import runtime.ClassMappings;
import helpers.ViewBinder;
import helpers.ViewModelKeys;
import androidx.lifecycle.ViewModelProvider;

public final class ForgotPasswordFragment extends BaseFragment implements ToolbarConfig {
    public InputFormBinding binding;
    public StateViewModel viewModel;

    public final LazyValue prefillEmail = new LazyValue(new GetEmailAction(this, 0));

    public final ResultObserver resetStateObserver = new ResultObserver(this, 1);

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setBackNavigation(toolbar, new ClickForwarder(this, 2));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        inflater.getClass();
        View v = cloneInflater(inflater).inflate(
                R.layout.fragment_forgot_password, container, false);
        // id holds the view currently being looked up, so the failure message names the first
        // missing one. If the email field is absent, it reports forgot_password_email_field; if
        // the field exists but the button does not, it reports send_password_reset_button.
        int id = R.id.forgot_password_email_field;
        TextInputEditText forgotPasswordEmailField =
                (TextInputEditText) ViewBinder.find(v, R.id.forgot_password_email_field);
        if (forgotPasswordEmailField != null) {
            id = R.id.send_password_reset_button;
            Button sendPasswordResetButton =
                    (Button) ViewBinder.find(v, R.id.send_password_reset_button);
            if (sendPasswordResetButton != null) {
                // The layout's root view is cast to LinearLayout, so the root of that layout must
                // be one.
                LinearLayout linearLayout = (LinearLayout) v;
                this.binding =
                        new InputFormBinding(linearLayout,
                                forgotPasswordEmailField, sendPasswordResetButton);
                linearLayout.getClass();
                return linearLayout;
            }
        }
        // Reached only when a lookup returned null, after which the fragment returns no view.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(
                v.getResources().getResourceName(id)));
        return null;
    }

    /** Called when the Fragment's View has been detached. */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding stops the fragment from holding the destroyed views; any use of
        // binding before onCreateView runs again would hit null.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        binding.getClass();
        View sendButton = binding.button;
        Object prefillEmailValue = prefillEmail.getValue();
        // The field is filled only when the lazy email is non-null, so an absent value leaves the
        // field's text as the layout sets it.
        if ((String) prefillEmailValue != null) {
            InputFormBinding binding = this.binding;
            binding.getClass();
            binding.inputField.setText((String) prefillEmail.getValue());
        }
        sendButton.setOnClickListener(new ActionClickListener2(2, this, sendButton));
        InputFormBinding binding = this.binding;
        binding.getClass();
        editText = binding.inputField;
    }

    /** Implemented to finish the hosting Activity. */
    @Override
    public final boolean popBackStack() {
        // Marks the result as cancelled and finishes the activity, then returns true in every
        // case, so closing this screen ends the activity.
        Activity a = requireActivity();
        a.setResult(Activity.RESULT_CANCELED);
        a.finish();
        return true;
    }

    /** Sets up the view model observer and the title. */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        g1_2 provider = new g1_2(store, factory,
                getDefaultViewModelCreationExtras());
        f_2 modelClass = ClassMappings.toKClass(StateViewModel.class);
        // A null key stops here with the illegal-argument path for local and anonymous classes.
        // Otherwise the key, prefixed with the default-key string, names this model in the store,
        // so each onCreate on the same store asks for the same key.
        String d = ViewModelKeys.keyFor(modelClass);
        if (d != null) {
            this.viewModel = (StateViewModel) provider.i(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(d));
            // Observation is tied to the fragment's own lifecycle, not the view's, so it can start
            // here before any view is created.
            viewModel.state.observe(this, resetStateObserver);
            // The title is set only on the branch where the view model was obtained.
            title = getString(R.string.forgot_password_fragment_title);
        } else {
            GroceryLogger.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        }
    }
}

/*
 * A screen for choosing a new password. onCreateView binds the reset button, the explanation text
 * and the new-password field, onViewCreated wires the button's click handler, and
 * onViewStateRestored obtains a LiveDataViewModel and observes its data with resultObserver. The
 * two LazyValue fields are built from ValueLoader kinds 0 and 1 bound to this fragment and are
 * exposed again under a second pair of names. The binding is dropped in onDestroyView, so it is
 * null whenever no view exists.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.InputFormBinding;
import text.StringJoiner;
import app.core.CameraZoomController;
import app.crypto.GroceryLogger;
import helpers.ClassNames;
import helpers.ViewBinder;
import lazy.LazyValue;
import runtime.ClassMappings;
import app.runtime.KClassRef;

import com.google.android.material.textfield.TextInputEditText;
import com.lorribex.anylist.R;

public final class ResetPasswordFragment extends BaseFragment implements ToolbarConfig {
    public InputFormBinding binding;
    public final LazyValue lazyOne = new LazyValue(new ValueLoader(this, 0));
    public final LazyValue lazyTwo = new LazyValue(new ValueLoader(this, 1));
    /** The email address and the reset token from the arguments, under the names the reset button reads. */
    public final LazyValue email = lazyOne;
    /**
     * resetToken is the very same object as lazyTwo, so either name yields one shared value.
     */
    public final LazyValue resetToken = lazyTwo;
    public LiveDataViewModel viewModel;
    public final ResultObserver resultObserver = new ResultObserver(this, 3);

    @Override
    public final View onCreateView(LayoutInflater inflater0, ViewGroup parent, Bundle savedInstance) {
        inflater0.getClass();
        LayoutInflater inflater = cloneInflater(inflater0);
        View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);

        int id = R.id.reset_password_button;
        Button resetPasswordButton = (Button) ViewBinder.findView(root, id);
        if (resetPasswordButton != null) {
            id = R.id.reset_password_explanation_text;
            TextView resetPasswordExplanationText = (TextView) ViewBinder.findView(root, id);
            if (resetPasswordExplanationText != null) {
                id = R.id.reset_password_new_password_field;
                TextInputEditText resetPasswordNewPasswordField = (TextInputEditText) ViewBinder.findView(root, id);
                if (resetPasswordNewPasswordField != null) {
                    LinearLayout layout = (LinearLayout) root;
                    // Only the layout, the button and the password field go into the binding; the
                    // explanation text is checked for presence but not kept.
                    binding = new InputFormBinding(layout, resetPasswordButton, resetPasswordNewPasswordField);
                    layout.getClass();
                    return layout;
                }
            }
        }

        com.google.protobuf.a_2.k("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Calls super and drops the binding.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        InputFormBinding current = binding;
        current.getClass();
        View button = current.button;
        // The click listener goes on the reset button, with the button passed along.
        button.setOnClickListener(new ActionClickListener2(5, this, button));
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The provider is built from this fragment's own ViewModel store, default factory and
        // default extras, so the model comes from this fragment's store.
        androidx.lifecycle.z0_2 storeOwner = viewModelStore();
        androidx.lifecycle.x0_2 factory = defaultFactory();
        rc.g1_2 provider = e.e_2.p(factory, storeOwner, factory, defaultExtras());
        KClassRef viewModelClass = ClassMappings.toKClass(LiveDataViewModel.class);
        // The key is the ViewModelProvider default key prefix plus the canonical class name, the
        // same key a plain ViewModelProvider.get builds, so code that fetches the model from the
        // same store that way gets the same instance.
        String viewModelKey = ClassNames.canonicalName(viewModelClass);
        if (viewModelKey != null) {
            LiveDataViewModel model = (LiveDataViewModel) provider.i(viewModelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(viewModelKey));
            viewModel = model;
            // With the fragment as owner, the observation follows the fragment's lifecycle;
            // resultObserver is a single field, so the same observer object is used on every
            // restore.
            model.data.observe(ResetPasswordFragment.this, resultObserver);
            title = getString(R.string.anylist);
            return;
        }

        // canonicalName gives null for local and anonymous classes, which leaves no usable key.
        GroceryLogger.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }
}

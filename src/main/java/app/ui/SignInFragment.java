/*
 * Shows the sign-in form and starts a login through a LoginViewModel. y0 obtains the view model
 * and observes its login state. B0 inflates the layout and binds its required views into a generic
 * binding. N0 attaches listeners for the editor action, the buttons and the create-account/sign-in
 * toggle. attemptSignIn validates the input before calling login. The binding exists only between
 * view creation and D0.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import a2.ToolbarMenuListener;
import app.layouts.AddItemBarBinding;
import runtime.ClassMappings;
import app.lang.ClassReference;
import checks.Preconditions;
import app.search.SearchUtils;
import regex.StringUtils;
import helpers.ClassNames;
import helpers.DialogHelper;
import helpers.ViewBinder;
import app.layout.ViewWrapper;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.lorribex.anylist.R;

public final class SignInFragment extends BaseFragment implements ToolbarConfig {
   public final e.c_2 resultLauncher;
   /**
    * Slots first to seventh hold the root, info button, forgot-password button, sign-in button,
    * email field, password field and segmented control. The binding is null outside the view
    * lifecycle.
    */
   public AddItemBarBinding binding;
   public LoginViewModel signInOperator;
   /**
    * Created in the constructor and attached to the login state in y0.
    */
   public final ResultObserver signInObserver;

   public SignInFragment() {
      f.a_2 contract = new f.a_2(2);
      this.resultLauncher = (e.c_2)this.registerForResult(new ToolbarMenuListener(this, 8), contract);
      this.signInObserver = new ResultObserver(this, 4);
   }

   @Override
   public final void y0(Bundle bundle) {
      super.y0(bundle);
      androidx.lifecycle.z0_2 store = this.viewModelStore();
      androidx.lifecycle.x0_2 factory = this.defaultFactory();
      rc.g1_2 provider = e.e_2.p(factory, store, factory, this.getDefaultViewModelCreationExtras());
      ClassReference type = ClassMappings.forClass(LoginViewModel.class);
      String name = ClassNames.qualifiedName(type);
      // The provider key is the default prefix plus the qualified class name. A class without one
      // reaches the illegal-argument error, and the title is then left unset.
      if(name != null) {
         (this.signInOperator = (LoginViewModel)provider.i(type, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name))).loginState.e(this, this.signInObserver);
         this.title = this.getString(R.string.sign_in_to_anylist);
         return;
      }

      checks.Errors.illegalArgument("Local and anonymous classes can not be ViewModels");
   }

   @Override
   public final View B0(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      View view = this.cloneInflater(inflater).inflate(R.layout.fragment_sign_in, group, false);
      // id reported when a required child view is missing
      int missingId = R.id.facebook_sign_in_info_button;
      // Each lookup first sets missingId to the id it is about to find, so the lookup that returns
      // null leaves its own id for the error message. For example, a missing password field
      // reports sign_in_password_field.
      Button infoButton = (Button)ViewBinder.findChild(view, R.id.facebook_sign_in_info_button);
      if(infoButton != null) {
         missingId = R.id.forgot_password_button;
         Button forgotPasswordButton = (Button)ViewBinder.findChild(view, R.id.forgot_password_button);
         if(forgotPasswordButton != null) {
            missingId = R.id.sign_in_button;
            Button signInButton = (Button)ViewBinder.findChild(view, R.id.sign_in_button);
            if(signInButton != null) {
               missingId = R.id.sign_in_email_field;
               TextInputEditText emailField = (TextInputEditText)ViewBinder.findChild(view, R.id.sign_in_email_field);
               if(emailField != null) {
                  missingId = R.id.sign_in_password_field;
                  TextInputEditText passwordField = (TextInputEditText)ViewBinder.findChild(view, R.id.sign_in_password_field);
                  if(passwordField != null) {
                     missingId = R.id.view_create_account_sign_in_segmented_control_binding;
                     View segmentedView = ViewBinder.findChild(view, R.id.view_create_account_sign_in_segmented_control_binding);
                     if(segmentedView != null) {
                        ViewWrapper segmentedControl = ViewWrapper.bind(segmentedView);
                        // The cast assumes the layout root is a ScrollView.
                        ScrollView root = (ScrollView)view;
                        this.binding = new AddItemBarBinding(root, infoButton, forgotPasswordButton, signInButton, emailField, passwordField, segmentedControl, 13);
                        return root;
                     }
                  }
               }
            }
         }
      }

      // Reached only when one of the six required children is missing.
      com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      return null;
   }

   @Override
   public final void D0() {
      super.D0();
      // Drops the binding when the view is destroyed. Methods that read the binding, such as N0
      // and attemptSignIn, must run only while the view exists.
      this.binding = null;
   }

   @Override
   public final void N0(View view, Bundle bundle) {
      AddItemBarBinding binding = this.binding;
      ScrollView root = (ScrollView)binding.first;
      com.google.android.gms.internal.play_billing.m1_2.h(root, 527, new ActionHandler(this, 9));
      ((TextInputEditText)binding.sixth).setOnEditorActionListener(new EditorActionListener(this, 2));
      ((Button)binding.fourth).setOnClickListener(new FragmentClickListener(this, 0));
      // Buttons map by slot: the fourth is sign-in, the third is forgot password and the second is
      // the info button. The password field's editor action gets its own listener.
      Button forgotPasswordButton = (Button)binding.third;
      forgotPasswordButton.setOnClickListener(new ActionClickListener2(6, this, forgotPasswordButton));
      ((Button)binding.second).setOnClickListener(new FragmentClickListener(this, 1));
      MaterialButtonToggleGroup group = (MaterialButtonToggleGroup)((ViewWrapper)binding.seventh).getTarget();
      // The sign-in tab is selected before the listener is added, so this initial check never
      // reaches the tab listener.
      group.check(R.id.sign_in_tab);
      ToggleTabListener tabListener = new ToggleTabListener(1, this);
      group.addOnButtonCheckedListener(tabListener);
   }

   /**
    * Disables the sign-in button first. It then either shows a message and re-enables the button,
    * or calls login and leaves the button disabled.
    */
   public final void attemptSignIn() {
      AddItemBarBinding binding = this.binding;
      TextInputEditText emailField = (TextInputEditText)binding.fifth;
      TextInputEditText passwordField = (TextInputEditText)binding.sixth;
      // Only the email is trimmed; the password keeps any surrounding spaces.
      String email = StringUtils.trim(String.valueOf(emailField.getText())).toString();
      String password = String.valueOf(passwordField.getText());
      Button signInButton = (Button)binding.fourth;
      int hasPassword = 0;
      signInButton.setEnabled(false);
      if(email != null) {
         // An email that fails the pattern shows the invalid-address message, re-enables the
         // button and skips the password check.
         boolean validEmail = SearchUtils.emailPattern.matches(email);
         if(!validEmail) {
            DialogHelper.showMessage(this.requireContext(), null, this.getString(R.string.invalid_email_address_message), new DelayedAction(this, 0));
            ((Button)this.binding.fourth).setEnabled(true);
         }

         if(validEmail) {
            // Any non-empty password counts, even a single space. An empty one shows the
            // missing-password message and re-enables the button.
            if(password.length() > 0) {
               hasPassword = 1;
            }

            if(hasPassword == 0) {
               DialogHelper.showMessage(this.requireContext(), null, this.getString(R.string.sign_in_missing_password_error_message), new DelayedAction(this, 1));
               ((Button)this.binding.fourth).setEnabled(true);
            }

            if(hasPassword != 0) {
               LoginViewModel operator = this.signInOperator;
               // signInOperator is set in y0, so reaching login before y0 has run fails here.
               if(operator == null) {
                  Preconditions.throwUninitialized("mSignInOperator");
                  throw null;
               }

               operator.login(email, password);
               return;
            }
         }
      }
   }
}

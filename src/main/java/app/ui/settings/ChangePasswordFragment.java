/*
 * Changes the account password. A RecyclerView adapter collects the current, new and confirmation
 * passwords, and submitting validates them and sends them to the change-password endpoint for the
 * view model. The adapter's listeners report edits back into the fragment's three string fields,
 * and J0 copies those fields back into the adapter so its rows show them. y0 obtains the view
 * model and observes its state, so y0 must run before submitPasswordChange. The toolbar offers
 * cancel and a save menu item handled by SaveMenuListener.
 */
package app.ui.settings;

import helpers.ClassNames;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.core.CameraZoomController;
import runtime.Checks;
import app.recipe.ui.SwitchLambda;
import app.anylist.api.ApiClient;
import app.anylist.api.TokenManager;
import runtime.ClassMappings;
import app.lang.ClassReference;
import checks.Preconditions;
import app.settings.pages.ChangePasswordPage;
import text.StringJoiner;
import app.ui.BaseFragment;
import app.ui.ClickForwarder;
import app.ui.RecyclerViewFragment;
import app.ui.ResultObserver;
import app.ui.ToolbarConfig;
import views.SignatureEncoder;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ChangePasswordFragment extends RecyclerViewFragment implements ToolbarConfig {

    /**
     * Assigned only in y0; submitPasswordChange treats null as an uninitialized error.
     */
    public ChangePasswordViewModel viewModel;
    public final ChangePasswordPage passwordAdapter = new ChangePasswordPage();

    /**
     * All three start empty, so submitting without edits fails the first length check.
     */
    public String currentPassword = "";
    public String newPassword = "";
    public String newPasswordConfirmation = "";

    /**
     * resultLauncher is final and must be set here: Q0 gets a SaveMenuListener and an f.a_2
     * contract built with 2. SettingsClickActions case 17 passes it when launching
     * ForgotPasswordFragment.
     */
    public ChangePasswordFragment() {
        f.a_2 contract = new f.a_2(2);
        e.c_2 resultLauncher = (e.c_2) this.Q0(new SaveMenuListener(this), contract);
        this.resultLauncher = resultLauncher;
    }

    /**
     * Ends editing and hides the keyboard, then checks in fixed order and stops at the first
     * failure with a single alert: current, new and confirmation must each have at least 4
     * characters, then new must equal confirmation. For example, current "abcd", new "secret" and
     * confirmation "secreT" pass every length check and fail only the mismatch check.
     */
    public final void submitPasswordChange() {
        FragmentUtils.endEditing(this, true);
        FragmentUtils.hideKeyboard(this);
        String title;
        String message;
        if (currentPassword.length() < 4) {
            title = l0(R.string.missing_current_password_title);
            title.getClass();
            message = l0(R.string.missing_current_password_message);
            message.getClass();
            DialogHelper.showAlert(U0(), title, message, null);
        } else if (newPassword.length() < 4) {
            title = l0(R.string.missing_new_password_title);
            title.getClass();
            message = l0(R.string.missing_new_password_message);
            message.getClass();
            DialogHelper.showAlert(U0(), title, message, null);
        } else if (newPasswordConfirmation.length() < 4) {
            title = l0(R.string.missing_confirmation_password_title);
            title.getClass();
            message = l0(R.string.missing_confirmation_password_message);
            message.getClass();
            DialogHelper.showAlert(U0(), title, message, null);
        } else if (!Preconditions.areEqual(newPassword, newPasswordConfirmation)) {
            title = l0(R.string.new_password_mismatch_title);
            title.getClass();
            message = l0(R.string.new_password_mismatch_message);
            message.getClass();
            DialogHelper.showAlert(U0(), title, message, null);
        } else {
            ChangePasswordViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                String currentPassword = this.currentPassword;
                String newPassword = this.newPassword;
                currentPassword.getClass();
                newPassword.getClass();

                ApiClient apiClient = ApiClient.authenticatedClient;
                // LinkedHashMap keeps insertion order: current_password, new_password, then
                // refresh_token only when a refresh token is stored.
                Map map = new LinkedHashMap<>();
                map.put("current_password", currentPassword);
                map.put("new_password", newPassword);

                String token = TokenManager.getRefreshToken();
                if (token != null) {
                    map.put("refresh_token", token);
                }

                // The shared DefaultClickAction instance goes to the state object before the
                // request starts; ChangePasswordResponseHandler, built on the same view model,
                // receives the response.
                viewModel.getState().j(DefaultClickAction.instance);
                apiClient.postMultipart("/data/account/change-password", map, new ChangePasswordResponseHandler(viewModel));
            } else {
                // throw null raises a NullPointerException if throwUninitialized returns.
                Preconditions.throwUninitialized("mViewModel");
                throw null;
            }
        }
    }

    @Override
    public final boolean popBackStack() {
        // Always returns true after navigateBack.
        this.navigateBack();
        return true;
    }

    /**
     * Copies the fragment's three password strings into the adapter and calls updateItems(true),
     * so the rows reflect the stored values.
     */
    @Override
    public final void J0() {
        super.J0();

        ChangePasswordPage passwordAdapter = this.passwordAdapter;
        String currentPassword = this.currentPassword;
        passwordAdapter.getClass();
        currentPassword.getClass();
        passwordAdapter.currentPassword = currentPassword;

        String newPassword = this.newPassword;
        newPassword.getClass();
        passwordAdapter.newPassword = newPassword;
        String newPasswordConfirmation = this.newPasswordConfirmation;
        newPasswordConfirmation.getClass();
        passwordAdapter.newPasswordConfirmation = newPasswordConfirmation;

        passwordAdapter.updateItems(true);
    }

    /**
     * Makes the root view focusable in touch mode, gives the list a linear layout and the shared
     * adapter, and wires every adapter callback back to this fragment.
     */
    @Override
    public final void N0(View view, Bundle savedInstanceState) {
        view.getClass();
        super.N0(view, savedInstanceState);
        view.setFocusableInTouchMode(true);
        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.setLinearLayout(1, recyclerView);
        ChangePasswordPage passwordAdapter = this.passwordAdapter;
        recyclerView.setAdapter(passwordAdapter);

        // The edit listeners are SwitchLambda references with ids 22, 23 and 24; the name and
        // signature strings describe the target, and the id selects the behavior.
        var currentPasswordListener = new SwitchLambda(1, this,
                ChangePasswordFragment.class, "didUpdateCurrentPassword", "didUpdateCurrentPassword(Ljava/lang/String;)V", 0, 0, 22);

        passwordAdapter.getClass();
        passwordAdapter.onCurrentPasswordChangedListener = currentPasswordListener;
        passwordAdapter.onNewPasswordChangedListener = new SwitchLambda(1, this,
                ChangePasswordFragment.class, "didUpdateNewPassword", "didUpdateNewPassword(Ljava/lang/String;)V", 0, 0, 23);
        passwordAdapter.onNewPasswordConfirmationChangedListener = new SwitchLambda(1, this,
                ChangePasswordFragment.class, "didUpdateNewPasswordConfirmation", "didUpdateNewPasswordConfirmation(Ljava/lang/String;)V", 0, 0, 24);
        // Ids 16 and 17 make SettingsClickActions.run call submitPasswordChange and launch
        // ForgotPasswordFragment; the "changePassword" string itself is not invoked.
        passwordAdapter.onChangePasswordListener = new SettingsClickActions(0, this,
                ChangePasswordFragment.class, "changePassword", "changePassword()V", 0, 0, 16);
        passwordAdapter.onForgotPasswordListener = new SettingsClickActions(0, this,
                ChangePasswordFragment.class, "showForgotPasswordUI", "showForgotPasswordUI()V", 0, 0, 17);
    }

    public final e.c_2 resultLauncher;

    /**
     * Sets the title, then fetches ChangePasswordViewModel from this fragment's store under a key
     * shaped like the androidx ViewModelProvider default key, so lookups in the same store return
     * the same instance. Classes without a qualified name, such as local or anonymous ones, are
     * rejected.
     */
    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);

        title = l0(R.string.change_password_title);

        androidx.lifecycle.z0_2 viewModelStore = this.t();
        androidx.lifecycle.x0_2 defaultFactory = this.g0();
        rc.g1_2 factory = e.e_2.p(defaultFactory, viewModelStore, defaultFactory, k());
        ClassReference kclass = ClassMappings.getKotlinClass(ChangePasswordViewModel.class);

        String kotlinClass = ClassNames.qualifiedName(kclass);
        if (kotlinClass != null) {
            ChangePasswordViewModel changePasswordViewModel =
                    (ChangePasswordViewModel) factory.i(kclass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + kotlinClass);
            this.viewModel = changePasswordViewModel;
            // State changes go to ResultObserver with id 14, bound to this fragment.
            changePasswordViewModel.getState().e(this, new ResultObserver(this, 14));

        } else
            Checks.illegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        // The cancel navigation runs ClickForwarder with id 1; menu clicks go to a new
        // SaveMenuListener.
        BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.cancel, new ClickForwarder(this, 1));
        toolbar.inflateMenu(R.menu.save_menu_item);
        toolbar.setOnMenuItemClickListener(new SaveMenuListener(this));
    }
}

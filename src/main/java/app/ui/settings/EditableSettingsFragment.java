package app.ui.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import account.CurrentUser;
import app.recipe.ui.SwitchLambda;
import app.settings.pages.AccountSettingsAdapter;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.util2.KeyboardHelper;
import helpers.FragmentUtils;
import pcov.proto.Model;
import views.SignatureEncoder;

/**
 * The account screen that the settings tab's account row opens: name and e-mail fields (edited in
 * place, saved with the toolbar's save item), password, subscription and household rows, and sign
 * out. Its actions are SettingsClickActions 0-6 and the account menu is SettingsMenuClickListener;
 * the field edits come back through SwitchLambda 17-19, the account info and save results through
 * AccountInfoObserver.
 */
public final class EditableSettingsFragment extends RecyclerViewFragment implements ToolbarConfig {
    public final AccountSettingsAdapter adapter = new AccountSettingsAdapter();
    public AccountNameViewModel viewModel;
    public boolean isEditing;
    public String firstName;
    public String lastName;
    public String email;

    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        title = getString(R.string.account_settings_title);
        viewModel = new ViewModelProvider(this).get(AccountNameViewModel.class);
        // The address the server last gave (it may have been changed here), else the one signed in with.
        CurrentUser user = CurrentUser.current;
        Model.PBAccountInfoResponse info = CurrentUser.getAccountInfo();
        email = info != null && !info.getEmail().isEmpty() ? info.getEmail() : user != null && user.email != null ? user.email : "";
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
        toolbar.getMenu().clear();
        if (isEditing) {
            toolbar.inflateMenu(R.menu.save_menu_item);
            toolbar.setOnMenuItemClickListener(new SettingsMenuClickListener(this, 1));
        } else {
            toolbar.inflateMenu(R.menu.account_settings_actions);
            toolbar.setOnMenuItemClickListener(new SettingsMenuClickListener(this, 0));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        recyclerView.setAdapter(adapter);
        Class owner = EditableSettingsFragment.class;
        adapter.unusedListener = new SettingsClickActions(0, this, owner, "showIndividualToFamilyUpgradeUI", "showIndividualToFamilyUpgradeUI()V", 0, 0, 0);
        adapter.onDidBeginEditing = new SettingsClickActions(0, this, owner, "didBeginEditingAccountInfo", "didBeginEditingAccountInfo()V", 0, 0, 1);
        adapter.onDoneEditing = new SettingsClickActions(0, this, owner, "saveChanges", "saveChanges()V", 0, 0, 2);
        adapter.onSignOutButton = new SettingsClickActions(0, this, owner, "confirmSignOut", "confirmSignOut()V", 0, 0, 3);
        adapter.onManageHouseholdUsers = new SettingsClickActions(0, this, owner, "showManageSubusersUI", "showManageSubusersUI()V", 0, 0, 4);
        adapter.onChangePassword = new SettingsClickActions(0, this, owner, "showChangePasswordUI", "showChangePasswordUI()V", 0, 0, 5);
        adapter.onManageSubscription = new SettingsClickActions(0, this, owner, "showManageSubscriptionUI", "showManageSubscriptionUI()V", 0, 0, 6);
        adapter.onLastNameChanged = new SwitchLambda(1, this, owner, "setLastName", "setLastName(Ljava/lang/String;)V", 0, 0, 17);
        adapter.onEmailChanged = new SwitchLambda(1, this, owner, "setEmail", "setEmail(Ljava/lang/String;)V", 0, 0, 18);
        adapter.onFirstNameChanged = new SwitchLambda(1, this, owner, "setFirstName", "setFirstName(Ljava/lang/String;)V", 0, 0, 19);
        viewModel.getAccountInfo().observe(getViewLifecycleOwner(), new AccountInfoObserver(this, 0));
        viewModel.getSaveStatus().observe(getViewLifecycleOwner(), new AccountInfoObserver(this, 1));
    }

    /** The rows from the account info and the fields as they are being edited. */
    public final void reloadRows(boolean animate) {
        adapter.accountInfo = (Model.PBAccountInfoResponse) viewModel.getAccountInfo().getValue();
        adapter.firstName = firstName != null ? firstName : "";
        adapter.lastName = lastName != null ? lastName : "";
        adapter.email = email != null ? email : "";
        adapter.updateItems(animate);
    }

    /** Ends the edit of the focused field (its text is taken), sends the edited names and e-mail with the rest of the account info; ends editing. */
    public final void saveChanges() {
        FragmentUtils.endEditing(this, true);
        Model.PBAccountInfoResponse current = (Model.PBAccountInfoResponse) viewModel.getAccountInfo().getValue();
        if (current != null) {
            Model.PBAccountInfoResponse.Builder builder = current.toBuilder();
            builder.setFirstName(firstName != null ? firstName : "");
            builder.setLastName(lastName != null ? lastName : "");
            builder.setEmail(email != null ? email : "");
            viewModel.saveAccountInfo(builder.build());
        }
        endEditing();
    }

    /** Leaves editing mode: the keyboard is hidden and the toolbar shows the account menu again. */
    public final void endEditing() {
        isEditing = false;
        View view = getView();
        if (view != null) {
            KeyboardHelper.hideKeyboard(view);
        }
        NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
        if (navigationFragment != null) {
            navigationFragment.refreshToolbar();
        }
        reloadRows(true);
    }

    @Override
    public final boolean popBackStack() {
        navigateBack();
        return true;
    }
}

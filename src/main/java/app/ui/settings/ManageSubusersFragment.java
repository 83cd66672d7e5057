/*
 * Lists the account's subusers in a RecyclerView, backed by an AccountNameViewModel that is
 * obtained in onCreate. onCreate subscribes two SubuserEventObserver variants, 0 for account info
 * and 1 for save status. onResume copies the current account-info value into ManageSubusersPage
 * and rebuilds its rows. onViewCreated attaches the adapter and connects its row callbacks to the
 * fragment's onClickRemoveSubuserButton and onClickAddSubuserButton methods. The constructor
 * registers a result launcher whose results go to MultiDispatchListener variant 22.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import rc.g1_2;
import app.settings.pages.ManageSubusersPage;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;

import app.mealplan.MultiDispatchListener;

import runtime.Checks;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;



import helpers.ClassNames;

import runtime.ClassMappings;
import reflect.ClassRef;

import pcov.proto.Model;

import e.e_2;

import views.SignatureEncoder;

public final class ManageSubusersFragment extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Set in onCreate. onResume relies on it being non-null, which holds because onCreate runs
     * first.
     */
    public AccountNameViewModel viewModel;
    public final ManageSubusersPage subuserAdapter = new ManageSubusersPage();
    public final e.c_2 addSubuserResultLauncher;

    public ManageSubusersFragment() {
        f.a_2 contract = new f.a_2(2);
        addSubuserResultLauncher = (e.c_2) registerForResult(new MultiDispatchListener(this, 22), contract);
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AccountNameViewModel viewModel = this.viewModel;
        // This can be null if account info has not loaded yet. The adapter then receives null, and
        // the account-info observer can update it later.
        Model.PBAccountInfoResponse response = (Model.PBAccountInfoResponse) viewModel.getAccountInfo().getValue();
        ManageSubusersPage adapter = this.subuserAdapter;
        adapter.accountInfo = response;
        adapter.updateItems(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setFocusableInTouchMode(true);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.setLinearLayout(1, recyclerView);
        ManageSubusersPage adapter = this.subuserAdapter;
        recyclerView.setAdapter(adapter);
        // Each callback is a method reference that carries the target method's name and JVM
        // signature. RemoveSubuserFunction casts its receiver back to ManageSubusersFragment and
        // asks for confirmation before anything is removed.
        adapter.subuserRowListener = new RemoveSubuserFunction(1, this, ManageSubusersFragment.class, "onClickRemoveSubuserButton",
                "onClickRemoveSubuserButton(Lpcov/proto/Model$PBEmailUserIDPair;)V", 0, 0);
        adapter.addSubuserListener = new SettingsClickActions(0, this, ManageSubusersFragment.class, "onClickAddSubuserButton", "onClickAddSubuserButton()V", 0, 0, 24);
    }

    @Override
    public final boolean popBackStack() {
        navigateBack();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getString(R.string.manage_subusers_title);
        androidx.lifecycle.z0_2 store = viewModelStore();
        androidx.lifecycle.x0_2 factory = defaultFactory();
        // The provider pairs the fragment's own ViewModelStore with its default factory and
        // creation extras, so the view model belongs to this fragment's store.
        g1_2 provider = e_2.p(factory, store, factory, getDefaultViewModelCreationExtras());
        ClassRef modelClass = ClassMappings.getKotlinClass(AccountNameViewModel.class);
        String qualifiedName = ClassNames.qualifiedName(modelClass);
        // qualifiedName is null for local and anonymous classes, which cannot serve as store keys.
        if (qualifiedName != null) {
            // The key uses the same "DefaultKey:" prefix plus class name as ViewModelProvider's
            // default key, so later lookups for this class in the same store return the same
            // instance.
            AccountNameViewModel model = this.viewModel = (AccountNameViewModel) provider.i(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            SubuserEventObserver accountInfoObserver = new SubuserEventObserver(this, 0);
            // Both observers are bound to the fragment's lifecycle, so updates stop once it is
            // destroyed.
            model.getAccountInfo().observe(this, accountInfoObserver);
            SubuserEventObserver saveStatusObserver = new SubuserEventObserver(this, 1);
            AccountNameViewModel viewModel = this.viewModel;
            viewModel.getSaveStatus().observe(this, saveStatusObserver);
            return;
        }
        Checks.illegalArgument("Local and anonymous classes can not be ViewModels");
    }
}

/*
 * Shows the settings of one shopping list through a ListSettingsController, with the list found by
 * listID in ShoppingListTable. y0 loads the list and gets the Alexa and Google Assistant view
 * models, then observes them. It also registers on the event bus and, when featureEnabled holds,
 * hooks syncCoordinator into the app's activity lifecycle callbacks; C0 undoes the bus and
 * coordinator registrations. J0 and the list, settings and account-linking event handlers reload
 * the list where needed and redraw the rows. Row taps and switches are bound in onViewCreated, and
 * five launchers registered in the constructor carry the results of started activities.
 */
package app.ui.lists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.x0_2;
import androidx.lifecycle.z0_2;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import app.list.rows.ListSettingsController;

import app.shopping.AppContextProvider;

import com.lorribex.anylist.monitors.ApplicationStateMonitor.BackgroundEvent;

import org.greenrobot.eventbus.Subscribe;

import callbacks.ResultCallbacks;


import app.search.ErrorReporter;

import logging.Logger2;

import app.events.EventBusHolder;

import app.ui.BaseFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ViewActionListener;

import h.k_2;

import helpers.DialogHelper;
import app.util2.EditTextUtils;
import helpers.FragmentUtils;
import app.util2.WindowSecureFlag;
import helpers.ViewModelKeys;

import views.SignatureEncoder;

import lazy.LazyValue;

import core.AlexaAccountLinkingStatusEvent;
import core.GoogleAssistantAccountLinkingStatusEvent;
import app.core.ListSettingsKey;
import app.core.ShoppingListDidChangeEvent;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import androidx.lifecycle.ViewModelProvider;


import runtime.ClassInfo;
import runtime.ClassMappings;


import text.StringJoiner;

import java.util.Collections;
import java.util.Map;

public final class ListSettingsFragment2 extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Set only by loadShoppingList, so it keeps the last loaded list until the next successful
     * load.
     */
    public ShoppingListWrapper shoppingList;
    public AlexaViewModel settingsViewModel;
    /**
     * Despite its name, holds the GoogleAssistantLinkViewModel obtained in y0.
     */
    public GoogleAssistantLinkViewModel storeViewModel;
    public final LazyValue listID;
    /**
     * Boolean gate for three behaviours: the secure-window flag, registering syncCoordinator, and
     * closing on background for lists with a password.
     */
    public final LazyValue featureEnabled;
    /**
     * Compared with SettingsPage.EDIT_NAME_AND_ICON in onViewCreated to set the adapter's
     * isReadOnly flag.
     */
    public final LazyValue editMode;
    public final ListSettingsController adapter;
    /**
     * Added to the application's activity lifecycle callbacks in y0 behind its registered flag,
     * unregistered in C0, and reset before closing on background.
     */
    public final LifecycleHelper syncCoordinator;
    public final q2.t_2 listResultLauncher;
    public final q2.t_2 nameResultLauncher;
    public final q2.t_2 iconResultLauncher;
    public final q2.t_2 sortResultLauncher;
    public final q2.t_2 positionResultLauncher;

    public ListSettingsFragment2() {
        LazyValue value = new LazyValue(new ListScreenSuppliers(this, 3));
        this.listID = value;
        LazyValue lazyValue = new LazyValue(new ListScreenSuppliers(this, 4));
        this.featureEnabled = lazyValue;
        LazyValue lazyValue2 = new LazyValue(new ListScreenSuppliers(this, 5));
        this.editMode = lazyValue2;
        this.adapter = new ListSettingsController();
        this.syncCoordinator = new LifecycleHelper(new ListScreenSuppliers(this, 6), new ListNameEditHandler(this, 1));
        f.a_2 contract = new f.a_2(2);
        // Result launcher used by the startActivity override; the four launchers below differ only
        // by their IntentResultHandler index.
        this.listResultLauncher = (q2.t_2) Q0(new ResultCallbacks(14), contract);
        f.a_2 contract2 = new f.a_2(2);
        this.nameResultLauncher = (q2.t_2) Q0(new IntentResultHandler(this, 2), contract2);
        f.a_2 contract3 = new f.a_2(2);
        this.iconResultLauncher = (q2.t_2) Q0(new IntentResultHandler(this, 3), contract3);
        f.a_2 contract4 = new f.a_2(2);
        this.sortResultLauncher = (q2.t_2) Q0(new IntentResultHandler(this, 0), contract4);
        f.a_2 contract5 = new f.a_2(2);
        this.positionResultLauncher = (q2.t_2) Q0(new IntentResultHandler(this, 1), contract5);
    }

    /**
     * Pre-fills an EditText with the current list name and shows it in a dialog; Save hands off to
     * ListNameEditHandler(this, 0). Needs an attached context and a loaded shoppingList.
     */
    public final void showRenameListUI() {
        Context requireContext = requireContext();
        EditText editText = new EditText(requireContext);
        // Text input with word capitalization and auto-correct.
        editText.setInputType(40961);
        editText.setText(this.shoppingList.getName());
        EditTextUtils.configure(editText);
        String string = getString(R.string.list_name_field_hint_text);
        String string2 = getString(R.string.save);
        DialogHelper.showTextInputDialog(requireContext, string, editText, string2, new ListNameEditHandler(this, 0));
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setBackNavigation(toolbar, new ViewActionListener(this, 22));
    }

    /**
     * Copies the current listID and shoppingList into the adapter and rebuilds every row. It does
     * not re-read the list, so callers reload first when the list may have changed.
     */
    public final void refreshListSettings() {
        String listID2 = getListID();
        ListSettingsController listSettingsController = this.adapter;
        listSettingsController.listId = listID2;
        listSettingsController.shoppingList = this.shoppingList;
        listSettingsController.updateItems(true);
    }

    @Override
    public final void C0() {
        N0 = true;
        EventBusHolder.bus.unregister(this);
        if ((Boolean) this.featureEnabled.getValue()) {
            this.syncCoordinator.unregister();
        }
    }

    @Override
    public final void J0() {
        super.J0();
        // When the list can no longer be found, defers to scheduleDeferredAction instead of
        // drawing rows.
        if (!loadShoppingList()) {
            scheduleDeferredAction();
            return;
        }
        if ((Boolean) this.featureEnabled.getValue()) {
            k_2 activity = d0();
            if (activity != null) {
                // Recomputed on every resume, so the window's secure flag follows whether the list
                // currently has a password.
                WindowSecureFlag.setSecure(activity, this.shoppingList.hasPassword());
            }
        }
        refreshListSettings();
    }

    @Override
    public final void K0(Bundle bundle) {
        super.K0(bundle);
        // Hides the soft keyboard whenever state is saved.
        FragmentUtils.hideKeyboard(this, true);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.setVerticalLayout(1, recyclerView);
        ListSettingsController listSettingsController = this.adapter;
        recyclerView.setAdapter(listSettingsController);
        view.setFocusableInTouchMode(true);
        // Rows are read-only only when the page was opened as EDIT_NAME_AND_ICON.
        listSettingsController.isReadOnly = (SettingsPage) this.editMode.getValue() == SettingsPage.EDIT_NAME_AND_ICON;
        // Each listener binds a row tap or switch change to a method of this fragment by name and
        // JVM signature: V-returning methods for row taps and (Z)V methods for boolean switches.
        listSettingsController.listNameClickedListener = new ListActionHandler3(0, this, ListSettingsFragment2.class, "beginRenameListInteraction", "beginRenameListInteraction()V", 0, 0, 23);
        listSettingsController.sharingRowClickedListener = new ListActionHandler3(0, this, ListSettingsFragment2.class, "showShareListUI", "showShareListUI()V", 0, 0, 26);
        listSettingsController.alexaToggleListener = new ListActionHandler2(1, this, ListSettingsFragment2.class, "didToggleAlexaSwitch", "didToggleAlexaSwitch(Z)V", 0, 0, 8);
        listSettingsController.googleAssistantSyncListener = new ListActionHandler2(1, this, ListSettingsFragment2.class, "toggleLinkWithGoogleAssistant", "toggleLinkWithGoogleAssistant(Z)V", 0, 0, 9);
        listSettingsController.listIconRowClickedListener = new ListActionHandler3(0, this, ListSettingsFragment2.class, "showListIconUI", "showListIconUI()V", 0, 0, 27);
        listSettingsController.listThemeRowClickedListener = new ListActionHandler3(0, this, ListSettingsFragment2.class, "showListThemesUI", "showListThemesUI()V", 0, 0, 28);
        listSettingsController.categoryHeadersSettingListener = new ListActionHandler2(1, this, ListSettingsFragment2.class, "setShowsCategoryHeaders", "setShowsCategoryHeaders(Z)V", 0, 0, 10);
        listSettingsController.categoriesRowClickedListener = new ListActionHandler3(0, this, ListSettingsFragment2.class, "showEditCategoriesUI", "showEditCategoriesUI()V", 0, 0, 29);
        listSettingsController.categoryGroupsRowClickedListener = new ListActionHandler3(0, this, ListSettingsFragment2.class, "showCategoryGroupsUI", "showCategoryGroupsUI()V", 0, 0, 17);
        listSettingsController.advancedCategorySettingsRowClickedListener = new ListActionHandler3(0, this, ListSettingsFragment2.class, "showAdvancedCategorySettingsUI", "showAdvancedCategorySettingsUI()V", 0, 0, 18);
        listSettingsController.legacyCategoryInformationRowClickedListener = new ListActionHandler3(0, this, ListSettingsFragment2.class, "showLegacyCategoryInformationUI", "showLegacyCategoryInformationUI()V", 0, 0, 19);
        listSettingsController.groceryAutocompleteListener = new ListActionHandler2(1, this, ListSettingsFragment2.class, "setGroceryItemsAutocompleteEnabled", "setGroceryItemsAutocompleteEnabled(Z)V", 0, 0, 3);
        listSettingsController.favoriteAutocompleteListener = new ListActionHandler2(1, this, ListSettingsFragment2.class, "setFavoriteItemsAutocompleteEnabled", "setFavoriteItemsAutocompleteEnabled(Z)V", 0, 0, 4);
        listSettingsController.recentAutocompleteListener = new ListActionHandler2(1, this, ListSettingsFragment2.class, "setRecentItemsAutocompleteEnabled", "setRecentItemsAutocompleteEnabled(Z)V", 0, 0, 5);
        listSettingsController.listItemsSortOrderRowClickedListener = new ListActionHandler3(0, this, ListSettingsFragment2.class, "showChooseListItemsSortOrderUI", "showChooseListItemsSortOrderUI()V", 0, 0, 20);
        listSettingsController.newItemPositionRowClickedListener = new ListActionHandler3(0, this, ListSettingsFragment2.class, "showChooseNewListItemPositionUI", "showChooseNewListItemPositionUI()V", 0, 0, 21);
        listSettingsController.storesRowClickedListener = new ListActionHandler3(0, this, ListSettingsFragment2.class, "showEditStoresUI", "showEditStoresUI()V", 0, 0, 22);
        listSettingsController.showStoreNamesInListListener = new ListActionHandler2(1, this, ListSettingsFragment2.class, "setShowStoreNamesInList", "setShowStoreNamesInList(Z)V", 0, 0, 6);
        listSettingsController.showPricesInListListener = new ListActionHandler2(1, this, ListSettingsFragment2.class, "setShowPricesInList", "setShowPricesInList(Z)V", 0, 0, 7);
        listSettingsController.runningTotalsRowClickedListener = new ListActionHandler3(0, this, ListSettingsFragment2.class, "showEditRunningTotalsUI", "showEditRunningTotalsUI()V", 0, 0, 24);
        listSettingsController.locationNotificationsRowClickedListener = new ListActionHandler3(0, this, ListSettingsFragment2.class, "showEditLocationNotificationsUI", "showEditLocationNotificationsUI()V", 0, 0, 25);
        // The passcode-lock row uses a ListScreenSuppliers instance instead of a method-bound
        // handler.
        listSettingsController.passcodeLockRowClickedListener = new ListScreenSuppliers(this, 0);
    }

    // Activities started from this screen go through the list result launcher.
    @Override
    public final void startActivity(Intent intent, Bundle bundle) {
        launchActivity(intent, this.listResultLauncher, null);
    }

    @Override
    public final boolean popBackStack() {
        // Returns false so normal back handling still runs after the keyboard is hidden.
        FragmentUtils.hideKeyboard(this, true);
        return false;
    }

    @Subscribe
    public final void onAppDidEnterBackground(BackgroundEvent appDidEnterBackgroundEvent) {
        if ((Boolean) this.featureEnabled.getValue()) {
            // A list with a password is closed when the app goes to the background.
            if (this.shoppingList.hasPassword()) {
                // The coordinator is reset before the fragment closes. Lists without a password,
                // or any list when featureEnabled is false, stay open.
                LifecycleHelper.reset(this.syncCoordinator);
                FragmentUtils.close(this);
                return;
            }
        }
    }

    @Subscribe
    public final void onDidUpdateAlexaAccountLinkingStatus(AlexaAccountLinkingStatusEvent event) {
        // Redraws the rows so the Alexa switch reflects the new linking status.
        refreshListSettings();
    }

    @Subscribe
    public final void onDidUpdateGoogleAssistantAccountLinkingStatus(GoogleAssistantAccountLinkingStatusEvent event) {
        // Redraws the rows so the Google Assistant switch reflects the new linking status.
        refreshListSettings();
    }

    @Subscribe
    public final void onListDidChangeEvent(ShoppingListDidChangeEvent shoppingListDidChangeEvent) {
        // The event is ignored whenever t0() returns false.
        if (!t0()) {
            return;
        }
        // If the list is gone, an alert explains it was deleted on another device and
        // ListScreenSuppliers(this, 2) handles dismissal; without a context the screen navigates
        // back directly.
        if (!loadShoppingList()) {
            Context context = getContext();
            if (context != null) {
                DialogHelper.showAlert(context, null, getString(R.string.list_deleted_on_another_device_message), new ListScreenSuppliers(this, 2));
                return;
            }
            navigateBack();
            return;
        }
        // Same secure-window update as in J0, since the change may have added or removed the
        // password.
        if ((Boolean) this.featureEnabled.getValue()) {
            k_2 activity = d0();
            if (activity != null) {
                WindowSecureFlag.setSecure(activity, this.shoppingList.hasPassword());
            }
        }
        refreshListSettings();
    }

    @Subscribe
    public final void onListSettingsDidChangeEvent(ListSettingsKey listSettingsDidChangeEvent) {
        // The event is ignored whenever t0() returns false; otherwise the rows are redrawn from
        // the already loaded list.
        if (!t0()) {
            return;
        }
        refreshListSettings();
    }

    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        if (!loadShoppingList()) {
            IllegalStateException illegalStateException = new IllegalStateException("Failed to create ListSettingsFragment, missing list");
            Map map = Collections.singletonMap("listID", getListID());
            ErrorReporter.report(illegalStateException, null, map, 2);
            navigateBack();
            return;
        }
        this.title = getString(R.string.list_settings_title);
        z0_2 viewModelStore = t();
        x0_2 viewModelFactory = g0();
        // The provider is built from the store returned by t() and the factory from g0().
        ViewModelProvider resolver = StringJoiner.createProvider(viewModelFactory, viewModelStore.store, viewModelFactory.factory, k());
        ClassInfo classInfo = ClassMappings.classFor(AlexaViewModel.class);
        String canonicalName = ViewModelKeys.canonicalName(classInfo);
        // A null canonical name, as for local or anonymous classes, stops setup through
        // Logger2.fail and leaves the bus unregistered.
        if (canonicalName != null) {
            // The key matches the AndroidX default key for the class, so any other default-key
            // lookup of AlexaViewModel in the same store returns this same instance.
            AlexaViewModel alexaViewModel = this.settingsViewModel = (AlexaViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), AlexaViewModel.class);
            LinkingStateObserver observer = new LinkingStateObserver(this, 1);
            // Observed with this fragment as lifecycle owner, so delivery follows the fragment's
            // lifecycle.
            alexaViewModel.getEvents().observe(this, observer);
            z0_2 viewModelStore2 = t();
            x0_2 viewModelFactory2 = g0();
            ViewModelProvider resolver2 = StringJoiner.createProvider(viewModelFactory2, viewModelStore2.store, viewModelFactory2.factory, k());
            ClassInfo classInfo2 = ClassMappings.classFor(GoogleAssistantLinkViewModel.class);
            String canonicalName2 = ViewModelKeys.canonicalName(classInfo2);
            if (canonicalName2 != null) {
                GoogleAssistantLinkViewModel googleAssistantLinkViewModel = this.storeViewModel = (GoogleAssistantLinkViewModel) resolver2.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName2), GoogleAssistantLinkViewModel.class);
                LinkingStateObserver observer2 = new LinkingStateObserver(this, 0);
                googleAssistantLinkViewModel.getResultLiveData().observe(this, observer2);
                EventBusHolder.bus.register(this);
                if ((Boolean) this.featureEnabled.getValue()) {
                    LifecycleHelper coordinator = this.syncCoordinator;
                    // The registered flag stops the tracker from being added to the application's
                    // callbacks twice if y0 runs again on the same instance.
                    if (!coordinator.registered) {
                        coordinator.registered = true;
                        AnyListApp app = AnyListApp.instance;
                        AppContextProvider.getApp().registerActivityLifecycleCallbacks(coordinator.tracker);
                    }
                }
                return;
            }
            Logger2.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        Logger2.fail("Local and anonymous classes can not be ViewModels");
    }

    public final String getListID() {
        return (String) this.listID.getValue();
    }

    public final boolean loadShoppingList() {
        // Returns false when no list has this ID and leaves the previously loaded shoppingList
        // unchanged.
        ShoppingListWrapper listWithListIdentifier = (ShoppingListWrapper) ShoppingListTable.instance.getById(getListID());
        if (listWithListIdentifier == null) {
            return false;
        }
        this.shoppingList = listWithListIdentifier;
        return true;
    }

    /** Once the list is unlinked from Alexa for renaming, the rename screen opens. */
    public final void handleAlexaLinkSucceeded() {
        showRenameListUI();
    }
}

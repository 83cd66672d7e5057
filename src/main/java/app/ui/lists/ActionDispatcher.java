/*
 * Runs one of a fixed set of UI actions, chosen by the integer actionId given at construction, for
 * whichever screen owns the action. invoke switches on that id; each case casts X to the fragment
 * type it expects and then does one thing. It opens a screen by starting an Intent directly or
 * through one of the fragment's result launchers, shows a choice or alert dialog, pushes a
 * fragment onto the navigation stack, flips a stored preference, or edits a selection set. Ids 0
 * to 28 have their own cases, and any other id falls through to the block after the switch, which
 * opens the editor for a new calendar label. Success returns Unit.INSTANCE; the logged or reported
 * failure paths return null instead.
 */
package app.ui.lists;

import dialogs.ListDialogBuilder;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;

import account.CurrentUser;

import barcode.BarcodeScannerIntents;

import app.crypto.GroceryLogger;


import helpers.ClassNames;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.util2.UuidStrings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import logging.Logger2;

import app.mealplan.AddEntriesQueueFragment;
import app.mealplan.EditLabelFragment;
import app.mealplan.MealPlanAddEntriesFragment2;
import app.mealplan.EditCalendarEventItemFragment;
import app.mealplan.MealPlanLabelsFragment;
import app.mealplan.MealPlanNotesPromoFragment;
import app.mealplan.TemplateEditor;

import app.core.AddEntriesDescriptor;
import app.core.BaseItem;
import app.core.CalendarEvent;
import app.core.CameraZoomController;
import app.core.GroceryStoreStore;
import app.core.IngredientItemFactory;
import app.core.Label;
import app.core.CalendarLabelFactory;
import app.core.ListCategoryWrapper;
import app.core.ListItemEditor;
import app.core.ListRepository;
import app.core.MealPlanTemplateGroups;
import app.core.PreferenceStore;
import app.core.ShoppingListWrapper;
import app.core.StoreFilterStore;
import app.core.UserDefaults;

import app.ui.HelpArticleFragment;
import app.ui.NavigationFragment;

import pcov.proto.Model;

import app.ui.pickers.ContactPickerFragment;

import app.recipe.ui.RecipeRootFragment;

import app.search.ErrorReporter;

import app.search.ResourceStrings;

import app.ui.settings.AccountNameViewModel;

import app.purchase.UpgradeFragment;

import app.grocery.ui.GroceryHelpers;

import text.StringJoiner;

/**
 * Binds one action id to the superclass state passed in the constructor, so invoke can be handed
 * around as a callback that always performs the same action.
 */
public final class ActionDispatcher extends af.j_2 implements app.inject.Supplier {
    /**
     * Picks the switch case in invoke. Values 0 through 28 each have a case, and every other value
     * runs the new-label block at the end of invoke; being final, it cannot change after
     * construction.
     */
    public final int actionId;

    /**
     * The first seven arguments go to the superclass unchanged; only actionId is kept in this
     * class.
     */
    public ActionDispatcher(int paramType, Object receiver, Class<?> type,
                            String name, String paramSt, int flags, int extra,
                            int actionId) {
        super(paramType, receiver, type, name, paramSt, flags, extra);
        this.actionId = actionId;
    }

    /**
     * Each case returns as soon as its action is done, so cases never run into one another. A null
     * result marks a path that logged or reported a problem and did nothing else.
     */
    @Override
    public Object invoke() {
        // The one Unit value returned by every successful case.
        Unit unit = Unit.INSTANCE;

        switch (actionId) {
            // Opens the custom theme editor for the picker's current theme, passing both the
            // custom and the adaptive theme as serialized protobuf bytes, plus which of the two is
            // being previewed and the theme id.
            case 0: {
                ThemePickerFragment self = (ThemePickerFragment) this.X;
                ListRepository listRepository = ListRepository.INSTANCE;
                // Both lookups use the same theme id, so the editor receives a matching pair of
                // light and adaptive definitions.
                byte[] customThemeBytes = listRepository.getCustomTheme(self.getThemeID()).toByteArray();
                byte[] customDarkThemeBytes = listRepository.getAdaptiveTheme(self.getThemeID()).toByteArray();
                boolean isDarkTheme = self.isDark;
                String themeID = self.getThemeID();

                Bundle args = new Bundle();
                args.putByteArray("com.lorribex.anylist.serialized_custom_theme", customThemeBytes);
                args.putByteArray("com.lorribex.anylist.serialized_custom_dark_theme", customDarkThemeBytes);
                args.putBoolean("com.lorribex.anylist.is_previewing_dark_theme", isDarkTheme);
                args.putString("com.lorribex.anylist.list_id", themeID);

                // The Intent for CustomThemeFragment carries the bundle built above and is started
                // with no launch options, so no result comes back to the picker.
                Intent intent = com.google.android.gms.internal.measurement.b5_2.b(self.requireContext(),
                        Reflection.getOrCreateKotlinClass(CustomThemeFragment.class), args);
                self.startActivity(intent, null);

                return unit;
            }
            // Opens the upgrade screen with no arguments and does not wait for a result.
            case 1: {
                ThemePickerFragment self = (ThemePickerFragment) this.X;
                Intent intent = com.google.android.gms.internal.measurement.b5_2.b(self.requireContext(),
                        Reflection.getOrCreateKotlinClass(UpgradeFragment.class), (Bundle) null);
                self.startActivity(intent, null);

                return unit;
            }
            // Opens the zip code screen through resultLauncher, so the entered value comes back to
            // the retailer settings fragment instead of being lost when the screen closes.
            case 2: {
                final RetailerSettingsFragment self = (RetailerSettingsFragment) this.X;

                Intent intent = com.google.android.gms.internal.measurement.b5_2.b(self.requireContext(),
                        Reflection.getOrCreateKotlinClass(RetailerZipcodeFragment.class), (Bundle) null);
                self.resultLauncher.launch(intent, null);

                return unit;
            }
            // Shows an information dialog about all services that has only an OK button;
            // RetailerDialogClickListener with tag 0 handles the tap.
            case 3: {
                final RetailerPickerFragment self = (RetailerPickerFragment) this.X;
                Context context = self.requireContext();
                ListDialogBuilder builder = new ListDialogBuilder(context);
                builder.setTitle(ResourceStrings.getStringById(R.string.show_all_services_title));
                builder.setMessage(ResourceStrings.getStringById(R.string.show_all_services_message));
                builder.setPositiveButton(ResourceStrings.getStringById(R.string.ok), new RetailerDialogClickListener(self, 0));
                Dialog dialog = builder.create();
                dialog.show();

                return unit;
            }
            // Saves the product code only when no save is already under way and the fragment is
            // still attached, so repeated taps or a late call after detaching start no second
            // save.
            case 4: {
                EditProductUpcFragment self = (EditProductUpcFragment) this.X;

                if (!self.isSaving && self.isAdded()) {
                    self.saveProductUpc();
                }

                return unit;
            }
            // Starts the barcode scanner with mode 7 and no other arguments; the scan result is
            // delivered back through scanLauncher.
            case 5: {
                EditProductUpcFragment self = (EditProductUpcFragment) this.X;
                Bundle args = BarcodeScannerIntents.createArgs(7, null, null, null);
                Intent intent = BarcodeScannerIntents.createIntent(self.requireContext(), args);
                self.scanLauncher.launch(intent, null);

                return unit;
            }
            // Shows a single-choice dialog for the left running total of the list, with the
            // current setting checked.
            case 6: {
                RunningTotalSettingsFragment self = (RunningTotalSettingsFragment) this.X;
                CharSequence[] settingNames = new CharSequence[]{
                        self.getString(R.string.running_total_setting_all_items),
                        self.getString(R.string.running_total_setting_crossed_off_items),
                        self.getString(R.string.running_total_setting_remaining_items),
                        self.getString(R.string.running_total_setting_none)
                };

                // The setting's ordinal does not match the order of the rows in the dialog.
                int selectedIndex;
                // Worked mapping from ordinal to row: ordinal 0 checks row 3 (none), 1 checks row
                // 0 (all items), 2 checks row 2 (remaining items) and 3 checks row 1 (crossed-off
                // items).
                switch (ListRepository.INSTANCE.getLeftRunningTotalType(self.getListID()).ordinal()) {
                    case 0:
                        selectedIndex = 3;
                        break;
                    case 1:
                        selectedIndex = 0;
                        break;
                    case 2:
                        selectedIndex = 2;
                        break;
                    case 3:
                        selectedIndex = 1;
                        break;
                    // Any other ordinal reports through ErrorReporter and returns null without
                    // showing a dialog.
                    default:
                        ErrorReporter.report();
                        return null;
                }
                Context context = self.requireContext();
                ListDialogBuilder builder = new ListDialogBuilder(context);
                // Tag 1 tells ItemFilterDialogListener that this dialog edits the left total; the
                // right total dialog uses tag 0. The cancel button has no listener, so cancelling
                // leaves the setting as it was.
                builder.setSingleChoiceItems(settingNames, selectedIndex, new ItemFilterDialogListener(self, 1));
                builder.setNegativeButton(self.getString(R.string.cancel), null);
                builder.show();

                return unit;
            }
            // Same dialog as the previous case, but it reads the right running total of the list
            // and uses listener tag 0. The ordinal-to-row mapping is identical.
            case 7: {
                RunningTotalSettingsFragment self = (RunningTotalSettingsFragment) this.X;
                CharSequence[] settingNames = new CharSequence[]{
                        self.getString(R.string.running_total_setting_all_items),
                        self.getString(R.string.running_total_setting_crossed_off_items),
                        self.getString(R.string.running_total_setting_remaining_items),
                        self.getString(R.string.running_total_setting_none)
                };

                // The setting's ordinal does not match the order of the rows in the dialog.
                int selectedIndex;
                switch (ListRepository.INSTANCE
                        .getRightRunningTotalType(self.getListID()).ordinal()) {
                    case 0:
                        selectedIndex = 3;
                        break;
                    case 1:
                        selectedIndex = 0;
                        break;
                    case 2:
                        selectedIndex = 2;
                        break;
                    case 3:
                        selectedIndex = 1;
                        break;
                    // An unexpected ordinal is reported and the action returns null without
                    // showing the dialog.
                    default:
                        ErrorReporter.report();
                        return null;
                }
                Context context = self.requireContext();
                ListDialogBuilder builder = new ListDialogBuilder(context);
                builder.setSingleChoiceItems(settingNames, selectedIndex, new ItemFilterDialogListener(self, 0));
                builder.setNegativeButton(self.getString(R.string.cancel), null);
                builder.show();

                return unit;
            }
            // Selects every category: the identifier of each category in the lazily loaded list is
            // added to the selection set, and the adapter is refreshed so the checkmarks match.
            case 8: {
                CategoryPickerFragment self = (CategoryPickerFragment) this.X;
                Set selectedIds = self.selectedCategoryIDs;
                // selectedCategoryIDs is a late-initialized property; using this action before it
                // is set throws instead of silently doing nothing.
                if (selectedIds == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedCategoryIDs");
                    throw null;
                }

                Iterable categories = (List) self.categoriesLazy.getValue();
                // The list is presized to the category count, or to 10 when the source does not
                // report a size. Identifiers that are already selected add nothing new to the set.
                Collection categoryIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(categories, 10));
                Iterator iterator = categories.iterator();

                while (iterator.hasNext()) {
                    ListCategoryWrapper category = (ListCategoryWrapper) iterator.next();
                    categoryIds.add(category.getIdentifier());
                }

                selectedIds.addAll(categoryIds);
                self.updateAdapter();

                return unit;
            }
            // Clears the whole selection and refreshes the adapter; the choice is not saved here.
            case 9: {
                final CategoryPickerFragment self = (CategoryPickerFragment) this.X;
                Set selectedIds = self.selectedCategoryIDs;
                if (selectedIds == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedCategoryIDs");
                    throw null;
                }

                selectedIds.clear();
                self.updateAdapter();

                return unit;
            }
            // When showsNoneRowLazy yields false, the selection is emptied, saved and the screen
            // finishes. When it yields true, this action does nothing.
            case 10: {
                CategoryPickerFragment self = (CategoryPickerFragment) this.X;

                boolean isNoneChecked = (Boolean) self.showsNoneRowLazy.getValue();

                if (!isNoneChecked) {
                    Set selectedIds = self.selectedCategoryIDs;
                    if (selectedIds == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedCategoryIDs");
                        throw null;
                    }

                    selectedIds.clear();
                    self.saveSelectionAndFinish();
                }

                return unit;
            }
            // Starts sharing the list, but only when a current user exists; without one it logs an
            // error and returns null.
            case 11: {
                ShareListFragment self = (ShareListFragment) this.X;
                if (CurrentUser.current != null) {
                    // A user without an account name is asked for one, and only a user who
                    // already has a name goes to the contact picker.
                    if (!CurrentUser.hasAccountName()) {
                        // The account name ViewModel is created on first use and cached in
                        // shareHelper, so its two observers are registered only once for the
                        // fragment.
                        AccountNameViewModel shareHelper = self.shareHelper;
                        if (shareHelper == null) {
                            androidx.lifecycle.ViewModelStore viewModelStore = self.getViewModelStore();
                            androidx.lifecycle.ViewModelProvider.Factory factory = self.getDefaultViewModelProviderFactory();
                            androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(viewModelStore, factory,
                                    self.getDefaultViewModelCreationExtras());
                            KClass viewModelClass = Reflection.getOrCreateKotlinClass(AccountNameViewModel.class);
                            // The provider key is built from the class's canonical name; a class
                            // without one cannot be keyed, so the action logs an error and returns
                            // null before prompting.
                            String canonicalName = ClassNames.getCanonicalName(viewModelClass);
                            if (canonicalName == null) {
                                Logger2.logError("Local and anonymous classes can not be ViewModels");
                                return null;
                            }

                            shareHelper = (AccountNameViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, AccountNameViewModel.class);
                            self.shareHelper = shareHelper;
                            // Observer tag 1 follows the save status and tag 0 follows the name
                            // alert status; both are tied to the fragment's lifecycle.
                            shareHelper.getSaveStatus().observe(self, new AccountUpdateObserver(self, shareHelper, 1));
                            shareHelper.getNameAlertStatus().observe(self, new AccountUpdateObserver(self, shareHelper, 0));
                        }

                        String message = self.getString(R.string.add_account_name_shared_list_alert_message);
                        shareHelper.showAccountNamePrompt(self.requireContext(), message);
                    } else {
                        // A user who already has an account name goes to the contact picker, and
                        // the chosen contact comes back through shareLauncher.
                        Intent intent = com.google.android.gms.internal.measurement.b5_2.b(self.requireContext(),
                                Reflection.getOrCreateKotlinClass(ContactPickerFragment.class), (Bundle) null);
                        self.launchActivity(intent, self.shareLauncher, null);
                    }

                    return unit;
                }

                // Reached only when CurrentUser.current is null.
                Logger2.logError("currentUser should only be called when a user exists (check currentUserExists property)");

                return null;
            }
            // Sends a text copy of the list, asking first whether crossed-off items should be
            // included.
            case 12: {
                final ShareListFragment self = (ShareListFragment) this.X;
                // The dialog about crossed-off items appears only when the list has crossed-off
                // items. Otherwise the list is shared straight away,
                // leaving crossed-off items out.
                if (!ListRepository.INSTANCE.hasCrossedOffItems(self.getListId()) ||
                        IngredientItemFactory.INSTANCE.getItemCount(self.getListId()) <= 0L) {
                    self.shareListAsText(false);

                    return unit;
                }

                // The dialog is reached only when the list has crossed-off items and an item count
                // above zero. DialogClickListener tag 0 includes crossed-off items and tag 1
                // leaves them out; tapping outside dismisses the dialog without sharing.
                String message = self.getString(R.string.send_copy_of_list_include_crossed_off_items_alert_message);
                Context context = self.getThemedContext();
                ListDialogBuilder builder = new ListDialogBuilder(context);
                builder.setMessage(message);
                builder.setPositiveButton(self.getString(R.string.include_crossed_off_items), new DialogClickListener(self, 0));
                builder.setNegativeButton(self.getString(R.string.do_not_include_crossed_off_items), new DialogClickListener(self, 1));
                builder.setCancelable(true);
                Dialog dialog = builder.create();
                dialog.show();

                return unit;
            }
            // Prints the list and follows the same rule as the text copy: with no crossed-off
            // items, or an item count of zero or less, it prints at once without them.
            case 13: {
                final ShareListFragment self = (ShareListFragment) this.X;
                if (!ListRepository.INSTANCE.hasCrossedOffItems(self.getListId()) ||
                        IngredientItemFactory.INSTANCE.getItemCount(self.getListId()) <= 0L) {
                    self.printList(false);

                    return unit;
                }

                // Tags 2 and 3 of DialogClickListener are the include and exclude choices for
                // printing, kept apart from tags 0 and 1 used for sharing.
                String message = self.getString(R.string.print_list_include_crossed_off_items_alert_message);
                Context context = self.getThemedContext();
                ListDialogBuilder builder = new ListDialogBuilder(context);
                builder.setMessage(message);
                builder.setPositiveButton(self.getString(R.string.include_crossed_off_items), new DialogClickListener(self, 2));
                builder.setNegativeButton(self.getString(R.string.do_not_include_crossed_off_items), new DialogClickListener(self, 3));
                builder.setCancelable(true);
                Dialog dialog = builder.create();
                dialog.show();

                return unit;
            }
            // Opens the help article on sharing lists, passing the article path and a campaign tag
            // as arguments.
            case 14: {
                final ShareListFragment self = (ShareListFragment) this.X;
                Bundle args = new Bundle();
                args.putString("com.lorribex.anylist.help_article_path",
                        "/articles/getting-started/#sharing-lists");
                args.putString("com.lorribex.anylist.utm_campaign",
                        "share-list");

                Intent intent = com.google.android.gms.internal.measurement.b5_2.b(self.requireContext(),
                        Reflection.getOrCreateKotlinClass(HelpArticleFragment.class), args);
                self.startActivity(intent, (Bundle) null);

                return unit;
            }
            // Asks the user to confirm stopping sharing, with a message that depends on how many
            // users share the list.
            case 15: {
                final ShareListFragment self = (ShareListFragment) this.X;
                String title = self.getString(R.string.confirm_stop_sharing_list_title);
                String message;
                ShoppingListWrapper shoppingList = self.shoppingList;
                // shoppingList is late-initialized; the action throws if it runs before the list
                // is loaded.
                if (shoppingList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shoppingList");
                    throw null;
                }
                int sharedUserCount = shoppingList.getSharedUsers().size();
                // Exactly one shared user gets the singular message. Any other count, for example
                // 3, gets the plural message with 3 filled in; a count of 0 also takes the plural
                // branch.
                if (sharedUserCount == 1) {
                    message = self.getString(R.string.confirm_stop_sharing_list_single_shared_user_message);
                } else {
                    message = ResourceStrings.getFormattedString(
                            new Object[]{Integer.valueOf(sharedUserCount)},
                            R.string.confirm_stop_sharing_list_multiple_shared_users_message);
                }

                CharSequence button = self.getText(R.string.confirm_stop_sharing_list_button_title);
                Context context = self.getThemedContext();

                // Confirming runs ListSharingAction with tag 3. No cancel title is passed here,
                // unlike the dismiss-promo alert below.
                DialogHelper.showAlert(context, title, message, button, new ListSharingAction(self, 3),
                        null, null, 112);

                return unit;
            }

            // Confirms dismissing the list sharing promo; Dismiss runs ListSharingAction with tag
            // 0, and Cancel only closes the alert.
            case 16: {
                final ShareListFragment self = (ShareListFragment) this.X;
                CharSequence title = self.getText(R.string.dismiss_about_list_sharing_alert_title);
                String message = self.getString(R.string.dismiss_feature_promo_alert_message);
                Context context = self.requireContext();

                DialogHelper.showAlert(context, title, message, self.getString(R.string.dismiss),
                        new ListSharingAction(self, 0), self.getString(R.string.cancel), null, 96);

                return unit;
            }

            // Adds a store filter, but only for a current user. Premium users get the filter
            // editor and other users get the stores and filters feature alert.
            case 17: {
                final StoresAndFiltersFragment self = (StoresAndFiltersFragment) this.X;
                if (CurrentUser.current != null) {
                    if (CurrentUser.isPremium()) {
                        String listID = self.getListId();
                        // A new filter is created for this list and passed as bytes, flagged as
                        // new, so the editor treats it as an addition rather than an edit; the
                        // result comes back through storeFilterPicker.
                        BaseItem filterWrapper = StoreFilterStore.createFilterForList(listID);
                        Bundle args = new Bundle();
                        args.putByteArray("com.lorribex.anylist.serialized_filter_pb", filterWrapper.toBytes());
                        args.putBoolean("com.lorribex.anylist.is_new_filter", true);

                        Intent intent = com.google.android.gms.internal.measurement.b5_2.b(self.requireContext(),
                                Reflection.getOrCreateKotlinClass(EditFilterFragment.class), args);
                        self.launchActivity(intent, self.storeFilterPicker, null);
                    } else {
                        String title = self.getString(R.string.stores_and_filters_feature_title);
                        String message = self.getString(R.string.stores_and_filters_feature_message);

                        DialogHelper.showFeatureAlert(self.requireContext(), title, "stores", message, null);
                    }

                    return unit;
                }

                // Reached only when there is no current user; nothing is opened.
                Logger2.logError("currentUser should only be called when a user exists (check currentUserExists property)");

                return null;
            }

            // Adds a store, with the same user and premium checks as adding a filter.
            case 18: {
                final StorePickerFragment2 self = (StorePickerFragment2) this.X;
                if (CurrentUser.current != null) {
                    if (CurrentUser.isPremium()) {
                        String listID = (String) self.listId.getValue();
                        // The builder from createStore is cloned before build, so the serialized
                        // store is a snapshot taken here and the store's own builder is not frozen
                        // or changed by building.
                        GeneratedMessageLite storeProto =
                                ((Model.PBStore.Builder) GroceryStoreStore.createStore(listID).builder.clone()).build();
                        MessageLite store = (Model.PBStore) storeProto;
                        byte[] protobufEncodedStore = store.toByteArray();
                        Bundle args = new Bundle();
                        args.putByteArray("com.lorribex.anylist.serialized_store_pb", protobufEncodedStore);
                        args.putBoolean("com.lorribex.anylist.is_new_store", true);
                        // The store editor is told that the store is new and that a filter should
                        // be created for it; its result returns through resultLauncher.
                        args.putBoolean("com.lorribex.anylist.creates_filter_for_new_store", true);

                        Intent intent = com.google.android.gms.internal.measurement.b5_2.b(self.requireContext(),
                                Reflection.getOrCreateKotlinClass(StoreEditFragment.class), args);
                        self.launchActivity(intent, self.resultLauncher, null);
                    } else {
                        String title = self.getString(R.string.stores_and_filters_feature_title);
                        String message = self.getString(R.string.stores_and_filters_feature_message);

                        DialogHelper.showFeatureAlert(self.requireContext(), title, "stores", message, null);
                    }

                    return unit;
                }

                Logger2.logError("currentUser should only be called when a user exists (check currentUserExists property)");

                return null;
            }

            // Edits the quantity of a calendar event item through a temporary list item. The item
            // has a fresh random id and carries only the event item's quantity, so the quantity
            // editor can work on it like any list item.
            case 19: {
                EditCalendarEventItemFragment self = (EditCalendarEventItemFragment) this.X;
                ListItemEditor mutableItem = new ListItemEditor((Model.ListItem) null);
                String identifier = GroceryHelpers.randomId();
                Model.ListItem.Builder itemBuilder = mutableItem.builder;
                itemBuilder.setIdentifier(identifier);
                // mEventListItem is late-initialized; opening the editor before it is set throws.
                Model.PBCalendarEventListItem entryListItem = self.mEventListItem;
                if (entryListItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEventListItem");
                    throw null;
                }

                Model.PBItemQuantity quantity = entryListItem.getQuantityPb();
                itemBuilder.setQuantityPb(quantity);
                BaseItem item = mutableItem.copy();
                Bundle args = new Bundle();
                args.putByteArray("com.lorribex.anylist.list_item", item.toBytes());
                // Price quantity is hidden and not used as the default, and the price store id is
                // empty, because this item belongs to no store or list. The result comes back
                // through dismissLauncher.
                args.putBoolean("com.lorribex.anylist.should_show_price_quantity", false);
                args.putBoolean("com.lorribex.anylist.should_default_to_price_quantity", false);
                args.putString("com.lorribex.anylist.price_store_id", "");
                Intent intent = com.google.android.gms.internal.measurement.b5_2.b(self.requireContext(),
                        Reflection.getOrCreateKotlinClass(EditQuantityFragment.class), args);

                self.launchActivity(intent, self.dismissLauncher, null);

                return unit;
            }

            // Same pattern as the quantity editor, but the temporary item carries only the package
            // size, the package size editor is opened, and the result returns through
            // actionLauncher.
            case 20: {
                EditCalendarEventItemFragment self = (EditCalendarEventItemFragment) this.X;
                ListItemEditor mutableItem = new ListItemEditor((Model.ListItem) null);
                String identifier = GroceryHelpers.randomId();
                Model.ListItem.Builder itemBuilder = mutableItem.builder;
                itemBuilder.setIdentifier(identifier);
                Model.PBCalendarEventListItem entryListItem = self.mEventListItem;
                if (entryListItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEventListItem");
                    throw null;
                }

                Model.PBItemPackageSize packageSize = entryListItem.getPackageSizePb();
                itemBuilder.setPackageSizePb(packageSize);

                BaseItem item = mutableItem.copy();
                Bundle args = new Bundle();
                args.putByteArray("com.lorribex.anylist.list_item", item.toBytes());

                Intent intent = com.google.android.gms.internal.measurement.b5_2.b(self.requireContext(),
                        Reflection.getOrCreateKotlinClass(EditPackageSizeFragment.class), args);
                self.launchActivity(intent, self.actionLauncher, null);

                return unit;
            }
            // Adds a new meal plan entry: a calendar event with a random UUID, written without
            // hyphens, as its id, on the user's default calendar.
            case 21: {
                MealPlanAddEntriesFragment2 self = (MealPlanAddEntriesFragment2) this.X;
                Model.PBCalendarEvent.Builder eventBuilder = Model.PBCalendarEvent.newBuilder();
                UUID random = UUID.randomUUID();
                eventBuilder.setIdentifier(UuidStrings.toUnhyphenatedString(random));

                eventBuilder.setCalendarId(UserDefaults.getCalendarId());

                GeneratedMessageLite rawProto = eventBuilder.build();
                GeneratedMessageLite.Builder protoBuilder;
                // The built event is turned back into a builder, or a fresh empty builder if that
                // fails, and is then cloned and built again, so CalendarEvent wraps its own built
                // message.
                if (rawProto == null || (protoBuilder = (Model.PBCalendarEvent.Builder) rawProto.toBuilder()) == null) {
                    protoBuilder = Model.PBCalendarEvent.newBuilder();
                }

                GeneratedMessageLite eventCopy = ((Model.PBCalendarEvent.Builder) protoBuilder.clone()).build();

                Model.PBCalendarEvent event = (Model.PBCalendarEvent) eventCopy;
                CalendarEvent calendarEvent = new CalendarEvent(event);

                // The provider is looked up twice, once for the current descriptor and once for
                // the controller that adds the event with that descriptor.
                AddEntriesDescriptor descriptor = FragmentUtils.getMealPlanProvider(self).getDescriptor();
                FragmentUtils.getMealPlanProvider(self).getController().addEntry(
                        calendarEvent,
                        descriptor
                );

                return unit;
            }
            // Flips the stored collapsed state of the pinned-entries section, so each call
            // reverses the previous one, for example false becomes true.
            case 22: {
                ((MealPlanAddEntriesFragment2) this.X).getClass();

                PreferenceStore preferences = UserDefaults.INSTANCE;
                preferences.setBoolean("ALMealPlanAddEntriesScreenPinnedEntriesCollapsed",
                        !preferences.getBoolean("ALMealPlanAddEntriesScreenPinnedEntriesCollapsed"));

                return unit;
            }
            // Flips the stored collapsed state of the queue section in the same way as the pinned
            // section, under its own preference key.
            case 23: {
                ((MealPlanAddEntriesFragment2) this.X).getClass();

                PreferenceStore preferences = UserDefaults.INSTANCE;
                preferences.setBoolean("ALMealPlanAddEntriesScreenQueueEntriesCollapsed",
                        !preferences.getBoolean("ALMealPlanAddEntriesScreenQueueEntriesCollapsed"));

                return unit;
            }
            // Pushes the recipe root screen onto the navigation stack of the add-entries screen.
            case 24: {
                MealPlanAddEntriesFragment2 self = (MealPlanAddEntriesFragment2) this.X;
                RecipeRootFragment fragment = new RecipeRootFragment();
                NavigationFragment fragmentNavigator = FragmentUtils.getNavigationFragment(self);
                fragmentNavigator.pushFragment(fragment, true);

                return unit;
            }
            // Pushes the meal plan notes promo screen onto the same navigation stack.
            case 25: {
                MealPlanAddEntriesFragment2 self = (MealPlanAddEntriesFragment2) this.X;
                MealPlanNotesPromoFragment fragment = new MealPlanNotesPromoFragment();
                NavigationFragment fragmentNavigator = FragmentUtils.getNavigationFragment(self);
                fragmentNavigator.pushFragment(fragment, true);

                return unit;
            }
            // Pushes the add-entries queue screen onto the same navigation stack.
            case 26: {
                final MealPlanAddEntriesFragment2 self = (MealPlanAddEntriesFragment2) this.X;
                AddEntriesQueueFragment fragment = new AddEntriesQueueFragment();

                NavigationFragment fragmentNavigator = FragmentUtils.getNavigationFragment(self);
                fragmentNavigator.pushFragment(fragment, true);

                return unit;
            }

            // Opens the template editor for the current template group.
            case 27: {
                MealPlanAddEntriesFragment2 self = (MealPlanAddEntriesFragment2) this.X;
                AddEntriesDescriptor descriptor = FragmentUtils.getMealPlanProvider(self).getDescriptor();
                // When the descriptor has a template id, that one id is passed in the unselectable
                // array; otherwise the key is left out of the arguments entirely.
                Set unselectableIds = descriptor.hasTemplateId() ? SetsKt.setOf(descriptor.templateId) : null;
                Bundle args = GroceryHelpers.bundleOf(
                        "com.lorribex.anylist.template_group_id", MealPlanTemplateGroups.getGroupsId()
                );

                if (unselectableIds != null) {
                    String[] unselectableArray = (String[]) unselectableIds.toArray(new String[0]);
                    args.putStringArray("com.lorribex.anylist.unselectable_template_ids", unselectableArray);
                }

                TemplateEditor fragment = new TemplateEditor();
                fragment.setArguments(args);

                NavigationFragment fragmentNavigator = FragmentUtils.getNavigationFragment(self);
                fragmentNavigator.pushFragment(fragment, true);

                return unit;
            }

            // Shows a single-choice list of label colors, with the label's current choice checked.
            case 28: {
                EditLabelFragment self = (EditLabelFragment) this.X;
                List labelIds = Label.allLabels;

                ListDialogBuilder builder;
                // The row texts come from buildThemeColorSpans, while the checked row is taken
                // from the position of the label's id in allLabels.
                CharSequence[] labelNames = (CharSequence[]) CalendarLabelFactory.buildThemeColorSpans().toArray(new CharSequence[0]);
                Label label = self.label;
                if (label == null) {
                    // The label property is late-initialized; this action throws if it runs before
                    // the label is set.
                    Intrinsics.throwUninitializedPropertyAccessException("mLabel");
                    throw null;
                }

                // indexOf returns -1 when the id is missing from allLabels. DialogClickListener2
                // gets the same list, so a chosen row can be matched to an entry of allLabels.
                int selectedIndex = labelIds.indexOf(label.getIdentifier());
                Context context = self.requireContext();
                builder = new ListDialogBuilder(context);
                builder.setSingleChoiceItems(labelNames, selectedIndex,
                        new DialogClickListener2(2, self, labelIds));
                builder.setNegativeButton(self.getString(R.string.cancel), null);

                builder.show();

                return unit;
            }

        }

        // Runs for every actionId outside 0 to 28: it creates a new calendar label, serializes it
        // into the arguments and opens the label editor with no result launcher.
        MealPlanLabelsFragment self = (MealPlanLabelsFragment) this.X;
        List labels = Label.allLabels;
        BaseItem newLabel = CalendarLabelFactory.createCalendarLabel();
        Bundle args = new Bundle();
        args.putByteArray("com.lorribex.anylist.serialized_label", newLabel.toBytes());

        Intent intent = com.google.android.gms.internal.measurement.b5_2.b(self.requireContext(),
                Reflection.getOrCreateKotlinClass(EditLabelFragment.class), args);
        self.startActivity(intent, (Bundle) null);

        return unit;
    }

}

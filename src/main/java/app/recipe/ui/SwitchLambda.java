/*
 * Routes thirty different callbacks for recipe, list-row, settings and picker screens through one
 * function class: the constructor stores a case number and f switches on it. Each instance works
 * on the object read from X, cast to the screen or controller type its case expects, and on the
 * single argument passed to f, cast to the type that case needs. Most cases update a field, save a
 * preference, show a dialog or start navigation, then return the value read from me.l_2.a. Cases
 * 15 and 27 return null instead when a required singleton is missing. A case number that does not
 * match the target's type fails with a ClassCastException at the first cast.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;

import app.core.Accounts;
import app.core.EditableRecipeCollection;
import app.core.ListRepository;
import app.core.ListSettingsModel;
import app.core.Recipe;
import app.core.RecipeCollectionModel;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.TableMapper;
import app.core.TimerManager;
import app.core.UserDefaults;
import app.melnomex.BasicRow;
import app.list.display.AppNightMode;
import app.list.display.ListFolderOrdering;
import app.list.display.RecipeCollectionType;
import app.list.rows.ItemDetailsAdapter;
import app.list.rows.ItemPriceEditController;
import app.recipe.detail.RecipeSortOrder;
import app.search.ResourceStrings;
import app.settings.pages.PortraitLockSettingsPage;
import app.sync.AppNoticesManager;
import app.sync.UserDataManager;
import app.ui.ConfirmDialogListener;
import app.ui.SearchResult;
import app.ui.lists.ActionHandler;
import app.ui.lists.AlexaLinkAction;
import app.ui.lists.AlexaViewModel;
import app.ui.lists.ConfigHolder;
import app.ui.lists.GoogleAssistantLinkViewModel;
import app.ui.lists.ProviderHolder;
import app.ui.lists.TextPair;
import app.ui.pickers.ChooseIconFragment;
import app.ui.pickers.ContactPickerFragment;
import app.ui.pickers.FullScreenEditFragment;
import app.ui.pickers.ImageSearchFragment;
import app.ui.settings.AlexaListPermissionsFragment;
import app.ui.settings.AlexaSettingsFragment;
import app.ui.settings.AppNightModeSettingsFragment;
import app.ui.settings.AppNoticeFragment;
import app.ui.settings.ChangePasswordFragment;
import app.ui.settings.EditableSettingsFragment;
import app.ui.settings.GoogleAssistantListFragment;
import app.ui.settings.SettingsFragment;
import app.util.BaseInterpolator;

import app.util2.AppLog;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.camera.TaskRunnable;
import app.recycler.ListItem;
import app.ui.lists.AlexaResponseCallback;
import lf.ErrorHandler;
import logging.Logger2;
import account.CurrentUser;
import v4.AlexaResult;
import app.anylist.api.ApiClient;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pcov.proto.Model;

public final /* synthetic */ class SwitchLambda extends af.j_2
        implements ze.l_2 {

    /**
     * Set once in the constructor and final, so an instance always runs the same branch of f.
     * Values 0 through 28 select a numbered case, and any other value falls to the default branch.
     */
    public final /* synthetic */ int caseIndex;

    /**
     * The first seven arguments go unchanged to the superclass constructor; only i5 is kept here,
     * as the case index.
     */
    public /* synthetic */ SwitchLambda(int i2, Object obj, Class cls, String str, String str2, int i3, int i4, int i5) {
        super(i2, obj, cls, str, str2, i3, i4);
        this.caseIndex = i5;
    }

    /**
     * Callers must pass an argument of the type the selected case casts to. A null argument fails
     * at the getClass() call in cases that make one, or on unboxing in the numeric and boolean
     * cases. Case 16 is the exception: it passes null through.
     */
    @Override
    public final Object f(Object p0) {
        // Both values are read once before the switch, so every branch uses the same target and
        // the same result value.
        Object xx = X;
        Object r0 = me.l_2.a;

        // Each case forwards the argument to a different bound target.
        switch (this.caseIndex) {
            case 0: {
                RecipeSortOrder recipeAction = (RecipeSortOrder) p0;
                recipeAction.getClass();
                RecipeCollectionFragment recipeCollectionFragment = (RecipeCollectionFragment) xx;
                recipeCollectionFragment.getClass();
                // Only the sort action shows the alert; every other RecipeSortOrder is ignored and
                // still returns the unit value.
                if (recipeAction == RecipeSortOrder.SortRecipes) {
                    // The OK and Cancel labels are checked for null with getClass() before they go
                    // to DialogHelper. The positive action is a RecipeSettingsSupplier with tag 0,
                    // bound to the fragment, and no action is given for Cancel.
                    Context contextU0 = recipeCollectionFragment.U0();
                    CharSequence charSequenceN0 = recipeCollectionFragment.getText(R.string.recipe_sort_promo_dismiss_alert_title);
                    String strL0 = recipeCollectionFragment.l0(R.string.recipe_sort_promo_dismiss_alert_msg);
                    String strL02 = recipeCollectionFragment.l0(R.string.ok);
                    strL02.getClass();
                    RecipeSettingsSupplier alertAction = new RecipeSettingsSupplier(recipeCollectionFragment, 0);
                    String strL03 = recipeCollectionFragment.l0(R.string.cancel);
                    strL03.getClass();
                    DialogHelper.showAlert(contextU0, charSequenceN0, strL0, strL02, alertAction, strL03, null, 96);
                }
                return r0;
            }
            case 1: {
                String str = (String) p0;
                str.getClass();
                CollectionEditFragment collectionEditFragment = (CollectionEditFragment) xx;
                // The new name is written straight into the edited collection's builder. If the
                // collection was never assigned, af.k_2.f receives the field name and the throw
                // that follows ends the case before the write.
                EditableRecipeCollection editableRecipeCollection = collectionEditFragment.editedCollection;
                if (editableRecipeCollection == null) {
                    af.k_2.f("mEditedCollection");
                    throw null;
                }
                editableRecipeCollection.builder.setName(str);
                return r0;
            }
            // Cases 2 and 3 run identical code. The number is narrowed to int and passed to
            // didRateRecipe, so 4.0 becomes 4 and a fractional 3.7 is truncated to 3. The first
            // intValue() result is discarded; a null argument throws there.
            case 2: {
                ((Number) p0).intValue();
                RecipeDetailFragment4.didRateRecipe((RecipeDetailFragment4) xx, ((Number)p0).intValue());
                return r0;
            }
            case 3: {
                ((Number) p0).intValue();
                RecipeDetailFragment4.didRateRecipe((RecipeDetailFragment4) xx, ((Number)p0).intValue());
                return r0;
            }
            case 4: {
                RecipeCollectionModel recipeCollectionModel = (RecipeCollectionModel) p0;
                recipeCollectionModel.getClass();
                // Navigation goes through the fragment's recipesNavigator. If it is unassigned,
                // af.k_2.f gets the field name and the case throws instead of opening the
                // collection, which is pushed as a User-type collection by its id.
                RecipeRestorationFragment recipeRestorationFragment = ((SearchRecipesFragment) xx).recipesNavigator;
                if (recipeRestorationFragment == null) {
                    af.k_2.f("recipesNavigator");
                    throw null;
                }
                recipeRestorationFragment.pushRecipeCollection(recipeCollectionModel.getId(), RecipeCollectionType.User, null, true);
                return r0;
            }
            case 5: {
                Recipe recipe = (Recipe) p0;
                recipe.getClass();
                // The navigator precondition is the same as in case 4, but here a single recipe is
                // shown by its id.
                RecipeRestorationFragment recipeRestorationFragment2 = ((SearchRecipesFragment) xx).recipesNavigator;
                if (recipeRestorationFragment2 == null) {
                    af.k_2.f("recipesNavigator");
                    throw null;
                }
                recipeRestorationFragment2.showRecipe(recipe.getId(), true);
                return r0;
            }
            case 6: {
                Recipe recipe2 = (Recipe) p0;
                recipe2.getClass();
                SearchRecipesFragment searchRecipesFragment = (SearchRecipesFragment) xx;
                Context contextU02 = searchRecipesFragment.U0();
                // Reads the stored list of users linked to the recipe data. If nothing is stored,
                // or the stored message has another type, the fallback ne.r_2.C is used in place
                // of the list, and its size drives the message below.
                MessageLite messageLiteY = UserDefaults.INSTANCE.getMessage("ALRecipeDataLinkedUsersKey");
                Model.PBEmailUserIDPairList pBEmailUserIDPairList = messageLiteY instanceof Model.PBEmailUserIDPairList ? (Model.PBEmailUserIDPairList) messageLiteY : null;
                List<Model.PBEmailUserIDPair> emailUserIdPairList = pBEmailUserIDPairList == null ? ne.r_2.C : pBEmailUserIDPairList.getEmailUserIdPairList();
                emailUserIdPairList.getClass();
                int size = emailUserIdPairList.size();
                me.i lazyValue = ResourceStrings.appLabel;
                // The title is HTML-formatted text that contains the recipe name, and the base
                // message warns that the action cannot be undone.
                Spanned charSequenceY = ResourceStrings.getFormattedHtml(new Object[]{recipe2.getName()}, R.string.confirm_delete_placeholder_message);
                String strL0 = searchRecipesFragment.l0(R.string.action_cannot_be_undone_message);
                strL0.getClass();
                // When linked users exist, a sync notice is placed before the warning, separated
                // by a blank line. For example, with 2 users the plural form for 2 fills the
                // notice, giving the notice, two newlines, then the warning. With 0 users only the
                // warning appears.
                if (size > 0) {
                    Object[] objArr = (Object[]) new Object[]{Integer.valueOf(size),  searchRecipesFragment.k0().getQuantityString(R.plurals.people, size)};
                    int iR0 = R.string.recipe_change_will_sync_to_other_users_msg;
                    String strM0 = searchRecipesFragment.m0(objArr, iR0);
                    strM0.getClass();
                    strL0 = strM0 + "\n\n" + strL0;
                }
                String stringById = ResourceStrings.getStringById(R.string.cancel);
                String stringById2 = ResourceStrings.getStringById(R.string.delete_recipe_alert_delete_recipe_button_title);
                // The dialog is built directly. The title is the Spanned from above and the
                // message is the combined text. The cancel label goes with a ConfirmDialogListener
                // bound to the fragment (tag 8), and the delete label with one bound to the recipe
                // (tag 9).
                w3.n_2 listDialogBuilder = new w3.n_2(contextU02);
                h.d_2 alertParams = (h.d_2) listDialogBuilder.Y;
                alertParams.d = charSequenceY;
                alertParams.f = strL0;
                listDialogBuilder.h(stringById, new ConfirmDialogListener(searchRecipesFragment, 8));
                listDialogBuilder.k(stringById2, new ConfirmDialogListener(recipe2, 9));
                h.h_2 alertDialogC = listDialogBuilder.c();
                alertDialogC.show();
                // The view looked up with -1 is read only after show(). It is tinted with the
                // delete color from the fragment's context when it is not null.
                TextView textViewD = alertDialogC.d(-1);
                if (textViewD != null) {
                    textViewD.setTextColor(contextU02.getColor(R.color.deleteRedColor));
                }
                return r0;
            }
            case 7: {
                Recipe recipe3 = (Recipe) p0;
                recipe3.getClass();
                SelectRecipesFragment selectRecipesFragment = (SelectRecipesFragment) xx;
                selectRecipesFragment.getClass();
                // Reports the recipe id to the selection listener that FragmentUtils requires the
                // fragment to have. Case 8 does the same for SearchRecipesFragment2.
                String strA = recipe3.getId();
                FragmentUtils.requireSelectionListener(selectRecipesFragment).onItemSelected(strA);
                return r0;
            }
            case 8: {
                Recipe recipe4 = (Recipe) p0;
                recipe4.getClass();
                SearchRecipesFragment2 searchRecipesFragment2 = (SearchRecipesFragment2) xx;
                searchRecipesFragment2.getClass();
                String strA2 = recipe4.getId();
                FragmentUtils.requireSelectionListener(searchRecipesFragment2).onItemSelected(strA2);
                return r0;
            }
            case 9: {
                double dDoubleValue = ((Number) p0).doubleValue();
                ItemPriceEditController itemPriceEditController = (ItemPriceEditController) xx;
                // isUpdatingRows stays true for the whole span of the listener call and both row
                // rebinds, and is cleared only after the total-cost row.
                itemPriceEditController.isUpdatingRows = true;
                // If the stepper listener is unassigned, af.k_2.f gets the field name and the case
                // throws before any row is touched. The flag has already been set by then.
                ActionHandler actionHandler = itemPriceEditController.onDidChangeQuantityStepperListener;
                if (actionHandler == null) {
                    af.k_2.f("onDidChangeQuantityStepperListener");
                    throw null;
                }
                actionHandler.invoke(dDoubleValue);
                RecyclerView recyclerView = itemPriceEditController.recyclerView;
                // Only rows that currently have a view holder are refreshed. A row is skipped when
                // there is no RecyclerView, no holder at the identifier's adapter position, or a
                // holder that is not a BasicRow. The quantity row is rebound first, then the
                // total-cost row, each with the item looked up by the same identifier.
                g3.o1_2 rowViewHolderI = recyclerView != null ? (g3.o1_2) recyclerView.findViewHolderForAdapterPosition(itemPriceEditController.indexOfIdentifier("QUANTITY_ROW")) : null;
                if (rowViewHolderI instanceof BasicRow) {
                    ListItem listItemB = itemPriceEditController.getItemByIdentifier("QUANTITY_ROW");
                    if (listItemB != null) {
                        ((BasicRow) rowViewHolderI).bind(listItemB);
                    }
                }
                RecyclerView recyclerView2 = itemPriceEditController.recyclerView;
                g3.o1_2 rowViewHolderI2 = recyclerView2 != null ? (g3.o1_2) recyclerView2.findViewHolderForAdapterPosition(itemPriceEditController.indexOfIdentifier("TOTAL_COST_ROW")) : null;
                if (rowViewHolderI2 instanceof BasicRow) {
                    ListItem listItemB2 = itemPriceEditController.getItemByIdentifier("TOTAL_COST_ROW");
                    if (listItemB2 != null) {
                        ((BasicRow) rowViewHolderI2).bind(listItemB2);
                    }
                }
                itemPriceEditController.isUpdatingRows = false;
                return r0;
            }
            case 10: {
                double dDoubleValue2 = ((Number) p0).doubleValue();
                ItemDetailsAdapter itemDetailsAdapter = (ItemDetailsAdapter) xx;
                // Follows the same pattern as case 9 for the item details adapter, but only its
                // quantity row, identified as ItemQuantityRow, is rebound.
                itemDetailsAdapter.isUpdatingRows = true;
                ActionHandler actionHandler2 = itemDetailsAdapter.onDidChangeQuantityStepperListener;
                if (actionHandler2 == null) {
                    af.k_2.f("onDidChangeQuantityStepperListener");
                    throw null;
                }
                actionHandler2.invoke(dDoubleValue2);
                RecyclerView recyclerView3 = itemDetailsAdapter.recyclerView;
                g3.o1_2 rowViewHolderI3 = recyclerView3 != null ? (g3.o1_2) recyclerView3.findViewHolderForAdapterPosition(itemDetailsAdapter.indexOfIdentifier("ItemQuantityRow")) : null;
                if (rowViewHolderI3 instanceof BasicRow) {
                    ListItem listItemB3 = itemDetailsAdapter.getItemByIdentifier("ItemQuantityRow");
                    if (listItemB3 != null) {
                        ((BasicRow) rowViewHolderI3).bind(listItemB3);
                    }
                }
                itemDetailsAdapter.isUpdatingRows = false;
                return r0;
            }
            case 11: {
                boolean zBooleanValue = ((Boolean) p0).booleanValue();
                PortraitLockSettingsPage portraitLockSettingsPage = (PortraitLockSettingsPage) xx;
                portraitLockSettingsPage.getClass();
                // Only saves the portrait-lock choice. No orientation change is applied in this
                // case.
                UserDefaults.INSTANCE.setBoolean("ALPortraitOrientationLockEnabledKey", zBooleanValue);
                return r0;
            }
            case 12: {
                String str2 = (String) p0;
                str2.getClass();
                ChooseIconFragment chooseIconFragment = (ChooseIconFragment) xx;
                chooseIconFragment.getClass();
                // Puts the chosen icon name in an intent and sets it as a -1 (Activity.RESULT_OK)
                // result on the object from S0(), then dismisses the picker.
                Intent intent = new Intent();
                intent.putExtra("com.lorribex.anylist.selected_icon_name", str2);
                chooseIconFragment.S0().setResult(-1, intent);
                FragmentUtils.dismiss(chooseIconFragment);
                return r0;
            }
            case 13: {
                String email = (String) p0;
                email.getClass();
                ((ContactPickerFragment) xx).didSelectEmailAddress(email);
                return r0;
            }
            case 14: {
                // The edited text is kept only in the fragment's editedText field; nothing else is
                // refreshed here.
                String str3 = (String) p0;
                str3.getClass();
                ((FullScreenEditFragment) xx).editedText = str3;
                return r0;
            }
            case 15: {
                SearchResult searchResult = (SearchResult) p0;
                searchResult.getClass();
                ImageSearchFragment imageSearchFragment = (ImageSearchFragment) xx;
                imageSearchFragment.getClass();
                Object result = null;
                // Without a current user, Logger2.fail is called and null is returned instead of
                // the usual result. With a user, a non-premium user gets the feature alert and no
                // result is set. A premium user's chosen search result is returned as a -1 result,
                // and the picker closes.
                if (CurrentUser.instance != null) {
                    if (!CurrentUser.isPremiumUser()) {
                        String strL03 = imageSearchFragment.l0(R.string.web_photo_search_feature_title);
                        strL03.getClass();
                        String strL04 = imageSearchFragment.l0(R.string.web_photo_search_feature_message);
                        strL04.getClass();
                        DialogHelper.showFeatureAlert(imageSearchFragment.U0(), strL03, "web_image_search", strL04, null);
                    } else {
                        Intent intent2 = new Intent();
                        intent2.putExtra("com.lorribex.anylist.selected_search_result", searchResult);
                        imageSearchFragment.S0().setResult(-1, intent2);
                        FragmentUtils.dismiss(imageSearchFragment);
                    }
                    result = r0;
                } else {
                    Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
                }
                return result;
            }
            // Casting does not reject null, so a null argument reaches handleError unchanged.
            case 16: {
                ((ErrorHandler) xx).handleError((Throwable) p0);
                return r0;
            }
            case 17: {
                String displayName = (String) p0;
                // The fragment field and the adapter field both receive the value, so the adapter
                // holds the same last name as the fragment. Cases 18 and 19 repeat this for email
                // and first name.
                displayName.getClass();
                ((EditableSettingsFragment) xx).lastName = displayName;
                ((EditableSettingsFragment) xx).adapter.lastName = displayName;
                return r0;
            }
            case 18: {
                String email2 = (String) p0;
                email2.getClass();
                ((EditableSettingsFragment) xx).email = email2;
                ((EditableSettingsFragment) xx).adapter.email = email2;
                return r0;
            }
            case 19: {
                String firstName = (String) p0;
                firstName.getClass();
                ((EditableSettingsFragment) xx).firstName = firstName;
                ((EditableSettingsFragment) xx).adapter.firstName = firstName;
                return r0;
            }
            case 20: {
                String folderId = (String) p0;
                folderId.getClass();
                AlexaListPermissionsFragment alexaListPermissionsFragment = (AlexaListPermissionsFragment) xx;
                Set set = alexaListPermissionsFragment.expandedFolderIds;
                // Toggles the folder. An expanded id is removed, which collapses it. Otherwise the
                // id is added, and if ne.i.u over the folder's sorted items yields a non-null
                // item, a TaskRunnable (tag 24) carrying it is posted to the recycler view. Posted
                // work runs later on the main thread, so when this runs on that thread, the task
                // runs only after reloadListItems below.
                if (set.contains(folderId)) {
                    set.remove(folderId);
                } else {
                    set.add(folderId);
                    Model.PBListFolderItem pBListFolderItem = (Model.PBListFolderItem) ne.i.u(ListFolderOrdering.getSortedFolderItems(folderId));
                    if (pBListFolderItem != null) {
                        alexaListPermissionsFragment.getRecyclerView().post(new TaskRunnable(24, alexaListPermissionsFragment, pBListFolderItem));
                    }
                }
                // The reload runs in both branches, so either toggle direction is reflected in the
                // rows.
                alexaListPermissionsFragment.reloadListItems();
                return r0;
            }
            case 21: {
                int iIntValue = ((Number) p0).intValue();
                AppNightModeSettingsFragment appNightModeSettingsFragment = (AppNightModeSettingsFragment) xx;
                appNightModeSettingsFragment.getClass();
                // The mode number is saved first and then applied through AppNightMode. It is
                // stored as given, with no range check.
                UserDefaults.INSTANCE.setInt(iIntValue, "ALAppNightModeSettingKey");
                AppNightMode.setNightMode(iIntValue);
                return r0;
            }
            case 22: {
                String str4 = (String) p0;
                // Uses the same two-place update as cases 17–19, here for the current password.
                // Cases 23 and 24 do the same for the new password and its confirmation.
                str4.getClass();
                ((ChangePasswordFragment) xx).currentPassword = str4;
                ((ChangePasswordFragment) xx).passwordAdapter.currentPassword = str4;
                return r0;
            }
            case 23: {
                String str5 = (String) p0;
                str5.getClass();
                ((ChangePasswordFragment) xx).newPassword = str5;
                ((ChangePasswordFragment) xx).passwordAdapter.newPassword = str5;
                return r0;
            }
            case 24: {
                String str6 = (String) p0;
                str6.getClass();
                ((ChangePasswordFragment) xx).newPasswordConfirmation = str6;
                ((ChangePasswordFragment) xx).passwordAdapter.newPasswordConfirmation = str6;
                return r0;
            }
            case 25: {
                String strA2 = (String) p0;
                strA2.getClass();
                GoogleAssistantListFragment googleAssistantListFragment = (GoogleAssistantListFragment) xx;
                googleAssistantListFragment.getClass();
                // Nothing happens if no list has this id. An unlinked list is linked through the
                // view model. A linked list is unlinked by the external id stored in its settings.
                // A missing view model throws after af.k_2.f receives the field name.
                ShoppingListWrapper shoppingListWrapperJ = (ShoppingListWrapper) ShoppingListTable.instance.getById(strA2);
                if (shoppingListWrapperJ != null) {
                    ListRepository listRepository = ListRepository.INSTANCE;
                    if (!listRepository.isLinkedToGoogleAssistant(strA2)) {
                        GoogleAssistantLinkViewModel googleAssistantLinkViewModel = googleAssistantListFragment.mGoogleAssistantListLinkingViewModel;
                        if (googleAssistantLinkViewModel == null) {
                            af.k_2.f("mGoogleAssistantListLinkingViewModel");
                            throw null;
                        }
                        googleAssistantLinkViewModel.linkList(shoppingListWrapperJ);
                    } else {
                        ListSettingsModel listSettingsModelV = (ListSettingsModel) listRepository.getById(strA2);
                        String linkedGoogleAssistantListId = null;
                        if (listSettingsModelV != null) {
                            String linkedGoogleAssistantListId2 = listSettingsModelV.proto.getLinkedGoogleAssistantListId();
                            linkedGoogleAssistantListId2.getClass();
                            // An empty stored id becomes null. For example, settings holding ""
                            // skip the unlink call entirely.
                            String googleAssistantListId = linkedGoogleAssistantListId2.length() == 0 ? null : linkedGoogleAssistantListId2;
                            if (googleAssistantListId != null) {
                                linkedGoogleAssistantListId = googleAssistantListId;
                            }
                        }
                        if (linkedGoogleAssistantListId != null) {
                            GoogleAssistantLinkViewModel googleAssistantLinkViewModel2 = googleAssistantListFragment.mGoogleAssistantListLinkingViewModel;
                            if (googleAssistantLinkViewModel2 == null) {
                                af.k_2.f("mGoogleAssistantListLinkingViewModel");
                                throw null;
                            }
                            googleAssistantLinkViewModel2.unlinkList(linkedGoogleAssistantListId);
                        }
                    }
                }
                return r0;
            }
            case 26: {
                String str7 = (String) p0;
                str7.getClass();
                AlexaSettingsFragment alexaSettingsFragment = (AlexaSettingsFragment) xx;
                alexaSettingsFragment.getClass();
                ShoppingListWrapper shoppingListWrapperJ2 = (ShoppingListWrapper) ShoppingListTable.instance.getById(str7);
                if (shoppingListWrapperJ2 != null) {
                    ListRepository listRepository2 = ListRepository.INSTANCE;
                    if (!listRepository2.isLinkedToAlexa(str7)) {
                        AlexaViewModel alexaViewModel = alexaSettingsFragment.viewModel;
                        if (alexaViewModel == null) {
                            af.k_2.f("mAlexaListLinkingViewModel");
                            throw null;
                        }
                        String strA3 = shoppingListWrapperJ2.getId();
                        // The name is passed through jf.l_2.Q and turned into a String. That text
                        // is what the length limit, the same-name search and the matching below
                        // all use.
                        String string = jf.l_2.Q(shoppingListWrapperJ2.getName()).toString();
                        // Names longer than 256 characters are rejected before any request: an
                        // error event with a title and a formatted message goes to the view
                        // model's events, and linking stops. A 257-character name fails and a
                        // 256-character name passes.
                        if (string.length() > 256) {
                            me.i lazyValue2 = ResourceStrings.appLabel;
                            String stringById3 = ResourceStrings.getStringById(R.string.alexa_error_linking_list);
                            String charSequenceY2 = ResourceStrings.getFormattedString(new Object[]{256}, R.string.alexa_list_name_too_long_error);
                            AlexaLinkAction alexaLinkAction = AlexaLinkAction.AnyListListToAlexa;
                            alexaViewModel.getEvents().setValue(new ConfigHolder(new AlexaResult(alexaLinkAction, false, new TextPair(charSequenceY2, stringById3))));
                        } else {
                            ShoppingListTable shoppingListStore = ShoppingListTable.instance;
                            // Checks the lists that findByName returns for this name, with
                            // ne.z_2.c of this list's id passed in. If any of them has a non-empty
                            // linked external id, an error event naming the list is posted and the
                            // case returns without linking.
                            Iterator<ShoppingListWrapper> it = ShoppingListTable.findByName(shoppingListStore, string, ne.z_2.c(strA3), 2).iterator();
                            while (it.hasNext()) {
                                TableMapper tableMapper = ListRepository.INSTANCE;
                                String strA4 = it.next().getId();
                                tableMapper.getClass();
                                ListSettingsModel listSettingsModelV2 = (ListSettingsModel) tableMapper.getById(strA4);
                                String linkedAlexaListId = null;
                                if (listSettingsModelV2 != null) {
                                    String linkedAlexaListId2 = listSettingsModelV2.proto.getLinkedAlexaListId();
                                    linkedAlexaListId2.getClass();
                                    String alexaListId = linkedAlexaListId2.length() == 0 ? null : linkedAlexaListId2;
                                    if (alexaListId != null) {
                                        linkedAlexaListId = alexaListId;
                                    }
                                }
                                if (linkedAlexaListId != null && linkedAlexaListId.length() > 0) {
                                    me.i lazyValue3 = ResourceStrings.appLabel;
                                    String stringById2 = ResourceStrings.getStringById(R.string.alexa_error_linking_list);
                                    Spanned charSequenceY3 = ResourceStrings.getFormattedHtml(new Object[]{string}, R.string.alexa_another_list_already_linked_error);
                                    AlexaLinkAction alexaLinkAction2 = AlexaLinkAction.AnyListListToAlexa;
                                    alexaViewModel.getEvents().setValue(new ConfigHolder(new AlexaResult(alexaLinkAction2, false, new TextPair(charSequenceY3, stringById2))));
                                    return r0;
                                }
                            }
                            // Picks the first unlinked external list on the account whose state is
                            // not "archived" and whose name, after the same jf.l_2.Q step, makes
                            // jf.t_2.h return 0 against this name. The labeled loop ends on that
                            // match or when the iterator runs out.
                            Iterator<Model.PBAlexaList> it2 = Accounts.getAlexaAccount().getUnlinkedAlexaListsList().iterator();
                            String pBAlexaList = null;
                            loop2: while (true) {
                                if (it2.hasNext()) {
                                    Model.PBAlexaList next = it2.next();
                                    if (!af.k_2.a(next.getState(), "archived")) {
                                        String name = next.getName();
                                        name.getClass();
                                        if (jf.t_2.h(jf.l_2.Q(name).toString(), string) == 0) {
                                            pBAlexaList = next.getAlexaListId();
                                            break;
                                        }
                                    }
                                } else {
                                    break loop2;
                                }
                            }
                            // The matched external id, or null when no list matched, is passed to
                            // linkList along with this list's id.
                            alexaViewModel.linkList(pBAlexaList, strA3, AlexaLinkAction.AnyListListToAlexa);
                        }
                    } else {
                        // For an already linked list, the stored external id is read the same way
                        // as in case 25. When the id is empty, no request is made.
                        ListSettingsModel listSettingsModelV3 = (ListSettingsModel) listRepository2.getById(str7);
                        String linkedAlexaListId2 = null;
                        if (listSettingsModelV3 != null) {
                            String linkedAlexaListId3 = listSettingsModelV3.proto.getLinkedAlexaListId();
                            linkedAlexaListId3.getClass();
                            String alexaListId2 = linkedAlexaListId3.length() == 0 ? null : linkedAlexaListId3;
                            if (alexaListId2 != null) {
                                linkedAlexaListId2 = alexaListId2;
                            }
                        }
                        if (linkedAlexaListId2 != null) {
                            AlexaViewModel alexaViewModel2 = alexaSettingsFragment.viewModel;
                            if (alexaViewModel2 != null) {
                                ApiClient apiClient = ApiClient.authenticatedClient;
                                // The request map carries the external list id and sets the update
                                // flag to "n". The UnlinkLists event is posted before the
                                // multipart request is sent, and the reply goes to a response
                                // callback bound to the view model (tag 6).
                                Map mapD = ne.w_2.d(new me.e_2("alexa_list_id", linkedAlexaListId2), new me.e_2("should_update_is_enabled_for_alexa_property", "n"));
                                alexaViewModel2.getEvents().setValue(new ProviderHolder(AlexaLinkAction.UnlinkLists));
                                apiClient.postMultipart("/data/alexa/unlink-list", mapD, new AlexaResponseCallback(alexaViewModel2, 6));
                            } else {
                                af.k_2.f("mAlexaListLinkingViewModel");
                                throw null;
                            }
                        }
                    }
                }
                return r0;
            }
            case 27: {
                String noticeId = (String) p0;
                noticeId.getClass();
                SettingsFragment settingsFragment = (SettingsFragment) xx;
                settingsFragment.getClass();
                Object result = null;
                UserDataManager userDataManager = UserDataManager.instance;
                // Requires a loaded UserDataManager; without one, Logger2.fail is called and null
                // is returned. The getClass() on scheduleManager throws if it is null, before the
                // notice is checked.
                if (userDataManager != null) {
                    userDataManager.scheduleManager.getClass();
                    // Only an unread notice triggers the metric post. The notice screen opens in
                    // both cases.
                    if (!AppNoticesManager.hasReadNotice(noticeId)) {
                        Map map = Collections.singletonMap("metric", "anylist.client.did_view_app_notice_from_settings");
                        map.getClass();
                        ApiClient.authenticatedClient.postMultipart("/data/increment-metric", map, new BaseInterpolator(8));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("com.lorribex.anylist.notice_id", noticeId);
                    bundle.putBoolean("com.lorribex.anylist.should_show_delete_button", true);
                    Context contextU03 = settingsFragment.U0();
                    int i = BaseNavigationActivity.DEFAULT_REQUEST_CODE;
                    // The notice screen is started with the notice id, and the delete-button flag
                    // set to true, in its arguments bundle.
                    settingsFragment.a1(com.google.android.gms.internal.measurement.b5_2.b(contextU03, af.s_2.a(AppNoticeFragment.class), bundle), null);
                    result = r0;
                } else {
                    Logger2.fail("called currentSyncManager when no SyncManager is loaded");
                }
                return result;
            }
            case 28: {
                Activity context = (Activity) p0;
                context.getClass();
                TimerManager tm = (TimerManager) xx;
                tm.getClass();
                // Acts only on API 31 or later while exact alarms cannot be scheduled. The user is
                // then sent to the system screen that grants exact-alarm permission for this
                // package. On older versions, or once the permission is allowed, nothing happens.
                if (Build.VERSION.SDK_INT >= 31 && !TimerManager.canScheduleExact()) {
                    try {
                        Intent intent3 = new Intent();
                        intent3.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                        // The package name comes from TimerManager.context, while the activity
                        // passed in starts the intent.
                        intent3.setData(Uri.parse("package:" + TimerManager.context.getPackageName()));
                        context.startActivity(intent3);
                    } catch (Exception e) {
                        String str8 = e.getMessage();
                        AppLog.logError("TimerManager: Failed to request exact alarm permission: " + str8);
                    }
                }
                return r0;
            }
            default: {
                Activity context2 = (Activity) p0;
                context2.getClass();
                TimerManager tm2 = (TimerManager) xx;
                tm2.getClass();
                // Every case index other than 0 through 28 lands here. This branch opens the
                // system notification settings for the activity's own package. A failure to start
                // that screen is only logged.
                try {
                    Intent intent2 = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent2.putExtra("android.provider.extra.APP_PACKAGE", context2.getPackageName());
                    context2.startActivity(intent2);
                } catch (Exception e2) {
                    String msg = e2.getMessage();
                    AppLog.logError("TimerManager: Failed to open notification settings: " + msg);
                }
                return r0;
            }
        }
    }
}

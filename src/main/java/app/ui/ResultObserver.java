/*
 * Routes LiveData updates to one of several screens' handlers. The int given at construction picks
 * the branch, and the stored object is cast to the screen type that branch expects. Most branches
 * follow one cycle: an in-progress state shows a modal spinner under a fixed tag, and a completed
 * state hides the spinner under that same tag, reports the outcome with navigation or an alert,
 * then writes null back into the view model's holder. If that null is delivered to this observer
 * later, it matches no instanceof test in those branches and does nothing. Account screens
 * re-enable their submit button after a failure so the user can try again.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.widget.Button;

import androidx.lifecycle.Observer;

import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.GroceryIntegratedShoppingActivity;
import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.GroceryShoppingActivity;
import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.SendToDeliveryPartnerActivity;
import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.UserDataLoadingActivity;

import app.account.CreateAccountResult;
import account.CurrentUser;
import app.account.ForgotPasswordResult;
import app.account.ResetPasswordResult;
import app.account.SignInResult;
import app.recycler.BaseRowAdapter;
import app.events.AnalyticsTracker;
import app.analytics.AppHolder;
import app.sdk.LabeledValue;
import app.sdk.SigningConfig;
import app.delivery.DeliveryOption;
import app.search.ErrorReporter;
import app.ui.binding.InputFormBinding;
import v4.AlexaResult;
import logging.Logger2;
import app.password.PasswordChangeError;
import app.core.PreferenceStore;
import app.core.UserDefaults;
import app.recipe.ui.BooleanEvent;
import app.recipe.ui.DeferredTask;
import app.recipe.ui.FragmentStateViewModel;
import app.recipe.ui.MealPlanICalendarFragment;
import app.recipe.ui.MultiActionHandler;
import app.recipe.ui.RecipeEditorBase;
import app.recipe.ui.TargetedItem;
import app.search.ResourceStrings;
import app.text.Strings;
import events.AnalyticsEvent;
import app.ui.lists.AlexaLinkAction;
import app.ui.lists.AlexaViewModel;
import app.ui.lists.AssistantEvent;
import app.ui.lists.ConfigHolder;
import app.ui.lists.EmptyAbstractBase;
import app.ui.lists.GoogleAssistantLinkViewModel;
import app.ui.lists.ListAssistantLinkType;
import app.ui.lists.ListItemWrapper;
import app.ui.lists.ListSettingsFragment;
import app.ui.lists.ParentFolderIdSupplier;
import app.ui.lists.ProviderHolder;
import app.ui.lists.SearchResultWrapper;
import app.ui.lists.TextPair;
import app.ui.settings.AlexaListPermissionsFragment;
import app.ui.settings.AlexaListsFragment;
import app.ui.settings.AlexaSettingsFragment;
import app.ui.settings.AlexaSettingsFragment2;
import app.ui.settings.ChangePasswordFragment;
import app.ui.settings.ChangePasswordState;
import app.ui.settings.ChangePasswordViewModel;
import app.ui.settings.ClickHandlerAction;
import app.ui.settings.DefaultClickAction;
import app.ui.settings.GoogleAssistantListFragment;
import app.ui.settings.AccountNameViewModel;
import app.ui.settings.NameAlertStatus;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.util.InputValidator;
import markdown.DateBarBinding;
import app.layouts.AddItemBarBinding;


/**
 * Observer shared by several screens; {@code type} selects which screen's handler runs
 * and {@code target} is the object that handler works on.
 */
public final class ResultObserver implements Observer {
   /**
    * Fixed at construction. Values 0 to 7, 9 and 12 to 16 have their own branch, and every other
    * value, including 8, 10 and 11, falls to the default branch, which treats the target as an
    * AlexaListsFragment.
    */
   public final int type;
   /**
    * Must be an instance of the class that the chosen branch casts to, otherwise onChanged throws
    * ClassCastException on the first delivery.
    */
   public final Object target;

   /**
    * Arguments come target first and type second, the reverse of the field order above.
    */
   public ResultObserver(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   /**
    * Casts the incoming value to the state type of the chosen branch, so a value of another type
    * throws ClassCastException. Null passes the casts and is ignored by the branches that test
    * with instanceof.
    */
   @Override
   public final void onChanged(Object value) {
      switch(this.type) {
      case 0: {
         CreateAccountFragment fragment = (CreateAccountFragment)this.target;
         // The state is either in progress or completed; any other subtype, or null, falls through
         // both tests and leaves the screen unchanged.
         CreateAccountState state = (CreateAccountState)value;
         if (state instanceof CreateAccountInProgress) {
            String message = fragment.getString(R.string.creating_account_status_bezel_message);
            FragmentUtils.showSpinner(fragment, "create_account_modal_spinner_fragment", message, null);
         } else if (state instanceof CreateAccountCompleted) {
            // The tag must match the one passed to showSpinner above so that the same spinner is
            // found and hidden.
            FragmentUtils.hideSpinner(fragment, "create_account_modal_spinner_fragment", true);
            CreateAccountResult result = ((CreateAccountCompleted)state).result;
            switch(result) {
            // On success the hosting activity is finished with a result Intent whose
            // did_create_account extra is true; failures leave the screen open.
            case SUCCESS: {
               Activity activity = fragment.S0();
               Intent data = new Intent();
               data.putExtra("did_create_account", true);
               activity.setResult(-1, data);
               activity.finish();
               break;
            }
            default: {
               // Non-success results are told apart by ordinal: 1 shows the generic connection
               // error, 2 the already-registered alert, and any other ordinal the unknown-error
               // alert. For example, a result with ordinal 2 passes the first test and lands on
               // the already-registered dialog.
               int ordinal = result.ordinal();
               if (ordinal != 1) {
                  if (ordinal != 2) {
                     DialogHelper.showAlert(fragment.U0(), fragment.getString(R.string.account_creation_error_title),
                           fragment.getString(R.string.account_creation_unknown_error_message), null);
                  } else {
                     DialogHelper.showAlert(fragment.U0(),
                           fragment.getString(R.string.account_creation_already_registered_error_title),
                           fragment.getString(R.string.account_creation_already_registered_error_message),
                           null);
                  }
               } else {
                  DialogHelper.showConnectionError(fragment.U0());
               }
               // Re-enables the button held in the binding's secondary slot so the form can be
               // submitted again after the alert.
               DateBarBinding binding = fragment.binding;
               ((Button)binding.secondary).setEnabled(true);
               break;
            }
            }

            // Clearing the signal runs after both success and failure, so the completed state is
            // not handled a second time.
            SignalViewModel operator = fragment.viewModel;
            operator.signal.j(null);
         }
         return;
      }
      // Forgot password: on success the activity result is set before the alert. The alert's
      // action is an ActivityDialogAction built from the activity, so the activity is not finished
      // directly here.
      case 1: {
         ForgotPasswordFragment fragment = (ForgotPasswordFragment)this.target;
         ForgotPasswordState state = (ForgotPasswordState)value;
         if (state instanceof ForgotPasswordInProgress) {
            String message = fragment.getString(R.string.requesting_password_reset);
            FragmentUtils.showSpinner(fragment, "forgot_password_modal_spinner_fragment", message, null);
         } else if (state instanceof ForgotPasswordCompleted) {
            FragmentUtils.hideSpinner(fragment, "forgot_password_modal_spinner_fragment", true);
            ForgotPasswordCompleted completed = (ForgotPasswordCompleted)state;
            ForgotPasswordResult result = completed.result;
            // The email from the completed state is formatted into both the sent message and the
            // unknown-address message.
            String email = completed.email;
            switch(result) {
            case SUCCESS: {
               Activity activity = fragment.S0();
               activity.setResult(-1);
               DialogHelper.showAlert(fragment.U0(), null,
                     fragment.getFormattedString(new Object[]{email}, R.string.forgot_password_email_sent_message),
                     new ActivityDialogAction(activity, 0));
               break;
            }
            default: {
               // Same ordinal mapping as the account creation branch, except that ordinal 2 here
               // means the address was not recognised and the alert has no title.
               int ordinal = result.ordinal();
               if (ordinal != 1) {
                  if (ordinal != 2) {
                     DialogHelper.showAlert(fragment.U0(), fragment.getString(R.string.forgot_password_unknown_error_title),
                           fragment.getString(R.string.forgot_password_unknown_error_message), null);
                  } else {
                     DialogHelper.showAlert(fragment.U0(), null,
                           fragment.getFormattedString(new Object[]{email},
                                 R.string.forgot_password_unknown_email_address_error_message), null);
                  }
               } else {
                  DialogHelper.showConnectionError(fragment.U0());
               }
               InputFormBinding binding = fragment.binding;
               binding.button.setEnabled(true);
               break;
            }
            }

            StateViewModel operator = fragment.viewModel;
            operator.state.j(null);
         }
         return;
      }
      // Sign-in that leads into the app: success starts UserDataLoadingActivity and finishes the
      // current activity, so back navigation does not return to the sign-in form.
      case 2: {
         SignInFragment fragment = (SignInFragment)this.target;
         SignInState state = (SignInState)value;
         if (state instanceof SignInInProgress) {
            String message = fragment.getString(R.string.signing_in);
            FragmentUtils.showSpinner(fragment, "sign_in_modal_spinner_fragment", message, null);
         } else if (state instanceof SignInCompleted) {
            FragmentUtils.hideSpinner(fragment, "sign_in_modal_spinner_fragment", true);
            SignInResult result = ((SignInCompleted)state).result;
            switch(result) {
            case SUCCESS: {
               Context context = fragment.U0();
               fragment.startActivity(new Intent(context, UserDataLoadingActivity.class), null);
               fragment.S0().finish();
               break;
            }
            default: {
               int ordinal = result.ordinal();
               if (ordinal != 1) {
                  if (ordinal != 2) {
                     DialogHelper.showAlert(fragment.U0(), fragment.getString(R.string.sign_in_unknown_error_title),
                           fragment.getString(R.string.sign_in_unknown_error_message), null);
                  } else {
                     DialogHelper.showAlert(fragment.U0(), null,
                           fragment.getString(R.string.sign_in_invalid_credentials_error_message), null);
                  }
               } else {
                  DialogHelper.showConnectionError(fragment.U0());
               }
               // Both statements enable the same button through the same binding field.
               AddItemBarBinding binding = fragment.binding;
               ((Button)binding.fourth).setEnabled(true);
               AddItemBarBinding sameBinding = fragment.binding;
               ((Button)sameBinding.fourth).setEnabled(true);
               break;
            }
            }

            LoginViewModel operator = fragment.signInOperator;
            operator.loginState.j(null);
         }
         return;
      }
      // Reset password: success navigates only when CurrentUser.current is set. It then sets two
      // launch-related flags in UserDefaults, starts UserDataLoadingActivity with the given intent
      // flags, and finishes the activity.
      case 3: {
         ResetPasswordFragment fragment = (ResetPasswordFragment)this.target;
         ResetPasswordState state = (ResetPasswordState)value;
         if (state instanceof ResetPasswordInProgress) {
            String message = fragment.getString(R.string.resetting_password);
            FragmentUtils.showSpinner(fragment, "reset_password_modal_spinner_fragment", message, null);
         } else if (state instanceof ResetPasswordCompleted) {
            FragmentUtils.hideSpinner(fragment, "reset_password_modal_spinner_fragment", true);
            ResetPasswordCompleted completed = (ResetPasswordCompleted)state;
            ResetPasswordResult result = completed.result;
            switch(result) {
            case SUCCESS: {
               Activity activity = fragment.S0();
               activity.setResult(-1);
               if (CurrentUser.current != null) {
                  UserDefaults userDefaults = UserDefaults.INSTANCE;
                  userDefaults.setBoolean("ALDidLaunchApp_v3.0", true);
                  userDefaults.setBoolean("ALDidViewWhatsNewAppVersion_v3.0", true);
                  Intent intent = new Intent(activity, UserDataLoadingActivity.class);
                  intent.setFlags(268468224);
                  fragment.startActivity(intent, null);
                  activity.finish();
                  break;
               }

               // With no current user this logs and returns, which also skips clearing the view
               // model data below, so the completed state stays in the holder.
               Logger2.error("no user exists after successful password reset!");
               return;
            }
            default: {
               // Unlike the other account branches, ordinal 1 here is a server-supplied error
               // shown with its message, and ordinal 2 is the connection error. A null
               // errorMessage is formatted as an empty string, so the dialog still shows.
               String errorMessage = completed.errorMessage;
               int ordinal = result.ordinal();
               if (ordinal != 1) {
                  if (ordinal != 2) {
                     DialogHelper.showAlert(fragment.U0(), fragment.getString(R.string.reset_password_unknown_error_title),
                           fragment.getString(R.string.reset_password_unknown_error_message), null);
                  } else {
                     DialogHelper.showConnectionError(fragment.U0());
                  }
               } else {
                  DialogHelper.showAlert(fragment.U0(), fragment.getString(R.string.reset_password_server_specified_error_title),
                        fragment.getFormattedString(new Object[]{errorMessage == null ? "" : errorMessage},
                              R.string.reset_password_server_specified_error_message), null);
               }
               InputFormBinding binding = fragment.binding;
               binding.button.setEnabled(true);
               break;
            }
            }

            LiveDataViewModel operator = fragment.viewModel;
            operator.data.j(null);
         }
         return;
      }
      // A second sign-in flow that shares SignInFragment with branch 2. Success sets the activity
      // result and finishes, returning to the caller instead of launching the loading screen.
      // Failure re-enables the button in the binding's submitButton slot.
      case 4: {
         SignInFragment fragment = (SignInFragment)this.target;
         SignInState state = (SignInState)value;
         if (state instanceof SignInInProgress) {
            String message = fragment.getString(R.string.signing_in);
            FragmentUtils.showSpinner(fragment, "sign_in_modal_spinner_fragment", message, null);
         } else if (state instanceof SignInCompleted) {
            FragmentUtils.hideSpinner(fragment, "sign_in_modal_spinner_fragment", true);
            SignInResult result = ((SignInCompleted)state).result;
            switch(result) {
            case SUCCESS: {
               Activity activity = fragment.S0();
               activity.setResult(-1);
               activity.finish();
               break;
            }
            default: {
               int ordinal = result.ordinal();
               if (ordinal != 1) {
                  if (ordinal != 2) {
                     DialogHelper.showAlert(fragment.U0(), fragment.getString(R.string.sign_in_unknown_error_title),
                           fragment.getString(R.string.sign_in_unknown_error_message), null);
                  } else {
                     DialogHelper.showAlert(fragment.U0(), null,
                           fragment.getString(R.string.sign_in_invalid_credentials_error_message), null);
                  }
               } else {
                  DialogHelper.showConnectionError(fragment.U0());
               }
               AddItemBarBinding binding = fragment.binding;
               ((Button)binding.submitButton).setEnabled(true);
               break;
            }
            }

            LoginViewModel operator = fragment.signInOperator;
            operator.loginState.j(null);
         }
         return;
      }
      // Linking a new list to Google Assistant from list settings: ListItemWrapper is the
      // in-progress state and SearchResultWrapper the completed one.
      case 5: {
         ListSettingsFragment fragment = (ListSettingsFragment)this.target;
         EmptyAbstractBase state = (EmptyAbstractBase)value;
         if (state instanceof ListItemWrapper) {
            FragmentUtils.showSpinner(fragment, "google_assistant_list_linking_modal_spinner",
                  ResourceStrings.getStringById(R.string.link_list_to_google_assistant_spinner_message), null);
         } else if (state instanceof SearchResultWrapper) {
            CallbackHolder result = ((SearchResultWrapper)state).source;
            FragmentUtils.hideSpinner(fragment, "google_assistant_list_linking_modal_spinner", false);
            // When the result's enabled flag is set, the settings fragment closes. Otherwise an
            // HTML-formatted message naming the list is shown, with a ParentFolderIdSupplier built
            // from the fragment and 1 as the dialog action.
            if (result.enabled) {
               FragmentUtils.closeFragment(fragment);
            } else {
               String title = fragment.getString(R.string.unable_to_sync_new_list_with_google_assistant_error_title);
               Spanned message = ResourceStrings.getFormattedHtml(new Object[]{fragment.listName},
                     R.string.unable_to_sync_new_list_with_google_assistant_error_message);
               DialogHelper.showAlert(fragment.U0(), title, message, new ParentFolderIdSupplier(fragment, 1));
            }

            // Cleared after either outcome.
            GoogleAssistantLinkViewModel viewModel = fragment.listViewModel;
            viewModel.getResultLiveData().setValue(null);
         }
         return;
      }
      // Only the IDLE status is reset to null, and any other status is left in the holder. A later
      // null delivery does not equal IDLE, so it causes no further write.
      case 6: {
         AccountNameViewModel viewModel = (AccountNameViewModel)this.target;
         NameAlertStatus event = (NameAlertStatus)value;
         if (event == NameAlertStatus.IDLE) {
            viewModel.getNameAlertStatus().setValue(null);
         }
         return;
      }
      // Toggling the meal plan iCalendar feed. BooleanEvent's flag chooses between the enabling
      // and disabling spinner text, and TargetedItem carries the outcome.
      case 7: {
         MealPlanICalendarFragment fragment = (MealPlanICalendarFragment)this.target;
         BaseRowAdapter adapter = fragment.adapter;
         RecipeEditorBase state = (RecipeEditorBase)value;
         if (state instanceof BooleanEvent) {
            String message;
            if (((BooleanEvent)state).enabled) {
               message = fragment.getString(R.string.enable_icalendar_modal_spinner_message);
            } else {
               message = fragment.getString(R.string.disable_icalendar_modal_spinner_message);
            }

            FragmentUtils.showSpinner(fragment, "enable_icalendar_modal_spinner_fragment", message, null);
         } else if (state instanceof TargetedItem) {
            FragmentUtils.hideSpinner(fragment, "enable_icalendar_modal_spinner_fragment", true);
            TargetedItem result = (TargetedItem)state;
            // Ordinal 0 is success. Ordinals 1, 2 and 3 redraw the rows with updateItems(false)
            // and then alert: 1 shows the connection error, while 2 and 3 show the same
            // unknown-error text. For instance, ordinal 3 passes the first three checks and
            // reaches updateItems before its dialog.
            int ordinal = result.target.ordinal();
            if (ordinal != 0) {
               if (ordinal != 1) {
                  if (ordinal != 2) {
                     if (ordinal != 3) {
                        // Any ordinal above 3 reports and returns, leaving the state holder
                        // uncleared.
                        ErrorReporter.report();
                        return;
                     }
                     adapter.updateItems(false);
                     Context context = fragment.U0();
                     DialogHelper.showAlert(context, null,
                           ResourceStrings.getCharSequence(R.string.meal_plan_icalendar_unknown_error_message), null);
                  } else {
                     adapter.updateItems(false);
                     Context context = fragment.U0();
                     DialogHelper.showAlert(context, null,
                           ResourceStrings.getCharSequence(R.string.meal_plan_icalendar_unknown_error_message), null);
                  }
               } else {
                  adapter.updateItems(false);
                  DialogHelper.showConnectionError(fragment.U0());
               }
            } else if (!result.active) {
               Context context = fragment.U0();
               DialogHelper.showAlert(context, ResourceStrings.getCharSequence(R.string.meal_plan_icalendar_disabled_title),
                     ResourceStrings.getCharSequence(R.string.meal_plan_icalendar_disabled_message), null);
            }

            // Cleared after every handled ordinal from 0 to 3.
            FragmentStateViewModel viewModel = fragment.viewModel;
            viewModel.stateHolder.j(null);
         }
         return;
      }
      // Passes the raw value, null included, straight to the target's invoke without casting it.
      case 9: {
         ((ActionHandler)this.target).invoke(value);
         return;
      }
      // Alexa list permissions: only the SetEnabledDisabledForListIDs action gets a spinner
      // message, and any other action shows the spinner with an empty string.
      case 12: {
         AlexaListPermissionsFragment fragment = (AlexaListPermissionsFragment)this.target;
         AssistantEvent event = (AssistantEvent)value;
         if (event instanceof ProviderHolder) {
            AlexaLinkAction action = ((ProviderHolder)event).source;
            String message;
            switch(action) {
            case SetEnabledDisabledForListIDs:
               message = fragment.getString(R.string.saving_alexa_settings_spinner_message);
               break;
            default:
               message = "";
               break;
            }

            FragmentUtils.showSpinner(fragment, "ALEXA_LIST_LINKING_MODAL_SPINNER", message, null);
         } else if (event instanceof ConfigHolder) {
            AlexaResult result = ((ConfigHolder)event).owner;
            // A retry result keeps the spinner up and posts a DeferredTask for this fragment, with
            // code 25, after a 500L delay on the shared monitor. Hiding the spinner and alerting
            // therefore wait for a later result.
            if (result.retry) {
               app.list.display.ExecutorHolder.monitor.postDelayed(new DeferredTask(fragment, 25), 500L);
            } else {
               FragmentUtils.hideSpinner(fragment, "ALEXA_LIST_LINKING_MODAL_SPINNER", false);
               // The error is cast to TextPair, so any non-null value of another type throws
               // ClassCastException.
               TextPair error = (TextPair)result.error;
               // A null error shows nothing more. A non-null TextPair supplies the dialog title
               // from key and the body from text, and the list adapter is redrawn.
               if (error != null) {
                  DialogHelper.showAlert(fragment.U0(), error.key, error.text, null);
                  fragment.mListAdapter.updateItems(false);
               }
            }

            // The events holder is cleared on retry too, so the retried outcome arrives as a new
            // value.
            AlexaViewModel viewModel = fragment.viewModel;
            viewModel.getEvents().setValue(null);
         }
         return;
      }
      // Alexa default-list setting: uses the same spinner tag as the other Alexa branches, gives a
      // message only for SetDefaultListID, and has no retry path.
      case 13: {
         AlexaSettingsFragment2 fragment = (AlexaSettingsFragment2)this.target;
         AssistantEvent event = (AssistantEvent)value;
         if (event instanceof ProviderHolder) {
            AlexaLinkAction action = ((ProviderHolder)event).source;
            String message;
            switch(action) {
            case SetDefaultListID:
               message = fragment.getString(R.string.set_default_list_for_alexa_spinner_message);
               break;
            default:
               message = "";
               break;
            }

            FragmentUtils.showSpinner(fragment, "ALEXA_LIST_LINKING_MODAL_SPINNER", message, null);
         } else if (event instanceof ConfigHolder) {
            AlexaResult result = ((ConfigHolder)event).owner;
            FragmentUtils.hideSpinner(fragment, "ALEXA_LIST_LINKING_MODAL_SPINNER", false);
            TextPair error = (TextPair)result.error;
            if (error != null) {
               DialogHelper.showAlert(fragment.U0(), error.key, error.text, null);
               fragment.adapter.updateItems(false);
            }

            AlexaViewModel viewModel = fragment.viewModel;
            viewModel.getEvents().setValue(null);
         }
         return;
      }
      // Change password: a completed state always ends in an alert, because the result's target is
      // cast to PasswordChangeError and its title and message are shown for every outcome.
      case 14: {
         ChangePasswordFragment fragment = (ChangePasswordFragment)this.target;
         ChangePasswordState state = (ChangePasswordState)value;
         if (state instanceof DefaultClickAction) {
            String message = fragment.getString(R.string.changing_password_spinner_message);
            FragmentUtils.showSpinner(fragment, "ALChangePasswordModalSpinner", message, null);
         } else if (state instanceof ClickHandlerAction) {
            // The holder's target is cast without a null check, so each ClickHandlerAction must
            // carry a PasswordChangeError.
            CallbackHolder result = ((ClickHandlerAction)state).handler;
            FragmentUtils.hideSpinner(fragment, "ALChangePasswordModalSpinner", false);
            Context context = fragment.U0();
            PasswordChangeError error = (PasswordChangeError)result.target;
            // The MultiActionHandler built from code 14, the result and the fragment runs as the
            // dialog action.
            DialogHelper.showAlert(context, error.title, error.message, new MultiActionHandler(14, result, fragment));
            ChangePasswordViewModel viewModel = fragment.viewModel;
            viewModel.getState().j(null);
         }
         return;
      }
      // Google Assistant list linking: UnlinkLists picks the unlink spinner message, and every
      // other link type picks the link message.
      case 15: {
         GoogleAssistantListFragment fragment = (GoogleAssistantListFragment)this.target;
         EmptyAbstractBase state = (EmptyAbstractBase)value;
         if (state instanceof ListItemWrapper) {
            ListAssistantLinkType linkType = ((ListItemWrapper)state).target;
            String message;
            switch(linkType) {
            case UnlinkLists:
               message = ResourceStrings.getStringById(R.string.unlink_list_from_google_assistant_spinner_message);
               break;
            default:
               message = ResourceStrings.getStringById(R.string.link_list_to_google_assistant_spinner_message);
               break;
            }

            FragmentUtils.showSpinner(fragment, "GOOGLE_ASSISTANT_LIST_LINKING_MODAL_SPINNER", message, null);
         } else if (state instanceof SearchResultWrapper) {
            CallbackHolder result = ((SearchResultWrapper)state).source;
            FragmentUtils.hideSpinner(fragment, "GOOGLE_ASSISTANT_LIST_LINKING_MODAL_SPINNER", false);
            // The error TextPair is read from the result's target; null shows nothing, while
            // non-null shows the alert and redraws the adapter rows.
            TextPair error = (TextPair)result.target;
            if (error != null) {
               DialogHelper.showAlert(fragment.U0(), error.key, error.text, null);
               fragment.adapter.updateItems(false);
            }

            GoogleAssistantLinkViewModel viewModel = fragment.mGoogleAssistantListLinkingViewModel;
            viewModel.getResultLiveData().setValue(null);
         }
         return;
      }
      // Alexa settings linking follows the same flow as the default branch, but reads its view
      // model from fragment.viewModel.
      case 16: {
         AlexaSettingsFragment fragment = (AlexaSettingsFragment)this.target;
         AssistantEvent event = (AssistantEvent)value;
         if (event instanceof ProviderHolder) {
            AlexaLinkAction action = ((ProviderHolder)event).source;
            String message;
            switch(action) {
            case UnlinkLists:
               message = ResourceStrings.getStringById(R.string.unlink_list_from_alexa_spinner_message);
               break;
            default:
               message = ResourceStrings.getStringById(R.string.link_list_to_alexa_spinner_message);
               break;
            }

            FragmentUtils.showSpinner(fragment, "ALEXA_LIST_LINKING_MODAL_SPINNER", message, null);
         } else if (event instanceof ConfigHolder) {
            AlexaResult result = ((ConfigHolder)event).owner;
            FragmentUtils.hideSpinner(fragment, "ALEXA_LIST_LINKING_MODAL_SPINNER", false);
            TextPair error = (TextPair)result.error;
            if (error != null) {
               DialogHelper.showAlert(fragment.U0(), error.key, error.text, null);
               fragment.adapter.updateItems(false);
            }

            AlexaViewModel viewModel = fragment.viewModel;
            viewModel.getEvents().setValue(null);
         }
         return;
      }
      // Reached by every type value that has no case of its own. Handles link and unlink events
      // from the Alexa lists screen, using the same spinner tag as branches 12, 13 and 16.
      default: {
         AlexaListsFragment fragment = (AlexaListsFragment)this.target;
         AssistantEvent event = (AssistantEvent)value;
         if (event instanceof ProviderHolder) {
            AlexaLinkAction action = ((ProviderHolder)event).source;
            String message;
            switch(action) {
            // UnlinkLists picks the unlink message, and any other action picks the link message.
            case UnlinkLists:
               message = ResourceStrings.getStringById(R.string.unlink_list_from_alexa_spinner_message);
               break;
            default:
               message = ResourceStrings.getStringById(R.string.link_list_to_alexa_spinner_message);
               break;
            }

            FragmentUtils.showSpinner(fragment, "ALEXA_LIST_LINKING_MODAL_SPINNER", message, null);
         } else if (event instanceof ConfigHolder) {
            AlexaResult result = ((ConfigHolder)event).owner;
            FragmentUtils.hideSpinner(fragment, "ALEXA_LIST_LINKING_MODAL_SPINNER", false);
            // A non-null error shows an alert titled by key with text as the body, then redraws
            // the list rows with updateItems(false).
            TextPair error = (TextPair)result.error;
            if (error != null) {
               DialogHelper.showAlert(fragment.U0(), error.key, error.text, null);
               fragment.adapter.updateItems(false);
            }

            // The view model here comes from alexaListsViewModel, not from viewModel as in
            // branches 12, 13 and 16.
            AlexaViewModel viewModel = fragment.alexaListsViewModel;
            viewModel.getEvents().setValue(null);
         }
         return;
      }
      }
   }
}

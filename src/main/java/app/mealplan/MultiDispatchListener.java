/*
 * Routes many unrelated UI callbacks (fragment results, activity results, toolbar menu clicks,
 * window insets, status changes, consumer and purchase callbacks) through one class whose instance
 * is bound to a target object and an integer kind. Each callback casts target to the type it
 * expects. Where several screens share one callback, it switches on kind to pick the branch, so
 * the kind and target given to the constructor must match, or the first callback fails with a
 * ClassCastException. Most branches read extras from a result Intent or Bundle and check them.
 * They then update a meal-plan event or recipe through a transaction and push the change, show a
 * dialog or snackbar, or hand a result back to the hosting activity and dismiss the fragment. No
 * state is kept between calls beyond the two final fields.
 */
package app.mealplan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Spanned;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.d0_2;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;
import com.lorribex.anylist.ui.timers.InlineTimerInputView;

import account.CurrentUser;
import app.anylist.api.ApiClient;

import app.analytics.GroceryVendorApi;
import app.core.Accounts;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.CalendarEventFactory;
import app.core.Transactions;
import app.core.MealPlanEventTable;
import app.core.Recipe;
import app.recipe.ui.BaseRecipeCollectionsFragment;
import app.recipe.ui.EditPrepStepsFragment;
import app.recipe.ui.IngredientEditFragment;
import app.recipe.ui.MultiActionHandler;

import app.recipe.ui.PrepStepsPreviewFragment;
import app.recipe.ui.RecipeActions;
import app.recipe.ui.RecipeCollectionFragment;
import app.recipe.ui.RecipeDetailFragment2;
import app.recipe.ui.RecipeSearchFilter;
import app.recipe.ui.RecipeSourceEditFragment;
import app.recipe.ui.RecipeSharingFragment;
import app.recipe.ui.ScaleRecipeFragment;
import app.recipe.ui.ShareRecipeFragment;
import app.search.CalendarUtils;
import app.search.ResourceStrings;
import app.search.SearchUtils;
import app.sync2.ShoppingListActions;
import app.sync2.ListOperations;
import app.timers.editor.TimerActivity;
import app.timers.editor.TimerViewTask;
import app.ui.NavigationFragment;
import app.ui.lists.AlexaLinkAction;
import app.ui.lists.ProviderHolder;
import app.ui.lists.AlexaViewModel;
import app.ui.lists.SyncOperationTask;
import app.ui.pickers.ContactPickerFragment;
import app.ui.pickers.FullScreenEditFragment;
import app.ui.settings.AccountNameViewModel;
import app.ui.settings.AlexaListPermissionsFragment;
import app.ui.settings.AlexaSettingsFragment2;
import app.ui.settings.AppNoticeFragment;
import app.ui.settings.AppNoticeProvider;
import app.ui.settings.ManageSubusersFragment;

import app.anylist.dispatch.DelegatingAdapter;
import collections.ListUtils;
import checks.Errors;
import app.ui.BaseFragment;
import androidx.fragment.app.FragmentResultListener;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import runtime.ClassMappings;
import checks.Preconditions;
import runtime.ResultHolder;
import lazy.LazyValue;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import app.crypto.GroceryLogger;
import regex.StringUtils;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.util2.KeyboardHelper;
import helpers.SnackbarHelper;
import status.StatusListener;
import strings.CharSequences;
import tasks.SuccessListener;
import androidx.appcompat.widget.Toolbar;
import transforms.JoinTransform;
import util.Lists;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import pcov.proto.Model;

/**
 * Kinds read by the code: onFragmentResult splits on 0 versus any other value; onActivityResult
 * handles 6, 9, 10, 17 and 20 and sends every other kind to the subuser branch; onMenuItemClick
 * handles 2, 3, 4, 5, 7, 8, 18 and 19 and sends every other kind to the notice-delete branch. The
 * insets, status, accept and purchase callbacks ignore kind and depend only on the target's type.
 */
public final class MultiDispatchListener implements FragmentResultListener, StatusListener,
        Toolbar.OnMenuItemClickListener, ActivityResultCallback,
        OnApplyWindowInsetsListener, SuccessListener, w3.j_2 {
    /**
     * Chooses the branch inside the shared callbacks; it is only meaningful together with a target
     * of the matching type.
     */
    public final int kind;
    /**
     * Receiver of the callback, cast on each call to the type its branch needs; it is never
     * null-checked here, so a null target fails at the first member access.
     */
    public final Object target;

    /**
     * Stores both values without validation; pairing errors show up only when a callback fires.
     */
    public MultiDispatchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        // Any non-zero kind treats the result as a signal to close the timer activity and ignores
        // the key and bundle.
        if (kind != 0) {
            Activity activity = (TimerActivity) target;
            activity.finish();
        } else {
            MealPlanSearchFragment mealPlanSearchFragment = (MealPlanSearchFragment) target;
            // The listener is removed before the result is processed, so a later result under the
            // same key is not delivered through this registration.
            mealPlanSearchFragment.resultManager().clearFragmentResultListener("com.lorribex.anylist.meal_plan_search.select_date_result");
            long[] jArr = bundle.getLongArray("com.lorribex.anylist.result_selected_dates");
            // A missing array is treated as empty; dates is then empty, selectedDate is null and
            // nothing further happens.
            if (jArr == null) {
                jArr = new long[0];
            }
            ArrayList dates = new ArrayList(jArr.length);
            for (long value : jArr) {
                dates.add(new Date(value));
            }

            Bundle contextBundle = bundle.getBundle("com.lorribex.anylist.context_bundle");
            // Only the first chosen date is used; for example, with dates [t1, t2] the entry is
            // moved or copied to t1 and t2 is ignored.
            Date selectedDate = (Date) ListUtils.firstOrNull(dates);
            if (selectedDate != null) {
                Integer selectDateType;
                // selectDateType is -1 when the context bundle lacks the key and null when there
                // is no context bundle at all; both cases end with no change.
                if (contextBundle != null) {
                    selectDateType = contextBundle.getInt("com.lorribex.anylist.select_date_type", -1);
                } else {
                    selectDateType = null;
                }
                if (contextBundle != null) {
                    // Without the serialized event bytes there is nothing to move or copy, so the
                    // result is silently dropped.
                    byte[] eventData = contextBundle.getByteArray("com.lorribex.anylist.select_date_event");
                    if (eventData != null) {
                        Model.PBCalendarEvent parsedEvent;
                        try {
                            parsedEvent = Model.PBCalendarEvent.parseFrom(eventData);
                        } catch (InvalidProtocolBufferException e) {
                            // sneakyThrow always throws; writing it as a throw statement tells the
                            // compiler this branch ends, so parsedEvent counts as assigned
                            // afterwards.
                            throw sneakyThrow(e);
                        }
                        CalendarEvent calendarEvent = new CalendarEvent(Objects.requireNonNull(parsedEvent));
                        // Type 0 moves the existing entry, type 1 copies it, and any other value,
                        // including null and -1, falls through without doing anything.
                        if (selectDateType == null || selectDateType != 0) {
                            if (selectDateType != null && selectDateType == 1) {
                                // The copy starts from the original event and only its date is
                                // replaced before it is built.
                                CalendarEventBuilder calendarEventBuilder = CalendarEventFactory.INSTANCE.copyEvent(calendarEvent);
                                calendarEventBuilder.setDate(selectedDate);
                                CalendarEvent copiedEvent = calendarEventBuilder.buildEvent();
                                // A null descriptor for the copied event selects "new-event";
                                // otherwise the task is queued as "update-event".
                                String eventType = ListOperations.buildCalendarDescriptor(copiedEvent, MealPlanEventTable.INSTANCE) == null
                                        ? "new-event" : "update-event";
                                ListOperations.queueCalendarTask(copiedEvent, eventType, true);
                                Locale locale = CalendarUtils.locale;
                                Object[] formatArgs = new Object[2];
                                DateFormat format = CalendarUtils.dateFormat("EEE, MMM d");
                                LazyValue resources = ResourceStrings.resources;
                                // The snackbar text is built from two arguments: the event title
                                // first, then the selected date formatted with the pattern passed
                                // to CalendarUtils.dateFormat.
                                formatArgs[0] = copiedEvent.title();
                                formatArgs[1] = format.format(selectedDate);
                                Spanned message = ResourceStrings.format(formatArgs, R.string.copied_entry_to_date_msg);
                                SnackbarHelper.show(mealPlanSearchFragment.rootView(), message);
                            }
                        } else {
                            // The move is expressed as a single-id list plus an empty list,
                            // wrapped in a SyncOperationTask and run through Transactions.run.
                            List eventIds = Lists.of(calendarEvent.id());
                            ArrayList eventAdds = new ArrayList();
                            Transactions.run(true, new SyncOperationTask(selectedDate, eventIds, eventAdds, 20));
                            Locale locale = CalendarUtils.locale;
                            Object[] formatArgs = new Object[2];
                            DateFormat format = CalendarUtils.dateFormat("EEE, MMM d");
                            LazyValue resources = ResourceStrings.resources;
                            // Same message layout as the copy branch, but it uses the moved-entry
                            // string resource and the original event's title.
                            formatArgs[0] = calendarEvent.title();
                            formatArgs[1] = format.format(selectedDate);
                            Spanned message = ResourceStrings.format(formatArgs, R.string.moved_entry_to_date_msg);
                            SnackbarHelper.show(mealPlanSearchFragment.rootView(), message);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void accept(Object obj) {
        ((JoinTransform) this.target).apply(obj);
    }

    @Override
    public void onStatusChanged(String str) {
        GroceryVendorApi groceryVendorApi = (GroceryVendorApi) this.target;
        // Only the exact status "ready" fetches the page using the vendor and web wrapper stored
        // in the target's state; every other status, null included, restarts polling.
        if ("ready".equals(str)) {
            groceryVendorApi.fetchPageHtml(groceryVendorApi.state.vendor, groceryVendorApi.getCallback(), groceryVendorApi.state.webWrapper);
        } else {
            groceryVendorApi.startPolling();
        }
    }

    @Override
    public void c(w3.e_2 purchaseResult, List purchaseDetails) {
        GroceryLogger groceryLogger = (GroceryLogger) this.target;
        groceryLogger.c(purchaseResult, purchaseDetails);
    }

    @Override
    public void onActivityResult(Object obj) {
        // Every branch returns right after handling, so the cases never fall through into each
        // other.
        switch (this.kind) {
            case 6: {
                RecipeDetailFragment2 recipeDetailFragment = (RecipeDetailFragment2) target;
                e.a_2 result = (e.a_2) obj;
                Intent data = result.getData();
                // A result code of -1 is Activity.RESULT_OK; a cancelled result or a missing
                // Intent leaves everything unchanged.
                if (result.getResultCode() == -1 && data != null) {
                    // A missing extra yields 1.0, which stores the unscaled factor rather than
                    // skipping the update.
                    double scaleFactor = data.getDoubleExtra("com.lorribex.anylist.scale_factor", 1.0d);
                    String mealPlanEventId = recipeDetailFragment.eventId;
                    // A non-empty event id means the screen was opened for a meal-plan entry, so
                    // the factor is written onto that event; otherwise it is written onto the
                    // recipe itself.
                    if (mealPlanEventId != null && mealPlanEventId.length() > 0) {
                        CalendarEvent existingEvent = recipeDetailFragment.calendarEvent;
                        // If the event has not been loaded yet, the scale result is dropped
                        // without feedback.
                        if (existingEvent != null) {
                            GeneratedMessageLite originalEventProto = (GeneratedMessageLite) existingEvent.proto;
                            Model.PBCalendarEvent.Builder eventBuilder;
                            // Without an existing proto, or if toBuilder gives null, a fresh
                            // builder is used, and the rebuilt event then carries only the scale
                            // factor.
                            if (originalEventProto == null
                                    || (eventBuilder = (Model.PBCalendarEvent.Builder) originalEventProto.toBuilder()) == null) {
                                eventBuilder = Model.PBCalendarEvent.newBuilder();
                            }
                            eventBuilder.setRecipeScaleFactor(scaleFactor);
                            // The builder is cloned before build, so the builder obtained from the
                            // original proto is not the one that gets built.
                            GeneratedMessageLite builtEvent = ((Model.PBCalendarEvent.Builder) eventBuilder.clone()).build();
                            Model.PBCalendarEvent finalEventProto = (Model.PBCalendarEvent) builtEvent;
                            CalendarEvent updatedEvent = new CalendarEvent(finalEventProto);
                            // The same rule as the copy path: a null descriptor means the event is
                            // inserted ("new-event"), otherwise updated.
                            String eventAction = ListOperations.buildCalendarDescriptor(updatedEvent, MealPlanEventTable.INSTANCE) == null
                                    ? "new-event" : "update-event";
                            Transactions.run(true, new EventIngredientTask(updatedEvent, eventAction, 1));
                            // Changes are pushed only when a user is signed in; the local
                            // transaction above runs either way.
                            String userId = (account.CurrentUser.current != null ? account.CurrentUser.current.userId : null);
                            if (userId != null) {
                                Recipe recipe = recipeDetailFragment.recipe;
                                if (recipe == null) {
                                    // The recipe must be loaded before the push; the explicit
                                    // throw after the helper keeps execution from going on with a
                                    // null recipe.
                                    Preconditions.throwUninitialized("recipe");
                                    throw null;
                                }
                                // Both the updated and the previous event are passed so the push
                                // has the before and after state.
                                ShoppingListActions.pushListChanges(updatedEvent, existingEvent, recipe, userId);
                            }
                        }
                    } else {
                        Recipe recipe = recipeDetailFragment.recipe;
                        if (recipe == null) {
                            Preconditions.throwUninitialized("recipe");
                            throw null;
                        }
                        // Recipe-level path: the same builder fallback as for events, but
                        // setScaleFactor is applied to the recipe proto.
                        GeneratedMessageLite originalRecipeProto = (GeneratedMessageLite) recipe.proto;
                        Model.PBRecipe.Builder recipeBuilder;
                        if (originalRecipeProto == null
                                || (recipeBuilder = (Model.PBRecipe.Builder) originalRecipeProto.toBuilder()) == null) {
                            recipeBuilder = Model.PBRecipe.newBuilder();
                        }
                        recipeBuilder.setScaleFactor(scaleFactor);
                        GeneratedMessageLite builtRecipe = ((Model.PBRecipe.Builder) recipeBuilder.clone()).build();
                        Model.PBRecipe finalRecipeProto = (Model.PBRecipe) builtRecipe;
                        Recipe updatedRecipe = new Recipe(finalRecipeProto);
                        Transactions.run(true, new RecipeActions(2, updatedRecipe, false));
                        String userId = (account.CurrentUser.current != null ? account.CurrentUser.current.userId : null);
                        if (userId != null) {
                            // As with events, the original recipe is passed alongside the updated
                            // one, and only when a user id exists.
                            ShoppingListActions.pushRecipeChanges(updatedRecipe, recipe, userId);
                        }
                    }
                }
                return;
            }
            case 9: {
                // The activity result itself is ignored; once the share activity returns, the file
                // from createShareFile is deleted if it exists.
                ShareRecipeFragment pendingFileFragment = (ShareRecipeFragment) target;
                File file = pendingFileFragment.createShareFile();
                if (file.exists()) {
                    file.delete();
                }
                return;
            }
            case 10: {
                BaseFragment shareFragment = (RecipeSharingFragment) target;
                e.a_2 result = (e.a_2) obj;
                Intent data = result.getData();
                // Only a successful result with an email extra leads to the confirmation dialog;
                // the share does not happen here, and the confirm handler receives the email.
                if (result.getResultCode() == -1 && data != null) {
                    String email = data.getStringExtra("com.lorribex.anylist.email");
                    if (email != null) {
                        String title = shareFragment.getString(R.string.confirm_share_recipes_title);
                        LazyValue resources = ResourceStrings.resources;
                        // The email is the single format argument of the confirmation message.
                        Spanned message = ResourceStrings.format(new Object[]{email},
                                R.string.confirm_share_recipes_message);
                        CharSequence buttonTitle = shareFragment.getText(R.string.confirm_share_recipes_button_title);
                        DialogHelper.confirm(shareFragment.requireContext(), title, message, buttonTitle,
                                new MultiActionHandler(0, shareFragment, email), null, null, 112);
                    }
                }
                return;
            }
            case 17: {
                ContactPickerFragment pickerFragment = (ContactPickerFragment) target;
                e.a_2 result = (e.a_2) obj;
                Intent data = result.getData();
                if (result.getResultCode() == -1 && data != null) {
                    // The returned Uri points at the picked contact row; without it nothing is
                    // selected.
                    Uri contactUri = data.getData();
                    if (contactUri != null) {
                        String[] requestedFields = {"data1"};
                        // Only the "data1" column is requested, and only the first row is read;
                        // its value is passed on as the email address.
                        Cursor cursor = pickerFragment.requireActivity().getContentResolver().query(contactUri, requestedFields, null, null, null);
                        // A null cursor or an empty result means no address is reported.
                        if (cursor != null && cursor.moveToFirst()) {
                            String value = cursor.getString(cursor.getColumnIndex("data1"));
                            cursor.close();
                            pickerFragment.didSelectEmailAddress(value);
                        }
                    }
                }
                return;
            }
            case 20: {
                AlexaSettingsFragment2 alexaSettingsFragment = (AlexaSettingsFragment2) target;
                e.a_2 result = (e.a_2) obj;
                Intent data = result.getData();
                if (result.getResultCode() == -1 && data != null) {
                    // The list id may be null; Collections.singletonMap accepts a null value, so
                    // the request is still sent.
                    String listId = data.getStringExtra("com.lorribex.anylist.list_id");
                    AlexaViewModel viewModel = alexaSettingsFragment.viewModel;
                    if (viewModel == null) {
                        Preconditions.throwUninitialized("mAlexaListLinkingViewModel");
                        throw null;
                    }
                    ApiClient apiClient = ApiClient.authenticatedClient;
                    Map map = Collections.singletonMap("list_id", listId);
                    androidx.lifecycle.MutableLiveData statusData = viewModel.getEvents();
                    AlexaLinkAction action = AlexaLinkAction.SetDefaultListID;
                    // The pending action is published on the LiveData before the request starts;
                    // setValue needs the main thread, where activity results are delivered.
                    statusData.setValue(new ProviderHolder(action));
                    // The response is handled by a DelegatingAdapter wrapping the same view model.
                    apiClient.postMultipart("/data/alexa/set-default-list-id", map, new DelegatingAdapter(viewModel, 4));
                }
                return;
            }
            default: {
                // Subuser flow: trim and lowercase the entered email, reject empty input, invalid
                // addresses, the user's own address and addresses already listed as subusers, and
                // only then ask for confirmation.
                ManageSubusersFragment manageSubusersFragment = (ManageSubusersFragment) target;
                e.a_2 result = (e.a_2) obj;
                Intent data = result.getData();
                if (result.getResultCode() == -1 && data != null) {
                    String emailExtra = data.getStringExtra("com.lorribex.anylist.email");
                    // A missing extra becomes the empty string, which the length check below turns
                    // into a no-op.
                    String enteredEmail = emailExtra == null ? "" : emailExtra;
                    Context alertContext = manageSubusersFragment.requireContext();
                    // One mutable holder carries the email, so the yes and no handlers both read
                    // the value as it stands after normalizeEmail rewrites it.
                    ResultHolder emailResult = new ResultHolder();
                    String trimmed = StringUtils.lowercase(CharSequences.trim(enteredEmail).toString());
                    emailResult.value = trimmed;
                    // An address that is empty after trimming is ignored with no alert.
                    if (trimmed.length() != 0) {
                        if (!SearchUtils.isValidEmail((String) emailResult.value)) {
                            String title = manageSubusersFragment.getString(R.string.invalid_email_address_alert_title);
                            LazyValue resources = ResourceStrings.resources;
                            DialogHelper.alert(alertContext, title,
                                    ResourceStrings.format(new Object[]{emailResult.value}, R.string.invalid_email_address_alert_message),
                                    null);
                        } else {
                            // Normalization happens only after the validity check passes, and the
                            // normalized form is what later comparisons and the dialog use.
                            emailResult.value = SearchUtils.normalizeEmail((String) emailResult.value);
                            CurrentUser currentUser = CurrentUser.current;
                            if (currentUser != null) {
                                String currentEmail = currentUser.email;
                                // The user's own email is lowercased before comparison, so a case
                                // difference alone does not get past this check.
                                if (Preconditions.areEqual(currentEmail != null ? StringUtils.lowercase(currentEmail) : null, emailResult.value)) {
                                    String title = manageSubusersFragment.getString(R.string.invalid_email_address_alert_title);
                                    LazyValue resources = ResourceStrings.resources;
                                    DialogHelper.alert(alertContext, title,
                                            ResourceStrings.format(new Object[]{emailResult.value},
                                                    R.string.attempt_to_add_own_email_alert_message), null);
                                } else {
                                    AccountNameViewModel viewModel = manageSubusersFragment.viewModel;
                                    if (viewModel == null) {
                                        Preconditions.throwUninitialized("mViewModel");
                                        throw null;
                                    }
                                    // If account info has not loaded, the duplicate check is
                                    // skipped and the flow goes straight to the confirmation
                                    // dialog.
                                    Model.PBAccountInfoResponse responseData = (Model.PBAccountInfoResponse) viewModel.getAccountInfo().getValue();
                                    if (responseData != null) {
                                        Iterator<Model.PBEmailUserIDPair> subuserRows = responseData.getSubusersList().iterator();
                                        while (subuserRows.hasNext()) {
                                            Model.PBEmailUserIDPair subuser = subuserRows.next();
                                            String subuserEmail = subuser.getEmail();
                                            String localLogin = subuserEmail.toLowerCase(Locale.getDefault());
                                            if (localLogin.equals(emailResult.value)) {
                                                String title = manageSubusersFragment.getString(R.string.invalid_email_address_alert_title);
                                                LazyValue resources = ResourceStrings.resources;
                                                DialogHelper.alert(alertContext, title,
                                                        ResourceStrings.format(new Object[]{emailResult.value},
                                                                R.string.attempt_to_add_existing_subuser_alert_message), null);
                                                // Returning here stops the confirmation dialog from
                                                // also appearing for a duplicate.
                                                return;
                                            }
                                        }
                                    }

                                    Context confirmContext = manageSubusersFragment.requireContext();
                                    LazyValue resources = ResourceStrings.resources;
                                    Spanned confirmMessage = ResourceStrings.format(new Object[]{emailResult.value},
                                            R.string.confirm_add_subuser_message);
                                    String yesTitle = manageSubusersFragment.getString(R.string.yes);
                                    // The yes handler gets the fragment and the shared holder; the
                                    // no handler gets the holder and the alert context.
                                    MultiActionHandler confirmHandler = new MultiActionHandler(16, manageSubusersFragment, emailResult);
                                    String noTitle = manageSubusersFragment.getString(R.string.no);
                                    DialogHelper.confirm(confirmContext, null, confirmMessage, yesTitle, confirmHandler, noTitle,
                                            new MultiActionHandler(17, emailResult, alertContext), 65);
                                }
                            } else {
                                // Reaching this point with no current user is treated as a
                                // programming error rather than shown to the user.
                                Errors.failState("currentUser should only be called when a user exists (check currentUserExists property)");
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        InlineTimerInputView timerInputView = (InlineTimerInputView) target;
        // Acts only when the soft keyboard is not visible and one of the timer's edit texts still
        // holds focus; View.post runs the task later on the UI thread instead of during inset
        // dispatch.
        if (!insets.isVisible(WindowInsetsCompat.Type.ime()) && timerInputView.focusedEditText != null) {
            timerInputView.post(new TimerViewTask(timerInputView, 1));
        }
        // The insets are returned unchanged, so they still reach the views that come after this
        // one.
        return insets;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // handled starts false, so any menu item a branch does not recognise reports the click as
        // unhandled.
        String identifier = null;
        boolean handled = false;
        switch (kind) {
            case 2: {
                BaseRecipeCollectionsFragment sourcesFragment = (BaseRecipeCollectionsFragment) target;
                int itemId = item.getItemId();
                // The sort item and the search item both return true; any other id returns false.
                if (itemId == R.id.recipe_sources_sort_options_action) {
                    sourcesFragment.showSortOptions();
                } else {
                    if (itemId != R.id.search_recipe_sources_action) {
                        return handled;
                    }
                    // Search mode is switched on before the toolbar refresh, so the refreshed
                    // toolbar reflects searching.
                    sourcesFragment.isSearching = true;
                    NavigationFragment navigationFragment = FragmentUtils.navigationFragment(sourcesFragment);
                    navigationFragment.refreshToolbar();
                    KeyboardHelper.hide(navigationFragment.requireView());
                    // The loader with id 101 is reused if it exists and created only when it does
                    // not, so an existing loader is kept.
                    LoaderManager loaderRegistry = LoaderManager.getInstance(sourcesFragment);
                    Loader loader = loaderRegistry.getLoader(101);
                    if (loader == null) {
                        loader = loaderRegistry.initLoader(101, null, sourcesFragment);
                    }
                    // The loader for id 101 is assumed to be a RecipeSearchFilter; another loader
                    // type there would fail this cast.
                    RecipeSearchFilter recipeSearchFilter = (RecipeSearchFilter) loader;
                    ArrayList sourceCollections = sourcesFragment.recipeSourceCollections;
                    if (sourceCollections == null) {
                        Preconditions.throwUninitialized("mRecipeSourceCollections");
                        throw null;
                    }
                    // The collections are assigned and the cache cleared before the query is set,
                    // so the first recompute works on the new values.
                    recipeSearchFilter.values = sourceCollections;
                    recipeSearchFilter.resultCache.clear();
                    recipeSearchFilter.d();
                    String searchQuery = sourcesFragment.searchQuery;
                    recipeSearchFilter.query = searchQuery;
                    recipeSearchFilter.d();
                    recipeSearchFilter.d();
                }
                return true;
            }
            case 3: {
                IngredientEditFragment ingredientEditFragment = (IngredientEditFragment) target;
                // Save hides the keyboard, returns the built ingredient as serialized proto bytes
                // with RESULT_OK, and dismisses the editor; other ids return false.
                if (item.getItemId() == R.id.save_menu_item) {
                    FragmentUtils.hideKeyboard(ingredientEditFragment, true);
                    Intent intent = new Intent();
                    intent.putExtra("com.lorribex.anylist.serialized_ingredient", ingredientEditFragment.buildIngredient().toByteArray());
                    ingredientEditFragment.requireActivity().setResult(-1, intent);
                    FragmentUtils.dismiss(ingredientEditFragment);
                    handled = true;
                }
                return handled;
            }
            case 4: {
                EditPrepStepsFragment editPrepStepsFragment = (EditPrepStepsFragment) target;
                int itemId = item.getItemId();
                // Bold wraps the selection in "**" and italic in "_"; heading and multi-line step
                // prefix each selected line with "# " and "> ".
                if (itemId == R.id.recipe_prep_steps_bold_action) {
                    editPrepStepsFragment.wrapSelection("**");
                } else if (itemId == R.id.recipe_prep_steps_italic_action) {
                    editPrepStepsFragment.wrapSelection("_");
                } else if (itemId == R.id.recipe_prep_steps_heading_action) {
                    editPrepStepsFragment.prefixSelectedLines("# ");
                } else if (itemId == R.id.recipe_prep_steps_multiline_step_action) {
                    editPrepStepsFragment.prefixSelectedLines("> ");
                } else {
                    if (itemId != R.id.recipe_prep_steps_preview_action) {
                        return handled;
                    }
                    // The preview parses the current edited text into steps and passes them as a
                    // String array in the extras of the activity it starts.
                    ArrayList steps = EditPrepStepsFragment.parsePrepSteps(editPrepStepsFragment.getEditedText());
                    Bundle payload = new Bundle();
                    payload.putStringArray("com.lorribex.anylist.steps", (String[]) steps.toArray(new String[0]));
                    Context context = editPrepStepsFragment.requireContext();
                    int defaultOptions = BaseNavigationActivity.defaultOptions;
                    editPrepStepsFragment.startActivity(b5_2.b(context, ClassMappings.kotlinClass(PrepStepsPreviewFragment.class), payload));
                }
                return true;
            }
            case 5: {
                RecipeSourceEditFragment sourceEditFragment = (RecipeSourceEditFragment) target;
                // Save requires both the updated name and the URL to be set; if either is missing,
                // the helper is called before any result is set.
                if (item.getItemId() == R.id.save_menu_item) {
                    FragmentUtils.hideKeyboard(sourceEditFragment, true);
                    Intent intent = new Intent();
                    String sourceName = sourceEditFragment.updatedSourceName;
                    if (sourceName == null) {
                        Preconditions.throwUninitialized("mUpdatedSourceName");
                        throw null;
                    }
                    intent.putExtra("com.lorribex.anylist.source_name", sourceName);
                    String sourceUrl = sourceEditFragment.updatedSourceURL;
                    if (sourceUrl == null) {
                        Preconditions.throwUninitialized("mUpdatedSourceURL");
                        throw null;
                    }
                    intent.putExtra("com.lorribex.anylist.source_url", sourceUrl);
                    sourceEditFragment.requireActivity().setResult(-1, intent);
                    FragmentUtils.dismiss(sourceEditFragment);
                    handled = true;
                }
                return handled;
            }
            case 7: {
                ScaleRecipeFragment selectRecipesFragment = (ScaleRecipeFragment) target;
                if (item.getItemId() == R.id.save_menu_item) {
                    // Save returns the fragment's current scale factor; the fragment itself
                    // decides how it is returned.
                    selectRecipesFragment.returnScaleFactor(selectRecipesFragment.scaleFactor);
                    handled = true;
                }
                return handled;
            }
            case 8: {
                RecipeCollectionFragment collectionsFragment = (RecipeCollectionFragment) target;
                int itemId = item.getItemId();
                // Search turns on search mode, refreshes the toolbar, hides the keyboard and
                // reloads the list; sort shows options; both return true.
                if (itemId == R.id.search_recipe_collection_action) {
                    collectionsFragment.isSearching = true;
                    NavigationFragment recipesFragment = FragmentUtils.navigationFragment(collectionsFragment);
                    recipesFragment.refreshToolbar();
                    KeyboardHelper.hide(recipesFragment.requireView());
                    collectionsFragment.updateRecipeList(true);
                } else {
                    if (itemId != R.id.recipe_collection_sort_options_action) {
                        return handled;
                    }
                    collectionsFragment.showSortOptions();
                }
                return true;
            }
            case 18: {
                FullScreenEditFragment editFragment = (FullScreenEditFragment) target;
                // Save returns the edited text with RESULT_OK; the text must be initialised or the
                // helper is called first.
                if (item.getItemId() == R.id.save_menu_item) {
                    FragmentUtils.hideKeyboard(editFragment, true);
                    Intent intent = new Intent();
                    String editedText = editFragment.editedText;
                    if (editedText == null) {
                        Preconditions.throwUninitialized("editedText");
                        throw null;
                    }
                    intent.putExtra("com.lorribex.anylist.edited_text", editedText);
                    // The identifier string is read from the bundle in n0 when that bundle exists,
                    // and is echoed back only when present; otherwise the extra is left out.
                    BaseBundle arguments = editFragment.n0;
                    if (arguments != null) {
                        identifier = arguments.getString("com.lorribex.anylist.identifier");
                    }
                    if (identifier != null) {
                        intent.putExtra("com.lorribex.anylist.identifier", identifier);
                    }
                    editFragment.requireActivity().setResult(-1, intent);
                    FragmentUtils.dismiss(editFragment);
                    handled = true;
                }
                return handled;
            }
            case 19: {
                AlexaListPermissionsFragment permissionsFragment = (AlexaListPermissionsFragment) target;
                if (item.getItemId() == R.id.save_menu_item) {
                    Set enabledListIds = permissionsFragment.enabledListIds;
                    // In onboarding mode at least one list must stay enabled; otherwise an error
                    // is shown and nothing is saved, though the click still counts as handled.
                    if (permissionsFragment.isOnboardingMode() && enabledListIds.isEmpty()) {
                        permissionsFragment.showNoListsEnabledError();
                    } else {
                        // disabled ids are all ids minus the enabled ones; for example, all {a, b,
                        // c} with enabled {b} gives disabled [a, c].
                        Set enabledIdSet = ListUtils.toSet(enabledListIds);
                        Iterable allListIds = permissionsFragment.allListIds;
                        ArrayList disabledListIds = new ArrayList<>();
                        // Collect the list ids that are not enabled
                        for (String listId : (Iterable<String>) allListIds) {
                            if (enabledIdSet.contains(listId)) {
                                listId = null;
                            }
                            if (listId != null) {
                                disabledListIds.add(listId);
                            }
                        }
                        AlexaViewModel viewModel = permissionsFragment.viewModel;
                        if (viewModel == null) {
                            Preconditions.throwUninitialized("mAlexaListLinkingViewModel");
                            throw null;
                        }
                        // Both the enabled set and the computed disabled list go to the view model
                        // in one call.
                        viewModel.setEnabledListIds(enabledIdSet, disabledListIds);
                    }
                    handled = true;
                }
                return handled;
            }
            default: {
                AppNoticeFragment noticeFragment = (AppNoticeFragment) target;
                // Delete only asks for confirmation; the deletion is left to the AppNoticeProvider
                // handler given to the dialog.
                if (item.getItemId() == R.id.delete_menu_item) {
                    String message = noticeFragment.getString(R.string.confirm_delete_notice_msg);
                    String buttonTitle = noticeFragment.requireContext().getString(R.string.delete_button_title);
                    DialogHelper.confirmDelete(noticeFragment.requireContext(), null, message, buttonTitle,
                            new AppNoticeProvider(noticeFragment, 2), 17);
                    handled = true;
                }
                return handled;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast performs no check and the original exception
        // propagates unchanged; the RuntimeException return type lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }
}

/*
 * Runs one of many small UI and data actions, chosen by the integer kind, against the target
 * object given at construction. run() casts the target to the type that kind expects and returns
 * Unit, a computed value, or null. Callers must pair each kind with a target of the matching type,
 * or the cast fails. Any kind without its own case falls to the default branch, which stores
 * categorized items; this includes kind 29, set by the list constructor. Most branches forward to
 * a listener or fragment method, while kind 25 carries out the whole sign-out teardown.
 */
package app.recipe.ui;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;

import app.shopping.AppContextProvider;
import math.ThreadRunner;

import helpers.FragmentUtils;
import app.timers.editor.TimerEditorFragment;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import pcov.proto.Model;

import account.CurrentUser;
import account.DidSignOutEvent;
import app.anylist.api.ApiClient;
import app.anylist.api.TokenManager;
import app.core.ActiveTimer;
import app.core.AnyListDatabase;
import app.core.ListItemSettings;
import app.core.CategorizedListItemSchema;
import app.core.DatabaseCompanion;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.TimestampRow;
import app.core.TimestampRepository;
import app.core.BaseTable;
import app.core.TimerManager;
import app.core.UserDefaults;
import app.events.EventBusHolder;
import app.events.PendingIntentQueue;
import app.grocery.ui.GroceryHelpers;
import app.list.display.ExecutorHolder;
import app.list.rows.ItemDetailsController;
import app.list.rows.SharedUserRow;
import app.mealplan.RowViewHolder;
import app.recipe.detail.RecipeSortOrder;
import app.recipe.detail.RecipeCollectionAdapter;
import app.recipe.detail.RecipeIngredientItem;
import app.search.ErrorReporter;
import app.search.SecurePrefs;
import app.settings.pages.AccountFieldsRow;
import app.settings.pages.AccountInfoViewHolder;
import app.settings.pages.AccountSettingsAdapter;
import app.sync.CategorizedItemsSync;
import app.sync.UserDataManager;
import app.sync2.RecipeDataListener;
import app.timers.editor.ActiveTimersDialogFragment;
import app.timers.editor.TimerCompletedFragment;
import app.timers.editor.TimerEditorMode;
import app.timers.editor.TimerListDialog;
import app.ui.BaseFragment;
import app.ui.DeferredAction;
import app.ui.BackgroundTask;
import app.ui.pickers.ChooseIconFragment;
import app.ui.pickers.FeatureExplanationData;
import app.ui.pickers.FullScreenEditFragment;
import app.ui.settings.GoogleAssistantListFragment;
import app.ui.settings.SettingsClickActions;
import app.ui.settings.SettingsRowAction;
import timing.SyncTimer;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import logging.Logger2;
import functions.Callback;
import app.inject.Supplier;
import androidx.fragment.app.Fragment;
import checks.Preconditions;
import kotlin.Unit;
import markdown.DateBarBinding;
import h3.FeatureExplanationRowController;
import app.purchase.PostPurchaseFragment;
import app.widget.MultipleListsWidgetConfigFragment;

public final class DispatchTask implements Supplier {
    /**
     * Selects the branch in run(); any value with no case of its own goes to the default branch.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch; its runtime type must match the cast in that branch, or
     * run() throws ClassCastException. Kind 8 ignores it.
     */
    public final Object target;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 29, which has no case, so run() stores this list through the default branch;
     * the second argument is not kept.
     */
    public DispatchTask(Model.PBCategorizedItemsList list, CategorizedItemsSync syncOperator) {
        this.kind = 29;
        this.target = list;
    }

    /**
     * Returns Unit for plain actions, a value for kinds 5, 8, 9, 13, 16, 22 and 26, and null where
     * a branch finds nothing to act on.
     */
    @Override
    public Object run() {
        int kind = this.kind;
        switch(kind) {
case 0: {
    Object receiver = this.target;
    // Acts only when the notes fragment's direct parent is a RecipeDetailFragment; otherwise it
    // just returns Unit.
    Fragment parent = ((RecipeNotesFragment)receiver).getParentFragment();
    RecipeDetailFragment detailFragment = parent instanceof RecipeDetailFragment? (RecipeDetailFragment)parent: null;
    if(detailFragment != null) {
        // The request is recorded before the checks, so it is set even when the collapse cannot
        // happen yet.
        detailFragment.collapseHeaderRequested = true;
        if(detailFragment.canCollapseHeader() && !detailFragment.headerLocked && detailFragment.hasLoadedContent()
                && detailFragment.isResumed() && detailFragment.collapseHeaderRequested) {
            // Collapsing works by moving the AppBarLayout.Behavior offset directly; an app bar
            // whose layout params are not CoordinatorLayout params, or whose behavior is of
            // another type, is left alone.
            View appBar = (AppBarLayout)detailFragment.binding.appBar;
            ViewGroup.LayoutParams layoutParams = appBar.getLayoutParams();
            CoordinatorLayout.LayoutParams params = layoutParams instanceof CoordinatorLayout.LayoutParams? (CoordinatorLayout.LayoutParams)layoutParams: null;
            if(params != null) {
                CoordinatorLayout.Behavior childBehavior = params.getBehavior();
                if(childBehavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior)childBehavior;
                    // shift the app bar up by the height of the content container
                    int offset = -((FragmentContainerView)detailFragment.binding.contentContainer).getHeight();
                    // Skipping an offset that is already equal avoids a needless requestLayout on
                    // repeated calls.
                    if(behavior.getTopAndBottomOffset() != offset) {
                        behavior.setTopAndBottomOffset(offset);
                        appBar.requestLayout();
                    }
                }
            }
        }
    }
    return Unit.INSTANCE;
}
case 1: {
    Object receiver = this.target;
    RecipeRootFragment host = (RecipeRootFragment)receiver;
    // Builds new-recipe arguments and starts the activity through host.pickerLauncher, so the
    // result is delivered to that launcher.
    Bundle args = RecipeIntents.buildNewRecipeArgs(null, null, 0, 15);
    Intent intent = RecipeIntents.newRecipeIntent(host.requireContext(), args);
    host.launchActivity(intent, host.pickerLauncher, null);
    return Unit.INSTANCE;
}
case 2: {
    Object receiver = this.target;
    RecipeActionContinuation listener = ((RecipeSharingAdapter)receiver).onPendingRequestListener;
    // An unset listener always ends in an exception, either from Preconditions or from the throw
    // null after it, so the branch never continues without one.
    if(listener == null) {
        Preconditions.throwUninitializedProperty("onClickAboutRecipeSharingButton");
        throw null;
    }
    listener.invokeSuspend();
    return Unit.INSTANCE;
}
case 3: {
    Object receiver = this.target;
    RecipeLinkRequestViewModel vm = ((RecipeSharingFragment)receiver).shareRecipesOperator;
    if(vm == null) {
        Preconditions.throwUninitializedProperty("mShareRecipesOperator");
        throw null;
    }
    // Clears earlier link-request errors before the new request starts.
    vm.linkRequestErrors.postValue(DefaultEmptyState.INSTANCE);

    CurrentUser cu = CurrentUser.current;
    Unit result = null;
    String currentUserId;
    if(cu != null) {
        currentUserId = cu.userId;
        // The server response goes to a BooleanEventRelay bound to vm, wrapped in a
        // RecipeDataListener.
        BooleanEventRelay relay = new BooleanEventRelay(vm,2);
        HashMap map = new HashMap<>();
        map.put("user_id", currentUserId);
        ApiClient.authenticatedClient.postMultipart("/data/user-recipe-data/unlink-recipes", map, new RecipeDataListener(relay));
        result = Unit.INSTANCE;
    } else {
        // With no signed-in user, nothing is sent and the branch returns null instead of Unit.
        Logger2.error("currentUserID should only be called when a user exists (check currentUserExists property)");
    }
    return result;
}
case 5: {
    Object receiver = this.target;
    int[] attrs = new int[1];
    attrs[0] = android.R.attr.listDivider;
    // Reads the theme's list divider from the row's context; the TypedArray is recycled as soon as
    // the drawable is taken and must not be used after that.
    TypedArray a = ((RowViewHolder)receiver).itemView.getContext().obtainStyledAttributes(attrs);
    a.getClass();
    Drawable divider = a.getDrawable(0);
    a.recycle();
    return divider;
}
case 6: {
    Object receiver = this.target;
    SettingsRowAction callback = ((ItemDetailsController)receiver).onDidSelectItemNameListener;
    // A missing listener is skipped silently here, unlike kinds 2, 10 and 12, which throw.
    if(callback != null) callback.perform();
    return Unit.INSTANCE;
}
case 7: {
    Object receiver = this.target;
    SharedUserRow row = (SharedUserRow)receiver;
    Callback listener = row.removeListener;
    if(listener != null) {
        listener.handle(row.user);
        return Unit.INSTANCE;
    }
    // Returning null rather than Unit tells the caller that no remove listener was set.
    return null;
}
case 8: {
    // Ignores target; each call yields a new random UUID string.
    UUID uuid = UUID.randomUUID();
    return uuid.toString();
}
case 9: {
    Object receiver = this.target;
    Model.PBIngredient ingredient = ((RecipeIngredientItem)receiver).ingredient;
    boolean hasNote = ingredient.getNote().length() > 0;
    boolean hasQuantity = ingredient.getQuantity().length() > 0;
    // With quantity "2 cups" and note "chopped", the text is "2 cups, chopped". The span runs from
    // 6 + 2 = 8 to 7 + 8 = 15, the end of the text, so only the note is italic. StyleSpan 2 is
    // Typeface.ITALIC and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
    if(hasNote && hasQuantity) {
        String formatted = ingredient.getQuantity() + ", " + ingredient.getNote();
        SpannableStringBuilder ssb = new SpannableStringBuilder(formatted);
        StyleSpan span = new StyleSpan(2);
        // the note follows the quantity and the ", " separator
        int start = ingredient.getQuantity().length() + 2;
        int noteStart = ingredient.getQuantity().length() + 2;
        ssb.setSpan(span, start, ingredient.getNote().length() + noteStart, 33);
        return ssb;
    } else if(hasQuantity) {
        return ingredient.getQuantity();
    } else if(hasNote) {
        String note = ingredient.getNote();
        SpannableString noteText = new SpannableString(note);
        noteText.setSpan(new StyleSpan(2), 0, noteText.length(), 33);
        return noteText;
    }
    return null;
}
case 10: {
    Object receiver = this.target;
    SwitchLambda listener = ((RecipeCollectionAdapter)receiver).onRecipeRowListener;
    if(listener != null) {
        listener.f(RecipeSortOrder.SortRecipes);
        return Unit.INSTANCE;
    } else {
        Preconditions.throwUninitializedProperty("onFeaturePromotionActionListener");
        throw null;
    }
}
case 11: {
    Object receiver = this.target;
    AccountInfoViewHolder holder = (AccountInfoViewHolder)receiver;
    // The listener is read from the row data bound to the holder, not from the holder itself; if
    // none is set, nothing happens.
    SettingsClickActions listener = ((AccountFieldsRow)holder.getItemData()).onDidBeginEditing;
    if(listener != null) {
        listener.perform();
    }
    return Unit.INSTANCE;
}
case 12: {
    Object receiver = this.target;
    SettingsClickActions callback = ((AccountSettingsAdapter)receiver).unusedListener;
    if(callback != null) {
        callback.perform();
        return Unit.INSTANCE;
    }
    Preconditions.throwUninitializedProperty("onUpgradeToFamilyListener");
    throw null;
}
case 13: {
    Object receiver = this.target;
    ChooseIconFragment fragment = (ChooseIconFragment)receiver;
    BaseBundle args = fragment.getArguments();
    if(args != null) {
        // Bundle.getInt gives 0 when the key is absent; null is returned only when the fragment
        // has no arguments at all.
        return args.getInt("com.lorribex.anylist.icon_tint_color_resource_id");
    }
    return null;
}
case 14: {
    Object receiver = this.target;
    // Stores true under this explanation's own hide key, so each explanation row keeps a separate
    // flag.
    String key = ((FeatureExplanationData)((FeatureExplanationRowController)receiver).explanation).shouldHideExplanationCellKey;
    UserDefaults.INSTANCE.setBoolean(key, true);
    return Unit.INSTANCE;
}
case 15: {
    Object receiver = this.target;
    FullScreenEditFragment fragment = (FullScreenEditFragment)receiver;
    // Result code 0 is Activity.RESULT_CANCELED, so the caller sees the edit as cancelled before
    // the fragment closes.
    fragment.requireActivity().setResult(0);
    FragmentUtils.close(fragment);
    return Unit.INSTANCE;
}
case 16: {
    Object receiver = this.target;
    Context context = (AnyListApp)receiver;
    // Labels the recents-screen entry for the task with the application's non-localized label, a
    // fixed icon and a fixed color.
    String label = context.getApplicationInfo().nonLocalizedLabel.toString();
    return new ActivityManager.TaskDescription(label, R.drawable.ic_task_switcher, Color.parseColor("#169bd9"));
}
case 17: {
    Object receiver = this.target;
    BaseFragment search = (GoogleAssistantListFragment)receiver;
    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox");
    // Opens the store page through an ACTION_VIEW intent, leaving the choice of handling app to
    // the system.
    Intent intent = new Intent("android.intent.action.VIEW", uri);
    search.startActivity(intent, null);
    return Unit.INSTANCE;
}
case 18: {
    Object receiver = this.target;
    ActiveTimersDialogFragment creator = (ActiveTimersDialogFragment)receiver;
    // c1 is called first; the timer editor then opens in CREATE mode, tagged timer_creator, for
    // the stored recipe id and event id. With no recipe id, nothing further happens.
    creator.c1(false, false);
    String name = creator.recipeId;
    if(name != null) {
        TimerEditorMode mode = TimerEditorMode.CREATE;
        TimerEditorFragment.newInstance(mode, new ActiveTimer(name, creator.eventId), true)
                .show(creator.getParentFragmentManager(), "timer_creator");
    }
    return Unit.INSTANCE;
}
case 19: {
    Object receiver = this.target;
    TimerListDialog editor = (TimerListDialog)receiver;
    // Stale timers are removed before c1 is called.
    editor.removeStaleTimers();
    editor.c1(false, false);
    return Unit.INSTANCE;
}
case 20: {
    Object receiver = this.target;
    TimerCompletedFragment dialog = (TimerCompletedFragment)receiver;
    dialog.dismissAlerts();
    return Unit.INSTANCE;
}
case 21: {
    Object receiver = this.target;
    ((MultiActionHandler)receiver).perform();
    return Unit.INSTANCE;
}
case 22: {
    Object receiver = this.target;
    BaseBundle args = ((PostPurchaseFragment)receiver).getArguments();
    if(args == null) {
        // Missing arguments are logged and return null; a bundle that lacks the key returns false,
        // since Bundle.getBoolean defaults to false.
        Logger2.error("is_subscription_modification must be specified");
        return null;
    }
    return args.getBoolean("com.lorribex.anylist.is_subscription_modification");
}
case 23: {
    Object receiver = this.target;
    UserDefaults.INSTANCE.setMessage((Model.PBAccountInfoResponse)receiver, "ALUserAccountInfoKey");
    return Unit.INSTANCE;
}
case 24: {
    Object receiver = this.target;
    DateBarBinding binding = (DateBarBinding)receiver;
    if(CurrentUser.current != null) {
        // A null in quinary counts as false. When no user is signed in, nothing is stored and the
        // branch returns null.
        Boolean stored = (Boolean)binding.quinary;
        boolean value = stored != null ? stored.booleanValue() : false;
        UserDefaults.INSTANCE.setBoolean("ALIsPremiumUserKey", value);
        return Unit.INSTANCE;
    } else {
        Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
    }
    return null;
}
case 25: {
    Object receiver = this.target;
    // Signs the user out and reports through completion: TRUE when the secure-prefs commit
    // succeeds, FALSE when it fails or throws. In every path, DidSignOutEvent is posted before
    // completion is called.
    Callback completion = (Callback)receiver;
    DidSignOutEvent event = DidSignOutEvent.INSTANCE;
    // In-flight requests are cancelled and the executors restarted before any stored data is
    // touched.
    ApiClient.authenticatedClient.cancelAll();
    ExecutorHolder.restartIoExecutor();
    ExecutorHolder.restartScheduledExecutor();
    ((Handler)ExecutorHolder.mainThread.handler).removeCallbacksAndMessages("AL_MAIN_THREAD_TOKEN");
    PendingIntentQueue.pendingIntents.clear();
    // Clears both tokens and the refresh flag, so the next sign-in starts with no leftover auth
    // state.
    TokenManager.saveAccessToken(null);
    TokenManager.saveRefreshToken(null);
    TokenManager.isRefreshing = false;
    UserDataManager manager = UserDataManager.instance;
    // The sync manager is stopped, unregistered from the bus and dropped, so it is no longer
    // registered when the sign-out event is posted below.
    if(manager != null) {
        SyncTimer syncTask = manager.syncClient;
        if(syncTask != null) {
            syncTask.stop();
        }
        EventBusHolder.bus.unregister(manager);
        UserDataManager.instance = null;
    }
    Object systemService = AppContextProvider.get().getSystemService("notification");
    systemService.getClass();
    ((NotificationManager)systemService).cancelAll();
    BackgroundTask task = new BackgroundTask(11);
    ThreadRunner.run(task);
    // A failure while stopping timers is swallowed so that the rest of the sign-out still runs.
    try {
        TimerManager.stopAllTimers();
    } catch(Exception e) {
        e.getMessage();
    }

    // The user id is read before the current user is cleared, because it names the per-user folder
    // deleted further down.
    SharedPreferences securePrefs = SecurePrefs.getSecurePrefs();
    String currentUserId = securePrefs.getString("ALUserIDKey", null);

    CurrentUser.setCurrentUser(null);

    DatabaseCompanion lock = AnyListDatabase.Companion;
    AnyListDatabase database = lock.getCurrent();
    // The database is released before its file is deleted; a failed delete is only reported, and
    // sign-out carries on.
    if(database != null) {
        database.release();
        database.deleted = AppContextProvider.get().deleteDatabase(database.getDatabaseName());
        if(!database.deleted) {
            ErrorReporter.reportException("failed to delete database", null, null, 6);
        }
    }

    // The cached database instance is cleared while holding the companion's monitor.
    synchronized(lock) {
        AnyListDatabase.instance = null;
    }

    if(currentUserId != null) {
        File filesDir = AppContextProvider.get().getFilesDir();
        filesDir.getClass();
        File userDataDir = new File(filesDir, currentUserId);
        if(userDataDir.exists()) {
            // The walk is bottom-up, so each folder's files are removed before the folder itself,
            // which must be empty for File.delete to succeed.
            kotlin.io.FileTreeWalk walk = kotlin.io.FilesKt.walkBottomUp(userDataDir);
            java.util.Iterator iterator = walk.iterator();

            // every entry is deleted; the result is false if any of them is left behind
            boolean result = true;
            while(iterator.hasNext()) {
                File file = (File)iterator.next();
                // delete() is evaluated before the && result check, so one failure does not stop
                // later entries from being tried; a file that is already gone counts as success.
                result = (file.delete() || !file.exists()) && result;
            }
            if(!result) {
                ErrorReporter.reportException("failed to delete user data directory", null, null, 6);
            }
        }
    }

    try {
        // Removes only the account keys from secure prefs; commit() is synchronous, so its return
        // value shows whether they were written.
        SharedPreferences.Editor editor = securePrefs.edit();
        editor.remove("ALEmailKey");
        editor.remove("ALUserIDKey");
        editor.remove("ALSignedUserIDKey");
        editor.remove("ALFacebookUserIDKey");
        editor.remove("ALPasswordEntryRequiredKey");

        boolean commit = editor.commit();
        if(!commit) {
            Throwable t2 = new RuntimeException("failed to save secure prefs");
            ErrorReporter.report(t2, null, null, 6);
            EventBusHolder.bus.post(event);
            completion.handle(Boolean.FALSE);
            return Unit.INSTANCE;
        }
    } catch(Exception t) {
        ErrorReporter.report(t, null, null, 6);
        EventBusHolder.bus.post(event);
        completion.handle(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    EventBusHolder.bus.post(event);
    completion.handle(Boolean.TRUE);
    return Unit.INSTANCE;
}
case 26: {
    Object receiver = this.target;
    MultipleListsWidgetConfigFragment dialogFragment = (MultipleListsWidgetConfigFragment)receiver;
    // Returns the widget id carried by the launching intent, or 0
    // (AppWidgetManager.INVALID_APPWIDGET_ID) when the extra is absent.
    return dialogFragment.requireActivity().getIntent().getIntExtra("appWidgetId", 0);
}
case 27: {
    Object receiver = this.target;
    TimestampRow item = (TimestampRow)receiver;
    TimestampRepository.INSTANCE.saveObject(item);
    return Unit.INSTANCE;
}
case 28: {
    Object receiver = this.target;
    // Updates the folder whose id matches each new timestamp; identifiers with no stored folder
    // are skipped.
    for(Model.PBTimestamp ts : ((Model.PBEditOperationResponse)receiver).getNewTimestampsList()) {
        BaseTable store = ListFolderRegistry.INSTANCE;
        String identifierString = ts.getIdentifier();
        identifierString.getClass();
        ListFolder folder = (ListFolder)store.get(identifierString);
        if(folder != null) {
            GeneratedMessageLite gml = (GeneratedMessageLite) folder.proto;
            Model.PBListFolder.Builder builder;
            // Starts from the folder's current proto so its other fields carry over; a fresh
            // builder is used only when there is none.
            if(gml == null || (builder = (Model.PBListFolder.Builder)gml.toBuilder()) == null) {
                builder = Model.PBListFolder.newBuilder();
                builder.getClass();
            }

            builder.setTimestamp(ts.getTimestamp());

            // A new ListFolder wrapping the rebuilt proto is saved back to the registry.
            GeneratedMessageLite built = ((Model.PBListFolder.Builder)builder.clone()).build();
            Model.PBListFolder folder2 = (Model.PBListFolder)built;
            ListFolder folderx = new ListFolder(folder2);
            store.saveObject(folderx);
        }
    }
    return Unit.INSTANCE;
}
default: {
    Object receiver = this.target;
    Model.PBCategorizedItemsList itemsList = (Model.PBCategorizedItemsList)receiver;
    // The list's timestamp is stored before any items are written.
    Model.PBTimestamp proto = itemsList.getTimestamp();
    double ts = proto.getTimestamp();
    UserDefaults.INSTANCE.setDouble(ts, "UserCategorizedItemsTimestampKey");

    String ids = proto.getIdentifier();
    // When the identifier is "all", the existing categorized items are removed first so this list
    // replaces them; otherwise the items are saved on top of the current set.
    if(Preconditions.areEqual(ids, "all"))
        CategorizedListItemSchema.INSTANCE.removeAll();
    for(Model.ListItem item : itemsList.getCategorizedItemsList()) {
        // Each item is wrapped and saved in turn; a null entry fails at requireNonNull.
        ListItemSettings categorizedItem = new ListItemSettings(Objects.requireNonNull(item));
        CategorizedListItemSchema.INSTANCE.save(categorizedItem);
    }
    return Unit.INSTANCE;
}
}
    }
}

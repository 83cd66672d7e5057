/*
 * Imports a recipe from a web page: it takes a URL from shared text or an explicit extra, sends it
 * to the server and swaps the root screen to show progress, the editor, a sign-in prompt or a
 * failure. createRootFragment and onNewIntent set pendingImport, and onStart consumes it, so each
 * intent starts one import once the activity is visible. The activity is registered on the event
 * bus from onCreate to onDestroy, which lets a sign-out during the import send the user to sign
 * in. The URL found in onStart is kept in importedUrl for the failure screen.
 */
package com.lorribex.anylist.ui.recipes;

import app.anylist.api.ApiClient;
import app.core.AppState;
import app.core.ImageOwner;
import app.core.LastPreparedFragment;
import app.core.Recipe;
import app.core.RecipeBrowseHost;
import app.core.RecipeImportCallback;
import app.events.EventBusHolder;
import app.grocery.ui.GroceryHelpers;
import app.recipe.ui.RecipeEditFragment;
import app.recipe.ui.RecipeImportFailedFragment;
import app.recipe.ui.RecipeImportProgressFragment;
import app.recipe.ui.RecipeIntents;
import app.recipe.ui.RecipeNavigation;
import app.ui.ActionHandler;
import app.ui.BaseFragment;
import app.ui.SignInRequiredFragment;
import app.util2.AppLog;

import account.UserWillSignOutEvent;
import account.CurrentUser;

import app.importing.ImportHost;

import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;

import java.util.HashMap;
import java.util.regex.Matcher;

import regex.StringReplacer;

public final class RecipeImportActivity extends BaseNavigationActivity implements ImportHost {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onStart before the request is sent, then read by showImportResult for the failure
     * arguments.
     */
    public String importedUrl;

    /**
     * True from the moment a progress screen is installed until onStart starts the import.
     */
    public boolean pendingImport;

    @Override
    public final BaseFragment createRootFragment() {
        this.pendingImport = true;
        return new RecipeImportProgressFragment();
    }

    /**
     * Used both for a sign-in result from the server and for a sign-out event while the import is
     * still running; either way the sign-in screen replaces the whole stack as its root.
     */
    public final void showPasswordRequiredSignIn() {
        Bundle bundle = GroceryHelpers.bundleOf("com.lorribex.anylist.explanation_text",
                getString(R.string.recipe_import_confirm_password_required_explanation_text));
        SignInRequiredFragment signInRequiredFragment = new SignInRequiredFragment();
        signInRequiredFragment.setArguments(bundle);
        getNavigationFragment().setRootFragment(signInRequiredFragment);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBusHolder.bus.register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate, so events stop once the activity
        // is destroyed.
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, onStart would keep reading the old intent and import the previous URL
        // again.
        setIntent(intent);
        RecipeImportProgressFragment progressFragment = new RecipeImportProgressFragment();
        getNavigationFragment().setRootFragment(progressFragment);
        this.pendingImport = true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.pendingImport) {
            // The flag is cleared before any work, so returning to the activity later does not
            // send a second request.
            this.pendingImport = false;
            // With no signed-in user, no request is made and the sign-in screen, without
            // explanation text, becomes the root.
            if (CurrentUser.current != null) {
                String stringExtra;
                // Text shared with a SEND action takes priority; the recipe URL extra is used only
                // when there is no such text.
                if (StringReplacer.areEqual(getIntent().getAction(), "android.intent.action.SEND", true)
                        && getIntent().hasExtra("android.intent.extra.TEXT")) {
                    stringExtra = getIntent().getStringExtra("android.intent.extra.TEXT");
                } else {
                    stringExtra = null;
                }
                if (stringExtra == null) {
                    stringExtra = getIntent().getStringExtra("com.lorribex.anylist.recipe_url");
                }
                if (stringExtra == null) {
                    AppLog.logError("null recipe URL when importing recipe!");
                } else {
                    // find takes the first URL-like part of the text, so a shared message with
                    // words around a link yields only the link.
                    Matcher matcher = Patterns.WEB_URL.matcher(stringExtra);
                    if (matcher.find()) {
                        String str = matcher.group();
                        this.importedUrl = str;
                        if (str == null) {
                            return;
                        }
                        ActionHandler actionHandler = new ActionHandler(this, 25);
                        HashMap hashMap = new HashMap();
                        hashMap.put("url", str);
                        // The URL is sent as the single "url" form field to the web-import
                        // endpoint; the callback gets the handler built just above.
                        ApiClient.authenticatedClient.postMultipart("data/recipes/web-import", hashMap, new RecipeImportCallback(actionHandler));
                        return;
                    }
                    AppLog.logError("did not find URL in recipe import intent text");
                }
                // A missing URL and text with no URL both reach this point and show the failure
                // screen with no URL and no help text.
                Bundle arguments = RecipeNavigation.errorArguments(null, 15, null);
                RecipeImportFailedFragment failedFragment = new RecipeImportFailedFragment();
                failedFragment.setArguments(arguments);
                getNavigationFragment().setRootFragment(failedFragment);
                return;
            }
            SignInRequiredFragment signInRequiredFragment = new SignInRequiredFragment();
            signInRequiredFragment.setArguments(null);
            getNavigationFragment().setRootFragment(signInRequiredFragment);
        }
    }

    /**
     * The server's answer to the import (RecipeImportCallback's outcome): the recipe read from the
     * page goes into the editor as a new recipe; an unknown sign-in asks for the password again;
     * anything else shows the failure screen, with the site's help text when there is some.
     */
    public final void showImportResult(Object result) {
        BaseFragment screen;
        if (result instanceof LastPreparedFragment) {
            LastPreparedFragment imported = (LastPreparedFragment) result;
            screen = new RecipeEditFragment();
            // Mask 2: no collections; the recipe is marked as imported, with the free imports left.
            screen.setArguments(RecipeIntents.buildNewRecipeArgs(new Recipe(imported.recipe), null, imported.remainingImports, 2));
        } else if (result instanceof RecipeBrowseHost) {
            showPasswordRequiredSignIn();
            return;
        } else {
            String helpText = result instanceof ImageOwner ? ((ImageOwner) result).helpText
                    : result instanceof app.core.ViewClickListener ? ((app.core.ViewClickListener) result).helpText : null;
            screen = new RecipeImportFailedFragment();
            // Mask 2 marks no network error (only a request that did not get through is one), 8 no help text.
            screen.setArguments(RecipeNavigation.errorArguments(this.importedUrl, (result instanceof AppState ? 0 : 2) | (helpText == null ? 8 : 0), helpText));
        }
        getNavigationFragment().setRootFragment(screen);
    }

    @Subscribe
    public final void onUserWillSignOutForPasswordEntry(UserWillSignOutEvent accountSyncEvent) {
        // Only the bottom of the stack is checked; if it is still the progress screen the import
        // has not finished, so the user is sent to sign in instead of being left waiting.
        if (getNavigationFragment().fragmentStack.get(0) instanceof RecipeImportProgressFragment) {
            showPasswordRequiredSignIn();
        }
    }
}

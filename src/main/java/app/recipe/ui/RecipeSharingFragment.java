/*
 * Shows the recipe-sharing screen as a recycler list. y0 gets the view model, attaches one
 * observer to each of its four streams and registers with the event bus. N0 points the adapter's
 * row callbacks at either the view model or this fragment. J0, matching bus events and onSuccess
 * all rebuild the rows through refreshRecipeSharing, and C0 unregisters from the bus. y0 must run
 * before N0, because every read of shareRecipesOperator throws while it is still null.
 */
package app.recipe.ui;

import views.SignatureEncoder;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import app.core.RecipeDataPropertiesChangedEvent;
import app.events.EventBusHolder;
import app.mealplan.MultiDispatchListener;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.settings.AccountNameViewModel;

import e7.m8_2;

/**
 * A fragment for allowing a user to share their recipes with other users.
 */

public final class RecipeSharingFragment extends RecyclerViewFragment implements ToolbarConfig {


    // User interface

    public final RecipeSharingAdapter adapter = new RecipeSharingAdapter();


    /**
     * Assigned only in y0 and never cleared here, so each read first checks it for null and throws
     * if y0 has not run yet.
     */
    public RecipeLinkRequestViewModel shareRecipesOperator;
    public AccountNameViewModel recipeSharingRouter;
    public boolean isReady;

    /**
     * Registered in the constructor, with MultiDispatchListener kind 10 as the result callback, so
     * it exists before any lifecycle hook runs; didClickAddPersonButton launches through it.
     */
    public final q2.t_2 recipeLinkLauncher;
    public final ShareRecipesObserver linkedUsersObserver;
    public final ShareRecipesObserver pendingRequestsObserver;
    public final ShareRecipesObserver requestsToConfirmObserver;
    public final ShareRecipesObserver sharingStateObserver;

    /**
     * The observer indices 0 to 3 follow the order they are attached in y0: linkedUsers,
     * pendingRequests, requestsToConfirm, then sharingState.
     */
    public RecipeSharingFragment() {
        f.a_2 contract = new f.a_2(2);
        recipeLinkLauncher = (q2.t_2) Q0(new MultiDispatchListener(this, 10), contract);
        linkedUsersObserver = new ShareRecipesObserver(this, 0);
        pendingRequestsObserver = new ShareRecipesObserver(this, 1);
        requestsToConfirmObserver = new ShareRecipesObserver(this, 2);
        sharingStateObserver = new ShareRecipesObserver(this, 3);
    }


    @Override
    public final void N0(View view, Bundle savedInstanceState) {
        super.N0(view, savedInstanceState);

        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        recyclerView.setAdapter(adapter);

        // The adapter callbacks below are bound to this operator instance, which is why it must
        // already exist when the view is set up.
        RecipeLinkRequestViewModel operator = shareRecipesOperator;
        if (operator == null) {
            af.k_2.f("mShareRecipesOperator");
            throw null;
        }
        // Accepting routes to acceptRecipeSharingRequest on the view model; both declining and
        // changing a request route to cancelRecipeSharingRequest. Each handler is given its arity,
        // receiver, owner class, method name and signature.
        adapter.onAcceptRequestListener = new AcceptRecipeLinkRequestHandler(1, operator, RecipeLinkRequestViewModel.class, "acceptRecipeSharingRequest", "acceptRecipeSharingRequest(Lpcov/proto/Model$PBRecipeLinkRequest;)V", 0, 0);
        operator = shareRecipesOperator;
        if (operator == null) {
            af.k_2.f("mShareRecipesOperator");
            throw null;
        }
        adapter.onDeclineRequestListener = new RecipeLinkRequestHandler(1, operator, RecipeLinkRequestViewModel.class, "cancelRecipeSharingRequest", "cancelRecipeSharingRequest(Lpcov/proto/Model$PBRecipeLinkRequest;)V", 0, 0);
        if (operator == null) {
            af.k_2.f("mShareRecipesOperator");
            throw null;
        }
        adapter.onRequestChangeListener = new RecipeLinkHandler(1, operator, RecipeLinkRequestViewModel.class, "cancelRecipeSharingRequest", "cancelRecipeSharingRequest(Lpcov/proto/Model$PBRecipeLinkRequest;)V", 0, 0);
        // These callbacks target this fragment's own methods instead of the view model; each
        // shared RecipeActionContinuation gets a distinct trailing code, from 25 to 28.
        adapter.onAddPersonListener = new RecipeActionContinuation(0, this, RecipeSharingFragment.class, "didClickAddPersonButton", "didClickAddPersonButton()V", 0, 0, 25);
        adapter.onStopSharingRecipesListener = new RecipeActionContinuation(0, this, RecipeSharingFragment.class, "confirmStopSharingRecipes", "confirmStopSharingRecipes()V", 0, 0, 26);
        // The linked-user row callback takes one argument, the row's PBEmailUserIDPair, as its
        // signature states.
        adapter.onLinkedUserListener = new StopSharingConfirmAction(1, this, RecipeSharingFragment.class, "confirmStopSharingRecipesWithUser", "confirmStopSharingRecipesWithUser(Lpcov/proto/Model$PBEmailUserIDPair;)V", 0, 0);
        adapter.onPendingRequestListener = new RecipeActionContinuation(0, this, RecipeSharingFragment.class, "showRecipeSharingHelpUI", "showRecipeSharingHelpUI()V", 0, 0, 27);
        adapter.onCancelRequestListener = new RecipeActionContinuation(0, this, RecipeSharingFragment.class, "showSendingRecipesHelpUI", "showSendingRecipesHelpUI()V", 0, 0, 28);
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    /**
     * Sets the title, subscribes to the bus, which C0 must undo, and then builds a provider from
     * the fragment's view model store and default factory.
     */
    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        title = l0(R.string.share_recipes_screen_title);
        EventBusHolder.bus.i(this);
        androidx.lifecycle.z0_2 viewModelStore = t();
        androidx.lifecycle.x0_2 factory = g0();
        rc.g1_2 provider = e.e_2.p(factory, viewModelStore, factory, k());
        af.f_2 modelClass = af.s_2.a(RecipeLinkRequestViewModel.class);
        String className = m8_2.a(modelClass);
        // The key is the class name prefixed the same way ViewModelProvider's default key is, so
        // the same view model instance is returned for this store. A null class name drops through
        // to the error at the end.
        if (className != null) {
            shareRecipesOperator = (RecipeLinkRequestViewModel) provider.i(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            // Each stream is observed with this fragment as the lifecycle owner, so delivery
            // follows the fragment's lifecycle.
            shareRecipesOperator.linkedUsers.observe(this, linkedUsersObserver);
            RecipeLinkRequestViewModel operator = this.shareRecipesOperator;
            if (operator == null) {
                af.k_2.f("mShareRecipesOperator");
                throw null;
            }

            operator.pendingRequests.observe(this, pendingRequestsObserver);
            operator = this.shareRecipesOperator;
            if (operator == null) {
                af.k_2.f("mShareRecipesOperator");
                throw null;
            }

            operator.requestsToConfirm.observe(this, requestsToConfirmObserver);
            operator = this.shareRecipesOperator;
            if (operator == null) {
                af.k_2.f("mShareRecipesOperator");
                throw null;
            }

            operator.sharingState.observe(this, sharingStateObserver);
            return;
        }
        o9.e_2.p("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Bus handler for stored-data changes. Only the linked-users, pending-requests and
     * requests-to-confirm keys trigger a refresh, so a change to "ALRecipeDataLinkedUsersKey"
     * rebuilds the rows and any other key is ignored.
     */
    @dh.j_2
    public final void onRecipeDataPropertiesDidChangeEvent(RecipeDataPropertiesChangedEvent recipeDataPropertiesChangedEvent) {
        String key = recipeDataPropertiesChangedEvent.value;
        if (key.equals("ALRecipeDataLinkedUsersKey") || key.equals("ALRecipeDataPendingRecipeLinkRequestsKey") || key.equals("ALRecipeDataRecipeLinkRequestsToConfirm")) {
            this.refreshRecipeSharing();
        }

    }

    @Override
    public final void J0() {
        super.J0();
        this.refreshRecipeSharing();
    }

    /**
     * Sets the N0 flag and unsubscribes from the bus, balancing the registration made in y0.
     */
    @Override
    public final void C0() {
        this.N0 = true;
        EventBusHolder.bus.k(this);
    }

    /**
     * Rebuilds every adapter row, with animation.
     */
    public final void refreshRecipeSharing() {
        this.adapter.updateItems(true);
    }

    /** Picks the person to share with; the contact picker's email comes back to recipeLinkLauncher. */
    public final void didClickAddPersonButton() {
        launchActivity(com.google.android.gms.internal.measurement.b5_2.b(requireContext(),
                af.s_2.a(app.ui.pickers.ContactPickerFragment.class), null), this.recipeLinkLauncher, null);
    }

    /** Asks before stopping sharing with everyone linked; confirming unlinks (DispatchTask kind 3). */
    public final void confirmStopSharingRecipes() {
        // Reads the linked users from stored defaults and falls back to an empty list when the
        // stored value is not a user-pair list. In that case, and for zero users, message stays
        // null.
        com.google.protobuf.MessageLite stored = app.core.UserDefaults.INSTANCE.getProtoValue("ALRecipeDataLinkedUsersKey");
        java.util.List users = stored instanceof pcov.proto.Model.PBEmailUserIDPairList
                ? ((pcov.proto.Model.PBEmailUserIDPairList) stored).getEmailUserIdPairList() : java.util.Collections.emptyList();
        String message = null;
        // The message depends on the count: one user names that user, two users names both, and
        // more than two names the first plus the count of the rest, so four users give the first
        // name and 3.
        if (users.size() == 1) {
            message = app.search.ResourceStrings.getFormattedString(new Object[]{app.list.display.ListDisplayHelpers.getDisplayName((pcov.proto.Model.PBEmailUserIDPair) users.get(0))}, R.string.confirm_stop_sharing_recipes_one_other_person_alert_message);
        } else if (users.size() == 2) {
            message = app.search.ResourceStrings.getFormattedString(new Object[]{app.list.display.ListDisplayHelpers.getDisplayName((pcov.proto.Model.PBEmailUserIDPair) users.get(0)), app.list.display.ListDisplayHelpers.getDisplayName((pcov.proto.Model.PBEmailUserIDPair) users.get(1))}, R.string.confirm_stop_sharing_with_user_one_other_user);
        } else if (users.size() > 2) {
            message = app.search.ResourceStrings.getFormattedString(new Object[]{app.list.display.ListDisplayHelpers.getDisplayName((pcov.proto.Model.PBEmailUserIDPair) users.get(0)), users.size() - 1}, R.string.confirm_stop_sharing_with_user_multiple_other_users);
        }
        // The DispatchTask with kind 3 is the action run when the user confirms.
        helpers.DialogHelper.confirm(requireContext(), getString(R.string.confirm_stop_sharing_recipes_alert_title), message,
                getString(R.string.confirm_stop_sharing_recipes_alert_confirm_button_title), new DispatchTask(this, 3), null, null, 16);
    }

    /** The help article about sharing recipes (the about row's help button). */
    public final void showRecipeSharingHelpUI() {
        showHelpArticle("/articles/sharing-recipes/", "recipe-sharing-help");
    }

    /** The help article about sending recipes to someone. */
    public final void showSendingRecipesHelpUI() {
        showHelpArticle("/articles/sending-recipes/", "sending-recipes-help");
    }

    /**
     * Builds the arguments with the article path and campaign tag, always with the same
     * recipe-sharing title, and opens the help article screen with them.
     */
    private void showHelpArticle(String path, String campaign) {
        Bundle args = new Bundle();
        args.putString("com.lorribex.anylist.help_article_path", path);
        args.putString("com.lorribex.anylist.utm_campaign", campaign);
        args.putString("com.lorribex.anylist.title", getString(R.string.about_recipe_sharing_title));
        a1(com.google.android.gms.internal.measurement.b5_2.b(U0(), af.s_2.a(app.ui.HelpArticleFragment.class), args), null);
    }

    /** A sharing request went through: the rows show the new state. */
    public final void onSuccess() {
        refreshRecipeSharing();
    }
}

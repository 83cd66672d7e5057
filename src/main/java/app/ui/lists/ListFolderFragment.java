/*
 * Shows the contents of one list folder in a RecyclerView and handles the actions a user takes on
 * the lists and folders in it. The folder id comes from folderIdLazy. validateSortOrder looks that
 * id up in ListFolderRegistry and caches the folder in listFolder; y0, J0 and the folder-change
 * event call it before they touch the title, the promotion or the adapter. updatePromotion chooses
 * a promoType, and sometimes a retailerPromotion, for the root folder. refreshAdapter then copies
 * those values, the footer text and the shown list id into the single lazily built
 * ListFolderContentsSection and rebuilds its rows. Event-bus subscriptions run from registration
 * in J0 until unregistration in H0, and each one re-runs parts of that path. Create, move and open
 * actions start activities through result launchers that are registered in the constructor.
 */
package app.ui.lists;

import app.core.ListItemsType;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.MainActivity;

import math.ThreadRunner;

import text.StringJoiner;

import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.util2.LocaleStrings;

import app.core.Accounts;
import app.core.BaseTable;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.ListSettingsKey;
import app.core.GeofenceManager;
import app.core.PreferenceStore;
import app.core.PromoData;
import app.core.ShoppingListDidChangeEvent;
import app.core.ShoppingListTable;
import app.core.ShoppingListSupport;
import app.core.ShoppingListWrapper;
import app.core.UserDefaults;

import app.events.EventBusHolder;

import app.list.display.ExecutorHolder;
import app.list.display.ListFolderOrdering;

import app.list.rows.MelnoMexType;
import app.list.rows.ListFolderContentsSection;

import app.search.ErrorReporter;
import app.search.ResourceStrings;
import integrations.ShopOnlineRetailerPromotionsEvent;
import app.search.SecurePrefs;

import app.ui.ActionDispatcher;
import app.ui.lists.ListContainerFragment;
import app.ui.HelpArticleFragment;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;

import runtime.Checks;
import runtime.ClassMappings;
import runtime.ResultHolder;

import views.SignatureEncoder;

import collections.SetUtils;
import collections.EmptyItemList;

import org.greenrobot.eventbus.Subscribe;



import app.recycler.BaseRowAdapter;
import app.recycler.MultiSelectFragment;


import ranges.NumberProgression;

import lazy.LazyValue;


import logging.Logger2;

import app.sdk.DeliveryOptionData;

import swipe.ItemSwipeCallback;

import account.CurrentUser;
import account.UserSubscriptionChangeEvent;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import pcov.proto.Model;

/**
 * Serves as the toolbar configuration and the multi-select host for its own adapter, so bulk
 * actions and the toolbar menu both lead back into the methods below.
 */
public class ListFolderFragment extends RecyclerViewFragment implements ToolbarConfig, MultiSelectFragment {

    /**
     * Set only by validateSortOrder when the folder id resolves. updateTitle throws if a non-root
     * folder reaches it while this is still null.
     */
    public ListFolder listFolder;
    /**
     * May be null, so every navigation that goes through it checks for null first and otherwise
     * does nothing.
     */
    public ListContainerFragment containerFragment;
    /**
     * Written by restoreState and handed back unchanged by getSavedState.
     */
    public Bundle savedState;
    /**
     * Reset to null at the start of each updatePromotion run. It is non-null only when that run
     * ends with promoType OnlineShoppingRetailerPromo.
     */
    public PromoData retailerPromotion;

    /**
     * Each lazy value is evaluated once, on first access, by a ListPromoAction with its own code.
     * Every getAdapter call therefore returns the same section object, so the listeners set in
     * onViewCreated and the fields written in refreshAdapter all land on one adapter.
     */
    public final LazyValue folderIdLazy;
    public final LazyValue adapterLazy;

    public final q2.t_2 createListLauncher;
    public final q2.t_2 createFolderLauncher;
    public final q2.t_2 passcodeLauncher;
    public final q2.t_2 moveToFolderLauncher;
    public final q2.t_2 listSettingsLauncher;

    /**
     * Both flags are constant true but are read only through overridable getters, so a subclass
     * can switch off the toolbar menu or dragging.
     */
    public final boolean toolbarMenuEnabled = true;
    public final boolean dragEnabled = true;

    /**
     * Starts as None until updatePromotion replaces it. refreshAdapter copies it into the
     * adapter's headerMode.
     */
    public MelnoMexType promoType = MelnoMexType.None;

    public ListFolderFragment() {
        this.folderIdLazy = new LazyValue(new ListPromoAction(this, 5));
        this.adapterLazy = new LazyValue(new ListPromoAction(this, 6));

        // Each registration pairs an ActivityResultHandler3 with a distinct code, so the handler
        // can tell which request has returned. The registrations are made once per instance, here
        // in the constructor.
        this.createListLauncher = (q2.t_2) this.Q0(new ActivityResultHandler3(this, 3), new f.a_2(2));

        final f.a_2 contract2 = new f.a_2(2);
        this.createFolderLauncher = (q2.t_2) this.Q0(new ActivityResultHandler3(this, 4), contract2);

        final f.a_2 contract3 = new f.a_2(2);
        this.passcodeLauncher = (q2.t_2) this.Q0(new ActivityResultHandler3(this, 5), contract3);

        final f.a_2 contract4 = new f.a_2(2);
        this.Q0(new ActivityResultHandler3(this, 6), contract4);

        final f.a_2 contract5 = new f.a_2(2);
        this.Q0(new ActivityResultHandler3(this, 0), contract5);

        final f.a_2 contract6 = new f.a_2(2);
        this.moveToFolderLauncher = (q2.t_2) this.Q0(new ActivityResultHandler3(this, 1), contract6);

        final f.a_2 contract7 = new f.a_2(2);
        this.listSettingsLauncher = (q2.t_2) this.Q0(new ActivityResultHandler3(this, 2), contract7);
    }

    /**
     * Applies only to the root folder. It returns the missing-permission text when at least one
     * notification location exists and either the fine or the background location permission is
     * absent. For example, two locations with fine access granted but background access denied
     * give the warning. Every other case returns null, which refreshAdapter passes on as an empty
     * footer.
     */
    public CharSequence getFooterText() {
        if (this.isRootFolder()) {
            GeofenceManager locationInfo = GeofenceManager.instance;
            if (GeofenceManager.countNotificationLocations() > 0
                    && (!GeofenceManager.hasFineLocationPermission() || !GeofenceManager.hasBackgroundLocationPermission())) {
                LazyValue contextLazy = ResourceStrings.contextLazy;
                return ResourceStrings.getString(R.string.list_folder_footer_text_missing_location_permissions);
            }
        }
        return null;
    }

    /**
     * Does nothing when the menu flag is off. The edit-name-and-icon item is hidden only in the
     * root folder. Clicks go to a MenuItemClickListener built with a freshly generated view id and
     * code 0.
     */
    @Override
    public void onToolbarSet(Toolbar toolbar) {
        if (this.isToolbarMenuEnabled()) {
            toolbar.inflateMenu(R.menu.list_folder_actions);
            if (this.isRootFolder()) {
                toolbar.getMenu().findItem(R.id.edit_folder_name_and_icon).setVisible(false);
            }
            final int id = View.generateViewId();
            toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this, id, 0));
        }
    }

    /**
     * The cast holds because the lazy value built for this field always yields the folder contents
     * section.
     */
    public final ListFolderContentsSection getAdapter() {
        return (ListFolderContentsSection) this.adapterLazy.getValue();
    }

    @Override
    public final Bundle getSavedState() {
        return this.savedState;
    }

    public boolean isToolbarMenuEnabled() {
        return this.toolbarMenuEnabled;
    }

    public boolean isDragEnabled() {
        return this.dragEnabled;
    }

    @Override
    public final BaseRowAdapter getItemsAdapter() {
        return this.getAdapter();
    }

    /**
     * Compares the lazily resolved folder id with the registry's root id through Checks.equal. The
     * result decides the title, the footer, every promotion and whether the nesting limit in
     * createFolder applies.
     */
    public final boolean isRootFolder() {
        return Checks.equal(this.getFolderId(), ListFolderRegistry.getRootFolderId());
    }

    /**
     * Called by the adapter's folder-selection listener. s.getClass() throws NullPointerException
     * for a null id before anything else happens. With no container attached the selection is
     * dropped.
     */
    public void onFolderIDSelected(final String s) {
        s.getClass();
        final ListContainerFragment container = this.containerFragment;
        if (container != null) {
            container.openFolder(s, true);
        }
    }

    /**
     * Same null rule as onFolderIDSelected. The list is opened through ListNavigator on the
     * container, not by this fragment.
     */
    public void onListIDSelected(final String s) {
        s.getClass();
        final ListContainerFragment container = this.containerFragment;
        if (container != null) {
            ListNavigator.showList(container, s, null, true, 2);
        }
    }

    @Override
    public final void H0() {
        // Pairs with the register call in J0, so the bus stops delivering events to this fragment
        // after this point.
        super.H0();
        EventBusHolder.bus.unregister(this);
    }

    /**
     * Despite its name, this only re-resolves the current folder. On success it refreshes
     * listFolder and returns true. On failure it returns false and leaves listFolder at whatever
     * it held before, and each caller then leaves the screen or shows an alert.
     */
    public final boolean validateSortOrder() {
        final ListFolder folder = (ListFolder) ListFolderRegistry.INSTANCE.getById(this.getFolderId());
        if (folder != null) {
            this.listFolder = folder;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Chooses at most one header promotion, testing in this order: not the root folder, a
     * dismissal less than a day old, Getting Started, a retailer offer, general online shopping,
     * then the account upgrade. Stored times are compared as seconds since the epoch. Checked
     * exceptions, such as bad JSON, leave through sneakyThrow.
     */
    public void updatePromotion() {
        try {
            // Cleared first so that every exit except the retailer match leaves it null.
            this.retailerPromotion = null;
            final boolean rootFolder = this.isRootFolder();
            final MelnoMexType none = MelnoMexType.None;
            if (!rootFolder) {
                this.promoType = none;
                return;
            }
            if (CurrentUser.instance != null) {
                final boolean hasPremium = CurrentUser.hasPremium();
                final PreferenceStore defaults = UserDefaults.INSTANCE;
                final double dismissalTime = defaults.getDouble("ALListFolderPromotionDismissalTimeKey");
                // Example: now is 1,000,000 s and the dismissal was at 950,000 s. The gap of
                // 50,000 is below 86,400 (one day), so no promotion is shown.
                if (new Date().getTime() / 1000.0 - dismissalTime < 86400.0) {
                    this.promoType = none;
                    return;
                }
                // A missing launch count reads as 0, so a fresh install gets Getting Started until
                // the promotion is hidden or the count reaches 10.
                final int launchCount = defaults.getInt(0, "ALLaunchCountKey");
                if (!defaults.getBoolean("ALDidHideGettingStartedListsPromotionKey") && launchCount < 10) {
                    this.promoType = MelnoMexType.GettingStarted;
                    return;
                }
                // Online shopping promotions need API level 33 or newer, online shopping not turned
                // off in Settings and the exact tag "en-US"; any other locale, such as "en-GB",
                // falls through to the upgrade check.
                if (!Accounts.isOnlineShoppingDisabled() && Build.VERSION.SDK_INT >= 33) {
                    final Locale locale = Locale.getDefault();
                    locale.getClass();
                    if (LocaleStrings.languageTag(locale, "-").equals("en-US")) {
                        final double retailerHiddenTime = defaults.getDouble("ALDidHideOnlineShoppingRetailerPromotionTimeKey");
                        final double shoppingHiddenTime = defaults.getDouble("ALDidHideOnlineShoppingPromotionTimeKey");
                        final double now = new Date().getTime() / 1000.0;
                        // Retailer offers need a non-premium user with at least 5 launches. Both
                        // hide timestamps must also be more than 604,800 s (seven days) old.
                        if (!hasPremium && launchCount >= 5) {
                            final double oneWeek = 604800;
                            if (now - retailerHiddenTime > oneWeek && now - shoppingHiddenTime > oneWeek) {
                                // The offers are stored as one JSON array string. A null or empty
                                // string yields an empty list, so the loop below does nothing.
                                final String string = SecurePrefs.get().getString("ShopOnlineRetailerPromotions", null);
                                List promotions;
                                if (string != null && string.length() != 0) {
                                    final ArrayList<PromoData> parsed = new ArrayList<>();
                                    promotions = parsed;
                                    // A malformed string makes the JSONArray constructor throw
                                    // JSONException. The catch at the end rethrows it unchecked,
                                    // and promoType keeps its old value.
                                    final JSONArray jsonArray = new JSONArray(string);
                                    final int length = jsonArray.length();
                                    final int last = new NumberProgression(0, length - 1, 1).last;
                                    // Reads indices from 0 through last and stops when index
                                    // equals last. When last is below zero no element is read.
                                    // Entries that are not JSON objects come back null from
                                    // optJSONObject and are skipped.
                                    if (last >= 0) {
                                        int index = 0;
                                        while (true) {
                                            final JSONObject object = jsonArray.optJSONObject(index);
                                            if (object != null) {
                                                parsed.add(new PromoData(object));
                                            }
                                            if (index == last) {
                                                break;
                                            }
                                            index++;
                                        }
                                    }
                                } else {
                                    promotions = EmptyItemList.INSTANCE;
                                }
                                // Offers are tried in stored order. The first one that is neither
                                // hidden nor ineligible wins and ends the method.
                                for (PromoData promotion : (List<PromoData>) promotions) {
                                    final String promoId = promotion.json.optString("promoID");
                                    promoId.getClass();
                                    // Hiding is recorded per promoID, so hiding one offer does not
                                    // hide the others.
                                    final String hiddenKey = "ALDidHideOnlineShoppingRetailerPromotion:".concat(promoId);
                                    final UserDefaults userDefaults = UserDefaults.INSTANCE;
                                    if (userDefaults.getBoolean(hiddenKey)) {
                                        continue;
                                    }
                                    final String eligiblePromoId = promotion.json.optString("promoID");
                                    eligiblePromoId.getClass();
                                    final String eligibleKey = "ALIsEligibleForOnlineShoppingRetailerPromotion:".concat(eligiblePromoId);
                                    boolean eligible;
                                    // Eligibility is stored under a per-promoID key after it is
                                    // first worked out, so the account lookup below runs at most
                                    // once for each offer.
                                    if (userDefaults.hasValue(eligibleKey)) {
                                        eligible = userDefaults.getBoolean(eligibleKey);
                                    } else {
                                        // For a new-customers-only offer, holder.value is read
                                        // right after ThreadRunner.run returns. The user counts as
                                        // an existing customer when that account's name equals the
                                        // retailer id. Example: with retailer "r1" and no account
                                        // found, the user is eligible unless "r1" is already in
                                        // the used-retailers set.
                                        if (promotion.json.optBoolean("new_customers_only")) {
                                            final String retailerId = promotion.json.optString("retailer_id");
                                            final ResultHolder holder = SignatureEncoder.lookupRetailerAccount(retailerId);
                                            ThreadRunner.run(new ValueLoader(holder, 0));
                                            final DeliveryOptionData account = (DeliveryOptionData) holder.value;
                                            final boolean existingCustomer = retailerId.equals(account != null ? account.name : null);
                                            eligible = !existingCustomer;
                                            if (!existingCustomer && userDefaults.getStringSet("ALUsedOnlineShoppingRetailersKey").contains(retailerId)) {
                                                eligible = false;
                                            }
                                        } else {
                                            eligible = true;
                                        }
                                        userDefaults.setBoolean(eligibleKey, eligible);
                                    }
                                    if (eligible) {
                                        this.retailerPromotion = promotion;
                                        this.promoType = MelnoMexType.OnlineShoppingRetailerPromo;
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached when no retailer offer matched or the retailer preconditions
                        // failed. The general promotion needs the hidden flag unset, at least 5
                        // launches, and a retailer hide older than 1,814,400 s (21 days).
                        if (!UserDefaults.INSTANCE.getBoolean("ALDidHideOnlineShoppingPromotionKey") && launchCount >= 5
                                && now - retailerHiddenTime > 1814400) {
                            this.promoType = MelnoMexType.OnlineShopping;
                            return;
                        }
                    }
                }
                // Premium users never see the upgrade promotion. Others see it if it is not hidden
                // and AppUsageCount is at least 20.
                if (hasPremium) {
                    this.promoType = none;
                    return;
                }
                final PreferenceStore store = UserDefaults.INSTANCE;
                if (!store.getBoolean("ALDidHideListsUpgradeAccountPromotionKey")
                        && SecurePrefs.get().getInt("AppUsageCount", 0) >= 20) {
                    this.promoType = MelnoMexType.UpgradeAccount;
                    // When the host is a MainActivity that suppresses promotions, the upgrade
                    // promotion is withdrawn only while no last-seen time has been stored (still
                    // 0.0). Once J0 has recorded one, the promotion keeps showing.
                    final h.k_2 host = this.d0();
                    MainActivity mainActivity;
                    if (host instanceof MainActivity) {
                        mainActivity = (MainActivity) host;
                    } else {
                        mainActivity = null;
                    }
                    if (mainActivity != null && mainActivity.suppressesPromotions
                            && store.getDouble("ALListsUpgradeAccountPromotionLastSeenKey") == 0.0) {
                        this.promoType = none;
                    }
                    return;
                }
                this.promoType = none;
                return;
            }
            // Reached only when there is no current user. The error is logged, retailerPromotion
            // stays null and promoType keeps its previous value.
            Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void J0() {
        // The registration made here is undone in H0. If the folder vanished while the fragment
        // was away, the fragment finishes instead of refreshing. No promotion is recomputed here:
        // the adapter shows the promoType chosen in y0 or by a later event.
        super.J0();
        EventBusHolder.bus.register(this);
        if (!this.validateSortOrder()) {
            FragmentUtils.finishFragment(this);
            return;
        }
        this.refreshAdapter();
        if (this.promoType == MelnoMexType.UpgradeAccount) {
            // Storing any non-zero value here is what lets the upgrade promotion survive
            // suppression in updatePromotion.
            UserDefaults.INSTANCE.setNumber("ALListsUpgradeAccountPromotionLastSeenKey", System.currentTimeMillis());
        }
    }

    /**
     * The root folder always uses the generic lists title. Other folders need listFolder already
     * set by validateSortOrder, otherwise Checks throws. The enclosing navigation fragment, if
     * any, is then asked to rebuild its toolbar so the new title appears.
     */
    public void updateTitle() {
        String title;
        if (this.isRootFolder()) {
            title = this.getString(R.string.lists);
        } else {
            final ListFolder folder = this.listFolder;
            if (folder == null) {
                Checks.throwUninitialized("listFolder");
                throw null;
            }
            title = folder.getName();
        }
        this.title = title;
        final NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(this);
        if (navigationFragment != null) {
            navigationFragment.refreshToolbar();
        }
    }

    /**
     * Folders are a premium feature; non-premium users get an upgrade prompt tagged "folders". For
     * a non-root folder, the registry finds this folder's chain of parent folders from the root. A
     * chain of 10 or more shows the too-many-nested-folders alert and stops. Example: a folder
     * whose parent chain has 10 entries cannot get a subfolder. n is the optional insertion
     * position passed on to the editor.
     */
    public final void createFolder(final Integer n) {
        if (CurrentUser.instance != null) {
            if (CurrentUser.hasPremium()) {
                if (!this.isRootFolder()) {
                    final Model.PBListFolderItem.Builder builder = Model.PBListFolderItem.newBuilder();
                    builder.setIdentifier(this.getFolderId());
                    builder.setItemType(Model.PBListFolderItem.ItemType.FolderType.getNumber());
                    final ListFolderRegistry registry = ListFolderRegistry.INSTANCE;
                    final GeneratedMessageLite lite = builder.build();
                    lite.getClass();
                    final Collection path = ListFolderRegistry.findItemParentFolders((Model.PBListFolderItem) lite, registry.getRootFolder());
                    if (path != null && path.size() >= 10) {
                        DialogHelper.showAlert(this.requireContext(), null, this.getString(R.string.too_many_nested_folders_error), null);
                        return;
                    }
                }
                // The new folder is built from the current folder id and opened in create mode.
                // Its result returns through createFolderLauncher.
                final Bundle arguments = FolderEditorIntents.createArguments(ListFolderRegistry.createFolder(this.getFolderId()),
                        FolderModalMode.CREATE_FOLDER, this.getFolderId(), null, n, 8);
                this.launchActivity(FolderEditorIntents.createIntent(this.requireContext(), arguments), this.createFolderLauncher, null);
                return;
            }
            final String title = this.getString(R.string.list_folders_feature_title);
            title.getClass();
            final String message = this.getString(R.string.list_folders_feature_message);
            message.getClass();
            DialogHelper.showUpgradePrompt(this.requireContext(), title, "folders", message, null);
            return;
        }
        Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
    }

    /**
     * The parent folder id always goes into the extras, while the insertion index is added only
     * when n is non-null. The result returns through createListLauncher.
     */
    public final void createList(final Integer n) {
        final String folderId = this.getFolderId();
        final Bundle bundle = SignatureEncoder.bundleOf(folderId, "com.lorribex.anylist.parent_folder_id", folderId);
        if (n != null) {
            bundle.putInt("com.lorribex.anylist.insertion_index", n);
        }
        final Context context = this.requireContext();
        this.launchActivity(com.google.android.gms.internal.measurement.b5_2.b(context, ClassMappings.classOf(ListSettingsFragment.class), bundle),
                this.createListLauncher, null);
    }

    /**
     * An unknown folder id returns silently. The editor starts without a result launcher, so
     * changes come back only through bus events.
     */
    public final void editFolderNameAndIcon(final String s) {
        final ListFolder folder = (ListFolder) ListFolderRegistry.INSTANCE.getById(s);
        if (folder == null) {
            return;
        }
        final Bundle arguments = FolderEditorIntents.createArguments(folder, FolderModalMode.EDIT_NAME_AND_ICON, this.getFolderId(), null, null, 24);
        this.startActivity(FolderEditorIntents.createIntent(this.requireContext(), arguments), null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        view.getClass();
        // The layout manager and the shared adapter must be installed before drag support is
        // attached to the same RecyclerView.
        super.onViewCreated(view, bundle);
        final RecyclerView recyclerView = this.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        recyclerView.setAdapter(this.getAdapter());
        if (this.isDragEnabled()) {
            final ItemSwipeCallback itemSwipeCallback = new ItemSwipeCallback(this.getAdapter(), recyclerView);
            final g3.z_2 dragHelper = new g3.z_2(itemSwipeCallback);
            dragHelper.attachToRecyclerView(recyclerView);
            // The drag helper is stored on the adapter so its rows can start drags with it.
            // Without this, reordering by drag has no helper to drive it.
            this.getAdapter().itemTouchHelper = dragHelper;
        }
        // Each adapter callback is bound to a method of this fragment by its name and JVM
        // signature. Renaming or retyping one of those methods breaks the binding even though the
        // code still compiles.
        this.getAdapter().onDidSelectListIDListener = new ListActionHandler(1, this, ListFolderFragment.class, "onListIDSelected", "onListIDSelected(Ljava/lang/String;)V", 0, 0, 13);
        this.getAdapter().onDidSelectFolderIDListener = new ListActionHandler(1, this, ListFolderFragment.class, "onFolderIDSelected", "onFolderIDSelected(Ljava/lang/String;)V", 0, 0, 14);
        this.getAdapter().onReorderFolderItemListener = new ActionDispatcher(2, this, ListFolderFragment.class, "onReorderFolderItem", "onReorderFolderItem(Ljava/lang/String;I)Z", 0, 0, 5);
        this.getAdapter().onDeleteSelectedFolderItemIDs = new ListActionHandler(1, this, ListFolderFragment.class, "deleteFolderItemIDs", "deleteFolderItemIDs(Ljava/util/Set;)V", 0, 0, 15);
        this.getAdapter().onMoveSelectedFolderItemIDs = new ListActionHandler(1, this, ListFolderFragment.class, "showMoveToFolderUI", "showMoveToFolderUI(Ljava/util/Set;)V", 0, 0, 16);
        this.getAdapter().onDidSelectListFolderActionsListener = new ActionDispatcher(2, this, ListFolderFragment.class, "showFolderActionsMenu", "showFolderActionsMenu(Ljava/lang/String;Landroid/view/View;)V", 0, 0, 6);
        this.getAdapter().onDidSelectListActionsListener = new ActionDispatcher(2, this, ListFolderFragment.class, "showListActionsMenu", "showListActionsMenu(Ljava/lang/String;Landroid/view/View;)V", 0, 0, 7);
        this.getAdapter().onDismissFeaturePromotionListener = new ListActionHandler(1, this, ListFolderFragment.class, "onDismissFeaturePromotion", "onDismissFeaturePromotion(Lcom/lorribex/anylist/ui/recyclerviewcomponents/lists/ListFolderAdapter$Companion$PromoSectionType;)V", 0, 0, 17);
        this.getAdapter().onFeaturePromotionActionListener = new ListActionHandler(1, this, ListFolderFragment.class, "onFeaturePromotionAction", "onFeaturePromotionAction(Lcom/lorribex/anylist/ui/recyclerviewcomponents/lists/ListFolderAdapter$Companion$PromoSectionType;)V", 0, 0, 18);
    }

    /**
     * Settings style 1 and the opened-from-lists flag go to the list settings screen. No result is
     * awaited.
     */
    public final void openListSettings(final String s) {
        s.getClass();
        final Bundle bundle = new Bundle();
        bundle.putString("com.lorribex.anylist.list_id", s);
        bundle.putInt("com.lorribex.anylist.list_settings_style", 1);
        bundle.putBoolean("com.lorribex.anylist.opened_from_lists_screen", true);
        final Context context = this.requireContext();
        this.startActivity(com.google.android.gms.internal.measurement.b5_2.b(context, ClassMappings.classOf(ListSettingsFragment2.class), bundle), null);
    }

    /**
     * An unknown list id does nothing. A list with a password opens directly only when
     * passcodeEntered is true. Otherwise the passcode screen starts with the list's identifier and
     * stored passcode, and its result returns through passcodeLauncher. Example: a protected list
     * tapped first gets false and shows the passcode screen.
     */
    public final void openList(final String s, final boolean passcodeEntered) {
        final ShoppingListWrapper shoppingListWrapper = (ShoppingListWrapper) ShoppingListTable.instance.getById(s);
        if (shoppingListWrapper == null) {
            return;
        }
        if (!shoppingListWrapper.hasPassword() || passcodeEntered) {
            final Bundle bundle = new Bundle();
            bundle.putString("com.lorribex.anylist.list_id", s);
            bundle.putInt("com.lorribex.anylist.list_settings_style", 0);
            bundle.putBoolean("com.lorribex.anylist.opened_from_lists_screen", true);
            final Context context = this.requireContext();
            this.launchActivity(com.google.android.gms.internal.measurement.b5_2.b(context, ClassMappings.classOf(ListSettingsFragment2.class), bundle),
                    this.listSettingsLauncher, null);
            return;
        }
        final String identifier = shoppingListWrapper.getIdentifier();
        final String passcode = shoppingListWrapper.getPassword();
        final String title = this.getString(R.string.list_settings_title);
        title.getClass();
        final String prompt = this.getString(R.string.enter_list_passcode_prompt);
        prompt.getClass();
        final Bundle bundle = StringJoiner.bundleOf("com.lorribex.anylist.passcode_identifier", identifier,
                "com.lorribex.anylist.passcode", passcode);
        bundle.putCharSequence("com.lorribex.anylist.title", title);
        bundle.putString("com.lorribex.anylist.prompt", prompt);
        final Context context = this.requireContext();
        final Intent intent = com.google.android.gms.internal.measurement.b5_2.b(context, ClassMappings.classOf(PasscodeFragment.class), bundle);
        this.passcodeLauncher.a(intent, null);
    }

    /**
     * Walks the current folder's items in sorted order and keeps those whose ids are in set, so
     * the chosen items follow folder order, not set order. Ids from other folders are ignored, and
     * no match means no screen.
     */
    public final void showMoveToFolderUI(final Set set) {
        final ArrayList<String> identifiers = new ArrayList<>();
        final Iterable folderItems = ListFolderOrdering.getSortedFolderItems(this.getFolderId());
        final ArrayList<Object> selectedItems = new ArrayList<>();
        for (Object next : folderItems) {
            final Model.PBListFolderItem folderItem = (Model.PBListFolderItem) next;
            final boolean selected = set.contains(folderItem.getIdentifier());
            if (selected) {
                final String identifier = folderItem.getIdentifier();
                identifier.getClass();
                identifiers.add(identifier);
            }
            if (selected) {
                selectedItems.add(next);
            }
        }
        if (selectedItems.isEmpty()) {
            return;
        }
        String itemName;
        // A name is shown only for a single selection whose folder or list can still be found.
        // Several items, an unknown item type or a missing record leave it null.
        if (selectedItems.size() == 1) {
            final Model.PBListFolderItem folderItem = (Model.PBListFolderItem) selectedItems.get(0);
            if (folderItem.getItemType() == Model.PBListFolderItem.ItemType.FolderType.getNumber()) {
                final BaseTable folders = ListFolderRegistry.INSTANCE;
                final String identifier = folderItem.getIdentifier();
                identifier.getClass();
                final ListFolder folder = (ListFolder) folders.getById(identifier);
                if (folder != null) {
                    itemName = folder.getName();
                } else {
                    itemName = null;
                }
            } else if (folderItem.getItemType() != Model.PBListFolderItem.ItemType.ListType.getNumber()) {
                itemName = null;
            } else {
                final BaseTable lists = ShoppingListTable.instance;
                final String identifier = folderItem.getIdentifier();
                identifier.getClass();
                final ShoppingListWrapper shoppingListWrapper = (ShoppingListWrapper) lists.getById(identifier);
                if (shoppingListWrapper != null) {
                    itemName = shoppingListWrapper.getName();
                } else {
                    itemName = null;
                }
            }
        } else {
            itemName = null;
        }
        final String title = this.getString(R.string.move_to_folder_title);
        title.getClass();
        // Gets the current folder id both as the source and as a one-element set. The result
        // returns through moveToFolderLauncher.
        final Bundle bundle = FolderPickerArguments.buildArguments(title, itemName, this.getFolderId(),
                SetUtils.singleton(this.getFolderId()), identifiers, selectedItems, true);
        final Context context = this.requireContext();
        this.launchActivity(com.google.android.gms.internal.measurement.b5_2.b(context, ClassMappings.classOf(MoveToFolderFragment.class), bundle),
                this.moveToFolderLauncher, null);
    }

    /**
     * s becomes the utm_campaign value for the help article. The title extra is added only when
     * the string resource is non-null.
     */
    public final void openOnlineShoppingHelp(final String s) {
        final String title = this.getString(R.string.online_shopping_help_title);
        final Bundle bundle = StringJoiner.bundleOf("com.lorribex.anylist.help_article_path",
                "/articles/feature-overview-online-shopping/", "com.lorribex.anylist.utm_campaign", s);
        if (title != null) {
            bundle.putString("com.lorribex.anylist.title", title);
        }
        final Context context = this.requireContext();
        this.startActivity(com.google.android.gms.internal.measurement.b5_2.b(context, ClassMappings.classOf(HelpArticleFragment.class), bundle), null);
    }

    /**
     * Copies promoType, retailerPromotion and the footer into the adapter before updateItems
     * rebuilds the rows, so the rows always match the latest promotion state. currentFolderFilter
     * gets the id of the list open in the container, or null when no list is shown or there is no
     * container.
     */
    public void refreshAdapter() {
        final ListFolderContentsSection adapter = this.getAdapter();
        final MelnoMexType type = this.promoType;
        type.getClass();
        adapter.headerMode = type;
        this.getAdapter().promoData = this.retailerPromotion;
        this.getAdapter().footerText = this.getFooterText();
        final ListFolderContentsSection section = this.getAdapter();
        final ListContainerFragment container = this.containerFragment;
        String selectedListId = null;
        if (container != null) {
            final ShoppingListFragment listFragment = container.findListItem();
            if (listFragment != null) {
                selectedListId = listFragment.getListId();
            }
        }
        section.currentFolderFilter = selectedListId;
        this.getAdapter().updateItems(true);
    }

    /** Ends the selection once the selected lists and folders have been deleted. */
    public final void finishUpdate() {
        // A null actionMode means no selection is active, so there is nothing to end.
        final android.view.ActionMode actionMode = this.getAdapter().actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public final void restoreState(final Bundle bundle) {
        // Kept only for getSavedState; nothing here reads it back.
        this.savedState = bundle;
    }

    @Subscribe
    public final void onDidShowListDetails(DidShowListDetails event) {
        event.getClass();
        final ListContainerFragment container = this.containerFragment;
        if (container != null && !container.isSinglePane) {
            this.refreshAdapter();
        }
    }

    @Subscribe
    public final void onItemsDidChangeEvent(ListItemsType event) {
        event.getClass();
        this.refreshAdapter();
    }

    @Subscribe
    public final void onListFoldersDidChangeEvent(ShoppingListSupport shoppingListSupport) {
        shoppingListSupport.getClass();
        if (this.validateSortOrder()) {
            this.updateTitle();
            this.refreshAdapter();
            return;
        }
        final Context context = this.getContext();
        if (context != null) {
            DialogHelper.showAlert(context, null, this.getString(R.string.folder_deleted_on_another_device_message), new ListPromoAction(this, 3));
            return;
        }
        this.navigateBack();
    }

    @Subscribe
    public final void onListSettingsDidChangeEvent(ListSettingsKey event) {
        event.getClass();
        this.refreshAdapter();
    }

    @Subscribe
    public final void onListsDidChangeEvent(ShoppingListDidChangeEvent shoppingListDidChangeEvent) {
        shoppingListDidChangeEvent.getClass();
        this.refreshAdapter();
    }

    @Subscribe
    public final void onShopOnlineRetailerPromotionsDidChange(ShopOnlineRetailerPromotionsEvent event) {
        event.getClass();
        if (this.isRootFolder() && this.promoType == MelnoMexType.OnlineShoppingRetailerPromo) {
            this.updatePromotion();
            this.refreshAdapter();
        }
    }

    @Subscribe
    public final void onUserSubscriptionDidChange(UserSubscriptionChangeEvent userSubscriptionChangeEvent) {
        userSubscriptionChangeEvent.getClass();
        this.updatePromotion();
        this.refreshAdapter();
    }

    @Override
    public final int getBulkMenuResId() {
        return R.menu.list_folder_bulk_actions;
    }

    @Override
    public void y0(final Bundle bundle) {
        super.y0(bundle);
        if (!this.validateSortOrder()) {
            final IllegalStateException ex = new IllegalStateException("Failed to create ListFolderFragment, missing folder");
            final Map map = Collections.singletonMap("folderID", this.getFolderId());
            map.getClass();
            ErrorReporter.report(ex, null, map, 2);
            this.navigateBack();
            return;
        }
        this.updateTitle();
        this.updatePromotion();
    }

    public void postFolderItemAction(final String s) {
        // Posting with zero delay runs FolderOpenRunnable (code 2) later on that handler's queue,
        // not inside the current call.
        ExecutorHolder.main.postDelayed(new FolderOpenRunnable(this, s, 2), 0L);
    }

    public final String getFolderId() {
        // The lazy value fixes the id on first access, so it stays the same for the fragment's
        // lifetime.
        return (String) this.folderIdLazy.getValue();
    }

    // Rethrows checked exceptions (such as JSON parsing errors) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}

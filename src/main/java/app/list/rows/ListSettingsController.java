/*
 * Feeds a settings screen for one shopping list: buildRows turns the repository state of the list
 * into an ordered sequence of section headers, button rows and toggle rows, and onRowClicked
 * routes taps back out by each row's string identifier. The owner must assign the public listId
 * and shoppingList fields and the listener fields before rows are built or clicked; getListId,
 * getShoppingList and the per-listener null checks stop with Preconditions.fail when one is
 * missing. Toggle rows carry their own ListActionHandler2 inside a ToggleSetting. Navigation rows
 * are dispatched through ListActionHandler3 fields, except the passcode row, which uses a
 * ListScreenSuppliers.
 */
package app.list.rows;

import app.core.Accounts;
import app.core.GroceryStoreStore;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListRepository;
import app.core.ListSettingsModel;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import app.icons.IconSets;
import app.list.display.ListDisplayHelpers;
import app.search.ResourceStrings;
import app.search.SecurePrefs;
import app.ui.lists.ListActionHandler2;
import app.ui.lists.ListActionHandler3;
import app.ui.lists.ListScreenSuppliers;
import checks.Preconditions;
import app.recycler.BaseRowAdapter;
import accessory.ToggleSetting;

import java.util.ArrayList;
import java.util.List;

import pcov.proto.Model;

public final class ListSettingsController extends app.recycler.BaseRowAdapter {
    /**
     * Key for every repository and table lookup in buildRows; read through getListId, which fails
     * while this is null.
     */
    public String listId;
    /**
     * Tap handlers read by onRowClicked. Each one is needed only when its row is actually tapped,
     * so an unset handler fails at click time, not at build time.
     */
    public ListActionHandler3 listIconRowClickedListener;
    public ListActionHandler3 listItemsSortOrderRowClickedListener;
    public ListActionHandler3 listNameClickedListener;
    public ListActionHandler3 listThemeRowClickedListener;
    public ListActionHandler3 locationNotificationsRowClickedListener;
    public ListActionHandler3 newItemPositionRowClickedListener;
    public ListScreenSuppliers passcodeLockRowClickedListener;
    /**
     * Source of the list name, the shared users, the identifier used for the voice-assistant
     * lookups, and the flag allowing multiple category groups; read through getShoppingList.
     */
    public ShoppingListWrapper shoppingList;
    /**
     * When true, buildRows stops after the theme row, so none of the later rows are built and none
     * of their listeners are checked.
     */
    public boolean isReadOnly;
    public ListActionHandler3 sharingRowClickedListener;
    /**
     * Toggle listeners are wrapped in a ToggleSetting by buildRows and checked only when their row
     * is built. For example, alexaToggleListener may stay null while the Alexa row is hidden.
     */
    public ListActionHandler2 alexaToggleListener;
    public ListActionHandler2 googleAssistantSyncListener;
    public ListActionHandler2 groceryAutocompleteListener;
    public ListActionHandler2 favoriteAutocompleteListener;
    public ListActionHandler2 recentAutocompleteListener;
    public ListActionHandler2 categoryHeadersSettingListener;
    public ListActionHandler3 categoriesRowClickedListener;
    public ListActionHandler3 categoryGroupsRowClickedListener;
    public ListActionHandler3 advancedCategorySettingsRowClickedListener;
    public ListActionHandler3 legacyCategoryInformationRowClickedListener;
    public ListActionHandler3 storesRowClickedListener;
    public ListActionHandler2 showStoreNamesInListListener;
    public ListActionHandler2 showPricesInListListener;
    public ListActionHandler3 runningTotalsRowClickedListener;

    @Override
    public final List buildRows() {
        ArrayList list = new ArrayList();
        boolean googleAssistantLinked = Accounts.isGoogleAssistantLinked();
        // The Alexa row appears only when Alexa is linked and the secure preference does not ask
        // to hide the linking UI; a missing preference counts as false, so the row shows.
        boolean alexaSyncVisible = !SecurePrefs.getSecurePrefs().getBoolean("ALShouldHideAlexaLinkingUI", false) && Accounts.isAlexaLinked();
        list.add(new SectionHeaderItem(12, "AppearanceSettingsHeaderRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_settings_header_name_and_appearance_settings), false));
        list.add(new ButtonListItem("ListNameRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_name_hint_text), getShoppingList().getName(), null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216));
        ListRepository listRepository = ListRepository.instance;
        Model.PBIcon dbIcon = listRepository.getListIcon(getListId());
        // A resource id of 0 means the stored icon maps to no drawable here, so the default list
        // icon is shown in its place.
        if (ListDisplayHelpers.getIconResourceId(dbIcon) == 0) {
            dbIcon = IconSets.defaultListIcon();
        }
        list.add(new IconItem("ListIconRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_icon_setting_title), dbIcon, 4));
        Model.PBListTheme listTheme = listRepository.getListTheme(getListId());
        list.add(new ButtonListItem("ListThemeRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_theme_setting_title), listTheme.getName(), null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216));
        // Only the appearance rows are shown for a read-only list; everything below assumes
        // editing is allowed.
        if (this.isReadOnly) {
            return list;
        }
        list.add(new SectionHeaderItem(12, "SharingHeaderRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_settings_header_sharing), false));
        // The detail text reads "not shared" only when there are zero shared users; one or more
        // users gives the shared text.
        list.add(new ButtonListItem("SharingRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_sharing_setting_title), getShoppingList().getSharedUsers().size() == 0 ? ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_sharing_setting_detail_not_shared) : ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_setting_detail_shared), null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216));
        // A single header covers both assistants and is added only when at least one assistant row
        // follows it.
        if (googleAssistantLinked || alexaSyncVisible) {
            list.add(new SectionHeaderItem(12, "VoiceAssistantsHeaderRow", "Voice Assistants", false));
        }
        if (googleAssistantLinked) {
            String googleAssistantTitle = ResourceStrings.getStringById(com.lorribex.anylist.R.string.sync_with_google_assistant_row_title);
            // Voice-assistant state is looked up by the wrapper's identifier, while the other
            // lookups use listId.
            boolean googleAssistantSynced = listRepository.isLinkedToGoogleAssistant(getShoppingList().getIdentifier());
            ListActionHandler2 googleAssistantListener = this.googleAssistantSyncListener;
            // A toggle row cannot be built without its listener, so a null listener stops the
            // whole build here instead of producing a switch that cannot report changes.
            if (googleAssistantListener == null) {
                Preconditions.fail("onSyncWithGoogleAssistantSettingChangedListener");
                throw null;
            }
            list.add(new ButtonListItem("GoogleAssistantSyncRow", googleAssistantTitle, "Sync this list with your Google Assistant.", com.lorribex.anylist.R.drawable.ic_google_assistant_settings, null, false, true, false, false, new ToggleSetting(googleAssistantSynced, googleAssistantListener), 65, 32, 0, null, null, 0, 520624));
        }
        if (alexaSyncVisible) {
            String alexaTitle = ResourceStrings.getStringById(com.lorribex.anylist.R.string.sync_with_amazon_alexa_row_title);
            String alexaSubtitle = ResourceStrings.getStringById(com.lorribex.anylist.R.string.sync_with_amazon_alexa_row_subtitle);
            boolean alexaSynced = listRepository.isLinkedToAlexa(getShoppingList().getIdentifier());
            ListActionHandler2 alexaListener = this.alexaToggleListener;
            if (alexaListener == null) {
                Preconditions.fail("onDidToggleAlexaSwitchListener");
                throw null;
            }
            list.add(new ButtonListItem("AlexaSyncRow", alexaTitle, alexaSubtitle, com.lorribex.anylist.R.drawable.ic_alexa_settings, null, false, true, false, false, new ToggleSetting(alexaSynced, alexaListener), 65, 32, 0, null, null, 0, 520624));
        }
        // The header is created here but added only after the toggle listener check below, so the
        // header and the toggle always appear together and in that order.
        SectionHeaderItem sectionHeaderItem = new SectionHeaderItem(12, "CategorySettingsHeaderRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_settings_header_category_settings), false);
        // A flat list means category headers are off, and the toggle shows the inverse: flat is
        // unchecked, non-flat is checked.
        boolean categoryHeadersDisabled = listRepository.isFlatList(getListId());
        boolean categoryHeadersEnabled = !categoryHeadersDisabled;
        ListActionHandler2 categoryHeadersListener = this.categoryHeadersSettingListener;
        if (categoryHeadersListener == null) {
            Preconditions.fail("onCategoryHeadersSettingChangedListener");
            throw null;
        }
        ButtonListItem categoryHeadersRow = new ButtonListItem("CategoryHeadersRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.category_header_setting_title), null, null, null, false, categoryHeadersEnabled, false, false, new ToggleSetting(categoryHeadersEnabled, categoryHeadersListener), null, null, 0, null, null, 0, 523708);
        list.add(sectionHeaderItem);
        list.add(categoryHeadersRow);
        // Category navigation rows exist only while headers are on; turning headers off on a
        // rebuild removes both the category row and the advanced settings row.
        if (!categoryHeadersDisabled) {
            // The category sets row replaces the plain categories row when the list allows
            // multiple groups or already has more than one. For example, a list that disallows
            // multiple groups but holds 2 still gets CategoryGroupsRow.
            if (getShoppingList().list.getAllowsMultipleListCategoryGroups() || ListCategoryGroupTable.getGroupsByListId(getListId()).size() > 1) {
                String categoryGroupId = listRepository.getCategoryGroupId(getListId());
                // If the stored group id matches no group, the row is shown with a null detail
                // rather than failing.
                ListCategoryGroup listCategoryGroup = (ListCategoryGroup) ListCategoryGroupTable.instance.getItemById(categoryGroupId);
                list.add(new ButtonListItem("CategoryGroupsRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_settings_category_sets_row_title), listCategoryGroup != null ? listCategoryGroup.getName() : null, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216));
            } else {
                list.add(new ButtonListItem("CategoriesRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_settings_categories_row_title), null, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524220));
            }
            list.add(new ButtonListItem("AdvancedCategorySettingsRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_settings_advanced_category_settings_row_title), null, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524220));
        }
        list.add(new SectionHeaderItem(12, "AutocompleteSectionHeaderRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_settings_header_autocomplete), false));
        ListActionHandler2 groceryListener = this.groceryAutocompleteListener;
        if (groceryListener == null) {
            Preconditions.fail("onAutocompleteGroceryItemsSettingChangedListener");
            throw null;
        }
        // Grocery autocomplete state comes straight from the repository, unlike the two toggles
        // below, which read stored settings with a default.
        ButtonListItem groceryAutocompleteRow = new ButtonListItem("AutocompleteGroceryItemsRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.autocomplete_setting_title_grocery_items), null, null, null, false, true, false, false, new ToggleSetting(listRepository.isGenericGroceryAutocompleteEnabled(getListId()), groceryListener), null, null, 0, null, null, 0, 523708);
        list.add(groceryAutocompleteRow);
        // Favorites autocomplete counts as on unless stored settings exist and explicitly set the
        // field; both a missing settings record and an unset field leave it true.
        boolean favoritesAutocompleteEnabled = true;
        ListSettingsModel listSettingsModel = (ListSettingsModel) listRepository.getListSettings(getListId());
        if (listSettingsModel != null && listSettingsModel.settings.hasFavoritesAutocompleteEnabled()) {
            favoritesAutocompleteEnabled = listSettingsModel.settings.getFavoritesAutocompleteEnabled();
        }
        ListActionHandler2 favoriteListener = this.favoriteAutocompleteListener;
        if (favoriteListener == null) {
            Preconditions.fail("onAutocompleteFavoriteItemsSettingChangedListener");
            throw null;
        }
        list.add(new ButtonListItem("AutocompleteFavoriteItemsRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.autocomplete_setting_title_favorite_items), null, null, null, false, true, false, false, new ToggleSetting(favoritesAutocompleteEnabled, favoriteListener), null, null, 0, null, null, 0, 523708));
        // Recent-items autocomplete follows the same rule: it defaults to true and is overridden
        // only by an explicitly set value.
        boolean recentItemsAutocompleteEnabled = true;
        ListSettingsModel listSettingsModel2 = (ListSettingsModel) listRepository.getListSettings(getListId());
        if (listSettingsModel2 != null && listSettingsModel2.settings.hasRecentItemsAutocompleteEnabled()) {
            recentItemsAutocompleteEnabled = listSettingsModel2.settings.getRecentItemsAutocompleteEnabled();
        }
        ListActionHandler2 recentListener = this.recentAutocompleteListener;
        if (recentListener == null) {
            Preconditions.fail("onAutocompleteRecentItemsSettingChangedListener");
            throw null;
        }
        list.add(new ButtonListItem("AutocompleteRecentItemsRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.autocomplete_setting_title_recent_items), null, null, null, false, true, false, false, new ToggleSetting(recentItemsAutocompleteEnabled, recentListener), null, null, 0, null, null, 0, 523708));
        list.add(new SectionHeaderItem(12, "ListItemsRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_settings_header_list_items_settings), false));
        Model.ShoppingList.ListItemSortOrder defaultListItemSortOrder = listRepository.getSortOrder(getListId());
        // Only Alphabetical shows the alphabetical label; every other sort order value shows the
        // manual label.
        list.add(new ButtonListItem("ListItemsSortOrderRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_items_sort_order_setting_title), defaultListItemSortOrder == Model.ShoppingList.ListItemSortOrder.Alphabetical ? ResourceStrings.getStringById(com.lorribex.anylist.R.string.alphabetical) : ResourceStrings.getStringById(com.lorribex.anylist.R.string.manual), null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216));
        // The new-item position row appears only for Manual order and shows top or bottom from the
        // repository flag.
        if (defaultListItemSortOrder == Model.ShoppingList.ListItemSortOrder.Manual) {
            list.add(new ButtonListItem("NewListItemPositionRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.new_item_position_setting_title), listRepository.isNewItemPositionTop(getListId()) ? ResourceStrings.getStringById(com.lorribex.anylist.R.string.at_top) : ResourceStrings.getStringById(com.lorribex.anylist.R.string.at_bottom), null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216));
        }
        list.add(new SectionHeaderItem(12, "StoresSectionHeaderRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_settings_stores_and_prices_header_text), false));
        int size = GroceryStoreStore.INSTANCE.getStoresForList(getListId()).size();
        // The summary is picked by store count: 0 gives the no-stores string, 1 the one-store
        // string, and any other count, say 3, formats list_settings_n_stores with 3.
        String storesSummary = size != 0 ? size != 1 ? ResourceStrings.getFormattedString(new Object[]{Integer.valueOf(size)}, com.lorribex.anylist.R.string.list_settings_n_stores) : ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_settings_one_store) : ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_settings_no_stores);
        ButtonListItem storesRow = new ButtonListItem("StoresRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.edit_stores_title), storesSummary, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216);
        list.add(storesRow);
        ListActionHandler2 storeNamesListener = this.showStoreNamesInListListener;
        if (storeNamesListener == null) {
            Preconditions.fail("onShowStoreNamesInListChangedListener");
            throw null;
        }
        // The repository stores a hide flag, so the switch is its negation: hidden store names
        // show as unchecked.
        ButtonListItem showStoreNamesRow = new ButtonListItem("ShowStoreNamesInListRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_settings_show_store_names_in_list_row), null, null, null, false, true, false, false, new ToggleSetting(!listRepository.shouldHideStoreNames(getListId()), storeNamesListener), null, null, 0, null, null, 0, 523708);
        list.add(showStoreNamesRow);
        ListActionHandler2 pricesListener = this.showPricesInListListener;
        if (pricesListener == null) {
            Preconditions.fail("onShowPricesInListChangedListener");
            throw null;
        }
        // Prices follow the same inversion as store names: shouldHidePrices true shows the switch
        // off.
        ButtonListItem showPricesRow = new ButtonListItem("ShowPricesInListRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_settings_show_prices_in_list_row), null, null, null, false, true, false, false, new ToggleSetting(!listRepository.shouldHidePrices(getListId()), pricesListener), null, null, 0, null, null, 0, 523708);
        list.add(showPricesRow);
        // Running totals use a tap row with an on/off detail rather than a switch; the detail
        // reads off when totals are hidden, and the tap goes to runningTotalsRowClickedListener.
        list.add(new ButtonListItem("RunningTotalsRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_settings_running_totals_row), listRepository.shouldHideRunningTotals(getListId()) ? ResourceStrings.getStringById(com.lorribex.anylist.R.string.off) : ResourceStrings.getStringById(com.lorribex.anylist.R.string.on), null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216));
        list.add(new SectionHeaderItem(12, "MoreSettingsRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_settings_header_more_settings), false));
        // The passcode state is read from the list's ShoppingListTable entry, not from the
        // shoppingList field; a missing entry shows off.
        ShoppingListWrapper shoppingListWrapper = (ShoppingListWrapper) ShoppingListTable.instance.getItemById(getListId());
        list.add(new ButtonListItem("PasscodeLockRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_settings_passcode_lock_title), shoppingListWrapper != null && shoppingListWrapper.hasPassword() ? ResourceStrings.getStringById(com.lorribex.anylist.R.string.on) : ResourceStrings.getStringById(com.lorribex.anylist.R.string.off), null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216));
        // The summary stays off unless notifications are enabled for the list and its table entry
        // is found.
        CharSequence locationNotificationsSummary = ResourceStrings.getStringById(com.lorribex.anylist.R.string.off);
        if (listRepository.isLocationNotificationsEnabled(getListId()) && (shoppingListWrapper = (ShoppingListWrapper) ShoppingListTable.instance.getItemById(getListId())) != null) {
            int size2 = shoppingListWrapper.getNotificationLocations().size();
            // With 0 locations the summary reads none; otherwise the count drives the plural form
            // and fills the message, so 3 locations gives the plural text with 3.
            locationNotificationsSummary = size2 == 0 ? ResourceStrings.getStringById(com.lorribex.anylist.R.string.none) : ResourceStrings.getHtmlQuantityString(com.lorribex.anylist.R.plurals.location_notifications_count_message, size2, Integer.valueOf(size2));
        }
        list.add(new ButtonListItem("LocationNotificationsRow", ResourceStrings.getStringById(com.lorribex.anylist.R.string.list_settings_location_notifications_title), locationNotificationsSummary, null, null, false, false, false, false, null, null, null, 0, null, null, 0, 524280));
        return list;
    }

    /**
     * Accessor that fails instead of returning null, so every caller in buildRows may use the id
     * directly.
     */
    public final String getListId() {
        String str = this.listId;
        if (str != null) {
            return str;
        }
        Preconditions.fail("listID");
        throw null;
    }

    /**
     * Same guard for the list wrapper; buildRows calls this several times, so an unset field fails
     * at the first use.
     */
    public final ShoppingListWrapper getShoppingList() {
        ShoppingListWrapper shoppingListWrapper = this.shoppingList;
        if (shoppingListWrapper != null) {
            return shoppingListWrapper;
        }
        Preconditions.fail("shoppingList");
        throw null;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder row) {
        String identifier = row.getItemData().getIdentifier();
        switch (identifier) {
            case "LocationNotificationsRow":
                ListActionHandler3 locationNotificationsListener = this.locationNotificationsRowClickedListener;
                if (locationNotificationsListener != null) {
                    locationNotificationsListener.performAction();
                    break;
                } else {
                    Preconditions.fail("onLocationNotificationsRowClickedListener");
                    throw null;
                }
            case "ListNameRow":
                ListActionHandler3 listNameListener = this.listNameClickedListener;
                if (listNameListener != null) {
                    listNameListener.performAction();
                    break;
                } else {
                    Preconditions.fail("onListNameClickedListener");
                    throw null;
                }
            case "PasscodeLockRow":
                // The passcode row is the one tap that goes through a ListScreenSuppliers, calling
                // provide instead of performAction.
                ListScreenSuppliers passcodeLockListener = this.passcodeLockRowClickedListener;
                if (passcodeLockListener != null) {
                    passcodeLockListener.provide();
                    break;
                } else {
                    Preconditions.fail("onPasscodeLockRowClickedListener");
                    throw null;
                }
            case "AdvancedCategorySettingsRow":
                ListActionHandler3 advancedCategorySettingsListener = this.advancedCategorySettingsRowClickedListener;
                if (advancedCategorySettingsListener != null) {
                    advancedCategorySettingsListener.performAction();
                    break;
                } else {
                    Preconditions.fail("onAdvancedCategorySettingsRowClickedListener");
                    throw null;
                }
            case "NewListItemPositionRow":
                ListActionHandler3 newItemPositionListener = this.newItemPositionRowClickedListener;
                if (newItemPositionListener != null) {
                    newItemPositionListener.performAction();
                    break;
                } else {
                    Preconditions.fail("onNewItemPositionRowClickedListener");
                    throw null;
                }
            case "CategoryGroupsRow":
                ListActionHandler3 categoryGroupsListener = this.categoryGroupsRowClickedListener;
                if (categoryGroupsListener != null) {
                    categoryGroupsListener.performAction();
                    break;
                } else {
                    Preconditions.fail("onCategoryGroupsRowClickedListener");
                    throw null;
                }
            case "CategoriesRow":
                ListActionHandler3 categoriesListener = this.categoriesRowClickedListener;
                if (categoriesListener != null) {
                    categoriesListener.performAction();
                    break;
                } else {
                    Preconditions.fail("onCategoriesRowClickedListener");
                    throw null;
                }
            case "StoresRow":
                ListActionHandler3 storesListener = this.storesRowClickedListener;
                if (storesListener != null) {
                    storesListener.performAction();
                    break;
                } else {
                    Preconditions.fail("onStoresRowClickedListener");
                    throw null;
                }
            case "ListIconRow":
                ListActionHandler3 listIconListener = this.listIconRowClickedListener;
                if (listIconListener != null) {
                    listIconListener.performAction();
                    break;
                } else {
                    Preconditions.fail("onListIconRowClickedListener");
                    throw null;
                }
            case "ListItemsSortOrderRow":
                ListActionHandler3 listItemsSortOrderListener = this.listItemsSortOrderRowClickedListener;
                if (listItemsSortOrderListener != null) {
                    listItemsSortOrderListener.performAction();
                    break;
                } else {
                    Preconditions.fail("onListItemsSortOrderRowClickedListener");
                    throw null;
                }
            case "RunningTotalsRow":
                ListActionHandler3 runningTotalsListener = this.runningTotalsRowClickedListener;
                if (runningTotalsListener != null) {
                    runningTotalsListener.performAction();
                    break;
                } else {
                    Preconditions.fail("onRunningTotalsRowClickedListener");
                    throw null;
                }
            case "LegacyCategoryInformationRow":
                ListActionHandler3 legacyCategoryInformationListener = this.legacyCategoryInformationRowClickedListener;
                if (legacyCategoryInformationListener != null) {
                    legacyCategoryInformationListener.performAction();
                    break;
                } else {
                    Preconditions.fail("onLegacyCategoryInformationRowClickedListener");
                    throw null;
                }
            case "ListThemeRow":
                ListActionHandler3 listThemeListener = this.listThemeRowClickedListener;
                if (listThemeListener != null) {
                    listThemeListener.performAction();
                    break;
                } else {
                    Preconditions.fail("onListThemeRowClickedListener");
                    throw null;
                }
            case "SharingRow":
                // As with every other case, the handler is read at tap time, so assigning it after
                // buildRows has run is still picked up.
                ListActionHandler3 sharingListener = this.sharingRowClickedListener;
                if (sharingListener != null) {
                    sharingListener.performAction();
                    break;
                } else {
                    Preconditions.fail("onSharingRowClickedListener");
                    throw null;
                }
        }
    }
}

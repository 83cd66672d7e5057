/*
 * Serves a ListSettingsFragment in two roles: as an activity-result callback picked by kind, and
 * as the toolbar's save-menu listener. Kind 0 results set the chosen list type, kind 1 results set
 * the chosen icon, and any other kind replaces a default icon. Each updates fragment fields that
 * the save later reads. On save, the name is checked and a new list is created with a category
 * group and categories for its type. Settings are then built from the icon, type, theme and flags
 * and passed with the list to applySortOrder. The list may be moved to an insertion index and
 * linked through the view model, and its new ID is returned as the activity result.
 */
package app.ui.lists;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.MenuItem;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;

import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.ListRepository;
import app.core.ListSettingsEditor;
import app.core.ListSettingsModel;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.TableMapper;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.icons.IconSetJsonParser;
import app.icons.IconSets;
import app.util.SourceListAdapter;
import app.list.display.Category;
import app.list.display.ListFolderOrdering;
import logging.Logger2;
import app.sync2.ShoppingListHelper;
import account.CurrentUser;
import d7.gh_2;
import e.a_2;
import e.b_2;
import androidx.appcompat.widget.Toolbar;
import org.json.JSONObject;
import pcov.proto.Model;

import java.util.List;

public final class SaveListMenuHandler implements b_2, Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final ListSettingsFragment owner;

    public SaveListMenuHandler(ListSettingsFragment listSettingsFragment, int i) {
        this.kind = i;
        this.owner = listSettingsFragment;
    }

    @Override
    public void l(Object result) {
        ListSettingsFragment listSettingsFragment;
        switch (this.kind) {
            // LIST TYPE
            case 0:
            {

                a_2 activityResult = (a_2) result;
                listSettingsFragment = this.owner;
                Intent intent = activityResult.X;
                // The type changes only when C is -1 and an intent came back; any other result
                // leaves the fragment as it was.
                if (activityResult.C == -1) {
                    if (intent != null) {
                        // A missing extra reads as code 0 before categoryFromCode maps it.
                        listSettingsFragment.listType = SourceListAdapter.categoryFromCode(intent.getIntExtra("com.lorribex.anylist.list_type", 0));
                        listSettingsFragment.refreshViews();
                    }
                }

                return;
            }

            // ICONS
            case 1:
            {

                a_2 activityResult = (a_2) result;
                // The cached list icon set is dropped for every result, including ones that are
                // not applied below.
                IconSets.cache.remove("list-icon-set");

                listSettingsFragment = this.owner;
                Intent intent2 = activityResult.X;
                if (activityResult.C == -1) {
                    if (intent2 != null) {
                        String stringExtra = intent2.getStringExtra("com.lorribex.anylist.selected_icon");
                        Model.PBIcon pBIcon;
                        try {
                            // A null extra is parsed as an empty string. Any exception from
                            // parsing is rethrown unchecked through rethrow, so the fragment's
                            // icon is left unchanged.
                            pBIcon = IconSetJsonParser.parseIcon(new JSONObject(stringExtra == null ? "" : stringExtra)).icon;
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                        listSettingsFragment.listIcon = pBIcon;
                        listSettingsFragment.refreshViews();
                    }
                }

                return;
            }

            // Replaces the default icon with the icon of the custom settings list
            default:
            {

                a_2 activityResult2 = (a_2) result;
                listSettingsFragment = this.owner;
                Model.PBIcon listIcon = listSettingsFragment.listIcon;
                if (listIcon == null) {
                    af.k_2.f("mListIcon");
                    throw null;
                }
                // Only an icon named default_list_icon is replaced; any other icon stays as
                // chosen.
                if (af.k_2.a(listIcon.getIconName(), "default_list_icon")) {
                    listSettingsFragment.listIcon = ListRepository.defaultIcon(ListRepository.INSTANCE, "ALCustomSettingsListID");
                }

            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        ListSettingsFragment listSettingsFragment = this.owner;
        // Any other menu item returns false, leaving it unconsumed for other handlers.
        if (menuItem.getItemId() != R.id.save_menu_item) {
            return false;
        }
        FragmentUtils.hideKeyboard(listSettingsFragment, true);
        ListSettingsFragment listSettingsFragment2 = this.owner;
        String listName = jf.l_2.Q(listSettingsFragment2.listName).toString();
        // An empty name stops the save with an alert; true is still returned because the click was
        // handled.
        if (listName.length() == 0) {
            String string = listSettingsFragment2.l0(R.string.list_name_required_error_message);
            DialogHelper.showAlert(listSettingsFragment2.U0(), null, string, null);
            return true;
        }
        ListSettingsFragment listSettingsFragment3 = this.owner;
        Category listType = listSettingsFragment3.listType;
        ShoppingListWrapper newList = ShoppingListTable.createList(listName);
        String listID2 = newList.getIdentifier();

        ListCategoryGroup categoryGroup = ListCategoryGroupTable.createDefaultGroup(listID2);
        // Grocery lists get the full default category set. Every other type gets a single list
        // built from the one category createOtherCategory returns, passed through gh_2.a.
        List<ListCategoryWrapper> categories = listType == Category.Grocery
                ? ListCategoryTable.createDefaultCategories(categoryGroup.getIdentifier(), listID2)
                : gh_2.a(ListCategoryTable.createOtherCategory(categoryGroup.getIdentifier(), listID2));
        // The first category whose system category is "other" becomes the group's default
        // category. Because the group holds a built proto, a modified copy is built and wrapped in
        // a new ListCategoryGroup. If no category matches, the group stays as created.
        for (ListCategoryWrapper listCategoryWrapper : categories) {
            if (!listCategoryWrapper.getSystemCategory().equals("other")) {
                continue;
            }
            GeneratedMessageLite generatedMessageLite = categoryGroup.categoryGroup;
            // A null proto starts from an empty builder instead.
            Model.PBListCategoryGroup.Builder builder = generatedMessageLite != null
                    && (builder = (Model.PBListCategoryGroup.Builder) generatedMessageLite.toBuilder()) != null
                    ? builder : Model.PBListCategoryGroup.newBuilder();
            builder.setDefaultCategoryId(listCategoryWrapper.getIdentifier());
            GeneratedMessageLite build = builder.clone().build();
            categoryGroup = new ListCategoryGroup((Model.PBListCategoryGroup) build);

            break;
        }
        ListRepository listRepository = ListRepository.INSTANCE;
        Model.PBIcon listIcon = this.owner.listIcon;
        if (listIcon == null) {
            af.k_2.f("mListIcon");
            throw null;
        }
        ListSettingsModel listSettingsModel = (ListSettingsModel) listRepository.getListSettings(listID2);
        // When no settings exist yet for listID2, the editor is given null.
        ListSettingsEditor listSettingsEditor = new ListSettingsEditor(listSettingsModel != null ? listSettingsModel.proto : null);
        Model.PBListSettings.Builder builder2 = listSettingsEditor.builder;
        String identifier = builder2.getIdentifier();
        // Identity fields are set only when the settings have no identifier yet. With no current
        // user, the save stops here with an error log and returns false.
        if (identifier.length() == 0) {
            builder2.setIdentifier(TableMapper.userScopedHash(listID2));

            CurrentUser currentUser = CurrentUser.current;
            if (currentUser == null) {
                Logger2.error("currentUserID should only be called when a user exists (check currentUserExists property)");
                return false;
            }
            builder2.setUserId(currentUser.userId);

            builder2.setListId(listID2);
        }
        builder2.setIcon(listIcon);

        // Ordinal 0 turns on generic grocery autocomplete and sorts alphabetically. Ordinals 1 and
        // 2 sort manually, and 2 also hides categories. Any other ordinal leaves these three
        // settings as the editor had them.
        switch (listType.ordinal()) {
            case 0:
                builder2.setShouldHideCategories(false);
                builder2.setGenericGroceryAutocompleteEnabled(true);
                listSettingsEditor.setItemSortOrder("ALListItemSortOrderAlphabetical");
                break;

            case 1:
                builder2.setShouldHideCategories(false);
                builder2.setGenericGroceryAutocompleteEnabled(false);
                listSettingsEditor.setItemSortOrder("ALListItemSortOrderManual");
                break;

            case 2:
                builder2.setShouldHideCategories(true);
                builder2.setGenericGroceryAutocompleteEnabled(false);
                listSettingsEditor.setItemSortOrder("ALListItemSortOrderManual");
                break;
        }
        // Favorites and recent-item autocomplete are on for every list type.
        builder2.setFavoritesAutocompleteEnabled(true);
        builder2.setRecentItemsAutocompleteEnabled(true);

        // CUSTOM THEMES
        Model.PBListTheme theme2 = listRepository.getCurrentTheme("ALCustomSettingsListID");
        // When the custom-settings list's current theme carries that list's own theme ID, the new
        // list gets copies of that theme and of its adaptive theme. Both copies are re-identified
        // with the new list's theme ID and the current user. Otherwise the new list just points at
        // the existing theme's identifier.
        if (af.k_2.a(theme2.getIdentifier(), ListRepository.themeIdForListId("ALCustomSettingsListID"))) {
            String themeId = ListRepository.themeIdForListId(listID2);
            Model.PBListTheme.Builder builderRet = Model.PBListTheme.newBuilder(theme2);
            builderRet.setIdentifier(themeId);
            CurrentUser currentUser = CurrentUser.current;
            String currentUserID = null;
            if (currentUser == null) {
                Logger2.error("currentUserID should only be called when a user exists (check currentUserExists property)");
                // With no current user the save stops with false, as in the identity step.
                return false;
            } else {
                currentUserID = currentUser.userId;
            }
            builderRet.setUserId(currentUserID);

            Model.PBListTheme build = builderRet.build();
            if (build == null) {
                builder2.clearCustomTheme();
            } else {
                builder2.setCustomTheme(build);
            }

            // The dark copy comes from getAdaptiveTheme and shares themeId with the light copy, so
            // the theme ID set below covers both.
            Model.PBListTheme.Builder builderDark = Model.PBListTheme.newBuilder(listRepository.getAdaptiveTheme("ALCustomSettingsListID"));
            builderDark.setIdentifier(themeId);
            CurrentUser currentUserDark = CurrentUser.current;
            String currentUserDarkID = null;
            if (currentUserDark == null) {
                Logger2.error("currentUserID should only be called when a user exists (check currentUserExists property)");
                return false;
            } else {
                currentUserDarkID = currentUserDark.userId;
            }
            builderDark.setUserId(currentUserDarkID);

            Model.PBListTheme darkTheme = builderDark.build();
            if (darkTheme == null) {
                builder2.clearCustomDarkTheme();
            } else {
                builder2.setCustomDarkTheme(darkTheme);
            }
            listSettingsEditor.setThemeId(themeId);
        } else {
            String identifier2 = theme2.getIdentifier();
            listSettingsEditor.setThemeId(identifier2);
        }
        // Every list saved here gets this same fixed category grouping ID and remembers item
        // categories.
        builder2.setCategoryGroupingId("576530859a13420390193a1c0a1e1a97");
        builder2.setShouldRememberItemCategories(true);
        ListSettingsModel listSettings = listSettingsEditor.buildSettings();
        // When alexaAvailable is set, the built settings are copied with isEnabledForAlexa turned
        // on. Otherwise they are used exactly as built.
        if (this.owner.alexaAvailable) {
            GeneratedMessageLite generatedMessageLite2 = listSettings.proto;
            Model.PBListSettings.Builder builder3 = generatedMessageLite2 != null
                    && (builder3 = (Model.PBListSettings.Builder) generatedMessageLite2.toBuilder()) != null
                    ? builder3 : Model.PBListSettings.newBuilder();
            builder3.setIsEnabledForAlexa(true);
            GeneratedMessageLite build2 = builder3.clone().build();
            listSettings = new ListSettingsModel((Model.PBListSettings) build2);
        }
        // The String from lazyDelegate is the same one passed to the folder ordering calls below.
        ShoppingListWrapper shoppingListWrapper = ShoppingListHelper.applySortOrder(newList, listSettings, categoryGroup, categories, (String) listSettingsFragment.lazyDelegate.getValue());
        shoppingListWrapper.getIdentifier();
        BaseBundle bundle = this.owner.n0;
        // Insert at i;
        int i = -1;
        // With no arguments bundle or no insertion index extra, i stays -1 and the list is not
        // moved.
        if (bundle != null) {
            i = bundle.getInt("com.lorribex.anylist.insertion_index", -1);
        }
        // Reposition list.
        if (i != -1) {
            List<Model.PBListFolderItem> sortedFolderItems = ListFolderOrdering.getSortedFolderItems((String) this.owner.lazyDelegate.getValue());
            int size = sortedFolderItems.size();
            int exists = -1;
            // Linear scan for the new list's position among the sorted folder items. For example,
            // with index 2 and 5 items where the list is found, it moves to position 2. With index
            // 7 and 5 items, it stays where applySortOrder put it.
            for (int i2 = 0; i2 < size; i2++) {
                if (af.k_2.a(sortedFolderItems.get(i2).getIdentifier(), listID2)) {
                    exists = i2;
                    break;
                }
            }

            if (exists != -1) {
                // Check: i within range
                if (i < sortedFolderItems.size()) {
                    ListFolderOrdering.moveItemToPosition(listID2, i, (String) this.owner.lazyDelegate.getValue());
                }
            }
        }

        boolean isEnabledForGoogle = false;
        // When syncWithAssistant is set, the list is linked through the view model and the
        // fragment is not dismissed here; otherwise it is dismissed right after the result is set.
        if (this.owner.syncWithAssistant) {
            GoogleAssistantLinkViewModel googleAssistantLinkViewModel = this.owner.listViewModel;
            if (googleAssistantLinkViewModel == null) {
                af.k_2.f("mGoogleAssistantListLinkingViewModel");
                throw null;
            }
            googleAssistantLinkViewModel.linkList(shoppingListWrapper);
            isEnabledForGoogle = true;
        }

        Intent intent = new Intent();
        intent.putExtra("com.lorribex.anylist.new_list_id", listID2);
        // -1 is Activity.RESULT_OK; the new list ID is returned to the caller under the
        // new_list_id extra.
        this.owner.S0().setResult(-1, intent);
        if (!isEnabledForGoogle) FragmentUtils.dismiss(this.owner);
        return true;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is thrown unchanged. The RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

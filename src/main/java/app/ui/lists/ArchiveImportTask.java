/*
 * Runs one of several list, starter-list and meal-plan jobs, chosen by an integer task type, when
 * a() is called. Each constructor packs its arguments into the same four untyped slots plus an
 * identifier. The general constructors leave the type to the caller, while the specialised ones
 * fix it at 0, 1, 3 or 4. a() casts the slots back according to the type. Most branches turn their
 * input into records and hand them to Transactions.run as tasks. Type 6 rebuilds a complete list
 * from an archive message, and the default branch creates and registers a new list with its folder
 * entry, category group, settings and two starter lists.
 */
package app.ui.lists;

import android.text.Spanned;
import android.view.View;

import com.google.protobuf.GeneratedMessageLite;

import math.DateHelper;

import app.mealplan.ListOperationTask;

import app.util2.DateFormatUtils;
import app.search.CalendarUtils;
import app.util2.HashUtils;
import helpers.SnackbarHelper;
import app.util2.UuidStrings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import app.grocery.ui.GroceryHelpers;

import app.util.EnumLookup;

import app.ui.settings.ListSyncTask;

import pcov.proto.Model;

import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CalendarEventFactory;
import app.core.CalendarEventRecord;
import app.core.CalendarEventStore;
import app.core.FilterSpec;
import app.core.GroceryStoreRecord;
import app.core.IngredientFormatter2;
import app.core.IngredientItemFactory;
import app.core.CategorizationRuleItem;
import app.core.ListCategorizationRuleStore;
import app.core.ListCategoryGroup;
import app.core.CategoryGroupBuilder;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.ListRepository;
import app.core.ListSettingsModel;
import app.core.ListStore;
import app.core.ListThemes;
import app.core.LogicalTimestampItem;
import app.core.LogicalTimestampStore;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplateEditor;
import app.core.MealPlanTemplateGroups;
import app.core.Recipe;
import app.core.RecurringEventEditor;
import app.core.RecurringEventEditorFactory;
import app.core.ShoppingListBuilderWrapper;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.StarterListItemRecord;
import app.core.StarterList;
import app.core.StarterListsTable;
import app.core.StoreFilterStore;
import app.core.TableMapper;
import app.core.Transactions;

import logging.Logger2;

import account.CurrentUser;

import app.search.ErrorReporter;

import app.list.display.ColorTag;
import app.list.display.LocationHelpers;
import app.list.display.RunningTotalType;

import app.sync.OperationQueue;
import sync.OperationTask;
import app.sync.ShoppingListManager;
import app.sync.StarterListSyncer;
import app.sync.UserDataManager;

import app.sync2.CreateItemTask;
import app.sync2.OrderedListTask;
import app.sync2.ListItemOperation;
import app.sync2.ListOperations;
import app.sync2.ListSettingsRepository;
import app.sync2.ListSettingsStore;
import app.sync2.ShoppingListActions;
import app.sync2.ShoppingListArchiver;
import app.sync2.ShoppingListHelper;
import app.sync2.StarterListOperations;

/**
 * All fields are final and set once by a constructor, and a() only reads them. Which slot holds
 * what depends entirely on taskType, so a constructor and type that disagree make the casts in a()
 * throw ClassCastException.
 */
public final class ArchiveImportTask implements ze.a_2 {
    /**
     * Selects the branch of a(). Values 0 to 6 pick a specific job, and any other value runs the
     * default list-creation branch.
     */
    public final int taskType;

    /**
     * First slot. It holds the archive message for type 6, the starter item for type 0, the event
     * identifier for type 4, the template for type 2 and the start-date holder for type 3.
     */
    public final Object payload;

    /**
     * Second slot. It holds the new list's builder wrapper for type 6, the target shopping list
     * for type 1, the end-date holder for type 3 and the ingredient map for type 4.
     */
    public final Object context;

    /**
     * Third slot. It holds the source shopping-list message for type 6, the starter-list fragment
     * for types 0 and 1, the template editor for type 3 and the recipe for type 4.
     */
    public final Object list;

    /**
     * Fourth slot. It holds the folder identifier for type 6, the snackbar text for type 0, the
     * items list to be filled for type 1, the events by date for type 3 and the calendar event for
     * type 4.
     */
    public final Object extra;

    /**
     * Identifier the job works on. It is the target list for most types and the new list's
     * identifier in importArchive. In the default branch it is compared with the root folder's
     * identifier and passed along with the list's folder entry.
     */
    public final String listId;

    /**
     * General constructor that stores each argument in the slot of the same name. The caller
     * chooses the task type, so the slot contents must match what a() casts them to for that type.
     */
    public ArchiveImportTask(Object payload, Object context, Object list, String listId, Object extra, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
        this.context = context;
        this.list = list;
        this.listId = listId;
        this.extra = extra;
    }

    /**
     * Variant that takes Serializable values for the context, list and extra slots. Each value
     * still lands in the slot of the same name, whatever order the parameters come in.
     */
    public ArchiveImportTask(Object payload, String listId, Serializable context, Serializable list, Serializable extra,
            int taskType) {
        this.taskType = taskType;
        this.payload = payload;
        this.listId = listId;
        this.context = context;
        this.list = list;
        this.extra = extra;
    }

    /**
     * Sets up type 4. The event identifier selects which item ingredients are replaced, the map
     * goes from old ingredient identifier to new ingredient message, and the recipe and event are
     * used to rebuild each item ingredient.
     */
    public ArchiveImportTask(String listId, String eventId, LinkedHashMap ingredientsById, Recipe recipe,
            CalendarEvent calendarEvent) {
        this.taskType = 4;
        this.listId = listId;
        this.payload = eventId;
        this.context = ingredientsById;
        this.list = recipe;
        this.extra = calendarEvent;
    }

    /**
     * Sets up type 1. The fragment goes to the list slot and the shopping list to the context
     * slot, the reverse of the argument order. newItems is appended to by a(), not read, so the
     * caller must pass a mutable list and use it afterwards.
     */
    public ArchiveImportTask(List items, String listId, StarterListFragment editTextOwner, ShoppingListWrapper shoppingList,
            ArrayList newItems) {
        this.taskType = 1;
        this.payload = items;
        this.listId = listId;
        this.list = editTextOwner;
        this.context = shoppingList;
        this.extra = newItems;
    }

    /**
     * Sets up type 0: the starter item whose identifier is sent for removal, the fragment whose
     * view hosts the snackbar, the snackbar text, and the item passed to the snackbar action.
     */
    public ArchiveImportTask(StarterListItemRecord starterListItemRecord, String listId, StarterListFragment editTextOwner,
            Spanned spanned, StarterListItemRecord actionItem) {
        this.taskType = 0;
        this.payload = starterListItemRecord;
        this.listId = listId;
        this.list = editTextOwner;
        this.extra = spanned;
        this.context = actionItem;
    }

    /**
     * Sets up type 3: holders of the first and last date (both inclusive), the template editor
     * whose day list grows, and the events grouped by date that are copied onto the new days.
     */
    public ArchiveImportTask(af.r_2 startDate, af.r_2 endDate, MealPlanTemplateEditor templateEditor,
            LinkedHashMap eventsByDate, String listId) {
        this.taskType = 3;
        this.payload = startDate;
        this.context = endDate;
        this.list = templateEditor;
        this.extra = eventsByDate;
        this.listId = listId;
    }

    // Copies an archived list's settings, categories, stores, filters, rules and items into the new list.
    private final Object importArchive() {
        // Slot layout for type 6: the archive message, the editor of the list being created, the
        // shopping-list message whose position, password, locations and items are copied, and the
        // folder identifier passed on to applySortOrder.
        Model.PBShoppingListArchive archive = (Model.PBShoppingListArchive) this.payload;
        ShoppingListBuilderWrapper shoppingListEditor = (ShoppingListBuilderWrapper) this.context;
        Model.ShoppingList shoppingList = (Model.ShoppingList) this.list;
        String folderId = (String) this.extra;
        // Settings are read from the archive, while list-level fields come from the separate
        // shopping-list message in the list slot.
        Model.PBListSettings listSettings = archive.getListSettings();
        // The new-item position goes through its enum form and back to a number before being
        // stored on the new list's builder.
        Model.ShoppingList.NewListItemPosition position = Model.ShoppingList.NewListItemPosition.forNumber(shoppingList.getNewListItemPosition());
        Model.ShoppingList.Builder builder = shoppingListEditor.builder;
        builder.setNewListItemPosition(position.getNumber());
        builder.setAllowsMultipleListCategoryGroups(shoppingList.getAllowsMultipleListCategoryGroups());
        // The password is copied only when the source reports one as set; otherwise the builder
        // keeps whatever value it already had.
        if (shoppingList.hasPassword()) {
            String password = shoppingList.getPassword();
            if (password == null) {
                builder.clearPassword();
            } else {
                builder.setPassword(password);
            }
        }
        // Each notification location gets a fresh unhyphenated UUID. The labeled continue skips a
        // location that isSameLocation matches with one already on the builder, so a location
        // equal to an earlier one is dropped and the first copy is kept.
        locations: for (Model.PBNotificationLocation location : shoppingList.getNotificationLocationsList()) {
            Model.PBNotificationLocation.Builder locationBuilder = Model.PBNotificationLocation.newBuilder();
            UUID uuid = UUID.randomUUID();
            locationBuilder.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
            locationBuilder.setName(location.getName());
            locationBuilder.setAddress(location.getAddress());
            locationBuilder.setLatitude(location.getLatitude());
            locationBuilder.setLongitude(location.getLongitude());
            GeneratedMessageLite builtLocation = locationBuilder.build();
            Model.PBNotificationLocation newLocation = (Model.PBNotificationLocation) builtLocation;
            for (Model.PBNotificationLocation existingLocation : builder.getNotificationLocationsList()) {
                if (LocationHelpers.isSameLocation(existingLocation, newLocation)) {
                    continue locations;
                }
            }
            builder.addNotificationLocations(newLocation);
        }
        // Maps from old to new identifiers for groups and categories. Store filters,
        // categorization rules and copied items are remapped through them later, so every group
        // and category has to be processed before those steps.
        LinkedHashMap groupIds = new LinkedHashMap<>();
        LinkedHashMap categoryIds = new LinkedHashMap<>();
        // groups keeps the archive's group order, while categoriesByGroup is keyed by each group's
        // new identifier, not the archived one.
        ArrayList groups = new ArrayList<>();
        LinkedHashMap categoriesByGroup = new LinkedHashMap<>();
        // An empty selected-group identifier in the settings counts as unset. It is then replaced
        // by the identifier of the group ne.i.u yields from the archive's groups, or null when it
        // yields none.
        String listCategoryGroupId = listSettings.getListCategoryGroupId();
        if (listCategoryGroupId.length() == 0) {
            listCategoryGroupId = null;
        }
        if (listCategoryGroupId == null || listCategoryGroupId.length() == 0) {
            List<Model.PBListCategoryGroup> listCategoryGroupsList = archive.getListCategoryGroupsList();
            Model.PBListCategoryGroup firstGroup = (Model.PBListCategoryGroup) ne.i.u(listCategoryGroupsList);
            if (firstGroup != null) {
                listCategoryGroupId = firstGroup.getIdentifier();
            } else {
                listCategoryGroupId = null;
            }
        }
        Iterator<Model.PBListCategoryGroup> iterator = archive.getListCategoryGroupsList().iterator();
        ListCategoryGroup selectedGroup = null;
        String newListId;
        // Walks the archived groups. newListId is assigned before the hasNext test so that it
        // still holds listId after the loop breaks, because everything below uses it.
        while (true) {
            boolean hasNext = iterator.hasNext();
            newListId = this.listId;
            if (!hasNext) {
                break;
            }
            Model.PBListCategoryGroup group = iterator.next();
            // isSelected decides between createDefaultGroup and createGroup, both under the new
            // list identifier. Only a group that af.k_2.a matches to the chosen identifier becomes
            // selectedGroup.
            boolean isSelected = af.k_2.a(group.getIdentifier(), listCategoryGroupId);
            CategoryGroupBuilder groupEditor;
            if (isSelected) {
                ListCategoryGroup createdGroup = ListCategoryGroupTable.createDefaultGroup(newListId);
                groupEditor = new CategoryGroupBuilder(createdGroup);
            } else {
                ListCategoryGroup createdGroup = ListCategoryGroupTable.createGroup(newListId);
                groupEditor = new CategoryGroupBuilder(createdGroup);
            }
            String name = group.getName();
            Model.PBListCategoryGroup.Builder groupBuilder = groupEditor.builder;
            groupBuilder.setName(name);
            // Every category is recreated with a new random identifier, tied to the new group and
            // new list, and recorded in categoryIds so rules and items can be remapped later.
            ArrayList categories = new ArrayList<>();
            for (Model.PBListCategory category : group.getCategoriesList()) {
                Model.PBListCategory.Builder newCategoryBuilder = Model.PBListCategory.newBuilder();
                UUID uuid = UUID.randomUUID();
                newCategoryBuilder.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
                // The freshly identified message is turned back into a builder. The null checks
                // fall back to an empty builder.
                GeneratedMessageLite newCategoryProto = (Model.PBListCategory) newCategoryBuilder.build();
                Model.PBListCategory.Builder categoryBuilder;
                if (newCategoryProto == null || (categoryBuilder = (Model.PBListCategory.Builder) newCategoryProto.toBuilder()) == null) {
                    categoryBuilder = Model.PBListCategory.newBuilder();
                }
                String groupId = groupBuilder.getIdentifier();
                categoryBuilder.setCategoryGroupId(groupId);
                categoryBuilder.setListId(newListId);
                // If this category was the archived group's default, the new group's default is
                // set to the category's new identifier, so the default survives the change of
                // identifiers.
                if (af.k_2.a(group.getDefaultCategoryId(), category.getIdentifier())) {
                    String defaultCategoryId = categoryBuilder.getIdentifier();
                    groupBuilder.setDefaultCategoryId(defaultCategoryId);
                }
                // Name, icon, system category and sort index are copied unchanged; only
                // identifiers and ownership change.
                String categoryName = category.getName();
                categoryBuilder.setName(categoryName);
                String icon = category.getIcon();
                categoryBuilder.setIcon(icon);
                String systemCategory = category.getSystemCategory();
                categoryBuilder.setSystemCategory(systemCategory);
                categoryBuilder.setSortIndex(category.getSortIndex());
                String oldCategoryId = category.getIdentifier();
                String newCategoryId = categoryBuilder.getIdentifier();
                categoryIds.put(oldCategoryId, newCategoryId);
                Object categoryCompanion = ListCategoryWrapper.Companion;
                // Builds from a clone of the builder and wraps the result. These wrappers are what
                // get saved for the non-selected groups and passed to applySortOrder for the
                // selected one.
                GeneratedMessageLite builtCategory = ((Model.PBListCategory.Builder) categoryBuilder.clone()).build();
                Model.PBListCategory newCategory = (Model.PBListCategory) builtCategory;
                categories.add(new ListCategoryWrapper(newCategory));
            }
            // The group is built only after all its categories, so a default-category identifier
            // set inside the loop is included in the built message.
            GeneratedMessageLite builtGroup = ((Model.PBListCategoryGroup.Builder) groupBuilder.clone()).build();
            Model.PBListCategoryGroup newGroupProto = (Model.PBListCategoryGroup) builtGroup;
            ListCategoryGroup newGroup = new ListCategoryGroup(newGroupProto);
            // Only a selected group overwrites selectedGroup; unselected groups leave the earlier
            // value in place.
            selectedGroup = isSelected ? newGroup : selectedGroup;
            groups.add(newGroup);
            // Categories are filed under the new group identifier, which is the key later read
            // back through identifier() on the built group.
            String groupId = groupBuilder.getIdentifier();
            categoriesByGroup.put(groupId, categories);
            String oldGroupId = group.getIdentifier();
            String newGroupId = groupBuilder.getIdentifier();
            groupIds.put(oldGroupId, newGroupId);
        }
        GeneratedMessageLite.Builder listBuilder = builder;
        // When no archived group matched the chosen identifier, the fallback is whatever ne.i.s
        // yields from the created groups.
        if (selectedGroup == null) {
            selectedGroup = (ListCategoryGroup) ne.i.s(groups);
        }
        // The selected group's categories are passed to applySortOrder along with the list. A
        // missing entry falls back to ne.r_2.C.
        List selectedCategories = (List) categoriesByGroup.get(selectedGroup.identifier());
        if (selectedCategories == null) {
            selectedCategories = ne.r_2.C;
        }
        // The settings identifier comes from userScopedHash applied to the new list identifier,
        // not from a random UUID like the other copied records.
        Model.PBListSettings.Builder newSettingsBuilder = Model.PBListSettings.newBuilder();
        newSettingsBuilder.setIdentifier(TableMapper.userScopedHash(newListId));
        CurrentUser currentUser = CurrentUser.current;
        // Everything from here on needs a current user. Without one the method logs an illegal
        // state and returns null, and no stores, filters, rules or items are written.
        if (currentUser != null) {
            newSettingsBuilder.setUserId(currentUser.userId);
            newSettingsBuilder.setListId(newListId);
            GeneratedMessageLite initialSettings = (Model.PBListSettings) newSettingsBuilder.build();
            Model.PBListSettings.Builder settingsBuilder;
            // Rebuilds a builder from the initial settings. The null checks fall back to an empty
            // builder.
            if (initialSettings == null || (settingsBuilder = (Model.PBListSettings.Builder) initialSettings.toBuilder()) == null) {
                settingsBuilder = Model.PBListSettings.newBuilder();
            }
            // Each setting below follows one pattern: read the archived value with its default,
            // resolve the builder's value with the same default, and write only when they differ,
            // so values equal to the default stay unset. For example, an empty archived sort order
            // becomes the manual order, which also equals the fresh builder's resolved value, so
            // nothing is written.
            String listItemSortOrder = listSettings.getListItemSortOrder();
            int length = listItemSortOrder.length();
            String defaultSortOrder = "ALListItemSortOrderManual";
            if (length == 0) {
                listItemSortOrder = "ALListItemSortOrderManual";
            }
            String currentSortOrder = settingsBuilder.getListItemSortOrder();
            if (!listItemSortOrder.equals(currentSortOrder.length() != 0 ? currentSortOrder : defaultSortOrder)) {
                if (listItemSortOrder.length() == 0) {
                    settingsBuilder.clearListItemSortOrder();
                } else {
                    settingsBuilder.setListItemSortOrder(listItemSortOrder);
                }
            }
            // The autocomplete flags count as true when absent. An archived false is therefore
            // written, and an archived true or a missing value leaves the field unset.
            boolean genericGroceryAutocompleteEnabled = listSettings.hasGenericGroceryAutocompleteEnabled() ? listSettings.getGenericGroceryAutocompleteEnabled() : true;
            if (genericGroceryAutocompleteEnabled != (settingsBuilder.hasGenericGroceryAutocompleteEnabled() ? settingsBuilder.getGenericGroceryAutocompleteEnabled() : true)) {
                settingsBuilder.setGenericGroceryAutocompleteEnabled(genericGroceryAutocompleteEnabled);
            }
            boolean favoritesAutocompleteEnabled = listSettings.hasFavoritesAutocompleteEnabled() ? listSettings.getFavoritesAutocompleteEnabled() : true;
            if (favoritesAutocompleteEnabled != (settingsBuilder.hasFavoritesAutocompleteEnabled() ? settingsBuilder.getFavoritesAutocompleteEnabled() : true)) {
                settingsBuilder.setFavoritesAutocompleteEnabled(favoritesAutocompleteEnabled);
            }
            boolean recentItemsAutocompleteEnabled = listSettings.hasRecentItemsAutocompleteEnabled() ? listSettings.getRecentItemsAutocompleteEnabled() : true;
            if (recentItemsAutocompleteEnabled != (settingsBuilder.hasRecentItemsAutocompleteEnabled() ? settingsBuilder.getRecentItemsAutocompleteEnabled() : true)) {
                settingsBuilder.setRecentItemsAutocompleteEnabled(recentItemsAutocompleteEnabled);
            }
            // Plain booleans default to false on a fresh builder, so only an archived true is
            // written.
            boolean shouldHideCompletedItems = listSettings.getShouldHideCompletedItems();
            if (shouldHideCompletedItems != settingsBuilder.getShouldHideCompletedItems()) {
                settingsBuilder.setShouldHideCompletedItems(shouldHideCompletedItems);
            }
            boolean shouldHideCategories = listSettings.getShouldHideCategories();
            if (shouldHideCategories != settingsBuilder.getShouldHideCategories()) {
                settingsBuilder.setShouldHideCategories(shouldHideCategories);
            }
            // An archived colour number not found in byValue becomes LightBlue, and a missing
            // colour becomes the theme default. The builder's colour is resolved the same way
            // before the two are compared.
            ColorTag listColor;
            if (listSettings.hasListColorType()) {
                Object colorLookup = ColorTag.Companion;
                int listColorType = listSettings.getListColorType();
                listColor = (ColorTag) ColorTag.byValue.get(listColorType);
                if (listColor == null) {
                    listColor = ColorTag.LightBlue;
                }
            } else {
                listColor = ListThemes.defaultColor();
            }
            ColorTag currentColor;
            if (settingsBuilder.hasListColorType()) {
                Object colorLookup = ColorTag.Companion;
                int listColorType = settingsBuilder.getListColorType();
                currentColor = (ColorTag) ColorTag.byValue.get(listColorType);
                if (currentColor == null) {
                    currentColor = ColorTag.LightBlue;
                }
            } else {
                currentColor = ListThemes.defaultColor();
            }
            if (listColor != currentColor) {
                settingsBuilder.setListColorType(listColor.rawValue);
            }
            // An icon whose name is empty counts as no icon and is not copied.
            Model.PBIcon icon = listSettings.getIcon();
            String iconName = icon.getIconName();
            if (iconName.length() <= 0) {
                icon = null;
            }
            if (icon != null) {
                settingsBuilder.setIcon(icon);
            }
            // selectedThemeId starts as themeIdForListId for the new list. Any copied custom theme
            // is given this identifier.
            String selectedThemeId = ListRepository.themeIdForListId(newListId);
            String listThemeId = listSettings.getListThemeId();
            // With no archived theme identifier, one is looked up in themeIdsByColor using the
            // archived colour, resolved by the same rules as above.
            if (listThemeId.length() == 0) {
                ColorTag themeColor;
                if (listSettings.hasListColorType()) {
                    Object colorLookup = ColorTag.Companion;
                    int listColorType = listSettings.getListColorType();
                    themeColor = (ColorTag) ColorTag.byValue.get(listColorType);
                    if (themeColor == null) {
                        themeColor = ColorTag.LightBlue;
                    }
                } else {
                    themeColor = ListThemes.defaultColor();
                }
                me.i themes = ListThemes.themes;
                listThemeId = (String) ((Map) ListThemes.themeIdsByColor.getValue()).get(themeColor);
            }
            // A custom light theme is copied under the new theme identifier and the current user's
            // id. If the archived theme identifier pointed at that custom theme, the new
            // identifier takes its place in lightThemeId; otherwise the archived identifier is
            // kept.
            Model.PBListTheme customTheme = listSettings.hasCustomTheme() ? listSettings.getCustomTheme() : null;
            String lightThemeId;
            if (customTheme != null) {
                Model.PBListTheme.Builder themeBuilder = Model.PBListTheme.newBuilder(customTheme);
                themeBuilder.setIdentifier(selectedThemeId);
                // The current user is read again here. If none is set, the method logs and returns
                // null before settings or anything after them are written.
                CurrentUser themeUser = CurrentUser.current;
                if (themeUser == null) {
                    Logger2.illegalState("currentUserID should only be called when a user exists (check currentUserExists property)");
                    return null;
                }
                themeBuilder.setUserId(themeUser.userId);
                Model.PBListTheme theme = themeBuilder.build();
                if (theme == null) {
                    settingsBuilder.clearCustomTheme();
                } else {
                    settingsBuilder.setCustomTheme(theme);
                }
                if (listThemeId.equals(customTheme.getIdentifier())) {
                    lightThemeId = selectedThemeId;
                } else {
                    lightThemeId = listThemeId;
                }
            } else {
                lightThemeId = listThemeId;
            }
            // The dark theme is copied the same way, and its result decides selectedThemeId: it
            // keeps the new identifier only when listThemeId equals the dark theme's identifier,
            // and otherwise takes lightThemeId. For example, an archived id equal only to the
            // light theme's identifier also ends up as the new identifier, because lightThemeId
            // was already set to it.
            Model.PBListTheme customDarkTheme = listSettings.hasCustomDarkTheme() ? listSettings.getCustomDarkTheme() : null;
            if (customDarkTheme != null) {
                Model.PBListTheme.Builder themeBuilder = Model.PBListTheme.newBuilder(customDarkTheme);
                themeBuilder.setIdentifier(selectedThemeId);
                CurrentUser themeUser = CurrentUser.current;
                if (themeUser == null) {
                    Logger2.illegalState("currentUserID should only be called when a user exists (check currentUserExists property)");
                    return null;
                }
                themeBuilder.setUserId(themeUser.userId);
                Model.PBListTheme theme = themeBuilder.build();
                if (theme == null) {
                    settingsBuilder.clearCustomDarkTheme();
                } else {
                    settingsBuilder.setCustomDarkTheme(theme);
                }
                if (!listThemeId.equals(customDarkTheme.getIdentifier())) {
                    selectedThemeId = lightThemeId;
                }
            } else {
                selectedThemeId = lightThemeId;
            }
            // An empty final theme identifier clears the field instead of storing an empty string.
            if (selectedThemeId.length() == 0) {
                settingsBuilder.clearListThemeId();
            } else {
                settingsBuilder.setListThemeId(selectedThemeId);
            }
            // Badge mode follows the sort-order pattern, with the include-unchecked mode as the
            // default on both sides, so an empty or default archived mode writes nothing.
            String badgeMode = listSettings.getBadgeMode();
            int badgeModeLength = badgeMode.length();
            String defaultBadgeMode = "ALListBadgeModeIncludeUnchecked";
            if (badgeModeLength == 0) {
                badgeMode = "ALListBadgeModeIncludeUnchecked";
            }
            String currentBadgeMode = settingsBuilder.getBadgeMode();
            if (!badgeMode.equals(currentBadgeMode.length() != 0 ? currentBadgeMode : defaultBadgeMode)) {
                if (badgeMode.length() == 0) {
                    settingsBuilder.clearBadgeMode();
                } else {
                    settingsBuilder.setBadgeMode(badgeMode);
                }
            }
            // Location notifications count as true when absent, like the autocomplete flags.
            boolean locationNotificationsEnabled = listSettings.hasLocationNotificationsEnabled() ? listSettings.getLocationNotificationsEnabled() : true;
            if (locationNotificationsEnabled != (settingsBuilder.hasLocationNotificationsEnabled() ? settingsBuilder.getLocationNotificationsEnabled() : true)) {
                settingsBuilder.setLocationNotificationsEnabled(locationNotificationsEnabled);
            }
            // Hide-store-names, hide-prices and hide-running-totals are plain booleans, so only
            // true is written.
            boolean shouldHideStoreNames = listSettings.getShouldHideStoreNames();
            if (shouldHideStoreNames != settingsBuilder.getShouldHideStoreNames()) {
                settingsBuilder.setShouldHideStoreNames(shouldHideStoreNames);
            }
            boolean shouldHidePrices = listSettings.getShouldHidePrices();
            if (shouldHidePrices != settingsBuilder.getShouldHidePrices()) {
                settingsBuilder.setShouldHidePrices(shouldHidePrices);
            }
            boolean shouldHideRunningTotals = listSettings.getShouldHideRunningTotals();
            if (shouldHideRunningTotals != settingsBuilder.getShouldHideRunningTotals()) {
                settingsBuilder.setShouldHideRunningTotals(shouldHideRunningTotals);
            }
            // Running-total types are resolved through runningTotalTypeFor when present. Missing
            // values become CrossedOffItems on the left and AllItems on the right, and the builder
            // side uses the same defaults so that only differing values are written.
            RunningTotalType leftType;
            if (listSettings.hasLeftRunningTotalType()) {
                EnumLookup totalLookup = RunningTotalType.Companion;
                int leftRunningTotalType = listSettings.getLeftRunningTotalType();
                leftType = EnumLookup.runningTotalTypeFor(leftRunningTotalType);
            } else {
                leftType = RunningTotalType.CrossedOffItems;
            }
            RunningTotalType currentLeftType;
            if (settingsBuilder.hasLeftRunningTotalType()) {
                EnumLookup totalLookup = RunningTotalType.Companion;
                int leftRunningTotalType = settingsBuilder.getLeftRunningTotalType();
                currentLeftType = EnumLookup.runningTotalTypeFor(leftRunningTotalType);
            } else {
                currentLeftType = RunningTotalType.CrossedOffItems;
            }
            if (leftType != currentLeftType) {
                settingsBuilder.setLeftRunningTotalType(leftType.value);
            }
            RunningTotalType rightType;
            if (listSettings.hasRightRunningTotalType()) {
                EnumLookup totalLookup = RunningTotalType.Companion;
                int rightRunningTotalType = listSettings.getRightRunningTotalType();
                rightType = EnumLookup.runningTotalTypeFor(rightRunningTotalType);
            } else {
                rightType = RunningTotalType.AllItems;
            }
            RunningTotalType currentRightType;
            if (settingsBuilder.hasRightRunningTotalType()) {
                EnumLookup totalLookup = RunningTotalType.Companion;
                int rightRunningTotalType = settingsBuilder.getRightRunningTotalType();
                currentRightType = EnumLookup.runningTotalTypeFor(rightRunningTotalType);
            } else {
                currentRightType = RunningTotalType.AllItems;
            }
            if (rightType != currentRightType) {
                settingsBuilder.setRightRunningTotalType(rightType.value);
            }
            // Written only when true, like the other plain flags.
            boolean isEnabledForAlexa = listSettings.getIsEnabledForAlexa();
            if (isEnabledForAlexa != settingsBuilder.getIsEnabledForAlexa()) {
                settingsBuilder.setIsEnabledForAlexa(isEnabledForAlexa);
            }
            // Settings and list are built from clones. applySortOrder then receives the list, the
            // settings, the selected group with its categories and the folder identifier.
            GeneratedMessageLite builtSettings = ((Model.PBListSettings.Builder) settingsBuilder.clone()).build();
            Model.PBListSettings settings = (Model.PBListSettings) builtSettings;
            ListSettingsModel listSettingsModel = new ListSettingsModel(settings);
            GeneratedMessageLite builtList = ((Model.ShoppingList.Builder) listBuilder.clone()).build();
            Model.ShoppingList newList = (Model.ShoppingList) builtList;
            ShoppingListHelper.applySortOrder(new ShoppingListWrapper(newList), listSettingsModel, selectedGroup, selectedCategories, folderId);
            // Groups other than the selected one are written with task code 1 together with their
            // categories. The selected group is skipped here because it was already passed to
            // applySortOrder.
            int groupCount = groups.size();
            int recentIndex = 0;
            int groupIndex = 0;
            while (groupIndex < groupCount) {
                Object element = groups.get(groupIndex);
                groupIndex++;
                ListCategoryGroup otherGroup = (ListCategoryGroup) element;
                if (!af.k_2.a(otherGroup, selectedGroup)) {
                    List otherCategories = (List) categoriesByGroup.get(otherGroup.identifier());
                    if (otherCategories != null) {
                        int flags = BaseTable.waitForSendFlag;
                        Transactions.run(true, new OperationTask(1, otherGroup, otherCategories));
                    }
                }
            }
            // Stores get new random identifiers under the new list, and storeIds records old to
            // new. An empty archived name is left unset rather than copied.
            LinkedHashMap storeIds = new LinkedHashMap<>();
            ArrayList stores = new ArrayList<>();
            for (Model.PBStore store : archive.getStoresList()) {
                Model.PBStore.Builder storeBuilder = Model.PBStore.newBuilder();
                UUID uuid = UUID.randomUUID();
                storeBuilder.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
                storeBuilder.setListId(newListId);
                String storeName = store.getName();
                if (storeName.length() > 0) {
                    storeBuilder.setName(store.getName());
                }
                storeBuilder.setSortIndex(store.getSortIndex());
                GeneratedMessageLite builtStore = storeBuilder.build();
                Model.PBStore newStore = (Model.PBStore) builtStore;
                GroceryStoreRecord groceryStoreRecord = new GroceryStoreRecord(newStore);
                stores.add(groceryStoreRecord);
                storeIds.put(store.getIdentifier(), groceryStoreRecord.identifier());
            }
            // Store filters are copied field by field. Optional fields stay unset when the archive
            // left them unset, and each filter gets a new random identifier recorded in
            // storeFilterIds.
            LinkedHashMap storeFilterIds = new LinkedHashMap<>();
            ArrayList storeFilters = new ArrayList<>();
            for (Model.PBStoreFilter storeFilter : archive.getStoreFiltersList()) {
                Model.PBStoreFilter.Builder filterBuilder = Model.PBStoreFilter.newBuilder();
                UUID uuid = UUID.randomUUID();
                filterBuilder.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
                filterBuilder.setListId(newListId);
                if (storeFilter.hasName()) {
                    filterBuilder.setName(storeFilter.getName());
                }
                if (storeFilter.hasIncludesUnassignedItems()) {
                    filterBuilder.setIncludesUnassignedItems(storeFilter.getIncludesUnassignedItems());
                }
                filterBuilder.setSortIndex(storeFilter.getSortIndex());
                if (storeFilter.hasShowsAllItems()) {
                    filterBuilder.setShowsAllItems(storeFilter.getShowsAllItems());
                }
                // Store references are rewritten through storeIds. A store identifier that was not
                // among the archive's stores is dropped from the filter.
                filterBuilder.clearStoreIds();
                for (String oldStoreId : storeFilter.getStoreIdsList()) {
                    String newStoreId = (String) storeIds.get(oldStoreId);
                    if (newStoreId != null) {
                        filterBuilder.addStoreIds(newStoreId);
                    }
                }
                // A filter's category group is remapped through groupIds and cleared when the old
                // group is unknown. An empty group identifier leaves the field alone.
                String filterGroupId = storeFilter.getListCategoryGroupId();
                if (filterGroupId.length() > 0) {
                    String newFilterGroupId = (String) groupIds.get(storeFilter.getListCategoryGroupId());
                    if (newFilterGroupId != null) {
                        filterBuilder.setListCategoryGroupId(newFilterGroupId);
                    } else {
                        filterBuilder.clearListCategoryGroupId();
                    }
                }
                GeneratedMessageLite builtFilter = filterBuilder.build();
                Model.PBStoreFilter newFilter = (Model.PBStoreFilter) builtFilter;
                FilterSpec filterSpec = new FilterSpec(newFilter);
                storeFilters.add(filterSpec);
                storeFilterIds.put(storeFilter.getIdentifier(), filterSpec.getIdentifier());
            }
            // Stores and filters are written while the shopping-list manager's queue is paused and
            // resumed afterwards. Stores are written before the filters that reference them.
            UserDataManager syncManager = UserDataManager.instance;
            if (syncManager != null) {
                ShoppingListManager shoppingListManager = syncManager.shoppingListManager;
                ShoppingListManager operationQueue = shoppingListManager;
                operationQueue.setQueuePaused(true);
                int storeCount = stores.size();
                int storeIndex = 0;
                while (storeIndex < storeCount) {
                    Object element = stores.get(storeIndex);
                    storeIndex++;
                    GroceryStoreRecord groceryStoreRecord = (GroceryStoreRecord) element;
                    int flags = BaseTable.waitForSendFlag;
                    Transactions.run(true, new OperationTask(20, groceryStoreRecord, "new-store"));
                }
                int filterCount = storeFilters.size();
                int filterIndex = 0;
                while (filterIndex < filterCount) {
                    Object element = storeFilters.get(filterIndex);
                    filterIndex++;
                    FilterSpec filterSpec = (FilterSpec) element;
                    // A filter whose identifier is already found in StoreFilterStore is sent as an
                    // update, otherwise as a new filter. Because filter identifiers were freshly
                    // generated above, the new-filter name is the normal outcome.
                    String operationName = StoreFilterStore.INSTANCE.find(filterSpec.getIdentifier()) == null ? "new-store-filter" : "update-store-filter";
                    int flags = BaseTable.waitForSendFlag;
                    Transactions.run(true, new OperationTask(19, filterSpec, operationName));
                }
                operationQueue.setQueuePaused(false);
                // The archived active store filter carries over only if it maps to one of the
                // copied filters; otherwise the new list's setting is left as it is.
                String storeFilterId = listSettings.getStoreFilterId();
                if (storeFilterId != null && storeFilterId.length() != 0) {
                    String newStoreFilterId = (String) storeFilterIds.get(storeFilterId);
                    if (newStoreFilterId != null) {
                        ListSettingsStore listSettingsStore = ListSettingsStore.INSTANCE;
                        ListSettingsStore.setStoreFilterId(newStoreFilterId, newListId);
                    }
                }
                // Each categorization rule is rebuilt with createRule under the new list and
                // remapped group, then given the remapped category. Rules whose group or category
                // is missing from the maps are skipped.
                ArrayList rules = new ArrayList<>();
                for (Model.PBListCategorizationRule rule : archive.getCategorizationRulesList()) {
                    String itemName = rule.getItemName();
                    String ruleGroupId = (String) groupIds.get(rule.getCategoryGroupId());
                    if (ruleGroupId == null) {
                        continue;
                    }
                    String ruleCategoryId = (String) categoryIds.get(rule.getCategoryId());
                    if (ruleCategoryId == null) {
                        continue;
                    }
                    ListCategorizationRuleStore ruleStore = ListCategorizationRuleStore.INSTANCE;
                    GeneratedMessageLite ruleProto = (GeneratedMessageLite) ListCategorizationRuleStore.createRule(itemName, ruleGroupId, newListId).proto;
                    Model.PBListCategorizationRule.Builder ruleBuilder;
                    if (ruleProto == null || (ruleBuilder = (Model.PBListCategorizationRule.Builder) ruleProto.toBuilder()) == null) {
                        ruleBuilder = Model.PBListCategorizationRule.newBuilder();
                    }
                    ruleBuilder.setCategoryId(ruleCategoryId);
                    GeneratedMessageLite builtRule = ((Model.PBListCategorizationRule.Builder) ruleBuilder.clone()).build();
                    Model.PBListCategorizationRule newRule = (Model.PBListCategorizationRule) builtRule;
                    rules.add(new CategorizationRuleItem(newRule));
                }
                int ruleFlags = BaseTable.waitForSendFlag;
                // All rebuilt rules go to OrderedListTask in a single call, with no size check,
                // unlike the item writes below.
                Transactions.run(true, new OrderedListTask(rules, newListId, 0));
                // List items are remapped through the store, group and category maps with the
                // final argument true, while favourites and recents use false. Each batch is
                // written only when at least one item comes back.
                List<Model.ListItem> itemsList = shoppingList.getItemsList();
                ArrayList copiedItems = ShoppingListArchiver.remapListItems(itemsList, newListId, storeIds, groupIds, categoryIds, true);
                ArrayList listItems = new ArrayList<>();
                int itemCount = copiedItems.size();
                int itemIndex = 0;
                while (itemIndex < itemCount) {
                    Object element = copiedItems.get(itemIndex);
                    itemIndex++;
                    Model.ListItem item = (Model.ListItem) element;
                    listItems.add(new ListItem(item));
                }
                if (listItems.size() >= 1) {
                    ArrayList emptyList = new ArrayList<>();
                    int flags = BaseTable.waitForSendFlag;
                    Transactions.run(true, new ListSyncTask(newListId, listItems, emptyList, "duplicate-list-bulk-add-list-items", 8));
                }
                // The favourites and recents lists use identifiers derived by nameUuid from the
                // new list identifier and a table key. The default branch creates starter lists
                // under the same derived identifiers, so these writes target them without a
                // lookup.
                String favoritesListId = HashUtils.nameUuid(newListId, StarterListsTable.KEY);
                List<Model.ListItem> favoriteItemsList = archive.getFavoriteItems().getItemsList();
                ArrayList copiedFavorites = ShoppingListArchiver.remapListItems(favoriteItemsList, favoritesListId, storeIds, groupIds, categoryIds, false);
                ArrayList favoriteItems = new ArrayList<>();
                int favoriteCount = copiedFavorites.size();
                int favoriteIndex = 0;
                while (favoriteIndex < favoriteCount) {
                    Object element = copiedFavorites.get(favoriteIndex);
                    favoriteIndex++;
                    Model.ListItem item = (Model.ListItem) element;
                    favoriteItems.add(new StarterListItemRecord(item));
                }
                if (favoriteItems.size() >= 1) {
                    int flags = BaseTable.waitForSendFlag;
                    Transactions.run(true, new SyncOperationTask(favoriteItems, favoritesListId, "bulk-add-list-items", 21));
                }
                String recentsListId = HashUtils.nameUuid(newListId, StarterListsTable.HASH_KEY);
                List<Model.ListItem> recentItemsList = archive.getRecentItems().getItemsList();
                ArrayList copiedRecents = ShoppingListArchiver.remapListItems(recentItemsList, recentsListId, storeIds, groupIds, categoryIds, false);
                ArrayList recentItems = new ArrayList<>();
                int recentCount = copiedRecents.size();
                while (recentIndex < recentCount) {
                    Object element = copiedRecents.get(recentIndex);
                    recentIndex++;
                    Model.ListItem item = (Model.ListItem) element;
                    recentItems.add(new StarterListItemRecord(item));
                }
                if (recentItems.size() >= 1) {
                    int flags = BaseTable.waitForSendFlag;
                    Transactions.run(true, new SyncOperationTask(recentItems, recentsListId, "bulk-add-list-items", 21));
                }
                // Returns the same value that a() returns on normal completion of its other
                // branches.
                return me.l_2.a;
            }
            // Reached when no UserDataManager is loaded. By this point the non-selected groups
            // have already been sent, but stores, filters, rules and items are not written.
            Logger2.illegalState("called currentSyncManager when no SyncManager is loaded");
            return null;
        }
        Logger2.illegalState("currentUserID should only be called when a user exists (check currentUserExists property)");
        return null;
    }

    /**
     * Casts the slots back to the types the matching constructor stored and runs the branch for
     * taskType. Returns me.l_2.a on normal completion, and null after a logged illegal state.
     */
    @Override
    public final Object a() {
        int type = this.taskType;
        CalendarEventFactory eventFactory = CalendarEventFactory.INSTANCE;
        String id = this.listId;
        me.l_2 unit = me.l_2.a;
        Object extraValue = this.extra;
        Object listValue = this.list;
        Object contextValue = this.context;
        Object payloadValue = this.payload;
        switch (type) {
            // Type 0: sends the starter item's identifier with task code 6 for this list. If the
            // fragment's P0 view is set, it then shows the text in a snackbar whose action
            // receives actionItem, the fragment and the list identifier.
            case 0: {
                ListItem starterListItemRecord = (StarterListItemRecord) payloadValue;
                q2.a0_2 editTextOwner = (StarterListFragment) listValue;
                Spanned spanned = (Spanned) extraValue;
                StarterListItemRecord actionItem = (StarterListItemRecord) contextValue;
                List ids = DateHelper.listOf(starterListItemRecord.getIdentifier());
                if (ids.size() >= 1) {
                    int flags = BaseTable.waitForSendFlag;
                    Transactions.run(true, new app.sync2.OperationTask(ids, id, 6));
                }
                View view = editTextOwner.P0;
                if (view != null) {
                    SnackbarHelper.show(view, spanned, new ListActionFunction(1, actionItem, editTextOwner, id));
                }
                return unit;
            }
            // Type 1: for each incoming starter item, items that carry ingredients add each
            // ingredient to the list, except those for which findItem returns an existing
            // unchecked item. Items without ingredients are matched against the list with
            // findSimilarItem.
            case 1: {
                List items = (List) payloadValue;
                StarterListFragment editTextOwner = (StarterListFragment) listValue;
                ShoppingListWrapper shoppingListWrapper = (ShoppingListWrapper) contextValue;
                ArrayList newItems = (ArrayList) extraValue;
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    ListItem item = (StarterListItemRecord) iterator.next();
                    if (item.hasIngredients()) {
                        for (Model.PBItemIngredient ingredient : (List<Model.PBItemIngredient>) item.getIngredients()) {
                            ListItem existingItem = ListStore.findItem(ingredient, id);
                            if (existingItem != null && !existingItem.item.getChecked()) {
                                continue;
                            }
                            ShoppingListActions.addItemIngredient(ingredient, id, item);
                        }
                        continue;
                    }
                    // The match mode passed is 2 for a favourites list and 0 otherwise. A checked
                    // match is sent to ListItemOperation with false, and an unchecked match is
                    // left alone. With no match, a plain copy forced to unchecked is appended to
                    // newItems for the caller to add.
                    ListItem existingItem = IngredientItemFactory.INSTANCE.findSimilarItem(item, editTextOwner.getListId(), editTextOwner.isFavoriteItemsList() ? 2 : 0);
                    if (existingItem != null) {
                        if (existingItem.item.getChecked()) {
                            String existingId = existingItem.getIdentifier();
                            af.r_2 resultHolder = new af.r_2();
                            int flags = BaseTable.waitForSendFlag;
                            Transactions.run(true, new ListItemOperation(existingId, false, resultHolder, 4));
                            ListItem updatedItem = (ListItem) resultHolder.value;
                        }
                        continue;
                    }
                    ListItemEditor editor = shoppingListWrapper.toPlainListItem(item);
                    editor.setChecked(false);
                    newItems.add(editor.copy());
                }
                return unit;
            }
            // Type 2: for each template day, copies every calendar event of that day with the
            // template identifier and the day id currently held in dayIdHolder. It then increments
            // dayIndex.C and stops once that value reaches the size of dayIdsHolder's list.
            // Otherwise it loads the entry at that position as the next day id. For example, with
            // C at 0 and two ids, the first day loads the second id and the second day ends the
            // loop.
            case 2: {
                MealPlanTemplate template = (MealPlanTemplate) payloadValue;
                runtime.ResultHolder dayIdHolder = (runtime.ResultHolder) contextValue;
                af.q_2 dayIndex = (af.q_2) listValue;
                runtime.ResultHolder dayIdsHolder = (runtime.ResultHolder) extraValue;
                for (String dayId : (List<String>) template.getDayIds()) {
                    for (CalendarEventRecord record : (List<CalendarEventRecord>) CalendarEventStore.eventsForDay(dayId)) {
                        RecurringEventEditor editor = RecurringEventEditorFactory.INSTANCE.editorFor(record);
                        editor.setTemplateId(id);
                        editor.setTemplateDayId((String) dayIdHolder.value);
                        CalendarEventRecord copy = editor.buildEvent();
                        int flags = BaseTable.waitForSendFlag;
                        Transactions.run(true, new CreateItemTask(copy, 0));
                    }
                    if (++dayIndex.C >= ((Collection) dayIdsHolder.value).size()) {
                        break;
                    }
                    dayIdHolder.value = ((List) dayIdsHolder.value).get(dayIndex.C);
                }
                return unit;
            }
            // Type 3: for each date from start to end inclusive, stepping with addDays(date, 1),
            // adds a new random day id to the template and copies that date's events onto it as
            // template events. A date with no events still gets its day id.
            case 3: {
                runtime.ResultHolder startHolder = (runtime.ResultHolder) payloadValue;
                runtime.ResultHolder endHolder = (runtime.ResultHolder) contextValue;
                Model.PBMealPlanTemplate.Builder builder = ((MealPlanTemplateEditor) listValue).builder;
                LinkedHashMap eventsByDate = (LinkedHashMap) extraValue;
                for (Date date = (Date) startHolder.value; date.compareTo((Date) endHolder.value) <= 0; date = CalendarUtils.addDays(date, 1)) {
                    String dayId = GroceryHelpers.randomId();
                    List<String> dayIdsList = builder.getDayIdsList();
                    // A fresh random id is not expected to be present already; the contains check
                    // only stops a repeated id from being added twice.
                    if (!dayIdsList.contains(dayId)) {
                        builder.addDayIds(dayId);
                    }
                    List events = (List) eventsByDate.get(date);
                    if (events == null) {
                        events = new ArrayList<>();
                    }
                    lazy.LazyValue eventOrder = CalendarEvent.lazyTagFilter;
                    // The date's events go through ne.n_2.i with the date comparator before they
                    // are copied, so the copies are created in that resulting order.
                    ne.n_2.i(events, DateFormatUtils.getDateComparator());
                    for (CalendarEvent calendarEvent : (List<CalendarEvent>) events) {
                        RecurringEventEditor editor = RecurringEventEditorFactory.INSTANCE.editorFor(calendarEvent);
                        editor.setTemplateId(id);
                        editor.setTemplateDayId(dayId);
                        CalendarEventRecord record = editor.buildEvent();
                        int flags = BaseTable.waitForSendFlag;
                        Transactions.run(true, new CreateItemTask(record, 0));
                    }
                }
                // After all dates, the template is built once and written with task code 8 under
                // the groups identifier from getGroupsId.
                GeneratedMessageLite builtTemplate = ((Model.PBMealPlanTemplate.Builder) builder.clone()).build();
                Model.PBMealPlanTemplate templateProto = (Model.PBMealPlanTemplate) builtTemplate;
                MealPlanTemplate mealPlanTemplate = new MealPlanTemplate(templateProto);
                String groupsId = MealPlanTemplateGroups.getGroupsId();
                int flags = BaseTable.waitForSendFlag;
                Transactions.run(true, new OperationTask(8, groupsId, mealPlanTemplate));
                return unit;
            }
            // Type 4: scans every item of the list for ingredients whose event id af.k_2.a matches
            // to eventId and whose ingredient identifier has an entry in ingredientsById. Each
            // match is rebuilt with toItemIngredient and written against its item with task code
            // 15. Ingredients tied to other events, or without a replacement, stay as they are.
            case 4: {
                String eventId = (String) payloadValue;
                LinkedHashMap ingredientsById = (LinkedHashMap) contextValue;
                Recipe recipe = (Recipe) listValue;
                CalendarEvent calendarEvent = (CalendarEvent) extraValue;
                IngredientItemFactory itemFactory = IngredientItemFactory.INSTANCE;
                for (ListItem item : (List<ListItem>) itemFactory.getItems(id)) {
                    for (Model.PBItemIngredient ingredient : (List<Model.PBItemIngredient>) item.getIngredients()) {
                        if (!af.k_2.a(ingredient.getEventId(), eventId)) {
                            continue;
                        }
                        Model.PBIngredient newIngredient = (Model.PBIngredient) ingredientsById.get(ingredient.getIngredient()
                                .getIdentifier());
                        if (newIngredient == null) {
                            continue;
                        }
                        Model.PBItemIngredient itemIngredient = IngredientFormatter2.toItemIngredient(newIngredient, recipe, calendarEvent);
                        String itemId = item.getIdentifier();
                        int flags = BaseTable.waitForSendFlag;
                        Transactions.run(true, new SyncOperationTask(itemId, itemIngredient, id, 15));
                    }
                }
                return unit;
            }
            // Type 5: bulk-adds newItems to the target list when there is at least one. Each
            // ingredient of each ingredient item is then added on its own from a copy of the item
            // with list id and ingredients cleared. Finally, secondaryItems go to
            // ListOperationTask with secondaryId.
            case 5: {
                ArrayList newItems = (ArrayList) payloadValue;
                ArrayList ingredientItems = (ArrayList) contextValue;
                ArrayList secondaryItems = (ArrayList) listValue;
                String secondaryId = (String) extraValue;
                int size = newItems.size();
                String targetListId = this.listId;
                if (size >= 1) {
                    ArrayList emptyList = new ArrayList<>();
                    int flags = BaseTable.waitForSendFlag;
                    Transactions.run(true, new ListSyncTask(targetListId, newItems, emptyList, null, 8));
                }
                int ingredientItemCount = ingredientItems.size();
                int index = 0;
                while (index < ingredientItemCount) {
                    Object element = ingredientItems.get(index);
                    index++;
                    ListItem item = (ListItem) element;
                    for (Model.PBItemIngredient ingredient : (List<Model.PBItemIngredient>) item.getIngredients()) {
                        Model.ListItem.Builder builder = Model.ListItem.newBuilder(item.item);
                        builder.clearListId();
                        builder.clearIngredients();
                        GeneratedMessageLite builtItem = builder.build();
                        Model.ListItem listItem = (Model.ListItem) builtItem;
                        ShoppingListActions.addItemIngredient(ingredient, targetListId, new StarterListItemRecord(listItem, 0));
                    }
                }
                if (secondaryItems.size() > 0 && secondaryItems.size() >= 1) {
                    int flags = BaseTable.waitForSendFlag;
                    Transactions.run(true, new ListOperationTask(3, secondaryItems, secondaryId, true));
                }
                return unit;
            }
            // Type 6 returns importArchive's result, which is null if the current user or sync
            // manager was missing partway.
            case 6:
                return importArchive();
            // Any other type creates a new list. It saves the list wrapper first, then, with a
            // sync manager loaded, writes a logical timestamp, adds the list to the root folder,
            // saves the group and categories, and queues one new-shopping-list operation carrying
            // them.
            default: {
                ShoppingListWrapper shoppingListWrapper = (ShoppingListWrapper) payloadValue;
                ListCategoryGroup listCategoryGroup = (ListCategoryGroup) contextValue;
                List categories = (List) listValue;
                ListSettingsModel listSettingsModel = (ListSettingsModel) extraValue;
                String newListId = shoppingListWrapper.getIdentifier();
                ShoppingListTable.instance.saveObject(shoppingListWrapper);
                UserDataManager syncManager = UserDataManager.instance;
                if (syncManager != null) {
                    // The logical timestamp for the new list is saved before the operation that
                    // creates the list is queued.
                    LogicalTimestampItem timestamp = ShoppingListManager.newLogicalTimestamp(newListId);
                    LogicalTimestampStore.INSTANCE.saveObject(timestamp);
                    // The list is appended to the root folder's items as a list-type entry. The
                    // null checks fall back to an empty folder builder.
                    Model.PBListFolderItem.Builder folderItemBuilder = Model.PBListFolderItem.newBuilder();
                    folderItemBuilder.setItemType(Model.PBListFolderItem.ItemType.ListType.getNumber());
                    folderItemBuilder.setIdentifier(newListId);
                    Model.PBListFolderItem folderItem = folderItemBuilder.build();
                    ListFolderRegistry folderRegistry = ListFolderRegistry.INSTANCE;
                    GeneratedMessageLite rootFolderProto = (GeneratedMessageLite) folderRegistry.getRootFolder().proto;
                    Model.PBListFolder.Builder folderBuilder;
                    if (rootFolderProto == null || (folderBuilder = (Model.PBListFolder.Builder) rootFolderProto.toBuilder()) == null) {
                        folderBuilder = Model.PBListFolder.newBuilder();
                    }
                    folderBuilder.addItems(folderItem);
                    Object folderCompanion = ListFolder.Companion;
                    GeneratedMessageLite builtFolder = ((Model.PBListFolder.Builder) folderBuilder.clone()).build();
                    Model.PBListFolder folder = (Model.PBListFolder) builtFolder;
                    ListFolder listFolder = new ListFolder(folder);
                    folderRegistry.saveObject(listFolder);
                    ListCategoryGroupTable.instance.saveObject(listCategoryGroup);
                    ListCategoryTable.INSTANCE.saveObjects(categories);
                    // The group is sent with its categories embedded, rebuilt from the saved
                    // group's message plus every category's message in list order.
                    Model.PBListCategoryGroup.Builder groupBuilder = Model.PBListCategoryGroup.newBuilder((Model.PBListCategoryGroup) listCategoryGroup.proto);
                    int capacity = ne.k_2.h(categories, 10);
                    ArrayList categoryProtos = new ArrayList<>(capacity);
                    Iterator iterator = categories.iterator();
                    while (iterator.hasNext()) {
                        categoryProtos.add(((ListCategoryWrapper) iterator.next()).proto);
                    }
                    groupBuilder.addAllCategories(categoryProtos);
                    Model.PBListOperation.Builder operationBuilder = Model.PBListOperation.newBuilder();
                    UserDataManager listSyncManager = UserDataManager.instance;
                    if (listSyncManager != null) {
                        ListOperations.setListOperationMetadata(listSyncManager.shoppingListManager, "new-shopping-list", null, operationBuilder, newListId);
                        operationBuilder.setList((Model.ShoppingList) shoppingListWrapper.proto);
                        operationBuilder.setListFolderId(listFolder.identifier());
                        operationBuilder.setUpdatedCategoryGroup(groupBuilder.build());
                        GeneratedMessageLite builtOperation = operationBuilder.build();
                        Model.PBListOperation operation = (Model.PBListOperation) builtOperation;
                        UserDataManager queueSyncManager = UserDataManager.instance;
                        if (queueSyncManager != null) {
                            ShoppingListManager listSync = queueSyncManager.shoppingListManager;
                            listSync.getOperationsQueue().addEntry(operation);
                            // When this identifier differs from the root folder's, the list's
                            // folder entry is sent with task code 13 together with the root folder
                            // identifier and this one. When they are equal, the entry stays only
                            // in the root folder.
                            if (!listFolder.identifier().equals(id)) {
                                Model.PBListFolderItem.Builder moveItemBuilder = Model.PBListFolderItem.newBuilder();
                                moveItemBuilder.setIdentifier(newListId);
                                moveItemBuilder.setItemType(Model.PBListFolderItem.ItemType.ListType.getNumber());
                                Collection movedItems = DateHelper.listOf(moveItemBuilder.build());
                                String sourceFolderId = listFolder.identifier();
                                if (!movedItems.isEmpty()) {
                                    int flags = BaseTable.waitForSendFlag;
                                    Transactions.run(true, new SyncOperationTask(sourceFolderId, id, movedItems, 13));
                                }
                            }
                            // Settings are copied from listSettingsModel, with the group
                            // identifier added when it is non-empty. They are saved locally and
                            // then queued as a save-initial-list-settings operation.
                            GeneratedMessageLite settingsProto = listSettingsModel.proto;
                            Model.PBListSettings.Builder settingsBuilder;
                            if (settingsProto == null || (settingsBuilder = (Model.PBListSettings.Builder) settingsProto.toBuilder()) == null) {
                                settingsBuilder = Model.PBListSettings.newBuilder();
                            }
                            String groupId = listCategoryGroup.identifier();
                            if (groupId.length() != 0) {
                                settingsBuilder.setListCategoryGroupId(groupId);
                            }
                            ListSettingsStore listSettingsStore = ListSettingsStore.INSTANCE;
                            GeneratedMessageLite builtSettings = ((Model.PBListSettings.Builder) settingsBuilder.clone()).build();
                            Model.PBListSettings settings = (Model.PBListSettings) builtSettings;
                            ListSettingsModel savedSettings = new ListSettingsModel(settings);
                            ListSettingsStore.store.saveObject(savedSettings);
                            ListSettingsRepository.enqueueListSettingsOperation((Model.PBListSettingsOperation) ListOperations.buildSettingsOperation(ListSettingsRepository.newListSettingsOperation("save-initial-list-settings"),
                                    savedSettings.proto));
                            // The starter-list queue is paused while the recents and favourites
                            // starter lists are created, and resumed before the branch returns.
                            UserDataManager settingsSyncManager = UserDataManager.instance;
                            if (settingsSyncManager != null) {
                                StarterListSyncer starterListSyncer = settingsSyncManager.starterListManager;
                                starterListSyncer.setQueuePaused(true);
                                BaseTable starterListTable = StarterListsTable.INSTANCE;
                                String recentsSuffix = StarterListsTable.HASH_KEY;
                                // If a starter list already exists under the derived recents
                                // identifier, it is reported through ErrorReporter and skipped
                                // rather than overwritten. Otherwise the list is saved and its
                                // creation is queued.
                                if ((StarterList) starterListTable.getById(HashUtils.nameUuid(newListId, recentsSuffix)) != null) {
                                    String message = GroceryHelpers.concat3("recent items list for id ", newListId,
                                            " already exists, skipping");
                                    ErrorReporter.report(new RuntimeException(message), null, null, 6);
                                } else {
                                    Model.StarterList.Builder starterBuilder = Model.StarterList.newBuilder();
                                    String starterListId = HashUtils.nameUuid(newListId, recentsSuffix);
                                    starterBuilder.setIdentifier(starterListId);
                                    starterBuilder.setListId(newListId);
                                    starterBuilder.setName("Recent Items");
                                    starterBuilder.setStarterListType(Model.StarterList.Type.RecentItemsType.getNumber());
                                    Model.StarterList starterList = starterBuilder.build();
                                    starterListTable.saveObject(new StarterList(Objects.requireNonNull(starterList)));
                                    Model.PBStarterListOperation.Builder starterOperationBuilder = StarterListOperations.newStarterListBuilder(starterListId);
                                    starterOperationBuilder.setList(starterList);
                                    GeneratedMessageLite builtStarterOperation = starterOperationBuilder.build();
                                    Model.PBStarterListOperation starterOperation = (Model.PBStarterListOperation) builtStarterOperation;
                                    UserDataManager starterSyncManager = UserDataManager.instance;
                                    // Returning here skips the favourites list entirely.
                                    if (starterSyncManager == null) {
                                        Logger2.illegalState("called currentSyncManager when no SyncManager is loaded");
                                        return null;
                                    }
                                    ListOperations.enqueueStarterListOperation(starterSyncManager.starterListManager, starterOperation);
                                }
                                String favoritesSuffix = StarterListsTable.KEY;
                                // Favourites follow the same check, save and queue steps under the
                                // identifier derived with KEY, which is the identifier
                                // importArchive writes favourite items to.
                                if ((StarterList) starterListTable.getById(HashUtils.nameUuid(newListId, favoritesSuffix)) != null) {
                                    String message = GroceryHelpers.concat3("list for id ", newListId, " already exists, skipping");
                                    ErrorReporter.report(new RuntimeException(message), null, null, 6);
                                } else {
                                    Model.StarterList.Builder starterBuilder = Model.StarterList.newBuilder();
                                    String starterListId = HashUtils.nameUuid(newListId, favoritesSuffix);
                                    starterBuilder.setIdentifier(starterListId);
                                    starterBuilder.setListId(newListId);
                                    starterBuilder.setName("Favorite Items");
                                    starterBuilder.setStarterListType(Model.StarterList.Type.FavoriteItemsType.getNumber());
                                    Model.StarterList starterList = starterBuilder.build();
                                    starterListTable.saveObject(new StarterList(Objects.requireNonNull(starterList)));
                                    Model.PBStarterListOperation.Builder starterOperationBuilder = StarterListOperations.newStarterListBuilder(starterListId);
                                    starterOperationBuilder.setList(starterList);
                                    GeneratedMessageLite builtStarterOperation = starterOperationBuilder.build();
                                    Model.PBStarterListOperation starterOperation = (Model.PBStarterListOperation) builtStarterOperation;
                                    UserDataManager starterSyncManager = UserDataManager.instance;
                                    if (starterSyncManager == null) {
                                        Logger2.illegalState("called currentSyncManager when no SyncManager is loaded");
                                        return null;
                                    }
                                    ListOperations.enqueueStarterListOperation(starterSyncManager.starterListManager, starterOperation);
                                }
                                starterListSyncer.setQueuePaused(false);
                                return unit;
                            }
                            // Every missing sync manager ends with a logged illegal state and a
                            // null result. Anything saved before that point, such as the list
                            // wrapper, stays saved.
                            Logger2.illegalState("called currentSyncManager when no SyncManager is loaded");
                        } else {
                            Logger2.illegalState("called currentSyncManager when no SyncManager is loaded");
                        }
                    } else {
                        Logger2.illegalState("called currentSyncManager when no SyncManager is loaded");
                    }
                } else {
                    Logger2.illegalState("called currentSyncManager when no SyncManager is loaded");
                }
                return null;
            }
        }
    }
}

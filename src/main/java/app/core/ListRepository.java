/*
 * Reads each list's display and behaviour settings from the list_settings table, where stored
 * bytes are parsed as PBListSettings into a ListSettingsModel and fetched by list id through
 * getListSettings. Most getters look up the settings, read one proto field and fall back to a
 * fixed default when there are no settings or the field is unset. Sort order and new-item position
 * read the list's ShoppingListTable row first. Theme getters combine stored theme ids, list
 * colors, the current user and premium status, and build a custom theme and a dark variant on
 * demand. Many public methods only delegate to these getters under other names.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;

import app.events.EventBusHolder;
import app.list.display.AppNightMode;
import app.list.display.ColorTag;
import app.list.display.ListDisplayHelpers;
import app.list.display.RunningTotalType;
import app.search.ErrorReporter;
import app.util.EnumLookup;
import app.util2.HashUtils;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;
import viewutil.ThemeColors;
import account.CurrentUser;
import collections.CollectionUtils2;
import lang.Comparisons;
import logging.Logger2;
import regex.StringReplacer;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;

import pcov.proto.Model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ListRepository extends TableMapper {
    public static final ListRepository INSTANCE = new ListRepository();
    // The same table, as other callers name it.
    public static final ListRepository shared = INSTANCE;
    public static final ListRepository instance = INSTANCE;

    public static final String LIST_SETTINGS_KEY;
    public static final ListSettingsCacheImpl settingsCache;
    public static final NoOpModelAdapter typeInfo;
    public static final ListSettingsKey settingsCodec;

    static {
        LIST_SETTINGS_KEY = "list_settings";
        ListSettingsCacheImpl listSettingsCacheImpl = new ListSettingsCacheImpl();
        // The cache is registered on the event bus before it is published, so it can receive
        // subscribed events; getCache hands out this same instance.
        EventBusHolder.bus.register(listSettingsCacheImpl);
        settingsCache = listSettingsCacheImpl;
        typeInfo = NoOpModelAdapter.INSTANCE;
        settingsCodec = ListSettingsKey.INSTANCE;
    }

    // Identifier of the list's custom theme, derived from the current user's ID and the list ID.
    public static String settingsIdentifier(String str) {
        CurrentUser currentUser = CurrentUser.currentUser;
        if (currentUser != null) {
            // The user id is prefixed to the list id before hashing with a fixed salt;
            // getCustomTheme stamps the result as the custom theme's identifier, and
            // getThemeForList and getCurrentTheme compare stored theme ids against it.
            return HashUtils.nameUuid(currentUser.userId.concat(str), "THEME_ID_SALT_PLACEHOLDER");
        }
        // With no current user this logs a failure through Logger2 and returns null instead of
        // throwing.
        Logger2.fail("currentUserID should only be called when a user exists (check currentUserExists property)");
        return null;
    }

    /**
     * Fallback for getIcon: the default icon name, tinted with the control color of the theme
     * getCurrentTheme picks, so the icon follows the list's theme.
     */
    public static Model.PBIcon defaultIcon(ListRepository listRepository, String str) {
        Model.PBIcon.Builder newBuilder = Model.PBIcon.newBuilder();
        newBuilder.setIconName("default_list_icon");
        newBuilder.setTintHexColor(ThemeColors.toHexColor(ListDisplayHelpers.getControlColor(listRepository.getCurrentTheme(str))));
        GeneratedMessageLite build = newBuilder.build();
        return (Model.PBIcon) build;
    }

    /**
     * Dark theme for a list. A stored custom dark theme wins. Otherwise a variant is derived from
     * getCustomTheme on each call and is not stored.
     */
    public final Model.PBListTheme getAdaptiveTheme(String str) {
        ListSettingsModel listSettings = (ListSettingsModel) getListSettings(str);
        Model.PBListTheme theme = null;
        if (listSettings != null) {
            Model.PBListSettings pBListSettings = listSettings.proto;
            if (pBListSettings.hasCustomDarkTheme()) {
                theme = pBListSettings.getCustomDarkTheme();
            }
        }
        if (theme == null) {
            // Derive a dark variant from the custom theme when no dark theme is stored.
            Model.PBListTheme customTheme = getCustomTheme(str);
            Model.PBListTheme.Builder builder = customTheme.toBuilder();
            Context defaultContext = AppNightMode.getDefaultContext();
            Context alternateContext = AppNightMode.getAlternateContext();
            String tableTexture = customTheme.getTableTexture();
            // Current colors are resolved in the default context, while the replacement colors
            // below come from the alternate context.
            int tableColor = ListDisplayHelpers.getTableColor(customTheme, defaultContext);
            int itemNameColor = ListDisplayHelpers.getItemNameColor(customTheme, defaultContext);
            int itemDetailsColor = ListDisplayHelpers.getItemDetailsColor(customTheme, defaultContext);
            // The resolved name and details colors are written back as hex first, so they stay set
            // even when adjustColors is left early.
            builder.setItemNameHexColor(ThemeColors.toHexColor(itemNameColor));
            builder.setItemDetailsHexColor(ThemeColors.toHexColor(itemDetailsColor));
            // Leaving adjustColors early also skips the brightness checks. An unmapped texture, or
            // an untextured table whose color is not a default table color, keeps its colors as
            // resolved.
            adjustColors: {
                if (tableTexture.length() > 0) {
                    // Light textures are replaced by their dark counterparts.
                    switch (tableTexture) {
                        case "beige_paper":
                            builder.setTableTexture("tweed");
                            break;
                        case "classic_paper":
                            builder.setTableTexture("noisy_net");
                            break;
                        case "wood":
                            builder.setTableTexture("dark_wood");
                            break;
                        case "executive_paper":
                            builder.setTableTexture("dark_dotted");
                            break;
                        default:
                            break adjustColors;
                    }
                } else {
                    // Only a table that still shows one of the default table colors gets the
                    // alternate background. A table color outside that list is kept, and so are
                    // the item text colors.
                    if (!((List) ListThemes.defaultTableColorsLazy.getValue()).contains(ThemeColors.toHexColor(tableColor))) {
                        break adjustColors;
                    }
                    builder.setTableHexColor(ThemeColors.toHexColor(alternateContext.getColor(R.color.shoppingListBackgroundColor)));
                    // Separator, cell color and cell texture are cleared so that none of the
                    // source theme's values remain for them.
                    builder.clearSeparatorHexColor();
                    builder.setSelectionHexColor(ThemeColors.toHexColor(alternateContext.getColor(R.color.rowBackgroundColorSelected)));
                    builder.clearCellHexColor();
                    builder.clearCellTexture();
                }
                float[] fArr = new float[3];
                Color.colorToHSV(itemNameColor, fArr);
                // colorToHSV puts brightness in index 2 on a 0 to 1 scale. Black, at 0, is at or
                // below 0.5 and is swapped for the alternate context's dark gray text color;
                // white, at 1, is kept.
                if (fArr[2] <= 0.5) {
                    builder.setItemNameHexColor(ThemeColors.toHexColor(alternateContext.getColor(R.color.darkGrayTextColor)));
                }
                float[] fArr2 = new float[3];
                Color.colorToHSV(itemDetailsColor, fArr2);
                // Details text uses the same 0.5 cut but is replaced with the light gray text
                // color.
                if (fArr2[2] <= 0.5) {
                    builder.setItemDetailsHexColor(ThemeColors.toHexColor(alternateContext.getColor(R.color.lightGrayTextColor)));
                }
            }
            theme = builder.build();
        }
        return theme;
    }

    /**
     * A stored custom theme is returned as is. Otherwise a new, unsaved theme named Custom is
     * built on each call, carrying the settingsIdentifier id and the current user's id.
     */
    public final Model.PBListTheme getCustomTheme(String str) {
        ListSettingsModel listSettings = (ListSettingsModel) getListSettings(str);
        Model.PBListTheme theme = null;
        if (listSettings != null) {
            Model.PBListSettings pBListSettings = listSettings.proto;
            if (pBListSettings.hasCustomTheme()) {
                theme = pBListSettings.getCustomTheme();
            }
        }
        if (theme == null) {
            Model.PBListTheme.Builder builder = Model.PBListTheme.newBuilder();
            builder.setIdentifier(settingsIdentifier(str));
            CurrentUser currentUser = CurrentUser.currentUser;
            // With no current user this logs a failure and returns null instead of a theme.
            if (currentUser == null) {
                Logger2.fail("currentUserID should only be called when a user exists (check currentUserExists property)");
                return null;
            }
            builder.setUserId(currentUser.userId);
            builder.setName("Custom");
            theme = builder.build();
        }
        return theme;
    }

    /**
     * A null theme id means the default theme's id. An id equal to the list's custom identifier
     * goes to getAdaptiveTheme, and any other id is looked up with a default fallback. Unlike
     * getCurrentTheme, this checks neither the user nor premium status.
     */
    public final Model.PBListTheme getThemeForList(String str) {
        String themeId = getThemeId(str);
        if (themeId == null) {
            themeId = ListThemes.getDefaultTheme().getIdentifier();
        }
        if (Comparisons.areEqual(themeId, settingsIdentifier(str))) {
            return getAdaptiveTheme(str);
        }
        return ListThemes.getThemeOrDefault(themeId);
    }

    /** Whether the list shows its items under category headings, as it does unless its settings hide them. */
    public final boolean isCategorized(String str) {
        ListSettingsModel listSettings = (ListSettingsModel) getListSettings(str);
        return listSettings == null || !listSettings.proto.getShouldHideCategories();
    }

    /** The same default category group id, under the name the item detail screen calls. */
    public final String getDefaultCategoryId(String str) {
        return getDefaultCategoryGroupId(str);
    }

    /**
     * The stored category group id is used only while ListCategoryGroupTable still has a group
     * with that id. Missing settings, a null id or a deleted group all fall back to the table's
     * default group for the list.
     */
    public final String getDefaultCategoryGroupId(String str) {
        ListSettingsModel listSettings = (ListSettingsModel) getListSettings(str);
        String defaultCategoryGroupId;
        if (listSettings != null) {
            defaultCategoryGroupId = listSettings.getListCategoryGroupId();
        } else {
            defaultCategoryGroupId = null;
        }
        if (defaultCategoryGroupId != null && ListCategoryGroupTable.instance.getById(defaultCategoryGroupId) != null) {
            return defaultCategoryGroupId;
        }
        return ListCategoryGroupTable.instance.getDefaultGroup(str).getIdentifier();
    }

    /** Shop online is offered for grocery lists, as the list screen's toolbar decides it. */
    public final boolean isShopOnlineAvailable(String str) {
        return isGenericGroceryAutocompleteEnabled(str);
    }

    /**
     * Defaults to true: the has-check tells an unset field apart from a stored false, so only an
     * explicit false turns autocomplete off.
     */
    public final boolean isGenericGroceryAutocompleteEnabled(String str) {
        ListSettingsModel listSettings = (ListSettingsModel) getListSettings(str);
        if (listSettings != null) {
            Model.PBListSettings pBListSettings = listSettings.proto;
            if (pBListSettings.hasGenericGroceryAutocompleteEnabled()) {
                return pBListSettings.getGenericGroceryAutocompleteEnabled();
            }
        }
        return true;
    }

    /**
     * An icon with an empty name counts as unset, so both missing settings and a blank stored icon
     * give defaultIcon.
     */
    public final Model.PBIcon getIcon(String str) {
        ListSettingsModel listSettings = (ListSettingsModel) getListSettings(str);
        Model.PBIcon pBIcon = null;
        if (listSettings != null) {
            Model.PBIcon icon = listSettings.proto.getIcon();
            if (icon.getIconName().length() > 0) {
                pBIcon = icon;
            }
        }
        if (pBIcon != null) {
            String iconName = pBIcon.getIconName();
            if (iconName.length() != 0) {
                return pBIcon;
            }
        }
        return defaultIcon(this, str);
    }

    /**
     * No settings means false; otherwise the stored flag is returned as read, and proto bools read
     * false when unset.
     */
    public final boolean isEnabledForAlexa(String str) {
        ListSettingsModel listSettings = (ListSettingsModel) getListSettings(str);
        if (listSettings != null) {
            return listSettings.proto.getIsEnabledForAlexa();
        }
        return false;
    }

    /**
     * Defaults to CrossedOffItems when the settings or the field are missing; a stored number is
     * mapped through EnumLookup.runningTotalTypeFor.
     */
    public final RunningTotalType getLeftRunningTotalType(String str) {
        ListSettingsModel listSettings = (ListSettingsModel) getListSettings(str);
        if (listSettings != null) {
            Model.PBListSettings pBListSettings = listSettings.proto;
            if (pBListSettings.hasLeftRunningTotalType()) {
                return EnumLookup.runningTotalTypeFor(pBListSettings.getLeftRunningTotalType());
            }
            return RunningTotalType.CrossedOffItems;
        }
        return RunningTotalType.CrossedOffItems;
    }

    /**
     * A linked id counts only when non-empty. The empty string that proto returns for an unset
     * field is turned into null first, so it reads as not linked.
     */
    public final boolean isLinkedToAlexa(String str) {
        ListSettingsModel listSettings = (ListSettingsModel) getListSettings(str);
        if (listSettings != null) {
            String linkedAlexaListId = listSettings.proto.getLinkedAlexaListId();
            if (linkedAlexaListId.length() == 0) {
                linkedAlexaListId = null;
            }
            if (linkedAlexaListId != null && linkedAlexaListId.length() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same empty-means-unlinked rule as the method above, on a different linked list id field.
     */
    public final boolean isLinkedToGoogleAssistant(String str) {
        ListSettingsModel listSettings = (ListSettingsModel) getListSettings(str);
        if (listSettings != null) {
            String linkedGoogleAssistantListId = listSettings.proto.getLinkedGoogleAssistantListId();
            if (linkedGoogleAssistantListId.length() == 0) {
                linkedGoogleAssistantListId = null;
            }
            if (linkedGoogleAssistantListId != null && linkedGoogleAssistantListId.length() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Location notifications default to on; as with autocomplete, only an explicitly stored false
     * disables them.
     */
    public final boolean isLocationNotificationsEnabled(String str) {
        ListSettingsModel listSettings = (ListSettingsModel) getListSettings(str);
        if (listSettings != null) {
            Model.PBListSettings pBListSettings = listSettings.proto;
            if (pBListSettings.hasLocationNotificationsEnabled()) {
                return pBListSettings.getLocationNotificationsEnabled();
            }
        }
        return true;
    }

    /**
     * Same lookup as the left total, but the default is AllItems.
     */
    public final RunningTotalType getRightRunningTotalType(String str) {
        ListSettingsModel listSettings = (ListSettingsModel) getListSettings(str);
        if (listSettings != null) {
            Model.PBListSettings pBListSettings = listSettings.proto;
            if (pBListSettings.hasRightRunningTotalType()) {
                return EnumLookup.runningTotalTypeFor(pBListSettings.getRightRunningTotalType());
            }
            return RunningTotalType.AllItems;
        }
        return RunningTotalType.AllItems;
    }

    /**
     * These hide flags read false both with no settings and with the field unset, since false is
     * the proto default for a bool.
     */
    public final boolean shouldHideCompletedItems(String str) {
        ListSettingsModel listSettings = (ListSettingsModel) getListSettings(str);
        if (listSettings != null) {
            return listSettings.proto.getShouldHideCompletedItems();
        }
        return false;
    }

    public final boolean shouldHidePrices(String str) {
        ListSettingsModel listSettings = (ListSettingsModel) getListSettings(str);
        if (listSettings != null) {
            return listSettings.proto.getShouldHidePrices();
        }
        return false;
    }

    public final boolean shouldHideRunningTotals(String str) {
        ListSettingsModel listSettings = (ListSettingsModel) getListSettings(str);
        if (listSettings != null) {
            return listSettings.proto.getShouldHideRunningTotals();
        }
        return false;
    }

    public final boolean shouldHideStoreNames(String str) {
        ListSettingsModel listSettings = (ListSettingsModel) getListSettings(str);
        if (listSettings != null) {
            return listSettings.proto.getShouldHideStoreNames();
        }
        return false;
    }

    /**
     * Top insertion applies only in manual order. Any other order, a missing ShoppingListTable
     * row, or a position number forNumber does not know (it returns null) all give false.
     */
    public final boolean isNewItemPositionTop(String str) {
        if (getSortOrder(str) == Model.ShoppingList.ListItemSortOrder.Manual) {
            ShoppingListWrapper shoppingList = (ShoppingListWrapper) ShoppingListTable.instance.getById(str);
            Model.ShoppingList.NewListItemPosition newListItemPosition;
            if (shoppingList != null) {
                newListItemPosition = Model.ShoppingList.NewListItemPosition.forNumber(shoppingList.list.getNewListItemPosition());
            } else {
                newListItemPosition = null;
            }
            if (newListItemPosition == Model.ShoppingList.NewListItemPosition.Top) {
                return true;
            }
        }
        return false;
    }

    /**
     * The shopping list's own sort order wins when that field is set. forNumber returns null for
     * an unknown number, which callers such as isReorderLocked see as not Manual.
     */
    public final Model.ShoppingList.ListItemSortOrder getSortOrder(String str) {
        ShoppingListWrapper shoppingList = (ShoppingListWrapper) ShoppingListTable.instance.getById(str);
        if (shoppingList != null) {
            Model.ShoppingList list = shoppingList.list;
            if (list.hasListItemSortOrder()) {
                return Model.ShoppingList.ListItemSortOrder.forNumber(list.getListItemSortOrder());
            }
        }
        // Fall back to the sort order stored in the list settings.
        ListSettingsModel listSettings = (ListSettingsModel) getListSettings(str);
        // Settings store the order as a string. Only the alphabetical string maps to Alphabetical;
        // any other value, or missing settings (which take the manual string), gives Manual.
        if ((listSettings != null ? listSettings.getListItemSortOrder() : "ALListItemSortOrderManual").equals("ALListItemSortOrderAlphabetical")) {
            return Model.ShoppingList.ListItemSortOrder.Alphabetical;
        }
        return Model.ShoppingList.ListItemSortOrder.Manual;
    }

    /**
     * An empty string, also returned when there are no settings, means no store filter;
     * getStoreFilter and isFilterActive both test its length.
     */
    public final String getStoreFilterId(String str) {
        ListSettingsModel listSettings = (ListSettingsModel) getListSettings(str);
        if (listSettings != null) {
            return listSettings.proto.getStoreFilterId();
        }
        return "";
    }

    /**
     * Needs a current user; otherwise it logs and returns null. Premium users whose theme id
     * matches settingsIdentifier get getCustomTheme, not the dark variant. Other ids go through
     * findThemeByIdentifier, and a null from either path becomes the default theme.
     */
    public final Model.PBListTheme getCurrentTheme(String str) {
        if (CurrentUser.currentUser != null) {
            Model.PBListTheme pBListTheme;
            if (CurrentUser.isPremiumUser()) {
                String themeId = getThemeId(str);
                if (StringReplacer.areEqual(themeId, settingsIdentifier(str), false)) {
                    pBListTheme = getCustomTheme(str);
                } else {
                    pBListTheme = ListThemes.findThemeByIdentifier(themeId);
                }
            } else {
                // Non-premium users get only a theme listed in allThemes. Identifiers are
                // collected in the same order, so indexOf maps back to the matching theme: an id
                // at index 3 returns allThemes.get(3), and an id that is not found falls back to
                // the default theme.
                String themeId2 = getThemeId(str);
                List allThemes = (List) ListThemes.allThemesLazy.getValue();
                ArrayList arrayList2 = new ArrayList<>(CollectionUtils2.sizeOrDefault(allThemes, 10));
                Iterator it = allThemes.iterator();
                while (it.hasNext()) {
                    arrayList2.add(((Model.PBListTheme) it.next()).getIdentifier());
                }
                int indexOf = arrayList2.indexOf(themeId2);
                if (indexOf != -1) {
                    pBListTheme = (Model.PBListTheme) allThemes.get(indexOf);
                } else {
                    pBListTheme = null;
                }
            }
            return pBListTheme == null ? ListThemes.getDefaultTheme() : pBListTheme;
        }
        Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
        return null;
    }

    /**
     * A stored theme id wins. When it is empty, the list color picks the theme through
     * themeIdentifierByColorLazy. A color number unknown to ColorTag.byValue becomes LightBlue,
     * and an unset color, or no settings at all, uses the default theme color.
     */
    public final String getThemeId(String str) {
        ListSettingsModel listSettings = (ListSettingsModel) getListSettings(str);
        if (listSettings != null) {
            Model.PBListSettings pBListSettings = listSettings.proto;
            String listThemeId = pBListSettings.getListThemeId();
            if (listThemeId.length() == 0) {
                // No theme set: map the list's color to its theme.
                ColorTag colorTag;
                if (pBListSettings.hasListColorType()) {
                    colorTag = (ColorTag) ColorTag.byValue.get(pBListSettings.getListColorType());
                    if (colorTag == null) {
                        colorTag = ColorTag.LightBlue;
                    }
                } else {
                    colorTag = ListThemes.getDefaultThemeColor();
                }
                listThemeId = (String) ((Map) ListThemes.themeIdentifierByColorLazy.getValue()).get(colorTag);
            }
            return listThemeId;
        }
        ColorTag colorTag = ListThemes.getDefaultThemeColor();
        return (String) ((Map) ListThemes.themeIdentifierByColorLazy.getValue()).get(colorTag);
    }

    /**
     * Schema, adapter and table name bind this mapper to the list_settings table, using the shared
     * instances set in the static block.
     */
    @Override
    public final ModelSchema getSchema() {
        return settingsCodec;
    }

    @Override
    public final ModelAdapter getAdapter() {
        return typeInfo;
    }

    @Override
    public final String getTableName() {
        return LIST_SETTINGS_KEY;
    }

    /**
     * Parses stored bytes into a ListSettingsModel. Any parse failure is reported to ErrorReporter
     * and yields null instead of throwing.
     */
    @Override
    public final BaseItem deserialize(byte[] bArr) {
        try {
            Model.PBListSettings settings = Model.PBListSettings.parseFrom(bArr);
            if (settings != null) {
                return new ListSettingsModel(settings);
            }
            return null;
        } catch (Exception e) {
            ErrorReporter.report(e, null, null, 6);
            return null;
        }
    }

    /**
     * Returns the cache that the static block registered on the event bus.
     */
    @Override
    public final BaseTableCache getCache() {
        return settingsCache;
    }

    /**
     * The active store filter's category group wins while that group still exists. Otherwise the
     * list's default group is used, which falls back in turn to the table's default; with no
     * filter id, the filter is null and getDefaultCategoryGroupId decides.
     */
    public final String getCategoryGroupId(String str) {
        FilterSpec storeFilter = getStoreFilter(str);
        String str2;
        if (storeFilter != null) {
            str2 = storeFilter.filter.getListCategoryGroupId();
        } else {
            str2 = null;
        }
        if (str2 != null && ListCategoryGroupTable.instance.getById(str2) != null) {
            return str2;
        }
        return getDefaultCategoryGroupId(str);
    }

    /**
     * Shortcut for getListSettings; getListById and findListSettings delegate here.
     */
    public final ListSettingsModel getSettings(String str) {
        return getListSettings(str);
    }

    /**
     * The list's row from ShoppingListTable, the same row that getSortOrder and
     * isNewItemPositionTop read.
     */
    public final ShoppingListWrapper getShoppingList(String str) {
        return (ShoppingListWrapper) ShoppingListTable.instance.getById(str);
    }

    // The list's theme, icon and store filter, as other callers name the getters.
    public final Model.PBListTheme getListTheme(String str) {
        return getCurrentTheme(str);
    }

    public final Model.PBIcon getListIcon(String str) {
        return getIcon(str);
    }

    public final FilterSpec getFilterSpec(String str) {
        return getStoreFilter(str);
    }

    /**
     * An empty filter id skips the lookup and gives null; any other id is resolved in
     * StoreFilterStore.
     */
    public final FilterSpec getStoreFilter(String str) {
        String storeFilterId = getStoreFilterId(str);
        if (storeFilterId.length() > 0) {
            return (FilterSpec) StoreFilterStore.INSTANCE.getById(storeFilterId);
        }
        return null;
    }

    // Items can be dragged only in manual order; any other sort order locks reordering.
    public final boolean isReorderLocked(String str) {
        return getSortOrder(str) != Model.ShoppingList.ListItemSortOrder.Manual;
    }

    // The names the list screens and sync call these settings by.
    public final boolean isFlatList(String str) {
        return !isCategorized(str);
    }

    public final boolean insertsAtTop(String str) {
        return isNewItemPositionTop(str);
    }

    public final String getDefaultGroupId(String str) {
        return getDefaultCategoryGroupId(str);
    }

    public static String themeIdForListId(String str) {
        return settingsIdentifier(str);
    }

    /**
     * True once IngredientItemFactory reports at least one checked item for the list id.
     */
    public final boolean hasCrossedOffItems(String str) {
        return IngredientItemFactory.INSTANCE.getCheckedCount(str) > 0;
    }
    // The names other screens ask a list's settings by.
    public final ListSettingsModel getListById(String str) {
        return getSettings(str);
    }

    public final ListSettingsModel findListSettings(String str) {
        return getSettings(str);
    }

    public final String categoryGroupIdForList(String str) {
        return getCategoryGroupId(str);
    }

    /** The category group the list loader groups the items by. */
    public final String getSortStrategy(String str) {
        return getCategoryGroupId(str);
    }

    /** Whether the list shows only the items of a store (its store filter is set). */
    public final boolean isFilterActive(String str) {
        return getStoreFilterId(str).length() > 0;
    }

    /** Whether the list is enabled for Alexa, as the Alexa list settings count them. */
    public final boolean isEnabled(String str) {
        return isEnabledForAlexa(str);
    }
    /** Whether settings are stored for the list (the Alexa settings count such lists as selected). */
    public final boolean containsListId(String str) {
        return getListSettings(str) != null;
    }
}

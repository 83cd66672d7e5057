package app.events;

import app.core.FallbackColumnType;

import app.core.RecipeCollectionsChangedEvent;

import app.core.CalendarLabelsType;

import app.core.DefaultEventSettings;

import app.core.ShoppingListDidChangeEvent;

import app.core.ShoppingListSupport;

import app.core.MealPlanCalendarSupport;

import app.core.PlaceholderType;

import app.core.StarterListItemTable;

import app.core.StarterListKey;

import app.core.ItemSortOrder;

import app.core.StoreSchema;

import app.core.ListSettingsKey;

import app.core.ListCategoryGroupFactory;

import app.core.ListCategoryGroupSorter;

import app.core.UserCategoryAdapter;

import app.core.CollectionSettingsHost;

import app.core.RecipeSourceSupport;

import app.core.ListItemSerializerType;

import app.core.ListItemsType;

import app.core.MealPlanTemplatesSupport;

import app.core.TemplateGroupValueFormat;

import app.core.CalendarEventKey;

import app.core.CategoryGroupSortOrder;

import app.core.EventRowFactory;

import app.core.RecipeKey;

import main.DidSelectTabEvent;
import app.ui.EmptyHolder;
import app.ui.WhatsNewSeenEvent;

import app.ui.lists.AdvancedCategorySettingsFragment;
import lists.ArgsHolder2;
import lists.AutocompleteController;
import app.ui.lists.BulkStorePickerFragment;
import app.ui.lists.CategorizeItemFragment;
import app.ui.lists.CategoryEditFragment;
import app.ui.lists.CategoryGroupEditFragment;
import app.ui.lists.CategoryGroupPickerFragment;
import lists.CategoryGroupsListFragment;
import app.ui.lists.CustomThemeFragment;
import app.ui.lists.DidShowListDetails;
import app.ui.lists.EditFilterFragment;
import lists.EditStoreFragment;
import lists.EditTextOwner;
import app.ui.lists.FolderEditorFragment;
import app.ui.lists.ItemDetailFragment;
import lists.KeyModel;
import app.ui.lists.ListFolderFragment;
import app.ui.lists.ListItemEditor2Fragment;
import lists.ListItemFragment;
import app.ui.lists.ListSearchFragment;
import lists.ListSettingsFragment;
import app.ui.lists.ListSettingsFragment2;
import lists.MainActivityTabsFragment;
import app.ui.lists.MoveToFolderFragment;
import lists.NewStoreFragment;
import lists.OnTimeChangedListener;
import app.ui.lists.RetailerSettingsFragment;
import app.ui.lists.RunningTotalSettingsFragment;
import app.ui.lists.ShareListFragment;
import lists.StoreListFragment;
import app.ui.lists.StorePickerFragment2;
import app.ui.lists.StoresAndFiltersFragment;
import lists.SubscriberMethod;
import lists.SwatchPickedEvent;
import lists.SwatchPreviewEvent;
import app.ui.lists.ThemePickerFragment;

import app.mealplan.AddEntriesFragment;
import app.mealplan.Defaults;
import mealplan.DetailItem;
import mealplan.HostFragment;
import app.mealplan.Instances;
import app.mealplan.MealPlanAddEntriesFragment2;
import app.mealplan.MealPlanAddEntriesFragment3;
import app.mealplan.MealPlanAddIngredientsFragment;
import app.mealplan.MealPlanCalendarFragment;
import app.mealplan.MealPlanFragment2;
import app.mealplan.MealPlanIdeasFragment;
import app.mealplan.MealPlanLabelsFragment;
import app.mealplan.MealPlanNotesPromoFragment;
import app.mealplan.MealPlanQueueFragment;
import app.mealplan.MealPlanNoteDetailFragment;
import app.mealplan.MealPlanTemplateFragment;
import mealplan.MealPlanTemplatesFragment;

import app.recipe.ui.AddToCollectionFragment;
import recipes.ArgumentHolder;
import app.recipe.ui.BaseRecipeCollectionsFragment;
import app.recipe.ui.CalendarEventViewModel;
import recipes.CategoryPickerFragment;
import app.recipe.ui.CollectionEditFragment;
import recipes.FieldTextWatcher;
import app.recipe.ui.FullRecipeFragment;
import recipes.HostActivity;
import recipes.IngredientHost;
import recipes.IngredientNameCache;
import app.recipe.ui.MealPlanICalendarFragment;
import app.recipe.ui.RecipeCollectionFragment;
import app.recipe.ui.RecipeCollectionSelectFragment;
import app.recipe.ui.RecipeCollectionsFragment;
import app.recipe.ui.RecipeDetailFragment;
import app.recipe.ui.RecipeDetailFragment2;
import app.recipe.ui.RecipeDetailFragment3;
import app.recipe.ui.RecipeDetailFragment5;
import app.recipe.ui.RecipeListFragment;
import recipes.RecipeMetaFragment;
import app.recipe.ui.RecipeNotesFragment;
import app.recipe.ui.SearchRecipesFragment2;
import recipes.SelectedRecipeIDsEvent;
import app.recipe.ui.ShareRecipeFragment;
import recipes.UnlinkAlexaListener;

import listrows.EditCategoryFragment;
import app.list.rows.ItemDetailsRow;
import app.list.rows.ListItemRowHolder;

import browse.CalendarEventViewHolder;
import app.browse.rows.EventRowViewHolder;

import app.recipe.detail.FullRecipePhotoScaleServingsViewHolder;
import recipedetail.ListContext;
import app.recipe.detail.RecipeGridViewHolder;
import app.recipe.detail.RecipePhotoHolder;
import app.recipe.detail.RecipePhotoSourceRatingViewHolder;

import app.melnomex.PhotoRowHolder;

import app.ui.settings.AccountNameViewModel;
import app.ui.settings.AlexaListPermissionsFragment;
import app.ui.settings.AlexaListsFragment;
import app.ui.settings.AlexaSettingsFragment;
import app.ui.settings.AlexaSettingsFragment2;
import app.ui.settings.AppNightModeSettingsFragment;
import app.ui.settings.AppNoticeFragment;
import settings.BillingFailureSubscriber;
import settings.CrossOffSettingsFragment;
import settings.GoogleAssistantSettingsFragment;
import app.ui.settings.KeepScreenOnFragment;
import app.ui.settings.MealPlanWeekStartDayFragment;
import settings.RecipeBrowseHost;
import app.ui.settings.SettingsFragment;
import app.ui.settings.UnitsSettingsFragment;

import timers.TimerAlertFragment;
import timers.TimerCompletedReceiver;
import timers.TimerCountdownFragment;
import timers.TimerDisplayFragment;
import app.timers.editor.TimerEditorFragment;
import timers.TimerEditorFragment2;
import timers.TimerEditorHolder;
import timers.TimerFragment;

import app.core.ActiveTimersChanged;
import core.AlexaAccountLinkingStatusEvent;
import core.AppNoticesDidChangeEvent;
import core.ArgsHolder;
import core.BackgroundLocationPermissionRequest;
import app.core.BaseTableCache;
import core.CalendarCacheHolder;
import app.core.CalendarEventCache;
import core.CalendarEventDidChangeEvent;
import core.CategoryInvalidateCacheEvent;
import core.CrossOffGestureSettingEvent;
import core.DefaultListIdForAlexaEvent;
import core.DestinationListChangeEvent;
import app.core.DatabaseIndexesInitialized;
import core.ForegroundLocationPermissionRequest;
import core.GoogleAssistantAccountLinkingStatusEvent;
import core.ImportPromoHost;
import core.KeepScreenOnChangedEvent;
import core.ListCategoryCacheInvalidator;
import app.core.ListCategoryGroupCache;
import core.ListFragmentB;
import app.core.ListItemCacheInvalidator;
import app.core.ListItemCacheInvalidator2;
import core.ListItemInvalidateCacheEvent2;
import core.ListSettingsCache;
import core.ListSettingsCacheHolder;
import core.LowMemoryHolder;
import core.MealPlanWeekStartDaySettingEvent;
import core.NewNoticeEvent;
import core.OnlineShoppingDisabledSettingEvent;
import app.core.RecipeCollectionCache;
import core.RecipeCollectionInvalidateCacheEvent;
import app.core.RecipeCookingStateChangedEvent;
import core.RecipeDidChangeEvent;
import core.SettingsBadgeEvent;
import core.ShouldUseMetricUnitsSettingEvent;
import app.core.StarterListItemCache;
import core.StarterListSettingsCache;
import app.core.StoreFilterType;
import app.core.TimerCountdownTickEvent;
import core.UnlinkedAlexaListsEvent;
import app.core.UserCategoryGroupType;
import core.UserDefaultDidChange;
import core.UserDefaultInvalidateCacheEvent;

import app.search.DefaultHolder;
import integrations.ShopOnlineRetailerPromotionsEvent;

import home.CalendarEventViewHolder2;
import home.NoOpAnimation;

import app.sync.DataManagerLoadingEvent;
import sync.PhotoDidDownloadEvent;
import app.sync.UserDataManager;
import app.sync.SyncEventHolder;

import app.ui.barcode.BarcodeScannerFragment;

import eventindex.SubscriberBinding;

import account.AccountInfoChangedEvent;
import account.DidSignOutEvent;
import account.SignOutForPasswordEvent;
import account.UserDoesNotExistEvent;
import account.UserSubscriptionChangeEvent;
import account.UserWillSignOutEvent;

import app.list.display.SharedInstance;

import auth.InvalidRefreshTokenEvent;

import billing.purchase.BillingClientHolder;
import billing.BillingFetchFailedEvent;
import billing.BillingFetchedEvent;
import billing.BillingFinalizedEvent;
import billing.BillingRecoverableFailureEvent;
import billing.BillingUnrecoverableFailureEvent;

import purchases.BillingEventHolder;

import notifications.NotificationState;

import com.lorribex.anylist.monitors.ApplicationStateMonitor.BackgroundEvent;
import com.lorribex.anylist.monitors.ApplicationStateMonitor.ForegroundEvent;
import lifecycle.KeepScreenOnSubscriber;
import lifecycle.PortraitOrientationSubscriber;
import lifecycle.SignOutSubscriber;

import com.lorribex.anylist.ui.MainActivity;
import com.lorribex.anylist.ui.UserDataLoadingActivity;
import com.lorribex.anylist.ui.recipes.RecipeImportActivity;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.util.HashMap;

/**
 * Static index from subscriber class to the event-handling methods that class declares, filled
 * once in the static block below so an event bus can look up handlers by class instead of scanning
 * each subscriber for them. Only classes registered here get handlers from this index.
 */
public final class EventSubscriberRegistry implements SubscriberInfoIndex {

    /**
     * Keyed by the subscriber's own class, so each class has at most one binding. A later register
     * call for the same class replaces the earlier binding rather than merging the two method
     * lists. The map is written only during class initialisation, which the JVM runs once under
     * its class-init lock; any write made after that gets no synchronisation from this class.
     */
    public static final HashMap<Class<?>, SubscriberBinding>
            subscribers = new HashMap<>();

    static {
        // Each binding pairs one subscriber class with its handler list. A SubscriberMethod built
        // as (event class, method name) leaves the thread mode unset. One built as (method name,
        // event class, ThreadMode.MAIN) pins delivery to the main thread. Keep to the same
        // argument order when adding entries.
        register(new SubscriberBinding(
                StarterListItemCache.class, new SubscriberMethod[] {
                new SubscriberMethod(StarterListItemTable.class,
                        "onStarterListItemInvalidateCacheEvent")
        }
        ));
        // recipes.RecipeDidChangeEvent and recipes.CalendarEventDidChangeEvent are written out in
        // full because the imported core RecipeDidChangeEvent and CalendarEventDidChangeEvent
        // share their simple names. They are different types, and a handler listed under one is
        // not called for the other.
        register(new SubscriberBinding(
                HostActivity.class, new SubscriberMethod[] {
                new SubscriberMethod(recipes.RecipeDidChangeEvent.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(recipes.CalendarEventDidChangeEvent.class,
                        "onCalendarEventDidChange")
        }
        ));
        // The method name strings must match the subscriber's declared methods exactly. Nothing in
        // this file checks them, so renaming a handler requires changing its string here too.
        register(new SubscriberBinding(
                CategoryPickerFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(PhotoDidDownloadEvent.class,
                        "photoDidDownloadEvent"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChange"),
                new SubscriberMethod(recipes.RecipeDidChangeEvent.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(recipes.CalendarEventDidChangeEvent.class,
                        "onEventDidChange")
        }
        ));
        register(new SubscriberBinding(
                FolderEditorFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ShoppingListSupport.class,
                        "onListFolderDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                ListSettingsCacheHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSettingsCache.class,
                        "onListSettingsInvalidateCacheEvent")
        }
        ));
        // Several event types here are also bound in other classes. Each binding lists only its
        // own class's handlers, so adding an event here does not affect those other subscribers.
        register(new SubscriberBinding(
                NoOpAnimation.class, new SubscriberMethod[] {
                new SubscriberMethod(ListItemsType.class,
                        "onItemsDidChangeEvent"),
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onShoppingListsDidChangeEvent"),
                new SubscriberMethod(ListCategoryGroupSorter.class,
                        "onListCategoryGroupDidChangeEvent"),
                new SubscriberMethod(CollectionSettingsHost.class,
                        "onListCategoryDidChangeEvent"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChangeEvent"),
                new SubscriberMethod(CalendarEventDidChangeEvent.class,
                        "onCalendarEventDidChangeEvent"),
                new SubscriberMethod(DefaultEventSettings.class,
                        "onCalendarLabelDidChangeEvent"),
                new SubscriberMethod(RecipeDidChangeEvent.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(DidSignOutEvent.class,
                        "onDidSignOutEvent"),
                new SubscriberMethod(SignOutForPasswordEvent.class,
                        "onDidSignOutForPasswordEntryEvent"),
                new SubscriberMethod(SyncEventHolder.class,
                        "onSyncManagerDidChangeLoadingStateEventEvent"),
                new SubscriberMethod(SharedInstance.class,
                        "onDayDidChangeEvent"),
                new SubscriberMethod(PhotoDidDownloadEvent.class,
                        "photoDidDownloadEvent")
        }
        ));
        register(new SubscriberBinding(
                AccountNameViewModel.class, new SubscriberMethod[] {
                new SubscriberMethod(AccountInfoChangedEvent.class,
                        "accountInfoDidChange")
        }
        ));
        register(new SubscriberBinding(
                ListItemCacheInvalidator.class, new SubscriberMethod[] {
                new SubscriberMethod(ListItemSerializerType.class,
                        "onListItemInvalidateCacheEvent")
        }
        ));
        register(new SubscriberBinding(
                AdvancedCategorySettingsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onListsDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                BaseRecipeCollectionsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeDidChangeEvent.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(UserDefaultDidChange.class,
                        "onUserDefaultDidChange")
        }
        ));
        // This list mixes the recipes-package calendar and recipe events with core list events.
        // Pick the qualified or the imported type to match the parameter type of the named
        // handler.
        register(new SubscriberBinding(
                IngredientHost.class, new SubscriberMethod[] {
                new SubscriberMethod(recipes.RecipeDidChangeEvent.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(ListItemsType.class,
                        "onListItemDidChangeEvent"),
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onListDidChangeEvent"),
                new SubscriberMethod(recipes.CalendarEventDidChangeEvent.class,
                        "onEventDidChange"),
                new SubscriberMethod(DestinationListChangeEvent.class,
                        "destinationListDidChange"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChange")
        }
        ));
        register(new SubscriberBinding(
                FieldTextWatcher.class, new SubscriberMethod[] {
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChange")
        }
        ));
        register(new SubscriberBinding(
                ArgumentHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeDidChangeEvent.class,
                        "onRecipeDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                EditTextOwner.class, new SubscriberMethod[] {
                new SubscriberMethod(ItemSortOrder.class,
                        "onStarterListDidChangeEvent"),
                new SubscriberMethod(StarterListKey.class,
                        "onStarterListItemsDidChangeEvent"),
                new SubscriberMethod(PlaceholderType.class,
                        "onStarterListSettingsDidChangeEvent"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChangeEvent"),
                new SubscriberMethod(ListItemsType.class,
                        "onShoppingListItemDidChangeEvent"),
                new SubscriberMethod(ListCategoryGroupSorter.class,
                        "onListCategoryGroupDidChangeEvent"),
                new SubscriberMethod(CollectionSettingsHost.class,
                        "onListCategoryDidChangeEvent"),
                new SubscriberMethod(FallbackColumnType.class,
                        "onListCategorizationRulesDidChangeEvent"),
                new SubscriberMethod(StoreSchema.class,
                        "onStoreDidChangeEvent"),
                new SubscriberMethod(StoreFilterType.class,
                        "onStoreFilterDidChangeEvent"),
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onShoppingListDidChangeEvent")
        }
        ));
        // Countdown ticks are delivered on the main thread. Every binding of onTimerCountdownTick
        // in this file uses ThreadMode.MAIN.
        register(new SubscriberBinding(
                NotificationState.class, new SubscriberMethod[] {
                new SubscriberMethod("onTimerCountdownTick",
                        TimerCountdownTickEvent.class, ThreadMode.MAIN)
        }
        ));
        register(new SubscriberBinding(
                AppNightModeSettingsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(UserDefaultDidChange.class,
                        "onUserDefaultKeyDidChange")
        }
        ));
        register(new SubscriberBinding(
                MealPlanWeekStartDayFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(MealPlanWeekStartDaySettingEvent.class,
                        "onMealPlanWeekStartDaySettingDidChange")
        }
        ));
        register(new SubscriberBinding(
                CollectionEditFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeCollectionsChangedEvent.class,
                        "onRecipeCollectionDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                ShareRecipeFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeDidChangeEvent.class,
                        "onRecipesDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                ListSettingsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                RecipeDetailFragment2.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeDidChangeEvent.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(CalendarEventDidChangeEvent.class,
                        "onEventDidChangeEvent"),
                new SubscriberMethod(RecipeCookingStateChangedEvent.class,
                        "onDidUpdateRecipeCookingState")
        }
        ));
        register(new SubscriberBinding(
                CrossOffSettingsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(CrossOffGestureSettingEvent.class,
                        "onCrossOffGestureSettingDidChange")
        }
        ));
        register(new SubscriberBinding(
                MealPlanTemplateFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(TemplateGroupValueFormat.class,
                        "onMealPlanTemplateGroupsDidChangeEvent"),
                new SubscriberMethod(MealPlanTemplatesSupport.class,
                        "onMealPlanTemplatesDidChangeEvent"),
                new SubscriberMethod(CategoryGroupSortOrder.class,
                        "onMealPlanTemplateEventsDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                MoveToFolderFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ShoppingListSupport.class,
                        "onListFoldersDidChangeEvent")
        }
        ));
        // onLowMemoryEvent appears in many cache bindings. Each cache class has its own entry, so
        // one low-memory event reaches every registered cache separately.
        register(new SubscriberBinding(
                CalendarCacheHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(LowMemoryEvent.class,
                        "onLowMemoryEvent"),
                new SubscriberMethod(CalendarLabelsType.class,
                        "onCalendarLabelInvalidateCacheEvent")
        }
        ));
        register(new SubscriberBinding(
                ArgsHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(LowMemoryEvent.class,
                        "onLowMemoryEvent"),
                new SubscriberMethod(CategoryInvalidateCacheEvent.class,
                        "onCategoryInvalidateCacheEvent")
        }
        ));
        register(new SubscriberBinding(
                RunningTotalSettingsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChange")
        }
        ));
        register(new SubscriberBinding(
                CategorizeItemFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(CollectionSettingsHost.class,
                        "onListCategoryDidChangeEvent"),
                new SubscriberMethod(ListCategoryGroupSorter.class,
                        "onListCategoryGroupDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                CalendarEventCache.class, new SubscriberMethod[] {
                new SubscriberMethod(LowMemoryEvent.class,
                        "onLowMemoryEvent"),
                new SubscriberMethod(EventRowFactory.class,
                        "onCalendarEventInvalidateCacheEvent"),
                new SubscriberMethod(CalendarLabelsType.class,
                        "onCalendarLabelInvalidateCacheEvent"),
                new SubscriberMethod(SharedInstance.class,
                        "onDayDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                MealPlanNoteDetailFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(CalendarEventDidChangeEvent.class,
                        "onCalendarEventDidChange"),
                new SubscriberMethod(CategoryGroupSortOrder.class,
                        "onTemplateEventDidChange"),
                new SubscriberMethod(DefaultEventSettings.class,
                        "onCalendarLabelDidChange"),
                new SubscriberMethod(DestinationListChangeEvent.class,
                        "onDestinationListDidChange"),
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onShoppingListDidChange"),
                new SubscriberMethod(ListItemsType.class,
                        "onListItemDidChange"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChange")
        }
        ));
        register(new SubscriberBinding(
                CustomThemeFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(SwatchPickedEvent.class,
                        "swatchPickerDidPickSwatch"),
                new SubscriberMethod(SwatchPreviewEvent.class,
                        "swatchPickerDidChangeThemePreview")
        }
        ));
        register(new SubscriberBinding(
                BulkStorePickerFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(StoreSchema.class,
                        "onStoreDidChangeEvent"),
                new SubscriberMethod(UserDefaultDidChange.class,
                        "onUserDefaultDidChange"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onSubscriptionDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                RecipeListFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(recipes.RecipeDidChangeEvent.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(recipes.CalendarEventDidChangeEvent.class,
                        "onEventDidChange")
        }
        ));
        register(new SubscriberBinding(
                ThemePickerFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChangeEvent"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                MealPlanQueueFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(CalendarEventDidChangeEvent.class,
                        "onMealPlanEventDidChange"),
                new SubscriberMethod(RecipeDidChangeEvent.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onSubscriptionDidChange")
        }
        ));
        register(new SubscriberBinding(
                RecipePhotoHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(PhotoDidDownloadEvent.class,
                        "photoDidDownloadEvent")
        }
        ));
        register(new SubscriberBinding(
                RecipeCollectionSelectFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeCollectionsChangedEvent.class,
                        "onRecipeCollectionsDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                EditFilterFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(StoreFilterType.class,
                        "onFilterDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                CategoryGroupsListFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListCategoryGroupSorter.class,
                        "onListCategoryGroupDidChangeEvent")
        }
        ));
        // This list mixes the two constructor forms. Only the timer tick and active-timer handlers
        // are pinned to the main thread; the others keep the default mode.
        register(new SubscriberBinding(
                FullRecipeFragment.class, new SubscriberMethod[] {
                new SubscriberMethod("onTimerCountdownTick",
                        TimerCountdownTickEvent.class, ThreadMode.MAIN),
                new SubscriberMethod(RecipeDidChangeEvent.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(CalendarEventDidChangeEvent.class,
                        "onCalendarEventDidChange"),
                new SubscriberMethod("onActiveTimersChanged",
                        ActiveTimersChanged.class, ThreadMode.MAIN),
                new SubscriberMethod(RecipeCookingStateChangedEvent.class,
                        "onDidUpdateRecipeCookingState")
        }
        ));
        register(new SubscriberBinding(
                EditCategoryFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(PhotoDidDownloadEvent.class,
                        "photoDidDownloadEvent")
        }
        ));
        register(new SubscriberBinding(
                RecipeGridViewHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(PhotoDidDownloadEvent.class,
                        "photoDidDownloadEvent")
        }
        ));
        register(new SubscriberBinding(
                IngredientNameCache.class, new SubscriberMethod[] {
                new SubscriberMethod(SelectedRecipeIDsEvent.class,
                        "onDidUpdateSelectedRecipeIDsEvent")
        }
        ));
        register(new SubscriberBinding(
                RecipeDetailFragment3.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeDidChangeEvent.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(CalendarEventDidChangeEvent.class,
                        "onEventDidChangeEvent"),
                new SubscriberMethod(RecipeCookingStateChangedEvent.class,
                        "onDidUpdateRecipeCookingState")
        }
        ));
        // Completion is bound with ThreadMode.MAIN, the same mode used for the countdown-tick
        // handlers.
        register(new SubscriberBinding(
                TimerCompletedReceiver.class, new SubscriberMethod[] {
                new SubscriberMethod("onTimerCompleted",
                        TimerCompletedEvent.class, ThreadMode.MAIN)
        }
        ));
        register(new SubscriberBinding(
                ListContext.class, new SubscriberMethod[] {
                new SubscriberMethod(PhotoDidDownloadEvent.class,
                        "photoDidDownloadEvent")
        }
        ));
        register(new SubscriberBinding(
                ItemDetailsRow.class, new SubscriberMethod[] {
                new SubscriberMethod(PhotoDidDownloadEvent.class,
                        "photoDidDownloadEvent")
        }
        ));
        register(new SubscriberBinding(
                AutocompleteController.class, new SubscriberMethod[] {
                new SubscriberMethod(ListItemsType.class,
                        "onItemsDidChangeEvent"),
                new SubscriberMethod(StarterListKey.class,
                        "onStarterListItemsDidChange"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChangeEvent"),
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onListsDidChangeEvent"),
                new SubscriberMethod(ListCategoryGroupSorter.class,
                        "onListCategoryGroupDidChangeEvent"),
                new SubscriberMethod(CollectionSettingsHost.class,
                        "onListCategoryDidChangeEvent"),
                new SubscriberMethod(StoreSchema.class,
                        "onStoreDidChangeEvent"),
                new SubscriberMethod(StoreFilterType.class,
                        "onStoreFilterDidChangeEvent"),
                new SubscriberMethod(CrossOffGestureSettingEvent.class,
                        "onCrossOffGestureSettingDidChange"),
                new SubscriberMethod(BackgroundEvent.class,
                        "onAppDidEnterBackground"),
                new SubscriberMethod(DidSelectTabEvent.class,
                        "onMainActivityDidSelectTabEvent")
        }
        ));
        register(new SubscriberBinding(
                ListItemEditor2Fragment.class, new SubscriberMethod[] {
                new SubscriberMethod(StarterListKey.class,
                        "onStarterListItemsDidChangeEvent"),
                new SubscriberMethod(RecipeSourceSupport.class,
                        "onCategorizedListItemDidChangeEvent"),
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onShoppingListDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                TimerCountdownFragment.class, new SubscriberMethod[] {
                new SubscriberMethod("onTimerCountdownTick",
                        TimerCountdownTickEvent.class, ThreadMode.MAIN),
                new SubscriberMethod("onActiveTimersChanged",
                        ActiveTimersChanged.class, ThreadMode.MAIN)
        }
        ));
        register(new SubscriberBinding(
                StoresAndFiltersFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(StoreFilterType.class,
                        "onStoreFilterDidChangeEvent"),
                new SubscriberMethod(ListItemsType.class,
                        "onListItemDidChangeEvent"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChangeEvent"),
                new SubscriberMethod(UserDefaultDidChange.class,
                        "onUserDefaultDidChange"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChange")
        }
        ));
        register(new SubscriberBinding(
                CategoryEditFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(CollectionSettingsHost.class,
                        "onListCategoryDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                OnTimeChangedListener.class, new SubscriberMethod[] {
                new SubscriberMethod(ListCategoryGroupSorter.class,
                        "onListCategoryGroupsDidChangeEvent"),
                new SubscriberMethod(UserCategoryGroupType.class,
                        "onUserCategoryGroupsDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                KeepScreenOnSubscriber.class, new SubscriberMethod[] {
                new SubscriberMethod(KeepScreenOnChangedEvent.class,
                        "onKeepScreenOnSettingDidChange")
        }
        ));
        register(new SubscriberBinding(
                TimerAlertFragment.class, new SubscriberMethod[] {
                new SubscriberMethod("onTimerCountdownTick",
                        TimerCountdownTickEvent.class, ThreadMode.MAIN)
        }
        ));
        register(new SubscriberBinding(
                MealPlanICalendarFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(AccountInfoChangedEvent.class,
                        "accountInfoDidChange")
        }
        ));
        register(new SubscriberBinding(
                BillingFailureSubscriber.class, new SubscriberMethod[] {
                new SubscriberMethod(BillingFetchFailedEvent.class,
                        "onBillingManagerDidFailToFetchProductInfo")
        }
        ));
        register(new SubscriberBinding(
                PhotoRowHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(PhotoDidDownloadEvent.class,
                        "photoDidDownloadEvent")
        }
        ));
        register(new SubscriberBinding(
                MealPlanFragment2.class, new SubscriberMethod[] {
                new SubscriberMethod(CalendarEventDidChangeEvent.class,
                        "onMealPlanEventDidChange"),
                new SubscriberMethod(RecipeDidChangeEvent.class,
                        "onRecipeDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                ImportPromoHost.class, new SubscriberMethod[] {
                new SubscriberMethod(CalendarEventKey.class,
                        "onTemplateEventInvalidateCacheEvent"),
                new SubscriberMethod(LowMemoryEvent.class,
                        "onLowMemoryEvent")
        }
        ));
        register(new SubscriberBinding(
                ListCategoryCacheInvalidator.class, new SubscriberMethod[] {
                new SubscriberMethod(LowMemoryEvent.class,
                        "onLowMemoryEvent"),
                new SubscriberMethod(UserCategoryAdapter.class,
                        "onCategoryInvalidateCacheEvent")
        }
        ));
        register(new SubscriberBinding(
                ArgsHolder2.class, new SubscriberMethod[] {
                new SubscriberMethod(BackgroundEvent.class,
                        "onAppDidEnterBackground"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChangeEvent"),
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onListDidChangeEvent"),
                new SubscriberMethod(AlexaAccountLinkingStatusEvent.class,
                        "onDidUpdateAlexaAccountLinkingStatus"),
                new SubscriberMethod(GoogleAssistantAccountLinkingStatusEvent.class,
                        "onDidUpdateGoogleAssistantAccountLinkingStatus")
        }
        ));
        register(new SubscriberBinding(
                RecipeBrowseHost.class, new SubscriberMethod[] {
                new SubscriberMethod(UserDefaultDidChange.class,
                        "onPortraitOrientationLockDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                MealPlanTemplatesFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(TemplateGroupValueFormat.class,
                        "onMealPlanTemplateGroupsDidChangeEvent"),
                new SubscriberMethod(MealPlanTemplatesSupport.class,
                        "onMealPlanTemplatesDidChangeEvent"),
                new SubscriberMethod(CategoryGroupSortOrder.class,
                        "onMealPlanTemplateEventsDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                RecipeNotesFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(recipes.RecipeDidChangeEvent.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(recipes.CalendarEventDidChangeEvent.class,
                        "onEventDidChange"),
                new SubscriberMethod(RecipeCookingStateChangedEvent.class,
                        "onDidUpdateRecipeCookingState")
        }
        ));
        register(new SubscriberBinding(
                ListSearchFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onShoppingListDidChangeEvent"),
                new SubscriberMethod(ShoppingListSupport.class,
                        "onListFolderDidChangeEvent"),
                new SubscriberMethod(ListItemsType.class,
                        "onListItemDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                ListFragmentB.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeKey.class,
                        "didInvalidateRecipeCacheEvent"),
                new SubscriberMethod(EventRowFactory.class,
                        "didInvalidateCalendarEventCacheEvent"),
                new SubscriberMethod(RecipeCollectionInvalidateCacheEvent.class,
                        "didInvalidateRecipeCollectionCacheEvent")
        }
        ));
        register(new SubscriberBinding(
                SearchRecipesFragment2.class, new SubscriberMethod[] {
                new SubscriberMethod(SelectedRecipeIDsEvent.class,
                        "onDidUpdateSelectedRecipeIDsEvent")
        }
        ));
        register(new SubscriberBinding(
                ListFolderFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(DidShowListDetails.class,
                        "onDidShowListDetails"),
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onListsDidChangeEvent"),
                new SubscriberMethod(ListItemsType.class,
                        "onItemsDidChangeEvent"),
                new SubscriberMethod(ShoppingListSupport.class,
                        "onListFoldersDidChangeEvent"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChangeEvent"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChange"),
                new SubscriberMethod(ShopOnlineRetailerPromotionsEvent.class,
                        "onShopOnlineRetailerPromotionsDidChange")
        }
        ));
        // Only the loading-state handler is pinned to the main thread. The foreground, background
        // and index handlers keep the default mode.
        register(new SubscriberBinding(
                UserDataManager.class, new SubscriberMethod[] {
                new SubscriberMethod(DatabaseIndexesInitialized.class,
                        "onDidInitializeDatabaseIndexes"),
                new SubscriberMethod(ForegroundEvent.class,
                        "onApplicationDidEnterForeground"),
                new SubscriberMethod(BackgroundEvent.class,
                        "applicationDidEnterBackground"),
                new SubscriberMethod("onDataManagerDidChangeLoadingState",
                        DataManagerLoadingEvent.class, ThreadMode.MAIN)
        }
        ));
        register(new SubscriberBinding(
                AppNoticeFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(AppNoticesDidChangeEvent.class,
                        "appNoticesDidChange")
        }
        ));
        register(new SubscriberBinding(
                BillingClientHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(ForegroundEvent.class,
                        "onApplicationDidEnterForeground")
        }
        ));
        register(new SubscriberBinding(
                UserDataLoadingActivity.class, new SubscriberMethod[] {
                new SubscriberMethod(SyncEventHolder.class,
                        "syncManagerDidChangeLoadingState")
        }
        ));
        register(new SubscriberBinding(
                AlexaListsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(AlexaAccountLinkingStatusEvent.class,
                        "onAlexaAccountLinkingStatusDidChange"),
                new SubscriberMethod(UnlinkedAlexaListsEvent.class,
                        "onUnlinkedAlexaListsDidChange")
        }
        ));
        register(new SubscriberBinding(
                PortraitOrientationSubscriber.class, new SubscriberMethod[] {
                new SubscriberMethod(UserDefaultDidChange.class,
                        "onPortraitOrientationLockDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                LowMemoryHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(LowMemoryEvent.class,
                        "onLowMemoryEvent")
        }
        ));
        register(new SubscriberBinding(
                MealPlanAddIngredientsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(CalendarEventDidChangeEvent.class,
                        "onCalendarEventDidChange"),
                new SubscriberMethod(RecipeDidChangeEvent.class,
                        "onRecipeDidChange"),
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onShoppingListDidChange"),
                new SubscriberMethod(ListItemsType.class,
                        "onListItemDidChange"),
                new SubscriberMethod(DestinationListChangeEvent.class,
                        "destinationListDidChange")
        }
        ));
        register(new SubscriberBinding(
                StoreListFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(StoreSchema.class,
                        "onStoreDidChangeEvent"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChangeEvent"),
                new SubscriberMethod(UserDefaultDidChange.class,
                        "onUserDefaultDidChange"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChange")
        }
        ));
        register(new SubscriberBinding(
                RecipeMetaFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(UserDefaultDidChange.class,
                        "onRecipeDataPropertiesDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                NewStoreFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(StoreSchema.class,
                        "onStoreDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                TimerEditorFragment2.class, new SubscriberMethod[] {
                new SubscriberMethod(PhotoDidDownloadEvent.class,
                        "photoDidDownloadEvent")
        }
        ));
        // All three handlers are pinned to the main thread, including foreground and background,
        // which other bindings in this file leave in the default mode.
        register(new SubscriberBinding(
                AnalyticsTracker.class, new SubscriberMethod[] {
                new SubscriberMethod("onSubscriptionDidChangeEvent",
                        UserSubscriptionChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethod("onApplicationDidEnterForeground",
                        ForegroundEvent.class, ThreadMode.MAIN),
                new SubscriberMethod("onAppDidEnterBackground",
                        BackgroundEvent.class, ThreadMode.MAIN)
        }
        ));
        register(new SubscriberBinding(
                TimerEditorHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(ForegroundEvent.class,
                        "onApplicationDidEnterForeground")
        }
        ));
        register(new SubscriberBinding(
                FullRecipePhotoScaleServingsViewHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(PhotoDidDownloadEvent.class,
                        "photoDidDownloadEvent")
        }
        ));
        register(new SubscriberBinding(
                RecipeImportActivity.class, new SubscriberMethod[] {
                new SubscriberMethod(UserWillSignOutEvent.class,
                        "onUserWillSignOutForPasswordEntry")
        }
        ));
        register(new SubscriberBinding(
                TimerDisplayFragment.class, new SubscriberMethod[] {
                new SubscriberMethod("onTimerCountdownTick",
                        TimerCountdownTickEvent.class, ThreadMode.MAIN)
        }
        ));
        register(new SubscriberBinding(
                StarterListSettingsCache.class, new SubscriberMethod[] {
                new SubscriberMethod(MealPlanCalendarSupport.class,
                        "onStarterListSettingsInvalidateCacheEvent")
        }
        ));
        register(new SubscriberBinding(
                RecipePhotoSourceRatingViewHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(PhotoDidDownloadEvent.class,
                        "photoDidDownloadEvent")
        }
        ));
        register(new SubscriberBinding(
                ListItemFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListItemsType.class,
                        "onListItemDidChangeEvent"),
                new SubscriberMethod(UserDefaultDidChange.class,
                        "onUserDefaultDidChange"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onSubscriptionDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                MealPlanIdeasFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(CalendarEventDidChangeEvent.class,
                        "onMealPlanEventDidChange"),
                new SubscriberMethod(RecipeDidChangeEvent.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onSubscriptionDidChange")
        }
        ));
        register(new SubscriberBinding(
                GoogleAssistantSettingsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(GoogleAssistantAccountLinkingStatusEvent.class,
                        "onGoogleAssistantAccountLinkingStatusDidChange"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChange")
        }
        ));
        register(new SubscriberBinding(
                TimerEditorFragment.class, new SubscriberMethod[] {
                new SubscriberMethod("onActiveTimersChanged",
                        ActiveTimersChanged.class, ThreadMode.MAIN)
        }
        ));
        register(new SubscriberBinding(
                ItemDetailFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListItemsType.class,
                        "onItemsDidChangeEvent"),
                new SubscriberMethod(StarterListKey.class,
                        "onStarterListItemsDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                MealPlanLabelsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(DefaultEventSettings.class,
                        "onCalendarLabelDidChange")
        }
        ));
        register(new SubscriberBinding(
                ListItemRowHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(PhotoDidDownloadEvent.class,
                        "photoDidDownloadEvent")
        }
        ));
        register(new SubscriberBinding(
                UnitsSettingsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ShouldUseMetricUnitsSettingEvent.class,
                        "onShouldUseMetricUnitsSettingDidChange")
        }
        ));
        register(new SubscriberBinding(
                BaseTableCache.class, new SubscriberMethod[] {
                new SubscriberMethod(LowMemoryEvent.class,
                        "onLowMemoryEvent")
        }
        ));
        register(new SubscriberBinding(
                MealPlanAddEntriesFragment2.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeDidChangeEvent.class,
                        "onRecipesDidChange"),
                new SubscriberMethod(CalendarEventDidChangeEvent.class,
                        "onMealPlanEventsDidChange"),
                new SubscriberMethod(CategoryGroupSortOrder.class,
                        "onMealPlanTemplateEventsDidChange"),
                new SubscriberMethod(Instances.class,
                        "onAddEntriesDescriptorDidChangeEvent"),
                new SubscriberMethod(UserDefaultDidChange.class,
                        "userDefaultDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                AlexaSettingsFragment2.class, new SubscriberMethod[] {
                new SubscriberMethod(DefaultHolder.class,
                        "onAlexaSkillStatusDidChange"),
                new SubscriberMethod(AlexaAccountLinkingStatusEvent.class,
                        "onAlexaAccountLinkingStatusDidChange"),
                new SubscriberMethod(UnlinkedAlexaListsEvent.class,
                        "onUnlinkedAlexaListsDidChange"),
                new SubscriberMethod(DefaultListIdForAlexaEvent.class,
                        "onDefaultListIDForAlexaDidChange"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChange")
        }
        ));
        register(new SubscriberBinding(
                MainActivityTabsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(EmptyHolder.class,
                        "onMainActivityFirstStart"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChange"),
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onShoppingListDidChangeEvent"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                SignOutSubscriber.class, new SubscriberMethod[] {
                new SubscriberMethod(UserWillSignOutEvent.class,
                        "onUserWillSignOutForPasswordEntry")
        }
        ));
        register(new SubscriberBinding(
                SettingsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(KeepScreenOnChangedEvent.class,
                        "onKeepScreenOnSettingDidChange"),
                new SubscriberMethod(CrossOffGestureSettingEvent.class,
                        "onCrossOffGestureSettingDidChange"),
                new SubscriberMethod(ShouldUseMetricUnitsSettingEvent.class,
                        "onShouldUseMetricUnitsSettingDidChange"),
                new SubscriberMethod(MealPlanWeekStartDaySettingEvent.class,
                        "onMealPlanWeekStartDaySettingDidChange"),
                new SubscriberMethod(AccountInfoChangedEvent.class,
                        "accountInfoDidChange"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onSubscriptionDidChangeEvent"),
                new SubscriberMethod(AlexaAccountLinkingStatusEvent.class,
                        "alexaAccountLinkingDidChange"),
                new SubscriberMethod(GoogleAssistantAccountLinkingStatusEvent.class,
                        "googleAssistantAccountLinkingDidChange"),
                new SubscriberMethod(AppNoticesDidChangeEvent.class,
                        "appNoticesDidChange"),
                new SubscriberMethod(NewNoticeEvent.class,
                        "didReceiveNewNotice"),
                new SubscriberMethod(DidSelectTabEvent.class,
                        "onDidSelectTab")
        }
        ));
        register(new SubscriberBinding(
                ListSettingsFragment2.class, new SubscriberMethod[] {
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onShoppingListDidChangeEvent"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                RetailerSettingsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(OnlineShoppingDisabledSettingEvent.class,
                        "onOnlineShoppingDisabledSettingDidChange")
        }
        ));
        register(new SubscriberBinding(
                EventRowViewHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(PhotoDidDownloadEvent.class,
                        "photoDidDownloadEvent")
        }
        ));
        register(new SubscriberBinding(
                CalendarEventViewModel.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeDidChangeEvent.class,
                        "onRecipeRepositoryChange"),
                new SubscriberMethod(RecipeCollectionsChangedEvent.class,
                        "onRecipeCollectionRepositoryDidChange"),
                new SubscriberMethod(CalendarEventDidChangeEvent.class,
                        "onCalendarEventRepositoryDidChange"),
                new SubscriberMethod(CategoryGroupSortOrder.class,
                        "onTemplateEventRepositoryDidChange"),
                new SubscriberMethod(DefaultEventSettings.class,
                        "onEventLabelsRepositoryDidChange")
        }
        ));
        register(new SubscriberBinding(
                CategoryGroupPickerFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListCategoryGroupSorter.class,
                        "onListCategoryGroupsDidChangeEvent"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                MealPlanAddEntriesFragment3.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeDidChangeEvent.class,
                        "onRecipesDidChange"),
                new SubscriberMethod(CalendarEventDidChangeEvent.class,
                        "onMealPlanEventsDidChange")
        }
        ));
        register(new SubscriberBinding(
                BarcodeScannerFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(PhotoDidDownloadEvent.class,
                        "photoDidDownloadEvent"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "userSubscriptionDidChange")
        }
        ));
        // All five billing outcomes are delivered on the main thread. Success, fetch failure, and
        // both verification failures each have their own handler.
        register(new SubscriberBinding(
                BillingEventHolder.class, new SubscriberMethod[] {
                new SubscriberMethod("onBillingManagerDidFetchProductInfo",
                        BillingFetchedEvent.class, ThreadMode.MAIN),
                new SubscriberMethod("onBillingManagerDidFailToFetchProductInfo",
                        BillingFetchFailedEvent.class, ThreadMode.MAIN),
                new SubscriberMethod("onBillingManagerDidFinalizePurchase",
                        BillingFinalizedEvent.class, ThreadMode.MAIN),
                new SubscriberMethod("onBillingManagerPurchaseVerificationRecoverableFailure",
                        BillingRecoverableFailureEvent.class, ThreadMode.MAIN),
                new SubscriberMethod("onBillingManagerPurchaseVerificationUnrecoverableFailure",
                        BillingUnrecoverableFailureEvent.class, ThreadMode.MAIN)
        }
        ));
        register(new SubscriberBinding(
                AddEntriesFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(Instances.class,
                        "onAddEntriesDescriptorDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                AddToCollectionFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeCollectionsChangedEvent.class,
                        "onRecipeCollectionDidChange")
        }
        ));
        register(new SubscriberBinding(
                AlexaSettingsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(AlexaAccountLinkingStatusEvent.class,
                        "onAlexaAccountLinkingStatusDidChange"),
                new SubscriberMethod(UnlinkedAlexaListsEvent.class,
                        "onUnlinkedAlexaListsDidChange"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChange")
        }
        ));
        register(new SubscriberBinding(
                HostFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeDidChangeEvent.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(CalendarEventDidChangeEvent.class,
                        "onCalendarEventDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                CategoryGroupEditFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(CollectionSettingsHost.class,
                        "onListCategoryDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                KeyModel.class, new SubscriberMethod[] {
                new SubscriberMethod(StarterListKey.class,
                        "onStarterListItemsDidChangeEvent"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                RecipeCollectionsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeCollectionsChangedEvent.class,
                        "onRecipeCollectionsDidChangeEvent"),
                new SubscriberMethod(UserDefaultDidChange.class,
                        "onRecipeDataPropertiesDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                RecipeDetailFragment5.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeDidChangeEvent.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(CalendarEventDidChangeEvent.class,
                        "onEventDidChangeEvent"),
                new SubscriberMethod(RecipeCookingStateChangedEvent.class,
                        "onDidUpdateRecipeCookingState")
        }
        ));
        register(new SubscriberBinding(
                ListItemCacheInvalidator2.class, new SubscriberMethod[] {
                new SubscriberMethod(ListItemInvalidateCacheEvent2.class,
                        "onListItemInvalidateCacheEvent")
        }
        ));
        register(new SubscriberBinding(
                MealPlanNotesPromoFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(CalendarEventDidChangeEvent.class,
                        "onMealPlanEventsDidChange"),
                new SubscriberMethod(CategoryGroupSortOrder.class,
                        "onMealPlanTemplateEventsDidChange"),
                new SubscriberMethod(Instances.class,
                        "onAddEntriesDescriptorDidChangeEvent"),
                new SubscriberMethod(UserDefaultDidChange.class,
                        "onNotesSortOrderDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                StorePickerFragment2.class, new SubscriberMethod[] {
                new SubscriberMethod(StoreSchema.class,
                        "onStoreDidChangeEvent"),
                new SubscriberMethod(UserDefaultDidChange.class,
                        "onUserDefaultDidChange"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChange")
        }
        ));
        register(new SubscriberBinding(
                DetailItem.class, new SubscriberMethod[] {
                new SubscriberMethod(CalendarEventDidChangeEvent.class,
                        "onCalendarEventDidChange"),
                new SubscriberMethod(DefaultEventSettings.class,
                        "onCalendarLabelDidChange"),
                new SubscriberMethod(RecipeDidChangeEvent.class,
                        "onRecipeDidChange"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChange"),
                new SubscriberMethod(Defaults.class,
                        "onDidShowEventDetails")
        }
        ));
        // Only the entries built with ThreadMode.MAIN are pinned to the main thread. Foreground,
        // the account-linking events and the two settings-badge events keep the default mode.
        register(new SubscriberBinding(
                MainActivity.class, new SubscriberMethod[] {
                new SubscriberMethod(ForegroundEvent.class,
                        "onApplicationDidEnterForeground"),
                new SubscriberMethod(SingleMealPlanNoticeEvent.class,
                        "deferredIntentManagerDidAddIntent"),
                new SubscriberMethod(GoogleAssistantAccountLinkingStatusEvent.class,
                        "googleAssistantAccountLinkingDidChange"),
                new SubscriberMethod(AlexaAccountLinkingStatusEvent.class,
                        "alexaAccountLinkingDidChange"),
                new SubscriberMethod("accountInfoDidChange",
                        AccountInfoChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethod("onSubscriptionDidChangeEvent",
                        UserSubscriptionChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethod("onBillingManagerDidFinalizePurchase",
                        BillingFinalizedEvent.class, ThreadMode.MAIN),
                new SubscriberMethod("onRequestForegroundLocationPermission",
                        ForegroundLocationPermissionRequest.class, ThreadMode.MAIN),
                new SubscriberMethod("onRequestBackgroundLocationPermission",
                        BackgroundLocationPermissionRequest.class, ThreadMode.MAIN),
                new SubscriberMethod("onInvalidRefreshToken",
                        InvalidRefreshTokenEvent.class, ThreadMode.MAIN),
                new SubscriberMethod("onDidDetectUserDoesNotExist",
                        UserDoesNotExistEvent.class, ThreadMode.MAIN),
                new SubscriberMethod(WhatsNewSeenEvent.class,
                        "onDidChangeSettingsTabShouldShowWhatsNewBadge"),
                new SubscriberMethod(SettingsBadgeEvent.class,
                        "onDidChangeSettingsTabShouldShowAppNoticeBadge")
        }
        ));
        register(new SubscriberBinding(
                ListCategoryGroupCache.class, new SubscriberMethod[] {
                new SubscriberMethod(LowMemoryEvent.class,
                        "onLowMemoryEvent"),
                new SubscriberMethod(ListCategoryGroupFactory.class,
                        "onCategoryGroupInvalidateCacheEvent")
        }
        ));
        // The first entry is keyed by RecipeDetailFragment.class as its event type. The handler's
        // parameter type must match that class for it to be called.
        register(new SubscriberBinding(
                RecipeCollectionFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeDetailFragment.class,
                        "onDidShowRecipeDetails"),
                new SubscriberMethod(RecipeCollectionsChangedEvent.class,
                        "onRecipeCollectionDidChangeEvent"),
                new SubscriberMethod(RecipeDidChangeEvent.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(UserDefaultDidChange.class,
                        "onUserDefaultDidChange"),
                new SubscriberMethod(CalendarEventDidChangeEvent.class,
                        "onMealPlanEventDidChange")
        }
        ));
        register(new SubscriberBinding(
                AlexaListPermissionsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(AlexaAccountLinkingStatusEvent.class,
                        "onAlexaAccountLinkingStatusDidChange"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChange")
        }
        ));
        register(new SubscriberBinding(
                UnlinkAlexaListener.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeCollectionsChangedEvent.class,
                        "onRecipeCollectionsDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                ShareListFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onListsDidChangeEvent")
        }
        ));
        register(new SubscriberBinding(
                EditStoreFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(StoreSchema.class,
                        "onStoreDidChangeEvent")
        }
        ));
        // UserDefaultInvalidateCacheEvent is bound to a method named onUserDefaultDidChange. Here
        // the method name string, not the event type, decides which method is invoked.
        register(new SubscriberBinding(
                RecipeCollectionCache.class, new SubscriberMethod[] {
                new SubscriberMethod(LowMemoryEvent.class,
                        "onLowMemoryEvent"),
                new SubscriberMethod(UserDefaultInvalidateCacheEvent.class,
                        "onUserDefaultDidChange"),
                new SubscriberMethod(RecipeKey.class,
                        "onRecipeInvalidateCacheEvent"),
                new SubscriberMethod(RecipeCollectionInvalidateCacheEvent.class,
                        "onRecipeCollectionInvalidateCacheEvent")
        }
        ));
        register(new SubscriberBinding(
                CalendarEventViewHolder2.class, new SubscriberMethod[] {
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onShoppingListDidChange"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChange"),
                new SubscriberMethod(ListItemsType.class,
                        "onListItemDidChange")
        }
        ));
        register(new SubscriberBinding(
                MealPlanCalendarFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(MealPlanWeekStartDaySettingEvent.class,
                        "onMealPlanWeekStartDaySettingDidChange")
        }
        ));
        register(new SubscriberBinding(
                KeepScreenOnFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(KeepScreenOnChangedEvent.class,
                        "onKeepScreenOnSettingDidChange")
        }
        ));
        register(new SubscriberBinding(
                TimerFragment.class, new SubscriberMethod[] {
                new SubscriberMethod("onTimerCountdownTick",
                        TimerCountdownTickEvent.class, ThreadMode.MAIN)
        }
        ));
        register(new SubscriberBinding(
                CalendarEventViewHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(PhotoDidDownloadEvent.class,
                        "photoDidDownloadEvent")
        }
        ));
    }

    /**
     * Adds or replaces the binding for binding.subscriberClass. Registering the same class twice
     * keeps only the last binding. Because this method is public, it can also be called after the
     * static block has run.
     */
    public static void register(final SubscriberBinding binding) {
        // HashMap.put overwrites any existing value for the key and returns nothing to the caller
        // here, so a replaced binding is dropped silently.
        subscribers.put(binding.subscriberClass, binding);
    }

    /** The event bus asks here for a subscriber class's handlers; null for a class not listed. */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        return subscribers.get(subscriberClass);
    }
}

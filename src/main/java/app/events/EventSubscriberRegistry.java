/*
 * Builds a fixed table that tells the greenrobot EventBus, through its SubscriberInfoIndex hook,
 * which handler methods each subscriber class has and which event type each handler takes. The
 * static initializer runs once when the class is initialized and passes every SubscriberBinding
 * through register, which stores it in one shared map under the binding's own subscriberClass.
 * getSubscriberInfo then answers the bus's lookups from that map and returns null for any class it
 * does not hold. The static block finishes before any instance of the class can exist, so an index
 * instance handed to the bus sees the full table. Handler names are stored as plain strings, so
 * they must be kept in step with the subscriber classes by hand.
 */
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

import app.browse.rows.CalendarEventViewHolder;
import app.ui.EmptyHolder;
import app.ui.WhatsNewSeenEvent;

import app.ui.lists.AdvancedCategorySettingsFragment;
import app.core.CacheInvalidator;
import app.core.CategoryCache;
import app.ui.lists.BulkStorePickerFragment;
import app.ui.lists.CategorizeItemFragment;
import app.ui.lists.CategoryEditFragment;
import app.ui.lists.CategoryGroupEditFragment;
import app.ui.lists.CategoryGroupPickerFragment;
import app.core.DefaultInstance;
import app.ui.lists.CustomThemeFragment;
import app.ui.lists.DidShowListDetails;
import app.ui.lists.EditFilterFragment;
import app.core.DefaultInstance2;
import app.core.GeofenceManager;
import app.ui.lists.FolderEditorFragment;
import app.ui.lists.ItemDetailFragment;
import app.core.ListCache;
import app.ui.lists.ListFolderFragment;
import app.ui.lists.ListItemEditor2Fragment;
import app.core.ListCacheInvalidator;
import app.ui.lists.ListSearchFragment;
import app.core.ListCategoryMapper;
import app.ui.lists.ListSettingsFragment2;
import app.core.ListIndex;
import app.ui.lists.MoveToFolderFragment;
import app.core.ListItemIdIndex;
import app.core.ListSettingsCacheImpl;
import app.ui.lists.RetailerSettingsFragment;
import app.ui.lists.RunningTotalSettingsFragment;
import app.ui.lists.ShareListFragment;
import app.core.ListSettingsInvalidator;
import app.ui.lists.StorePickerFragment2;
import app.ui.lists.StoresAndFiltersFragment;
import lists.SubscriberMethod;
import app.core.ListSettingsTypeHolder;
import app.core.ListSortOrder;
import app.ui.lists.ThemePickerFragment;

import app.mealplan.AddEntriesFragment;
import app.mealplan.Defaults;
import app.core.NoOpModelAdapter;
import app.core.RecipeCollectionCache2;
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
import app.core.RecipeDataPropertiesChangedEvent;

import app.recipe.ui.AddToCollectionFragment;
import app.core.RecipeUtils;
import app.recipe.ui.BaseRecipeCollectionsFragment;
import app.recipe.ui.CalendarEventViewModel;
import app.core.SharedInstanceHolder;
import app.recipe.ui.CollectionEditFragment;
import app.core.Singleton;
import app.recipe.ui.FullRecipeFragment;
import app.core.StarterListItemCache2;
import app.core.TemplateDayCache;
import app.list.rows.StarterListItemHolder;
import app.recipe.ui.MealPlanICalendarFragment;
import app.recipe.ui.RecipeCollectionFragment;
import app.recipe.ui.RecipeCollectionSelectFragment;
import app.recipe.ui.RecipeCollectionsFragment;
import app.recipe.ui.RecipeDetailFragment;
import app.recipe.ui.RecipeDetailFragment2;
import app.recipe.ui.RecipeDetailFragment3;
import app.recipe.ui.RecipeDetailFragment5;
import app.recipe.ui.RecipeListFragment;
import app.mealplan.BaseMealPlanCalendarFragment;
import app.recipe.ui.RecipeNotesFragment;
import app.recipe.ui.SearchRecipesFragment2;
import app.mealplan.MealPlanSearchFragment;
import app.recipe.ui.ShareRecipeFragment;
import app.mealplan.MealPlanTemplatesFragment;

import app.purchase.UpgradeFragment;
import app.list.rows.ItemDetailsRow;
import app.list.rows.ListItemRowHolder;

import app.recipe.detail.RecipeCollectionRecipeRow;
import app.browse.rows.EventRowViewHolder;

import app.recipe.detail.FullRecipePhotoScaleServingsViewHolder;
import app.recipe.ui.RecipeDetailFragment4;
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
import app.recipe.ui.RecipeEditFragment;
import app.recipe.ui.RecipeIngredientsFragment2;
import app.recipe.ui.RecipeRootFragment;
import app.ui.settings.KeepScreenOnFragment;
import app.ui.settings.MealPlanWeekStartDayFragment;
import app.recipe.ui.RecipeSharingFragment;
import app.ui.settings.SettingsFragment;
import app.ui.settings.UnitsSettingsFragment;

import app.recipe.ui.SearchRecipesFragment;
import app.recipe.ui.SelectRecipesFragment;
import app.recipe.ui.SingletonHolder;
import app.recipe.ui.UnitValue;
import app.timers.editor.TimerEditorFragment;
import app.sync.KeyHolder;
import app.timers.editor.ActiveTimersDialogFragment;
import app.timers.editor.CountdownTextUpdater;

import app.core.ActiveTimersChanged;
import core.AlexaAccountLinkingStatusEvent;
import app.timers.editor.TimerActivity;
import app.timers.editor.TimerAlertLauncher;
import core.BackgroundLocationPermissionRequest;
import app.core.BaseTableCache;
import app.timers.editor.TimerCompletedFragment;
import app.core.CalendarEventCache;
import app.timers.editor.TimerListDialog;
import app.timers.editor.TimerRowViewHolder;
import core.CrossOffGestureSettingEvent;
import core.DefaultListIdForAlexaEvent;
import app.ui.EmptyStateHolder;
import app.core.DatabaseIndexesInitialized;
import core.ForegroundLocationPermissionRequest;
import core.GoogleAssistantAccountLinkingStatusEvent;
import app.ui.IntHolder;
import core.KeepScreenOnChangedEvent;
import app.ui.lists.BrowseListCategoryGroupsFragment;
import app.core.ListCategoryGroupCache;
import app.ui.lists.CategoryAssignmentFragment;
import app.core.ListItemCacheInvalidator;
import app.core.ListItemCacheInvalidator2;
import app.ui.lists.ItemHolder;
import app.ui.lists.ItemPricesFragment;
import app.ui.lists.ListSettingsFragment;
import app.ui.lists.NewItemFragment;
import core.MealPlanWeekStartDaySettingEvent;
import app.ui.lists.NotificationLocationsFragment;
import core.OnlineShoppingDisabledSettingEvent;
import app.core.RecipeCollectionCache;
import app.ui.lists.ShoppingListFragment;
import app.core.RecipeCookingStateChangedEvent;
import app.ui.lists.StarterListFragment;
import core.SettingsBadgeEvent;
import core.ShouldUseMetricUnitsSettingEvent;
import app.core.StarterListItemCache;
import app.ui.lists.StoreEditFragment;
import app.core.StoreFilterType;
import app.core.TimerCountdownTickEvent;
import core.UnlinkedAlexaListsEvent;
import app.core.UserCategoryGroupType;
import app.ui.lists.StoreHolder;
import app.ui.lists.StoreListFragment;

import app.search.DefaultHolder;
import integrations.ShopOnlineRetailerPromotionsEvent;

import app.ui.lists.StorePickerFragment;
import app.ui.settings.CrossOffGestureSettingsFragment;

import app.sync.DataManagerLoadingEvent;
import app.ui.settings.GoogleAssistantListFragment;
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
import app.ui.settings.OrientationLockSettingFragment;
import app.widget.MultipleListsWidgetConfigFragment;
import app.widget.WidgetUpdater;
import billing.purchase.ProductInfoFetchFailedEvent;
import billing.purchase.ProductInfoFetchedEvent;

import billing.purchase.PurchaseRequestFailedEvent;

import billing.purchase.SubscriptionChange;

import com.lorribex.anylist.monitors.ApplicationStateMonitor.BackgroundEvent;
import com.lorribex.anylist.monitors.ApplicationStateMonitor.ForegroundEvent;
import billing.purchase.VerificationFailedEvent;
import notification.TimerNotificationPresenter;

import com.lorribex.anylist.ui.MainActivity;
import com.lorribex.anylist.ui.UserDataLoadingActivity;
import com.lorribex.anylist.ui.recipes.RecipeImportActivity;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.util.HashMap;

/**
 * Implementing SubscriberInfoIndex is what lets an instance of this class be added to an EventBus
 * builder as an index. The class keeps no instance state, so every instance answers from the same
 * static map.
 */
public final class EventSubscriberRegistry implements SubscriberInfoIndex {

    /**
     * Maps each subscriber class to its binding. HashMap keys are unique, so a class has at most
     * one binding at a time. Lookups compare Class objects, so a subclass is not found under its
     * parent's key and needs its own entry or a superclass lookup.
     */
    public static final HashMap<Class<?>, SubscriberBinding>
            subscribers = new HashMap<>();

    static {
        // Each registration pairs one subscriber class with an array of SubscriberMethod entries.
        // This two-argument form gives the event class first and the handler name second, and
        // names no thread mode. Here the class has a single handler, which takes
        // StarterListItemTable.
        register(new SubscriberBinding(
                StarterListItemCache2.class, new SubscriberMethod[] {
                new SubscriberMethod(StarterListItemTable.class,
                        "onStarterListItemInvalidateCacheEvent")
        }
        ));
        // The two event types here, ListSortOrder and DefaultInstance, are routed to differently
        // named handlers in other bindings below. Handler names therefore belong to each
        // subscriber class, not to the event, and a rename must be matched only in that class's
        // own entry.
        register(new SubscriberBinding(
                RecipeDetailFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(DefaultInstance.class,
                        "onCalendarEventDidChange")
        }
        ));
        // Four entries. KeyHolder paired with photoDidDownloadEvent recurs in many row holders and
        // fragments in this table, so one posted KeyHolder event reaches every currently
        // registered instance of each of those classes.
        register(new SubscriberBinding(
                RecipeDetailFragment4.class, new SubscriberMethod[] {
                new SubscriberMethod(KeyHolder.class,
                        "photoDidDownloadEvent"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChange"),
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(DefaultInstance.class,
                        "onEventDidChange")
        }
        ));
        // FolderEditorFragment and ListSearchFragment bind ShoppingListSupport to
        // onListFolderDidChangeEvent. MoveToFolderFragment and ListFolderFragment bind the same
        // event type to the plural onListFoldersDidChangeEvent, so a name copied between bindings
        // must be checked against the target class.
        register(new SubscriberBinding(
                FolderEditorFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ShoppingListSupport.class,
                        "onListFolderDidChangeEvent")
        }
        ));
        // NoOpModelAdapter is also listed for RecipeCollectionCache2 and RecipeCollectionCache,
        // under other handler names. A single post of it therefore reaches registered instances of
        // all three classes, and each class runs its own method.
        register(new SubscriberBinding(
                ListSettingsCacheImpl.class, new SubscriberMethod[] {
                new SubscriberMethod(NoOpModelAdapter.class,
                        "onListSettingsInvalidateCacheEvent")
        }
        ));
        // Thirteen entries, the most of any binding here. Each string must name a method of
        // WidgetUpdater whose single parameter is exactly the event class beside it, because
        // EventBus handlers take one argument of the event type. The compiler does not check these
        // strings.
        register(new SubscriberBinding(
                WidgetUpdater.class, new SubscriberMethod[] {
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
                new SubscriberMethod(DefaultInstance.class,
                        "onCalendarEventDidChangeEvent"),
                new SubscriberMethod(DefaultEventSettings.class,
                        "onCalendarLabelDidChangeEvent"),
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(DidSignOutEvent.class,
                        "onDidSignOutEvent"),
                new SubscriberMethod(SignOutForPasswordEvent.class,
                        "onDidSignOutForPasswordEntryEvent"),
                new SubscriberMethod(SyncEventHolder.class,
                        "onSyncManagerDidChangeLoadingStateEventEvent"),
                new SubscriberMethod(SharedInstance.class,
                        "onDayDidChangeEvent"),
                new SubscriberMethod(KeyHolder.class,
                        "photoDidDownloadEvent")
        }
        ));
        // AccountInfoChangedEvent is routed to accountInfoDidChange here and in
        // MealPlanICalendarFragment and SettingsFragment. Renaming the handler in one of those
        // classes needs only that class's entry changed, since each binding stands alone.
        register(new SubscriberBinding(
                AccountNameViewModel.class, new SubscriberMethod[] {
                new SubscriberMethod(AccountInfoChangedEvent.class,
                        "accountInfoDidChange")
        }
        ));
        // ListItemCacheInvalidator and ListItemCacheInvalidator2 use the same handler name,
        // onListItemInvalidateCacheEvent, for different event types: ListItemIdIndex here and
        // ListItemSerializerType there. The name alone does not tell which posts a handler
        // receives; the event class does.
        register(new SubscriberBinding(
                ListItemCacheInvalidator.class, new SubscriberMethod[] {
                new SubscriberMethod(ListItemIdIndex.class,
                        "onListItemInvalidateCacheEvent")
        }
        ));
        // AdvancedCategorySettingsFragment, ShoppingListFragment, ListFolderFragment and
        // ShareListFragment all map ShoppingListDidChangeEvent to onListsDidChangeEvent. Other
        // bindings send the same event to onListDidChangeEvent, onShoppingListDidChangeEvent or
        // onShoppingListDidChange.
        register(new SubscriberBinding(
                AdvancedCategorySettingsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onListsDidChangeEvent")
        }
        ));
        // Keyed by the base class. EventBus's method finder asks the index again for each
        // superclass as it walks up a subscriber's hierarchy, which is how a subclass instance can
        // pick up these two entries without its own key.
        register(new SubscriberBinding(
                BaseRecipeCollectionsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(RecipeDataPropertiesChangedEvent.class,
                        "onUserDefaultDidChange")
        }
        ));
        // Six entries. SharedInstanceHolder goes to destinationListDidChange here and in
        // MealPlanAddIngredientsFragment, but to onDestinationListDidChange in
        // MealPlanNoteDetailFragment. Copying an entry between these bindings without adjusting
        // the name would point at a method that is not there.
        register(new SubscriberBinding(
                RecipeIngredientsFragment2.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(ListItemsType.class,
                        "onListItemDidChangeEvent"),
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onListDidChangeEvent"),
                new SubscriberMethod(DefaultInstance.class,
                        "onEventDidChange"),
                new SubscriberMethod(SharedInstanceHolder.class,
                        "destinationListDidChange"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChange")
        }
        ));
        // UserSubscriptionChangeEvent is listed for many classes in this table under several
        // names: onUserSubscriptionDidChange, onUserSubscriptionDidChangeEvent,
        // onSubscriptionDidChange, onSubscriptionDidChangeEvent and userSubscriptionDidChange. One
        // post calls the matching method on every registered instance of each of them.
        register(new SubscriberBinding(
                RecipeEditFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChange")
        }
        ));
        // SearchRecipesFragment and SearchRecipesFragment2 share no entries. This one handles
        // ListSortOrder and the other handles EmptyStateHolder, so similar class names do not mean
        // matching subscriptions.
        register(new SubscriberBinding(
                SearchRecipesFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipeDidChangeEvent")
        }
        ));
        // Eleven entries, each for a different event type. Here ListItemsType goes to
        // onShoppingListItemDidChangeEvent, while other bindings route ListItemsType to
        // onItemsDidChangeEvent, onListItemDidChangeEvent or onListItemDidChange.
        register(new SubscriberBinding(
                StarterListFragment.class, new SubscriberMethod[] {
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
        // Second constructor form: the handler name comes first, then the event class, then
        // ThreadMode.MAIN. With MAIN, EventBus calls the handler on Android's main thread,
        // directly when posted from it and queued to it otherwise. Every TimerCountdownTickEvent
        // entry in this table uses this form.
        register(new SubscriberBinding(
                TimerNotificationPresenter.class, new SubscriberMethod[] {
                new SubscriberMethod("onTimerCountdownTick",
                        TimerCountdownTickEvent.class, ThreadMode.MAIN)
        }
        ));
        // RecipeDataPropertiesChangedEvent is routed under many names across this table, for
        // example onUserDefaultKeyDidChange here and onPortraitOrientationLockDidChangeEvent and
        // onNotesSortOrderDidChangeEvent elsewhere. The table routes on event type alone, so any
        // choice by what changed must happen inside each handler.
        register(new SubscriberBinding(
                AppNightModeSettingsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeDataPropertiesChangedEvent.class,
                        "onUserDefaultKeyDidChange")
        }
        ));
        // MealPlanWeekStartDaySettingEvent maps to the same handler name here, in
        // MealPlanCalendarFragment and in SettingsFragment. A post reaches each of those classes
        // whose instances are currently registered.
        register(new SubscriberBinding(
                MealPlanWeekStartDayFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(MealPlanWeekStartDaySettingEvent.class,
                        "onMealPlanWeekStartDaySettingDidChange")
        }
        ));
        // CollectionEditFragment and RecipeCollectionFragment use the singular
        // onRecipeCollectionDidChangeEvent for RecipeCollectionsChangedEvent.
        // RecipeCollectionSelectFragment, RecipeCollectionsFragment and RecipeRootFragment use the
        // plural onRecipeCollectionsDidChangeEvent, and AddToCollectionFragment drops the Event
        // suffix.
        register(new SubscriberBinding(
                CollectionEditFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeCollectionsChangedEvent.class,
                        "onRecipeCollectionDidChangeEvent")
        }
        ));
        // ShareRecipeFragment is the only binding here that names its ListSortOrder handler
        // onRecipesDidChangeEvent. Most others use onRecipeDidChangeEvent, so this string must not
        // be aligned with theirs unless the method itself is renamed.
        register(new SubscriberBinding(
                ShareRecipeFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipesDidChangeEvent")
        }
        ));
        // ListSettingsKey is routed to onListSettingsDidChangeEvent here and in many list
        // fragments. Several settings fragments and MultipleListsWidgetConfigFragment use
        // onListSettingsDidChange without the suffix.
        register(new SubscriberBinding(
                ListSettingsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChangeEvent")
        }
        ));
        // RecipeDetailFragment2, RecipeDetailFragment3 and RecipeDetailFragment5 carry the same
        // three entries with the same names. Each class is looked up under its own key, so a
        // change to one of these lists does not carry over to the others.
        register(new SubscriberBinding(
                RecipeDetailFragment2.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(DefaultInstance.class,
                        "onEventDidChangeEvent"),
                new SubscriberMethod(RecipeCookingStateChangedEvent.class,
                        "onDidUpdateRecipeCookingState")
        }
        ));
        // CrossOffGestureSettingEvent maps to onCrossOffGestureSettingDidChange in this fragment,
        // in ShoppingListFragment and in SettingsFragment, so one setting change can update all
        // three at once when their instances are registered.
        register(new SubscriberBinding(
                CrossOffGestureSettingsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(CrossOffGestureSettingEvent.class,
                        "onCrossOffGestureSettingDidChange")
        }
        ));
        // MealPlanTemplateFragment and MealPlanTemplatesFragment list the same three event types
        // with the same handler names. The three template event types are distinct classes, so
        // each post calls only one of the three methods.
        register(new SubscriberBinding(
                MealPlanTemplateFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(TemplateGroupValueFormat.class,
                        "onMealPlanTemplateGroupsDidChangeEvent"),
                new SubscriberMethod(MealPlanTemplatesSupport.class,
                        "onMealPlanTemplatesDidChangeEvent"),
                new SubscriberMethod(CalendarEventKey.class,
                        "onMealPlanTemplateEventsDidChangeEvent")
        }
        ));
        // A single entry. ShoppingListSupport posts reach this fragment through
        // onListFoldersDidChangeEvent; no other event type in this table is routed to it.
        register(new SubscriberBinding(
                MoveToFolderFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ShoppingListSupport.class,
                        "onListFoldersDidChangeEvent")
        }
        ));
        // NoOpHolder paired with onLowMemoryEvent appears in nine bindings: CacheInvalidator,
        // CategoryCache, CalendarEventCache, TemplateDayCache, ListCacheInvalidator, ListCache,
        // BaseTableCache, ListCategoryGroupCache and RecipeCollectionCache. One post of it reaches
        // registered instances of all nine classes.
        register(new SubscriberBinding(
                CacheInvalidator.class, new SubscriberMethod[] {
                new SubscriberMethod(NoOpHolder.class,
                        "onLowMemoryEvent"),
                new SubscriberMethod(CalendarLabelsType.class,
                        "onCalendarLabelInvalidateCacheEvent")
        }
        ));
        // CategoryCache and ListCacheInvalidator both use onCategoryInvalidateCacheEvent, but for
        // ListCategoryMapper here and UserCategoryAdapter there. Each class therefore reacts to a
        // different post, even though the handler names match.
        register(new SubscriberBinding(
                CategoryCache.class, new SubscriberMethod[] {
                new SubscriberMethod(NoOpHolder.class,
                        "onLowMemoryEvent"),
                new SubscriberMethod(ListCategoryMapper.class,
                        "onCategoryInvalidateCacheEvent")
        }
        ));
        // The handler name here has no Event suffix. It takes ListSettingsKey, as the
        // onListSettingsDidChangeEvent handlers of other classes do, so both spellings receive the
        // same posts.
        register(new SubscriberBinding(
                RunningTotalSettingsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChange")
        }
        ));
        // Every binding in this table that lists CollectionSettingsHost routes it to
        // onListCategoryDidChangeEvent. ListCategoryGroupSorter also appears here, under the
        // singular onListCategoryGroupDidChangeEvent.
        register(new SubscriberBinding(
                CategorizeItemFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(CollectionSettingsHost.class,
                        "onListCategoryDidChangeEvent"),
                new SubscriberMethod(ListCategoryGroupSorter.class,
                        "onListCategoryGroupDidChangeEvent")
        }
        ));
        // Four entries. CalendarLabelsType goes to onCalendarLabelInvalidateCacheEvent here, as it
        // does in CacheInvalidator. SharedInstance goes to onDayDidChangeEvent here, as it does in
        // WidgetUpdater.
        register(new SubscriberBinding(
                CalendarEventCache.class, new SubscriberMethod[] {
                new SubscriberMethod(NoOpHolder.class,
                        "onLowMemoryEvent"),
                new SubscriberMethod(EventRowFactory.class,
                        "onCalendarEventInvalidateCacheEvent"),
                new SubscriberMethod(CalendarLabelsType.class,
                        "onCalendarLabelInvalidateCacheEvent"),
                new SubscriberMethod(SharedInstance.class,
                        "onDayDidChangeEvent")
        }
        ));
        // Seven entries. CalendarEventKey is routed to onTemplateEventDidChange here, while other
        // meal plan bindings use onMealPlanTemplateEventsDidChange,
        // onMealPlanTemplateEventsDidChangeEvent or onTemplateEventRepositoryDidChange.
        register(new SubscriberBinding(
                MealPlanNoteDetailFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(DefaultInstance.class,
                        "onCalendarEventDidChange"),
                new SubscriberMethod(CalendarEventKey.class,
                        "onTemplateEventDidChange"),
                new SubscriberMethod(DefaultEventSettings.class,
                        "onCalendarLabelDidChange"),
                new SubscriberMethod(SharedInstanceHolder.class,
                        "onDestinationListDidChange"),
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onShoppingListDidChange"),
                new SubscriberMethod(ListItemsType.class,
                        "onListItemDidChange"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChange")
        }
        ));
        // StoreHolder and ItemHolder are separate event classes, so each post calls only the one
        // handler listed beside its class. Neither type is routed to any other subscriber in this
        // table.
        register(new SubscriberBinding(
                CustomThemeFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(StoreHolder.class,
                        "swatchPickerDidPickSwatch"),
                new SubscriberMethod(ItemHolder.class,
                        "swatchPickerDidChangeThemePreview")
        }
        ));
        // Three entries. UserSubscriptionChangeEvent maps to onSubscriptionDidChangeEvent here, in
        // ItemPricesFragment, in SettingsFragment and in the MAIN-mode entry of AnalyticsTracker.
        register(new SubscriberBinding(
                BulkStorePickerFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(StoreSchema.class,
                        "onStoreDidChangeEvent"),
                new SubscriberMethod(RecipeDataPropertiesChangedEvent.class,
                        "onUserDefaultDidChange"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onSubscriptionDidChangeEvent")
        }
        ));
        // DefaultInstance goes to onEventDidChange here, in RecipeDetailFragment4 and in
        // RecipeIngredientsFragment2. Other recipe bindings use onEventDidChangeEvent or
        // onCalendarEventDidChange for the same event type.
        register(new SubscriberBinding(
                RecipeListFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(DefaultInstance.class,
                        "onEventDidChange")
        }
        ));
        // UserSubscriptionChangeEvent is routed to onUserSubscriptionDidChangeEvent here and in
        // NewItemFragment. Most other classes in this table omit the Event suffix for this event.
        register(new SubscriberBinding(
                ThemePickerFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChangeEvent"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChangeEvent")
        }
        ));
        // MealPlanQueueFragment and MealPlanIdeasFragment carry identical entries.
        // MealPlanFragment2 has the first two of them without the subscription entry.
        register(new SubscriberBinding(
                MealPlanQueueFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(DefaultInstance.class,
                        "onMealPlanEventDidChange"),
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onSubscriptionDidChange")
        }
        ));
        // A single entry. For example, with 20 RecipePhotoHolder instances registered, one
        // KeyHolder post calls photoDidDownloadEvent 20 times, once on each instance, plus once on
        // each registered instance of every other class that lists KeyHolder.
        register(new SubscriberBinding(
                RecipePhotoHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(KeyHolder.class,
                        "photoDidDownloadEvent")
        }
        ));
        // A single entry, under the plural handler name. The bus delivers
        // RecipeCollectionsChangedEvent here only while an instance is registered with it.
        register(new SubscriberBinding(
                RecipeCollectionSelectFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeCollectionsChangedEvent.class,
                        "onRecipeCollectionsDidChangeEvent")
        }
        ));
        // StoreFilterType is routed to onFilterDidChangeEvent here. StarterListFragment,
        // ShoppingListFragment and StoresAndFiltersFragment use onStoreFilterDidChangeEvent for
        // the same event class.
        register(new SubscriberBinding(
                EditFilterFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(StoreFilterType.class,
                        "onFilterDidChangeEvent")
        }
        ));
        // A single entry, using the singular onListCategoryGroupDidChangeEvent.
        // BrowseListCategoryGroupsFragment and CategoryGroupPickerFragment use the plural form for
        // the same ListCategoryGroupSorter event.
        register(new SubscriberBinding(
                CategoryAssignmentFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListCategoryGroupSorter.class,
                        "onListCategoryGroupDidChangeEvent")
        }
        ));
        // Both constructor forms are mixed in one array. The two timer entries name
        // ThreadMode.MAIN and the three others use the two-argument form, so the thread mode is
        // set per entry, not per subscriber class.
        register(new SubscriberBinding(
                FullRecipeFragment.class, new SubscriberMethod[] {
                new SubscriberMethod("onTimerCountdownTick",
                        TimerCountdownTickEvent.class, ThreadMode.MAIN),
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(DefaultInstance.class,
                        "onCalendarEventDidChange"),
                new SubscriberMethod("onActiveTimersChanged",
                        ActiveTimersChanged.class, ThreadMode.MAIN),
                new SubscriberMethod(RecipeCookingStateChangedEvent.class,
                        "onDidUpdateRecipeCookingState")
        }
        ));
        // A single photo entry with the name used everywhere KeyHolder appears. A change to that
        // event's handler name would have to be repeated in every binding that lists it.
        register(new SubscriberBinding(
                StarterListItemHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(KeyHolder.class,
                        "photoDidDownloadEvent")
        }
        ));
        // A single entry. Instances of this holder receive KeyHolder posts only while registered
        // on the bus.
        register(new SubscriberBinding(
                RecipeGridViewHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(KeyHolder.class,
                        "photoDidDownloadEvent")
        }
        ));
        // SelectRecipesFragment and SearchRecipesFragment2 hold the same single entry.
        // EmptyStateHolder is routed to onDidUpdateSelectedRecipeIDsEvent, and no other class in
        // this table lists that event type.
        register(new SubscriberBinding(
                SelectRecipesFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(EmptyStateHolder.class,
                        "onDidUpdateSelectedRecipeIDsEvent")
        }
        ));
        // The same three entries as RecipeDetailFragment2 and RecipeDetailFragment5. These lists
        // must be edited one by one if the handlers change.
        register(new SubscriberBinding(
                RecipeDetailFragment3.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(DefaultInstance.class,
                        "onEventDidChangeEvent"),
                new SubscriberMethod(RecipeCookingStateChangedEvent.class,
                        "onDidUpdateRecipeCookingState")
        }
        ));
        // One MAIN-mode entry. TimerActivity is the only class in this table listed for that
        // completion event, so among these subscribers a post of it reaches TimerActivity
        // instances alone.
        register(new SubscriberBinding(
                TimerActivity.class, new SubscriberMethod[] {
                new SubscriberMethod("onTimerCompleted",
                        TimerCompletedEvent.class, ThreadMode.MAIN)
        }
        ));
        // A single KeyHolder entry, under the same method name shared by the other photo
        // subscribers.
        register(new SubscriberBinding(
                RecipeCollectionRecipeRow.class, new SubscriberMethod[] {
                new SubscriberMethod(KeyHolder.class,
                        "photoDidDownloadEvent")
        }
        ));
        // A single KeyHolder entry. The row receives photo posts only while one of its instances
        // is registered.
        register(new SubscriberBinding(
                ItemDetailsRow.class, new SubscriberMethod[] {
                new SubscriberMethod(KeyHolder.class,
                        "photoDidDownloadEvent")
        }
        ));
        // Eleven entries. BackgroundEvent goes to onAppDidEnterBackground here and in
        // ListSettingsFragment2, but to applicationDidEnterBackground in UserDataManager.
        // IntHolder goes to onMainActivityDidSelectTabEvent here but to onDidSelectTab in
        // SettingsFragment.
        register(new SubscriberBinding(
                ShoppingListFragment.class, new SubscriberMethod[] {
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
                new SubscriberMethod(IntHolder.class,
                        "onMainActivityDidSelectTabEvent")
        }
        ));
        // RecipeSourceSupport appears only in this binding, routed to
        // onCategorizedListItemDidChangeEvent. StarterListKey and ShoppingListDidChangeEvent use
        // the names found in StarterListFragment.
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
        // Both entries are MAIN-mode. Countdown ticks and active-timer changes therefore reach
        // this dialog on the main thread, wherever they were posted.
        register(new SubscriberBinding(
                ActiveTimersDialogFragment.class, new SubscriberMethod[] {
                new SubscriberMethod("onTimerCountdownTick",
                        TimerCountdownTickEvent.class, ThreadMode.MAIN),
                new SubscriberMethod("onActiveTimersChanged",
                        ActiveTimersChanged.class, ThreadMode.MAIN)
        }
        ));
        // Five entries, each for a different event type. UserSubscriptionChangeEvent and
        // RecipeDataPropertiesChangedEvent are routed under the names StoreListFragment also uses.
        register(new SubscriberBinding(
                StoresAndFiltersFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(StoreFilterType.class,
                        "onStoreFilterDidChangeEvent"),
                new SubscriberMethod(ListItemsType.class,
                        "onListItemDidChangeEvent"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChangeEvent"),
                new SubscriberMethod(RecipeDataPropertiesChangedEvent.class,
                        "onUserDefaultDidChange"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChange")
        }
        ));
        // CategoryEditFragment and CategoryGroupEditFragment hold the same single entry for
        // CollectionSettingsHost.
        register(new SubscriberBinding(
                CategoryEditFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(CollectionSettingsHost.class,
                        "onListCategoryDidChangeEvent")
        }
        ));
        // ListCategoryGroupSorter goes to the plural onListCategoryGroupsDidChangeEvent here and
        // in CategoryGroupPickerFragment. UserCategoryGroupType is listed only in this binding.
        register(new SubscriberBinding(
                BrowseListCategoryGroupsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListCategoryGroupSorter.class,
                        "onListCategoryGroupsDidChangeEvent"),
                new SubscriberMethod(UserCategoryGroupType.class,
                        "onUserCategoryGroupsDidChangeEvent")
        }
        ));
        // A single MAIN-mode tick entry. The fragment does not list ActiveTimersChanged, so only
        // countdown ticks reach it through this table.
        register(new SubscriberBinding(
                TimerCompletedFragment.class, new SubscriberMethod[] {
                new SubscriberMethod("onTimerCountdownTick",
                        TimerCountdownTickEvent.class, ThreadMode.MAIN)
        }
        ));
        // A single entry, with the same handler name SettingsFragment and AccountNameViewModel use
        // for AccountInfoChangedEvent.
        register(new SubscriberBinding(
                MealPlanICalendarFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(AccountInfoChangedEvent.class,
                        "accountInfoDidChange")
        }
        ));
        // A single KeyHolder entry. It joins the other photo subscribers, which are all called on
        // each KeyHolder post.
        register(new SubscriberBinding(
                PhotoRowHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(KeyHolder.class,
                        "photoDidDownloadEvent")
        }
        ));
        // Two entries, the same two as the first two of MealPlanQueueFragment. Unlike that class,
        // this one lists no UserSubscriptionChangeEvent handler.
        register(new SubscriberBinding(
                MealPlanFragment2.class, new SubscriberMethod[] {
                new SubscriberMethod(DefaultInstance.class,
                        "onMealPlanEventDidChange"),
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipeDidChangeEvent")
        }
        ));
        // CategoryGroupSortOrder is listed only here, under onTemplateEventInvalidateCacheEvent.
        // The cache also receives the shared low-memory post.
        register(new SubscriberBinding(
                TemplateDayCache.class, new SubscriberMethod[] {
                new SubscriberMethod(CategoryGroupSortOrder.class,
                        "onTemplateEventInvalidateCacheEvent"),
                new SubscriberMethod(NoOpHolder.class,
                        "onLowMemoryEvent")
        }
        ));
        // Two entries. UserCategoryAdapter goes to onCategoryInvalidateCacheEvent, the same name
        // CategoryCache uses for a different event class.
        register(new SubscriberBinding(
                ListCacheInvalidator.class, new SubscriberMethod[] {
                new SubscriberMethod(NoOpHolder.class,
                        "onLowMemoryEvent"),
                new SubscriberMethod(UserCategoryAdapter.class,
                        "onCategoryInvalidateCacheEvent")
        }
        ));
        // Five entries; the two linking-status event types listed last are also routed to
        // SettingsFragment, under different handler names there.
        register(new SubscriberBinding(
                ListSettingsFragment2.class, new SubscriberMethod[] {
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
        // The same three entries as MealPlanTemplateFragment. The two bindings must be kept in
        // step by hand if the template handlers change.
        register(new SubscriberBinding(
                MealPlanTemplatesFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(TemplateGroupValueFormat.class,
                        "onMealPlanTemplateGroupsDidChangeEvent"),
                new SubscriberMethod(MealPlanTemplatesSupport.class,
                        "onMealPlanTemplatesDidChangeEvent"),
                new SubscriberMethod(CalendarEventKey.class,
                        "onMealPlanTemplateEventsDidChangeEvent")
        }
        ));
        // The handler names match ones that other recipe fragments attach to ListSortOrder and
        // DefaultInstance, but here they take SingletonHolder and UnitValue. The event class, not
        // the name, decides which posts arrive, so these methods receive different events from
        // their namesakes.
        register(new SubscriberBinding(
                RecipeNotesFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(SingletonHolder.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(UnitValue.class,
                        "onEventDidChange"),
                new SubscriberMethod(RecipeCookingStateChangedEvent.class,
                        "onDidUpdateRecipeCookingState")
        }
        ));
        // Three entries. ShoppingListSupport goes to the singular onListFolderDidChangeEvent,
        // matching FolderEditorFragment rather than ListFolderFragment.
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
        // Three entries. EventRowFactory goes to didInvalidateCalendarEventCacheEvent here but to
        // onCalendarEventInvalidateCacheEvent in CalendarEventCache. RecipeKey and
        // NoOpModelAdapter also reach RecipeCollectionCache under other names.
        register(new SubscriberBinding(
                RecipeCollectionCache2.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeKey.class,
                        "didInvalidateRecipeCacheEvent"),
                new SubscriberMethod(EventRowFactory.class,
                        "didInvalidateCalendarEventCacheEvent"),
                new SubscriberMethod(NoOpModelAdapter.class,
                        "didInvalidateRecipeCollectionCacheEvent")
        }
        ));
        // The same single entry as SelectRecipesFragment, so one EmptyStateHolder post reaches
        // registered instances of both classes.
        register(new SubscriberBinding(
                SearchRecipesFragment2.class, new SubscriberMethod[] {
                new SubscriberMethod(EmptyStateHolder.class,
                        "onDidUpdateSelectedRecipeIDsEvent")
        }
        ));
        // Seven entries. DidShowListDetails and ShopOnlineRetailerPromotionsEvent appear only in
        // this binding.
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
        // Four entries mixing both forms. Only DataManagerLoadingEvent is MAIN-mode.
        // DatabaseIndexesInitialized is listed for no other class here.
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
        // RecipeUtils is routed to appNoticesDidChange here and in SettingsFragment, and is listed
        // for no other class in this table.
        register(new SubscriberBinding(
                AppNoticeFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeUtils.class,
                        "appNoticesDidChange")
        }
        ));
        // ForegroundEvent maps to onApplicationDidEnterForeground in this class, in
        // UserDataManager, TimerAlertLauncher and MainActivity, and in a MAIN-mode entry of
        // AnalyticsTracker: five classes in all.
        register(new SubscriberBinding(
                BillingClientHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(ForegroundEvent.class,
                        "onApplicationDidEnterForeground")
        }
        ));
        // SyncEventHolder goes to syncManagerDidChangeLoadingState here and to
        // onSyncManagerDidChangeLoadingStateEventEvent in WidgetUpdater. Each string must match
        // its own class's method exactly.
        register(new SubscriberBinding(
                UserDataLoadingActivity.class, new SubscriberMethod[] {
                new SubscriberMethod(SyncEventHolder.class,
                        "syncManagerDidChangeLoadingState")
        }
        ));
        // Two entries. The same pair, with the same handler names, recurs in two other settings
        // fragments below, which also add a ListSettingsKey entry.
        register(new SubscriberBinding(
                AlexaListsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(AlexaAccountLinkingStatusEvent.class,
                        "onAlexaAccountLinkingStatusDidChange"),
                new SubscriberMethod(UnlinkedAlexaListsEvent.class,
                        "onUnlinkedAlexaListsDidChange")
        }
        ));
        // RecipeDataPropertiesChangedEvent is routed to onPortraitOrientationLockDidChangeEvent
        // only in this binding.
        register(new SubscriberBinding(
                OrientationLockSettingFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeDataPropertiesChangedEvent.class,
                        "onPortraitOrientationLockDidChangeEvent")
        }
        ));
        // The only entry is the shared low-memory event. Through this table, ListCache instances
        // receive nothing else.
        register(new SubscriberBinding(
                ListCache.class, new SubscriberMethod[] {
                new SubscriberMethod(NoOpHolder.class,
                        "onLowMemoryEvent")
        }
        ));
        // Five entries, all in the two-argument form. The handler names here drop the Event
        // suffix, for example onRecipeDidChange for ListSortOrder.
        register(new SubscriberBinding(
                MealPlanAddIngredientsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(DefaultInstance.class,
                        "onCalendarEventDidChange"),
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipeDidChange"),
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onShoppingListDidChange"),
                new SubscriberMethod(ListItemsType.class,
                        "onListItemDidChange"),
                new SubscriberMethod(SharedInstanceHolder.class,
                        "destinationListDidChange")
        }
        ));
        // Four entries. StoreSchema is routed to onStoreDidChangeEvent, the name used for it in
        // every binding in this table.
        register(new SubscriberBinding(
                StoreListFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(StoreSchema.class,
                        "onStoreDidChangeEvent"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChangeEvent"),
                new SubscriberMethod(RecipeDataPropertiesChangedEvent.class,
                        "onUserDefaultDidChange"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChange")
        }
        ));
        // RecipeDataPropertiesChangedEvent maps to onRecipeDataPropertiesDidChangeEvent here and
        // in RecipeCollectionsFragment.
        register(new SubscriberBinding(
                RecipeSharingFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeDataPropertiesChangedEvent.class,
                        "onRecipeDataPropertiesDidChangeEvent")
        }
        ));
        // A single entry. StorePickerFragment2 lists StoreSchema too, under the same name, plus
        // two more event types.
        register(new SubscriberBinding(
                StorePickerFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(StoreSchema.class,
                        "onStoreDidChangeEvent")
        }
        ));
        // A single KeyHolder entry, under the photo handler name used across this table.
        register(new SubscriberBinding(
                TimerRowViewHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(KeyHolder.class,
                        "photoDidDownloadEvent")
        }
        ));
        // All three entries are MAIN-mode. Subscription, foreground and background posts therefore
        // run this class's handlers on the main thread, even when other subscribers of those same
        // events have no mode named.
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
        // A single entry. TimerAlertLauncher is one of the five classes routing ForegroundEvent to
        // onApplicationDidEnterForeground.
        register(new SubscriberBinding(
                TimerAlertLauncher.class, new SubscriberMethod[] {
                new SubscriberMethod(ForegroundEvent.class,
                        "onApplicationDidEnterForeground")
        }
        ));
        // A single KeyHolder entry. It is called once for each registered instance on every
        // KeyHolder post.
        register(new SubscriberBinding(
                FullRecipePhotoScaleServingsViewHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(KeyHolder.class,
                        "photoDidDownloadEvent")
        }
        ));
        // UserWillSignOutEvent appears only in this binding. The sign-out events in WidgetUpdater
        // are different classes, so they do not reach this activity through these entries.
        register(new SubscriberBinding(
                RecipeImportActivity.class, new SubscriberMethod[] {
                new SubscriberMethod(UserWillSignOutEvent.class,
                        "onUserWillSignOutForPasswordEntry")
        }
        ));
        // A single MAIN-mode tick entry. Like the other tick subscribers, it always names the
        // thread mode explicitly.
        register(new SubscriberBinding(
                CountdownTextUpdater.class, new SubscriberMethod[] {
                new SubscriberMethod("onTimerCountdownTick",
                        TimerCountdownTickEvent.class, ThreadMode.MAIN)
        }
        ));
        // MealPlanCalendarSupport is listed only here, routed to
        // onStarterListSettingsInvalidateCacheEvent.
        register(new SubscriberBinding(
                ListSettingsInvalidator.class, new SubscriberMethod[] {
                new SubscriberMethod(MealPlanCalendarSupport.class,
                        "onStarterListSettingsInvalidateCacheEvent")
        }
        ));
        // A single KeyHolder entry, one of the many photo subscribers all invoked by one KeyHolder
        // post.
        register(new SubscriberBinding(
                RecipePhotoSourceRatingViewHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(KeyHolder.class,
                        "photoDidDownloadEvent")
        }
        ));
        // Three entries. ListItemsType goes to onListItemDidChangeEvent, as in
        // StoresAndFiltersFragment and ListSearchFragment.
        register(new SubscriberBinding(
                ItemPricesFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListItemsType.class,
                        "onListItemDidChangeEvent"),
                new SubscriberMethod(RecipeDataPropertiesChangedEvent.class,
                        "onUserDefaultDidChange"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onSubscriptionDidChangeEvent")
        }
        ));
        // Identical to MealPlanQueueFragment's three entries. Both must be updated together if
        // these handlers are renamed in both classes.
        register(new SubscriberBinding(
                MealPlanIdeasFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(DefaultInstance.class,
                        "onMealPlanEventDidChange"),
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onSubscriptionDidChange")
        }
        ));
        // Two entries. ListSettingsKey goes to onListSettingsDidChange, without the Event suffix
        // that the list fragments use.
        register(new SubscriberBinding(
                GoogleAssistantListFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(GoogleAssistantAccountLinkingStatusEvent.class,
                        "googleAssistantAccountLinkingDidChange"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChange")
        }
        ));
        // Only ActiveTimersChanged is listed, MAIN-mode. Countdown ticks do not reach this
        // fragment through this table.
        register(new SubscriberBinding(
                TimerEditorFragment.class, new SubscriberMethod[] {
                new SubscriberMethod("onActiveTimersChanged",
                        ActiveTimersChanged.class, ThreadMode.MAIN)
        }
        ));
        // Two entries. StarterListKey goes to onStarterListItemsDidChangeEvent, as in
        // StarterListFragment, ListItemEditor2Fragment and NewItemFragment, whereas
        // ShoppingListFragment uses onStarterListItemsDidChange.
        register(new SubscriberBinding(
                ItemDetailFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListItemsType.class,
                        "onItemsDidChangeEvent"),
                new SubscriberMethod(StarterListKey.class,
                        "onStarterListItemsDidChangeEvent")
        }
        ));
        // DefaultEventSettings goes to onCalendarLabelDidChange here, in
        // MealPlanNoteDetailFragment and in BaseMealPlanCalendarFragment. WidgetUpdater and
        // CalendarEventViewModel use other names for it.
        register(new SubscriberBinding(
                MealPlanLabelsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(DefaultEventSettings.class,
                        "onCalendarLabelDidChange")
        }
        ));
        // A single KeyHolder entry. The row receives photo posts only while registered.
        register(new SubscriberBinding(
                ListItemRowHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(KeyHolder.class,
                        "photoDidDownloadEvent")
        }
        ));
        // ShouldUseMetricUnitsSettingEvent maps to the same handler name here and in
        // SettingsFragment.
        register(new SubscriberBinding(
                UnitsSettingsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ShouldUseMetricUnitsSettingEvent.class,
                        "onShouldUseMetricUnitsSettingDidChange")
        }
        ));
        // Keyed by a base class with one low-memory entry. Subclass instances can reach it through
        // the superclass lookups EventBus makes while walking the hierarchy.
        register(new SubscriberBinding(
                BaseTableCache.class, new SubscriberMethod[] {
                new SubscriberMethod(NoOpHolder.class,
                        "onLowMemoryEvent")
        }
        ));
        // Five entries. Instances goes to onAddEntriesDescriptorDidChangeEvent here, in
        // AddEntriesFragment and in MealPlanNotesPromoFragment, so one post of it reaches all
        // three.
        register(new SubscriberBinding(
                MealPlanAddEntriesFragment2.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipesDidChange"),
                new SubscriberMethod(DefaultInstance.class,
                        "onMealPlanEventsDidChange"),
                new SubscriberMethod(CalendarEventKey.class,
                        "onMealPlanTemplateEventsDidChange"),
                new SubscriberMethod(Instances.class,
                        "onAddEntriesDescriptorDidChangeEvent"),
                new SubscriberMethod(RecipeDataPropertiesChangedEvent.class,
                        "userDefaultDidChangeEvent")
        }
        ));
        // Five entries. DefaultHolder is listed only here, routed to onAlexaSkillStatusDidChange,
        // and the fourth entry's event type is listed for no other class.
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
        // EmptyHolder appears only here, routed to onMainActivityFirstStart. The other three
        // entries use the names common to the list fragments.
        register(new SubscriberBinding(
                GeofenceManager.class, new SubscriberMethod[] {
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
        // Eleven entries. SettingsBadgeEvent goes to didReceiveNewNotice here but to
        // onDidChangeSettingsTabShouldShowAppNoticeBadge in MainActivity, so the two classes run
        // different methods on one post.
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
                new SubscriberMethod(RecipeUtils.class,
                        "appNoticesDidChange"),
                new SubscriberMethod(SettingsBadgeEvent.class,
                        "didReceiveNewNotice"),
                new SubscriberMethod(IntHolder.class,
                        "onDidSelectTab")
        }
        ));
        // Two entries, under the same names GeofenceManager uses for ShoppingListDidChangeEvent
        // and ListSettingsKey.
        register(new SubscriberBinding(
                NotificationLocationsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onShoppingListDidChangeEvent"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChangeEvent")
        }
        ));
        // OnlineShoppingDisabledSettingEvent appears only in this binding.
        register(new SubscriberBinding(
                RetailerSettingsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(OnlineShoppingDisabledSettingEvent.class,
                        "onOnlineShoppingDisabledSettingDidChange")
        }
        ));
        // A single KeyHolder entry. It is one of the photo subscribers called on each KeyHolder
        // post.
        register(new SubscriberBinding(
                EventRowViewHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(KeyHolder.class,
                        "photoDidDownloadEvent")
        }
        ));
        // Five entries, each routed to a handler ending in RepositoryChange or
        // RepositoryDidChange. The event classes match those used by the meal plan fragments, so
        // one post reaches this model and those fragments together.
        register(new SubscriberBinding(
                CalendarEventViewModel.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipeRepositoryChange"),
                new SubscriberMethod(RecipeCollectionsChangedEvent.class,
                        "onRecipeCollectionRepositoryDidChange"),
                new SubscriberMethod(DefaultInstance.class,
                        "onCalendarEventRepositoryDidChange"),
                new SubscriberMethod(CalendarEventKey.class,
                        "onTemplateEventRepositoryDidChange"),
                new SubscriberMethod(DefaultEventSettings.class,
                        "onEventLabelsRepositoryDidChange")
        }
        ));
        // Two entries. ListCategoryGroupSorter goes to the plural
        // onListCategoryGroupsDidChangeEvent, as in BrowseListCategoryGroupsFragment.
        register(new SubscriberBinding(
                CategoryGroupPickerFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListCategoryGroupSorter.class,
                        "onListCategoryGroupsDidChangeEvent"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChangeEvent")
        }
        ));
        // The first two of MealPlanAddEntriesFragment2's entries, with the same names. The
        // template, descriptor and property events are not listed here.
        register(new SubscriberBinding(
                MealPlanAddEntriesFragment3.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipesDidChange"),
                new SubscriberMethod(DefaultInstance.class,
                        "onMealPlanEventsDidChange")
        }
        ));
        // Two entries. UserSubscriptionChangeEvent goes to userSubscriptionDidChange, without the
        // on prefix the other subscribers use.
        register(new SubscriberBinding(
                BarcodeScannerFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(KeyHolder.class,
                        "photoDidDownloadEvent"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "userSubscriptionDidChange")
        }
        ));
        // Five MAIN-mode entries, each for a different purchase-related event class.
        // SubscriptionChange also reaches MainActivity, under the same handler name.
        register(new SubscriberBinding(
                UpgradeFragment.class, new SubscriberMethod[] {
                new SubscriberMethod("onBillingManagerDidFetchProductInfo",
                        ProductInfoFetchedEvent.class, ThreadMode.MAIN),
                new SubscriberMethod("onBillingManagerDidFailToFetchProductInfo",
                        ProductInfoFetchFailedEvent.class, ThreadMode.MAIN),
                new SubscriberMethod("onBillingManagerDidFinalizePurchase",
                        SubscriptionChange.class, ThreadMode.MAIN),
                new SubscriberMethod("onBillingManagerPurchaseVerificationRecoverableFailure",
                        PurchaseRequestFailedEvent.class, ThreadMode.MAIN),
                new SubscriberMethod("onBillingManagerPurchaseVerificationUnrecoverableFailure",
                        VerificationFailedEvent.class, ThreadMode.MAIN)
        }
        ));
        // A single entry, for the Instances event shared with the two other add-entries and notes
        // fragments.
        register(new SubscriberBinding(
                AddEntriesFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(Instances.class,
                        "onAddEntriesDescriptorDidChangeEvent")
        }
        ));
        // RecipeCollectionsChangedEvent goes to onRecipeCollectionDidChange here, a third spelling
        // next to the singular and plural Event forms used by other recipe collection bindings.
        register(new SubscriberBinding(
                AddToCollectionFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeCollectionsChangedEvent.class,
                        "onRecipeCollectionDidChange")
        }
        ));
        // Three entries, a subset of the five-entry settings binding registered earlier, lacking
        // that one's first and fourth entries.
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
        // DefaultInstance goes to onCalendarEventDidChangeEvent here, the same name WidgetUpdater
        // uses for it.
        register(new SubscriberBinding(
                MealPlanSearchFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(DefaultInstance.class,
                        "onCalendarEventDidChangeEvent")
        }
        ));
        // The same single entry as CategoryEditFragment.
        register(new SubscriberBinding(
                CategoryGroupEditFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(CollectionSettingsHost.class,
                        "onListCategoryDidChangeEvent")
        }
        ));
        // Two entries. The subscription handler is onUserSubscriptionDidChangeEvent, as in
        // ThemePickerFragment.
        register(new SubscriberBinding(
                NewItemFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(StarterListKey.class,
                        "onStarterListItemsDidChangeEvent"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChangeEvent")
        }
        ));
        // Two entries, with names matching RecipeCollectionSelectFragment and
        // RecipeSharingFragment for the respective event classes.
        register(new SubscriberBinding(
                RecipeCollectionsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeCollectionsChangedEvent.class,
                        "onRecipeCollectionsDidChangeEvent"),
                new SubscriberMethod(RecipeDataPropertiesChangedEvent.class,
                        "onRecipeDataPropertiesDidChangeEvent")
        }
        ));
        // The same three entries as RecipeDetailFragment2 and RecipeDetailFragment3.
        register(new SubscriberBinding(
                RecipeDetailFragment5.class, new SubscriberMethod[] {
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(DefaultInstance.class,
                        "onEventDidChangeEvent"),
                new SubscriberMethod(RecipeCookingStateChangedEvent.class,
                        "onDidUpdateRecipeCookingState")
        }
        ));
        // A single entry. ListItemSerializerType is listed for no other class, even though
        // ListItemCacheInvalidator uses the same handler name for another event.
        register(new SubscriberBinding(
                ListItemCacheInvalidator2.class, new SubscriberMethod[] {
                new SubscriberMethod(ListItemSerializerType.class,
                        "onListItemInvalidateCacheEvent")
        }
        ));
        // Four entries. RecipeDataPropertiesChangedEvent goes to onNotesSortOrderDidChangeEvent
        // only in this binding.
        register(new SubscriberBinding(
                MealPlanNotesPromoFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(DefaultInstance.class,
                        "onMealPlanEventsDidChange"),
                new SubscriberMethod(CalendarEventKey.class,
                        "onMealPlanTemplateEventsDidChange"),
                new SubscriberMethod(Instances.class,
                        "onAddEntriesDescriptorDidChangeEvent"),
                new SubscriberMethod(RecipeDataPropertiesChangedEvent.class,
                        "onNotesSortOrderDidChangeEvent")
        }
        ));
        // Three entries, against StorePickerFragment's one. The two classes are looked up
        // separately, so they do not share entries.
        register(new SubscriberBinding(
                StorePickerFragment2.class, new SubscriberMethod[] {
                new SubscriberMethod(StoreSchema.class,
                        "onStoreDidChangeEvent"),
                new SubscriberMethod(RecipeDataPropertiesChangedEvent.class,
                        "onUserDefaultDidChange"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChange")
        }
        ));
        // Keyed by a base class. Defaults is listed only here, routed to onDidShowEventDetails,
        // and subclasses pick these entries up through EventBus's superclass lookups.
        register(new SubscriberBinding(
                BaseMealPlanCalendarFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(DefaultInstance.class,
                        "onCalendarEventDidChange"),
                new SubscriberMethod(DefaultEventSettings.class,
                        "onCalendarLabelDidChange"),
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipeDidChange"),
                new SubscriberMethod(UserSubscriptionChangeEvent.class,
                        "onUserSubscriptionDidChange"),
                new SubscriberMethod(Defaults.class,
                        "onDidShowEventDetails")
        }
        ));
        // Eight entries: five MAIN-mode and three in the two-argument form. WhatsNewSeenEvent is
        // listed for no other class.
        register(new SubscriberBinding(
                MainActivity.class, new SubscriberMethod[] {
                new SubscriberMethod(ForegroundEvent.class,
                        "onApplicationDidEnterForeground"),
                new SubscriberMethod("onBillingManagerDidFinalizePurchase",
                        SubscriptionChange.class, ThreadMode.MAIN),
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
        // Two entries. ListCategoryGroupFactory appears only here, routed to
        // onCategoryGroupInvalidateCacheEvent.
        register(new SubscriberBinding(
                ListCategoryGroupCache.class, new SubscriberMethod[] {
                new SubscriberMethod(NoOpHolder.class,
                        "onLowMemoryEvent"),
                new SubscriberMethod(ListCategoryGroupFactory.class,
                        "onCategoryGroupInvalidateCacheEvent")
        }
        ));
        // The first event class is written fully qualified because app.core.Singleton is also
        // imported; the plain name would refer to that one, not to app.recipe.ui.Singleton.
        register(new SubscriberBinding(
                RecipeCollectionFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(app.recipe.ui.Singleton.class,
                        "onDidShowRecipeDetails"),
                new SubscriberMethod(RecipeCollectionsChangedEvent.class,
                        "onRecipeCollectionDidChangeEvent"),
                new SubscriberMethod(ListSortOrder.class,
                        "onRecipeDidChangeEvent"),
                new SubscriberMethod(RecipeDataPropertiesChangedEvent.class,
                        "onUserDefaultDidChange"),
                new SubscriberMethod(DefaultInstance.class,
                        "onMealPlanEventDidChange")
        }
        ));
        // Two entries. ListSettingsKey goes to onListSettingsDidChange, as in the other settings
        // bindings that share its linking-status entry.
        register(new SubscriberBinding(
                AlexaListPermissionsFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(AlexaAccountLinkingStatusEvent.class,
                        "onAlexaAccountLinkingStatusDidChange"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChange")
        }
        ));
        // A single entry, under the plural handler name RecipeCollectionsFragment and
        // RecipeCollectionSelectFragment also use.
        register(new SubscriberBinding(
                RecipeRootFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(RecipeCollectionsChangedEvent.class,
                        "onRecipeCollectionsDidChangeEvent")
        }
        ));
        // A single entry, with the onListsDidChangeEvent name shared by three other list
        // fragments.
        register(new SubscriberBinding(
                ShareListFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onListsDidChangeEvent")
        }
        ));
        // A single StoreSchema entry, under the name every StoreSchema subscriber here uses.
        register(new SubscriberBinding(
                StoreEditFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(StoreSchema.class,
                        "onStoreDidChangeEvent")
        }
        ));
        // Four entries. RecipeKey goes to onRecipeInvalidateCacheEvent here but to
        // didInvalidateRecipeCacheEvent in RecipeCollectionCache2.
        register(new SubscriberBinding(
                RecipeCollectionCache.class, new SubscriberMethod[] {
                new SubscriberMethod(NoOpHolder.class,
                        "onLowMemoryEvent"),
                new SubscriberMethod(RecipeDataPropertiesChangedEvent.class,
                        "onUserDefaultDidChange"),
                new SubscriberMethod(RecipeKey.class,
                        "onRecipeInvalidateCacheEvent"),
                new SubscriberMethod(NoOpModelAdapter.class,
                        "onRecipeCollectionInvalidateCacheEvent")
        }
        ));
        // All three handler names here drop the Event suffix, unlike WidgetUpdater, which handles
        // ShoppingListDidChangeEvent, ListSettingsKey and ListItemsType with suffixed names.
        register(new SubscriberBinding(
                MultipleListsWidgetConfigFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(ShoppingListDidChangeEvent.class,
                        "onShoppingListDidChange"),
                new SubscriberMethod(ListSettingsKey.class,
                        "onListSettingsDidChange"),
                new SubscriberMethod(ListItemsType.class,
                        "onListItemDidChange")
        }
        ));
        // A single entry, with the name also used by MealPlanWeekStartDayFragment and
        // SettingsFragment.
        register(new SubscriberBinding(
                MealPlanCalendarFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(MealPlanWeekStartDaySettingEvent.class,
                        "onMealPlanWeekStartDaySettingDidChange")
        }
        ));
        // KeepScreenOnChangedEvent goes to onKeepScreenOnSettingDidChange here and in
        // SettingsFragment.
        register(new SubscriberBinding(
                KeepScreenOnFragment.class, new SubscriberMethod[] {
                new SubscriberMethod(KeepScreenOnChangedEvent.class,
                        "onKeepScreenOnSettingDidChange")
        }
        ));
        // A single MAIN-mode tick entry. It is one of the six tick subscribers, all called on
        // every tick post while their instances are registered.
        register(new SubscriberBinding(
                TimerListDialog.class, new SubscriberMethod[] {
                new SubscriberMethod("onTimerCountdownTick",
                        TimerCountdownTickEvent.class, ThreadMode.MAIN)
        }
        ));
        // Last registration. New bindings belong inside this block, so they are in the map before
        // the bus's first lookup.
        register(new SubscriberBinding(
                CalendarEventViewHolder.class, new SubscriberMethod[] {
                new SubscriberMethod(KeyHolder.class,
                        "photoDidDownloadEvent")
        }
        ));
    }

    /**
     * HashMap.put replaces any binding already stored for the same subscriberClass, so a second
     * registration for a class discards the first's handlers instead of merging them. EventBus
     * caches the handlers it finds per class, so a binding added or replaced after that class was
     * first registered on a bus may go unused.
     */
    public static void register(final SubscriberBinding binding) {
        // The key is read from the binding itself, so the map key and the binding's
        // subscriberClass always agree; a null binding fails here with a NullPointerException.
        subscribers.put(binding.subscriberClass, binding);
    }

    /** The event bus asks here for a subscriber class's handlers; null for a class not listed. */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Read-only on the map. The value is returned as SubscriberInfo, which compiles only
        // because SubscriberBinding is one. For a null answer, EventBus searches that class for
        // annotated handlers by reflection instead.
        return subscribers.get(subscriberClass);
    }
}

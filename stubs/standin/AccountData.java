// Stand-in for the server's keeping of one account's data (lists, folders, settings, starter lists, recipes, meal plan), which AccountServer hands its data paths to.
package standin;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import pcov.proto.Model;

/**
 * Keeps in memory, for one account, what the app sends on its update paths, by applying each
 * operation (by its handler id, as the app's sync managers build them) to the objects held here:
 * shopping lists with their items, and per list its category groups, categorization rules, stores
 * and store filters; list folders; list settings and starter list settings; starter lists (user,
 * recent and favorite items) and their order; recipes, recipe collections and the system
 * collections' settings, and the recipe link requests it sent or is to confirm; the meal planning calendar (events, template events, labels, templates
 * and template groups); mobile app settings; the app-notice read and dismissed ids (and, server-wide,
 * the notices a test published as the service's operator does, {@link #NOTICES}). Each kind of
 * data has its own timestamp (a time in seconds, or a counter for the per-list category data and
 * the calendar) that moves on with every edit; an edit answers the timestamps before and after it,
 * and /data/user-data/get and each part's fetch path answer from the objects held here, in full
 * without the app's timestamps, or only what differs from them (304 when nothing does). Items that
 * carry a barcode (product_upc) are also kept, server-wide, as products for /data/product-lookup.
 * User categories and categorized items: the app sends no operations for them, so they stay as the
 * account was made (none).
 */
final class AccountData {
    /** The update paths and the operation list class each one takes. */
    static final Map<String, Class<? extends MessageLite>> OPERATION_LISTS = Map.of(
            "/data/shopping-lists/update", Model.PBListOperationList.class,
            "/data/shopping-lists/update-v2", Model.PBListOperationList.class,
            "/data/list-folders/update", Model.PBListFolderOperationList.class,
            "/data/starter-lists/update", Model.PBStarterListOperationList.class,
            "/data/user-recipe-data/update", Model.PBRecipeOperationList.class,
            "/data/meal-planning-calendar/update", Model.PBCalendarOperationList.class,
            "/data/list-settings/update", Model.PBListSettingsOperationList.class,
            "/data/starter-list-settings/update", Model.PBListSettingsOperationList.class,
            "/data/mobile-app-settings/update", Model.PBMobileAppSettingsOperationList.class,
            "/data/app-notices/update", Model.PBAppNoticeOperationList.class);
    /** The paths on which a sync part fetches its own data again. */
    static final Set<String> FETCH_PATHS = Set.of("/data/shopping-lists/all", "/data/list-folders/all",
            "/data/user-recipe-data/all", "/data/meal-planning-calendar/get", "/data/list-settings/all",
            "/data/starter-list-settings/all", "/data/user-categories/all", "/data/categorized-items/all",
            "/data/starter-lists/all-v2", "/data/starter-lists/ordered-ids", "/data/mobile-app-settings/by-id",
            "/data/app-notices/get");
    /** The settings handlers whose field is not named by the handler id ("set-" and the field). */
    private static final Map<String, String> SETTING_FIELDS = Map.of(
            "set-online-shopping-disabled", "IsOnlineShoppingDisabled",
            "set-migrated-list-category-group-id", "ListCategoryGroupId",
            "save-custom-theme", "CustomTheme",
            "save-custom-dark-theme", "CustomDarkTheme");
    /** Item handlers that take these fields from the item sent with them. */
    private static final Map<String, List<String>> ITEM_FIELDS = Map.of(
            "set-list-item-quantity-v2", List.of("QuantityPb", "DeprecatedQuantity"),
            "set-list-item-price-quantity", List.of("PriceQuantityPb"),
            "set-list-item-package-size", List.of("PackageSizePb"),
            "set-list-item-price-package-size", List.of("PricePackageSizePb"),
            "set-item-package-size-should-override-ingredient-package-size", List.of("ItemPackageSizeShouldOverrideIngredientPackageSize"),
            "set-item-quantity-should-override-ingredient-quantity", List.of("ItemQuantityShouldOverrideIngredientQuantity"),
            "set-list-item-price-package-size-should-override-item-package-size", List.of("PricePackageSizeShouldOverrideItemPackageSize"),
            "set-list-item-price-quantity-should-override-item-quantity", List.of("PriceQuantityShouldOverrideItemQuantity"),
            "set-list-item-category-match-id", List.of("CategoryMatchId"));
    /** Item handlers that set this text field to the operation's updated value. */
    private static final Map<String, String> ITEM_VALUES = Map.of(
            "set-list-item-name", "Name", "set-list-item-details", "Details", "set-list-item-product-upc", "ProductUpc");

    /**
     * The account's user id; it also serves as the identifier of the mobile app settings and the
     * notice data, and leftBy matches it against a shared user's id to drop this account as a
     * holder of a list.
     */
    final String userId;
    /**
     * Each id is a random UUID with its dashes removed (32 hexadecimal digits); listDataId and
     * rootFolderId are answered with the folders.
     */
    final String listDataId = newId();
    final String rootFolderId = newId();
    /**
     * Not final, unlike the other ids: useRecipeStore swaps this and the all-recipes collection id
     * when the account joins or leaves another account's recipe store.
     */
    String recipeDataId = newId();
    String allRecipesCollectionId = newId();
    final String calendarId = newId();
    /**
     * Seconds since the epoch, with a millisecond fraction; it also stays the timestamp of the
     * user categories, the categorized items and the ordered starter list ids, which no edit here
     * moves on.
     */
    final double createdAt = System.currentTimeMillis() / 1000.0;
    /** The products found by barcode, shared by all accounts. */
    private final Map<String, Model.ListItem> products;
    /**
     * The last time handed out by nextTime; starting at createdAt keeps every edit's time above
     * the creation time.
     */
    private double lastTime = createdAt;

    /**
     * A map view over SharedCopy objects, so a shared list read or written here is the same copy
     * that the list's other holders see.
     */
    private final Lists lists = new Lists();
    /**
     * Created lazily by listData(...) when an operation first touches a list's category data;
     * receiveList puts the sharer's own ListData object here, so both accounts change the same
     * maps.
     */
    private final Map<String, ListData> listData = new HashMap<>();
    /**
     * Insertion-ordered, so folders are answered in the order they were made, the root folder
     * first.
     */
    private final Map<String, Model.PBListFolder> folders = new LinkedHashMap<>();
    private final Settings listSettings = new Settings();
    private final Settings starterListSettings = new Settings();
    private final Map<String, Model.StarterList> starterLists = new LinkedHashMap<>();
    private final List<String> orderedStarterListIds = new ArrayList<>();
    /**
     * Final and equal to createdAt, so an app that sends this value back is told the ordered ids
     * have not changed.
     */
    private final double orderedStarterListIdsTimestamp = createdAt;
    /**
     * Not final: when recipe data are linked, useRecipeStore points this field and the three after
     * it at the holder's own map and list instances, so an edit through any linked account is seen
     * by all of them.
     */
    private Map<String, Model.PBRecipe> recipes = new LinkedHashMap<>();
    /** The recipe collections, the all-recipes one too, and the others' order. */
    private Map<String, Model.PBRecipeCollection> collections = new LinkedHashMap<>();
    private List<String> collectionIds = new ArrayList<>();
    private Map<String, Model.PBRecipeCollectionSettings> systemCollectionSettings = new LinkedHashMap<>();
    /**
     * Moves on with every recipe edit and every change to a link request, on this account and, for
     * a shared store, on each linked account.
     */
    private double recipeTimestamp = createdAt;
    /** Requests to share recipes that this account sent and that wait for confirmation, and those sent to it. */
    private final List<Model.PBRecipeLinkRequest> pendingLinkRequests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<Model.PBRecipeLinkRequest> linkRequestsToConfirm = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Meal plan events and template events are kept apart; applyCalendarOperation picks the map by
     * event type.
     */
    private final Map<String, Model.PBCalendarEvent> events = new LinkedHashMap<>();
    private final Map<String, Model.PBCalendarEvent> templateEvents = new LinkedHashMap<>();
    private final Map<String, Model.PBCalendarLabel> labels = new LinkedHashMap<>();
    private final Map<String, Model.PBMealPlanTemplate> templates = new LinkedHashMap<>();
    private final Map<String, Model.PBMealPlanTemplateGroup> templateGroups = new LinkedHashMap<>();
    /**
     * A counter, not a time: it starts at 0 and each calendar update batch adds one, whatever the
     * number of operations in it.
     */
    private long calendarTimestamp;
    private Model.PBMobileAppSettings settings;
    private Model.PBAppNoticesUserData noticeData;

    /** A list's category data, with the counter that moves on with each change to it. */
    private static final class ListData {
        final Map<String, Model.PBListCategoryGroup> groups = new LinkedHashMap<>();
        final Map<String, Model.PBListCategorizationRule> rules = new LinkedHashMap<>();
        final Map<String, Model.PBStore> stores = new LinkedHashMap<>();
        final Map<String, Model.PBStoreFilter> filters = new LinkedHashMap<>();
        /**
         * Starts at 0 and is raised by one after each shopping list update batch that touched this
         * list's category data; listsAnswer compares it with the app's logical timestamp.
         */
        long logicalTimestamp;
    }

    /** List settings (or starter list settings) by their identifier, and their timestamp. */
    private final class Settings {
        final Map<String, Model.PBListSettings> byId = new LinkedHashMap<>();
        /**
         * Starts at createdAt and is set to nextTime() after each settings update batch; it is
         * answered under the identifier "all".
         */
        double timestamp = createdAt;
    }

    /**
     * Starts the account with an empty-named root folder, an all-recipes collection with no
     * recipes, and default mobile app settings timestamped createdAt.
     */
    AccountData(String userId, Map<String, Model.ListItem> products) {
        this.userId = userId;
        this.products = products;
        folders.put(rootFolderId, Model.PBListFolder.newBuilder().setIdentifier(rootFolderId).setName("").setTimestamp(createdAt).build());
        collections.put(allRecipesCollectionId, Model.PBRecipeCollection.newBuilder().setIdentifier(allRecipesCollectionId).build());
        settings = Model.PBMobileAppSettings.newBuilder().setIdentifier(userId).setTimestamp(createdAt).build();
        // The notice data start at -1, a value nextTime() never returns, so the first notices
        // update always moves them to a real time.
        noticeData = Model.PBAppNoticesUserData.newBuilder().setIdentifier(userId).setTimestamp(-1).build();
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A time later than every one handed out before, so that each edit moves its data's timestamp on. */
    private double nextTime() {
        // Times are strictly increasing even within one millisecond: with lastTime at 1000.000 and
        // the clock still at 1000.000 seconds, the result is 1000.001; once the clock is ahead
        // again, its reading is used as is.
        lastTime = Math.max(System.currentTimeMillis() / 1000.0, lastTime + 0.001);
        return lastTime;
    }

    // ---- edits ----

    /** Applies a batch of the app's operations (the path's operation list) and answers them all as processed, with the timestamps before and after. */
    synchronized Model.PBEditOperationResponse edit(String path, byte[] operations) throws InvalidProtocolBufferException {
        Model.PBEditOperationResponse.Builder answer = Model.PBEditOperationResponse.newBuilder();
        // A request without an operations body is answered with no processed operations and no
        // timestamps, and nothing changes.
        if (operations == null) {
            return answer.build();
        }
        // Any path not matched below, not only /data/app-notices/update, is parsed as an
        // app-notice operation list in the default branch; a body that does not parse throws
        // InvalidProtocolBufferException before any of its operations is applied.
        switch (path) {
            case "/data/shopping-lists/update":
            case "/data/shopping-lists/update-v2": {
                // Each map keeps, per list touched in this batch, its timestamp (or logical
                // timestamp) from before the first operation that touched it, since the helpers
                // use putIfAbsent; the pair answered is that value and the batch's one new value.
                Map<String, Double> listsBefore = new LinkedHashMap<>();
                Map<String, Long> dataBefore = new LinkedHashMap<>();
                for (Model.PBListOperation op : Model.PBListOperationList.parseFrom(operations).getOperationsList()) {
                    applyListOperation(op, listsBefore, dataBefore);
                    answer.addProcessedOperations(op.getMetadata().getOperationId());
                }
                // One time for the whole batch: every list touched gets the same new timestamp,
                // taken after all operations were applied.
                double after = nextTime();
                listsBefore.forEach((id, before) -> {
                    // A list that was touched but is no longer held, for example one this account
                    // was removed from, gets no timestamp pair.
                    if (lists.containsKey(id)) {
                        lists.put(id, lists.get(id).toBuilder().setTimestamp(after).build());
                        answer.addOriginalTimestamps(timestamp(id, before)).addNewTimestamps(timestamp(id, after));
                    }
                });
                dataBefore.forEach((id, before) -> {
                    ListData data = listData.get(id);
                    if (data != null) {
                        // The logical timestamp moves on by one per batch, not per operation: a
                        // list at 4 that took three store edits in one batch answers 4, then 5.
                        data.logicalTimestamp = before + 1;
                        answer.addOriginalLogicalTimestamps(logical(id, before)).addCurrentLogicalTimestamps(logical(id, before + 1));
                    }
                });
                break;
            }
            case "/data/list-folders/update": {
                Map<String, Double> before = new LinkedHashMap<>();
                for (Model.PBListFolderOperation op : Model.PBListFolderOperationList.parseFrom(operations).getOperationsList()) {
                    applyFolderOperation(op, before);
                    answer.addProcessedOperations(op.getMetadata().getOperationId());
                }
                // As with lists, each touched folder that still exists gets the batch's single new
                // time; a folder deleted in the batch is skipped by the containsKey check.
                double after = nextTime();
                before.forEach((id, time) -> {
                    if (folders.containsKey(id)) {
                        folders.put(id, folders.get(id).toBuilder().setTimestamp(after).build());
                        answer.addOriginalTimestamps(timestamp(id, time)).addNewTimestamps(timestamp(id, after));
                    }
                });
                break;
            }
            case "/data/starter-lists/update": {
                Map<String, Double> before = new LinkedHashMap<>();
                for (Model.PBStarterListOperation op : Model.PBStarterListOperationList.parseFrom(operations).getOperationsList()) {
                    applyStarterListOperation(op, before);
                    answer.addProcessedOperations(op.getMetadata().getOperationId());
                }
                // Starter lists follow the same rule: one new time for every starter list the
                // batch touched that is still held.
                double after = nextTime();
                before.forEach((id, time) -> {
                    if (starterLists.containsKey(id)) {
                        starterLists.put(id, starterLists.get(id).toBuilder().setTimestamp(after).build());
                        answer.addOriginalTimestamps(timestamp(id, time)).addNewTimestamps(timestamp(id, after));
                    }
                });
                break;
            }
            case "/data/user-recipe-data/update": {
                for (Model.PBRecipeOperation op : Model.PBRecipeOperationList.parseFrom(operations).getOperationsList()) {
                    applyRecipeOperation(op);
                    answer.addProcessedOperations(op.getMetadata().getOperationId());
                }
                double before = recipeTimestamp;
                recipeTimestamp = nextTime();
                // The recipe store is shared with the linked accounts, so their recipe timestamps
                // move on too and their next fetch finds the data changed; each takes its time
                // from its own nextTime().
                linkedAccounts.keySet().forEach(linked -> linked.recipeTimestamp = linked.nextTime());
                // Only the store's one timestamp, under recipeDataId, is answered, whatever the
                // batch touched.
                answer.addOriginalTimestamps(timestamp(recipeDataId, before)).addNewTimestamps(timestamp(recipeDataId, recipeTimestamp));
                break;
            }
            case "/data/meal-planning-calendar/update": {
                for (Model.PBCalendarOperation op : Model.PBCalendarOperationList.parseFrom(operations).getOperationsList()) {
                    applyCalendarOperation(op);
                    answer.addProcessedOperations(op.getMetadata().getOperationId());
                }
                // Post-increment: before keeps the old count and the field becomes one more, so
                // the first calendar update answers 0 and 1.
                long before = calendarTimestamp++;
                answer.addOriginalLogicalTimestamps(logical(calendarId, before)).addCurrentLogicalTimestamps(logical(calendarId, calendarTimestamp));
                break;
            }
            case "/data/list-settings/update":
            case "/data/starter-list-settings/update": {
                // "/data/list-settings/update" starts with "/data/list" and
                // "/data/starter-list-settings/update" does not, which picks the starter list
                // settings.
                Settings kept = path.startsWith("/data/list") ? listSettings : starterListSettings;
                for (Model.PBListSettingsOperation op : Model.PBListSettingsOperationList.parseFrom(operations).getOperationsList()) {
                    applySettingsOperation(kept, op);
                    answer.addProcessedOperations(op.getMetadata().getOperationId());
                }
                double before = kept.timestamp;
                kept.timestamp = nextTime();
                // Both kinds of settings answer one timestamp for all their entries, under the
                // identifier "all".
                answer.addOriginalTimestamps(timestamp("all", before)).addNewTimestamps(timestamp("all", kept.timestamp));
                break;
            }
            case "/data/mobile-app-settings/update": {
                for (Model.PBMobileAppSettingsOperation op : Model.PBMobileAppSettingsOperationList.parseFrom(operations).getOperationsList()) {
                    applyMobileSettingsOperation(op);
                    answer.addProcessedOperations(op.getMetadata().getOperationId());
                }
                double before = settings.getTimestamp();
                // The settings' timestamp moves on once for the batch, after all its operations
                // were applied.
                settings = settings.toBuilder().setTimestamp(nextTime()).build();
                answer.addOriginalTimestamps(timestamp(userId, before)).addNewTimestamps(timestamp(userId, settings.getTimestamp()));
                break;
            }
            default: {
                Model.PBAppNoticesUserData.Builder data = noticeData.toBuilder();
                for (Model.PBAppNoticeOperation op : Model.PBAppNoticeOperationList.parseFrom(operations).getOperationsList()) {
                    // Only the handler id "dismiss-notice-ids" adds to the dismissed global notice
                    // ids; any other handler adds to the read notice ids.
                    List<String> ids = op.getMetadata().getHandlerId().equals("dismiss-notice-ids")
                            ? data.getDismissedGlobalNoticeIdsList() : data.getReadNoticeIdsList();
                    List<String> added = new ArrayList<>(op.getNoticeIdsList());
                    // Ids already held are taken out of those to add, so an id read a second time
                    // is still held once.
                    added.removeAll(ids);
                    if (op.getMetadata().getHandlerId().equals("dismiss-notice-ids")) {
                        data.addAllDismissedGlobalNoticeIds(added);
                    } else {
                        data.addAllReadNoticeIds(added);
                    }
                    answer.addProcessedOperations(op.getMetadata().getOperationId());
                }
                double before = noticeData.getTimestamp();
                // The notice data's timestamp moves on even when every id sent was already held.
                noticeData = data.setTimestamp(nextTime()).build();
                answer.addOriginalTimestamps(timestamp(userId, before)).addNewTimestamps(timestamp(userId, noticeData.getTimestamp()));
            }
        }
        return answer.build();
    }

    private static Model.PBTimestamp timestamp(String id, double time) {
        return Model.PBTimestamp.newBuilder().setIdentifier(id).setTimestamp(time).build();
    }

    private static Model.PBLogicalTimestamp logical(String id, long time) {
        return Model.PBLogicalTimestamp.newBuilder().setIdentifier(id).setLogicalTimestamp(time).build();
    }

    /**
     * Creates the list's category data on first use and records its logical timestamp from before
     * this batch; a list id that names no held list still gets a ListData, and the batch answers
     * its logical timestamps.
     */
    private ListData listData(String listId, Map<String, Long> before) {
        ListData data = listData.computeIfAbsent(listId, id -> new ListData());
        before.putIfAbsent(listId, data.logicalTimestamp);
        return data;
    }

    /** A shopping list operation: on the list and its items, or (by its operation class) on the list's category data. */
    private void applyListOperation(Model.PBListOperation op, Map<String, Double> listsBefore, Map<String, Long> dataBefore) {
        String handler = op.getMetadata().getHandlerId();
        String listId = op.getListId();
        // Operation classes 1 to 5 change only the category data and return; any other value is a
        // change to the list or its items, handled after the switch.
        switch (op.getMetadata().getOperationClass()) {
            case 1: { // StoreOperation
                Model.PBStore store = op.getUpdatedStore();
                // The list id of the sent store wins over the operation's own when the store
                // carries one; the same rule holds for filters, categories, groups and rules
                // below.
                ListData data = listData(store.hasListId() ? store.getListId() : listId, dataBefore);
                // Any handler starting with "delete-" removes by identifier; every other handler
                // stores the sent store whole, replacing one with the same identifier.
                if (handler.startsWith("delete-")) {
                    data.stores.remove(store.getIdentifier());
                } else {
                    data.stores.put(store.getIdentifier(), store);
                }
                return;
            }
            case 2: { // StoreFilterOperation
                Model.PBStoreFilter filter = op.getUpdatedStoreFilter();
                ListData data = listData(filter.hasListId() ? filter.getListId() : listId, dataBefore);
                if (handler.startsWith("delete-")) {
                    data.filters.remove(filter.getIdentifier());
                } else {
                    data.filters.put(filter.getIdentifier(), filter);
                }
                return;
            }
            case 3: { // ListCategoryOperation: a category, new or changed, in its group
                Model.PBListCategory category = op.getUpdatedCategory();
                ListData data = listData(category.hasListId() ? category.getListId() : listId, dataBefore);
                // A category for a group not held changes nothing, yet the list's category data
                // still count as touched, since listData(...) already ran.
                Model.PBListCategoryGroup group = data.groups.get(category.getCategoryGroupId());
                if (group != null) {
                    List<Model.PBListCategory> categories = new ArrayList<>(group.getCategoriesList());
                    // The category replaces the group's first one with the same identifier or is
                    // appended; the group's other fields are kept.
                    replaceOrAdd(categories, category, c -> c.getIdentifier().equals(category.getIdentifier()));
                    data.groups.put(group.getIdentifier(), group.toBuilder().clearCategories().addAllCategories(categories).build());
                }
                return;
            }
            case 4: { // ListCategoryGroupOperation
                Model.PBListCategoryGroup sent = op.getUpdatedCategoryGroup();
                ListData data = listData(sent.hasListId() ? sent.getListId() : listId, dataBefore);
                Model.PBListCategoryGroup group = data.groups.get(sent.getIdentifier());
                Set<String> sentIds = new HashSet<>();
                sent.getCategoriesList().forEach(c -> sentIds.add(c.getIdentifier()));
                // Delete is checked first; then a group not held, or a create or migrate handler,
                // stores the sent group whole; the remaining handlers change one part of the held
                // group, and any other handler leaves it as it is.
                if (handler.equals("delete-category-group")) {
                    data.groups.remove(sent.getIdentifier());
                } else if (group == null || handler.equals("create-category-group") || handler.equals("migrate-list-category-group")) {
                    data.groups.put(sent.getIdentifier(), sent);
                } else if (handler.equals("set-category-group-name")) {
                    data.groups.put(group.getIdentifier(), group.toBuilder().setName(sent.getName()).build());
                } else if (handler.equals("set-default-category-id")) {
                    data.groups.put(group.getIdentifier(), group.toBuilder().setDefaultCategoryId(sent.getDefaultCategoryId()).build());
                } else if (handler.equals("remove-category-ids")) {
                    List<Model.PBListCategory> kept = new ArrayList<>(group.getCategoriesList());
                    // Categories are removed by the identifiers of the categories sent with the
                    // group, not by the group's own identifier.
                    kept.removeIf(c -> sentIds.contains(c.getIdentifier()));
                    data.groups.put(group.getIdentifier(), group.toBuilder().clearCategories().addAllCategories(kept).build());
                } else if (handler.equals("set-sorted-category-ids")) {
                    // Each held category's sort index becomes its position in the sent list; the
                    // held order is kept and a category not sent keeps its index. Held [a, b, c]
                    // with sent [c, a] gives a index 1, b unchanged, c index 0.
                    List<Model.PBListCategory> sorted = new ArrayList<>();
                    for (Model.PBListCategory category : group.getCategoriesList()) {
                        int index = sent.getCategoriesList().stream().map(Model.PBListCategory::getIdentifier).toList().indexOf(category.getIdentifier());
                        sorted.add(index < 0 ? category : category.toBuilder().setSortIndex(index).build());
                    }
                    data.groups.put(group.getIdentifier(), group.toBuilder().clearCategories().addAllCategories(sorted).build());
                }
                return;
            }
            case 5: { // ListCategorizationRuleOperation
                // Rules may come as a list, a single rule or both; all of them are stored by
                // identifier after the optional removal, so a rule sent with the remove handler is
                // put back.
                List<Model.PBListCategorizationRule> rules = new ArrayList<>(op.getUpdatedCategorizationRulesList());
                if (op.hasUpdatedCategorizationRule()) {
                    rules.add(op.getUpdatedCategorizationRule());
                }
                if (handler.equals("remove-categorization-rules-for-category-ids")) {
                    Set<String> ids = new HashSet<>();
                    op.getUpdatedCategoryGroup().getCategoriesList().forEach(c -> ids.add(c.getIdentifier()));
                    ListData data = listData(op.getUpdatedCategoryGroup().hasListId() ? op.getUpdatedCategoryGroup().getListId() : listId, dataBefore);
                    // Only rules whose category is one of the sent group's categories and whose
                    // group is that group are dropped, from the list the group names.
                    data.rules.values().removeIf(rule -> ids.contains(rule.getCategoryId())
                            && rule.getCategoryGroupId().equals(op.getUpdatedCategoryGroup().getIdentifier()));
                }
                for (Model.PBListCategorizationRule rule : rules) {
                    listData(rule.hasListId() ? rule.getListId() : listId, dataBefore).rules.put(rule.getIdentifier(), rule);
                }
                return;
            }
            default:
        }
        // A product submission only records the item as a product; no list changes and no list
        // timestamp is answered for it.
        if (handler.equals("save-retail-product-submission")) {
            keepProduct(op.getListItem());
            return;
        }
        if (handler.equals("new-shopping-list")) {
            // The list's identifier is forced to the operation's list id, whatever the sent list
            // held.
            Model.ShoppingList list = op.getList().toBuilder().setIdentifier(listId).build();
            // Original timestamp 0.0 marks the list as new; after the batch it gets the batch's
            // time like any touched list.
            listsBefore.putIfAbsent(listId, 0.0);
            lists.put(listId, list);
            list.getItemsList().forEach(this::keepProduct);
            if (op.hasUpdatedCategoryGroup()) {
                // The throwaway map keeps this group out of dataBefore, so a new list's logical
                // timestamp stays 0 after this batch unless another operation touched its category
                // data.
                listData(listId, new HashMap<>()).groups.put(op.getUpdatedCategoryGroup().getIdentifier(), op.getUpdatedCategoryGroup());
            }
            // A missing or unknown folder id puts the list in the root folder; that folder's
            // timestamp moves on at once, but folder timestamps are not part of this batch's
            // answer.
            String folderId = op.hasListFolderId() ? op.getListFolderId() : rootFolderId;
            Model.PBListFolder folder = folders.getOrDefault(folderId, folders.get(rootFolderId));
            folders.put(folder.getIdentifier(), folder.toBuilder().addItems(Model.PBListFolderItem.newBuilder()
                    .setIdentifier(listId).setItemType(Model.PBListFolderItem.ItemType.ListType.getNumber())).setTimestamp(nextTime()).build());
            return;
        }
        Model.ShoppingList list = lists.get(listId);
        // An operation on a list not held changes nothing, but edit still answers its operation id
        // as processed.
        if (list == null) {
            return;
        }
        listsBefore.putIfAbsent(listId, list.getTimestamp());
        Model.ShoppingList.Builder changed = list.toBuilder();
        switch (handler) {
            case "rename-list":
                changed.setName(op.getUpdatedValue());
                break;
            case "set-list-password":
                changed.setPassword(op.getUpdatedValue());
                break;
            case "set-list-item-sort-order":
                changed.setListItemSortOrder(op.getList().getListItemSortOrder());
                break;
            case "set-new-list-item-position":
                changed.setNewListItemPosition(op.getList().getNewListItemPosition());
                break;
            case "set-allows-multiple-list-category-groups":
                // Only the value "y" turns the setting on; any other value turns it off.
                changed.setAllowsMultipleListCategoryGroups(op.getUpdatedValue().equals("y"));
                break;
            case "remove-list-notification-location": {
                List<Model.PBNotificationLocation> kept = new ArrayList<>(list.getNotificationLocationsList());
                kept.removeIf(location -> location.getIdentifier().equals(op.getNotificationLocation().getIdentifier()));
                changed.clearNotificationLocations().addAllNotificationLocations(kept);
                break;
            }
            case "unshare-shopping-list": {
                List<Model.PBEmailUserIDPair> kept = new ArrayList<>(list.getSharedUsersList());
                // People are matched by address without regard to case.
                kept.removeIf(user -> user.getEmail().equalsIgnoreCase(op.getUpdatedValue()));
                changed.clearSharedUsers().addAllSharedUsers(kept);
                // The people from before the edit are passed, since the removed person's user id
                // is needed to drop that account as a holder; that account loses the list the next
                // time it looks at its lists.
                lists.copies.get(listId).leftBy(list.getSharedUsersList(), op.getUpdatedValue());
                break;
            }
            default: {
                List<Model.ListItem> items = new ArrayList<>(list.getItemsList());
                // New items go to the top only when the sent list says NewListItemPosition Top;
                // starter lists always pass false.
                applyItemOperation(handler, items, op.getListItemId(), op.getListItem(), op.getList().getItemsList(),
                        op.getList().getNewListItemPosition() == Model.ShoppingList.NewListItemPosition.Top.getNumber(),
                        op.getUpdatedValue(), op.getItemPrice());
                changed.clearItems().addAllItems(items);
            }
        }
        lists.put(listId, changed.build());
    }

    /** An item operation, as the app sends it for shopping lists and starter lists alike, applied to the list's items (in their order). */
    private void applyItemOperation(String handler, List<Model.ListItem> items, String itemId, Model.ListItem sent,
            List<Model.ListItem> sentItems, boolean top, String value, Model.PBItemPrice price) {
        // The item to change is found by identifier among the held items; when none matches, item
        // stays null and each single-item handler below changes nothing.
        int index = indexOf(items, itemId);
        Model.ListItem.Builder item = index >= 0 ? items.get(index).toBuilder() : null;
        Set<String> sentIds = new HashSet<>();
        // The identifiers of the items sent with the list, used by the bulk handlers.
        sentItems.forEach(i -> sentIds.add(i.getIdentifier()));
        switch (handler) {
            case "add-item":
            case "add-shopping-list-item":
                sentItems = List.of(sent);
                // fall through: one item added as the bulk adds do
            case "bulk-add-list-items":
            case "duplicate-list-bulk-add-list-items": {
                // at counts the new items put on top, so they keep their sent order: held [x] with
                // sent [a, b] gives [a, b, x] on top and [x, a, b] otherwise. An item already held
                // is replaced where it stands.
                int at = 0;
                for (Model.ListItem added : sentItems) {
                    int old = indexOf(items, added.getIdentifier());
                    if (old >= 0) {
                        items.set(old, added);
                    } else {
                        items.add(top ? at++ : items.size(), added);
                    }
                    keepProduct(added);
                }
                return;
            }
            case "add-item-ingredient-to-list-item":
                // An ingredient for an item not held adds the whole sent item, and the return
                // skips keeping it as a product.
                if (item == null) {
                    items.add(top ? 0 : items.size(), sent);
                    return;
                }
                for (Model.PBItemIngredient ingredient : sent.getIngredientsList()) {
                    // Each sent ingredient replaces the held one with the same ingredient, recipe
                    // and event, or is appended.
                    List<Model.PBItemIngredient> ingredients = new ArrayList<>(item.getIngredientsList());
                    replaceOrAdd(ingredients, ingredient, i -> sameIngredient(i, ingredient));
                    item.clearIngredients().addAllIngredients(ingredients);
                }
                break;
            case "remove-ingredient-id-from-list-item":
                if (item != null) {
                    List<Model.PBItemIngredient> ingredients = new ArrayList<>(item.getIngredientsList());
                    ingredients.removeIf(i -> sent.getIngredientsList().stream().anyMatch(s -> sameIngredient(i, s)));
                    item.clearIngredients().addAllIngredients(ingredients);
                    // An item that held only ingredients is gone once the last one is (as the app drops it).
                    if (ingredients.isEmpty()) {
                        items.remove(index);
                        return;
                    }
                }
                break;
            case "set-list-item-checked":
                if (item != null) {
                    item.setChecked(value.equals("y"));
                }
                break;
            case "set-list-item-photo-id":
                if (item != null) {
                    item.clearPhotoIds();
                    // An empty value leaves the item with no photo; any other value becomes its
                    // only photo.
                    if (!value.isEmpty()) {
                        item.addPhotoIds(value);
                    }
                }
                break;
            case "add-list-item-store-id":
            case "remove-list-item-store-id":
                if (item != null) {
                    List<String> stores = new ArrayList<>(item.getStoreIdsList());
                    // The store id is removed first in both cases, so adding one the item already
                    // holds does not list it twice.
                    stores.remove(value);
                    if (handler.startsWith("add-")) {
                        stores.add(value);
                    }
                    item.clearStoreIds().addAllStoreIds(stores);
                }
                break;
            case "update-list-item-category-assignment":
                if (item != null) {
                    item.clearCategoryAssignments().addAllCategoryAssignments(sent.getCategoryAssignmentsList());
                }
                break;
            case "save-item-price":
                if (item != null) {
                    List<Model.PBItemPrice> prices = new ArrayList<>(item.getPricesList());
                    // A price with neither amount nor details removes the price for its store;
                    // otherwise it replaces the one for the same store or is added.
                    if (price.hasAmount() || price.hasDetails()) {
                        replaceOrAdd(prices, price, p -> p.getStoreId().equals(price.getStoreId()));
                    } else {
                        prices.removeIf(p -> p.getStoreId().equals(price.getStoreId()));
                    }
                    item.clearPrices().addAllPrices(prices);
                }
                break;
            case "bulk-cross-off-list-items":
            case "bulk-uncross-list-items":
                // Checked is set true for cross-off and false for uncross on each sent item; other
                // items stay as they are.
                items.replaceAll(i -> sentIds.contains(i.getIdentifier()) ? i.toBuilder().setChecked(handler.equals("bulk-cross-off-list-items")).build() : i);
                return;
            case "bulk-remove-list-items":
                items.removeIf(i -> sentIds.contains(i.getIdentifier()));
                return;
            case "move-shopping-list-item-to-index":
                if (item != null) {
                    // The target index is computed before the item is removed, so its bound is the
                    // old last index, which after the removal is one past the end: with three
                    // items and value "10", min(10, 2) is 2 and the item goes last. A value that
                    // is not a number throws NumberFormatException.
                    items.add(Math.min(Integer.parseInt(value), items.size() - 1), items.remove(index));
                }
                return;
            case "set-ordered-list-items": {
                List<Model.ListItem> ordered = new ArrayList<>();
                // Items named by the sent list come first, in the sent order, then the rest in
                // their held order; sent ids not held are skipped. Held [a, b, c] with sent [c, a]
                // gives [c, a, b].
                sentItems.forEach(s -> items.stream().filter(i -> i.getIdentifier().equals(s.getIdentifier())).findFirst().ifPresent(ordered::add));
                items.removeAll(ordered);
                ordered.addAll(items);
                items.clear();
                items.addAll(ordered);
                return;
            }
            case "add-store-ids-to-items":
            case "remove-store-ids-from-items":
                for (Model.ListItem s : sentItems) {
                    int at = indexOf(items, s.getIdentifier());
                    if (at >= 0) {
                        List<String> stores = new ArrayList<>(items.get(at).getStoreIdsList());
                        // As with a single store id, the sent ids are removed first so adding
                        // never doubles them; sent items not held are skipped.
                        stores.removeAll(s.getStoreIdsList());
                        if (handler.startsWith("add-")) {
                            stores.addAll(s.getStoreIdsList());
                        }
                        items.set(at, items.get(at).toBuilder().clearStoreIds().addAllStoreIds(stores).build());
                    }
                }
                return;
            case "remove-store-id-from-all-items":
                items.replaceAll(i -> {
                    List<String> stores = new ArrayList<>(i.getStoreIdsList());
                    // List.remove(Object) drops only the first occurrence; items without the store
                    // id are kept as the same instance.
                    return stores.remove(value) ? i.toBuilder().clearStoreIds().addAllStoreIds(stores).build() : i;
                });
                return;
            default:
                // Fields listed for the handler are copied from the sent item, or cleared where it
                // has none; a text handler sets its field to the operation's updated value. An
                // unknown handler leaves the item unchanged, though it is still written back
                // below.
                if (item != null && ITEM_FIELDS.containsKey(handler)) {
                    ITEM_FIELDS.get(handler).forEach(field -> copyField(sent, item, field));
                } else if (item != null && ITEM_VALUES.containsKey(handler)) {
                    invoke(item, "set" + ITEM_VALUES.get(handler), String.class, value);
                }
        }
        if (item != null) {
            // The changed item is written back in place and, when it has a barcode, recorded as a
            // product.
            items.set(index, item.build());
            keepProduct(items.get(index));
        }
    }

    private static int indexOf(List<Model.ListItem> items, String id) {
        // A linear search that returns the first match, or -1.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getIdentifier().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** The same ingredient of the same recipe and event, as the app compares them. */
    private static boolean sameIngredient(Model.PBItemIngredient a, Model.PBItemIngredient b) {
        return a.getIngredient().getIdentifier().equals(b.getIngredient().getIdentifier())
                && a.getRecipeId().equals(b.getRecipeId()) && a.getEventId().equals(b.getEventId());
    }

    private static <T> void replaceOrAdd(List<T> list, T value, Predicate<T> same) {
        // Only the first match is replaced; with no match the value is appended.
        for (int i = 0; i < list.size(); i++) {
            if (same.test(list.get(i))) {
                list.set(i, value);
                return;
            }
        }
        list.add(value);
    }

    /** An item with a barcode is kept as the product that barcode stands for (its name, details, photo and package size; an item without a photo keeps the product's). */
    private void keepProduct(Model.ListItem item) {
        // Items without a barcode are not kept. The product is rebuilt from the item each time and
        // only photos carry over from the known product: an item "Milk" with no details or photo,
        // for a product holding details and photo p1, leaves a product named Milk with photo p1
        // and no details.
        if (!item.getProductUpc().isEmpty()) {
            Model.ListItem known = products.get(item.getProductUpc());
            Model.ListItem.Builder product = Model.ListItem.newBuilder().setProductUpc(item.getProductUpc())
                    .setName(item.getName()).addAllPhotoIds(item.getPhotoIdsCount() == 0 && known != null ? known.getPhotoIdsList() : item.getPhotoIdsList());
            if (item.hasDetails()) {
                product.setDetails(item.getDetails());
            }
            if (item.hasPackageSizePb()) {
                product.setPackageSizePb(item.getPackageSizePb());
            }
            products.put(item.getProductUpc(), product.build());
        }
    }

    private void applyFolderOperation(Model.PBListFolderOperation op, Map<String, Double> before) {
        String handler = op.getMetadata().getHandlerId();
        Model.PBListFolder sent = op.getListFolder();
        switch (handler) {
            // The new folder starts empty whatever items were sent and is appended to its parent's
            // items; with an unknown parent it sits in no folder. Its original timestamp is
            // answered as 0.0.
            case "create-new-folder":
                before.putIfAbsent(sent.getIdentifier(), 0.0);
                folders.put(sent.getIdentifier(), sent.toBuilder().clearItems().build());
                addFolderItems(op.getUpdatedParentFolderId(), List.of(Model.PBListFolderItem.newBuilder().setIdentifier(sent.getIdentifier())
                        .setItemType(Model.PBListFolderItem.ItemType.FolderType.getNumber()).build()), before);
                break;
            case "move-folder-items":
                // Items are removed from the old parent by identifier and appended to the new one
                // in the order they were sent.
                removeFolderItems(op.getOriginalParentFolderId(), op.getFolderItemsList(), before);
                addFolderItems(op.getUpdatedParentFolderId(), op.getFolderItemsList(), before);
                break;
            case "delete-folder-items":
                removeFolderItems(op.getOriginalParentFolderId(), op.getFolderItemsList(), before);
                // After leaving the parent, each item is deleted with all it holds.
                op.getFolderItemsList().forEach(this::deleteFolderItem);
                break;
            case "set-ordered-folder-items": {
                Model.PBListFolder folder = folders.get(op.getOriginalParentFolderId());
                if (folder != null) {
                    before.putIfAbsent(folder.getIdentifier(), folder.getTimestamp());
                    List<Model.PBListFolderItem> rest = new ArrayList<>(folder.getItemsList());
                    // The sent items come first in their sent order, then the folder's other items
                    // in theirs.
                    rest.removeAll(op.getFolderItemsList());
                    folders.put(folder.getIdentifier(), folder.toBuilder().clearItems().addAllItems(op.getFolderItemsList()).addAllItems(rest).build());
                }
                break;
            }
            default: { // a folder's name or settings (set-folder-name, set-folder-hex-color, set-icon, set-lists-sort-order, set-folder-sort-position)
                Model.PBListFolder folder = folders.get(sent.getIdentifier());
                if (folder != null) {
                    before.putIfAbsent(folder.getIdentifier(), folder.getTimestamp());
                    // set-folder-name changes only the name; every other handler replaces the
                    // folder settings whole with the sent ones.
                    folders.put(folder.getIdentifier(), handler.equals("set-folder-name")
                            ? folder.toBuilder().setName(sent.getName()).build()
                            : folder.toBuilder().setFolderSettings(sent.getFolderSettings()).build());
                }
            }
        }
    }

    private void addFolderItems(String folderId, List<Model.PBListFolderItem> added, Map<String, Double> before) {
        Model.PBListFolder folder = folders.get(folderId);
        if (folder != null) {
            // Each folder changed records its timestamp from before its first change in the batch,
            // for edit's answer.
            before.putIfAbsent(folderId, folder.getTimestamp());
            folders.put(folderId, folder.toBuilder().addAllItems(added).build());
        }
    }

    private void removeFolderItems(String folderId, List<Model.PBListFolderItem> removed, Map<String, Double> before) {
        Model.PBListFolder folder = folders.get(folderId);
        if (folder != null) {
            before.putIfAbsent(folderId, folder.getTimestamp());
            List<Model.PBListFolderItem> kept = new ArrayList<>(folder.getItemsList());
            // Removal matches by identifier only, so an item sent with another type still removes
            // the held one.
            kept.removeIf(item -> removed.stream().anyMatch(r -> r.getIdentifier().equals(item.getIdentifier())));
            folders.put(folderId, folder.toBuilder().clearItems().addAllItems(kept).build());
        }
    }

    /** A deleted list goes with its category data and its starter lists; a deleted folder with all it holds. */
    private void deleteFolderItem(Model.PBListFolderItem item) {
        if (item.getItemType() == Model.PBListFolderItem.ItemType.FolderType.getNumber()) {
            // Nested folders are removed depth first, each one taking its lists with it.
            Model.PBListFolder folder = folders.remove(item.getIdentifier());
            if (folder != null) {
                folder.getItemsList().forEach(this::deleteFolderItem);
            }
        } else {
            // lists.remove drops only this account as a holder, so other holders of a shared list
            // keep it; the list's category data here and any starter list whose list id is this
            // list go as well.
            lists.remove(item.getIdentifier());
            listData.remove(item.getIdentifier());
            starterLists.values().removeIf(list -> list.getListId().equals(item.getIdentifier()));
        }
    }

    private void applyStarterListOperation(Model.PBStarterListOperation op, Map<String, Double> before) {
        String handler = op.getMetadata().getHandlerId();
        String listId = op.getListId();
        // new-starter-list replaces any starter list with the same id and forces the identifier to
        // the operation's list id.
        if (handler.equals("new-starter-list")) {
            before.putIfAbsent(listId, 0.0);
            starterLists.put(listId, op.getList().toBuilder().setIdentifier(listId).build());
            return;
        }
        Model.StarterList list = starterLists.get(listId);
        if (list == null) {
            return;
        }
        before.putIfAbsent(listId, list.getTimestamp());
        List<Model.ListItem> items = new ArrayList<>(list.getItemsList());
        // Starter list items are always added at the end, since top is false.
        applyItemOperation(handler, items, op.getListItemId(), op.getListItem(), op.getList().getItemsList(), false,
                op.getUpdatedValue(), op.getItemPrice());
        starterLists.put(listId, list.toBuilder().clearItems().addAllItems(items).build());
    }

    private void applySettingsOperation(Settings kept, Model.PBListSettingsOperation op) {
        String handler = op.getMetadata().getHandlerId();
        Model.PBListSettings sent = op.getUpdatedSettings();
        Model.PBListSettings held = kept.byId.get(sent.getIdentifier());
        // remove deletes by the sent settings' identifier; settings not held, or the initial save,
        // are stored whole; any other handler copies the single field its handler names.
        if (handler.equals("remove-list-settings")) {
            kept.byId.remove(sent.getIdentifier());
        } else if (held == null || handler.equals("save-initial-list-settings")) {
            kept.byId.put(sent.getIdentifier(), sent);
        } else {
            Model.PBListSettings.Builder changed = held.toBuilder();
            copyField(sent, changed, settingField(handler));
            kept.byId.put(sent.getIdentifier(), changed.build());
        }
    }

    private void applyMobileSettingsOperation(Model.PBMobileAppSettingsOperation op) {
        String handler = op.getMetadata().getHandlerId();
        Model.PBMobileAppSettings sent = op.getUpdatedSettings();
        Model.PBMobileAppSettings.Builder changed = settings.toBuilder();
        // Handlers ending in "-recipe-cooking-states" edit the states list; the others copy the
        // one field their handler names, found through settingField.
        if (handler.endsWith("-recipe-cooking-states")) {
            // A cooking state is the one of its recipe in its event.
            List<Model.PBRecipeCookingState> states = new ArrayList<>(settings.getRecipeCookingStatesList());
            for (Model.PBRecipeCookingState state : sent.getRecipeCookingStatesList()) {
                // A held state for the same recipe and event is always removed; only a "save-"
                // handler adds the sent one back, so any other prefix leaves it removed.
                states.removeIf(s -> s.getRecipeId().equals(state.getRecipeId()) && s.getEventId().equals(state.getEventId()));
                if (handler.startsWith("save-")) {
                    states.add(state);
                }
            }
            changed.clearRecipeCookingStates().addAllRecipeCookingStates(states);
        } else {
            copyField(sent, changed, settingField(handler));
        }
        settings = changed.build();
    }

    /** The settings field a "set-..." handler names (set-should-hide-prices: ShouldHidePrices). */
    private static String settingField(String handler) {
        // Listed exceptions come first; otherwise the words after the first dash are capitalized
        // and joined, so "set-should-hide-prices" gives "ShouldHidePrices". A handler with no dash
        // keeps all its words, as indexOf gives -1 and the substring starts at 0; two dashes in a
        // row give an empty word, for which substring(0, 1) throws
        // StringIndexOutOfBoundsException.
        if (SETTING_FIELDS.containsKey(handler)) {
            return SETTING_FIELDS.get(handler);
        }
        StringBuilder field = new StringBuilder();
        for (String word : handler.substring(handler.indexOf('-') + 1).split("-")) {
            field.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
        }
        return field.toString();
    }

    /** Sets the field of the builder to the sent message's, or clears it where the sent message has none. */
    private static void copyField(MessageLite from, MessageLite.Builder to, String field) {
        try {
            // Uses the protobuf accessors by name: hasX decides between setX with getX's value,
            // looked up with getX's return type as the parameter type, and clearX. A field with no
            // hasX method, such as a repeated field, or any other missing method ends in
            // IllegalArgumentException naming the field.
            if ((Boolean) from.getClass().getMethod("has" + field).invoke(from)) {
                Method get = from.getClass().getMethod("get" + field);
                invoke(to, "set" + field, get.getReturnType(), get.invoke(from));
            } else {
                to.getClass().getMethod("clear" + field).invoke(to);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no field " + field, e);
        }
    }

    private static void invoke(Object target, String method, Class<?> type, Object value) {
        try {
            // getMethod finds public methods only; a missing one ends in IllegalArgumentException
            // carrying the method's name.
            target.getClass().getMethod(method, type).invoke(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(method, e);
        }
    }

    private void applyRecipeOperation(Model.PBRecipeOperation op) {
        String handler = op.getMetadata().getHandlerId();
        Model.PBRecipeCollection sent = op.getRecipeCollection();
        // The collection held under the sent collection's identifier, which the default branch
        // changes.
        Model.PBRecipeCollection held = collections.get(sent.getIdentifier());
        switch (handler) {
            case "save-recipe": {
                // The recipe is replaced whole by identifier and added once to the all-recipes
                // collection.
                recipes.put(op.getRecipe().getIdentifier(), op.getRecipe());
                Model.PBRecipeCollection all = collections.get(allRecipesCollectionId);
                if (!all.getRecipeIdsList().contains(op.getRecipe().getIdentifier())) {
                    collections.put(allRecipesCollectionId, all.toBuilder().addRecipeIds(op.getRecipe().getIdentifier()).build());
                }
                break;
            }
            case "remove-recipe":
                recipes.remove(op.getRecipe().getIdentifier());
                // The recipe id leaves every collection, the all-recipes one included.
                collections.replaceAll((id, collection) -> withoutRecipes(collection, List.of(op.getRecipe().getIdentifier())));
                break;
            case "new-recipe-collection":
                collections.put(sent.getIdentifier(), sent);
                // Removing before adding moves an existing id to the end instead of listing it
                // twice.
                collectionIds.remove(sent.getIdentifier());
                collectionIds.add(sent.getIdentifier());
                break;
            case "remove-recipe-collection":
                collections.remove(sent.getIdentifier());
                collectionIds.remove(sent.getIdentifier());
                break;
            case "set-ordered-recipe-collection-ids":
                collectionIds.clear();
                collectionIds.addAll(op.getRecipeCollectionIdsList());
                break;
            case "set-system-collection-sort-order":
            case "set-system-collection-collections-sort-order":
                // Stored under the sent collection's identifier whether or not such a collection
                // is held.
                systemCollectionSettings.put(sent.getIdentifier(), sent.getCollectionSettings());
                break;
            default:
                // The remaining handlers need a held collection; for any other collection they
                // change nothing.
                if (held == null) {
                    break;
                }
                Model.PBRecipeCollection.Builder changed = held.toBuilder();
                if (handler.equals("add-recipes-to-collection")) {
                    // Only ids not yet in the collection are appended.
                    sent.getRecipeIdsList().stream().filter(id -> !held.getRecipeIdsList().contains(id)).forEach(changed::addRecipeIds);
                } else if (handler.equals("remove-recipes-from-collection")) {
                    changed = withoutRecipes(held, sent.getRecipeIdsList()).toBuilder();
                } else if (handler.equals("set-ordered-recipe-ids-for-collection")) {
                    changed.clearRecipeIds().addAllRecipeIds(sent.getRecipeIdsList());
                } else if (handler.equals("set-recipe-collection-name")) {
                    changed.setName(sent.getName());
                } else if (handler.equals("set-recipe-collection-icon")) {
                    // Only the icon changes; the rest of the held collection settings stays.
                    changed.setCollectionSettings(held.getCollectionSettings().toBuilder().setIcon(sent.getCollectionSettings().getIcon()));
                } else if (handler.equals("set-recipe-collection-sort-order")) {
                    // The sort-order handler replaces the collection settings whole.
                    changed.setCollectionSettings(sent.getCollectionSettings());
                }
                collections.put(held.getIdentifier(), changed.build());
        }
    }

    private static Model.PBRecipeCollection withoutRecipes(Model.PBRecipeCollection collection, Collection<String> recipeIds) {
        List<String> kept = new ArrayList<>(collection.getRecipeIdsList());
        kept.removeAll(recipeIds);
        return collection.toBuilder().clearRecipeIds().addAllRecipeIds(kept).build();
    }

    private void applyCalendarOperation(Model.PBCalendarOperation op) {
        String handler = op.getMetadata().getHandlerId();
        Model.PBCalendarEvent sent = op.getUpdatedEvent();
        // The operation's event type decides when it has one, else the sent event's; template
        // events go to their own map.
        Map<String, Model.PBCalendarEvent> kept = (op.hasEventType() ? op.getEventType() : sent.getEventType())
                == Model.PBCalendarEventType.MealPlanTemplateEvent.getNumber() ? templateEvents : events;
        Model.PBCalendarEvent held = kept.get(sent.getIdentifier());
        switch (handler) {
            case "delete-event":
                // Deletion looks in both maps, whatever the type.
                events.remove(sent.getIdentifier());
                templateEvents.remove(sent.getIdentifier());
                break;
            case "delete-events-for-recipe-id":
                for (Map<String, Model.PBCalendarEvent> map : List.of(events, templateEvents)) {
                    // Events go both by the ids listed and by the sent event's recipe id, in both
                    // maps.
                    map.keySet().removeAll(op.getEventIdsList());
                    map.values().removeIf(event -> event.getRecipeId().equals(sent.getRecipeId()));
                }
                break;
            case "save-new-events":
                // Each event goes to the map of its own type.
                op.getUpdatedEventsList().forEach(event -> (event.getEventType() == Model.PBCalendarEventType.MealPlanTemplateEvent.getNumber()
                        ? templateEvents : events).put(event.getIdentifier(), event));
                break;
            case "set-date-for-events":
            case "set-template-day-id-for-events":
                for (Model.PBCalendarEvent event : op.getUpdatedEventsList()) {
                    for (Map<String, Model.PBCalendarEvent> map : List.of(events, templateEvents)) {
                        // Only events already held, in either map, change; the others are ignored.
                        map.computeIfPresent(event.getIdentifier(), (id, old) -> handler.equals("set-date-for-events")
                                ? old.toBuilder().setDate(event.getDate()).build()
                                : old.toBuilder().setTemplateDayId(event.getTemplateDayId()).build());
                    }
                }
                break;
            case "set-event-title":
                // An event not held is stored whole as sent; a held one changes only this field.
                kept.put(sent.getIdentifier(), held == null ? sent : held.toBuilder().setTitle(sent.getTitle()).build());
                break;
            case "set-event-details":
                kept.put(sent.getIdentifier(), held == null ? sent : held.toBuilder().setDetails(sent.getDetails()).build());
                break;
            case "set-event-icon":
                kept.put(sent.getIdentifier(), held == null ? sent : held.toBuilder().setIcon(sent.getIcon()).build());
                break;
            case "set-event-label":
                kept.put(sent.getIdentifier(), held == null ? sent : held.toBuilder().setLabelId(sent.getLabelId())
                        .setLabelSortIndex(sent.getLabelSortIndex()).build());
                break;
            case "add-event-list-item":
            case "remove-event-list-item":
            case "set-event-list-item-name":
            case "set-event-list-item-details":
            case "set-event-list-item-quantity":
            case "set-event-list-item-package-size":
            case "set-ordered-event-list-item-ids": {
                // An event not held is stored whole as sent, whatever the item handler.
                if (held == null) {
                    kept.put(sent.getIdentifier(), sent);
                    break;
                }
                List<Model.PBCalendarEventListItem> items = new ArrayList<>(held.getEventListItemsList());
                if (handler.equals("remove-event-list-item")) {
                    items.removeIf(item -> item.getIdentifier().equals(op.getOriginalEventListItem().getIdentifier()));
                } else if (handler.equals("set-ordered-event-list-item-ids")) {
                    // Items named in the ordered ids come in that order; items not named get
                    // Integer.MAX_VALUE and, since List.sort is stable, stay after them in their
                    // held order. Held [a, b, c] with ids [c, a] gives [c, a, b].
                    items.sort((a, b) -> Integer.compare(order(op.getOrderedEventListItemIdsList(), a.getIdentifier()),
                            order(op.getOrderedEventListItemIdsList(), b.getIdentifier())));
                } else {
                    Model.PBCalendarEventListItem item = op.getUpdatedEventListItem();
                    // Add and each set- handler put the sent list item in place of the held one
                    // with its identifier, or append it.
                    replaceOrAdd(items, item, i -> i.getIdentifier().equals(item.getIdentifier()));
                }
                kept.put(held.getIdentifier(), held.toBuilder().clearEventListItems().addAllEventListItems(items).build());
                break;
            }
            case "new-label":
            case "update-label":
                labels.put(op.getUpdatedLabel().getIdentifier(), op.getUpdatedLabel());
                break;
            case "delete-label":
                labels.remove(op.getUpdatedLabel().getIdentifier());
                // Events with the deleted label lose both the label id and its sort index.
                events.replaceAll((id, event) -> event.getLabelId().equals(op.getUpdatedLabel().getIdentifier())
                        ? event.toBuilder().clearLabelId().clearLabelSortIndex().build() : event);
                break;
            case "set-sorted-label-ids":
                // A label's sort index becomes its position in the sorted ids; labels not listed
                // keep theirs.
                labels.replaceAll((id, label) -> op.getSortedLabelIdsList().contains(id)
                        ? label.toBuilder().setSortIndex(op.getSortedLabelIdsList().indexOf(id)).build() : label);
                break;
            case "create-root-template-group":
                templateGroups.put(op.getTemplateGroup().getIdentifier(), op.getTemplateGroup());
                break;
            case "set-template-group-items-sort-order":
                templateGroups.computeIfPresent(op.getTemplateGroup().getIdentifier(),
                        (id, group) -> group.toBuilder().setGroupSettings(op.getTemplateGroup().getGroupSettings()).build());
                break;
            case "set-ordered-template-group-items":
                templateGroups.computeIfPresent(op.getOriginalParentTemplateGroupId(),
                        (id, group) -> group.toBuilder().clearItems().addAllItems(op.getTemplateGroupItemsList()).build());
                break;
            case "new-template":
                templates.put(op.getUpdatedTemplate().getIdentifier(), op.getUpdatedTemplate());
                // The template is appended to its parent group when that group is held; otherwise
                // it sits in no group.
                templateGroups.computeIfPresent(op.getUpdatedParentTemplateGroupId(), (id, group) -> group.toBuilder()
                        .addItems(Model.PBMealPlanTemplateGroupItem.newBuilder().setIdentifier(op.getUpdatedTemplate().getIdentifier())
                                .setItemType(Model.PBMealPlanTemplateGroupItem.Type.Template.getNumber())).build());
                break;
            case "delete-template": {
                String templateId = op.getUpdatedTemplate().getIdentifier();
                templates.remove(templateId);
                // Only the template events listed by id are removed, and the template's item
                // leaves every group.
                templateEvents.keySet().removeAll(op.getEventIdsList());
                templateGroups.replaceAll((id, group) -> {
                    List<Model.PBMealPlanTemplateGroupItem> items = new ArrayList<>(group.getItemsList());
                    items.removeIf(item -> item.getIdentifier().equals(templateId));
                    return group.toBuilder().clearItems().addAllItems(items).build();
                });
                break;
            }
            case "add-template-day-ids":
            case "remove-template-day-ids":
            case "set-template-day-ids": {
                Model.PBMealPlanTemplate template = op.getUpdatedTemplate();
                Model.PBMealPlanTemplate heldTemplate = templates.get(template.getIdentifier());
                if (heldTemplate != null) {
                    // set- starts from nothing and the others from the held day ids; the sent ids
                    // are removed and, except for remove-, appended. Held [d1, d2]: add [d2, d3]
                    // gives [d1, d2, d3], remove [d2] gives [d1], set [d3] gives [d3].
                    List<String> days = new ArrayList<>(handler.startsWith("set-") ? List.of() : heldTemplate.getDayIdsList());
                    days.removeAll(template.getDayIdsList());
                    if (!handler.startsWith("remove-")) {
                        days.addAll(template.getDayIdsList());
                    }
                    templates.put(template.getIdentifier(), heldTemplate.toBuilder().clearDayIds().addAllDayIds(days).build());
                }
                // Listed template events are removed even when the template is not held.
                templateEvents.keySet().removeAll(op.getEventIdsList());
                break;
            }
            case "set-template-name":
            case "set-template-icon": {
                Model.PBMealPlanTemplate template = op.getUpdatedTemplate();
                // The name handler changes only the name and the icon handler only the icon;
                // templates not held are ignored.
                templates.computeIfPresent(template.getIdentifier(), (id, old) -> handler.equals("set-template-name")
                        ? old.toBuilder().setName(template.getName()).build() : old.toBuilder().setIcon(template.getIcon()).build());
                break;
            }
            default: // new-event, update-event: the whole event as the app holds it
                // Stored whole in the map of the operation's type, replacing any held event with
                // the same id.
                kept.put(sent.getIdentifier(), sent);
        }
    }

    private static int order(List<String> ids, String id) {
        // Ids not listed sort after all listed ones.
        int index = ids.indexOf(id);
        return index < 0 ? Integer.MAX_VALUE : index;
    }

    // ---- shared lists ----

    /**
     * A shopping list as the server keeps it: one copy, held in the lists of each account that is
     * one of its people (its shared users), so that each one's edits change it and its timestamp for
     * all.
     */
    private static final class SharedCopy {
        /**
         * volatile because a list is written under one holder's lock and read under another's; a
         * volatile write is visible to later reads on other threads.
         */
        volatile Model.ShoppingList list;
        /**
         * A concurrent set, since holders are added and removed by several accounts, each under
         * its own lock.
         */
        final Set<AccountData> holders = java.util.concurrent.ConcurrentHashMap.newKeySet();

        /** The person with the address (among the list's people before the edit) is removed: that account holds the list no longer. */
        void leftBy(List<Model.PBEmailUserIDPair> people, String email) {
            // The address matches without regard to case; each matching person's user id drops the
            // holders with that id.
            people.stream().filter(user -> user.getEmail().equalsIgnoreCase(email))
                    .forEach(user -> holders.removeIf(holder -> holder.userId.equals(user.getUserId())));
        }
    }

    /**
     * The account's lists by identifier, each one the list's one copy; a list whose people no longer
     * hold this account (it was removed from them) goes, with its folder item, when next looked at.
     */
    private final class Lists extends java.util.AbstractMap<String, Model.ShoppingList> {
        /**
         * Every access goes through held(), so lists this account was removed from are pruned
         * before any read or write.
         */
        final Map<String, SharedCopy> copies = new LinkedHashMap<>();

        private Map<String, SharedCopy> held() {
            // The && short-circuits: left runs only for copies whose holders no longer include
            // this account, and since it always answers true, those entries go after the cleanup.
            copies.entrySet().removeIf(entry -> !entry.getValue().holders.contains(AccountData.this) && left(entry.getKey()));
            return copies;
        }

        @Override
        public Model.ShoppingList get(Object id) {
            SharedCopy copy = held().get(id);
            return copy == null ? null : copy.list;
        }

        @Override
        public boolean containsKey(Object id) {
            return held().containsKey(id);
        }

        @Override
        public Model.ShoppingList put(String id, Model.ShoppingList list) {
            // held() runs first, so a list this account was removed from is pruned and a put under
            // its id starts a fresh copy held by this account alone.
            SharedCopy copy = held().computeIfAbsent(id, key -> new SharedCopy());
            copy.holders.add(AccountData.this);
            // Answers the copy's previous list as Map.put does, or null for a new copy.
            Model.ShoppingList old = copy.list;
            copy.list = list;
            return old;
        }

        @Override
        public Model.ShoppingList remove(Object id) {
            // The copy itself stays for its other holders; only this account stops holding it.
            SharedCopy copy = held().remove(id);
            if (copy == null) {
                return null;
            }
            copy.holders.remove(AccountData.this);
            return copy.list;
        }

        @Override
        public Set<Entry<String, Model.ShoppingList>> entrySet() {
            // A new snapshot of immutable entries on each call; AbstractMap's values() and
            // iteration read through it, and changes to the snapshot do not reach the copies.
            Set<Entry<String, Model.ShoppingList>> entries = new java.util.LinkedHashSet<>();
            held().forEach((id, copy) -> entries.add(new SimpleImmutableEntry<>(id, copy.list)));
            return entries;
        }
    }

    /** A list the account left: its category data go, and its item from the folder that held it (which moves on). */
    private boolean left(String listId) {
        // Only folders that hold the list get a new item list and a new time, each from its own
        // nextTime(); other folders stay the same instances.
        listData.remove(listId);
        folders.replaceAll((id, folder) -> folder.getItemsList().stream().noneMatch(item -> item.getIdentifier().equals(listId)) ? folder
                : folder.toBuilder().clearItems().addAllItems(folder.getItemsList().stream().filter(item -> !item.getIdentifier().equals(listId)).toList())
                        .setTimestamp(nextTime()).build());
        // Always true, so held() removes the entry after this cleanup.
        return true;
    }

    /**
     * Shares the list with the person (an account's, or an address alone where no account has it):
     * the person is among its people and the list moves on. Answers as the app reads it: status 0
     * with the shared user and the list's timestamps before and after; 1 when the list is not here.
     */
    synchronized Model.PBShareListOperationResponse shareList(String listId, Model.PBEmailUserIDPair person) {
        Model.ShoppingList list = lists.get(listId);
        if (list == null) {
            return Model.PBShareListOperationResponse.newBuilder().setStatusCode(1).build();
        }
        // The list's timestamp moves on even when the person is already among its people, in which
        // case no one is added.
        Model.ShoppingList.Builder changed = list.toBuilder().setTimestamp(nextTime());
        // Compared by address without regard to case; the person is appended as given.
        if (list.getSharedUsersList().stream().noneMatch(user -> user.getEmail().equalsIgnoreCase(person.getEmail()))) {
            changed.addSharedUsers(person);
        }
        lists.put(listId, changed.build());
        // Status 0 carries the list's timestamp from before the share and the new one set above.
        return Model.PBShareListOperationResponse.newBuilder().setStatusCode(0).setSharedUser(person)
                .setOriginalListTimestamp(list.getTimestamp()).setUpdatedListTimestamp(changed.getTimestamp()).build();
    }

    /**
     * The account (the person, with its account) holds the list that the other account shared with
     * it, the one copy with its category data, in its root folder, as a new list is put there; an
     * address alone among the list's people gets the account's user id (the list moves on). Nothing
     * where the person is no longer among them.
     */
    synchronized void receiveList(AccountData from, String listId, Model.PBEmailUserIDPair person) {
        SharedCopy copy;
        ListData data;
        // Only the reads from the other account are made under its lock; this account's own lock
        // is held by the method.
        synchronized (from) {
            copy = from.lists.copies.get(listId);
            // The sharer's category data object is created if missing and then shared, so later
            // edits on either side change the same ListData, its logical timestamp included.
            data = from.listData.computeIfAbsent(listId, id -> new ListData());
        }
        // Nothing happens when the sharer holds no such list, when this account already holds it,
        // or when the person is no longer among the list's people.
        if (copy == null || lists.containsKey(listId)
                || copy.list.getSharedUsersList().stream().noneMatch(user -> user.getEmail().equalsIgnoreCase(person.getEmail()))) {
            return;
        }
        // A person listed by address alone (an empty user id) is replaced by the given person with
        // its user id, and the shared list's timestamp moves on.
        if (copy.list.getSharedUsersList().stream().anyMatch(user -> user.getEmail().equalsIgnoreCase(person.getEmail()) && user.getUserId().isEmpty())) {
            List<Model.PBEmailUserIDPair> people = new ArrayList<>(copy.list.getSharedUsersList());
            people.replaceAll(user -> user.getEmail().equalsIgnoreCase(person.getEmail()) ? person : user);
            copy.list = copy.list.toBuilder().clearSharedUsers().addAllSharedUsers(people).setTimestamp(nextTime()).build();
        }
        copy.holders.add(this);
        // The copy goes into copies directly, not through put, so the list itself is not replaced.
        lists.copies.put(listId, copy);
        listData.put(listId, data);
        Model.PBListFolder root = folders.get(rootFolderId);
        // The list is appended to the root folder, whose timestamp moves on.
        folders.put(rootFolderId, root.toBuilder().addItems(Model.PBListFolderItem.newBuilder()
                .setIdentifier(listId).setItemType(Model.PBListFolderItem.ItemType.ListType.getNumber())).setTimestamp(nextTime()).build());
    }

    // ---- answers ----

    /**
     * The answer to /data/user-data/get: each part in full when the app sends no timestamps (its
     * first load), else only the parts whose timestamps differ from the app's.
     */
    synchronized Model.PBUserDataResponse userData(Map<String, byte[]> parts) throws InvalidProtocolBufferException {
        Model.PBUserDataResponse.Builder data = Model.PBUserDataResponse.newBuilder();
        // Without a "timestamps" part, the app's timestamps are the default instance and every
        // part is answered in full.
        boolean full = !parts.containsKey("timestamps");
        Model.PBUserDataClientTimestamps app = full ? Model.PBUserDataClientTimestamps.getDefaultInstance()
                : Model.PBUserDataClientTimestamps.parseFrom(parts.get("timestamps"));
        // The lists part is left out when nothing in it differs, found by comparing the answer
        // with the empty default instance.
        Model.ShoppingListsResponse shoppingLists = listsAnswer(app.getShoppingListTimestamps(), app.getShoppingListLogicalTimestamps(), full);
        if (full || !shoppingLists.equals(Model.ShoppingListsResponse.getDefaultInstance())) {
            data.setShoppingListsResponse(shoppingLists);
        }
        if (full || foldersChanged(app.getListFolderTimestamps().getFolderTimestampsList())) {
            data.setListFoldersResponse(foldersAnswer());
        }
        // Timestamps are compared exactly as doubles; any difference from the held value sends the
        // whole part.
        if (full || app.getListSettingsTimestamp().getTimestamp() != listSettings.timestamp) {
            data.setListSettingsResponse(settingsAnswer(listSettings));
        }
        if (full || app.getStarterListSettingsTimestamp().getTimestamp() != starterListSettings.timestamp) {
            data.setStarterListSettingsResponse(settingsAnswer(starterListSettings));
        }
        // The starter lists part is left out when starterListsAnswer finds no type that differs
        // and answers null.
        Model.StarterListsResponseV2 starter = starterListsAnswer(app.getStarterListTimestamps(), app.getRecentItemTimestamps(),
                app.getFavoriteItemTimestamps(), full);
        if (starter != null) {
            data.setStarterListsResponse(starter);
        }
        if (full || app.getOrderedStarterListIdsTimestamp().getTimestamp() != orderedStarterListIdsTimestamp) {
            data.setOrderedStarterListIdsResponse(Model.PBIdentifierList.newBuilder().addAllIdentifiers(orderedStarterListIds)
                    .setTimestamp(orderedStarterListIdsTimestamp));
        }
        if (full || app.getUserRecipeDataTimestamp().getTimestamp() != recipeTimestamp) {
            data.setRecipeDataResponse(recipesAnswer());
        }
        // The calendar is compared by its logical counter, not by a time.
        if (full || app.getMealPlanningCalendarTimestamp().getLogicalTimestamp() != calendarTimestamp) {
            data.setMealPlanningCalendarResponse(calendarAnswer());
        }
        if (full || app.getMobileAppSettingsTimestamp().getTimestamp() != settings.getTimestamp()) {
            data.setMobileAppSettingsResponse(settings);
        }
        // User categories and categorized items always carry createdAt as their timestamp and no
        // data.
        if (full || app.getUserCategoriesTimestamp().getTimestamp() != createdAt) {
            data.setUserCategoriesResponse(Model.PBUserCategoryData.newBuilder().setIdentifier("all").setTimestamp(createdAt));
        }
        if (full || app.getCategorizedItemsTimestamp().getTimestamp() != createdAt) {
            data.setCategorizedItemsResponse(Model.PBCategorizedItemsList.newBuilder().setTimestamp(timestamp("all", createdAt)));
        }
        return data.build();
    }

    /** The answer to a part's own fetch path, or null (304) when the app's timestamp is the one held. */
    synchronized MessageLite fetch(String path, Map<String, byte[]> parts) throws InvalidProtocolBufferException {
        // The "timestamp" part, when sent, is the app's single timestamp for the paths answered by
        // one; without it those paths answer in full.
        Model.PBTimestamp sent = parts.containsKey("timestamp") ? Model.PBTimestamp.parseFrom(parts.get("timestamp")) : null;
        switch (path) {
            case "/data/shopping-lists/all":
                // Missing parts parse from an empty array to an empty list, so every held list
                // counts as new to the app; this path never answers null.
                return listsAnswer(Model.PBTimestampList.parseFrom(parts.getOrDefault("timestamps", new byte[0])),
                        Model.PBLogicalTimestampList.parseFrom(parts.getOrDefault("logical_timestamps", new byte[0])), false);
            case "/data/list-folders/all":
                // Folders are answered whole, or null when the app's folder timestamps match all
                // held folders.
                return !parts.containsKey("timestamps")
                        || foldersChanged(Model.PBTimestampList.parseFrom(parts.get("timestamps")).getTimestampsList()) ? foldersAnswer() : null;
            case "/data/list-settings/all":
                return sent == null || sent.getTimestamp() != listSettings.timestamp ? settingsAnswer(listSettings) : null;
            case "/data/starter-list-settings/all":
                return sent == null || sent.getTimestamp() != starterListSettings.timestamp ? settingsAnswer(starterListSettings) : null;
            case "/data/starter-lists/all-v2":
                return starterListsAnswer(Model.PBTimestampList.parseFrom(parts.getOrDefault("user_lists_timestamps", new byte[0])),
                        Model.PBTimestampList.parseFrom(parts.getOrDefault("recent_item_lists_timestamps", new byte[0])),
                        Model.PBTimestampList.parseFrom(parts.getOrDefault("favorite_item_lists_timestamps", new byte[0])), false);
            case "/data/starter-lists/ordered-ids":
                return sent == null || sent.getTimestamp() != orderedStarterListIdsTimestamp ? Model.PBIdentifierList.newBuilder()
                        .addAllIdentifiers(orderedStarterListIds).setTimestamp(orderedStarterListIdsTimestamp).build() : null;
            case "/data/user-recipe-data/all":
                return sent == null || sent.getTimestamp() != recipeTimestamp ? recipesAnswer() : null;
            case "/data/meal-planning-calendar/get":
                // The calendar counter arrives as decimal text, parsed with Long.parseLong from
                // bytes decoded in the platform charset; text that is not a number throws
                // NumberFormatException.
                return !parts.containsKey("calendar_timestamp") || Long.parseLong(new String(parts.get("calendar_timestamp"))) != calendarTimestamp
                        ? calendarAnswer() : null;
            case "/data/mobile-app-settings/by-id":
                return sent == null || sent.getTimestamp() != settings.getTimestamp() ? settings : null;
            case "/data/user-categories/all":
                return sent == null || sent.getTimestamp() != createdAt
                        ? Model.PBUserCategoryData.newBuilder().setIdentifier("all").setTimestamp(createdAt).build() : null;
            case "/data/categorized-items/all":
                return sent == null || sent.getTimestamp() != createdAt
                        ? Model.PBCategorizedItemsList.newBuilder().setTimestamp(timestamp("all", createdAt)).build() : null;
            default: { // /data/app-notices/get: the published notices new to the app, changed or withdrawn, and the account's read and dismissed ids
                Model.PBTimestamp app = parts.containsKey("app_notice_user_data_timestamp")
                        ? Model.PBTimestamp.parseFrom(parts.get("app_notice_user_data_timestamp")) : null;
                Model.PBAppNoticesResponse.Builder answer = noticesAnswer(Model.PBTimestampList.parseFrom(
                        parts.getOrDefault("global_app_notice_timestamps", new byte[0])));
                // The account's read and dismissed ids are sent when the app has no timestamp for
                // them or another one.
                if (app == null || app.getTimestamp() != noticeData.getTimestamp()) {
                    answer.setUserData(noticeData);
                }
                // null, answered as 304, when no notice is new, changed or withdrawn and the user
                // data were left out.
                return answer.build().equals(Model.PBAppNoticesResponse.getDefaultInstance()) ? null : answer.build();
            }
        }
    }

    // ---- the service's notices ----

    /** The notices the service's operator published, for every account, by identifier (server-wide). */
    static final Map<String, Model.PBAppNotice> NOTICES = new java.util.concurrent.ConcurrentHashMap<>();

    /** The account's read and dismissed notice ids. */
    synchronized Model.PBAppNoticesUserData noticeData() {
        return noticeData;
    }

    /** The published notices the app does not hold, those it holds at another timestamp, and the ids it holds that were withdrawn. */
    private static Model.PBAppNoticesResponse.Builder noticesAnswer(Model.PBTimestampList app) {
        Model.PBAppNoticesResponse.Builder answer = Model.PBAppNoticesResponse.newBuilder();
        Map<String, Double> held = new HashMap<>();
        // Ids the app holds that are not published now count as withdrawn. The app holding n1 at
        // 5.0 and n2, with n1 published at 6.0 and n3 published, gives n3 new, n1 updated and n2
        // removed.
        app.getTimestampsList().forEach(t -> held.put(t.getIdentifier(), t.getTimestamp()));
        for (Model.PBAppNotice notice : NOTICES.values()) {
            if (!held.containsKey(notice.getIdentifier())) {
                answer.addNewGlobalNotices(notice);
            } else if (held.get(notice.getIdentifier()) != notice.getTimestamp()) {
                answer.addUpdatedGlobalNotices(notice);
            }
        }
        held.keySet().stream().filter(id -> !NOTICES.containsKey(id)).forEach(answer::addRemovedGlobalNoticeIds);
        return answer;
    }

    /**
     * The lists new to the app, the ones whose timestamp differs from its own and the ids it holds
     * that are gone; with each list's category data where the app holds none or another logical
     * timestamp (all lists' in full, when the app sends no logical timestamps).
     */
    private Model.ShoppingListsResponse listsAnswer(Model.PBTimestampList app, Model.PBLogicalTimestampList appLogical, boolean full) {
        Model.ShoppingListsResponse.Builder answer = Model.ShoppingListsResponse.newBuilder();
        Map<String, Double> held = new HashMap<>();
        app.getTimestampsList().forEach(t -> held.put(t.getIdentifier(), t.getTimestamp()));
        Map<String, Long> heldLogical = new HashMap<>();
        // The app's logical timestamps are keyed by their description when it is not empty, else
        // by their identifier, and each is looked up by list id.
        appLogical.getTimestampsList().forEach(t -> heldLogical.put(t.getDescription().isEmpty() ? t.getIdentifier() : t.getDescription(), t.getLogicalTimestamp()));
        // lists.values() reads a fresh snapshot through entrySet, so held() prunes lists this
        // account left before any is answered.
        for (Model.ShoppingList list : lists.values()) {
            // Lists the app does not hold are new and those held at another timestamp modified;
            // lists at the same timestamp are left out.
            if (!held.containsKey(list.getIdentifier())) {
                answer.addNewLists(list);
            } else if (held.get(list.getIdentifier()) != list.getTimestamp()) {
                answer.addModifiedLists(list);
            }
            // A list with no category data answers logical timestamp 0 with empty data; the
            // default ListData is not stored.
            ListData data = listData.getOrDefault(list.getIdentifier(), new ListData());
            Long logical = heldLogical.get(list.getIdentifier());
            // Category data are sent in full for a list when the answer is full, when the app has
            // no logical timestamp for it, or when its timestamp differs.
            if (full || logical == null || logical != data.logicalTimestamp) {
                Model.PBListResponse.Builder response = Model.PBListResponse.newBuilder().setListId(list.getIdentifier())
                        .setIsFullSync(true).setLogicalTimestamp(data.logicalTimestamp)
                        .addAllCategorizationRules(data.rules.values()).addAllStores(data.stores.values()).addAllStoreFilters(data.filters.values());
                data.groups.values().forEach(group -> response.addCategoryGroupResponses(Model.PBListCategoryGroupResponse.newBuilder().setCategoryGroup(group)));
                answer.addListResponses(response);
            }
        }
        // Ids the app holds that this account no longer holds are answered as unknown.
        held.keySet().stream().filter(id -> !lists.containsKey(id)).forEach(answer::addUnknownIds);
        return answer.build();
    }

    private boolean foldersChanged(List<Model.PBTimestamp> app) {
        // A different number of folders is a change at once; otherwise any app timestamp for an
        // unknown folder, or at another time, is. App [root at 5.0, f at 7.0] against held root at
        // 5.0 and f at 8.0 is a change.
        if (app.size() != folders.size()) {
            return true;
        }
        return app.stream().anyMatch(t -> !folders.containsKey(t.getIdentifier()) || folders.get(t.getIdentifier()).getTimestamp() != t.getTimestamp());
    }

    private Model.PBListFoldersResponse foldersAnswer() {
        // Always the whole folder tree, flagged as including all folders.
        return Model.PBListFoldersResponse.newBuilder().setListDataId(listDataId).setRootFolderId(rootFolderId)
                .setIncludesAllFolders(true).addAllListFolders(folders.values()).build();
    }

    private static Model.PBListSettingsList settingsAnswer(Settings kept) {
        // All settings at once, under the identifier "all", with the kept timestamp.
        return Model.PBListSettingsList.newBuilder().addAllSettings(kept.byId.values()).setTimestamp(timestamp("all", kept.timestamp)).build();
    }

    /** The starter lists of each type, all of them for a type where the app's timestamps differ from the lists held; null when none differ. */
    private Model.StarterListsResponseV2 starterListsAnswer(Model.PBTimestampList user, Model.PBTimestampList recent,
            Model.PBTimestampList favorite, boolean full) {
        Model.StarterListsResponseV2.Builder answer = Model.StarterListsResponseV2.newBuilder();
        Model.StarterListBatchResponse users = starterBatch(Model.StarterList.Type.UserType, user, full);
        Model.StarterListBatchResponse recents = starterBatch(Model.StarterList.Type.RecentItemsType, recent, full);
        Model.StarterListBatchResponse favorites = starterBatch(Model.StarterList.Type.FavoriteItemsType, favorite, full);
        // A type whose lists match the app's is left out; when none of the three differ, null
        // tells the caller to leave the part out. With full, all three are sent.
        if (users == null && recents == null && favorites == null) {
            return null;
        }
        if (users != null) {
            answer.setUserListsResponse(users);
        }
        if (recents != null) {
            answer.setRecentItemListsResponse(recents);
        }
        if (favorites != null) {
            answer.setFavoriteItemListsResponse(favorites);
        }
        return answer.build();
    }

    private Model.StarterListBatchResponse starterBatch(Model.StarterList.Type type, Model.PBTimestampList app, boolean full) {
        Map<String, Double> held = new HashMap<>();
        app.getTimestampsList().forEach(t -> held.put(t.getIdentifier(), t.getTimestamp()));
        // Starter lists of the type in insertion order; the type is compared by its enum number.
        List<Model.StarterList> ofType = starterLists.values().stream().filter(l -> l.getStarterListType() == type.getNumber()).toList();
        // All or nothing per type: unchanged only when the app holds exactly these ids, as many,
        // each at the held timestamp. App [u1 at 3.0] against held u1 at 3.0 and u2 gives a full
        // batch with both.
        boolean same = held.size() == ofType.size() && ofType.stream().allMatch(l -> held.containsKey(l.getIdentifier())
                && held.get(l.getIdentifier()) == l.getTimestamp());
        if (same && !full) {
            return null;
        }
        Model.StarterListBatchResponse.Builder batch = Model.StarterListBatchResponse.newBuilder().setIncludesAllLists(true);
        ofType.forEach(list -> batch.addListResponses(Model.StarterListResponse.newBuilder().setStarterList(list)));
        return batch.build();
    }

    /**
     * Keeps the request to share this account's recipes with the other account (here pending, there
     * to confirm; both recipe data move on) and answers this account's recipe data; null, nothing
     * kept, when a request between the two is open already.
     */
    Model.PBRecipeDataResponse requestRecipeLink(AccountData other, Model.PBRecipeLinkRequest request) {
        // The lock is the class, not this account, because both accounts' request lists and
        // timestamps change together; each of the five recipe link methods takes this same lock.
        synchronized (AccountData.class) {
            // A request is open already when this account has a pending one to the same address,
            // in any case, or has one to confirm from the other account; then nothing is kept.
            if (pendingLinkRequests.stream().anyMatch(open -> open.getConfirmingEmail().equalsIgnoreCase(request.getConfirmingEmail()))
                    || linkRequestsToConfirm.stream().anyMatch(open -> open.getRequestingUserId().equals(other.userId))) {
                return null;
            }
            // The same request object is held by both accounts, pending here and to confirm there.
            pendingLinkRequests.add(request);
            other.linkRequestsToConfirm.add(request);
            other.recipeTimestamp = other.nextTime();
            recipeTimestamp = nextTime();
            return recipesAnswer();
        }
    }

    /** The accounts this one shares its recipe store with (each of them has the others), as its linked users show them. */
    private final Map<AccountData, Model.PBEmailUserIDPair> linkedAccounts = new LinkedHashMap<>();

    /** The request to share recipes with this id that this account sent or is to confirm; null when it holds none. */
    Model.PBRecipeLinkRequest recipeLinkRequest(String id) {
        synchronized (AccountData.class) {
            // Pending requests are searched first, then those to confirm; the first with the id is
            // answered.
            return java.util.stream.Stream.concat(pendingLinkRequests.stream(), linkRequestsToConfirm.stream())
                    .filter(request -> request.getIdentifier().equals(id)).findFirst().orElse(null);
        }
    }

    /**
     * Drops the request (declined here or withdrawn by its sender) from this account and from the
     * other one it names (null when that account is gone); the recipe data of both move on.
     * Answers this account's recipe data.
     */
    Model.PBRecipeDataResponse cancelRecipeLink(AccountData other, Model.PBRecipeLinkRequest request) {
        synchronized (AccountData.class) {
            // With no other account only this one is cleaned; on each side the request leaves both
            // lists by identifier, and the recipe timestamp moves on even when nothing was
            // removed.
            for (AccountData side : other == null ? List.of(this) : List.of(this, other)) {
                side.pendingLinkRequests.removeIf(open -> open.getIdentifier().equals(request.getIdentifier()));
                side.linkRequestsToConfirm.removeIf(open -> open.getIdentifier().equals(request.getIdentifier()));
                side.recipeTimestamp = side.nextTime();
            }
            return recipesAnswer();
        }
    }

    /**
     * Accepts the request that this account is to confirm from the requester: the request is
     * dropped from both; this account's recipes, collections and system collection settings join
     * the requester's recipe store, which this account (and those it shared with) keeps from now
     * on, and each account of the two sides is linked with each of the other side (shown as the
     * pairs given). Answers this account's recipe data.
     */
    Model.PBRecipeDataResponse acceptRecipeLink(AccountData requester, Model.PBRecipeLinkRequest request,
            Model.PBEmailUserIDPair requesterUser, Model.PBEmailUserIDPair ownUser) {
        synchronized (AccountData.class) {
            // Runs inside the same class lock, which is reentrant, so cancelRecipeLink can take it
            // again.
            cancelRecipeLink(requester, request);
            // The two accounts already use one store (the same map instance), so nothing is
            // merged.
            if (recipes == requester.recipes) {
                return recipesAnswer();
            }
            Model.PBRecipeCollection all = requester.collections.get(requester.allRecipesCollectionId);
            Model.PBRecipeCollection.Builder allMerged = all.toBuilder();
            // Recipe ids of this account's all-recipes collection not yet in the requester's are
            // appended after the requester's own.
            collections.get(allRecipesCollectionId).getRecipeIdsList().stream().filter(id -> !all.getRecipeIdsList().contains(id))
                    .forEach(allMerged::addRecipeIds);
            requester.collections.put(requester.allRecipesCollectionId, allMerged.build());
            // This account's other collections overwrite the requester's with the same identifier;
            // their ids join the order after the requester's own.
            collections.values().stream().filter(c -> !c.getIdentifier().equals(allRecipesCollectionId))
                    .forEach(c -> requester.collections.put(c.getIdentifier(), c));
            collectionIds.stream().filter(id -> !requester.collectionIds.contains(id)).forEach(requester.collectionIds::add);
            // The requester's system collection settings win: this account's are added only for
            // collections the requester has none for.
            systemCollectionSettings.forEach(requester.systemCollectionSettings::putIfAbsent);
            // This account's recipes replace the requester's with the same identifier.
            requester.recipes.putAll(recipes);
            // joining is this account with those it already shared with, sharing the requester
            // with its own; each member of one side is linked both ways with each of the other,
            // shown by the pair given for it. Requester A linked with B, and this account C linked
            // with D: A and B each gain C and D, and C and D each gain A and B.
            Map<AccountData, Model.PBEmailUserIDPair> joining = new LinkedHashMap<>(linkedAccounts);
            joining.put(this, ownUser);
            Map<AccountData, Model.PBEmailUserIDPair> sharing = new LinkedHashMap<>(requester.linkedAccounts);
            sharing.put(requester, requesterUser);
            sharing.forEach((one, oneUser) -> joining.forEach((other, otherUser) -> {
                one.linkedAccounts.put(other, otherUser);
                other.linkedAccounts.put(one, oneUser);
            }));
            // Only the joining side switches to the requester's store; the sharing side already
            // uses it.
            joining.keySet().forEach(member -> member.useRecipeStore(requester));
            sharing.putAll(joining);
            // Every member of both sides gets a new recipe timestamp.
            sharing.keySet().forEach(member -> member.recipeTimestamp = member.nextTime());
            return recipesAnswer();
        }
    }

    /**
     * The leaving account (this one, or one it shares recipes with) stops sharing: it keeps a copy
     * of the store's recipes and collections as its own store, and it and the others drop their
     * links with each other; the recipe data of each moves on. Answers this account's recipe data.
     */
    Model.PBRecipeDataResponse unlinkRecipes(AccountData leaving) {
        synchronized (AccountData.class) {
            // Only this account, or one linked to it, can leave through this account; for any
            // other account nothing changes but the answer.
            if (leaving == this || linkedAccounts.containsKey(leaving)) {
                // A copy of the links is walked because the set is cleared afterwards; each other
                // member drops the leaving account and its recipe timestamp moves on, while the
                // remaining members keep the shared store among themselves.
                for (AccountData other : List.copyOf(leaving.linkedAccounts.keySet())) {
                    other.linkedAccounts.remove(leaving);
                    other.recipeTimestamp = other.nextTime();
                }
                leaving.linkedAccounts.clear();
                // The leaving account gets copies of the store's maps and list under a new recipe
                // data id; its all-recipes collection id stays the one it used.
                leaving.useRecipeStore(null);
                leaving.recipeTimestamp = leaving.nextTime();
            }
            return recipesAnswer();
        }
    }

    /** This account's recipe data is the holder's recipe store from now on; with no holder, a copy of the store it has, under a new id. */
    private void useRecipeStore(AccountData holder) {
        // With a holder, the four collections become the holder's own instances, so later edits
        // through either account change both; without one, new maps and a new list hold the same
        // entries, after which edits no longer reach the others.
        recipeDataId = holder == null ? newId() : holder.recipeDataId;
        allRecipesCollectionId = holder == null ? allRecipesCollectionId : holder.allRecipesCollectionId;
        recipes = holder == null ? new LinkedHashMap<>(recipes) : holder.recipes;
        collections = holder == null ? new LinkedHashMap<>(collections) : holder.collections;
        collectionIds = holder == null ? new ArrayList<>(collectionIds) : holder.collectionIds;
        systemCollectionSettings = holder == null ? new LinkedHashMap<>(systemCollectionSettings) : holder.systemCollectionSettings;
    }

    private Model.PBRecipeDataResponse recipesAnswer() {
        // The all-recipes collection is answered apart; the other collections follow in map order,
        // with their order given by the recipe collection ids.
        Model.PBRecipeDataResponse.Builder answer = Model.PBRecipeDataResponse.newBuilder().setRecipeDataId(recipeDataId)
                .setTimestamp(recipeTimestamp).setIncludesRecipeCollectionIds(true).addAllRecipeCollectionIds(collectionIds)
                .setAllRecipesCollection(collections.get(allRecipesCollectionId)).addAllRecipes(recipes.values())
                .putAllSettingsMapForSystemCollections(systemCollectionSettings)
                .addAllPendingRecipeLinkRequests(pendingLinkRequests).addAllRecipeLinkRequestsToConfirm(linkRequestsToConfirm);
        collections.values().stream().filter(c -> !c.getIdentifier().equals(allRecipesCollectionId)).forEach(answer::addRecipeCollections);
        answer.addAllLinkedUsers(linkedAccounts.values());
        return answer.build();
    }

    private Model.PBCalendarResponse calendarAnswer() {
        // The calendar is always answered whole, flagged as a full sync.
        return Model.PBCalendarResponse.newBuilder().setCalendarId(calendarId).setIsFullSync(true).setResponseVersion(1)
                .setLogicalTimestamp(calendarTimestamp).addAllEvents(events.values()).addAllTemplateEvents(templateEvents.values())
                .addAllLabels(labels.values()).addAllTemplates(templates.values()).addAllTemplateGroups(templateGroups.values()).build();
    }

    /** The answer to /data/product-lookup/&lt;code&gt;: the product kept for the code, or null (404) for a code never seen. */
    static Model.PBProductLookupResponse lookUp(Map<String, Model.ListItem> products, String code) {
        // Static, since products are shared by all accounts; a code never kept answers null.
        Model.ListItem product = products.get(code);
        return product == null ? null : Model.PBProductLookupResponse.newBuilder().setListItem(product).build();
    }
}

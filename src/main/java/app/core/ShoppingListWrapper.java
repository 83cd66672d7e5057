/*
 * Wraps a shopping-list protobuf message and builds new list items for it. createListItem is the
 * central path: it gives the item a random identifier, resolves an optional price-matchup tag,
 * asks buildCategoryAssignments for one category per category group, and derives the category
 * match id from the default group's assignment. createItemFromIngredient and toPlainListItem both
 * start from createListItem. getSharedUsers fills two parallel cached lists, users and display
 * names, which getSharedUserNamesText reads index by index to build a cached summary line. Item
 * creation and shared-user lookup need a current user; without one they log an error and return
 * null.
 */
package app.core;

import android.database.Cursor;

import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;

import app.search.ResourceStrings;
import checks.Preconditions;
import collections.ArrayUtils;
import kotlin.collections.EmptyList;
import lazy.LazyValue;
import logging.Logger2;
import text.StringJoiner;
import account.CurrentUser;
import app.util2.CloseUtils;
import app.util2.HashUtils;
import app.util2.UuidStrings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import pcov.proto.Model;

public final class ShoppingListWrapper extends BaseItem {
    /**
     * Filled once by getSharedUsers with the list's other users, leaving out the current user.
     * sharedUserNames holds their display names at the same indexes.
     */
    public Object sharedUsers;
    public Object sharedUserNames;
    /**
     * Computed by getSharedUserNamesText on its first call and returned unchanged afterwards.
     */
    public String sharedUserNamesText;
    public final Model.ShoppingList list;

    public ShoppingListWrapper(Model.ShoppingList shoppingList) {
        super(shoppingList);
        this.list = shoppingList;
    }

    @Override
    public final String getIdentifier() {
        String string = this.list.getIdentifier();
        string.getClass();
        return string;
    }

    @Override
    public final MessageLite getProto() {
        return this.list;
    }

    /**
     * Returns one assignment per category group of this list, for an item name and an optional tag
     * hint. The category comes, in order of precedence, from a stored categorization rule for the
     * group, from the tag's root category, or from the group's default category. An assignment
     * whose category id stays empty is left out. Passing the "ALTagHintNoTag" hint skips the tag
     * lookup.
     */
    public final ArrayList buildCategoryAssignments(String s, String s2) {
        String tag = s2;
        s.getClass();
        String[] strArr = new String[2];
        String identifier = this.getIdentifier();
        BaseTable ruleStore = ListCategorizationRuleStore.INSTANCE;
        Locale aDefault = Locale.getDefault();
        aDefault.getClass();
        // Rules are matched by the item name lower-cased in the default locale, together with this
        // list's id.
        strArr[0] = s.toLowerCase(aDefault);
        strArr[1] = identifier;
        ArrayList rules = ruleStore.queryObjects("itemName == ? AND listId == ?", strArr, false);
        List groups = ListCategoryGroupTable.cache.getItemsForList(identifier);
        String rootCategory = null;
        if (rules.size() != groups.size() && ListRepository.INSTANCE.isCategorized(identifier)
                && !Preconditions.areEqual(s2, "ALTagHintNoTag")) {
            if (s2 == null) {
                // A null hint means the tag is unknown, so it is resolved from the item name.
                tag = TagSearchHelper.resolveTagName(s);
            }
            if (tag != null) {
                // A tag that is itself one of these root category names is used directly, without
                // a database query.
                if (ArrayUtils.asList(new String[]{"baby", "bakery", "beverages", "breakfast-and-cereal",
                        "condiments-oils-and-salad-dressings", "cooking-and-baking", "dairy", "deli",
                        "frozen-foods", "grains-pasta-and-side-dishes", "health-and-personal-care",
                        "household-and-cleaning", "meat", "pet-supplies", "produce", "seafood",
                        "snacks-cookies-and-candy", "soups-and-canned-goods", "wine-beer-spirits", "other"})
                        .contains(tag)) {
                    rootCategory = tag;
                } else {
                    // Look up the tag's root category in the tags database.
                    Cursor cursor = TagsDatabaseHelper.INSTANCE.getReadableDatabase()
                            .query(TagSearchHelper.localizedTableName("tags"), new String[]{"root_category"}, "tag=?",
                                    new String[]{tag}, null, null, null, null);
                    // Holds any error thrown while reading, which is passed with the cursor to
                    // CloseUtils.closeFinally.
                    Throwable failure = null;
                    try {
                        if (cursor != null && cursor.moveToNext()) {
                            String value = cursor.getString(0);
                            // Only a non-empty value sets rootCategory; a null or empty
                            // root_category leaves it null.
                            if (value == null || value.length() != 0) {
                                rootCategory = value;
                            }
                        }
                    } catch (Throwable th) {
                        failure = th;
                        throw th;
                    } finally {
                        CloseUtils.closeFinally(cursor, failure);
                    }
                }
            }
        }
        LinkedHashMap ruleMap = new LinkedHashMap<>();
        // Indexes the rules by category group; if two rules share a group, the later one replaces
        // the earlier.
        for (Object next : rules) {
            CategorizationRuleItem rule = (CategorizationRuleItem) next;
            String categoryGroupId = rule.rule.getCategoryGroupId();
            categoryGroupId.getClass();
            ruleMap.put(categoryGroupId, rule);
        }
        ArrayList mapped = new ArrayList<>();
        for (ListCategoryGroup group : (List<ListCategoryGroup>) groups) {
            Model.PBListItemCategoryAssignment.Builder builder = Model.PBListItemCategoryAssignment.newBuilder();
            // The assignment identifier is derived from the group identifier and a fixed string by
            // HashUtils.nameUuid, not generated at random.
            builder.setIdentifier(HashUtils.nameUuid(group.getIdentifier(), "08e5c5bdcd694454a1ffd611b6d9abc0"));
            builder.setCategoryGroupId(group.getIdentifier());
            CategorizationRuleItem detail = (CategorizationRuleItem) ruleMap.get(group.getIdentifier());
            if (detail != null) {
                String subject = detail.rule.getCategoryId();
                subject.getClass();
                builder.setCategoryId(subject);
            } else if (rootCategory != null) {
                // Picks the group's category whose system category equals the root category. The
                // loop does not stop at a match, so the last match wins; if none match, the
                // category id stays empty.
                for (ListCategoryWrapper category : (List<ListCategoryWrapper>) ListCategoryTable.cache.getCategoriesForGroup(group.getIdentifier())) {
                    if (category.getSystemCategory().equals(rootCategory)) {
                        builder.setCategoryId(category.getIdentifier());
                    }
                }
            } else {
                builder.setCategoryId(group.getDefaultCategoryId());
            }
            String s4 = builder.getCategoryId();
            s4.getClass();
            // An unset protobuf string reads as empty, so a group that got no category produces no
            // assignment. The result can therefore hold fewer entries than there are groups.
            if (s4.length() > 0) {
                mapped.add(builder.build());
            }
        }
        return mapped;
    }

    /**
     * True only if IngredientItemFactory finds an item on this list matching the ingredient and
     * that item is unchecked; no match means false.
     */
    public final boolean isNeededFor(Model.PBIngredient pBIngredient, Recipe recipe, CalendarEvent calendarEvent) {
        pBIngredient.getClass();
        recipe.getClass();
        ListItem item = IngredientItemFactory.INSTANCE.match(pBIngredient, recipe, calendarEvent, this.getIdentifier());
        return item != null && !item.item.getChecked();
    }

    public final String getName() {
        String string = list.getName();
        string.getClass();
        return string;
    }

    /** The list's name, as some callers name the getter. */
    public final String getName2() {
        return getName();
    }

    public final List getNotificationLocations() {
        List locationsList = this.list.getNotificationLocationsList();
        locationsList.getClass();
        return locationsList;
    }

    public final String getPassword() {
        String string = this.list.getPassword();
        string.getClass();
        return string;
    }

    /**
     * Built on the first call and cached, so later calls return the same list even if the current
     * user changes. The current user is left out, and each other user's display name is the full
     * name when non-empty, else the email. With no current user it returns null and caches
     * nothing.
     */
    public final List getSharedUsers() {
        if (this.sharedUsers == null) {
            List<Model.PBEmailUserIDPair> sharedUsersList = this.list.getSharedUsersList();
            sharedUsersList.getClass();
            if (sharedUsersList.size() == 0) {
                // Both caches are set together so getSharedUserNamesText can read names at the
                // same indexes as users.
                this.sharedUserNames = EmptyList.INSTANCE;
                this.sharedUsers = EmptyList.INSTANCE;
            } else {
                ArrayList arr = new ArrayList<>();
                ArrayList arr2 = new ArrayList<>();
                CurrentUser user = CurrentUser.current;
                if (user == null) {
                    Logger2.error("currentUserID should only be called when a user exists (check currentUserExists property)");
                    return null;
                }
                final String str = user.userId;

                for (Model.PBEmailUserIDPair userId4 : sharedUsersList) {
                    if (!Preconditions.areEqual(userId4.getUserId(), str)) {
                        String email = userId4.getEmail();
                        String fullName = userId4.getFullName();
                        fullName.getClass();
                        if (fullName.length() > 0) {
                            Model.PBEmailUserIDPair.Builder builder = Model.PBEmailUserIDPair.newBuilder(userId4);
                            builder.setFullName(fullName);
                            arr.add(builder.build());
                            arr2.add(fullName);
                            continue;
                        }
                        arr.add(userId4);
                        email.getClass();
                        arr2.add(email);
                    }
                }
                this.sharedUsers = arr;
                this.sharedUserNames = arr2;
            }
        }

        Object obj = this.sharedUsers;
        if (obj == null) {
            Preconditions.throwUninitializedPropertyAccessException("mSharedUsers");
            throw null;
        }

        return (List)obj;
    }

    /** The screen stays on over a list only when the account's keep-screen-on setting is Always. */
    public final boolean isKeepScreenOnEnabled() {
        return Accounts.getKeepScreenOnBehavior() == Model.PBMobileAppSettings.KeepScreenOnBehavior.Always;
    }

    /**
     * True when the stored password is non-empty.
     */
    public final boolean hasPassword() {
        boolean gt;
        int length = this.getPassword().length();
        if (length > 0) {
            gt = true;
        } else {
            gt = false;
        }
        return gt;
    }

    /**
     * Rebuilds the given item as a fresh item for this list. createListItem recomputes the tag and
     * categories from the name with no hint, the original's category assignments are cleared, and
     * mergeFrom lays the fresh item's set fields over the original. Under protobuf merge rules,
     * set singular fields such as identifier, list id, user id and category match id replace the
     * original's. The fresh category assignments are appended to the now-empty list.
     */
    public final ListItemEditor toPlainListItem(final ListItem listItem) {
        listItem.getClass();
        String name = listItem.getName();
        ListItem item = this.createListItem(name, null);
        Model.ListItem.Builder builder = Model.ListItem.newBuilder(listItem.item);
        builder.clearCategoryAssignments();
        Model.ListItem.Builder obj = (Model.ListItem.Builder) builder.mergeFrom(item.item);
        obj.getClass();
        return new ListItemEditor((Model.ListItem)obj.build());
    }

    /**
     * Creates an item for this list from an ingredient. The ingredient's tag is cached by
     * lower-cased name in IngredientFormatter2.ingredientCache. A name with no tag is cached as
     * "ALTagHintNoTag", so later calls skip the tag lookup here and tag resolution in
     * createListItem. The random identifier from createListItem is then replaced by a key built
     * from the ingredient and this list's id. The ingredient is attached, and its package size is
     * copied only when it differs from the default instance.
     */
    public final ListItem createItemFromIngredient(Model.PBItemIngredient pBItemIngredient) {
        pBItemIngredient.getClass();
        String str = pBItemIngredient.getIngredient().getName();
        str.getClass();
        Model.PBIngredient pBIngredient2 = pBItemIngredient.getIngredient();
        pBIngredient2.getClass();
        LinkedHashMap cache = IngredientFormatter2.ingredientCache;
        String str3 = pBIngredient2.getName();
        str3.getClass();
        Locale obj2 = Locale.getDefault();
        obj2.getClass();
        String str2 = str3.toLowerCase(obj2);
        str2.getClass();
        LinkedHashMap obj4 = IngredientFormatter2.ingredientCache;
        String str4 = (String)obj4.get(str2);
        if (str4 == null) {
            str4 = TagSearchHelper.resolveTagName(str2);
            if (str4 == null) {
                str4 = "ALTagHintNoTag";
            }

            obj4.put(str2, str4);
        }

        ListItem plainListItem = this.createListItem(str, str4);
        ListItemEditor listItemEditor2 = new ListItemEditor(plainListItem.item);
        String key = IngredientFormatter2.buildIngredientKey(pBItemIngredient, this.getIdentifier());
        Model.ListItem.Builder itemBuilder = listItemEditor2.builder;
        itemBuilder.setIdentifier(key);
        listItemEditor2.addOrReplaceIngredient(pBItemIngredient);
        Model.PBItemPackageSize pBItemPackageSize2 = pBItemIngredient.getPackageSizePb();
        pBItemPackageSize2.getClass();
        if (!pBItemPackageSize2.equals(Model.PBItemPackageSize.getDefaultInstance())) {
            Model.PBItemPackageSize packageSize = pBItemIngredient.getPackageSizePb();
            packageSize.getClass();
            itemBuilder.setPackageSizePb(packageSize);
        }

        return listItemEditor2.build();
    }

    /**
     * Builds a new item with a random unhyphenated UUID as its identifier, plus the given name and
     * this list's id. On a categorized list, a null hint is resolved from the name and any tag
     * found is stored as the price-matchup tag. On an uncategorized list, or with the no-tag
     * sentinel, no tag is stored. Returns null after logging when there is no current user.
     */
    public final ListItem createListItem(String string, String string2) {
        string.getClass();
        Model.ListItem.Builder builder = Model.ListItem.newBuilder();
        UUID randomUUID = UUID.randomUUID();
        randomUUID.getClass();
        String format = UuidStrings.toUnhyphenatedString(randomUUID);
        builder.setIdentifier(format);
        builder.setName(string);
        String identifier = this.getIdentifier();
        builder.setListId(identifier);
        CurrentUser currentUser = CurrentUser.current;
        if (currentUser != null) {
            builder.setUserId(currentUser.userId);
            ListRepository repository = ListRepository.INSTANCE;
            boolean categorized = repository.isCategorized(this.getIdentifier());
            String noTag = "ALTagHintNoTag";
            if (categorized && !Preconditions.areEqual(string2, "ALTagHintNoTag")) {
                if (string2 == null) {
                    string2 = TagSearchHelper.resolveTagName(string);
                }

                if (string2 != null) {
                    builder.setPriceMatchupTag(string2);
                }
            } else {
                string2 = null;
            }

            // A hint still null here, because no tag was found or none is used, is passed as the
            // no-tag sentinel so buildCategoryAssignments does not resolve it again.
            ArrayList assignments = this.buildCategoryAssignments(string, (string2 != null) ? string2 : noTag);
            builder.addAllCategoryAssignments(assignments);
            String defaultCategoryGroupId = repository.getDefaultCategoryGroupId(this.getIdentifier());
            // The first assignment in the default group decides the match id.
            String categoryMatchId = "other";
            for (Object item2 : assignments) {
                Model.PBListItemCategoryAssignment item5 = (Model.PBListItemCategoryAssignment)item2;
                if (!Preconditions.areEqual(item5.getCategoryGroupId(), defaultCategoryGroupId)) {
                    continue;
                }
                BaseTable categoryTable = ListCategoryTable.INSTANCE;
                String categoryId = item5.getCategoryId();
                categoryId.getClass();
                ListCategoryWrapper category = (ListCategoryWrapper) categoryTable.getById(categoryId);
                if (category != null) {
                    categoryMatchId = category.getKey();
                }
                // Stops at the first default-group assignment even when its category is not found,
                // in which case the match id stays "other". It also stays "other" when no
                // assignment is in the default group.
                break;
            }
            builder.setCategoryMatchId(categoryMatchId);

            Model.ListItem extBuilder = builder.build();
            extBuilder.getClass();
            return new ListItem(extBuilder);
        }

        Logger2.error("currentUserID should only be called when a user exists (check currentUserExists property)");
        return null;
    }

    /**
     * Joins the display names of users who have a user id with ", " and counts users with an empty
     * user id as pending. With both joined and pending users, a suffix string follows a space;
     * with only pending users, a prefix string alone is used; with no users, the text is empty.
     * For example, Ann and Bob plus two pending users give "Ann, Bob" followed by the
     * waiting_for_n_more_suffix text formatted with 2. The result is cached.
     */
    public final String getSharedUserNamesText() {
        if (this.sharedUserNamesText == null) {
            List sharedUsers = this.getSharedUsers();
            if (this.sharedUsers == null) {
                this.getSharedUsers();
            }

            Object mSharedUsersDisplayNames = this.sharedUserNames;
            if (mSharedUsersDisplayNames == null) {
                Preconditions.throwUninitializedPropertyAccessException("mSharedUsersDisplayNames");
                throw null;
            }
            List collection = (List) mSharedUsersDisplayNames;

            int size = sharedUsers.size();
            String builder = "";
            String str = null;
            String pendingName = "";
            int pendingCount = 0;
            for (int i = 0; i < size; i++) {
                String str2 = ((Model.PBEmailUserIDPair)sharedUsers.get(i)).getUserId();
                str2.getClass();
                if (str2.length() == 0) {
                    pendingCount++;
                    // With exactly one pending user, this name fills the prefix; with several,
                    // only their count is used.
                    pendingName = (String)collection.get(i);
                } else {
                    String userName = (String)collection.get(i);
                    if (str == null) {
                        str = userName;
                    } else {
                        str = StringJoiner.join(str, ", ", userName);
                    }
                }
            }
            if (pendingCount > 0) {
                if (str != null) {
                    String suffix;
                    if (pendingCount == 1) {
                        LazyValue appLabel = ResourceStrings.appLabel;
                        suffix = ResourceStrings.getStringById(R.string.waiting_for_one_more_suffix);
                    } else {
                        LazyValue appLabel = ResourceStrings.appLabel;
                        suffix = ResourceStrings.getFormattedString(new Object[] {pendingCount}, R.string.waiting_for_n_more_suffix);
                    }

                    this.sharedUserNamesText = StringJoiner.join(str, " ", suffix);
                } else {
                    String prefix;
                    if (pendingCount == 1) {
                        LazyValue appLabel = ResourceStrings.appLabel;
                        prefix = ResourceStrings.getFormattedString(new Object[] {pendingName}, R.string.waiting_for_user_placeholder_prefix);
                    } else {
                        LazyValue appLabel = ResourceStrings.appLabel;
                        prefix = ResourceStrings.getFormattedString(new Object[] {pendingCount}, R.string.waiting_for_n_people_prefix);
                    }

                    this.sharedUserNamesText = prefix;
                }
            } else {
                if (str != null) {
                    builder = str;
                }

                this.sharedUserNamesText = builder;
            }
        }

        String mSharedUsersDisplayNamesText = this.sharedUserNamesText;
        if (mSharedUsersDisplayNamesText == null) {
            Preconditions.throwUninitializedPropertyAccessException("mSharedUsersDisplayNamesText");
            throw null;
        }

        return mSharedUsersDisplayNamesText;
    }

    // The name the list screens call the assignments for an item name by.
    public final ArrayList categoryAssignmentsForItemName(String itemName, String tagHint) {
        return buildCategoryAssignments(itemName, tagHint);
    }
    // More names other screens call.
    /** The list's items. */
    public final List getItems() {
        return IngredientItemFactory.INSTANCE.getItems(getIdentifier());
    }

    public final ArrayList getCategoryAssignments(String itemName, String tagHint) {
        return categoryAssignmentsForItemName(itemName, tagHint);
    }
}

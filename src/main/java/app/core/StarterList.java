/*
 * Wraps a starter list message and builds new list items for it. createListItem fills a fresh
 * ListItem with a random unhyphenated identifier, the given name, this starter list's identifier
 * and the current user's id. It then uses the target shopping list's settings to pick an optional
 * price-matchup tag, category assignments and a category match id. It needs CurrentUser.current;
 * when that is null, it logs an error and returns null.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.UUID;

import account.CurrentUser;
import app.util2.UuidStrings;
import pcov.proto.Model;
import logging.Logger2;

public final class StarterList extends BaseItem {
    public final Model.StarterList starterList;
    // The same message, as the starter list screens name it (BaseItem's proto, typed).
    public final Model.StarterList proto;
    public final Model.StarterList pb;

    public StarterList(Model.StarterList starterList) {
        super(starterList);
        this.starterList = starterList;
        this.proto = starterList;
        this.pb = starterList;
    }

    @Override
    public final String getIdentifier() {
        String identifier = this.starterList.getIdentifier();
        return identifier;
    }

    @Override
    public final MessageLite getProto() {
        return this.starterList;
    }

    /**
     * listId names the shopping list whose settings drive the tag and categories; the new item
     * itself belongs to this starter list.
     */
    public final StarterListItemRecord createListItem(String name, String listId, String tagHint) {
        Model.ListItem.Builder newBuilder = Model.ListItem.newBuilder();
        UUID uuid = UUID.randomUUID();
        newBuilder.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
        newBuilder.setName(name);
        newBuilder.setListId(getIdentifier());
        CurrentUser currentUser = CurrentUser.current;
        if (currentUser != null) {
            newBuilder.setUserId(currentUser.userId);
            ListRepository listRepository = ListRepository.INSTANCE;
            String tagName = "ALTagHintNoTag";
            // No tag is set when generic grocery autocomplete is off for listId or the hint is the
            // ALTagHintNoTag marker. Otherwise a missing hint is resolved from the name, and only
            // a non-null result becomes the price-matchup tag.
            if (!listRepository.isGenericGroceryAutocompleteEnabled(listId) || af.k_2.a(tagHint, "ALTagHintNoTag")) {
                tagHint = null;
            } else {
                if (tagHint == null) {
                    tagHint = TagSearchHelper.resolveTagName(name);
                }
                if (tagHint != null) {
                    newBuilder.setPriceMatchupTag(tagHint);
                }
            }
            // Categories are matched by the tag, or by the marker string when there is none: with
            // autocomplete off, name "milk" with hint "dairy" is matched as "milk" with tag
            // ALTagHintNoTag.
            if (tagHint != null) {
                tagName = tagHint;
            }
            ShoppingListWrapper shoppingList = (ShoppingListWrapper) ShoppingListTable.instance.getById(listId);
            // The match id stays "other" when the list is not found, when no assignment is in its
            // category group, or when that assignment's category is missing.
            String categoryMatchId = "other";
            if (shoppingList != null) {
                ArrayList buildCategoryAssignments = shoppingList.buildCategoryAssignments(name, tagName);
                newBuilder.addAllCategoryAssignments(buildCategoryAssignments);
                String categoryGroupId = listRepository.getCategoryGroupId(shoppingList.getIdentifier());
                int size = buildCategoryAssignments.size();
                // Only the first assignment in the list's category group decides the match id
                for (int index = 0; index < size; index++) {
                    Model.PBListItemCategoryAssignment assignment = (Model.PBListItemCategoryAssignment) buildCategoryAssignments.get(index);
                    if (af.k_2.a(assignment.getCategoryGroupId(), categoryGroupId)) {
                        BaseTable listCategoryTable = ListCategoryTable.INSTANCE;
                        String categoryId = assignment.getCategoryId();
                        ListCategoryWrapper category = (ListCategoryWrapper) listCategoryTable.getById(categoryId);
                        if (category != null) {
                            categoryMatchId = category.getKey();
                        }
                        break;
                    }
                }
            }
            newBuilder.setCategoryMatchId(categoryMatchId);
            GeneratedMessageLite build = newBuilder.build();
            return new StarterListItemRecord((Model.ListItem) build, 0);
        }
        Logger2.error("currentUserID should only be called when a user exists (check currentUserExists property)");
        return null;
    }
}

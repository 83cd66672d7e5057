/*
 * Edits one shopping-list item by writing through a single protobuf builder, which is exposed
 * under three field names. `build`, `copy` and their aliases return a snapshot by cloning that
 * builder. Store ids, prices and ingredients are edited either in place by index or by copying the
 * list, clearing it and re-adding the entries that stay, which keeps their order. Category lookups
 * first use the item's per-group assignments and then fall back to the shared category table.
 * Quantities are checked against a unit-aware regex before they are stored.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import app.search.ErrorReporter;
import app.search.SearchUtils;
import app.util2.AppLog;
import app.util2.HashUtils;
import checks.Preconditions;
import collections.CollectionUtils2;
import collections.ListUtils;
import collections.MapUtils;
import lazy.LazyValue;
import pcov.proto.Model;
import regex.Pattern2;

/**
 * The three builder fields point to one object, so a change made through any of them is seen
 * through all of them.
 */
public class ListItemEditor extends CategoryData {

    public final Model.ListItem.Builder builder;
    // The same builder, as the item screens name it.
    public final Model.ListItem.Builder proto;
    // The same builder, as the new-item screen names it.
    public final Model.ListItem.Builder pb;

    /**
     * Built on first use. It accepts numbers such as "2", "1.5" or ".5", or digits followed by one
     * of the listed fraction characters, each optionally followed by " lb" or " kg". A bare "lb"
     * or "kg" also matches.
     */
    public static final LazyValue quantityPattern = new LazyValue(() -> new Pattern2("(?:(?:(?:\\d*(?:\\u00BD|\\u2153|\\u2154|\\u00BC|\\u00BE|\\u2155|\\u2156|\\u2157|\\u2158|\\u2159|\\u215A|\\u215B|\\u215C|\\u215D|\\u215E))|(?:(?:\\d+(?:\\.\\d+)?)|(?:\\.\\d+)))(?: (?:lb|kg))?|(?:lb|kg))$", 0));


    public ListItemEditor(ListItem listItem) {
        // Delegates to the proto constructor with the wrapped message.
        this(listItem.item);
    }

    @Override
    public final MessageLite.Builder newBuilder() {
        return this.builder;
    }

    public final ListItem toListItem() {
        return build();
    }

    public final ListItem getListItem() {
        return build();
    }

    /** The item as edited so far (a starter list's editor gives its record); later edits do not change it. */
    public final ListItem build() {
        return copy();
    }

    public ListItemEditor(Model.ListItem listItem) {
        Model.ListItem.Builder builder2;
        // A null message, or one whose `toBuilder` gives null, starts the editor from an empty
        // builder instead.
        if (listItem == null || (builder2 = listItem.toBuilder()) == null) {
            builder2 = Model.ListItem.newBuilder();
        }
        this.builder = builder2;
        this.proto = builder2;
        this.pb = builder2;
    }

    /**
     * Returns the category id for the given category group, or "" when none is found. The item's
     * assignments are first collected into a map from group id to category id; if two assignments
     * share a group, the later one wins. With no assignment for the group, the category key is
     * looked up in that group's category table, unless the key is "other". For example, with no
     * assignments and match id "dairy", the result is whatever the group's table maps "dairy" to.
     */
    public final String getCategoryId(String str) {
        List<Model.PBListItemCategoryAssignment> categoryAssignmentsList = this.builder.getCategoryAssignmentsList();
        int capacity = MapUtils.mapCapacity(CollectionUtils2.sizeOrDefault(categoryAssignmentsList, 10));
        // The capacity never drops below 16, even for an item with few assignments.
        LinkedHashMap tableOf = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Model.PBListItemCategoryAssignment pBListItemCategoryAssignment : categoryAssignmentsList) {
            tableOf.put(pBListItemCategoryAssignment.getCategoryGroupId(), pBListItemCategoryAssignment.getCategoryId());
        }
        String str2 = (String) tableOf.get(str);
        if (str2 == null) {
            if (!getCategoryKey().equals("other")) {
                str2 = (String) ListCategoryTable.getCategoriesByGroup(str).get(getCategoryKey());
            }
            if (str2 == null) {
                return "";
            }
        }
        return str2;
    }

    /**
     * Prefers the category match id, then the plain category, and uses "other" when both are
     * empty.
     */
    public final String getCategoryKey() {
        String categoryMatchId = this.builder.getCategoryMatchId();
        if (categoryMatchId.length() == 0) {
            String category = this.builder.getCategory();
            return category.length() == 0 ? "other" : category;
        }
        return categoryMatchId;
    }

    public final List getIngredients() {
        List<Model.PBItemIngredient> ingredientsList = this.builder.getIngredientsList();
        return ingredientsList;
    }

    public final String getListId() {
        String listId = this.builder.getListId();
        return listId;
    }

    public final String getName() {
        String name = this.builder.getName();
        return name;
    }

    /** The item editors' toolbars show the item's name as their subtitle. */
    public final String getSubtitle() {
        return getName();
    }

    public final Model.PBItemPackageSize getPackageSize() {
        Model.PBItemPackageSize packageSizePb = this.builder.getPackageSizePb();
        return packageSizePb;
    }

    /**
     * Linear search that returns the index of the first ingredient `IngredientFormatter2`
     * considers the same, or -1 if none is.
     */
    public final int indexOfIngredient(Model.PBItemIngredient pBItemIngredient) {
        Iterator it = getIngredients().iterator();
        int i = 0;
        while (it.hasNext()) {
            int i2 = i + 1;
            if (IngredientFormatter2.isSameItemIngredient((Model.PBItemIngredient) it.next(), pBItemIngredient)) {
                return i;
            }
            i = i2;
        }
        return -1;
    }

    /**
     * Removes every price for the store and returns true if at least one was removed. The list is
     * copied, cleared and refilled with the survivors, which keeps their order. An empty store id
     * matches prices that have an empty store id.
     */
    public final boolean removePricesForStore(String str) {
        List<Model.PBItemPrice> pricesList = this.builder.getPricesList();
        List copy = ListUtils.copy(pricesList);
        this.builder.clearPrices();
        boolean z = false;
        for (Model.PBItemPrice pBItemPrice : (List<Model.PBItemPrice>) copy) {
            if ((str.length() == 0 && pBItemPrice.getStoreId().length() == 0) || str.equals(pBItemPrice.getStoreId())) {
                z = true;
            } else {
                this.builder.addPrices(pBItemPrice);
            }
        }
        return z;
    }
    
    public final void setProductUpc(String str) {
        this.builder.setProductUpc(str);
    }

    public final void setPricePackageSizeShouldOverride(boolean z) {
        this.builder.setPricePackageSizeShouldOverrideItemPackageSize(z);
    }

    public final void setPriceQuantityShouldOverride(boolean z) {
        this.builder.setPriceQuantityShouldOverrideItemQuantity(z);
    }

    /**
     * Each id is tried even after one has been added, and the result is true if any id was new.
     * Repeats within the collection are skipped by `addStoreId`'s contains check.
     */
    public final boolean addStoreIds(Collection collection) {
        boolean z = false;
        for (Object next : collection) {
            if (addStoreId((String) next)) {
                z = true;
            }
        }
        return z;
    }

    /**
     * An existing matching ingredient is removed and the new one is inserted at the same index, so
     * its position is kept; otherwise the ingredient is appended.
     */
    public final void addOrReplaceIngredient(Model.PBItemIngredient pBItemIngredient) {
        int indexOfIngredient = indexOfIngredient(pBItemIngredient);
        if (indexOfIngredient != -1) {
            this.builder.removeIngredients(indexOfIngredient);
            this.builder.addIngredients(indexOfIngredient, pBItemIngredient);
            return;
        }
        this.builder.addIngredients(pBItemIngredient);
    }

    public final boolean addStoreId(String str) {
        Model.ListItem.Builder builder2 = this.builder;
        List<String> storeIdsList = builder2.getStoreIdsList();
        if (storeIdsList.contains(str)) {
            return false;
        }
        builder2.addStoreIds(str);
        return true;
    }
    
    public final void setChecked(boolean z) {
        this.builder.setChecked(z);
    }

    public final void setDetails(String str) {
        // Null clears the field; an empty string is stored as given.
        if (str == null) {
            this.builder.clearDetails();
            return;
        }
        this.builder.setDetails(str);
    }

    public final void setItemPackageSizeShouldOverride(boolean z) {
        this.builder.setItemPackageSizeShouldOverrideIngredientPackageSize(z);
    }

    public final void setItemQuantityShouldOverride(boolean z) {
        this.builder.setItemQuantityShouldOverrideIngredientQuantity(z);
    }

    public final void setManualSortIndex(int i) {
        this.builder.setManualSortIndex(i);
    }

    public final void setName(String str) {
        this.builder.setName(str);
    }

    /**
     * The builder is cloned before `build`, so the returned item is detached from the builder this
     * editor keeps changing.
     */
    public ListItem copy() {
        GeneratedMessageLite built = ((Model.ListItem.Builder) this.builder.clone()).build();
        return new ListItem((Model.ListItem) built);
    }

    /**
     * Drops every occurrence of the id, not just the first, and keeps the order of the rest.
     */
    public final boolean removeStoreId(String str) {
        Model.ListItem.Builder builder2 = this.builder;
        List<String> storeIdsList = builder2.getStoreIdsList();
        List<String> copy = ListUtils.copy(storeIdsList);
        builder2.clearStoreIds();
        boolean z = false;
        for (String str2 : copy) {
            if (Preconditions.areEqual(str2, str)) {
                z = true;
            } else {
                builder2.addStoreIds(str2);
            }
        }
        return z;
    }

    /**
     * Same copy-clear-refill pass as `removeStoreId`, but drops every id found in the set.
     */
    public final boolean removeStoreIds(Set set) {
        Model.ListItem.Builder builder2 = this.builder;
        List<String> storeIdsList = builder2.getStoreIdsList();
        List<String> copy = ListUtils.copy(storeIdsList);
        builder2.clearStoreIds();
        boolean z = false;
        for (String str : copy) {
            if (set.contains(str)) {
                z = true;
            } else {
                builder2.addStoreIds(str);
            }
        }
        return z;
    }

    /**
     * A price with an amount or details replaces the first existing price for the same store in
     * place, or is appended if there is none, and the method returns true. A price with neither is
     * treated as a request to delete that store's prices. For example, passing an empty price for
     * store "s1" removes every "s1" price and returns whether any existed.
     */
    public final boolean addOrUpdatePrice(Model.PBItemPrice pBItemPrice) {
        if (pBItemPrice.hasAmount() || pBItemPrice.hasDetails()) {
            String storeId = pBItemPrice.getStoreId();
            Model.ListItem.Builder builder2 = this.builder;
            List<Model.PBItemPrice> pricesList = builder2.getPricesList();
            Iterator it = pricesList.iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                }
                int i2 = i + 1;
                String storeId2 = ((Model.PBItemPrice) it.next()).getStoreId();
                // Two empty store ids count as the same store, so the price with no store is
                // updated rather than duplicated.
                if (storeId2.length() == 0 && storeId.length() == 0) {
                    break;
                }
                if (storeId2.equals(storeId)) {
                    break;
                }
                i = i2;
            }
            if (i != -1) {
                builder2.setPrices(i, pBItemPrice);
            } else {
                builder2.addPrices(pBItemPrice);
            }
            return true;
        }
        String storeId3 = pBItemPrice.getStoreId();
        return removePricesForStore(storeId3);
    }

    /**
     * Sets the category (first argument) for a category group (second argument). An empty group id
     * is logged and ignored.
     */
    public final void setCategoryAssignment(String str, String str2) {
        String str3 = str2;
        if (str3.length() == 0) {
            AppLog.log("categoryAssignment missing categoryGroupID");
            return;
        }
        // The assignment id is derived only from the group id and a fixed namespace, so an item
        // holds at most one assignment per group. Calling with ("c1", "g1") and then ("c2", "g1")
        // replaces the first assignment at its index.
        String nameUuid = HashUtils.nameUuid(str2, "08e5c5bdcd694454a1ffd611b6d9abc0");
        Model.PBListItemCategoryAssignment.Builder newBuilder = Model.PBListItemCategoryAssignment.newBuilder();
        newBuilder.setIdentifier(nameUuid);
        newBuilder.setCategoryId(str);
        newBuilder.setCategoryGroupId(str2);
        Model.PBListItemCategoryAssignment build = newBuilder.build();
        Model.ListItem.Builder builder2 = this.builder;
        List<Model.PBListItemCategoryAssignment> categoryAssignmentsList = builder2.getCategoryAssignmentsList();
        Iterator<Model.PBListItemCategoryAssignment> it = categoryAssignmentsList.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            if (Preconditions.areEqual(it.next().getIdentifier(), nameUuid)) {
                break;
            }
            i++;
        }
        if (i != -1) {
            builder2.setCategoryAssignments(i, build);
            return;
        }
        builder2.addCategoryAssignments(build);
    }

    public final void setDeprecatedQuantity(String str) {
        Model.ListItem.Builder builder2;
        // An empty string clears the stored quantity.
        if (str.length() == 0) {
            this.builder.clearDeprecatedQuantity();
            return;
        }
        // The text is stripped by `SearchUtils.stripPrimaryPattern` before matching, and the
        // stripped form is what gets stored.
        String d2 = SearchUtils.stripPrimaryPattern(str, "");
        boolean z = true;
        if (!((Pattern2) quantityPattern.getValue()).matches(d2)) {
            z = false;
        }
        if (z) {
            builder2 = this.builder;
        } else {
            // An invalid quantity is reported and not stored, so the previous value stays in
            // place.
            ErrorReporter.recordExceptionWithDefaults(new RuntimeException("invalid quantity: ".concat(d2)), null, null, 6);
            return;
        }
        builder2.setDeprecatedQuantity(d2);
    }

    public final void setPhotoId(String str) {
        // The item keeps at most one photo id; null leaves it with none.
        this.builder.clearPhotoIds();
        if (str != null) {
            this.builder.addPhotoIds(str);
        }
    }

    /**
     * Replaces the item's stores with the given ids, without duplicates.
     */
    public final void setStoreIds(List storeIds) {
        this.builder.clearStoreIds();
        addStoreIds(storeIds);
    }

    // The item as edited so far, as the item screens name it.
    public final ListItem getItem() {
        return build();
    }
    // The names other screens edit an item by.
    public final void setSortIndex(int i) {
        // Alias of `setManualSortIndex`.
        setManualSortIndex(i);
    }

    public final String getItemId() {
        return this.builder.getIdentifier();
    }

    /** Sets the item's category match id; null clears it. */
    public final void setCategoryMatchId(String str) {
        // Null clears the match id, and `getCategoryKey` then falls back to the plain category.
        if (str == null) {
            this.builder.clearCategoryMatchId();
        } else {
            this.builder.setCategoryMatchId(str);
        }
    }

    /** The item's category as the scanner clears it: its category match id (null clears it). */
    public final void setCategoryId(String str) {
        setCategoryMatchId(str);
    }
}

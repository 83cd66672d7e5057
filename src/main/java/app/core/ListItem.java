/*
 * Wraps one list item proto and derives what the list screens show from it: category, quantities,
 * package sizes, prices, store names and item comparisons. Quantity reads go through
 * getEffectiveQuantity and getItemQuantity. These choose between the price quantity, the item's
 * own quantity and a total built from the ingredients, according to override flags in the proto.
 * getQuantity and getIngredientTotalQuantity store their first result in fields and never reset
 * them, since the wrapped proto is final. Price methods scale a price by the effective quantity
 * and look prices up per store. matchesItem compares two items field by field under a bitmask that
 * skips chosen comparisons, and many public methods are second names that delegate to these.
 */
package app.core;

import android.text.SpannableStringBuilder;

import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import app.list.display.ListDisplayHelpers;
import app.search.NaturalOrderComparator;
import app.search.ResourceStrings;
import collections.IteratorWrapper;
import collections.ListUtils;
import checks.Preconditions;
import lazy.LazyValue;
import regex.Pattern2;
import logging.Logger2;
import pcov.proto.Model;
import regex.MatchGroupList;

public class ListItem extends BaseItem
{
    /**
     * All six proto fields, item through selectable, are set from the same constructor argument;
     * the methods below read it through item.
     */
    public final Model.ListItem item;
    // The same message, as other callers name it.
    public final Model.ListItem pb;
    public final Model.ListItem pbListItem;
    public final Model.ListItem model;
    // BaseItem's proto, typed as the message it is.
    public final Model.ListItem proto;

    /**
     * Computed on the first getValue and kept; when the proto has no quantity message, getQuantity
     * reads it as the unit string, which may be null or empty.
     */
    public final LazyValue unitText = new LazyValue(new ProductFieldSupplier(this, 1));

    /**
     * getQuantity reads it as the amount text and calls length() on it, so its value must not be
     * null.
     */
    public final LazyValue amountText = new LazyValue(new ProductFieldSupplier(this, 3));

    /**
     * Cache for caseInsensitiveHash, where 0 means not yet computed; a name whose lowercase hash
     * really is 0 is therefore hashed again on each call.
     */
    public int nameHash;

    /**
     * Set on the first getQuantity call and returned from then on; the proto is final, so nothing
     * here needs to reset it.
     */
    public Model.PBItemQuantity cachedQuantity;

    /**
     * Same caching for getIngredientTotalQuantity; it stays null for an item without ingredients,
     * so that case reports its error on every call.
     */
    public Model.PBItemQuantity cachedIngredientQuantity;

    public final LazyValue quantityPattern = new LazyValue(() -> new Pattern2("(lb|kg)$", 0));

    /**
     * getLocalizedName casts its value to a Map and looks the requested group id up in it before
     * falling back to the category tables.
     */
    public final LazyValue brandNames = new LazyValue(new ProductFieldSupplier(this, 0));

    public final LazyValue rawQuantity = new LazyValue(new ProductFieldSupplier(this, 2));

    public ListItem(Model.ListItem listitem)
    {
        super(listitem);
        item = listitem;
        pb = listitem;
        pbListItem = listitem;
        model = listitem;
        proto = listitem;
        selectable = listitem;
    }

    /**
     * Formats the item quantity, which may be the ingredient total, together with the item's
     * package size.
     */
    public static String formatQuantity(ListItem item)
    {
        return IngredientFormatter.formatQuantityAndPackageWithFlags(item.getItemQuantity(), item.getItemPackageSize(), true, 8);
    }

    public final boolean hasIngredients()
    {
        return !item.getIngredientsList().isEmpty();
    }

    /**
     * Looks fieldName up in the brandNames map first. On a miss, and only when the category is not
     * "other", it asks that category group's map for this item's category. Returns an empty string
     * when both lookups miss, so the result is never null. Example: no map entry and category
     * "dairy" with a group map holding dairy gives that group's entry.
     */
    public final String getLocalizedName(String fieldName)
    {
        String result = (String) ((Map) brandNames.getValue()).get(fieldName);
        if (result == null)
        {
            if (!getCategory().equals("other"))
            {
                Map categoryMap = ListCategoryTable.getCategoriesByGroup(fieldName);
                result = (String) categoryMap.get(getCategory());
            }
            if (result == null)
            {
                result = "";
            }
        }
        return result;
    }

    /**
     * Bit 1 makes every item hash to Integer.MAX_VALUE, so the name plays no part, matching bit 1
     * skipping the name in matchesItem. Otherwise the name is lowercased in the default locale and
     * its hash is cached, so "Milk" and "milk" hash alike.
     */
    public final int caseInsensitiveHash(int flags)
    {
        if ((flags & 1) != 0)
        {
            return Integer.MAX_VALUE;
        } else
        {
            if (nameHash == 0)
            {
                String name = getName();
                Locale locale = Locale.getDefault();
                nameHash = name.toLowerCase(locale).hashCode();
            }
            return nameHash;
        }
    }

    public final String getName()
    {
        return item.getName();
    }

    @Override
    public final String getIdentifier()
    {
        return item.getIdentifier();
    }

    /**
     * Falls back in order: categoryMatchId, then category, then "other" when both are empty
     * strings; getLocalizedName skips the group lookup for "other".
     */
    public final String getCategory()
    {
        String categoryMatchId = item.getCategoryMatchId();
        if (categoryMatchId.length() == 0)
        {
            String itemCategory = item.getCategory();
            if (itemCategory.length() == 0)
            {
                return "other";
            } else
            {
                return itemCategory;
            }
        } else
        {
            return categoryMatchId;
        }
    }

    /**
     * The note is the details field; there is no separate note.
     */
    public final String getNote()
    {
        return getDetails();
    }

    public final String getCategoryMatchId()
    {
        return item.getCategoryMatchId();
    }

    public final String getDetails()
    {
        return item.getDetails();
    }

    /**
     * The price quantity replaces the item quantity only when the proto's override flag is set;
     * computeTotalPrice and formatPrice both price against this result.
     */
    public final Model.PBItemQuantity getEffectiveQuantity()
    {
        if (item.getPriceQuantityShouldOverrideItemQuantity())
        {
            return getPriceQuantity();
        } else
        {
            return getItemQuantity();
        }
    }

    /** The item as a meal plan entry's list item: the same identifier, name, details, quantity and package size. */
    public final Model.PBCalendarEventListItem toEventListItem()
    {
        Model.PBCalendarEventListItem.Builder builder = Model.PBCalendarEventListItem.newBuilder();
        builder.setIdentifier(item.getIdentifier());
        builder.setName(item.getName());
        builder.setDetails(item.getDetails());
        builder.setQuantityPb(item.getQuantityPb());
        builder.setPackageSizePb(item.getPackageSizePb());
        return builder.build();
    }

    public final Model.PBItemPackageSize getItemPackageSize()
    {
        return item.getPackageSizePb();
    }

    /**
     * An item with ingredients shows their summed quantity unless its own quantity is flagged to
     * override it. An item without ingredients always goes to getQuantity, which keeps
     * getIngredientTotalQuantity off its error path.
     */
    public final Model.PBItemQuantity getItemQuantity()
    {
        if (hasIngredients() && !item.getItemQuantityShouldOverrideIngredientQuantity())
        {
            return getIngredientTotalQuantity();
        } else
        {
            return getQuantity();
        }
    }

    public final String getListId()
    {
        return item.getListId();
    }

    public final String getPhotoId()
    {
        // Only the first photo id is used.
        return (String) ListUtils.firstOrNull(item.getPhotoIdsList());
    }

    public final Model.PBItemPackageSize getPackageSize()
    {
        // The item's own package size (the editor writes it to the same field).
        return item.getPackageSizePb();
    }

    public final Model.PBItemPackageSize getPricePackageSize()
    {
        return item.getPricePackageSizePb();
    }

    public final Model.PBItemQuantity getPriceQuantity()
    {
        return item.getPriceQuantityPb();
    }

    public final String getProductUpc()
    {
        return item.getProductUpc();
    }

    public final Model.PBItemQuantity getQuantity()
    {
        // When the proto has no quantity message, one is built from the lazily read amount and
        // unit texts. With neither text present, the proto's default quantity is returned instead.
        if (cachedQuantity != null)
        {
            return cachedQuantity;
        }
        Model.PBItemQuantity result;
        if (!item.hasQuantityPb())
        {
            String text = (String)amountText.getValue();
            boolean hasAmount;
            boolean flag;
            String unit;
            if (text.length() > 0)
            {
                hasAmount = true;
            } else
            {
                hasAmount = false;
            }
            unit = (String)unitText.getValue();
            if (unit != null && unit.length() > 0)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            if (!hasAmount && !flag)
            {
                result = item.getQuantityPb();
            } else
            {
                pcov.proto.Model.PBItemQuantity.Builder builder = Model.PBItemQuantity.newBuilder();
                if (hasAmount)
                {
                    // The stored amount keeps its "." form, and only rawQuantity gets the
                    // separator. Example: text "1.5", unit "lb" and separator "," give amount
                    // "1.5" and rawQuantity "1,5 lb".
                    builder.setAmount(text);
                    // the raw quantity shows the amount with the locale's decimal separator
                    String appLabel = ResourceStrings.getAppLabel();
                    if (!Preconditions.equal(appLabel, "."))
                    {
                        // The lookarounds replace only a dot between two digits, so "1.5" changes
                        // but "5." and ".5" do not.
                        Pattern pattern = Pattern.compile("(?<=\\d)[.](?=\\d)");
                        text = pattern.matcher(text).replaceAll(appLabel);
                    }
                    if (flag)
                    {
                        // Amount and unit are joined with a single space.
                        builder.setRawQuantity((new StringBuilder()).append(text).append(" ").append(unit).toString());
                    } else
                    {
                        builder.setRawQuantity(text);
                    }
                }
                if (flag)
                {
                    builder.setUnit(unit);
                }
                result = builder.build();
            }
        } else
        {
            result = item.getQuantityPb();
        }
        // The default-quantity case is cached too, so later calls skip the text lookups.
        cachedQuantity = result;
        return result;
    }

    @Override
    public final MessageLite getProto()
    {
        return item;
    }

    /**
     * Output bits are 16 for a non-empty price, 1 for any store, 2 for any photo and 4 for a
     * recipe or ingredients, and the same bit set in flags suppresses each. Example: flags 0 on an
     * item with a price and a photo gives 16 | 2 = 18, while flags 16 gives 2.
     */
    public final int computeFlags(int flags)
    {
        int result = 0;
        if ((flags & 0x10) == 0 && hasPrices())
        {
            // A plain assignment is enough because this is the first bit that can be set.
            result = 1 << 4;
        }
        if ((flags & 1) == 0 && !getStoreIds().isEmpty())
        {
            result |= 1 << 0;
        }
        if ((flags & 2) == 0 && !item.getPhotoIdsList().isEmpty())
        {
            result |= 1 << 1;
        }
        if ((flags & 4) == 0 && hasRecipeOrIngredients())
        {
            result |= 1 << 2;
        }
        return result;
    }

    public final String getRecipeId()
    {
        return item.getRecipeId();
    }

    public final List getIngredients()
    {
        return item.getIngredientsList();
    }

    /**
     * Sums the ingredient amounts, takes the unit from the first ingredient and builds a raw
     * quantity text, then caches the result. Example: amounts 2 and 1.5 in "cup" give an amount
     * formatted from 3.5 and a pluralized unit.
     */
    public final Model.PBItemQuantity getIngredientTotalQuantity()
    {
        Model.PBItemQuantity cached = cachedIngredientQuantity;
        if (cached != null)
        {
            return cached;
        }
        List<Model.PBItemIngredient> ingredients = item.getIngredientsList();
        int size = ingredients.size();
        if (size != 0)
        {
            Model.PBItemQuantity.Builder builder = Model.PBItemQuantity.newBuilder();
            double total = 0.0;
            for (Model.PBItemIngredient ingredient : ingredients)
            {
                double amount = ListDisplayHelpers.parseAmount(ingredient.getQuantityPb());
                // Example: ingredients with amounts 2 and 0, the second having a package size,
                // total 3; a lone ingredient with amount 0 adds nothing, because size must exceed
                // 1.
                if (amount == 0.0)
                {
                    // an ingredient without an amount still counts once when it has a package size
                    if (!ListDisplayHelpers.isEmptyPackageSize(ingredient.getPackageSizePb()) && size > 1)
                    {
                        total += 1.0;
                    }
                    continue;
                }
                total += amount;
            }
            // A total of 0 leaves the amount unset, which the raw quantity branches below test
            // for.
            if (total > 0.0)
            {
                builder.setAmount(QuantityParser.formatQuantity(QuantityParser.INSTANCE, total, false, 10));
            }
            // Only the first ingredient's unit is used, even when the others differ.
            String unit = ((Model.PBItemIngredient) ListUtils.first(ingredients)).getQuantityPb().getUnit();
            if (unit.length() > 0)
            {
                // Exactly 1.0 takes the singular unit; any other total, including 0, takes the
                // plural.
                boolean singular = total == 1.0;
                String expandedUnit = QuantityParser.replaceUnitAbbreviations(unit);
                builder.setUnit(singular ? QuantityParser.singularizeUnits(expandedUnit) : QuantityParser.pluralizeUnits(expandedUnit));
            }
            boolean emptyPackageSize = ListDisplayHelpers.isEmptyPackageSize(getPackageSize());
            // A single ingredient with no item package size shows that ingredient's own quantity
            // text unchanged.
            if (size == 1 && emptyPackageSize)
            {
                builder.setRawQuantity(((Model.PBItemIngredient) ListUtils.first(ingredients)).getIngredient().getQuantity());
            } else
            {
                String amount = builder.getAmount();
                if (amount.length() == 0 && emptyPackageSize)
                {
                    // use the first raw quantity only when every ingredient has the same one
                    String quantity = ((Model.PBItemIngredient) ListUtils.first(ingredients)).getIngredient().getQuantity();
                    String normalizedQuantity = regex.StringUtils.lowercase(quantity);
                    Iterator<Model.PBItemIngredient> iterator = ingredients.iterator();
                    String otherQuantity;
                    // The loop starts at the first ingredient, which always equals itself. The
                    // first mismatch ends the loop with no raw quantity set.
                    do
                    {
                        if (!iterator.hasNext())
                        {
                            builder.setRawQuantity(quantity);
                            break;
                        }
                        String ingredientQuantity = iterator.next().getIngredient().getQuantity();
                        Locale locale = Locale.getDefault();
                        otherQuantity = ingredientQuantity.toLowerCase(locale);
                    } while (normalizedQuantity.equals(otherQuantity));
                } else
                {
                    // Here the amount itself is also rewritten with the separator, unlike in
                    // getQuantity; with no amount the raw quantity stays unset even when a package
                    // size exists.
                    SpannableStringBuilder rawQuantity = new SpannableStringBuilder();
                    if (builder.getAmount().length() > 0)
                    {
                        String displayAmount = builder.getAmount();
                        String appLabel = ResourceStrings.getAppLabel();
                        if (!Preconditions.equal(appLabel, "."))
                        {
                            Pattern pattern = Pattern.compile("(?<=\\d)[.](?=\\d)");
                            displayAmount = pattern.matcher(builder.getAmount()).replaceAll(appLabel);
                            builder.setAmount(displayAmount);
                        }
                        rawQuantity.append(displayAmount);
                        if (builder.getUnit().length() > 0)
                        {
                            rawQuantity.append(" " + builder.getUnit());
                        }
                    }
                    if (rawQuantity.length() > 0)
                    {
                        builder.setRawQuantity(rawQuantity.toString());
                    }
                }
            }
            Model.PBItemQuantity quantity = builder.build();
            cachedIngredientQuantity = quantity;
            return quantity;
        }
        // Reached only with no ingredients; the null is not cached.
        Logger2.reportError("totalIngredientQuantityPB can only be called on an ingredient item");
        return null;
    }

    /**
     * True when at least one price is non-empty per isEmptyPrice, so a list holding only empty
     * prices counts as none.
     */
    public final boolean hasPrices()
    {
        List rawprices = getPrices();
        if (rawprices.size() == 0)
        {
            return false;
        }
        if (rawprices.isEmpty())
        {
            return false;
        }
        Iterator iterator = rawprices.iterator();
        while (iterator.hasNext())
        {
            pcov.proto.Model.PBItemPrice price = (pcov.proto.Model.PBItemPrice)iterator.next();
            if (!ListDisplayHelpers.isEmptyPrice(price))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * A recipe id counts only when RecipeStore resolves it to a recipe.
     */
    public final boolean hasRecipeOrIngredients()
    {
        if (hasIngredients())
        {
            return true;
        }
        String recipeId = getRecipeId();
        if (recipeId.length() > 0)
        {
            if ((Recipe) RecipeStore.INSTANCE.getById(recipeId) != null)
            {
                return true;
            }
        }
        return false;
    }

    public final List getPrices()
    {
        return item.getPricesList();
    }

    public final List getStoreIds()
    {
        return item.getStoreIdsList();
    }

    /**
     * Null when the price is null or has no amount; otherwise the amount is formatted with the
     * unit key of the effective quantity.
     */
    public final String formatPrice(pcov.proto.Model.PBItemPrice price)
    {
        if (price == null || !price.hasAmount())
        {
            return null;
        } else
        {
            double amount = price.getAmount();
            Model.PBItemQuantity quantity = getEffectiveQuantity();
            return ResourceStrings.formatPrice(amount, ListDisplayHelpers.unitKey(quantity), 8);
        }
    }

    /**
     * Store ids with no store record or with an empty name are dropped; the rest are sorted in
     * natural order and joined with ", ".
     */
    public final String getStoreNames()
    {
        ArrayList storeNames = new ArrayList();
        for (Iterator iterator = getStoreIds().iterator(); iterator.hasNext();)
        {
            String storeId = (String)iterator.next();
            GroceryStoreRecord store = (GroceryStoreRecord)GroceryStoreStore.INSTANCE.getById(storeId);
            if (store != null)
            {
                String name = store.getName();
                if (name.length() > 0)
                {
                    storeNames.add(name);
                }
            }
        }

        return ListUtils.joinToString(ListUtils.sortedWith(storeNames, new NaturalOrderComparator()), ", ", null, null, null, 62);
    }

    /**
     * With an amount, formats the total from computeTotalPrice. Without one, counts the non-empty
     * prices tied to a store and shows the multiple-prices string for that count, or null when the
     * count is 0. Example: three prices, one empty and one with no store, count 1.
     */
    public final String formatPriceLabel(pcov.proto.Model.PBItemPrice price)
    {
        if (price != null && price.hasAmount())
        {
            return ResourceStrings.formatPrice(computeTotalPrice(price), null, 14);
        } else
        {
            int count = 0;
            for (Iterator it = getPrices().iterator(); it.hasNext(); )
            {
                pcov.proto.Model.PBItemPrice itemPrice = (pcov.proto.Model.PBItemPrice)it.next();
                if (!ListDisplayHelpers.isEmptyPrice(itemPrice) && itemPrice.getStoreId().length() > 0)
                {
                    count++;
                }
            }

            if (count > 0)
            {
                return ResourceStrings.getFormattedString(new Object[] {
                    Integer.valueOf(count)
                }, R.string.total_cost_multiple_prices);
            } else
            {
                return null;
            }
        }
    }

    /**
     * The first matching price in list order wins. A null or empty storeId matches a price with an
     * empty store id; otherwise the store ids must be equal. With no match and allowSynthesis set,
     * it returns a new empty price carrying the store id, which is not added to the item.
     */
    public final pcov.proto.Model.PBItemPrice findPriceForStore(String storeId, boolean allowSynthesis)
    {
        for (Iterator iterator = getPrices().iterator(); iterator.hasNext();)
        {
            pcov.proto.Model.PBItemPrice price = (pcov.proto.Model.PBItemPrice)iterator.next();
            if (storeId == null || storeId.length() == 0)
            {
                String priceStoreId = price.getStoreId();
                if (priceStoreId.length() == 0)
                {
                    return price;
                }
            }
            if (Preconditions.equal(storeId, price.getStoreId()))
            {
                return price;
            }
        }

        if (allowSynthesis)
        {
            pcov.proto.Model.PBItemPrice.Builder builder = pcov.proto.Model.PBItemPrice.newBuilder();
            if (storeId != null && storeId.length() > 0)
            {
                builder.setStoreId(storeId);
            }
            return (pcov.proto.Model.PBItemPrice)builder.build();
        } else
        {
            return null;
        }
    }

    // Returns the only allowed store that has a price, or the single allowed store when none or several have one
    public final String findStoreId(List allowedStoreIds)
    {
        // Example: allowed [A, B] with a price only for A gives A. Prices for both give null,
        // since the second hit breaks with the result unset. Allowed [C] with no price gives C
        // through the single-store fallback, and an empty list gives null.
        if (allowedStoreIds.size() == 0)
        {
            return null;
        }
        Iterator iterator = allowedStoreIds.iterator();
        String result = null;
        String candidate = null;
        while (true)
        {
            if (!iterator.hasNext())
            {
                result = candidate;
                break;
            }
            String storeId = (String)iterator.next();
            if (findPriceForStore(storeId, false) == null)
            {
                continue;
            }
            // A second store with a price ends the search with no result.
            if (candidate != null)
            {
                break;
            }
            candidate = storeId;
        }
        if (result == null && allowedStoreIds.size() == 1)
        {
            return (String)ListUtils.single(allowedStoreIds);
        }
        return result;
    }

    // Each set bit in flags skips one of the comparisons
    public final boolean matchesItem(ListItem other, int flags)
    {
        // Bits: 1 name, 2 quantities and both quantity override flags, 256 package sizes and both
        // package override flags, 4 details, 8 photo ids, 32 recipe id, 64 event id, 16 store ids.
        // Text fields compare ignoring case, while photo and store ids compare as sets, so their
        // order and duplicates do not matter.
        Model.ListItem thatItem = other.item;
        boolean flag = ((flags & 1) != 0 || getName().compareToIgnoreCase(other.getName()) == 0) && ((flags & 2) != 0 || (ListDisplayHelpers.isSameQuantity(getQuantity(), other.getQuantity()) && ListDisplayHelpers.isSameQuantity(getPriceQuantity(), other.getPriceQuantity()))) && ((flags & 2) != 0 || item.getPriceQuantityShouldOverrideItemQuantity() == thatItem.getPriceQuantityShouldOverrideItemQuantity()) && ((flags & 2) != 0 || item.getItemQuantityShouldOverrideIngredientQuantity() == thatItem.getItemQuantityShouldOverrideIngredientQuantity()) && ((flags & 256) != 0 || (ListDisplayHelpers.isSamePackageSize(getItemPackageSize(), other.getItemPackageSize()) && ListDisplayHelpers.isSamePackageSize(getPricePackageSize(), other.getPricePackageSize()))) && ((flags & 256) != 0 || item.getPricePackageSizeShouldOverrideItemPackageSize() == thatItem.getPricePackageSizeShouldOverrideItemPackageSize()) && ((flags & 256) != 0 || item.getItemPackageSizeShouldOverrideIngredientPackageSize() == thatItem.getItemPackageSizeShouldOverrideIngredientPackageSize()) && ((flags & 4) != 0 || getDetails().compareToIgnoreCase(other.getDetails()) == 0) && ((flags & 8) != 0 || ListUtils.toSet(item.getPhotoIdsList()).equals(ListUtils.toSet(thatItem.getPhotoIdsList()))) && ((flags & 32) != 0 || getRecipeId().compareToIgnoreCase(other.getRecipeId()) == 0) && ((flags & 64) != 0 || item.getEventId().compareToIgnoreCase(thatItem.getEventId()) == 0) && ((flags & 16) != 0 || ListUtils.toSet(getStoreIds()).equals(ListUtils.toSet(other.getStoreIds())));
        if (!flag)
        {
            return false;
        }
        // Bit 128 skips prices. Empty prices are dropped from both sides, the counts must agree,
        // and each of this item's prices must pair with a distinct one of the other's. Example:
        // [5, 5] against [5, 7] fails on the second 5.
        if ((flags & 128) == 0)
        {
            Iterable prices = getPrices();
            Iterable thatPrices = other.getPrices();
            Collection processedPrices = new ArrayList();
            Iterator it = prices.iterator();
            do
            {
                if (!it.hasNext())
                {
                    break;
                }
                Object element = it.next();
                pcov.proto.Model.PBItemPrice p = (pcov.proto.Model.PBItemPrice)element;
                if (!ListDisplayHelpers.isEmptyPrice(p))
                {
                    processedPrices.add(element);
                }
            } while (true);
            List thisPrices = (List)processedPrices;
            processedPrices = new ArrayList();
            it = thatPrices.iterator();
            do
            {
                if (!it.hasNext())
                {
                    break;
                }
                Object element = it.next();
                pcov.proto.Model.PBItemPrice p = (pcov.proto.Model.PBItemPrice)element;
                if (!ListDisplayHelpers.isEmptyPrice(p))
                {
                    processedPrices.add(element);
                }
            } while (true);
            List thatPricesList = (List)processedPrices;
            // Matched prices are removed from this copy, leaving the other item's list untouched.
            thatPricesList = (List)(new ArrayList(thatPricesList));
            boolean pricesMatch = false;
            if (thisPrices.size() == ((List) (thatPricesList)).size())
            {
                pricesMatch = true;
                // walk this item's prices from last to first
                Iterator thisIter = (new MatchGroupList(thisPrices, 1)).iterator();
                do
                {
                    ListIterator reverseIter = ((IteratorWrapper) thisIter).delegate;
                    if (!reverseIter.hasPrevious())
                    {
                        break;
                    }
                    pcov.proto.Model.PBItemPrice thisPrice = (pcov.proto.Model.PBItemPrice)reverseIter.previous();
                    int match = -1;
                    int i = 0;
                    Iterator otherIter = thatPricesList.iterator();
                    do
                    {
                        if (!otherIter.hasNext())
                        {
                            break;
                        }
                        pcov.proto.Model.PBItemPrice thatPrice = (pcov.proto.Model.PBItemPrice)otherIter.next();
                        if (ListDisplayHelpers.isSamePrice(thisPrice, thatPrice))
                        {
                            // Breaking right after the removal keeps the iterator from being used
                            // on the changed list.
                            thatPricesList.remove(i);
                            match = i;
                            break;
                        }
                        i++;
                    } while (true);
                    // One unmatched price ends the outer loop through the while condition.
                    if (match == -1)
                    {
                        pricesMatch = false;
                    }
                } while (pricesMatch);
            }
            if (!pricesMatch)
            {
                return false;
            }
        }
        // Bit 512 skips ingredients. They are paired the same one-for-one way as prices, on six
        // fields including recipe name and event date, but empty entries are not filtered out
        // first.
        if ((flags & 512) == 0)
        {
            List thisIngredients = getIngredients();
            Collection thatIngredients = other.getIngredients();
            boolean ingredientsMatch = false;
            if (thisIngredients.size() == thatIngredients.size())
            {
                ingredientsMatch = true;
                ArrayList thatIngredientArray = new ArrayList(thatIngredients);
                Iterator iterator = thisIngredients.iterator();
                do
                {
                    if (!iterator.hasNext())
                    {
                        break;
                    }
                    pcov.proto.Model.PBItemIngredient i = (pcov.proto.Model.PBItemIngredient)iterator.next();
                    int index = 0;
                    int match = -1;
                    Iterator iterator2 = thatIngredientArray.iterator();
                    do
                    {
                        if (!iterator2.hasNext())
                        {
                            break;
                        }
                        pcov.proto.Model.PBItemIngredient i2 = (pcov.proto.Model.PBItemIngredient)iterator2.next();
                        if (IngredientFormatter2.isSameItemIngredient(i, i2) && IngredientFormatter2.isSameIngredient(i.getIngredient(), i2.getIngredient(), true) && ListDisplayHelpers.isSameQuantity(i.getQuantityPb(), i2.getQuantityPb()) && ListDisplayHelpers.isSamePackageSize(i.getPackageSizePb(), i2.getPackageSizePb()) && Preconditions.equal(i.getRecipeName(), i2.getRecipeName()) && Preconditions.equal(i.getEventDate(), i2.getEventDate()))
                        {
                            thatIngredientArray.remove(index);
                            match = index;
                            break;
                        }
                        index++;
                    } while (true);
                    if (match == -1)
                    {
                        ingredientsMatch = false;
                    }
                } while (ingredientsMatch);
            }
            if (!ingredientsMatch)
            {
                return false;
            }
        }
        // Bit 4096 skips the product UPC, which is checked last, after the list comparisons.
        if ((flags & 4096) != 0 || getProductUpc().compareToIgnoreCase(other.getProductUpc()) == 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Multiplies the price by the effective quantity's parsed amount, or by 1 when that amount
     * text is empty. Example: price 2.5 with amount "3" gives 7.5, and with no amount gives 2.5.
     */
    public final double computeTotalPrice(pcov.proto.Model.PBItemPrice price)
    {
        double priceAmount = price.getAmount();
        Model.PBItemQuantity effectiveQuantity = getEffectiveQuantity();
        double effectiveAmount = 0.0D;
        String amount = effectiveQuantity.getAmount();
        if (amount.length() > 0)
        {
            effectiveAmount = ListDisplayHelpers.parseAmount(effectiveQuantity);
        } else
        {
            effectiveAmount = 1.0D;
        }
        return priceAmount * effectiveAmount;
    }

    // The names the list screens call: an item with ingredients is an ingredient item, its unit is its own package size,
    // and a filter's stores pick the store and then its price.
    public final boolean isIngredientItem()
    {
        return hasIngredients();
    }

    /**
     * Returns the item's package size, not a quantity unit.
     */
    public final Model.PBItemPackageSize getUnit()
    {
        return getItemPackageSize();
    }

    public final String storeIdsMatching(List allowedStoreIds)
    {
        return findStoreId(allowedStoreIds);
    }

    public final pcov.proto.Model.PBItemPrice priceForStores(String storeId, boolean allowSynthesis)
    {
        return findPriceForStore(storeId, allowSynthesis);
    }

    public final pcov.proto.Model.PBItemPrice getPrice(String storeId, boolean allowSynthesis)
    {
        return findPriceForStore(storeId, allowSynthesis);
    }

    /**
     * Same cached ingredient total, so it returns null for an item without ingredients.
     */
    public final Model.PBItemQuantity getTotalIngredientQuantity()
    {
        return getIngredientTotalQuantity();
    }

    public final Model.PBItemPackageSize getIngredientPackageSize()
    {
        return getPackageSize();
    }

    // getLocalizedName looks up the item's category id in a category group; these are the names the item screens use.
    public final String getCategoryAssignment(String categoryGroupId)
    {
        return getLocalizedName(categoryGroupId);
    }

    public final String getCategoryIdForGroup(String categoryGroupId)
    {
        return getLocalizedName(categoryGroupId);
    }
    // More names the list and item screens call.
    /** The checked state's holder, as the list adapter reads it: the item's proto. */
    public final Model.ListItem selectable;

    public final String getCategoryId(String categoryGroupId)
    {
        return getLocalizedName(categoryGroupId);
    }

    /** The name a new item is made under (the add-item bars make their items from it). */
    public final String getItemId()
    {
        return getName();
    }

    public final String photoId()
    {
        return getPhotoId();
    }

    /** The row's price text: the total for the price, or the count of store prices. */
    public final String getFormattedPrice(pcov.proto.Model.PBItemPrice price)
    {
        return formatPriceLabel(price);
    }

    /** The row's price details: the price per unit of the effective quantity. */
    public final String getPriceDetails(pcov.proto.Model.PBItemPrice price)
    {
        return formatPrice(price);
    }

    public final Model.PBItemQuantity getPricingQuantity()
    {
        return getPriceQuantity();
    }

    /**
     * This and the next method both return the item's own package size; neither sums the
     * ingredient package sizes.
     */
    public final Model.PBItemPackageSize getIngredientsPackageSize()
    {
        return getPackageSize();
    }

    public final Model.PBItemPackageSize getIngredientsTotalPackageSize()
    {
        return getPackageSize();
    }

    /** The price's package size when the proto flags it to override the item's, else the item's. */
    public final Model.PBItemPackageSize getEffectivePackageSize()
    {
        if (item.getPricePackageSizeShouldOverrideItemPackageSize())
        {
            return getPricePackageSize();
        } else
        {
            return getItemPackageSize();
        }
    }

    /** Whether the item's quantity is its own: it has no ingredients, or its quantity overrides theirs. */
    public final boolean isQuantityEditable()
    {
        return !hasIngredients() || item.getItemQuantityShouldOverrideIngredientQuantity();
    }
}

/*
 * Turns recipe ingredient messages into display text and into shopping-list item ingredients.
 * Quantities are scaled by the meal plan event's scale when an event is given, and by the recipe's
 * scale factor otherwise. scaleQuantity is the shared step: formatScaledIngredient builds text
 * from its result, and toItemIngredient uses both before QuantityParser parses the scaled quantity
 * into quantity and package-size messages. The equality helpers and buildIngredientKey compare or
 * hash ingredients by chosen fields. Every method is static, and none of them reads or writes
 * ingredientCache.
 */
package app.core;

import java.util.LinkedHashMap;

import app.list.display.ListDisplayHelpers;
import collections.ListUtils;
import checks.Preconditions;
import pcov.proto.Model;
import regex.StringUtils;
import app.util2.HashUtils;
import support.DeliveryStateMapper;
import text.WordTransformer;

public abstract class IngredientFormatter2 {

    public static final LinkedHashMap ingredientCache = new LinkedHashMap();

    /**
     * Joins quantity, a space, the name, then a comma and the note. The space appears only when
     * both quantity and name are non-empty, and the comma only when something comes before a
     * non-empty note. For example, quantity "2 cups", name "flour" and note "sifted" give "2 cups
     * flour, sifted", while an empty quantity gives "flour, sifted".
     */
    public static final String formatIngredient(final Model.PBIngredient ingredient) {
        final String quantity = ingredient.getQuantity();
        final String name = ingredient.getName();
        final String note = ingredient.getNote();
        final StringBuilder sb = new StringBuilder();
        if (quantity != null && quantity.length() > 0) {
            sb.append(quantity);
            if (name != null && name.length() > 0) {
                sb.append(" ");
            }
        }
        if (name != null) {
            sb.append(name);
        }
        if (sb.length() > 0 && note.length() > 0) {
            sb.append(", ");
        }
        if (note != null) {
            sb.append(note);
        }
        return sb.toString();
    }

    /**
     * Uses the same layout as formatIngredient, but the quantity is replaced by scaleQuantity's
     * result with abbreviations left as written. The getClass calls throw NullPointerException on
     * a null ingredient or recipe. A quantity of "-" scales to "", so name "salt" and note "to
     * taste" give "salt, to taste".
     */
    public static final String formatScaledIngredient(final Model.PBIngredient ingredient, final Recipe recipe, final CalendarEvent calendarEvent) {
        ingredient.getClass();
        recipe.getClass();
        String scaleQuantity = scaleQuantity(ingredient, recipe, calendarEvent, false);
        final String name = ingredient.getName();
        final String note = ingredient.getNote();
        if (scaleQuantity.length() > 0) {
            if (name.length() > 0) {
                scaleQuantity += " ";
            }
        }
        else {
            scaleQuantity = "";
        }
        String concat = scaleQuantity;
        if (name.length() > 0) {
            concat = scaleQuantity.concat(name);
        }
        String concat2 = concat;
        if (concat.length() > 0) {
            concat2 = concat;
            if (note.length() > 0) {
                concat2 = concat + ", ";
            }
        }
        String concat3 = concat2;
        if (note.length() > 0) {
            concat3 = concat2.concat(note);
        }
        return concat3;
    }

    /**
     * Compares raw text, quantity, name, note and the heading flag. Passing true for b skips the
     * identifier, so two ingredients that differ only in identifier then count as the same.
     */
    public static final boolean isSameIngredient(final Model.PBIngredient pbIngredient, final Model.PBIngredient pbIngredient2, final boolean b) {
        return Preconditions.areEqual(pbIngredient.getRawIngredient(), pbIngredient2.getRawIngredient()) && Preconditions.areEqual(pbIngredient.getQuantity(), pbIngredient2.getQuantity()) && Preconditions.areEqual(pbIngredient.getName(), pbIngredient2.getName()) && Preconditions.areEqual(pbIngredient.getNote(), pbIngredient2.getNote()) && pbIngredient.getIsHeading() == pbIngredient2.getIsHeading() && (b || Preconditions.areEqual(pbIngredient.getIdentifier(), pbIngredient2.getIdentifier()));
    }

    /**
     * Two item ingredients match when their ingredient identifier, recipe id and event id are
     * equal. Quantity, package size and text are not compared, so the same ingredient from the
     * same recipe and event matches however it was scaled.
     */
    public static final boolean isSameItemIngredient(final Model.PBItemIngredient pbItemIngredient, final Model.PBItemIngredient pbItemIngredient2) {
        pbItemIngredient.getClass();
        pbItemIngredient2.getClass();

        if (!Preconditions.areEqual(pbItemIngredient.getIngredient().getIdentifier(), pbItemIngredient2.getIngredient().getIdentifier())) {
            return false;
        }
        if (!Preconditions.areEqual(pbItemIngredient.getRecipeId(), pbItemIngredient2.getRecipeId())) {
            return false;
        }
        if (!Preconditions.areEqual(pbItemIngredient.getEventId(), pbItemIngredient2.getEventId())) {
            return false;
        }
        return true;
    }

    /**
     * Hashes, with the salt, via HashUtils.nameUuid, the text
     * "ALName::<words>::ALQuantityUnit::<unit>::ALPackageSize::<package size>", with each part
     * lowercased. The name is split on spaces, each word goes through WordTransformer, and the
     * words are rejoined with single spaces. From the quantity, only what normalizedUnit returns
     * is used. Ingredients whose names, units and package sizes agree after these steps get the
     * same key for the same salt.
     */
    public static final String buildIngredientKey(final Model.PBItemIngredient i, final String salt) {
        i.getClass();
        salt.getClass();

        final Model.PBItemPackageSize packageSizePb = i.getPackageSizePb();
        packageSizePb.getClass();
        final String lowerCaseDefault = StringUtils.toLowerCaseDefault(ListDisplayHelpers.formatPackageSize(packageSizePb));
        final Model.PBItemQuantity quantityPb = i.getQuantityPb();
        quantityPb.getClass();
        final String lowerCaseDefault2 = StringUtils.toLowerCaseDefault(ListDisplayHelpers.normalizedUnit(quantityPb));
        final String name = i.getIngredient().getName();
        name.getClass();
        final String lowerCaseDefault3 = StringUtils.toLowerCaseDefault(name);
        final WordTransformer instance = WordTransformer.INSTANCE;

        return HashUtils.nameUuid(DeliveryStateMapper.builderOf("ALName::", ListUtils.joinToString(WordTransformer.transform(StringUtils.split(lowerCaseDefault3, new String[] {" "}, 6)), " ", null, null, null, 62), "::ALQuantityUnit::", lowerCaseDefault2, "::ALPackageSize::").append(lowerCaseDefault).toString(), salt);
    }

    /**
     * Returns "" for an empty quantity or one that is only a hyphen or an en dash. When b is true,
     * QuantityParser rewrites unit abbreviations before scaling. The event's recipe scale takes
     * priority over the recipe's scale factor. An exact 1.0 returns the text untouched, so "1 cup"
     * stays "1 cup"; any other scale goes through scaleQuantityText.
     */
    public static final String scaleQuantity(final Model.PBIngredient ingredient, final Recipe recipe, final CalendarEvent calendarEvent, final boolean b) {
        ingredient.getClass();
        recipe.getClass();

        final String quantity = ingredient.getQuantity();
        quantity.getClass();
        if (quantity.length() != 0 && !quantity.equals("-")) {
            if (!quantity.equals("\u2013")) {
                String replaceUnitAbbreviations;
                if (b) {
                    final QuantityParser instance = QuantityParser.INSTANCE;
                    replaceUnitAbbreviations = QuantityParser.replaceUnitAbbreviations(quantity);
                } else {
                    replaceUnitAbbreviations = quantity;
                }
                double recipeScale;
                if (calendarEvent != null) {
                    recipeScale = calendarEvent.getRecipeScale();
                } else {
                    recipeScale = recipe.getScaleFactor();
                }
                if (recipeScale == 1.0) {
                    return replaceUnitAbbreviations;
                }
                return QuantityParser.INSTANCE.scaleQuantityText(recipeScale, replaceUnitAbbreviations);
            }
        }
        return "";
    }

    /**
     * Links the ingredient to its recipe and, when an event is given, to the event's id and date.
     * At scale 1.0 the ingredient is copied unchanged and its own quantity is parsed. At any other
     * scale the quantity is scaled first, the raw ingredient text is rebuilt from the scaled
     * parts, and the scaled text is parsed. A null parse leaves the quantity and package-size
     * fields unset.
     */
    public static final Model.PBItemIngredient toItemIngredient(final Model.PBIngredient pbIngredient, final Recipe recipe, final CalendarEvent calendarEvent) {
        pbIngredient.getClass();
        recipe.getClass();
        final Model.PBItemIngredient.Builder instance = Model.PBItemIngredient.newBuilder();
        instance.setRecipeId(recipe.getIdentifier());
        instance.setRecipeName(recipe.getName());

        if (calendarEvent != null) {
            instance.setEventId(calendarEvent.getIdentifier());
            instance.setEventDate(calendarEvent.getDate());
        }

        double recipeScale;
        if (calendarEvent != null) {
            recipeScale = calendarEvent.getRecipeScale();
        } else {
            recipeScale = recipe.getScaleFactor();
        }

        if (recipeScale == 1.0) {
            instance.setIngredient(Model.PBIngredient.newBuilder(pbIngredient).build());
            final QuantityParser instance2 = QuantityParser.INSTANCE;
            final Model.PBItemQuantityAndPackageSize parseQuantityAndPackageSize = QuantityParser.parseQuantityAndPackageSize(pbIngredient.getQuantity());
            if (parseQuantityAndPackageSize != null) {
                instance.setQuantityPb(parseQuantityAndPackageSize.getQuantityPb());
                instance.setPackageSizePb(parseQuantityAndPackageSize.getPackageSizePb());
            }
        } else {
            final QuantityParser instance3 = QuantityParser.INSTANCE;
            final Model.PBItemQuantityAndPackageSize parseQuantityAndPackageSize2 = QuantityParser.parseQuantityAndPackageSize(pbIngredient.getQuantity());
            Model.PBItemQuantity quantityPb = null;
            if (parseQuantityAndPackageSize2 != null) {
                quantityPb = parseQuantityAndPackageSize2.getQuantityPb();
            }
            Model.PBItemPackageSize pbItemPackageSize = null;
            if (parseQuantityAndPackageSize2 != null) {
                pbItemPackageSize = parseQuantityAndPackageSize2.getPackageSizePb();
            }

            Model.PBIngredient pbIngredient2 = pbIngredient;
            boolean b4 = true;

            // An amount counts only when the parsed quantity has non-empty amount text; a failed
            // parse also leaves b4 true.
            if (quantityPb != null) {
                final String amount = quantityPb.getAmount();
                amount.getClass();
                if (amount.length() != 0) {
                    b4 = false;
                }
            }
            // Without an amount but with a package size, count it as one package.
            if (b4) {
                boolean b5 = false;
                if (pbItemPackageSize != null) {
                    final String rawPackageSize = pbItemPackageSize.getRawPackageSize();
                    rawPackageSize.getClass();
                    if (rawPackageSize.length() > 0) {
                        b5 = true;
                    }
                }
                pbIngredient2 = pbIngredient;
                // Quantity Q becomes "1 Q" and raw text R becomes "1 × R", so scaleQuantity sees a
                // leading count to scale.
                if (b5) {
                    final Model.PBIngredient.Builder pbIngredient3 = Model.PBIngredient.newBuilder(pbIngredient);
                    pbIngredient3.setQuantity("1 " + pbIngredient3.getQuantity());
                    pbIngredient3.setRawIngredient("1 × " + pbIngredient3.getRawIngredient());
                    final Object o = pbIngredient3.build();
                    o.getClass();
                    pbIngredient2 = (Model.PBIngredient)o;
                }
            }
            // The scaled quantity and the rebuilt raw text both come from pbIngredient2, so the
            // added count of one is scaled along with the rest.
            final String scaleQuantity = scaleQuantity(pbIngredient2, recipe, calendarEvent, false);
            final Model.PBIngredient.Builder pbIngredient4 = Model.PBIngredient.newBuilder(pbIngredient2);
            pbIngredient4.setQuantity(scaleQuantity);
            pbIngredient4.setRawIngredient(formatScaledIngredient(pbIngredient2, recipe, calendarEvent));
            instance.setIngredient(pbIngredient4.build());
            final Model.PBItemQuantityAndPackageSize parseQuantityAndPackageSize3 = QuantityParser.parseQuantityAndPackageSize(scaleQuantity);
            if (parseQuantityAndPackageSize3 != null) {
                instance.setQuantityPb(parseQuantityAndPackageSize3.getQuantityPb());
                instance.setPackageSizePb(parseQuantityAndPackageSize3.getPackageSizePb());
            }
        }

        // This runs after both branches, so a copied package size and a scaled one alike get their
        // unit, package type and raw text singularized.
        final Model.PBItemPackageSize packageSizePb = instance.getPackageSizePb();
        packageSizePb.getClass();

        if (!ListDisplayHelpers.isEmptyPackageSize(packageSizePb)) {
            final Model.PBItemPackageSize.Builder pbItemPackageSize2 = Model.PBItemPackageSize.newBuilder(instance.getPackageSizePb());
            final QuantityParser instance4 = QuantityParser.INSTANCE;

            final String unit = pbItemPackageSize2.getUnit();
            unit.getClass();
            pbItemPackageSize2.setUnit(QuantityParser.singularizeUnits(unit));

            final String packageType = pbItemPackageSize2.getPackageType();
            packageType.getClass();
            pbItemPackageSize2.setPackageType(QuantityParser.singularizeUnits(packageType));

            final String rawPackageSize2 = pbItemPackageSize2.getRawPackageSize();
            rawPackageSize2.getClass();
            pbItemPackageSize2.setRawPackageSize(QuantityParser.singularizeUnits(rawPackageSize2));

            instance.setPackageSizePb(pbItemPackageSize2);
        }

        final Object o2 = instance.build();
        o2.getClass();
        return (Model.PBItemIngredient)o2;
    }
}

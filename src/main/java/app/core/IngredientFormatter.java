/*
 * Builds one display string from an item's quantity and package size, after passing each raw text
 * through QuantityParser.replaceUnitAbbreviations. When both are present they are joined with a
 * multiplication sign. Optional non-breaking spaces keep short values together, and optional
 * parentheses enclose non-empty results. Both format overloads and the flag-mask variant all end
 * in formatQuantityAndPackage.
 */
package app.core;

import text.StringJoiner;


import pcov.proto.Model;

public final class IngredientFormatter {

    public static String formatQuantityAndPackage(Model.PBItemQuantity pBItemQuantity, Model.PBItemPackageSize pBItemPackageSize, boolean useNonBreakingSpaces, boolean wrapInParentheses) {
        String rawQuantity = pBItemQuantity.getRawQuantity();
        rawQuantity.getClass();
        String strReplaceUnitAbbreviations = QuantityParser.replaceUnitAbbreviations(rawQuantity);
        String rawPackageSize = pBItemPackageSize.getRawPackageSize();
        rawPackageSize.getClass();
        String strReplaceUnitAbbreviations2 = QuantityParser.replaceUnitAbbreviations(rawPackageSize);
        boolean hasQuantity = strReplaceUnitAbbreviations.length() > 0;
        boolean hasPackageSize = strReplaceUnitAbbreviations2.length() > 0;
        // The separator starts as a non-breaking space and becomes a normal space only when
        // useNonBreakingSpaces is false.
        String separator = "\u00a0";
        if (useNonBreakingSpaces) {
            // Spaces become non-breaking only within the first 10 characters
            if (strReplaceUnitAbbreviations.length() > 10) {
                strReplaceUnitAbbreviations = jf.l_2.E(strReplaceUnitAbbreviations, 0, 10, jf.t_2.l(strReplaceUnitAbbreviations.substring(0, 10), " ", "\u00a0")).toString();
            } else {
                strReplaceUnitAbbreviations = jf.t_2.l(strReplaceUnitAbbreviations, " ", "\u00a0");
            }
            if (strReplaceUnitAbbreviations2.length() > 10) {
                strReplaceUnitAbbreviations2 = jf.l_2.E(strReplaceUnitAbbreviations2, 0, 10, jf.t_2.l(strReplaceUnitAbbreviations2.substring(0, 10), " ", "\u00a0")).toString();
            } else {
                strReplaceUnitAbbreviations2 = jf.t_2.l(strReplaceUnitAbbreviations2, " ", "\u00a0");
            }
        }
        // Quantity "2" with package "500 g" gives "2 × 500 g". A package alone gives the package
        // text, a quantity alone gives the quantity text, and neither gives an empty string.
        if (hasQuantity && hasPackageSize) {
            if (!useNonBreakingSpaces) {
                separator = " ";
            }
            strReplaceUnitAbbreviations = strReplaceUnitAbbreviations + separator + "\u00d7" + separator + strReplaceUnitAbbreviations2;
        } else if (!hasQuantity) {
            strReplaceUnitAbbreviations = hasPackageSize ? strReplaceUnitAbbreviations2 : "";
        }
        // Parentheses are added only to a non-empty result, so missing input stays "" rather than
        // becoming "()".
        return wrapInParentheses && strReplaceUnitAbbreviations.length() > 0 ? StringJoiner.join("(", strReplaceUnitAbbreviations, ")") : strReplaceUnitAbbreviations;
    }

    public static String formatQuantityAndPackageWithFlags(Model.PBItemQuantity pBItemQuantity, Model.PBItemPackageSize pBItemPackageSize, boolean useNonBreakingSpaces, int mask) {
        // Mask bit 4 forces non-breaking spaces on; a clear bit keeps the caller's flag, and this
        // variant always asks for parentheses.
        if ((mask & 4) != 0) {
            useNonBreakingSpaces = true;
        }
        return formatQuantityAndPackage(pBItemQuantity, pBItemPackageSize, useNonBreakingSpaces, true);
    }

    // The short names the list screens call.
    public static String format(Model.PBItemQuantity pBItemQuantity, Model.PBItemPackageSize pBItemPackageSize, boolean useNonBreakingSpaces, boolean wrapInParentheses) {
        return formatQuantityAndPackage(pBItemQuantity, pBItemPackageSize, useNonBreakingSpaces, wrapInParentheses);
    }

    public static String format(Model.PBItemQuantity pBItemQuantity, Model.PBItemPackageSize pBItemPackageSize, boolean useNonBreakingSpaces, int mask) {
        return formatQuantityAndPackageWithFlags(pBItemQuantity, pBItemPackageSize, useNonBreakingSpaces, mask);
    }
}

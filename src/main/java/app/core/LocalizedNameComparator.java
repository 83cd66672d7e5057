/*
 * Orders ClickedItem objects by their item names, after lower-casing both with the locale given at
 * construction, and compares them with TextComparison.compareNullsFirst. The variant picks a
 * switch branch, and each of the four branches performs the same steps, so the variant does not
 * change the order.
 */
package app.core;

import app.util2.TextComparison;

import java.util.Comparator;
import java.util.Locale;

public final class LocalizedNameComparator implements Comparator {
    public final Locale locale;
    /**
     * Selects the branch in compare: 0, 1 and 2 have their own cases, and any other value uses the
     * default.
     */
    public final int variant;

    public LocalizedNameComparator(Locale locale, int variant) {
        this.variant = variant;
        this.locale = locale;
    }

    /**
     * Both arguments must be ClickedItem instances; anything else fails the casts with
     * ClassCastException.
     */
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Every variant compares the lower-cased item names.
        switch (variant) {
            case 0: {
                ClickedItem item = (ClickedItem)obj;
                ClickedItem item2 = (ClickedItem)obj2;
                String name = item.item.getName();
                Locale locale = this.locale;
                // Lower-casing uses the stored locale rather than the device default. Under
                // Turkish rules, for example, "I" lowers to a dotless i, which changes where such
                // names sort.
                String lowerCase = name.toLowerCase(locale);
                lowerCase.getClass();
                String lowerCase2 = item2.item.getName().toLowerCase(locale);
                lowerCase2.getClass();
                return TextComparison.compareNullsFirst(lowerCase, lowerCase2);
            }
            case 1: {
                ClickedItem item = (ClickedItem)obj;
                ClickedItem item2 = (ClickedItem)obj2;
                String name2 = item.item.getName();
                Locale locale2 = this.locale;
                String lowerCase3 = name2.toLowerCase(locale2);
                lowerCase3.getClass();
                String lowerCase4 = item2.item.getName().toLowerCase(locale2);
                lowerCase4.getClass();
                return TextComparison.compareNullsFirst(lowerCase3, lowerCase4);
            }
            case 2: {
                ClickedItem item = (ClickedItem)obj;
                ClickedItem item2 = (ClickedItem)obj2;
                String displayName = item.item.getName();
                Locale locale3 = this.locale;
                String lowerCase5 = displayName.toLowerCase(locale3);
                lowerCase5.getClass();
                String lowerCase6 = item2.item.getName().toLowerCase(locale3);
                lowerCase6.getClass();
                return TextComparison.compareNullsFirst(lowerCase5, lowerCase6);
            }
            default: {
                ClickedItem item = (ClickedItem)obj;
                ClickedItem item2 = (ClickedItem)obj2;
                String name = item.item.getName();
                Locale locale4 = this.locale;
                String lowerCase7 = name.toLowerCase(locale4);
                lowerCase7.getClass();
                String lowerCase8 = item2.item.getName().toLowerCase(locale4);
                lowerCase8.getClass();
                return TextComparison.compareNullsFirst(lowerCase7, lowerCase8);
            }
        }
    }
}

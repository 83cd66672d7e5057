/*
 * Orders two list-domain objects by name using the shared natural-order comparator, where kind
 * decides which record type both arguments are cast to. Kinds 0 and 6–8 compare category groups, 1
 * starter items, 2 and 9 recipes, 3 PBAlexaList models, 4 and 5 list items, 11 shopping lists and
 * 12 filters, while kind 10 compares recipes in reverse. Both arguments must match the kind's
 * type, or the cast throws ClassCastException.
 */
package app.ui.lists;

import java.util.Comparator;

import app.core.Recipe;
import app.core.ListCategoryGroup;
import app.core.FilterSpec;
import app.core.GroceryStoreRecord;
import app.core.ListItem;
import app.core.ShoppingListWrapper;
import app.core.StarterListItemRecord;
import app.search.NaturalOrderComparator;

import pcov.proto.Model;

public final class FieldComparator implements Comparator {
    /**
     * Set at construction and final, so one instance sorts one kind of record for its whole life.
     */
    public final int kind;
    public final NaturalOrderComparator comparator;

    public FieldComparator(NaturalOrderComparator naturalOrderComparator, int kind) {
        this.kind = kind;
        this.comparator = naturalOrderComparator;
    }

	@Override // java.util.Comparator
	public final int compare(Object obj, Object obj2) {
		String str;
		String str2;
		switch (kind) {
		case 0:
			str = ((ListCategoryGroup) obj).model.getName();
			// Throws NullPointerException when the model's name is null; only kind 0 checks its
			// names this way.
			str.getClass();
			str2 = ((ListCategoryGroup) obj2).model.getName();
			str2.getClass();
			return comparator.compareNatural(str, str2);
		case 6:
		case 7:
		case 8:
			str = ((ListCategoryGroup) obj).getName();
			str2 = ((ListCategoryGroup) obj2).getName();
			return comparator.compareNatural(str, str2);
		case 1:
			str = ((StarterListItemRecord) obj).getName();
			str2 = ((StarterListItemRecord) obj2).getName();
			return comparator.compareNatural(str, str2);
		case 2:
		case 9:
			str = ((Recipe) obj).getName();
			str2 = ((Recipe) obj2).getName();
			return comparator.compareNatural(str, str2);
		case 3:
			str = ((Model.PBAlexaList) obj).getName();
			str2 = ((Model.PBAlexaList) obj2).getName();
			return comparator.compareNatural(str, str2);
		case 4:
			str = ((ListItem) obj).getName();
			str2 = ((ListItem) obj2).getName();
			return comparator.compareNatural(str, str2);
		case 5:
			str = ((ListItem) obj).getName();
			str2 = ((ListItem) obj2).getName();
			return comparator.compareNatural(str, str2);
		// Passes obj2 before obj, so recipes come out in descending natural order, e.g. "Beta"
		// sorts before "Alpha".
		case 10:
			String lowerCase = ((Recipe) obj2).getName();
			String lowerCase2 = ((Recipe) obj).getName();
			return comparator.compareNatural(lowerCase, lowerCase2);
		case 11:
			String f6 = ((ShoppingListWrapper) obj).getName();
			String f7 = ((ShoppingListWrapper) obj2).getName();
			return comparator.compareNatural(f6, f7);
		case 12:
			String d6 = ((FilterSpec) obj).getName();
			String d7 = ((FilterSpec) obj2).getName();
			return comparator.compareNatural(d6, d7);
		// Any kind outside 0–12 lands here and treats both arguments as grocery store records.
		default:
			String d8 = ((GroceryStoreRecord) obj).getName();
			String d9 = ((GroceryStoreRecord) obj2).getName();
			return comparator.compareNatural(d8, d9);
		}
	}
}

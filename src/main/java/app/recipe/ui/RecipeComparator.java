/*
 * Comparator whose kind picks the ordering. Kinds 0 to 3 compare RecipeCollectionModel objects,
 * and any other kind compares CalendarEvent objects by date. Every kind delegates to
 * TextComparison.compareNullsFirst. Kinds 1 and 2 flip each other by negating the identifier test,
 * while kind 3 and the event kind reverse their order by passing the two values in swapped order.
 */
package app.recipe.ui;

import java.util.Comparator;

import app.core.CalendarEvent;
import app.core.RecipeCollectionModel;

import app.util2.TextComparison;

public final class RecipeComparator implements Comparator {
    public final int kind;

    public RecipeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Compares the collections' recipe counts; kind 3 passes the same counts swapped,
                // which gives the opposite order.
                return TextComparison.compareNullsFirst(((RecipeCollectionModel) obj).getRecipeIds().size(), ((RecipeCollectionModel) obj2).getRecipeIds().size());
            case 1:
                // The collection with this identifier sorts first.
                return TextComparison.compareNullsFirst(!((RecipeCollectionModel) obj).getIdentifier().equals("435af7e2930e455298a53ae96d143b55"),
                        !((RecipeCollectionModel) obj2).getIdentifier().equals("435af7e2930e455298a53ae96d143b55"));
            case 2:
                // The collection with this identifier sorts last.
                return TextComparison.compareNullsFirst(((RecipeCollectionModel) obj).getIdentifier().equals("435af7e2930e455298a53ae96d143b55"),
                        ((RecipeCollectionModel) obj2).getIdentifier().equals("435af7e2930e455298a53ae96d143b55"));
            case 3:
                return TextComparison.compareNullsFirst(((RecipeCollectionModel) obj2).getRecipeIds().size(), ((RecipeCollectionModel) obj).getRecipeIds().size());
            default:
                // The dates are passed second object first, so this is the reverse of comparing
                // obj's date with obj2's.
                return TextComparison.compareNullsFirst(((CalendarEvent) obj2).getDate(), ((CalendarEvent) obj).getDate());
        }
    }
}

/*
 * Value record whose equality, hash code and string form all use both fields.
 */
package app.core;

import pcov.proto.Model;

/**
 * Pairs a notification location with its shopping list.
 */
public final class NotificationLocationAndListResult {
    public final Model.PBNotificationLocation notificationLocation;
    public final ShoppingListWrapper shoppingList;

    /**
     * Stores both arguments as given; both must be non-null, since equals and hashCode call
     * methods on them directly.
     */
    public NotificationLocationAndListResult(Model.PBNotificationLocation location,
                                             ShoppingListWrapper listWrapper) {
        this.notificationLocation = location;
        this.shoppingList = listWrapper;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity short-circuits to true before the field comparisons.
        if (this != o) {
            if (o instanceof NotificationLocationAndListResult) {
                NotificationLocationAndListResult other = (NotificationLocationAndListResult) o;
                if (notificationLocation.equals(other.notificationLocation) && shoppingList.equals(other.shoppingList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 times the location hash plus the list hash, so equal records hash
        // equally.
        int result = notificationLocation.hashCode() * 31;
        return shoppingList.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "NotificationLocationAndListResult(notificationLocation=" + notificationLocation + ", shoppingList=" + shoppingList + ")";
    }
}

package app.core;

/**
 * Where an autocomplete suggestion for a list comes from: the text typed, an item already in the
 * list (uncrossed or crossed off), the list's favourites or its recent items. The suggestion rows
 * pick their icon by this order.
 */
public enum ListItemStatus {
    None,
    TypedItem,
    UncrossedInList,
    CrossedOffInList,
    FavoriteItems,
    RecentItems
}

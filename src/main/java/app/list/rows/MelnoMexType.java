package app.list.rows;

/**
 * Promotion kinds passed to the dismiss and action listeners; None is never sent by
 * MelnoMexActions.
 */
public enum MelnoMexType {
    None,
    UpgradeAccount,
    GettingStarted,
    OnlineShopping,
    OnlineShoppingRetailerPromo
}

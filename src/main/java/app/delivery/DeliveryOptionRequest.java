/*
 * Lists the delivery partners a DeliveryOption may carry; isInstacart compares its partner against
 * Instacart.
 */
package app.delivery;

public enum DeliveryOptionRequest {
    None,
    Instacart,
    Walmart,
    AmazonFresh,
    Shipt,
    Empty1,
    Kroger,
    Empty2,
    FredMeyer,
    Frys,
    Smiths,
    Ralphs,
    PickNSave,
    KingSoopers,
    Albertsons,
    Safeway,
    HEB
}

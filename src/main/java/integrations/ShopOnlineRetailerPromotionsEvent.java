package integrations;

/**
 * Posted when the server's online shopping retailer promotions have been stored anew, so the lists
 * screen can pick the promotion it shows again.
 */
public final class ShopOnlineRetailerPromotionsEvent {
    public static final ShopOnlineRetailerPromotionsEvent instance = new ShopOnlineRetailerPromotionsEvent();
}

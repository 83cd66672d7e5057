package billing.purchase;

/**
 * Posted on the event bus when the subscription products could not be loaded; playServicesOutdated
 * tells that the store's services are too old to list them.
 */
public final class ProductInfoFetchFailedEvent {
    public final boolean playServicesOutdated;

    public ProductInfoFetchFailedEvent(boolean playServicesOutdated) {
        this.playServicesOutdated = playServicesOutdated;
    }
}

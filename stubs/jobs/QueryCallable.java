// Stand-in for Play billing's purchases query task (queryPurchasesAsync's Callable; Play billing is not served): with no billing service nothing is owned, so the listener gets billing unavailable and no purchases.
package jobs;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable<Object> {
    public final w3.b_2 client;
    public final w3.j_2 listener;
    public final String productType;

    public QueryCallable(w3.b_2 client, w3.j_2 listener, String productType) {
        this.client = client;
        this.listener = listener;
        this.productType = productType;
    }

    @Override
    public Object call() {
        listener.c(client.t(), new ArrayList());
        return null;
    }
}

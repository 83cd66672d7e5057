// Stand-in for the Play billing client's purchases query (shortened name; Play billing is not served): with no billing service it finds nothing, and reports billing unavailable.
package kc;

import java.util.concurrent.Callable;

public class v_2 implements Callable<Object> {
    public final w3.b_2 client;
    public final Object listener;
    public final String productType;

    public v_2(w3.b_2 client, Object listener, String productType) {
        this.client = client;
        this.listener = listener;
        this.productType = productType;
    }

    @Override
    public Object call() {
        return client.t();
    }
}

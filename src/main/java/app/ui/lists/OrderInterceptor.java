package app.ui.lists;

import java.util.ArrayList;

/**
 * A retailer's order interceptor: responses of requests to url (either containing the other)
 * are captured when their method and status are listed (an empty list matches any).
 */
public final class OrderInterceptor {
    public String url;
    public ArrayList methods = new ArrayList();
    public ArrayList statusCodes = new ArrayList();

    /** defaultMask and the marker are the compiler's default-argument pair: every field starts at its default. */
    public OrderInterceptor(int defaultMask, boolean marker) {
    }
}

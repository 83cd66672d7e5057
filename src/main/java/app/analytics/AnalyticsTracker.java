package app.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import account.CurrentUser;

import com.lorribex.anylist.AnyListApp;

import events.AnalyticsEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics of the grocery-delivery screens: each step of shopping at a delivery vendor becomes
 * one event with the vendor and the platform. The delivery analytics service is not served here,
 * so the events are kept in {@link #sent}, oldest first, and go nowhere.
 */
public final class AnalyticsTracker {
    /** The application, for the events' texts. */
    public static Context context = AnyListApp.instance;
    /** The analytics service's write keys by vendor; none is configured here. */
    public static final HashMap writeKeys = new HashMap();
    /** Each event sent: its name and its properties. */
    public static final List<Object[]> sent = new ArrayList<>();

    /** The delivery analytics service's client, which keeps the user's traits. */
    public static final AnalyticsService analytics = new AnalyticsService();

    private AnalyticsTracker() {
    }

    /** The delivery analytics service (not served here): it holds its client. */
    public static final class AnalyticsService {
        public final ServiceClient client = new ServiceClient();
    }

    /** The service's client: its services by name ("traits" is the user's UserTraits). */
    public static final class ServiceClient {
        private final HashMap<String, Object> services = new HashMap<>();

        public synchronized Object getService(Class type, String name) {
            Object service = this.services.get(name);
            if (service == null && type == events.UserTraits.class) {
                service = new events.UserTraits();
                this.services.put(name, service);
            }
            return service;
        }
    }

    public static void track(String name, AnalyticsEvent properties) {
        synchronized (sent) {
            sent.add(new Object[]{name, properties});
        }
    }

    /** The properties every vendor event carries: the platform and the member. */
    public static void addCommonProperties(AnalyticsEvent event) {
        event.addProperty("android", "platform");
        addMemberId(event);
    }

    /** The signed-in user, when there is one. */
    public static void addMemberId(AnalyticsEvent event) {
        CurrentUser user = CurrentUser.current;
        if (user != null && user.userId != null) {
            event.addProperty(user.userId, "memberId");
        }
    }

    private static void trackVendorEvent(String name, String vendor, AnalyticsEvent event) {
        event.addProperty(vendor, "deliveryVendor");
        addCommonProperties(event);
        track(name, event);
    }

    public static void trackLoginSuccess(String vendor) {
        trackVendorEvent("[App] Delivery Vendor Login Succeeded", vendor, new AnalyticsEvent());
    }

    public static void trackDebugUrl(String vendor, String url) {
        trackVendorEvent("[App] Delivery Vendor Page", vendor, new AnalyticsEvent().put(url, "vendorUrl"));
    }

    public static void trackCheckoutStarted(String vendor, int itemCount, boolean integrated) {
        trackVendorEvent("[App] Delivery Checkout Started", vendor, new AnalyticsEvent()
                .put(itemCount, "deliveryItemCount").put(integrated ? "yes" : "no", "isIntegratedShopping"));
    }

    /** An item of the shopping session was added to the vendor's cart. */
    public static void trackAddToCart(String vendor, app.sdk.RetailerSettings item) {
        trackVendorEvent("[App] Delivery Item Added To Cart", vendor, new AnalyticsEvent()
                .put(item.subtitle, "itemName").put(item.title, "itemId"));
    }

    /** The properties of a searched item: its id, name and parsed name. */
    public static AnalyticsEvent buildItemProperties(app.sdk.RetailerSettings item) {
        return new AnalyticsEvent().put(item.title, "itemId").put(item.subtitle, "itemName")
                .put(item.imageUrl, "parsedItemName");
    }

    public static void trackPostCheckoutWizard(String vendor) {
        trackVendorEvent("[App] Delivery Post Checkout Wizard", vendor, new AnalyticsEvent());
    }

    public static void trackCheckoutCompleted(String vendor) {
        trackVendorEvent("[App] Delivery Checkout Completed", vendor, new AnalyticsEvent());
    }

    public static void trackReceiptCaptured(String vendor, boolean fromVendorApi) {
        trackVendorEvent("[App] Delivery Receipt Captured", vendor, new AnalyticsEvent()
                .put(fromVendorApi ? "yes" : "no", "isVendorApiReceipt"));
    }

    public static void trackCheckoutError(String message, String reason) {
        AnalyticsEvent event = new AnalyticsEvent().put(message, "message").put(reason, "reason");
        addCommonProperties(event);
        track("[App] Delivery Checkout Error", event);
    }

    /** An event the vendor's page reported, with its JSON parameters as properties. */
    public static void trackJsonEvent(String name, String parametersJson) {
        AnalyticsEvent event = new AnalyticsEvent();
        if (parametersJson != null && parametersJson.length() > 0) {
            try {
                JSONObject parameters = new JSONObject(parametersJson);
                for (Iterator<String> keys = parameters.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    event.put(parameters.get(key), key);
                }
            } catch (JSONException e) {
                event.put(parametersJson, "parameters");
            }
        }
        addCommonProperties(event);
        track(name, event);
    }
}

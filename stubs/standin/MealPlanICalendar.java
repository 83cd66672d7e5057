// Stand-in for the server's meal plan calendar subscription setting (data/meal-planning-calendar/set-icalendar-enabled), which is not rebuilt: it keeps for each account whether its iCalendar feed is on and under which id.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import pcov.proto.Model;

/**
 * Turns an account's feed on (it gets an id, which the account info then carries as icalendar_id)
 * or off (the id is dropped) as the app's PBMealPlanSetICalendarEnabledRequest (part
 * "icalendar_request") asks, and answers a PBMealPlanSetICalendarEnabledRequestResponse: status 0
 * and the account's info; 401 when nobody is signed in.
 */
final class MealPlanICalendar {
    /** The feed ids of the accounts whose feed is on, by the server's account. */
    private static final Map<Object, String> ids = new ConcurrentHashMap<>();

    private MealPlanICalendar() {
    }

    /** The account's feed id; empty while its feed is off. */
    static String idOf(Object account) {
        return ids.getOrDefault(account, "");
    }

    static void answer(HttpExchange exchange, Object account, Function<Object, byte[]> info, byte[] request) throws IOException {
        if (account == null || request == null) {
            exchange.sendResponseHeaders(account == null ? 401 : 400, -1);
            return;
        }
        if (Model.PBMealPlanSetICalendarEnabledRequest.parseFrom(request).getShouldEnableIcalendarGeneration()) {
            ids.putIfAbsent(account, UUID.randomUUID().toString().replace("-", ""));
        } else {
            ids.remove(account);
        }
        byte[] body = Model.PBMealPlanSetICalendarEnabledRequestResponse.newBuilder()
                .setStatusCode(0)
                .setAccountInfo(Model.PBAccountInfoResponse.parseFrom(info.apply(account)))
                .build().toByteArray();
        exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

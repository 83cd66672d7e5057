// Stand-in for the place search behind the server's /data/maps/place-search (Google's place text search, an outside service not rebuilt here): it answers from the places a test registers with it (register), those whose name or address holds every word of the query, nearest to the asked point first.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the app's search (fields query, lat, lng, radius) in the JSON it reads: results[], each
 * with name, formatted_address and geometry.location.lat/lng; the radius only biases a place
 * search, so places farther away come last; 401 when nobody is signed in.
 */
public final class PlaceSearch {
    /** The places registered, each as name, address, latitude and longitude. */
    private static final List<Object[]> places = new CopyOnWriteArrayList<>();

    private PlaceSearch() {
    }

    /** A test's call: the place search knows this place from now on. */
    public static void register(String name, String address, double latitude, double longitude) {
        places.add(new Object[]{name, address, latitude, longitude});
    }

    static void answer(HttpExchange exchange, boolean signedIn, String query, String lat, String lng) throws IOException {
        if (!signedIn) {
            exchange.sendResponseHeaders(401, -1);
            return;
        }
        double latitude = Double.parseDouble(lat);
        double longitude = Double.parseDouble(lng);
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Object[]> found = new ArrayList<>();
        for (Object[] place : places) {
            String text = (place[0] + " " + place[1]).toLowerCase(Locale.ROOT);
            boolean matches = true;
            for (String word : words) {
                matches &= text.contains(word);
            }
            if (matches) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(place -> distance(latitude, longitude, (double) place[2], (double) place[3])));
        JSONArray results = new JSONArray();
        try {
            for (Object[] place : found) {
                results.put(new JSONObject().put("name", place[0]).put("formatted_address", place[1])
                        .put("geometry", new JSONObject().put("location", new JSONObject().put("lat", place[2]).put("lng", place[3]))));
            }
            byte[] body = new JSONObject().put("results", results).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The great-circle distance in meters. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371009.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

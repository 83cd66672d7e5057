// Stand-in for the web image search behind the server's data/images/search (an outside service, Bing's image search), which is not rebuilt: it finds among the images that a test published (as the service's index holds pictures of the web) those whose name has the query's words, and serves their bytes itself.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers GET /data/images/search?query=.. (401 when nobody is signed in) with the JSON the app
 * reads: results, each with its MediaUrl and Thumbnail.MediaUrl, for every published image whose
 * name holds each word of the query (in any case), oldest first. The addresses point at this
 * stand-in, which serves each image's bytes at /data/images/web/<id> with their content type.
 */
public final class ImageSearch {
    /** A published image: its name (what the search matches) and its bytes. */
    private static final class Image {
        final String name;
        final byte[] bytes;

        Image(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** The published images, oldest first; an image's id is its place here. */
    private static final List<Image> IMAGES = new CopyOnWriteArrayList<>();

    private static final String IMAGE_PATH = "/data/images/web/";

    private ImageSearch() {
    }

    /** For tests only: publishes an image (its name and bytes) to the search, as a picture on the web is. Gives its id. */
    public static synchronized int publish(String name, byte[] bytes) {
        IMAGES.add(new Image(name, bytes));
        return IMAGES.size() - 1;
    }

    /** A request on /data/images/: the search, or a published image's bytes (404 for anything else). */
    static void answer(HttpExchange exchange, String path, boolean signedIn) throws IOException {
        if (path.startsWith(IMAGE_PATH)) {
            String id = path.substring(IMAGE_PATH.length());
            Image image = id.matches("\\d{1,9}") && Integer.parseInt(id) < IMAGES.size() ? IMAGES.get(Integer.parseInt(id)) : null;
            if (image == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(image.bytes));
                send(exchange, 200, type != null ? type : "application/octet-stream", image.bytes);
            }
        } else if (!path.equals("/data/images/search")) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else if (!signedIn) {
            send(exchange, 401, "text/plain", new byte[0]);
        } else {
            String[] words = query(exchange).toLowerCase(Locale.ROOT).trim().split("\\s+");
            // The images are served by this stand-in, at the address the app reached it.
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + IMAGE_PATH;
            JSONArray results = new JSONArray();
            try {
                for (int id = 0; id < IMAGES.size(); id++) {
                    Image image = IMAGES.get(id);
                    if (matches(image.name.toLowerCase(Locale.ROOT), words)) {
                        String url = base + id;
                        results.put(new JSONObject().put("name", image.name).put("MediaUrl", url)
                                .put("Thumbnail", new JSONObject().put("MediaUrl", url)));
                    }
                }
                send(exchange, 200, "application/json",
                        new JSONObject().put("results", results).toString().getBytes(StandardCharsets.UTF_8));
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
    }

    /** Whether the name holds each of the words (an empty query holds none). */
    private static boolean matches(String name, String[] words) {
        for (String word : words) {
            if (word.isEmpty() || !name.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** The request's parameter "query" (empty when it has none). */
    private static String query(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith("query=")) {
                return URLDecoder.decode(pair.substring(6), "UTF-8");
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}

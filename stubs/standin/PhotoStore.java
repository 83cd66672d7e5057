// Stand-in for the server's photo storage, which is not rebuilt: the upload path data/photos/upload and the photo host (the setting anylist.photos) that the app downloads each photo from by its id.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps each photo that a signed-in app uploads (its form field "photo_id" and the JPEG file part
 * "photo", as app.cache.CacheManager sends them; 200, 400 when either is missing, 401 when nobody
 * is signed in) and serves it under {@link #PATH} on the stand-in, as the photo host serves a
 * photo at its id (image/jpeg, 404 for an id never uploaded).
 */
public final class PhotoStore {
    /** Where the photos are served on the stand-in: the photo host's address is its base URL and this. */
    static final String PATH = "/photos/";
    private static final Map<String, byte[]> photos = new ConcurrentHashMap<>();

    private PhotoStore() {
    }

    /** The photo host's address on the stand-in whose base URL this is (for the setting anylist.photos). */
    public static String url(String baseUrl) {
        return baseUrl + PATH;
    }

    static void upload(HttpExchange exchange, boolean signedIn, String photoId, byte[] photo) throws IOException {
        if (!signedIn || photoId == null || photoId.isEmpty() || photo == null) {
            exchange.sendResponseHeaders(signedIn ? 400 : 401, -1);
            return;
        }
        photos.put(photoId, photo);
        exchange.sendResponseHeaders(200, -1);
    }

    static void serve(HttpExchange exchange, String photoId) throws IOException {
        byte[] photo = photos.get(photoId);
        if (photo == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, photo.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(photo);
        }
    }
}

// Stand-in for the app's sign-in/account server, which is not rebuilt: a small HTTP server on this machine (127.0.0.1) for runs that point the setting anylist.server at it.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import pcov.proto.Model;

/**
 * Keeps accounts in memory and answers the sign-in and account requests that ApiClient and
 * TokenManager send: /data/signup and /auth/token hand out a token pair (JSON access_token,
 * refresh_token, user_id; 409 to a sign-up of an address already registered),
 * /data/send-password-reset answers 200 for a known address and 404 for an unknown one (it sends
 * no mail), /auth/token/refresh swaps a refresh token for a new pair (401 when
 * it is unknown), /data/account/info answers a signed-in account's PBAccountInfoResponse (a free
 * account, with no subscription), /data/user-data/get answers the account's PBUserDataResponse (its list
 * data and root folder, made with the account; nothing that the app sends is kept). Other paths answer 404. Start it with {@link #start()} and set
 * System property "anylist.server" to {@link #baseUrl()} before the app builds its ApiClient.
 */
public final class AccountServer {
    private static final class Account {
        final String userId;
        final String email;
        final String password;
        /** The account's list data and its root folder, made with the account. */
        final String listDataId = UUID.randomUUID().toString().replace("-", "");
        final String rootFolderId = UUID.randomUUID().toString().replace("-", "");
        String firstName = "";
        String lastName = "";

        Account(String userId, String email, String password) {
            this.userId = userId;
            this.email = email;
            this.password = password;
        }
    }

    private final Map<String, Account> accountsByEmail = new ConcurrentHashMap<>();
    private final Map<String, Account> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Account> refreshTokens = new ConcurrentHashMap<>();
    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            Map<String, String> form = readForm(exchange);
            switch (path) {
                case "/data/signup":
                    signUp(exchange, form);
                    break;
                case "/auth/token":
                    signIn(exchange, form);
                    break;
                case "/auth/token/refresh":
                    refresh(exchange, form);
                    break;
                case "/data/send-password-reset": {
                    String email = form.get("email");
                    boolean known = email != null && accountsByEmail.containsKey(email.toLowerCase());
                    send(exchange, known ? 200 : 404, "text/plain", new byte[0]);
                    break;
                }
                case "/data/account/info":
                    accountInfo(exchange, form);
                    break;
                case "/data/user-data/get":
                    userData(exchange);
                    break;
                default:
                    send(exchange, 404, "text/plain", new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    private void signUp(HttpExchange exchange, Map<String, String> form) throws IOException {
        String email = form.get("email");
        String password = form.get("password");
        if (email == null || email.isEmpty() || password == null) {
            send(exchange, 400, "text/plain", new byte[0]);
            return;
        }
        if (accountsByEmail.containsKey(email.toLowerCase())) {
            send(exchange, 409, "text/plain", new byte[0]);
            return;
        }
        String userId = form.get("preferred_user_id");
        if (userId == null || userId.isEmpty()) {
            userId = UUID.randomUUID().toString().replace("-", "");
        }
        Account account = new Account(userId, email, password);
        accountsByEmail.put(email.toLowerCase(), account);
        sendTokens(exchange, account);
    }

    private void signIn(HttpExchange exchange, Map<String, String> form) throws IOException {
        String email = form.get("email");
        Account account = email != null ? accountsByEmail.get(email.toLowerCase()) : null;
        if (account == null || !account.password.equals(form.get("password"))) {
            send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        sendTokens(exchange, account);
    }

    private void refresh(HttpExchange exchange, Map<String, String> form) throws IOException {
        String token = form.get("refresh_token");
        Account account = token != null ? refreshTokens.remove(token) : null;
        if (account == null) {
            send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        sendTokens(exchange, account);
    }

    private void accountInfo(HttpExchange exchange, Map<String, String> form) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        Account account = header != null && header.startsWith("Bearer ") ? accessTokens.get(header.substring(7)) : null;
        if (account == null) {
            send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        if (form.containsKey("first_name")) {
            account.firstName = form.get("first_name");
        }
        if (form.containsKey("last_name")) {
            account.lastName = form.get("last_name");
        }
        Model.PBAccountInfoResponse info = Model.PBAccountInfoResponse.newBuilder()
                .setFirstName(account.firstName)
                .setLastName(account.lastName)
                .setStatusCode(0)
                .build();
        send(exchange, 200, "application/x-protobuf", info.toByteArray());
    }

    /** The account's data as the server holds it: its list data and root folder (no lists). */
    private void userData(HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        Account account = header != null && header.startsWith("Bearer ") ? accessTokens.get(header.substring(7)) : null;
        if (account == null) {
            send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        Model.PBUserDataResponse data = Model.PBUserDataResponse.newBuilder()
                .setListFoldersResponse(Model.PBListFoldersResponse.newBuilder()
                        .setListDataId(account.listDataId)
                        .setRootFolderId(account.rootFolderId)
                        .setIncludesAllFolders(true)
                        .addListFolders(Model.PBListFolder.newBuilder().setIdentifier(account.rootFolderId).setName("")))
                .build();
        send(exchange, 200, "application/x-protobuf", data.toByteArray());
    }

    private void sendTokens(HttpExchange exchange, Account account) throws IOException {
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, account);
        refreshTokens.put(refreshToken, account);
        JSONObject json = new JSONObject();
        try {
            json.put("access_token", accessToken);
            json.put("refresh_token", refreshToken);
            json.put("user_id", account.userId);
            json.put("email", account.email);
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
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

    /** The request's fields, from a url-encoded form or the text parts of a multipart form. */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(buffer);
        }
        String body = buffer.toString(StandardCharsets.ISO_8859_1);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                int nameStart = part.indexOf("name=\"");
                if (headerEnd < 0 || nameStart < 0 || nameStart > headerEnd) {
                    continue;
                }
                String name = part.substring(nameStart + 6, part.indexOf('"', nameStart + 6));
                String value = part.substring(headerEnd + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return form;
    }
}

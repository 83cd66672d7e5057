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
import java.util.List;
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
 * it is unknown), /data/auth/sign-out drops the refresh token it is given, /data/account/info answers a signed-in account's PBAccountInfoResponse (a free
 * account, unless a test's own call {@link #setPaid} gave it a subscription), /data/user-data/get answers the account's PBUserDataResponse (what a new
 * account has: its list data and root folder, recipe data and meal planning calendar ids, made with
 * the account, and no lists, recipes or settings; nothing that the app sends is kept; asked again
 * with the app's timestamps, it answers that nothing changed), the sync parts' update paths answer
 * their edit operations as processed, and their own fetch paths 304 (not modified). Other paths
 * answer 404. Start it with {@link #start()} and set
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
        /** Its recipe data (with the all-recipes collection) and meal planning calendar, made with it too. */
        final String recipeDataId = UUID.randomUUID().toString().replace("-", "");
        final String allRecipesCollectionId = UUID.randomUUID().toString().replace("-", "");
        final String calendarId = UUID.randomUUID().toString().replace("-", "");
        final double createdAt = System.currentTimeMillis() / 1000.0;
        /** The timestamp of each of its single-record data (by update path), moved on by every edit (no app-notice data yet: -1). */
        final Map<String, Double> timestamps = new ConcurrentHashMap<>(Map.of("/data/app-notices/update", -1.0));
        String firstName = "";
        String lastName = "";
        /** When its subscription runs out (ms); 0: a free account. Only a test's own call sets it. */
        long subscriptionExpiresAtMs;

        Account(String userId, String email, String password) {
            this.userId = userId;
            this.email = email;
            this.password = password;
        }
    }

    /** The paths taking edit operations, and the operation list class each one takes. */
    private static final Map<String, Class<?>> OPERATION_LISTS = Map.ofEntries(
            Map.entry("/data/shopping-lists/update", Model.PBListOperationList.class),
            Map.entry("/data/shopping-lists/update-v2", Model.PBListOperationList.class),
            Map.entry("/data/list-folders/update", Model.PBListFolderOperationList.class),
            Map.entry("/data/starter-lists/update", Model.PBStarterListOperationList.class),
            Map.entry("/data/starter-lists/update-ordered-ids", Model.PBOrderedStarterListIDsOperation.class),
            Map.entry("/data/user-recipe-data/update", Model.PBRecipeOperationList.class),
            Map.entry("/data/meal-planning-calendar/update", Model.PBCalendarOperationList.class),
            Map.entry("/data/list-settings/update", Model.PBListSettingsOperationList.class),
            Map.entry("/data/starter-list-settings/update", Model.PBListSettingsOperationList.class),
            Map.entry("/data/user-categories/update", Model.PBUserCategoryOperation.class),
            Map.entry("/data/categorized-items/update", Model.PBCategorizeItemOperationList.class),
            Map.entry("/data/mobile-app-settings/update", Model.PBMobileAppSettingsOperationList.class),
            Map.entry("/data/app-notices/update", Model.PBAppNoticeOperationList.class));
    /** The paths on which a sync part fetches its own data again. */
    private static final java.util.Set<String> FETCH_PATHS = java.util.Set.of("/data/shopping-lists/all",
            "/data/list-folders/all", "/data/user-recipe-data/all", "/data/meal-planning-calendar/get", "/data/list-settings/all",
            "/data/starter-list-settings/all", "/data/user-categories/all", "/data/categorized-items/all",
            "/data/starter-lists/all-v2", "/data/starter-lists/ordered-ids", "/data/mobile-app-settings/by-id", "/data/app-notices/get");
    /** Edit paths of data held as many records, each with its own timestamp. */
    private static final java.util.Set<String> PER_RECORD_PATHS = java.util.Set.of("/data/shopping-lists/update",
            "/data/shopping-lists/update-v2", "/data/list-folders/update", "/data/starter-lists/update", "/data/meal-planning-calendar/update");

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

    /**
     * For tests only: gives the account with this address a subscription for a year (paid) or
     * takes it away; its account info then reports it as the app reads it (its expiration).
     */
    public void setPaid(String email, boolean paid) {
        accountsByEmail.get(email.toLowerCase()).subscriptionExpiresAtMs = paid ? System.currentTimeMillis() + 365L * 24 * 3600 * 1000 : 0;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            Map<String, byte[]> parts = new HashMap<>();
            Map<String, String> form = readForm(exchange, parts);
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
                case "/data/auth/sign-out":
                    // The signed-out device's refresh token no longer works.
                    refreshTokens.remove(String.valueOf(form.get("refresh_token")));
                    send(exchange, 200, "text/plain", new byte[0]);
                    break;
                case "/data/account/info":
                    accountInfo(exchange, form);
                    break;
                case "/data/recipes/web-import": RecipeWebImport.answer(exchange, signedIn(exchange) != null, form.get("url")); break;
                case "/data/user-data/get":
                    userData(exchange, form);
                    break;
                default:
                    if (OPERATION_LISTS.containsKey(path)) {
                        edit(exchange, path, parts.get("operations"));
                    } else if (FETCH_PATHS.contains(path)) {
                        // A part's own fetch, once the app holds the account's data: the stand-in
                        // keeps none of the app's edits, so nothing has changed since.
                        send(exchange, signedIn(exchange) != null ? 304 : 401, "text/plain", new byte[0]);
                    } else {
                        send(exchange, 404, "text/plain", new byte[0]);
                    }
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
        Account account = signedIn(exchange);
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
        Model.PBAccountInfoResponse.Builder info = Model.PBAccountInfoResponse.newBuilder()
                .setFirstName(account.firstName)
                .setLastName(account.lastName)
                .setStatusCode(0);
        if (account.subscriptionExpiresAtMs > 0) {
            info.setExpirationTimestampMs(account.subscriptionExpiresAtMs).setSubscriptionType(1);
        }
        send(exchange, 200, "application/x-protobuf", info.build().toByteArray());
    }

    /**
     * The account's data as a new account has it, every part given as a full answer so that each of
     * the app's sync managers loads: its list data and root folder, its recipe data with the empty
     * all-recipes collection, its empty meal planning calendar, mobile app settings with nothing set, no categories, list settings or
     * starter lists (the app makes its sample lists and default recipe content itself).
     */
    private void userData(HttpExchange exchange, Map<String, String> form) throws IOException {
        Account account = signedIn(exchange);
        if (account == null) {
            send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        if (form.containsKey("timestamps")) {
            // The app has loaded its data and sends its timestamps: as the stand-in keeps none of its
            // edits, nothing has changed since.
            send(exchange, 200, "application/x-protobuf", Model.PBUserDataResponse.getDefaultInstance().toByteArray());
            return;
        }
        Model.StarterListBatchResponse noStarterLists = Model.StarterListBatchResponse.newBuilder().setIncludesAllLists(true).build();
        Model.PBUserDataResponse data = Model.PBUserDataResponse.newBuilder()
                .setListFoldersResponse(Model.PBListFoldersResponse.newBuilder()
                        .setListDataId(account.listDataId)
                        .setRootFolderId(account.rootFolderId)
                        .setIncludesAllFolders(true)
                        .addListFolders(Model.PBListFolder.newBuilder().setIdentifier(account.rootFolderId).setName("")))
                .setMobileAppSettingsResponse(Model.PBMobileAppSettings.newBuilder().setIdentifier(account.userId).setTimestamp(account.createdAt))
                .setRecipeDataResponse(Model.PBRecipeDataResponse.newBuilder()
                        .setRecipeDataId(account.recipeDataId)
                        .setTimestamp(account.createdAt)
                        .setIncludesRecipeCollectionIds(true)
                        .setAllRecipesCollection(Model.PBRecipeCollection.newBuilder().setIdentifier(account.allRecipesCollectionId)))
                .setMealPlanningCalendarResponse(Model.PBCalendarResponse.newBuilder()
                        .setCalendarId(account.calendarId)
                        .setIsFullSync(true)
                        .setResponseVersion(1))
                .setUserCategoriesResponse(Model.PBUserCategoryData.newBuilder().setIdentifier("all").setTimestamp(account.createdAt))
                .setListSettingsResponse(Model.PBListSettingsList.newBuilder()
                        .setTimestamp(Model.PBTimestamp.newBuilder().setIdentifier("all").setTimestamp(account.createdAt)))
                .setStarterListSettingsResponse(Model.PBListSettingsList.newBuilder()
                        .setTimestamp(Model.PBTimestamp.newBuilder().setIdentifier("all").setTimestamp(account.createdAt)))
                .setOrderedStarterListIdsResponse(Model.PBIdentifierList.newBuilder().setTimestamp(account.createdAt))
                .setStarterListsResponse(Model.StarterListsResponseV2.newBuilder()
                        .setUserListsResponse(noStarterLists)
                        .setRecentItemListsResponse(noStarterLists)
                        .setFavoriteItemListsResponse(noStarterLists))
                .build();
        send(exchange, 200, "application/x-protobuf", data.toByteArray());
    }

    /**
     * Takes a batch of the app's edit operations (form field "operations", the path's operation
     * list) and answers that it processed them all. Data held as one record gets its timestamp
     * before and after the edit; lists, folders and the meal plan get none (the app then keeps its
     * own).
     */
    private void edit(HttpExchange exchange, String path, byte[] operations) throws IOException {
        Account account = signedIn(exchange);
        if (account == null) {
            send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        Model.PBEditOperationResponse.Builder answer = Model.PBEditOperationResponse.newBuilder();
        if (operations != null) {
            try {
                Object list = OPERATION_LISTS.get(path).getMethod("parseFrom", byte[].class)
                        .invoke(null, (Object) operations);
                for (Object operation : (List<?>) list.getClass().getMethod("getOperationsList").invoke(list)) {
                    answer.addProcessedOperations(((Model.PBOperationMetadata) operation.getClass()
                            .getMethod("getMetadata").invoke(operation)).getOperationId());
                }
            } catch (NoSuchMethodException e) {
                // A list kind that model.proto gives no operations field: nothing to answer for.
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }
        if (!PER_RECORD_PATHS.contains(path)) {
            double before = account.timestamps.getOrDefault(path, account.createdAt);
            double after = Math.max(System.currentTimeMillis() / 1000.0, before + 0.001);
            account.timestamps.put(path, after);
            answer.addOriginalTimestamps(Model.PBTimestamp.newBuilder().setTimestamp(before))
                    .addNewTimestamps(Model.PBTimestamp.newBuilder().setTimestamp(after));
        }
        send(exchange, 200, "application/x-protobuf", answer.build().toByteArray());
    }

    private Account signedIn(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? accessTokens.get(header.substring(7)) : null;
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

    /** The request's fields, from a url-encoded form or the parts of a multipart form (also kept as bytes in parts). */
    private static Map<String, String> readForm(HttpExchange exchange, Map<String, byte[]> parts) throws IOException {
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
                parts.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
                form.put(name, new String(parts.get(name), StandardCharsets.UTF_8));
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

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
 * /data/send-password-reset answers 200 for a known address and 404 for an unknown one (it makes a
 * reset token and keeps the mail with its link, see {@link #mail}), /data/reset-password sets the new
 * password when the token matches and signs in with a token pair (403 and a message otherwise), /auth/token/refresh swaps a refresh token for a new pair (401 when
 * it is unknown), /data/auth/sign-out drops the refresh token it is given, /data/account/info answers a signed-in account's PBAccountInfoResponse (a free
 * account, unless a test's own call {@link #setPaid} gave it a subscription). Each account's data
 * (lists, folders, settings, starter lists, recipes, meal plan) is kept by its {@link AccountData},
 * which applies the operations sent on the sync parts' update paths and answers
 * /data/user-data/get and the parts' fetch paths from what it holds; /data/product-lookup/<code>
 * answers the product kept for a barcode that an item carried (404 for a code never seen). Other
 * paths answer 404. Start it with {@link #start()} and set
 * System property "anylist.server" to {@link #baseUrl()} before the app builds its ApiClient.
 *
 * <p>The account paths keep what the app sends them, per account: /data/account/info an edited
 * account info (part "account_info": names and email), /data/account/change-password a new password,
 * /data/update-push-token the devices' push tokens, /data/account/request-delete a deletion request,
 * /data/account/add-subuser and remove-subuser a family account's household (a family subscription
 * only through a test's own call, {@link #setFamilyPaid}), /data/user-recipe-data/request-recipe-link-v2
 * a request to share the account's recipes with another account.
 */
public final class AccountServer {
    private final class Account {
        final String userId;
        String email;
        String password;
        /** What the app keeps on the server for the account: its lists, recipes, meal plan and settings. */
        final AccountData data;
        String firstName = "";
        String lastName = "";
        /** When its subscription runs out (ms); 0: a free account. Only a test's own call sets it. */
        long subscriptionExpiresAtMs;
        /** Its subscription's type (1 individual, 2 a family's, as app.list.display.SubscriptionType numbers them). */
        int subscriptionType = 1;
        /** A family subscription's household members, and for a member, the account whose subscription it shares. */
        final List<Account> subusers = new java.util.concurrent.CopyOnWriteArrayList<>();
        Account master;
        /** Whether the account asked to be deleted (the real server then mails a confirmation). */
        boolean deletionRequested;
        /** The devices' push tokens that the app sent for the account. */
        final java.util.Set<String> pushTokens = ConcurrentHashMap.newKeySet();

        Account(String userId, String email, String password) {
            this.userId = userId;
            this.email = email;
            this.password = password;
            this.data = new AccountData(userId, products);
        }
    }

    private final Map<String, Account> accountsByEmail = new ConcurrentHashMap<>();
    private final Map<String, Account> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Account> refreshTokens = new ConcurrentHashMap<>();
    /** The products known by barcode (from the items that carried one), for every account. */
    private final Map<String, Model.ListItem> products = new ConcurrentHashMap<>();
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

    /** For tests only: gives the account with this address a family subscription for a year, to share with its household. */
    public void setFamilyPaid(String email) {
        setPaid(email, true);
        accountsByEmail.get(email.toLowerCase()).subscriptionType = 2;
    }

    /** For tests only: the account's sessions end (as after its sign-out call): its refresh and access tokens are refused. */
    public void endSessions(String email) {
        Account account = accountsByEmail.get(email.toLowerCase());
        refreshTokens.values().removeIf(held -> held == account);
        accessTokens.values().removeIf(held -> held == account);
    }

    /** For tests only: the push tokens the account with this address holds. */
    public java.util.Set<String> pushTokens(String email) {
        return accountsByEmail.get(email.toLowerCase()).pushTokens;
    }

    /**
     * For tests only: publishes a notice to every account, as the service's operator does (its
     * timestamp is the time of publishing, in seconds); the app gets it on its next
     * /data/app-notices/get. Gives the notice's id.
     */
    public String publishNotice(String title, String bodyHtml) {
        String id = UUID.randomUUID().toString().replace("-", "");
        AccountData.NOTICES.put(id, Model.PBAppNotice.newBuilder().setIdentifier(id).setTitle(title).setBodyHtml(bodyHtml)
                .setTimestamp(System.currentTimeMillis() / 1000.0).build());
        return id;
    }

    /** For tests only: the notice ids the account with this address dismissed. */
    public List<String> dismissedNotices(String email) {
        return accountsByEmail.get(email.toLowerCase()).data.noticeData().getDismissedGlobalNoticeIdsList();
    }

    /** The rating prompt's feedback sent to /data/contact/app-rating-prompt-feedback (its form: body_text, star_rating, account_email, ...). */
    private final List<Map<String, String>> ratingFeedback = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** For tests only: the rating prompt's feedback kept, oldest first. */
    public List<Map<String, String>> ratingFeedback() {
        return ratingFeedback;
    }

    /** For tests only: withdraws every published notice, as the service's operator does; the apps that hold one are told it is removed. */
    public void withdrawNotices() {
        AccountData.NOTICES.clear();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            Map<String, byte[]> parts = new HashMap<>();
            Map<String, String> form = readForm(exchange, parts);
            if (path.startsWith("/data/images/")) { ImageSearch.answer(exchange, path, signedIn(exchange) != null); return; }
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
                case "/data/send-password-reset":
                    sendPasswordReset(exchange, form.get("email"));
                    break;
                case "/data/reset-password":
                    resetPassword(exchange, form);
                    break;
                case "/data/auth/sign-out":
                    // The signed-out device's refresh token no longer works.
                    refreshTokens.remove(String.valueOf(form.get("refresh_token")));
                    send(exchange, 200, "text/plain", new byte[0]);
                    break;
                case "/data/account/info":
                    accountInfo(exchange, parts.get("account_info"));
                    break;
                case "/data/account/change-password":
                    changePassword(exchange, form);
                    break;
                case "/data/account/add-subuser":
                case "/data/account/remove-subuser":
                    changeHousehold(exchange, path.endsWith("add-subuser"), form.get("email"));
                    break;
                case "/data/account/unlock-google-play-purchase":
                    unlockPurchase(exchange, form.get("purchaseJson"));
                    break;
                case "/data/account/request-delete":
                    requestDelete(exchange);
                    break;
                case "/data/update-push-token":
                    updatePushToken(exchange, form);
                    break;
                case "/data/user-recipe-data/request-recipe-link-v2":
                    requestRecipeLink(exchange, parts.get("link_request"));
                    break;
                case "/data/user-recipe-data/accept-recipe-link-request":
                case "/data/user-recipe-data/cancel-recipe-link-request":
                    answerRecipeLink(exchange, path.endsWith("/accept-recipe-link-request"), form.get("link_request_id"));
                    break;
                case "/data/user-recipe-data/unlink-recipes":
                    unlinkRecipes(exchange, form.get("user_id"));
                    break;
                case "/data/recipes/web-import": RecipeWebImport.answer(exchange, signedIn(exchange) != null, form.get("url")); break;
                case "/data/meal-planning-calendar/set-icalendar-enabled": MealPlanICalendar.answer(exchange, signedIn(exchange), account -> info((Account) account, 0), parts.get("icalendar_request")); break;
                case "/data/maps/place-search": PlaceSearch.answer(exchange, signedIn(exchange) != null, form.get("query"), form.get("lat"), form.get("lng")); break;
                case "/data/photos/upload": PhotoStore.upload(exchange, signedIn(exchange) != null, form.get("photo_id"), parts.get("photo")); break;
                case "/data/user-data/get":
                    data(exchange, path, parts);
                    break;
                case "/data/shopping-lists/share-list":
                    shareList(exchange, parts.get("operation"));
                    break;
                case "/data/contact/app-rating-prompt-feedback":
                    ratingFeedback.add(form);
                    send(exchange, 200, "text/plain", new byte[0]);
                    break;
                default:
                    if (path.startsWith("/data/product-lookup/") || AccountData.OPERATION_LISTS.containsKey(path)
                            || AccountData.FETCH_PATHS.contains(path)) {
                        data(exchange, path, parts);
                    } else if (path.startsWith(PhotoStore.PATH)) {
                        PhotoStore.serve(exchange, path.substring(PhotoStore.PATH.length()));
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
        listInvitations.getOrDefault(email.toLowerCase(), Map.of()).forEach((listId, from) -> account.data.receiveList(from, listId, pair(account)));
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

    /**
     * Answers the signed-in account's info; a PBAccountInfoResponse sent as the part "account_info"
     * is kept first (names and email; status 2, nothing kept, when another account has the email).
     */
    private void accountInfo(HttpExchange exchange, byte[] sent) throws IOException {
        Account account = signedIn(exchange);
        if (account == null) {
            send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        int status = 0;
        if (sent != null) {
            Model.PBAccountInfoResponse edit = Model.PBAccountInfoResponse.parseFrom(sent);
            String email = edit.getEmail().trim();
            Account holder = accountsByEmail.get(email.toLowerCase());
            if (holder != null && holder != account) {
                status = 2;
            } else {
                account.firstName = edit.getFirstName();
                account.lastName = edit.getLastName();
                if (!email.isEmpty() && holder == null) {
                    accountsByEmail.remove(account.email.toLowerCase());
                    account.email = email;
                    accountsByEmail.put(email.toLowerCase(), account);
                }
            }
        }
        send(exchange, 200, "application/x-protobuf", info(account, status));
    }

    /**
     * The account's info with the status: its names and email, its subscription (a household
     * member's is its family's) and a family's members.
     */
    private static byte[] info(Account account, int status) {
        Model.PBAccountInfoResponse.Builder info = Model.PBAccountInfoResponse.newBuilder()
                .setFirstName(account.firstName)
                .setLastName(account.lastName)
                .setEmail(account.email)
                .setIcalendarId(MealPlanICalendar.idOf(account))
                .setStatusCode(status);
        Account master = account.master;
        if (master != null) {
            info.setExpirationTimestampMs(master.subscriptionExpiresAtMs).setSubscriptionType(3).setMasterUser(pair(master));
        } else if (account.subscriptionExpiresAtMs > 0) {
            info.setExpirationTimestampMs(account.subscriptionExpiresAtMs).setSubscriptionType(account.subscriptionType);
            for (Account subuser : account.subusers) {
                info.addSubusers(pair(subuser));
            }
        }
        return info.build().toByteArray();
    }

    private static Model.PBEmailUserIDPair pair(Account account) {
        return Model.PBEmailUserIDPair.newBuilder().setEmail(account.email).setUserId(account.userId)
                .setFullName((account.firstName + " " + account.lastName).trim()).build();
    }

    /**
     * Adds the account with the address to the signed-in family account's household, or removes it,
     * and answers the family account's info: status 1 when no account has the address, 4 when it has
     * a subscription of its own or another household's, 5 when the signed-in account has no family
     * subscription.
     */
    private void changeHousehold(HttpExchange exchange, boolean add, String email) throws IOException {
        Account account = signedIn(exchange);
        if (account == null) {
            send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        Account member = email != null ? accountsByEmail.get(email.toLowerCase()) : null;
        int status = 0;
        if (account.subscriptionType != 2 || account.subscriptionExpiresAtMs < System.currentTimeMillis()) {
            status = 5;
        } else if (member == null) {
            status = 1;
        } else if (!add) {
            if (account.subusers.remove(member)) {
                member.master = null;
            }
        } else if (member.subscriptionExpiresAtMs > 0 || (member.master != null && member.master != account) || member == account) {
            status = 4;
        } else if (member.master == null) {
            member.master = account;
            account.subusers.add(member);
        }
        send(exchange, 200, "application/x-protobuf", info(account, status));
    }

    /** The store purchases that unlocked a subscription, by purchase token. */
    private final Map<String, Account> purchases = new ConcurrentHashMap<>();

    /**
     * Unlocks a store purchase (its JSON) for the signed-in account: a purchase of one of the two
     * subscription products gives the account that subscription for a year; JSON valid,
     * already_processed (a purchase token seen before), is_subscription_modification (the account
     * had a subscription already) and account_info (its PBAccountInfoResponse in Base64).
     */
    private void unlockPurchase(HttpExchange exchange, String purchaseJson) throws IOException {
        Account account = signedIn(exchange);
        if (account == null || purchaseJson == null) {
            send(exchange, account == null ? 401 : 400, "text/plain", new byte[0]);
            return;
        }
        try {
            JSONObject purchase = new JSONObject(purchaseJson);
            String product = purchase.optString("productId");
            boolean valid = product.equals("com.lorribex.anylist.subscription.individual") || product.equals("com.lorribex.anylist.subscription.family");
            boolean processed = purchases.putIfAbsent(purchase.optString("purchaseToken"), account) != null;
            boolean modification = account.subscriptionExpiresAtMs > System.currentTimeMillis();
            if (valid && !processed) {
                setPaid(account.email, true);
                account.subscriptionType = product.endsWith(".family") ? 2 : 1;
            }
            JSONObject answer = new JSONObject().put("valid", valid).put("already_processed", processed)
                    .put("is_subscription_modification", modification)
                    .put("account_info", java.util.Base64.getEncoder().encodeToString(info(account, 0)));
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            send(exchange, 400, "text/plain", new byte[0]);
        }
    }

    /** Takes the signed-in account's request to be deleted (JSON success). */
    private void requestDelete(HttpExchange exchange) throws IOException {
        Account account = signedIn(exchange);
        if (account == null) {
            send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        account.deletionRequested = true;
        send(exchange, 200, "application/json", "{\"success\": true}".getBytes(StandardCharsets.UTF_8));
    }

    /** Keeps the signed-in account's new password when the current one it is sent matches (403 when it does not). */
    private void changePassword(HttpExchange exchange, Map<String, String> form) throws IOException {
        Account account = signedIn(exchange);
        if (account == null) {
            send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        String newPassword = form.get("new_password");
        if (!account.password.equals(form.get("current_password")) || newPassword == null || newPassword.isEmpty()) {
            send(exchange, 403, "text/plain", new byte[0]);
            return;
        }
        account.password = newPassword;
        send(exchange, 200, "text/plain", new byte[0]);
    }

    // ---- Forgot Password: the reset token, the mail with its link, the new password ----

    /** The reset token made for each address (lower case), until a new password is set with it. */
    private final Map<String, String> resetTokens = new ConcurrentHashMap<>();
    /** The last reset mail the service would send to each address (lower case). */
    private final Map<String, String> resetMails = new ConcurrentHashMap<>();

    /** For tests only: the last password reset mail sent to the address (null when none), as its reader sees it. */
    public String mail(String email) {
        return resetMails.get(email.toLowerCase());
    }

    /** Makes a reset token for a known address and keeps the mail whose link carries the address and the token (404 for an unknown address). */
    private void sendPasswordReset(HttpExchange exchange, String email) throws IOException {
        Account account = email != null ? accountsByEmail.get(email.toLowerCase()) : null;
        if (account == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        resetTokens.put(account.email.toLowerCase(), token);
        resetMails.put(account.email.toLowerCase(), "To: " + account.email + "\n\nTo choose a new password, open this link on your device:\n"
                + "com.lorribex.anylist://reset-password?email=" + java.net.URLEncoder.encode(account.email, "UTF-8") + "&reset_token=" + token + "\n");
        send(exchange, 200, "text/plain", new byte[0]);
    }

    /** Sets the new password when the reset token is the address's (which it uses up) and signs in; 403 with a message otherwise. */
    private void resetPassword(HttpExchange exchange, Map<String, String> form) throws IOException {
        String email = String.valueOf(form.get("email")).toLowerCase();
        Account account = accountsByEmail.get(email);
        String password = form.get("password");
        if (account == null || password == null || password.isEmpty() || !resetTokens.remove(email, String.valueOf(form.get("reset_token")))) {
            send(exchange, 403, "text/plain", "This password reset link is not valid.".getBytes(StandardCharsets.UTF_8));
            return;
        }
        account.password = password;
        sendTokens(exchange, account);
    }

    /** Keeps a device's push token for the signed-in account (operation "add", the one the app sends). */
    private void updatePushToken(HttpExchange exchange, Map<String, String> form) throws IOException {
        Account account = signedIn(exchange);
        String token = form.get("push-token");
        if (account == null || token == null || token.isEmpty() || !"add".equals(form.get("operation"))) {
            send(exchange, account == null ? 401 : 400, "text/plain", new byte[0]);
            return;
        }
        account.pushTokens.add(token);
        send(exchange, 200, "text/plain", new byte[0]);
    }

    /**
     * Keeps the signed-in account's request (part "link_request") to share its recipes with the
     * account that has the request's confirming email, on both accounts' recipe data, and answers
     * the requester's recipe data with it: status 1 when no account has the email, 2 when a request
     * between the two is open already.
     */
    private void requestRecipeLink(HttpExchange exchange, byte[] sent) throws IOException {
        Account account = signedIn(exchange);
        if (account == null || sent == null) {
            send(exchange, account == null ? 401 : 400, "text/plain", new byte[0]);
            return;
        }
        Model.PBRecipeLinkRequest request = Model.PBRecipeLinkRequest.parseFrom(sent).toBuilder().setRequestingUserId(account.userId)
                .setRequestingEmail(account.email).setRequestingName((account.firstName + " " + account.lastName).trim()).build();
        Account other = accountsByEmail.get(request.getConfirmingEmail().trim().toLowerCase());
        Model.PBRecipeDataResponse recipes = other == null || other == account ? null : account.data.requestRecipeLink(other.data, request);
        Model.PBRecipeLinkRequestResponse.Builder answer = Model.PBRecipeLinkRequestResponse.newBuilder()
                .setStatusCode(other == null ? 1 : recipes == null ? 2 : 0);
        if (recipes != null) {
            answer.setRecipeDataResponse(recipes);
        }
        send(exchange, 200, "application/x-protobuf", answer.build().toByteArray());
    }

    /** The lists shared with addresses that no account had (lower case): by list id, the data of the account that shared it. */
    private final Map<String, Map<String, AccountData>> listInvitations = new ConcurrentHashMap<>();

    /**
     * Shares the signed-in account's list (the part "operation": list_id, the address as
     * updated_value) with the account that has the address, which then holds the list's one copy;
     * an address that no account has is kept among the list's people, who gets the list on signing
     * up with it. Answers PBShareListOperationResponse (status 1 when the list is not on the server).
     */
    private void shareList(HttpExchange exchange, byte[] sent) throws IOException {
        Account account = signedIn(exchange);
        if (account == null || sent == null) {
            send(exchange, account == null ? 401 : 400, "text/plain", new byte[0]);
            return;
        }
        Model.PBListOperation operation = Model.PBListOperation.parseFrom(sent);
        String email = operation.getUpdatedValue().trim();
        Account other = accountsByEmail.get(email.toLowerCase());
        Model.PBShareListOperationResponse answer = account.data.shareList(operation.getListId(),
                other != null ? pair(other) : Model.PBEmailUserIDPair.newBuilder().setEmail(email).build());
        if (answer.getStatusCode() == 0 && other != null) {
            other.data.receiveList(account.data, operation.getListId(), pair(other));
        } else if (answer.getStatusCode() == 0) {
            listInvitations.computeIfAbsent(email.toLowerCase(), key -> new ConcurrentHashMap<>()).put(operation.getListId(), account.data);
        }
        send(exchange, 200, "application/x-protobuf", answer.toByteArray());
    }

    /**
     * Answers the request to share recipes (its id) that the signed-in account sent or is to
     * confirm: accepted (by the account it asks), the requester, found by the user id the request
     * names, and the signed-in account share one recipe store, each in the other's linked users;
     * declined or withdrawn, the request is dropped from both accounts. Answers the signed-in
     * account's recipe data; 404 when it holds no such request or cannot accept it.
     */
    private void answerRecipeLink(HttpExchange exchange, boolean accept, String requestId) throws IOException {
        Account account = signedIn(exchange);
        if (account == null) {
            send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        Model.PBRecipeLinkRequest request = account.data.recipeLinkRequest(requestId);
        Account requester = request == null ? null : byUserId(request.getRequestingUserId());
        Account other = requester != account ? requester : accountsByEmail.get(request.getConfirmingEmail().trim().toLowerCase());
        Model.PBRecipeDataResponse recipes = null;
        if (request != null && !accept) {
            recipes = account.data.cancelRecipeLink(other == null ? null : other.data, request);
        } else if (request != null && requester != null && requester != account) {
            recipes = account.data.acceptRecipeLink(requester.data, request, linkedUser(requester), linkedUser(account));
        }
        if (recipes == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/x-protobuf", recipes.toByteArray());
        }
    }

    /**
     * Stops the signed-in account's sharing of recipes: with every account (its own user id sent)
     * or with the linked account that has the user id sent; each keeps the recipes it had. Answers
     * the signed-in account's recipe data.
     */
    private void unlinkRecipes(HttpExchange exchange, String userId) throws IOException {
        Account account = signedIn(exchange);
        if (account == null) {
            send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        Account leaving = byUserId(userId);
        send(exchange, 200, "application/x-protobuf", account.data.unlinkRecipes(leaving == null ? null : leaving.data).toByteArray());
    }

    /** The account as other accounts' linked users show it: its email, user id and full name (none when it has no name). */
    private static Model.PBEmailUserIDPair linkedUser(Account account) {
        Model.PBEmailUserIDPair user = pair(account);
        return user.getFullName().isEmpty() ? user.toBuilder().clearFullName().build() : user;
    }

    /** The account with the user id; null when none has it. */
    private Account byUserId(String userId) {
        return accountsByEmail.values().stream().filter(held -> held.userId.equals(userId)).findFirst().orElse(null);
    }

    /**
     * A data path of the signed-in account, answered by its {@link AccountData}: an edit (the
     * operations part), a fetch or the user data (304 where nothing differs from the app's
     * timestamps), or a product lookup (404 for an unknown code).
     */
    private void data(HttpExchange exchange, String path, Map<String, byte[]> parts) throws IOException {
        Account account = signedIn(exchange);
        if (account == null) {
            send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        com.google.protobuf.MessageLite answer;
        if (path.startsWith("/data/product-lookup/")) {
            answer = AccountData.lookUp(products, path.substring("/data/product-lookup/".length()));
        } else if (path.equals("/data/user-data/get")) {
            answer = account.data.userData(parts);
        } else if (AccountData.OPERATION_LISTS.containsKey(path)) {
            answer = account.data.edit(path, parts.get("operations"));
        } else {
            answer = account.data.fetch(path, parts);
        }
        if (answer == null) {
            send(exchange, path.startsWith("/data/product-lookup/") ? 404 : 304, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/x-protobuf", answer.toByteArray());
        }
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

/*
 * Holds one delivery partner's page, script and token settings and classifies urls against them.
 * fromJson builds an instance from a JsonResponse. It copies the scalar settings, creates the
 * empty token lists, and parses an optional order interceptor and an optional integrated-shopping
 * block. It then fills the lists through parseTokens, which appends to whichever list its key
 * names. getPageType, also reached through classify, tests a url against the configured page
 * fragments and patterns in a fixed order and returns the number of the first match. All fields
 * are public and mutable, so callers read them directly once fromJson returns.
 */
package app.delivery;

import android.util.Log;

import app.support.JsonResponse;
import app.ui.lists.OrderInterceptor;
import app.util.InputValidator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An instance made with the no-argument constructor has null token lists, so parseTokens on it
 * throws NullPointerException as soon as it finds a valid value for a known key; fromJson creates
 * the lists first.
 */
public final class DeliveryOption {
    public String addAllToCartJs;
    public String addToCartJs;
    public String authKey;
    /**
     * Filled from the "authValue2" key, not "authValue".
     */
    public String authValue;
    public String baseUrl;
    public JsonResponse apiCalls;
    /** The vendor API calls again, under the name the vendor API reads them. */
    public JsonResponse config;
    public DeliveryOptionRequest partner;
    public String chooseStorePage;
    /**
     * Must match the whole url, since getPageType uses String.matches; a hit returns 14.
     */
    public String chooseStoreRegex;
    /**
     * Also matched against the whole url; a hit here, or a substring hit on chooseStorePage,
     * returns 13.
     */
    public String chooseStoreUrlRegex;
    public String cartCompleteJs;
    public String unloadCheckoutJs;
    public String loginCleanupJs;
    /**
     * Stays null unless integrated shopping is enabled and at least one trigger url was read.
     */
    public String[] checkoutTriggerUrls;
    public String checkoutPage;
     public boolean includeUsernameMd5Hash;
    public boolean requiresStoreName;
    public boolean integratedShoppingEnabled;
    public String leftOfStoreName;
    public boolean useUnloadCheckoutJs;
    public boolean forceLoginAfterCreateAccount;
    public OrderInterceptor orderInterceptor;
    public boolean useCartCompleteJs;
    public boolean shouldCheckForLoginComplete;
    
    public String createAccountPage;
     public String createAccountPageV2;
    public boolean useAuthKeyForLogin;
    public String name;
    public String displayName;
    public String purchasedPage;
    public String loginPage;
    public String spaceSeparatorAndroid;
    public String rightOfStoreName;
    public String productPage;
    public String loginForceRedirect;
    public String searchPage;
    public String launchPage;
    public String shopRecipePath;
    public String searchQueryForAffiliate;
    /**
     * Outside double-encoding mode, getPageType drops each "%s" from this before the substring
     * test.
     */
    public String searchQuery;
    public int version;
    public boolean isEnabled;
    public boolean useAffiliateUrlForSearchQuery;
    public boolean useDoubleUrlEncodingForSearchQuery;
     public boolean debugAllUrls;
      public boolean debugCheckoutUrls;
           /**
            * The object fromJson was given, stored as is.
            */
           public JsonResponse json;
     public ArrayList loginTokens;
                public ArrayList preCheckoutTokens;
                public ArrayList checkoutTokens;
                public ArrayList orderDetailsTokens;
                public ArrayList orderWizardBeginTokens;
                public ArrayList<String> orderCompleteTokens;
                /**
                 * Holds Integer values, unlike the other raw token lists, which hold Strings.
                 */
                public ArrayList notLoggedInCodes;
    
    public DeliveryOption() {
        super();
    }

    /**
     * Reads child's list of objects under key and takes from each object its own string under the
     * same key. Values that fail InputValidator.isValid or are empty are skipped, and the rest are
     * appended to the field named by key; unknown keys add nothing. For example, with key
     * "checkoutTokens" and entries {"checkoutTokens":"cart"} and {"checkoutTokens":""}, only
     * "cart" is appended. Nothing is cleared first, so repeating a call duplicates entries, and a
     * null child is a no-op.
     */
    public static void parseTokens(JsonResponse child, String key, DeliveryOption root) {
        if(child != null) {
            Iterator iterator = child.getObjectList(key).iterator();
            while(iterator.hasNext()) {
                JsonResponse entry = (JsonResponse)iterator.next();
                String value = entry.getString(key);
                if(InputValidator.isValid(value) && !android.text.TextUtils.isEmpty(value)) {
                    if(key.compareTo("loginTokens") == 0) {
                        root.loginTokens.add(value);
                    }
                    else if(key.compareTo("preCheckoutTokens") == 0) {
                        root.preCheckoutTokens.add(value);
                    }
                    else if(key.compareTo("checkoutTokens") == 0) {
                        root.checkoutTokens.add(value);
                    }
                    else if(key.compareTo("orderDetailsTokens") == 0) {
                        root.orderDetailsTokens.add(value);
                    }
                    else if(key.compareTo("orderWizardBeginTokens") == 0) {
                        root.orderWizardBeginTokens.add(value);
                    }
                    else if(key.compareTo("orderCompleteTokens") == 0) {
                        root.orderCompleteTokens.add(value);
                    }
                    else if(key.compareTo("notLoggedInCodes") == 0) {
                        // The string is parsed as a decimal int; a value like "abc" throws
                        // NumberFormatException, which is caught neither here nor in fromJson.
                        root.notLoggedInCodes.add(Integer.valueOf(Integer.valueOf(value).intValue()));
                    }
                }
            }
        }
    }
    
    /**
     * Returns null for a null child; otherwise returns a new option whose partner is the given
     * request and whose fields come from child's keys.
     */
    public static DeliveryOption fromJson(DeliveryOptionRequest deliveryOptionRequest, JsonResponse child) {
        if(child != null) {
            // Logs the full source json at verbose level under the "Grocery Delivery" tag.
            Log.v("Grocery Delivery", "Json Data:- " + child.toString());
            DeliveryOption option = new DeliveryOption();
            option.useAuthKeyForLogin = false;
            option.integratedShoppingEnabled = false;
            // These lists must exist before the parseTokens calls further down, which append to
            // them.
            option.loginTokens = new ArrayList();
            option.preCheckoutTokens = new ArrayList();
            option.checkoutTokens = new ArrayList();
            option.orderDetailsTokens = new ArrayList();
            option.orderWizardBeginTokens = new ArrayList();
            option.orderCompleteTokens = new ArrayList();
            option.notLoggedInCodes = new ArrayList();
            option.partner = deliveryOptionRequest;
            option.name = child.getString("name");
            option.displayName = child.getString("displayName");
            option.baseUrl = child.getString("baseUrl");
            option.launchPage = child.getString("launchPage");
            child.getString("homePage");
            option.searchPage = child.getString("searchPage");
            option.spaceSeparatorAndroid = child.getString("spaceSeparatorAndroid");
            option.productPage = child.getString("productPage");
            option.loginPage = child.getString("loginPage");
            option.checkoutPage = child.getString("checkoutPage");
            option.purchasedPage = child.getString("purchasedPage");
            option.chooseStorePage = child.getString("chooseStorePage");
            // The key is spelled "chooseStoreURLRegex" with uppercase URL, unlike the field.
            option.chooseStoreUrlRegex = child.getString("chooseStoreURLRegex");
            option.chooseStoreRegex = child.getString("chooseStoreRegex");
            child.getBoolean("useSearchQuery");
            option.searchQuery = child.getString("searchQuery");
            child.getBoolean("useSearchInjection");
            child.getString("searchInjection");
            option.shouldCheckForLoginComplete = child.getBoolean("shouldCheckForLoginComplete");
            option.version = child.getInt("version");
            option.isEnabled = child.getBoolean("isEnabled");
            child.getInt("priority");
            child.getString("thingsToKnow");
            child.getString("description");
            child.getString("bucket");
            child.getBoolean("isPromoted");
            child.getString("promotedText");
            child.getString("promotedButton");
            option.createAccountPage = child.getString("createAccountPage");
            option.createAccountPageV2 = child.getString("createAccountPageV2");
            option.addToCartJs = child.getString("addToCartJS");
            option.addAllToCartJs = child.getString("addAllToCartJS");
            option.cartCompleteJs = child.getString("cartCompleteJS");
            option.useCartCompleteJs = child.getBoolean("useCartCompleteJS");
            option.unloadCheckoutJs = child.getString("unloadCheckoutJS");
            option.useUnloadCheckoutJs = child.getBoolean("useUnloadCheckoutJS");
            option.loginCleanupJs = child.getString("loginCleanupJS");
            option.useAuthKeyForLogin = child.getBoolean("useAuthKeyForLogin");
            option.authKey = child.getString("authKey");
            option.authValue = child.getString("authValue2");
            option.requiresStoreName = child.getBoolean("requiresStoreName");
            option.leftOfStoreName = child.getString("leftOfStoreName");
            option.rightOfStoreName = child.getString("rightOfStoreName");
            option.debugAllUrls = child.getBoolean("debugAllUrls");
            option.debugCheckoutUrls = child.getBoolean("debugCheckoutUrls");
            child.getBoolean("showSingleStartShoppingButton");
            option.forceLoginAfterCreateAccount = child.getBoolean("forceLoginAfterCreateAccount");
            option.loginForceRedirect = child.getString("loginForceRedirect");
            option.includeUsernameMd5Hash = child.getBoolean("includeUsernameMD5Hash");
            option.apiCalls = child.getObject("apiCalls");
            // Both fields then refer to the same object, so a change made through one shows
            // through the other.
            option.config = option.apiCalls;
            option.json = child;
            JsonResponse orderInterceptorData = child.getObject("orderInterceptor");
            if(orderInterceptorData != null) {
                OrderInterceptor interceptor = new OrderInterceptor(13, false);
                interceptor.methods = new ArrayList();
                interceptor.statusCodes = new ArrayList();
          interceptor.url = orderInterceptorData.getString("url");
                // The list is built separately and assigned afterwards, so a missing "methods"
                // block still leaves an empty list rather than null.
                ArrayList allMethods = new ArrayList();
                JsonResponse columnNamesData = orderInterceptorData.getObject("methods");
                if(columnNamesData != null) {
                    try {
                        // The methods object is turned back into text and reparsed as a JSON
                        // array, so text that is not an array throws and leaves the list empty.
                        JSONArray methodsArray = new JSONArray(columnNamesData.toString());
                        int i = 0;
                        while(i < methodsArray.length()) {
                            // Strings are kept as is, numbers become their text, and objects
                            // contribute the text of their own "methods" value; other entry types
                            // are skipped. For example, ["GET", 2, {"methods":"POST"}] gives GET,
                            // 2 and POST.
                            Object methodEntry = methodsArray.opt(i);
                            if(methodEntry instanceof String) {
                                allMethods.add(((String)methodEntry));
                            }
                            else {
                                if((methodEntry instanceof Number)) {
                                    allMethods.add(String.valueOf(methodEntry));
                                }
                                else if(methodEntry instanceof JSONObject) {
                                    Object inner = ((JSONObject)methodEntry).opt("methods");
                                    if(inner != null) {
                                        allMethods.add(String.valueOf(inner));
                                    }
                                }
                            }

                            ++i;
                        }
                    }
                    catch(Exception e) {
                    }
                }

                interceptor.methods = allMethods;
                ArrayList allStatusCodes = new ArrayList();
                JsonResponse statusCodeData = orderInterceptorData.getObject("status");
                if(statusCodeData != null) {
                    try {
                        // Same text round trip as for methods, but the entries become Integers.
                        JSONArray statusArray = new JSONArray(statusCodeData.toString());
                        int i = 0;
                        while(i < statusArray.length()) {
                            Object statusEntry = statusArray.opt(i);
                            if((statusEntry instanceof Number)) {
                                // Numbers are truncated by intValue, so 404.7 becomes 404.
                                allStatusCodes.add(Integer.valueOf(((Number)statusEntry).intValue()));
                            }
                            else if(statusEntry instanceof String) {
                                try {
                                    // Unparseable strings are dropped one at a time without
                                    // stopping the scan, so ["200", "x", {"status":404}] gives 200
                                    // and 404.
                                    allStatusCodes.add(Integer.valueOf(Integer.parseInt(((String)statusEntry))));
                                }
                                catch(NumberFormatException e) {
                                }
                            }
                            else if(statusEntry instanceof JSONObject) {
                                Object inner = ((JSONObject)statusEntry).opt("status");
                                if((inner instanceof Number)) {
                                    allStatusCodes.add(Integer.valueOf(((Number)inner).intValue()));
                                }
                                else if((inner instanceof String)) {
                                    try {
                                        allStatusCodes.add(Integer.valueOf(Integer.parseInt(((String)inner))));
                                    }
                                    catch(NumberFormatException e) {
                                    }
                                }
                            }

                            ++i;
                        }
                    }
                    catch(Exception e) {
                    }
                }

                interceptor.statusCodes = allStatusCodes;
                option.orderInterceptor = interceptor;
            }

            // Read only when present, so an absent key leaves the default false.
            if(child.has("useDoubleUrlEncodingForSearchQuery")) {
                option.useDoubleUrlEncodingForSearchQuery = child.getBoolean("useDoubleUrlEncodingForSearchQuery");
            }

            // Both keys are required; with only one of them, the flag stays false and the query
            // stays null.
            if(child.has("useAffiliateUrlForSearchQuery") && child.has("searchQueryForAffiliate")) {
                option.useAffiliateUrlForSearchQuery = child.getBoolean("useAffiliateUrlForSearchQuery");
                option.searchQueryForAffiliate = child.getString("searchQueryForAffiliate");
            }

            JsonResponse integratedShoppingData = child.getObject("integratedShopping");
            if(integratedShoppingData != null) {
                option.integratedShoppingEnabled = integratedShoppingData.getBoolean("isEnabled");
                // The path and trigger urls are read only when the block says it is enabled.
                if(option.integratedShoppingEnabled) {
                    option.shopRecipePath = integratedShoppingData.getString("shopRecipePath");
                    integratedShoppingData.getString("checkoutUrl");
                    if(integratedShoppingData.has("checkoutTriggerUrl")) {
                        Iterator urlEntryIterator = integratedShoppingData.getObjectList("checkoutTriggerUrl").iterator();
                        LinkedList triggerUrls = new LinkedList();
                        while(urlEntryIterator.hasNext()) {
                            triggerUrls.add(((JsonResponse)urlEntryIterator.next()).getString("checkoutTriggerUrl"));
                        }

                        // An empty list leaves checkoutTriggerUrls null rather than a zero-length
                        // array.
                        if(triggerUrls.size() > 0) {
                            option.checkoutTriggerUrls = ((String[])triggerUrls.toArray(new String[0]));
                        }
                    }
                }
            }

            // Each of these list keys sits at the top level of child; notLoggedInCodes is handled
            // separately because it lives under apiCalls.isLoggedIn.
            option.parseTokens(child, "loginTokens", option);
            option.parseTokens(child, "preCheckoutTokens", option);
            option.parseTokens(child, "checkoutTokens", option);
            option.parseTokens(child, "orderDetailsTokens", option);
            option.parseTokens(child, "orderWizardBeginTokens", option);
            option.parseTokens(child, "orderCompleteTokens", option);
            // Walk the dotted path down to the object that holds the not-logged-in codes.
            JsonResponse notLoggedInData = null;
            Object rootData = child.data;
            if((rootData instanceof JSONObject)) {
                JSONObject current = (JSONObject)rootData;
                String[] pathParts = "apiCalls.isLoggedIn.notLoggedInCodes".split("\\.");
                notLoggedInData = null;
                int i = 0;
                while(i < pathParts.length) {
                    if(current.has(pathParts[i])) {
                        // When all three parts exist, the last step wraps the isLoggedIn object,
                        // which holds the notLoggedInCodes list that parseTokens reads.
                        if(i == pathParts.length - 1) {
                            notLoggedInData = new JsonResponse(current);
                        }
                        else {
                            current = current.optJSONObject(pathParts[i]);
                        }
                    }
                    else {
                        notLoggedInData = null;
                    }

                    ++i;
                }
            }

            // With null data, as when child's data is not a JSONObject, parseTokens adds nothing
            // and notLoggedInCodes stays empty.
            option.parseTokens(notLoggedInData, "notLoggedInCodes", option);
            return option;
        }

        return null;
    }

    // Classifies a url into one of the partner's page types.
    /** The kind of the vendor's page at the url (getPageType under the screens' name). */
    public final int classify(String url) {
        return getPageType(url);
    }

    /**
     * Returns the number of the first test that matches, in this order: search query 5, searchPage
     * 4, productPage 6, checkoutPage 8, purchasedPage 9, loginPage 10, createAccountPage 12,
     * launchPage 3, choose-store page or url pattern 13, chooseStoreRegex 14, baseUrl 1, and 11
     * when nothing matches. Page fields are plain substring tests and are skipped when invalid or
     * empty.
     */
    public final int getPageType(String url) {
        int pageType;
        // With double encoding, the raw searchQuery must appear in the url; otherwise its "%s" is
        // removed first, so a searchQuery of "/search?q=%s" matches any url containing
        // "/search?q=".
        boolean isSearchQuery = useDoubleUrlEncodingForSearchQuery ? !url.contains(searchQuery) ? false : true: InputValidator.isValid(searchQuery) && !android.text.TextUtils.isEmpty(searchQuery) ? url.contains(searchQuery.replace("%s", "")) : false;
        if(isSearchQuery) {
            pageType = 5;
        }
        else {
            // Order decides overlaps: a url containing both the searchPage and productPage
            // fragments returns 4, never 6.
            if(InputValidator.isValid(searchPage) && !android.text.TextUtils.isEmpty(searchPage) && url.contains(searchPage)) {
                pageType = 4;
            }
            else if(InputValidator.isValid(productPage) && !android.text.TextUtils.isEmpty(productPage) && url.contains(productPage)) {
                pageType = 6;
            }
            else if(InputValidator.isValid(checkoutPage) && !android.text.TextUtils.isEmpty(checkoutPage) && url.contains(checkoutPage)) {
                pageType = 8;
            }
            else if(InputValidator.isValid(purchasedPage) && !android.text.TextUtils.isEmpty(purchasedPage) && url.contains(purchasedPage)) {
                pageType = 9;
            }
            else if(InputValidator.isValid(loginPage) && !android.text.TextUtils.isEmpty(loginPage) && url.contains(loginPage)) {
                pageType = 10;
            }
            else if(InputValidator.isValid(createAccountPage) && !android.text.TextUtils.isEmpty(createAccountPage) && url.contains(createAccountPage)) {
                pageType = 12;
            }
            else if(InputValidator.isValid(launchPage) && !android.text.TextUtils.isEmpty(launchPage) && url.contains(launchPage)) {
                pageType = 3;
            }
            else if(InputValidator.isValid(chooseStorePage) && !android.text.TextUtils.isEmpty(chooseStorePage) && url.contains(chooseStorePage) || InputValidator.isValid(chooseStoreUrlRegex) && !android.text.TextUtils.isEmpty(chooseStoreUrlRegex) && url.matches(chooseStoreUrlRegex)) {
                pageType = 13;
            }
            else {
                // chooseStoreRegex is also a whole-url match; failing it, any url containing
                // baseUrl returns 1 and every other url returns 11.
                pageType = InputValidator.isValid(chooseStoreRegex) && !android.text.TextUtils.isEmpty(chooseStoreRegex) && url.matches(chooseStoreRegex) ? 14 : InputValidator.isValid(baseUrl) && !android.text.TextUtils.isEmpty(baseUrl) && url.contains(baseUrl) ? 1 : 11;
            }
        }

        return pageType;
    }

    public final boolean hasOrderInterceptor() {
        // False when there is no interceptor or its url fails InputValidator.isValid.
        boolean hasInterceptor = this.orderInterceptor != null && InputValidator.isValid((String) this.orderInterceptor.url) ? true : false;
        return hasInterceptor;
    }

    public final boolean isInstacart() {
        // Enum constants are singletons, so an identity comparison is enough.
        boolean instacart = this.partner == DeliveryOptionRequest.Instacart ? true : false;
        return instacart;
    }

    @Override
    public final String toString() {
        // Prints only name and displayName, under the label DeliveryPartnerDetails.
        return "DeliveryPartnerDetails{name=\'" + this.name + '\'' + ", displayName=\'" + this.displayName + '\'' + '}';
    }
}

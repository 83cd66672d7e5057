/*
 * Static helpers for the grocery screens: converters from small integer codes (starting at 1) to
 * constant names, applying a final state to a fragment's view, reading a JSON number under a
 * chosen policy, string building and casing, closing a resource, error reporting, and building and
 * queuing protobuf list operations through a ShoppingListManager. The helpers keep no state. The
 * name converters differ on unknown codes: some reach throw null and so throw
 * NullPointerException, while others return the four-letter string "null". Several methods only
 * forward to another one under a second name.
 */
package app.grocery.ui;

import android.content.res.TypedArray;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.google.protobuf.GeneratedMessageLite;

import text.StringJoiner;

import app.util2.UuidStrings;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import pcov.proto.Model;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigDecimal;

import support.DeliveryStateMapper;

import app.search.ErrorReporter;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;

import app.sync.ShoppingListManager;

/**
 * Declared abstract so it is not instantiated; every member shown is static.
 */
public abstract class GroceryHelpers {
    /**
     * Codes 1 to 14 map to shopping state names, e.g. 5 gives READY_TO_SHOP and 14 gives
     * CHOOSE_STORE. Any other code reaches throw null, which throws NullPointerException, so
     * callers must pass a code in range.
     */
    public static String shoppingStateName(int i) {
        switch (i) {
            case 1:
                return "INIT";
            case 2:
                return "NOT_LOGGED_IN";
            case 3:
                return "LOGGING_IN";
            case 4:
                return "SIGN_UP";
            case 5:
                return "READY_TO_SHOP";
            case 6:
                return "START_SHOPPING";
            case 7:
                return "SHOPPING";
            case 8:
                return "CART";
            case 9:
                return "CHECKOUT";
            case 10:
                return "PURCHASED";
            case 11:
                return "ACCOUNT_CREATE";
            case 12:
                return "UNKNOWN";
            case 13:
                return "RETURN_TO_SHOPPING";
            case 14:
                return "CHOOSE_STORE";
            default:
                throw null;
        }
    }

    /** The shopping screens' name for a mode (the same names as shoppingStateName). */
    public static String integratedScreenName(int i) {
        return shoppingStateName(i);
    }

    /**
     * Forwards to shoppingStateName, so the same 1 to 14 range applies and other codes throw
     * NullPointerException.
     */
    public static String stateName(int i) {
        return shoppingStateName(i);
    }

    /**
     * The nested tests check the codes from 1 outward: 1 STORE_VIEW, 2 LOGIN_VIEW, 3 SIGNUP_VIEW,
     * 4 API_LOGIN_VIEW, 5 CHOOSE_STORE_VIEW. Anything else throws NullPointerException. viewName
     * gives the same names for 1 to 5.
     */
    public static String storeViewName(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        return "API_LOGIN_VIEW";
                    }
                    if (i == 5) {
                        return "CHOOSE_STORE_VIEW";
                    }
                    throw null;
                }
                return "SIGNUP_VIEW";
            }
            return "LOGIN_VIEW";
        }
        return "STORE_VIEW";
    }

    /**
     * An unknown code does not throw here: anything but 1, 2 or 3 returns the text "null", not a
     * null reference.
     */
    public static String lifecycleImpactName(int i) {
        if (i == 1) {
            return "NONE";
        }
        if (i != 2) {
            if (i != 3) {
                return "null";
            }
            return "REMOVING";
        }
        return "ADDING";
    }

    /**
     * 1 REMOVED, 2 VISIBLE, 3 GONE, 4 INVISIBLE; every other code gives the text "null".
     */
    public static String finalStateName(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        return "INVISIBLE";
                    }
                    return "null";
                }
                return "GONE";
            }
            return "VISIBLE";
        }
        return "REMOVED";
    }

    /**
     * Codes 1 to 10 name JSON token kinds; 0, negatives and anything above 10 give the text
     * "null".
     */
    public static String jsonTokenName(int i) {
        switch (i) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    /**
     * The codes run in open-then-close order, from 1 PENDING_OPEN to 5 CLOSED; other codes give
     * "null".
     */
    public static String openStateName(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        return "CLOSING";
                    }
                    if (i == 5) {
                        return "CLOSED";
                    }
                    return "null";
                }
                return "OPEN";
            }
            return "OPENING";
        }
        return "PENDING_OPEN";
    }

    // Applies the given final state to the view: removes it, or sets it visible, gone or invisible.
    public static final void applyState(int i, View view, ViewGroup viewGroup) {
        // Each message is logged only when FragmentManager logging is enabled at level 2, which is
        // Log.VERBOSE.
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "SpecialEffectsController: Calling apply state");
        }
        // The incoming code goes through DeliveryStateMapper first, and the branches below act on
        // the mapped value: 0 removes the view, 1 shows it, 2 hides it as GONE, 3 hides it as
        // INVISIBLE. Any other mapped value changes nothing.
        int n = DeliveryStateMapper.mapState(i);
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n == 3) {
                        if (FragmentManager.isLoggingEnabled(2)) {
                            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                        }
                        // 4 is View.INVISIBLE: the view is hidden but keeps its layout space.
                        view.setVisibility(4);
                        return;
                    }
                    return;
                }
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }
                // 8 is View.GONE: the view is hidden and takes no space.
                view.setVisibility(8);
                return;
            }
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
            }
            ViewParent parent = view.getParent();
            ViewGroup viewGroup2 = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            // A view without a ViewGroup parent is attached to the given container first, because
            // making a detached view visible would not put it on screen.
            if (viewGroup2 == null) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Adding view " + view + " to Container " + viewGroup);
                }
                viewGroup.addView(view);
            }
            // 0 is View.VISIBLE.
            view.setVisibility(0);
            return;
        }
        // Removal uses the view's current parent, which may differ from the viewGroup argument; a
        // view that has no ViewGroup parent is left as it is.
        ViewParent parent2 = view.getParent();
        ViewGroup viewGroup3 = parent2 instanceof ViewGroup ? (ViewGroup) parent2 : null;
        if (viewGroup3 != null) {
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup3);
            }
            viewGroup3.removeView(view);
        }
    }

    // Reads the next JSON value as a number, according to the given number policy.
    public static Number readNumber(int i, JsonReader jsonInput) throws java.io.IOException {
        // Policy codes: 1 returns the reader's double, 2 keeps the text as a LazilyParsedNumber, 3
        // picks Long or Double from the text, and any other code parses a BigDecimal.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    // BigDecimal keeps every digit of the text; text it cannot parse becomes a
                    // JsonParseException naming the value and the reader's previous path.
                    String nextString = jsonInput.nextString();
                    try {
                        return new BigDecimal(nextString);
                    } catch (NumberFormatException e) {
                        throw new JsonParseException(StringJoiner.of("Cannot parse ", nextString, "; at path ").append(jsonInput.getPreviousPath()).toString(), e);
                    }
                }
                String nextString2 = jsonInput.nextString();
                Number number;
                // 46 is the char '.', so text with a decimal point goes straight to parseDouble:
                // "2.5" gives the Double 2.5.
                if (nextString2.indexOf(46) >= 0) {
                    number = parseDouble(nextString2, jsonInput);
                } else {
                    try {
                        // Integral text becomes a Long, e.g. "42" gives 42L. Text that overflows a
                        // long, or has an exponent such as "1e3", fails here and falls back to
                        // parseDouble, which gives 1000.0.
                        number = Long.parseLong(nextString2);
                    } catch (NumberFormatException unused) {
                        number = parseDouble(nextString2, jsonInput);
                    }
                }
                return number;
            }
            // Keeps the raw text, so no precision is lost at read time; parsing is left to whoever
            // later asks the number for a value.
            return new LazilyParsedNumber(jsonInput.nextString());
        }
        return jsonInput.nextDouble();
    }

    /**
     * Text that Double.valueOf rejects becomes a JsonParseException carrying the reader's previous
     * path. "NaN" and "Infinity" do parse, so they reach the leniency check.
     */
    public static Double parseDouble(String str, JsonReader jsonInput) throws MalformedJsonException {
        try {
            Double valueOf = Double.valueOf(str);
            // NaN and infinities are accepted only from a lenient reader.
            if ((valueOf.isInfinite() || valueOf.isNaN()) && !jsonInput.isLenient()) {
                throw new MalformedJsonException("JSON forbids NaN and infinities: " + valueOf + "; at path " + jsonInput.getPreviousPath());
            }
            return valueOf;
        } catch (NumberFormatException e) {
            throw new JsonParseException(StringJoiner.of("Cannot parse ", str, "; at path ").append(jsonInput.getPreviousPath()).toString(), e);
        }
    }

    /**
     * Inserts the separator before each upper-case letter except one at the very start, and leaves
     * case unchanged: ("fooBarBaz", '_') gives "foo_Bar_Baz", and "URL" gives "U_R_L".
     */
    public static String separateCamelCase(String str, char c) {
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (Character.isUpperCase(charAt) && sb.length() != 0) {
                sb.append(c);
            }
            sb.append(charAt);
        }
        return sb.toString();
    }

    /**
     * Skips leading non-letters to the first letter. If that letter is already upper case, the
     * same string is returned; if not, only that letter is upper-cased, so "_foo" gives "_Foo". A
     * string with no letters, including "", comes back unchanged.
     */
    public static String upperCaseFirstLetter(String str) {
        int length = str.length();
        int i = 0;
        while (i < length) {
            char charAt = str.charAt(i);
            if (!Character.isLetter(charAt)) {
                i++;
            } else if (Character.isUpperCase(charAt)) {
                return str;
            } else {
                char upperCase = Character.toUpperCase(charAt);
                if (i == 0) {
                    return upperCase + str.substring(1);
                }
                return str.substring(0, i) + upperCase + str.substring(i + 1);
            }
        }
        return str;
    }

    /**
     * Codes 4 and 5 give true and codes 1 to 3 give false; any other code throws
     * NullPointerException.
     */
    public static boolean isLateStage(int i) {
        if (!(i == 1 || i == 2 || i == 3)) {
            if (i == 4) {
                return true;
            }
            if (i == 5) {
                return true;
            }
            throw null;
        }
        return false;
    }

    /**
     * A new one-entry Bundle holding the value str2 under the key str.
     */
    public static Bundle bundleOf(String str, String str2) {
        Bundle bundle = new Bundle();
        bundle.putString(str, str2);
        return bundle;
    }

    /**
     * Sets the settings on the caller's builder before building, so the builder keeps them if it
     * is used again.
     */
    public static GeneratedMessageLite buildSettingsOperation(Model.PBMobileAppSettingsOperation.Builder builder, Model.PBMobileAppSettings pBMobileAppSettings) {
        return builder.setUpdatedSettings(pBMobileAppSettings).build();
    }

    /**
     * The exception is returned, not thrown; throwing it is left to the caller.
     */
    public static ClassCastException classCastException(Object value) {
        // Called only for its null check: a null value throws NullPointerException here, and no
        // ClassCastException is built.
        value.getClass();
        return new ClassCastException();
    }

    /**
     * A fresh random UUID, turned into text by UuidStrings.toUnhyphenatedString.
     */
    public static String randomId() {
        return UuidStrings.toUnhyphenatedString(UUID.randomUUID());
    }

    /**
     * Drops i characters from the end and i2 from the start, like substringTrimmed: (2, "abcdef",
     * 1) gives "bcd". If i + i2 is more than the length, substring throws
     * StringIndexOutOfBoundsException.
     */
    public static String cut(int i, String str, int i2) {
        return str.substring(i2, str.length() - i);
    }

    /**
     * Uses the device's default locale, so the result can vary with language, e.g. Turkish dotted
     * and dotless i; normalize uses Locale.ROOT instead.
     */
    public static String toLowerCaseDefault(String str) {
        return str.toLowerCase(Locale.getDefault());
    }

    /**
     * Appends j in decimal: ("id", 7) gives "id7".
     */
    public static String concatLong(String str, long j) {
        return new StringBuilder(str).append(j).toString();
    }

    /** str without its last fromEnd and first fromStart characters: (1, "a\n", 0) gives a. */
    public static String substringTrimmed(int fromEnd, String str, int fromStart) {
        return str.substring(fromStart, str.length() - fromEnd);
    }

    public static String concat3(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String concat4(String str, String str2, String str3, String str4) {
        return str + str2 + str3 + str4;
    }

    /**
     * Puts the fragment's toString() between str and str2, in that order; a null fragment appends
     * the text "null".
     */
    public static String surround(String str, String str2, Fragment hostActivity) {
        return new StringBuilder(str).append(hostActivity).append(str2).toString();
    }

    /**
     * Appends to the caller's builder, so sb keeps both strings afterwards, and returns all of its
     * text, not just the two new parts.
     */
    public static String appendTwo(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, String str, String str2) {
        return appendTwo(sb, str, str2);
    }

    /**
     * Returns the builder unfinished so the caller can keep appending.
     */
    public static StringBuilder builderWithInt(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    public static StringBuilder builderOf(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    /**
     * A mutable one-entry map from the class to its TypeAdapter.
     */
    public static HashMap mapOf(Class cls, TypeAdapter adapter) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, adapter);
        return hashMap;
    }

    /**
     * The map is copied first, so later changes to the argument do not show through the result;
     * writing to the returned map throws UnsupportedOperationException.
     */
    public static Map immutableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    /**
     * The parameter type is AutoCloseable, so any non-null argument takes the first branch and is
     * closed with close(). Null fails every instanceof test and ends in IllegalArgumentException.
     */
    public static void closeResource(AutoCloseable autoCloseable) throws Exception {
        boolean z = false;
        if (autoCloseable instanceof AutoCloseable) {
            autoCloseable.close();
        } else if (autoCloseable instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) autoCloseable;
            if (executorService != ForkJoinPool.commonPool()) {
                boolean isTerminated = executorService.isTerminated();
                if (!isTerminated) {
                    executorService.shutdown();
                    boolean z2 = isTerminated;
                    while (!z2) {
                        try {
                            z2 = executorService.awaitTermination(1, TimeUnit.DAYS);
                        } catch (InterruptedException unused) {
                            if (!z) {
                                executorService.shutdownNow();
                                z = true;
                            }
                        }
                    }
                    if (z) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else if (autoCloseable instanceof TypedArray) {
            ((TypedArray) autoCloseable).recycle();
        } else if (autoCloseable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) autoCloseable).release();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Wraps the message str in a new RuntimeException, whose stack trace is taken at this call,
     * and passes str2, the map and i through to ErrorReporter unchanged.
     */
    public static void reportError(String str, String str2, Map map, int i) {
        ErrorReporter.report(new RuntimeException(str), str2, map, i);
    }

    /**
     * Fills the caller's list operation builder with metadata that the manager makes from str and
     * the operation class, then with the list id str2. The builder is changed in place and not
     * built here.
     */
    public static void setListOperationMetadata(ShoppingListManager shoppingListManager, String str, Model.PBOperationMetadata.OperationClass operationClass, Model.PBListOperation.Builder builder, String str2) {
        builder.setMetadata(shoppingListManager.newOperationMetadata(str, operationClass));
        builder.setListId(str2);
    }

    /**
     * The finished operation is added to the manager's operations queue.
     */
    public static void enqueueListOperation(ShoppingListManager shoppingListManager, Model.PBListOperation pBListOperation) {
        shoppingListManager.getOperationsQueue().addEntry(pBListOperation);
    }

    /**
     * Codes 1 to 5 match storeViewName's names, and 6 to 8 add INTEGRATED_SHOP,
     * INTEGRATED_CHECKOUT and INTEGRATED_CHECKOUT_REDIRECT; other codes throw
     * NullPointerException.
     */
    public static String viewName(int i) {
        switch (i) {
            case 1:
                return "STORE_VIEW";
            case 2:
                return "LOGIN_VIEW";
            case 3:
                return "SIGNUP_VIEW";
            case 4:
                return "API_LOGIN_VIEW";
            case 5:
                return "CHOOSE_STORE_VIEW";
            case 6:
                return "INTEGRATED_SHOP";
            case 7:
                return "INTEGRATED_CHECKOUT";
            case 8:
                return "INTEGRATED_CHECKOUT_REDIRECT";
            default:
                throw null;
        }
    }

    // The same helpers under the names other callers give them.

    public static void setListMetadata(ShoppingListManager shoppingListManager, String str, Model.PBOperationMetadata.OperationClass operationClass, Model.PBListOperation.Builder builder, String str2) {
        // Forwards to setListOperationMetadata with the same arguments.
        setListOperationMetadata(shoppingListManager, str, operationClass, builder, str2);
    }

    /**
     * Forwards to enqueueListOperation.
     */
    public static void sendOperation(ShoppingListManager shoppingListManager, Model.PBListOperation pBListOperation) {
        enqueueListOperation(shoppingListManager, pBListOperation);
    }

    public static String appendToString(StringBuilder sb, String str, String str2) {
        return appendTwo(sb, str, str2);
    }

    /**
     * Forwards to buildSettingsOperation, so the builder is changed the same way.
     */
    public static GeneratedMessageLite buildOperation(Model.PBMobileAppSettingsOperation.Builder builder, Model.PBMobileAppSettings pBMobileAppSettings) {
        return buildSettingsOperation(builder, pBMobileAppSettings);
    }

    /** An email address as the app compares them: trimmed and in lower case. */
    public static String normalize(String str) {
        // Locale.ROOT gives the same lower-casing on every device. trim strips leading and
        // trailing characters up to U+0020, including spaces and newlines.
        return str.trim().toLowerCase(Locale.ROOT);
    }
}

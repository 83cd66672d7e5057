package text;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.core.CameraZoomController;

/**
 * Joins of texts, numbers put after a prefix, two-entry argument Bundles and the provider of a
 * screen's view models: small steps that the compiler had pulled out of many places. Callers
 * reach each step under several names; the first member of each group does the work.
 */
public final class StringJoiner {
    private StringJoiner() {
    }

    // ---- texts one after the other --------------------------------------------------------

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String join3(String first, String second, String third) {
        return join(first, second, third);
    }

    public static String concat(String first, String second, String third) {
        return join(first, second, third);
    }

    public static String appendLine(String first, String second, String third) {
        return join(first, second, third);
    }

    public static String replaceWith(String first, String second, String third) {
        return join(first, second, third);
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second) {
        return join(first, second);
    }

    /** A builder that holds the parts one after the other, for the caller to go on appending. */
    public static StringBuilder of(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    // ---- a value after its prefix -----------------------------------------------------------

    /** The prefix followed by the number, for example (3, "Row-") gives "Row-3". */
    public static String join(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(int value, String prefix) {
        return join(value, prefix);
    }

    public static String joinValue(int value, String prefix) {
        return join(value, prefix);
    }

    public static String describeValue(int value, String prefix) {
        return join(value, prefix);
    }

    public static String appendInt(int value, String prefix) {
        return join(value, prefix);
    }

    public static String prefixedId(int value, String prefix) {
        return join(value, prefix);
    }

    public static String prefixed(int value, String prefix) {
        return join(value, prefix);
    }

    public static String makeId(int value, String prefix) {
        return join(value, prefix);
    }

    /** The prefix followed by the value's text. */
    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    /** The shopping screen's action number as logged. */
    public static String actionName(int action) {
        return String.valueOf(action);
    }

    // ---- a two-entry argument Bundle ----------------------------------------------------------

    public static Bundle bundleOf(String firstKey, String firstValue, String secondKey, String secondValue) {
        Bundle bundle = new Bundle();
        bundle.putString(firstKey, firstValue);
        bundle.putString(secondKey, secondValue);
        return bundle;
    }

    // ---- a screen's view models ---------------------------------------------------------------

    /**
     * The provider of the view models kept in store, made by factory with the extras. checked is
     * the owner that the caller had to have (the compiler's null check came along); it is not
     * kept.
     */
    public static CameraZoomController create(Object checked, ViewModelStore store,
                                           ViewModelProvider.Factory factory, CreationExtras extras) {
        return new CameraZoomController(store, factory, extras);
    }

    public static CameraZoomController createProvider(Object checked, ViewModelStore store,
                                                   ViewModelProvider.Factory factory, CreationExtras extras) {
        return create(checked, store, factory, extras);
    }

    public static CameraZoomController createViewModelProvider(Object checked, ViewModelStore store,
                                                            ViewModelProvider.Factory factory, CreationExtras extras) {
        return create(checked, store, factory, extras);
    }

    /** The same, for a store and factory under their shortened names. */
    public static CameraZoomController createProvider(Object checked, androidx.lifecycle.z0_2 store,
                                                      androidx.lifecycle.x0_2 factory, CreationExtras extras) {
        return new CameraZoomController(store, factory, extras);
    }

    // ---- the crypto library's FIPS check -------------------------------------------------------

    /** Whether the app runs restricted to FIPS-approved algorithms; it never does. */
    private static final boolean USE_ONLY_FIPS = false;

    /**
     * Whether an algorithm of the given FIPS compatibility may be used: 0 is always usable, 1
     * (not FIPS-approved) and 2 (needs the BoringCrypto module, which the app does not load) only
     * outside FIPS-only mode.
     */
    public static boolean isCompatible(int compatibility) {
        return compatibility == 0 || !USE_ONLY_FIPS;
    }
}

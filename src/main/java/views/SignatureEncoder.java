package views;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import runtime.ResultHolder;

/**
 * Small shared steps that the compiler had pulled out of many places: giving a list its layout,
 * a one-entry argument Bundle, an empty result holder for a transaction to fill, the steps of a
 * value class's hashCode, string joins, and the failure thrown for an element that cannot be
 * there. Callers reach each step under several names; the first member of each group does the
 * work.
 */
public final class SignatureEncoder {
    private SignatureEncoder() {
    }

    // ---- a list's layout ------------------------------------------------------------------

    /**
     * Lays the list out in one vertical column. defaults is the mask of the arguments that the
     * caller left to their defaults (all of them: a vertical, unreversed layout).
     */
    public static void configure(int defaults, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    public static void configureLayout(int defaults, RecyclerView recyclerView) {
        configure(defaults, recyclerView);
    }

    public static void configureLinear(int defaults, RecyclerView recyclerView) {
        configure(defaults, recyclerView);
    }

    public static void configureRecyclerView(int defaults, RecyclerView recyclerView) {
        configure(defaults, recyclerView);
    }

    public static void setLayoutColumns(int defaults, RecyclerView recyclerView) {
        configure(defaults, recyclerView);
    }

    public static void setLayoutManager(int defaults, RecyclerView recyclerView) {
        configure(defaults, recyclerView);
    }

    public static void setLinearLayout(int defaults, RecyclerView recyclerView) {
        configure(defaults, recyclerView);
    }

    public static void setLinearLayoutManager(int defaults, RecyclerView recyclerView) {
        configure(defaults, recyclerView);
    }

    public static void setUpLinearLayout(int defaults, RecyclerView recyclerView) {
        configure(defaults, recyclerView);
    }

    public static void setUpRecyclerView(int defaults, RecyclerView recyclerView) {
        configure(defaults, recyclerView);
    }

    public static void setVerticalLayout(int defaults, RecyclerView recyclerView) {
        configure(defaults, recyclerView);
    }

    public static void setup(int defaults, RecyclerView recyclerView) {
        configure(defaults, recyclerView);
    }

    public static void setupLayoutManager(int defaults, RecyclerView recyclerView) {
        configure(defaults, recyclerView);
    }

    public static void setupLinearLayout(int defaults, RecyclerView recyclerView) {
        configure(defaults, recyclerView);
    }

    public static void setupRecyclerView(int defaults, RecyclerView recyclerView) {
        configure(defaults, recyclerView);
    }

    public static void applyDefaults(int defaults, RecyclerView recyclerView) {
        configure(defaults, recyclerView);
    }

    public static void applyLayout(int defaults, RecyclerView recyclerView) {
        configure(defaults, recyclerView);
    }

    // ---- a one-entry argument Bundle ------------------------------------------------------

    /**
     * A Bundle holding value under key. checked is the value that the caller had to have (the
     * compiler's null check came along with the call); it is not stored.
     */
    public static Bundle createBundle(String checked, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle bundleOf(String checked, String key, String value) {
        return createBundle(checked, key, value);
    }

    public static Bundle bundleWithString(String checked, String key, String value) {
        return createBundle(checked, key, value);
    }

    public static Bundle buildArgs(String checked, String key, String value) {
        return createBundle(checked, key, value);
    }

    public static Bundle newBundle(String checked, String key, String value) {
        return createBundle(checked, key, value);
    }

    // ---- an empty holder for a result -----------------------------------------------------

    /**
     * An empty holder that a transaction fills in for the record with the id; the id itself is
     * what the caller had to have, and is not stored.
     */
    public static ResultHolder resultFor(String id) {
        return new ResultHolder();
    }

    public static ResultHolder holderFor(String id) {
        return resultFor(id);
    }

    public static ResultHolder createResultHolder(String id) {
        return resultFor(id);
    }

    public static ResultHolder lookupRetailerAccount(String id) {
        return resultFor(id);
    }

    public static af.r_2 encodeId(String id) {
        return new af.r_2();
    }

    // ---- the steps of a hashCode ----------------------------------------------------------

    /** Adds the hash of the text (0 for null) to hash, then multiplies by factor. */
    public static int addHash(int hash, String text, int factor) {
        return (hash + (text == null ? 0 : text.hashCode())) * factor;
    }

    public static int mixString(int hash, String text, int factor) {
        return addHash(hash, text, factor);
    }

    public static int mixHash(int hash, String text, int factor) {
        return addHash(hash, text, factor);
    }

    /** Adds the hash of the value (0 for null) to hash, then multiplies by factor. */
    public static int hashField(int hash, Object value, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    /** Adds the number to hash, then multiplies by factor. */
    public static int addIntHash(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }

    public static int mixInt(int value, int hash, int factor) {
        return addIntHash(value, hash, factor);
    }

    public static int mixIntHash(int value, int hash, int factor) {
        return addIntHash(value, hash, factor);
    }

    public static int combine(int value, int hash, int factor) {
        return addIntHash(value, hash, factor);
    }

    // ---- strings --------------------------------------------------------------------------

    /** The two texts one after the other. */
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String append(String first, String second) {
        return concat(first, second);
    }

    public static String join(String first, String second) {
        return concat(first, second);
    }

    public static String combine(String first, String second) {
        return concat(first, second);
    }

    /** A builder that starts with the text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return newBuilder(start);
    }

    /** For example ("fromIndex: ", " > toIndex: ", 4, 2) gives "fromIndex: 4 > toIndex: 2". */
    public static String formatRange(String firstLabel, String secondLabel, int first, int second) {
        return firstLabel + first + secondLabel + second;
    }

    // ---- an element that cannot be there ---------------------------------------------------

    /**
     * The failure for a collection that can hold no element of the type that the loop expects:
     * the element is taken and a ClassCastException returned for the caller to throw.
     */
    public static ClassCastException unexpectedElement(Iterator<?> iterator) {
        Object element = iterator.next();
        return new ClassCastException(element == null ? null : element.getClass().getName());
    }

    public static ClassCastException iteratorFailure(Iterator<?> iterator) {
        return unexpectedElement(iterator);
    }
}

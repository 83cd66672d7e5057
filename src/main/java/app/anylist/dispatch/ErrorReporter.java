/*
 * Serves two purposes. First, it gathers static helpers that each build a message and throw a
 * specific exception. Second, it acts as an activity-result callback whose behavior depends on
 * `variant`. Variant 12 takes an edited store returned as a serialized protobuf and either inserts
 * it along with a default filter, or just renames the existing store. Other variants only cast the
 * result or call `getClass` on it. A null result then throws `NullPointerException`, and a result
 * of the wrong type throws `ClassCastException`.
 */
package app.anylist.dispatch;

import app.core.BaseTable;
import app.core.FilterSpec;
import app.core.GroceryStoreRecord;
import app.core.TagSearchHelper;
import app.core.StoreFilterBuilder;
import app.core.StoreFilterStore;
import lazy.LazyRef;
import app.ui.lists.StoreListFragment;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import sync.OperationTask;
import app.sync2.StoreNameUpdater;

import android.content.Intent;

import com.lorribex.anylist.ui.MainActivity;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import pcov.proto.Model;

public final class ErrorReporter implements ActivityResultCallback {
    public final int variant;

    public ErrorReporter(int variant) {
        this.variant = variant;
    }

    /**
     * The fragment is not stored; this constructor only selects variant 12, the store-edit
     * handling.
     */
    public ErrorReporter(StoreListFragment storeListFragment) {
        this.variant = 12;
    }

    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    /**
     * `capacity` only presizes the builder. A size of -3 yields "serialized size must be
     * non-negative, was -3".
     */
    public static void throwNegativeSerializedSize(int capacity, int size) {
        String message = new StringBuilder(capacity).append((Object) "serialized size must be non-negative, was ").append(size)
                .toString();
        throw new IllegalStateException(message);
    }

    public static void throwNullSubfield(int subfield, Object source) {
        String message = "Source subfield " + subfield + " is present but null: " + source.toString();
        throw new IllegalStateException(message);
    }

    public static void throwParameterCountMismatch(Object prefix, int expected, int found, Object middle) {
        // The parts are joined with no separators added. Prefix "f", middle " expects ", expected
        // 2 and found 3 give "f expects 2 parameters found 3".
        String message = "" + prefix + middle + expected + " parameters found " + found;
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentWithValue(Object value, String message) {
        String fullMessage = new StringBuilder(message).append(value).toString();
        throw new IllegalArgumentException(fullMessage);
    }

    public static void throwIllegalState(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    public static void throwFormattedIllegalArgument(String format, Object[] args) {
        String message = String.format(format, args);
        throw new IllegalArgumentException(message);
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwWriteFailure(int character, int index) {
        // The int is cast to `char`, so 65 at index 4 reads "Failed writing A at index 4".
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) character + " at index " + index);
    }

    public static void throwInvalidRead(int result, Object stream) {
        String message = stream + "#read(byte[]) returned invalid result: " + result + "\nThe InputStream implementation is buggy.";
        throw new IllegalStateException(message);
    }

    public static void throwFileNotFound(Object value, String message) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalArgumentWithValues(String message, Object first, Object second) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void throwLengthTooLarge(int length, int limit) {
        String message = "Length too large: " + length + limit;
        throw new IllegalArgumentException(message);
    }

    @Override
    public void onActivityResult(Object object) {
        // Case 5 matches no block and falls past the switch to the Boolean unboxing at the end.
        // Case 13 and default only cast and touch the object.
        switch (this.variant) {
            default: {
                ((ActivityResult)object).getClass();
                return;
            }
            case 13: {
                ((e.a_2) object).getClass();
                return;
            }
            case 12: {
                e.a_2 result = (e.a_2) object;
                result.getClass();
                Intent intent = result.getData();
                // -1 is Android's `Activity.RESULT_OK`. A cancelled result, or one without an
                // intent, is ignored.
                if (result.getResultCode() != -1 || intent == null) return;
                byte[] byteArrayExtra = intent.getByteArrayExtra("com.lorribex.anylist.serialized_edited_store_pb");
                GroceryStoreRecord store;
                try {
                    // A missing extra yields null and the method returns. A parse failure is
                    // rethrown unchanged via `sneakyThrow`.
                    store = byteArrayExtra == null ? null : new GroceryStoreRecord(Objects.requireNonNull(Model.PBStore.parseFrom(byteArrayExtra)));
                } catch (Exception exception) {
                    throw sneakyThrow(exception);
                }
                if (store == null) return;
                if (intent.getBooleanExtra("com.lorribex.anylist.is_new_store", false)) {
                    int tableVersion = BaseTable.tableVersion;
                    // Saves the new store inside a transaction tagged "new-store" before its
                    // filter is built from it.
                    TagSearchHelper.runInTransaction(true, new OperationTask(20, store, "new-store"));
                    BaseTable table = StoreFilterStore.INSTANCE;
                    table.getClass();
                    StoreFilterBuilder filterBuilder = StoreFilterStore.createDefaultFilter(store);
                    // The flag for including unassigned items comes from the intent and defaults
                    // to false when the extra is absent.
                    filterBuilder.setIncludesUnassignedItems(intent.getBooleanExtra("com.lorribex.anylist.filter_includes_unassigned_items", false));
                    FilterSpec filterSpec = filterBuilder.snapshot();
                    // The tag depends on whether the table already has a filter with the
                    // snapshot's identifier: "update-store-filter" if it does, "new-store-filter"
                    // if not.
                    String string = table.getById(filterSpec.getIdentifier()) == null ? "new-store-filter" : "update-store-filter";
                    TagSearchHelper.runInTransaction(true, new OperationTask(19, filterSpec, string));
                    return;
                }
                // For an edited existing store, only the name is written back, keyed by the
                // store's identifier.
                StoreNameUpdater.setStoreName(store.getName(), store.getIdentifier());
                return;
            }
            case 5: 
        }
        ((Boolean)object).booleanValue();
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so any `Throwable` escapes unchanged. The
        // return type lets callers write `throw sneakyThrow(e)` so the compiler sees the branch
        // end.
        throw (T) thrown;
    }
}

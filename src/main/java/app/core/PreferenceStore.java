package app.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.events.EventBusHolder;
import app.list.display.ExecutorHolder;
import app.search.ErrorReporter;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;
import kotlin.Unit;
import pcov.proto.Model;

/**
 * A table of settings: one PBValue row per key, holding a string, a list of strings, a flag, a
 * number or an encoded message. Every change runs in a transaction and records its key in
 * {@link #pendingKeys}, the keys changed here and not yet sent to the server.
 *
 * <p>Subclasses name the table and its kinds of key and value, and read a row's bytes. Callers
 * reach each read and write under several names; the first member of each group does the work.
 * Setters of single values take the value first and the key second, setters of lists and flags
 * the key first, as callers write them.
 */
public abstract class PreferenceStore extends BaseTable {
    /** Keys changed in the running transaction, announced when it finishes. */
    private final LinkedHashSet<String> changedKeys = new LinkedHashSet<>();
    /** Keys changed here and not yet sent to the server; each one added is announced too. */
    public final LinkedHashSet pendingKeys = new LinkedHashSet() {
        @Override
        public boolean add(Object key) {
            changedKeys.add((String) key);
            return super.add(key);
        }
    };
    /** The same set as {@link #pendingKeys}. */
    public final LinkedHashSet keys = pendingKeys;
    /** The same set as {@link #pendingKeys}. */
    public final LinkedHashSet changedIdentifiers = pendingKeys;

    public abstract ModelSchema keyType();

    public abstract ModelAdapter valueType();

    public abstract String storeName();

    public abstract BaseItem parseValue(byte[] data);

    @Override
    public final ModelSchema getSchema() {
        return keyType();
    }

    @Override
    public final ModelAdapter getAdapter() {
        return valueType();
    }

    @Override
    public final String getTableName() {
        return storeName();
    }

    @Override
    public final BaseItem deserialize(byte[] data) {
        return parseValue(data);
    }

    // ---- reading ---------------------------------------------------------------------------

    /** The row stored under the key, or null. */
    public final BaseItem getValue(String key) {
        return getById(key);
    }

    public final BaseItem getSetting(String key) {
        return getValue(key);
    }

    public final BaseItem get(String key) {
        return getValue(key);
    }

    public final BaseItem findById(String key) {
        return getValue(key);
    }

    private Model.PBValue value(String key) {
        BaseItem item = getValue(key);
        return item instanceof RecipeDataItem ? ((RecipeDataItem) item).value : null;
    }

    public final boolean contains(String key) {
        return getValue(key) != null;
    }

    public final boolean hasKey(String key) {
        return contains(key);
    }

    public final boolean hasValue(String key) {
        return contains(key);
    }

    /** The string stored under the key, or null. */
    public final String getString(String key) {
        Model.PBValue value = value(key);
        return value != null && value.getStringValueCount() > 0 ? value.getStringValue(0) : null;
    }

    /** The strings stored under the key; empty when there are none. */
    public final List<String> getStringList(String key) {
        Model.PBValue value = value(key);
        return value != null ? new ArrayList<>(value.getStringValueList()) : new ArrayList<>();
    }

    public final List<String> getList(String key) {
        return getStringList(key);
    }

    public final List<String> getStringArray(String key) {
        return getStringList(key);
    }

    public final Set<String> getStringSet(String key) {
        return new LinkedHashSet<>(getStringList(key));
    }

    /** The flag stored under the key; false when there is none. */
    public final boolean getBoolean(String key) {
        Model.PBValue value = value(key);
        return value != null && value.getBoolValue();
    }

    /** The whole number stored under the key, or defaultValue. */
    public final int getInt(int defaultValue, String key) {
        Model.PBValue value = value(key);
        return value != null ? value.getIntValue() : defaultValue;
    }

    public final int getInt(String key) {
        return getInt(0, key);
    }

    /** The number stored under the key; 0 when there is none. */
    public final double getDouble(String key) {
        Model.PBValue value = value(key);
        return value != null ? value.getDoubleValue() : 0.0d;
    }

    public final double getDoubleValue(String key) {
        return getDouble(key);
    }

    public final double doubleForKey(String key) {
        return getDouble(key);
    }

    /**
     * The message stored under the key, read back as the class whose name was stored with it, or
     * null when there is none or it cannot be read.
     */
    public final MessageLite getMessage(String key) {
        Model.PBValue value = value(key);
        if (value == null || !value.hasEncodedPb()) {
            return null;
        }
        try {
            Class<?> type = Class.forName(Model.class.getName() + "$" + value.getPbClassName());
            Method parseFrom = type.getMethod("parseFrom", ByteString.class);
            return (MessageLite) parseFrom.invoke(null, value.getEncodedPb());
        } catch (Exception e) {
            ErrorReporter.report(e, null, null, 6);
            return null;
        }
    }

    public final MessageLite readMessage(String key) {
        return getMessage(key);
    }

    public final MessageLite getProto(String key) {
        return getMessage(key);
    }

    public final MessageLite getProtoValue(String key) {
        return getMessage(key);
    }

    /**
     * Posts one key-changed event for each key written in the transaction, on the main thread,
     * so the screens that show a setting take up its new value.
     */
    @Override
    public void onTransactionFinished(boolean notifyChanges) {
        List<String> changed = new ArrayList<>(changedKeys);
        changedKeys.clear();
        if (notifyChanges && !changed.isEmpty()) {
            ExecutorHolder.monitor.execute(() -> {
                for (String key : changed) {
                    EventBusHolder.bus.post(new RecipeDataPropertiesChangedEvent(key));
                }
            });
        }
    }

    // ---- writing ---------------------------------------------------------------------------

    /** Writes the row as it is (the caller runs the transaction and records the key). */
    public final boolean setValue(BaseItem item) {
        return saveObject(item);
    }

    public final boolean put(BaseItem item) {
        return saveObject(item);
    }

    public final boolean save(BaseItem item) {
        return saveObject(item);
    }

    /** Removes the key's row and records the key. */
    public final void remove(String key) {
        removeById(key);
        pendingKeys.add(key);
    }

    /**
     * Stores the value the builder holds under its identifier and records the key. It runs
     * inside the setters' transactions.
     */
    private Unit storeValue(Model.PBValue.Builder builder) {
        // The build is done on a clone, so the builder is left unchanged.
        Model.PBValue value = (Model.PBValue) ((Model.PBValue.Builder) builder.clone()).build();
        put(new RecipeDataItem(value));
        pendingKeys.add(value.getIdentifier());
        return Unit.INSTANCE;
    }

    /** Removes the key's row and records the key, as a setter given no value does. */
    private Unit removeValue(String key) {
        remove(key);
        return Unit.INSTANCE;
    }

    /** Stores the string under the key; null removes the key. */
    public final void setString(String value, String key) {
        Transactions.run(true, () -> value == null ? removeValue(key)
                : storeValue(Model.PBValue.newBuilder().setIdentifier(key).addStringValue(value)));
    }

    public final void putString(String value, String key) {
        setString(value, key);
    }

    public final void putValue(String value, String key) {
        setString(value, key);
    }

    public final void setValue(String value, String key) {
        setString(value, key);
    }

    public final void setWidgetListId(String value, String key) {
        setString(value, key);
    }

    /** Stores the strings under the key; null or none removes the key. */
    public final void setStringList(String key, List<String> values) {
        // None or an empty list removes the key instead of storing an empty value.
        Transactions.run(true, () -> values == null || values.isEmpty() ? removeValue(key)
                : storeValue(Model.PBValue.newBuilder().setIdentifier(key).addAllStringValue(values)));
    }

    public final void putStringList(String key, List<String> values) {
        setStringList(key, values);
    }

    public final void putList(String key, List<String> values) {
        setStringList(key, values);
    }

    public final void setList(String key, List<String> values) {
        setStringList(key, values);
    }

    /** Stores the message under the key, with its class name; null removes the key. */
    public final void setMessage(MessageLite message, String key) {
        // The message is stored as its encoded bytes, tagged with its simple class name.
        Transactions.run(true, () -> message == null ? removeValue(key)
                : storeValue(Model.PBValue.newBuilder().setIdentifier(key)
                        .setPbClassName(message.getClass().getSimpleName()).setEncodedPb(message.toByteString())));
    }

    public final void putMessage(MessageLite message, String key) {
        setMessage(message, key);
    }

    public final void putProto(MessageLite message, String key) {
        setMessage(message, key);
    }

    public final void writeMessage(MessageLite message, String key) {
        setMessage(message, key);
    }

    /** Stores the flag under the key. */
    public final void setBoolean(String key, boolean flag) {
        Transactions.run(true, () -> storeValue(Model.PBValue.newBuilder().setIdentifier(key).setBoolValue(flag)));
    }

    public final void putBoolean(String key, boolean flag) {
        setBoolean(key, flag);
    }

    public final void set(String key, boolean flag) {
        setBoolean(key, flag);
    }

    /** Stores the whole number under the key. */
    public final void setInt(int value, String key) {
        Transactions.run(true, () -> storeValue(Model.PBValue.newBuilder().setIdentifier(key).setIntValue(value)));
    }

    /** Stores the number under the key. */
    public final void setDouble(double value, String key) {
        Transactions.run(true, new PendingWriteTask(this, key, value, 0));
    }

    public final void putDouble(double value, String key) {
        setDouble(value, key);
    }

    /** Stores a moment, given in milliseconds, as seconds under the key. */
    public final void putTimeMillis(String key, long timeMillis) {
        Transactions.run(true, new ValueUpdateAction(this, key, timeMillis));
    }

    public final void setNumber(String key, long timeMillis) {
        putTimeMillis(key, timeMillis);
    }

    public final void putLong(String key, long timeMillis) {
        putTimeMillis(key, timeMillis);
    }
}

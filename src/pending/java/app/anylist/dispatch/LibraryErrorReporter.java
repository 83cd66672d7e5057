package app.anylist.dispatch;

import com.google.android.gms.internal.measurement.zzmr;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzer;
import com.google.android.gms.internal.play_billing.zzfq;
import com.google.firebase.components.DependencyException;
import builders.TransportEventBuilder;
import app.callbacks.ValueSink;
import app.callbacks.ValueSource;
import container.Settings;
import executors.DefaultExecutor;
import priority.PriorityCodes;
import tasks.FailureListener;
import app.tasks2.Cleanable;
import lazy.LazyValue;
import tasks2.RegistrarProcessor;
import transport.TransportEvent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The kinds of ErrorReporter that the decompiler merged in from libraries (Firebase's component
 * registrars and executors, Crashlytics' settings failure, datatransport's transport-context
 * query, and the throw helpers of Play services' internals), moved unchanged. The libraries are not served, so it stays out.
 */
public final class LibraryErrorReporter implements StoreFunction,
                                            RegistrarProcessor,
                                            ValueSink,
                                            Cleanable,
                                            FailureListener {
    public final int variant;

    public LibraryErrorReporter(int variant) {
        this.variant = variant;
    }

    @Override
    public List process(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public Object apply(Object database) {
        // Returns each transport context referenced by at least one event, once; contexts with no
        // events are left out.
        Cursor cursor = ((SQLiteDatabase)database).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        ArrayList list;
        try {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                TransportEventBuilder builder = TransportEvent.builder();
                // Column indexes follow the SELECT list: 1 backend_name, 2 priority, 3 extras; _id
                // at 0 is not read.
                builder.setBackendName(cursor.getString(1));
                builder.priority = PriorityCodes.fromValue(cursor.getInt(2));
                String extras = cursor.getString(3);
                // Extras are stored as Base64 text and decoded with flags 0; null stays null.
                builder.extras = extras == null ? null : Base64.decode(extras, 0);
                list.add(builder.build());
            }
        } finally {
            // Closed even when decoding or building throws.
            cursor.close();
        }
        return list;
    }

    @Override
    public void receive(ValueSource valueSource) {}

    @Override
    public void onFailure(Exception exception) {
        Log.e((String)"FirebaseCrashlytics", (String)"Error fetching settings.", (Throwable)exception);
    }

    @Override
    public Object create(Settings settings) {
        // Variant 4 builds the installations component. Variants 7, 8 and 9 hand out executors a,
        // c and b. Anything else gets DefaultExecutor.INSTANCE.
        switch (this.variant) {
            case 4: {
                return FirebaseInstallationsRegistrar.a(settings);
            }
            case 7: {
                return (ScheduledExecutorService)ExecutorsRegistrar.a.get();
            }
            case 8: {
                return (ScheduledExecutorService)ExecutorsRegistrar.c.get();
            }
            case 9: {
                return (ScheduledExecutorService)ExecutorsRegistrar.b.get();
            }
            default: {
                LazyValue lazyValue = ExecutorsRegistrar.a;
                return DefaultExecutor.INSTANCE;
            }
        }
    }

    public static void throwMeasurementError(String message) {
        try {
            // Thrown and caught only to be rethrown unchanged through sneakyThrow, so no throws
            // clause is needed whatever its type.
            throw new zzmr(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwDependency(String message, Object first, Object second) {
        throw new DependencyException(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void throwBarcodeError(String message) {
        try {
            throw new zzer(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwBillingError(String message) {
        try {
            throw new zzfq(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

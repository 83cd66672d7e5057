package app.anylist.dispatch;

import androidx.appcompat.widget.Toolbar;
import ui.FragmentCallbackLambda;
import app.ui.NavigationFragment;
import app.ui.UiActionLambda;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Trace;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.Surface;
import androidx.camera.core.impl.DeferrableSurface$SurfaceClosedException;
import com.bugsnag.android.h0_2;
import com.google.android.gms.internal.measurement.b5_2;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.prolificinteractive.materialcalendarview.ALCalendarView;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;
import common.MainThreadExecutors;
import common.QueueFeedback;
import listutil.SingletonLists;
import app.mealplan.BaseMealPlanCalendarFragment;
import mealplan.EditEventListItemFragment;
import app.mealplan.MealPlanCalendarFragment;
import app.mealplan.MealPlanEventsFragment;
import app.mealplan.MealPlanIdeasFragment;
import app.mealplan.MealPlanNoteDetailFragment;
import app.mealplan.MealPlanPinnedEntriesFragment;
import app.mealplan.MealPlanQueueFragment;
import app.mealplan.MealPlanSearchFragment;
import app.mealplan.MealPlanTemplateFragment;
import app.mealplan.SelectDatesDialogFragment;
import helpers.DateRanges;
import helpers.DebugLog;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.util2.DateConverter;
import app.util2.UuidStrings;
import app.recipe.ui.EditIngredientsFragment;
import app.recipe.ui.RecipeCollectionFragment;
import app.recipe.ui.RecipeIntents;
import imaging.DeferredSurface;
import imaging.FixedSurface;
import imaging.ImageOwner;
import imaging.ImageSource;
import imaging.KeyModel;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import calendar.CalendarDay;
import calendar.CalendarUpdateListener;
import effects.CompleterConsumer;
import effects.ProcessorHolder;
import effects.SurfaceProcessor;
import pcov.proto.Model;
import app.core.AddEntriesDescriptor;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CalendarEventStore;
import app.core.MealPlanTemplate;
import app.core.Recipe;
import app.core.RecipeCollectionModel;
import app.core.TagSearchHelper;
import capture.BillingSession;
import capture.CaptureSession;
import capture.SyncCaptureSession;
import preview.TextureViewController;
import app.search.CalendarUtils;
import app.search.ResourceStrings;
import surfaces.SurfaceRequestHolder;
import surfaces.TransformationInfo;
import surfaces.TransformationListener;
import app.sync2.CalendarEventOrdering;
import app.sync2.CreateItemTask;
import app.sync2.OrderedListTask;
import app.callbacks.ValueSink;
import app.callbacks.ValueSource;
import tasks.CompletionListener;
import tasks.TaskContinuation;
import tasks.TaskResult;
import components.ComponentDefinition;
import components.ValueFactory;
import guard.GuardedSection;
import billing.PurchaseResult;
import billing.PurchasesListener;
import futures.AsyncTransform;
import futures.FutureUtils;
import futures.ImmediateFuture;
import completers.Completer;
import completers.CompleterResolver;
import concurrent.FutureResult;
import transport.EventPayload;
import transport.TransportEvent;
import priorities.Priority;
import payloads.EventPayloadBuilder;
import metrics.DropReason;
import requests.PendingRequests;
import maps.ArrayMapLite;
import dependencies.DependencyContainer;
import lambdas.MergedLambda;
import versions.LibraryVersion;
import kotlin.collections.EmptyList;
import collections.IterableExtensions;
import collections.ListExtensions;
import app.list.display.MealPlanCalendarLayout;
import app.list.display.MealPlanEventListType;
import app.list.display.ExecutorHolder;
import app.list.display.UpdateMode;
import account.CurrentUser;
import navigation.DialogArguments;
import runtime.ClassReferences;
import checks.Preconditions;
import lazy.LazyValue;
import androidx.fragment.app.Fragment;
import fragments.FragmentRegistry;
import fragments.FragmentTransactionRecord;
import views.SignatureEncoder;
import text.StringJoiner;
import purchases.BillingCallback;
import app.analytics.DispatchTask;
import gl.GlChecks;
import gl.InputFormat;
import readers.ImageReaderWrapper;
import billing.PurchasesListener;
import capture.BillingSession;
import billing.PurchaseResult;
import purchases.BillingCallback;
import app.analytics.DispatchTask;

/**
 * The kinds of DispatchAdapter that the decompiler merged in from libraries (CameraX's surface and capture-session callbacks, datatransport's event store, Firebase's components and messaging), moved unchanged. The libraries are not served, so it stays out.
 */
public final class LibraryDispatchAdapter
    implements DatabaseFunction, ValueSink, CalendarUpdateListener, Toolbar.OnMenuItemClickListener, ImageOwner,
               CompletionListener, TaskContinuation, ValueFactory, TransformationListener, PurchasesListener,
               AsyncTransform, CompleterResolver, GuardedSection {

    /**
     * Selects which interface behaviour runs; each behaviour casts tag and compositionData to the
     * types it expects, so the pair must match the kind.
     */
    public final int kind;
    public final Object tag;
    public final Object compositionData;

    public LibraryDispatchAdapter(int kind, Object tag, Object compositionData) {
        this.kind = kind;
        this.tag = tag;
        this.compositionData = compositionData;
    }

    /**
     * Kind 22 hands a preview surface to the pending request; any other kind stores the completer
     * for a later surface recreation.
     */
    @Override
    public Object describeSurfaceRequest(Completer completer) {
        switch (kind) {
            case 22: return describeSurfaceRequest__22(completer);
            default: return describeSurfaceRequest__else(completer);
        }
    }

    /**
     * The completer is stored in the shared AtomicReference so another callback can complete it
     * later. The returned string only labels the future.
     */
    private Object describeSurfaceRequest__else(Completer completer) {
        SurfaceRequestHolder holder = (SurfaceRequestHolder) this.tag;
        ((AtomicReference) this.compositionData).set(completer);
        return "SurfaceRequest-surface-recreation(" + holder.hashCode() + ")";
    }

    /**
     * The surface is offered on the main thread executor; the completer is resolved through a
     * CompleterConsumer once the request finishes with the surface.
     */
    private Object describeSurfaceRequest__22(Completer completer) {
        TextureViewController controller = (TextureViewController) this.tag;
        Surface surface = (Surface) this.compositionData;
        DebugLog.debug("TextureViewImpl", "Surface set on Preview.");
        controller.surfaceRequest.provideSurface(surface, MainThreadExecutors.mainThread(), new CompleterConsumer(completer, 2));
        return "provideSurface[request=" + controller.surfaceRequest + " surface=" + surface + "]";
    }

    /**
     * Loads up to loadBatchSize events, filling any space left with events of other priorities.
     * Each event's stored metadata is then attached to its payload.
     */
    @Override
    public Object loadEventMetadata(Object obj) {
        EventStore store = (EventStore) this.tag;
        TransportEvent transportEvent = (TransportEvent) this.compositionData;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventStoreConfig config = store.config;
        // Events of the requested priority come first, so they are never crowded out by other
        // priorities.
        ArrayList events = store.loadEvents(database, transportEvent, config.loadBatchSize);
        for (Priority priority : Priority.values()) {
            if (priority != transportEvent.priority) {
                // Each further query asks only for the space still free. For example, a batch size
                // of 100 with 70 loaded leaves 30.
                int remaining = config.loadBatchSize - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(store.loadEvents(database, transportEvent.withPriority(priority), remaining));
            }
        }
        HashMap metadataByEventId = new HashMap();
        // The IN list is built from numeric row ids only. For ids 3, 8 and 9 it reads "event_id IN
        // (3,8,9)".
        StringBuilder selection = new StringBuilder("event_id IN (");
        for (int index = 0; index < events.size(); ++index) {
            selection.append(((PersistedEvent) events.get(index)).id);
            if (index < events.size() - 1) {
                selection.append(',');
            }
        }
        selection.append(')');

        String[] columns = new String[]{"event_id", "name", "value"};
        Cursor cursor = database.query("event_metadata", columns, selection.toString(), null, null, null, null);
        // The cursor is closed in finally so a failing row read does not leak it.
        try {
            while (true) {
                if (!cursor.moveToNext()) {
                    break;
                }
                long eventId = cursor.getLong(0);
                // Rows are grouped per event. A HashSet drops duplicate name/value pairs for the
                // same event.
                Set metadata = (Set) metadataByEventId.get(eventId);
                if (metadata == null) {
                    metadata = new HashSet();
                    metadataByEventId.put(eventId, metadata);
                }
                String name = cursor.getString(1);
                String value = cursor.getString(2);
                MetadataEntry entry = new MetadataEntry(name, value);
                metadata.add(entry);
            }
        }
        finally {
            cursor.close();
        }
        // Events without metadata stay as loaded. Events with metadata are replaced in place, so
        // the order of the list is kept.
        ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) iterator.next();
            long eventId = event.id;
            if (metadataByEventId.containsKey(eventId)) {
                TransportEvent eventContext = event.transportEvent;
                // Payloads are rebuilt through a builder rather than changed in place; the new
                // PersistedEvent keeps the same id and transport context.
                EventPayloadBuilder payloadBuilder = event.payload.toBuilder();
                Set metadata = (Set) metadataByEventId.get(eventId);
                for (Object item : metadata) {
                    MetadataEntry entry = (MetadataEntry) item;
                    payloadBuilder.addMetadata(entry.name, entry.value);
                }
                EventPayload payload = payloadBuilder.build();
                PersistedEvent updatedEvent = new PersistedEvent(eventId, eventContext, payload);
                iterator.set(updatedEvent);
            }
        }
        return events;
    }

    /**
     * Chooses YUV input only when the camera supports it and the transformation carries a camera
     * transform; otherwise the default format is used.
     */
    @Override
    public void updateOutputFormat(TransformationInfo transformationInfo) {
        ProcessorHolder processorHolder = (ProcessorHolder) this.tag;
        SurfaceRequestHolder surfaceRequestHolder = (SurfaceRequestHolder) this.compositionData;
        InputFormat inputFormat = InputFormat.DEFAULT;
        if (surfaceRequestHolder.camera.supportsYuv() && transformationInfo.hasCameraTransform) {
            inputFormat = InputFormat.YUV;
        }
        SurfaceProcessor processor = processorHolder.processor;
        // These checks must pass before the processor state is touched, since reconfigure works
        // with GL state on the GL thread.
        GlChecks.checkInitialized(processor.initialized, true);
        GlChecks.checkGlThread(processor.glThread);
        // Reconfigures only on a real change, so repeated identical updates cost nothing.
        if (processor.inputFormat != inputFormat) {
            processor.inputFormat = inputFormat;
            processor.reconfigure(processor.outputConfig);
        }
    }

    /**
     * Forwards the same source to both sinks, first then second.
     */
    @Override
    public void setSource(ValueSource source) {
        ValueSink firstSink = (ValueSink) this.tag;
        ValueSink secondSink = (ValueSink) this.compositionData;
        firstSink.setSource(source);
        secondSink.setSource(source);
    }

    /**
     * Kind 26 deletes the given event rows; any other kind records dropped-event counts per log
     * source.
     */
    @Override
    public Object execute() {
        switch (this.kind) {
            case 26: {
                h0_2 holder = (h0_2) this.tag;
                Iterable eventIds = (Iterable) this.compositionData;
                EventStore store = (EventStore) holder.c;
                store.getClass();
                // An empty id collection issues no statement at all.
                if (eventIds.iterator().hasNext()) {
                    String statement = "DELETE FROM events WHERE _id in ".concat(EventStore.toIdList(eventIds));
                    store.getDatabase().compileStatement(statement).execute();
                }
                return null;
            }
            default: {
                h0_2 holder = (h0_2) this.tag;
                // Each map entry is one log source with the number of its events dropped for an
                // invalid payload.
                for (Object item : ((HashMap) this.compositionData).entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    EventStore store = (EventStore) holder.i_2;
                    long count = ((Integer) entry.getValue()).intValue();
                    String logSource = (String) entry.getKey();
                    store.recordDroppedEvents(count, DropReason.INVALID_PAYLOD, logSource);
                }
                return null;
            }
        }
    }

    /**
     * Both kinds pass their stored object, not the incoming source, on to the wrapped owner.
     */
    @Override
    public void forwardCallback(ImageSource source) {
        switch (this.kind) {
            case 9: {
                ImageReaderWrapper reader = (ImageReaderWrapper) this.tag;
                ((ImageOwner) this.compositionData).forwardCallback(reader);
                return;
            }
            default: {
                KeyModel keyModel = (KeyModel) this.tag;
                ((ImageOwner) this.compositionData).forwardCallback(keyModel);
                return;
            }
        }
    }

    /**
     * Removes the finished key under the same lock as the map, so no other thread sees the
     * in-flight map mid-change. The result is passed through unchanged.
     */
    @Override
    public Object removeEntry(TaskResult result) {
        PendingRequests requests = (PendingRequests) this.tag;
        String key = (String) this.compositionData;
        synchronized (requests) {
            ((ArrayMapLite) requests.inFlight).remove(key);
            return result;
        }
    }

    @Override
    public Object createValue(DependencyContainer container) {
        switch (kind) {
            case 16: return create__16(container);
            default: return create__else(container);
        }
    }

    /**
     * Wraps component creation in a named trace section. The finally block ends the section even
     * when the factory throws, keeping begin and end paired on this thread.
     */
    private Object create__else(DependencyContainer container) {
        String sectionName = (String) tag;
        ComponentDefinition definition = (ComponentDefinition) compositionData;
        try {
            Trace.beginSection(sectionName);
            return definition.factory.createValue(container);
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Builds a library version entry from a platform value chosen by the extractor's kind. Any
     * value that cannot be read is left as an empty string.
     */
    private Object create__16(DependencyContainer container) {
        String libraryName = (String) tag;
        MergedLambda extractor = (MergedLambda) compositionData;
        Context context = (Context) container.get(Context.class);
        String value = "";
        switch (extractor.kind) {
            case 14: {
                ApplicationInfo appInfo = context.getApplicationInfo();
                // Application info may be null, in which case the value stays empty.
                if (appInfo != null) { value = String.valueOf(appInfo.targetSdkVersion); } break;
            }
            case 15: {
                ApplicationInfo appInfo = context.getApplicationInfo();
                if (appInfo != null) { value = String.valueOf(appInfo.minSdkVersion); } break;
            }
            case 16: {
                // Checks run in a fixed order and the first matching feature wins. A device with
                // none of them reports an empty value.
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    value = "tv";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    value = "watch";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    value = "auto";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    value = "embedded";
                } break;
            }
            default: {
                PackageManager pm = context.getPackageManager();
                String packageName = context.getPackageName();
                // The installer is null for apps not installed through a store, leaving the value
                // empty.
                String installer = pm.getInstallerPackageName(packageName);
                if (installer != null) { value = FirebaseCommonRegistrar.a(installer); } break;
            }
        }
        return new LibraryVersion(libraryName, value);
    }

    /**
     * Passes the stored intent to the service when the task completes; the task result itself is
     * not used.
     */
    @Override
    public void handleIntent(TaskResult task) {
        FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) this.tag;
        Intent intent = (Intent) compositionData;
        firebaseMessagingService.a(intent);
    }

    /**
     * Kind 20 closes the session and its surface, then returns the release future. Any other kind
     * checks the surfaces gathered for opening a session.
     */
    @Override
    public FutureResult apply(Object obj) {
        switch (this.kind) {
            case 20: {
                CaptureSession captureSession = (CaptureSession) this.tag;
                DeferredSurface surface = (FixedSurface) this.compositionData;
                captureSession.close();
                surface.close();
                return captureSession.release();
            }
            default: {
                SyncCaptureSession session = (SyncCaptureSession) this.tag;
                ArrayList deferredSurfaces = (ArrayList) this.compositionData;
                List surfaces = (List) obj;
                DebugLog.debug("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + surfaces);
                // An empty list fails with IllegalArgumentException. A null entry means that
                // surface was closed, and the failure names the deferred surface at the same
                // index. Only a complete list succeeds.
                ImmediateFuture result = surfaces.isEmpty()
                        ? new ImmediateFuture(new IllegalArgumentException("Unable to open capture session without surfaces"), 1)
                        : (surfaces.contains(null)
                                ? new ImmediateFuture(new DeferrableSurface$SurfaceClosedException("Surface closed",
                                        (DeferredSurface) deferredSurfaces.get(surfaces.indexOf(null))), 1)
                                : FutureUtils.immediate(surfaces));
                return result;
            }
        }
    }
    /**
     * Rejects a null result or list before queueing, so the failure happens on the caller's thread
     * and not inside the executor task.
     */
    @Override
    public void runOnExecutor(PurchaseResult purchaseResult, List purchases) {
        BillingSession session = (BillingSession) this.tag;
        BillingCallback billingCallback = (BillingCallback) this.compositionData;
        Objects.requireNonNull(purchaseResult);
        Objects.requireNonNull(purchases);
        ExecutorHolder.executor.execute(new DispatchTask(purchaseResult, purchases, session, billingCallback, 3));
    }
}

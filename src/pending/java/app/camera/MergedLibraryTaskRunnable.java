package app.camera;

import callbacks.ValueCallback;
import channels.EventChannel;
import closing.SurfaceCloseCallback;
import collection.LinkedEntryMap;
import collection.MapEntry;
import crash.CrashController;
import crash.CrashReporter;
import crash.ExceptionHandlerState;
import app.recipe.ui.DeferredTask;
import delivery.DeliveryRuntime;
import delivery.TransportEvent;
import delivery.TransportHandle;
import app.anylist.dispatch.DispatchAdapter;
import dual.DualGlRenderer;
import dual.DualSurfaceProcessor;
import dual.DualSurfaceReleaser;
import effects.GlRenderer;
import effects.GlSurfaceProcessor;
import effects.InputSurfaceReleaser;
import effects.OutputSurface;
import events.NonFatalEvent;
import events.TextLimits;
import fetching.ResultFetcher;
import fonts.FontRequestCallback;
import functions.EventConsumer;
import gl.GlChecks;
import holders.LiveDataHolder;
import logging.DebugLog;
import mediation.SourceMediator;
import messages.ChannelEvent;
import metadata.AddItemBarBinding;
import reports.ReportSender;
import requests.SurfaceOutputEvent;
import requests.SurfaceRequestHolder;
import app.ui.ActionHandler;
import app.ui.ResultObserver;
import tasks.TaskSource;
import threading.GlExecutor;
import tracking.TaskTracker;
import transport.Priority;
import app.crypto.GroceryLogger;
import work.QueuedTask;
import workers.CrashWorkers;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The library tasks (CameraX, lifecycle, Firebase Crashlytics and datatransport, font loading),
 * selected by kind, that the decompiler merged into app.camera.TaskRunnable; library code that
 * came along, kept here with the other CameraX internals. Nothing in the app creates them.
 */
public final class MergedLibraryTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MergedLibraryTaskRunnable(int i0, Object o0, Object o1) {
        this.kind = i0;
        this.first = o0;
        this.second = o1;
    }

    // Kind 10: records a non-fatal exception for the current crash session.
    public MergedLibraryTaskRunnable(CrashReporter self, Throwable t) {
        this.kind = 10;
        this.first = self;
        this.second = t;
        Map emptyMap = Collections.emptyMap();
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CameraRegistry handler = (CameraRegistry) first;
                CameraHandle runnable = (CameraHandle) second;
                // Removing the camera and completing deinit happen under one lock, so only the
                // caller that empties the set completes the future.
                synchronized (handler.lock) {
                    handler.releasingCameras.remove(runnable);
                    if (handler.releasingCameras.isEmpty()) {
                        // Throws NullPointerException if no deinit completer is pending when the
                        // last camera leaves.
                        handler.deinitCompleter.getClass();
                        handler.deinitCompleter.set(null);
                        // Clearing both fields means the next deinit starts with a fresh future.
                        handler.deinitCompleter = null;
                        handler.deinitFuture = null;
                    }
                }
                break;
            }
            case 1: {
                ManagedSurface surface = (ManagedSurface) first;
                String caller = (String) second;
                try {
                    // Blocks until the surface has terminated; the used count drops only after a
                    // normal termination.
                    surface.terminationFuture.get();
                    surface.logSurfaceCounts(ManagedSurface.usedCount.decrementAndGet(), "Surface terminated", ManagedSurface.totalCount.get());
                } catch (Exception e) {
                    // Second holds the caller's stack trace text, logged so a failed termination
                    // can be traced to whoever closed the surface.
                    DebugLog.error("DeferrableSurface",
                            "Unexpected surface termination for " + surface + "\nStack Trace:\n" + caller);
                    // Reads closed and useCount under the surface lock so the message shows one
                    // consistent state.
                    synchronized (surface.lock) {
                        String msg = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface, surface.closed, surface.useCount);
                        throw new IllegalArgumentException(msg, e);
                    }
                }
                break;
            }
            case 2: {
                Map.Entry entry = (Map.Entry) first;
                ObservedResult pair = (ObservedResult) second;
                ObserverEntry key = (ObserverEntry) entry.getKey();
                // Throws NullPointerException for a null result before the observer is called.
                pair.getClass();
                key.onResult(pair.value);
                break;
            }
            case 3: {
                LiveDataHolder self = (LiveDataHolder) first;
                ValueCallback callback = (ValueCallback) second;
                ObservedResult value = (ObservedResult) ((androidx.lifecycle.d0_2) self.liveData).d();
                // A null value means the live data holds nothing yet, so the callback is not
                // called.
                if (value != null) {
                    callback.onValue(value.value);
                }
                break;
            }
            case 5: {
                ResultFetcher self = (ResultFetcher) first;
                TaskSource callback = (TaskSource) second;
                // Same rule as kind 4: the fetch result or its exception always completes the
                // task.
                try {
                    Object task = self.fetch();
                    callback.setResult(task);
                } catch (Exception e) {
                    callback.setException(e);
                }
                break;
            }
            case 6: {
                SourceMediator source = (SourceMediator) first;
                androidx.lifecycle.b0_2 next = (androidx.lifecycle.b0_2) second;
                ActionHandler a = new ActionHandler(source, 29);
                ResultObserver observer = new ResultObserver(a, 9);
                // A null source stops here before any entry is added to the map.
                if (next == null) {
                    com.google.protobuf.a_2.k("source cannot be null");
                    break;
                }
                androidx.lifecycle.c0_2 newSource = new androidx.lifecycle.c0_2(next, observer);
                LinkedEntryMap map = source.sources;
                MapEntry entry = map.get(next);
                Object existing = null;
                if (entry != null) {
                    existing = entry.value;
                } else {
                    MapEntry newEntry = new MapEntry(next, newSource);
                    map.size++;
                    MapEntry last = map.end;
                    if (last == null) {
                        map.start = newEntry;
                        map.end = newEntry;
                    } else {
                        last.next = newEntry;
                        newEntry.previous = last;
                        map.end = newEntry;
                    }
                }
                androidx.lifecycle.c0_2 oldSource = (androidx.lifecycle.c0_2) existing;
                // A source already registered with a different observer is rejected; observers are
                // compared by reference.
                if (oldSource != null && oldSource.X != observer) {
                    GroceryLogger.throwIllegalArgument("This source was already added with the different observer");
                    break;
                }
                // Only a newly added source is subscribed now, and only while the mediator has
                // active observers.
                if (oldSource == null && source.activeCount > 0) {
                    next.f(newSource);
                }
                break;
            }
            case 7: {
                QueuedTask self = (QueuedTask) first;
                CountDownLatch latch = (CountDownLatch) second;
                try {
                    self.run();
                } finally {
                    // Counted down even if the task throws, so a thread awaiting the latch is
                    // never left blocked.
                    latch.countDown();
                }
                break;
            }
            case 8: {
                CrashController manager = (CrashController) first;
                // Second names the flag; it is always stored as false.
                manager.putFlag((String) second, Boolean.FALSE);
                break;
            }
            case 9: {
                String fingerprint = (String) second;
                AddItemBarBinding db = ((CrashReporter) first).controller.userMetadata;
                // Ids longer than 1024 characters are cut to 1024 before comparing, so an
                // over-long id matches its stored truncated form.
                String normalized = TextLimits.truncate(1024, fingerprint);
                boolean equal;
                // Compare and set happen under the reference's lock; an unchanged id returns
                // without setting the mark or scheduling a disk write.
                synchronized ((AtomicMarkableReference<String>)db.userIdRef) {
                    String currentRef = (String)((AtomicMarkableReference)db.userIdRef).getReference();
                    equal = normalized == null
                            ? currentRef == null
                            : normalized.equals(currentRef);
                    if (equal) {
                        return;
                    }
                    ((AtomicMarkableReference)db.userIdRef).set(normalized, true);
                }
                ((CrashWorkers)db.workers).diskWriteWorker.submit(new DeferredTask(db, 14));
                break;
            }
            case 10: {
                CrashReporter self = (CrashReporter) first;
                Throwable exception = (Throwable) second;
                Map emptyMap = Collections.emptyMap();
                CrashController manager = self.controller;
                Thread thread = Thread.currentThread();
                // Throws NullPointerException here if the controller is null.
                manager.getClass();
                long nowMs = System.currentTimeMillis();
                ExceptionHandlerState sessionInfo = manager.exceptionHandler;
                // Dropped while the exception handler is busy handling a crash.
                if (sessionInfo != null && sessionInfo.handling.get()) {
                    break;
                }
                // Event time is in whole seconds, e.g. 12,345 ms becomes 12.
                long nowSec = nowMs / 1000;
                String sessionId = manager.currentSessionId();
                if (sessionId == null) {
                    // Without an open session the exception is only logged and never persisted.
                    Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                } else {
                    NonFatalEvent event = new NonFatalEvent(sessionId, nowSec, emptyMap);
                    AddItemBarBinding logger = manager.reportingCoordinator;
                    logger.getClass();
                    String msg = "Persisting non-fatal event for session ".concat(sessionId);
                    // Level 2 is Log.VERBOSE.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", msg, null);
                    }
                    logger.persistEvent(exception, thread, "error", event, false);
                }
                break;
            }
            case 11: {
                TaskTracker self = (TaskTracker) first;
                Runnable runnable = (Runnable) second;
                try {
                    runnable.run();
                } finally {
                    // The tracker is told the task finished even when the runnable throws.
                    self.onTaskFinished();
                }
                break;
            }
            case 15: {
                ((EventChannel) first).dispatch((ChannelEvent) second);
                break;
            }
            case 16: {
                GlSurfaceProcessor self = (GlSurfaceProcessor) first;
                OutputSurface surfaceTrigger = (OutputSurface) second;
                // The close callback is bound to this processor and output, so the processor can
                // find this output when it closes.
                SurfaceCloseCallback callback = new SurfaceCloseCallback(1, self, surfaceTrigger);
                Surface surface = surfaceTrigger.getSurface(self.glExecutor, callback);
                Surface surface2 = surface;
                self.renderer.registerOutputSurface(surface2);
                // Kept in the map so the surface can be found and released later per output.
                self.outputSurfaces.put(surfaceTrigger, surface2);
                break;
            }
            case 17: {
                GlSurfaceProcessor self = (GlSurfaceProcessor) first;
                SurfaceRequestHolder request = (SurfaceRequestHolder) second;
                // Counted before the surface is made.
                self.inputSurfaceCount++;
                GlRenderer q = self.renderer;
                // Both checks throw unless the renderer is initialized and this runs on the GL
                // thread.
                GlChecks.checkInitialized(q.initialized, true);
                GlChecks.checkGlThread(q.glThread);
                int frameConfig = q.textureId;
                SurfaceTexture texture = new SurfaceTexture(frameConfig);
                int width = request.resolution.getWidth();
                // The texture buffer matches the requested resolution, so frames arrive at that
                // size.
                texture.setDefaultBufferSize(width, request.resolution.getHeight());
                Surface surface = new Surface(texture);
                GlExecutor exec = self.glExecutor;
                request.setTransformationListener(exec, new DispatchAdapter(17, self, request));
                // The releaser owns the texture and surface and frees them when the requester is
                // done.
                request.provideSurface(surface, exec, new InputSurfaceReleaser(self, request, texture, surface));
                // Frame callbacks run on the GL handler, keeping rendering on the GL thread.
                texture.setOnFrameAvailableListener(self, self.glHandler);
                break;
            }
            case 18: {
                OutputSurface self = (OutputSurface) first;
                // The reference must hold a consumer before this runs, or get returns null and
                // accept throws.
                AtomicReference ref = (AtomicReference) second;
                ((EventConsumer)ref.get()).accept(new SurfaceOutputEvent(self));
                break;
            }
            case 20: {
                ReportSender processor = (ReportSender) first;
                CountDownLatch latch = (CountDownLatch) second;
                try {
                    TransportHandle posterFactory = processor.transport;
                    Priority priority = Priority.HIGHEST;
                    TransportEvent promise = posterFactory.contextBuilder.withPriority(priority);
                    // Errors while scheduling are swallowed so the latch below is always counted
                    // down.
                    DeliveryRuntime.getInstance().uploader.schedule(promise, 1);
                } catch (Exception e) {
                    // Ignore
                }
                latch.countDown();
                break;
            }
            case 21: {
                DualSurfaceProcessor self = (DualSurfaceProcessor) first;
                SurfaceRequestHolder request = (SurfaceRequestHolder) second;
                self.inputSurfaceCount++;
                DualGlRenderer config = self.renderer;
                SurfaceTexture texture;
                int textureId;
                boolean isFallback = request.fallback;
                int width = request.resolution.getWidth();
                Size size = request.resolution;
                GlChecks.checkInitialized(config.initialized, true);
                GlChecks.checkGlThread(config.glThread);
                // Fallback and primary requests are backed by separate texture ids.
                if (isFallback) {
                    textureId = config.fallbackTextureId;
                } else {
                    textureId = config.primaryTextureId;
                }
                texture = new SurfaceTexture(textureId);
                texture.setDefaultBufferSize(width, size.getHeight());
                Surface surface = new Surface(texture);
                GlExecutor executor = self.glExecutor;
                DualSurfaceReleaser result = new DualSurfaceReleaser(self, texture, surface);
                request.provideSurface(surface, executor, result);
                // Only the primary texture gets a frame listener; the fallback texture is stored
                // but its frames do not trigger processing here.
                if (isFallback) {
                    self.fallbackTexture = texture;
                } else {
                    self.primaryTexture = texture;
                    texture.setOnFrameAvailableListener(self, self.glHandler);
                }
                break;
            }
            case 22: {
                DualSurfaceProcessor self = (DualSurfaceProcessor) first;
                OutputSurface surfaceTrigger = (OutputSurface) second;
                // Mirrors kind 16 for the dual processor.
                SurfaceCloseCallback callback = new SurfaceCloseCallback(2, self, surfaceTrigger);
                Surface surface = surfaceTrigger.getSurface(self.glExecutor, callback);
                self.renderer.registerOutputSurface(surface);
                self.outputSurfaces.put(surfaceTrigger, surface);
                break;
            }
            case 23: {
                FontRequestCallback loader = (FontRequestCallback) first;
                Typeface result = (Typeface) second;
                loader.onTypefaceRetrieved(result);
                break;
            }
        }
    }
}

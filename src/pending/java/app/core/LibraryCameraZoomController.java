/*
 * Holds four untyped slots whose use depends on the constructor, and drives several separate flows
 * through them. For zoom, setZoomRatio computes a centred crop rectangle and keeps it with a
 * pending completer; setCaptureRequestOptions puts the rectangle on each request;
 * onCaptureCompleted completes the completer once a finished capture carries the same rectangle.
 * For messages, pauseTimeout, resumeTimeout and scheduleTimeout manage the current record's
 * timeout on a Handler under a lock, and flushPending promotes the next record. parse feeds its
 * input line by line to a DocumentBuilder, and updateAccessibilityActions rebuilds a pager's page
 * actions from its position.
 */
package app.core;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.camera.core.CameraControl$OperationCanceledException;
import androidx.viewpager2.widget.ViewPager2;

import accessibility.ViewActions;
import actions.ActionDescriptor;
import app.callback.CallbackFactory;
import app.callback.ValueCallback2;
import app.util.SecureKeyPool;
import app.util.TypedFactory;
import base.JvmTypes;
import block.BlockHandler;
import callbacks.HandlerCallback;
import compat.CharacteristicsWrapper;
import compat.CompatProvider;
import concurrent.ResultCompleter;
import config.RequestOptionsBuilder;
import views.SignatureEncoder;
import extras.CreationArgs;
import extras.MutableCreationArgs;
import frame.FrameSource;
import handle.HandleState;
import inject.Lifecycle;
import keys.ExtrasKey;
import markdown.MarkdownDocument;
import paging.NextPageCommand;
import parser.DocumentBuilder;
import pipeline.PipelineConfig;
import provider.ValueProvider;
import reflect.ClassMapping;
import reflect.ClassRef;
import reflect.TypeChecks;
import runtime.RuntimeComponent;
import setup.ParserSettings;
import snackbar.MessageBar;
import snackbar.MessageCallback;
import snackbar.MessageRecord;
import state.StateRegistry;
import support.CameraConfig;
import support.TaggedPair;
import support.ZoomHandler;
import widget.PreviousPageCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The library roles that the decompiler merged into app.core.CameraZoomController, moved unchanged:
 * CameraX's Camera2 zoom control, a Dagger provider of datatransport's runtime, Material's snackbar
 * manager, commonmark's parser, ViewPager2's accessibility page actions, an ML Kit pipeline holder,
 * and androidx's ViewModelProvider.get (the app's CameraZoomController hands on to the real one).
 * None of these libraries' internals are served, so it stays out.
 *
 * One class serving several unrelated roles; the meaning of store, region, callback and cropRegion
 * depends on which constructor or factory built the instance, and each method casts them to the
 * types its role expects.
 */
public final class LibraryCameraZoomController implements ZoomHandler, Lifecycle {
    /**
     * Built by the first call of getInstance and returned by every later call.
     */
    public static CameraZoomController instance;
    /**
     * Holds the camera characteristics for zoom, the lock for messages, the block factories for
     * parsing, the next-page command for the pager, the view model store, or the first provider.
     */
    public Object store;
    /**
     * Holds the current crop rectangle for zoom, the main-looper Handler for messages, the
     * delimiter processors for parsing, the previous-page command for the pager, the view model
     * factory, or the second provider.
     */
    public Object region;
    /**
     * Holds the pending zoom completer, the current message record, the inline parser factory, the
     * creation extras, or the third provider. The pager role does not use it.
     */
    public Object callback;
    /**
     * Holds the rectangle a capture must report before the zoom completer finishes, the next
     * message record, the post processors, the pager itself, the lock for view model lookups, or
     * the fourth provider.
     */
    public Object cropRegion;

    /**
     * The first call builds the message instance, with a plain Object as the lock in store and a
     * Handler on the main looper in region.
     */
    public static CameraZoomController getInstance() {
        if (instance == null) {
            CameraZoomController i = new CameraZoomController();
            i.store = new Object();
            i.region = new Handler(Looper.getMainLooper(), new HandlerCallback(i, 2));
            instance = i;
        }

        return instance;
    }

    /**
     * Results of requests that carry another rectangle, or none, are ignored. On a match, the
     * completer and both fields are cleared so that later results cannot complete it again.
     */
    @Override
    public final void onCaptureCompleted(TotalCaptureResult totalCaptureResult) {
        if (this.callback != null) {
            CaptureRequest request = totalCaptureResult.getRequest();
            Rect rect = request == null ? null : (Rect) request.get(CaptureRequest.SCALER_CROP_REGION);
            Rect rect2 = (Rect) this.cropRegion;
            if (rect2 != null && rect2.equals(rect)) {
                ResultCompleter callback = (ResultCompleter) this.callback;
                if (callback != null) {
                    callback.set(null);
                    this.callback = null;
                    this.cropRegion = null;
                }
            }
        }
    }

    /**
     * After resetZoom, region is null and requests get no crop option.
     */
    @Override
    public final void setCaptureRequestOptions(RequestOptionsBuilder builder) {
        Rect rect = (Rect) this.region;
        if (rect != null) {
            builder.setOption(CaptureRequest.SCALER_CROP_REGION, rect);
        }
    }

    /**
     * Falls back to 1.0 when the characteristic is missing, and raises any value below 1 to 1.0;
     * for example, 0.5 becomes 1.0.
     */
    @Override
    public final float getMaxZoomRatio() {
        float floatValue;
        Float f = (Float) ((CharacteristicsWrapper) this.store).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (f == null) {
            floatValue = 1.0f;
        } else {
            floatValue = f;
            if (floatValue < 1.0f) {
                floatValue = 1.0f;
            }
        }

        return floatValue;
    }

    @Override
    public final float getMinZoomRatio() {
        return 1.0f;
    }

    /**
     * Centres a crop of size width/f by height/f on the sensor's active array. Example: a
     * 4000x3000 array at ratio 2 gives a 2000x1500 crop, so the rectangle is (1000, 750, 3000,
     * 2250). An earlier pending completer is failed with a cancellation, and cropRegion takes the
     * same rectangle so that onCaptureCompleted can recognise the capture that applied it.
     */
    @Override
    public final void setZoomRatio(float f, ResultCompleter completer) {
        Rect rect = (Rect) ((CharacteristicsWrapper) this.store).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        rect.getClass();
        float width = (float) rect.width();
        float height = (float) rect.height();
        float cropWidth = width / f;
        float cropHeight = height / f;
        float horizontalSpace = ((float) rect.width()) - cropWidth;
        float verticalSpace = ((float) rect.height()) - cropHeight;
        float top = verticalSpace / 2.0f;
        this.region = new Rect((int) (horizontalSpace / 2.0f), (int) top, (int) ((horizontalSpace / 2.0f) + cropWidth), (int) (top + cropHeight));
        ResultCompleter previous = (ResultCompleter) this.callback;
        if (previous != null) {
            previous.setException(new CameraControl$OperationCanceledException("There is a new zoomRatio being set"));
        }

        this.cropRegion = (Rect) this.region;
        this.callback = completer;
    }

    /**
     * Clears both rectangles so that later requests carry no crop, and fails any pending
     * completer.
     */
    @Override
    public final void resetZoom() {
        this.cropRegion = null;
        this.region = null;
        ResultCompleter callback = (ResultCompleter) this.callback;
        if (callback != null) {
            callback.setException(new CameraControl$OperationCanceledException("Camera is not active."));
            this.callback = null;
        }
    }

    /**
     * Returns false, doing nothing, when the record's callback reference no longer yields a
     * MessageCallback.
     */
    public final boolean sendDelayedMessage(MessageRecord record, int event) {
        MessageCallback callbacks = (MessageCallback) record.callback.get();
        boolean sent;
        if (callbacks != null) {
            ((Handler) this.region).removeCallbacksAndMessages(record);
            Handler h = MessageBar.handler;
            h.sendMessage(h.obtainMessage(1, event, 0, callbacks.owner));
            sent = true;
        } else {
            sent = false;
        }

        return sent;
    }

    /**
     * Each call asks all four providers for a value and builds a new object from them; nothing is
     * cached here.
     */
    @Override
    public final Object get() {
        Executor workManager = (Executor) ((ValueProvider) this.store).get();
        RuntimeComponent preconditions = (RuntimeComponent) ((ValueProvider) this.region).get();
        CompatProvider injector = (CompatProvider) ((CompatProvider) this.callback).get();
        return new CameraZoomController(workManager, preconditions, injector, (RuntimeComponent) ((ValueProvider) this.cropRegion).get());
    }

    public final androidx.lifecycle.ViewModel getOrCreateViewModel(ClassRef kClass, String key) {
        // Runs the lookup and the replacement under the lock held in cropRegion, so concurrent
        // calls for one key do not both store a view model.
        synchronized (this.cropRegion) {
            androidx.lifecycle.ViewModel viewModel = (androidx.lifecycle.ViewModel) ((androidx.lifecycle.z0_2) this.store).a.get(key);
            Class jClass = kClass.jClass;
            Map arities = ClassRef.FUNCTION_ARITIES;
            Number arity = (Integer) arities.get(jClass);
            // Function classes are matched by arity through FUNCTION_ARITIES, and primitive
            // classes are replaced by their boxed type before the isInstance check. A null entry
            // fails the check and falls through to creation.
            if (arity != null ? TypeChecks.isFunctionOfArity(arity.intValue(), viewModel)
                    : (jClass.isPrimitive() ? JvmTypes.boxedType(ClassMapping.toKClass(jClass)) : jClass).isInstance(viewModel)) {
                if (this.region instanceof androidx.lifecycle.t0_2) {
                    androidx.lifecycle.t0_2 requeryFactory = (androidx.lifecycle.t0_2) this.region;
                    viewModel.getClass();
                    androidx.lifecycle.q0_2 lifecycle = requeryFactory.d;
                    if (lifecycle != null) {
                        StateRegistry registry = requeryFactory.e;
                        androidx.lifecycle.q0_2.b(viewModel, registry, lifecycle);
                    }
                }

                viewModel.getClass();
                return viewModel;
            }

            // A new view model gets the creation extras plus key stored under q0_2.d.
            MutableCreationArgs temp = new MutableCreationArgs((CreationArgs) this.callback);
            ExtrasKey keyArg = androidx.lifecycle.q0_2.d;
            temp.map.put(keyArg, key);
            androidx.lifecycle.x0_2 factory = (androidx.lifecycle.x0_2) this.region;
            try {
                // Tries factory.b first. If it throws AbstractMethodError, because the factory
                // lacks that method, the code falls back to c and then to a.
                viewModel = factory.b(kClass, temp);
            } catch (AbstractMethodError error) {
                try {
                    viewModel = factory.c(kClass.jClass, temp);
                } catch (AbstractMethodError fallbackError) {
                    viewModel = factory.a(kClass.jClass);
                }
            }

            androidx.lifecycle.z0_2 viewModelStore = (androidx.lifecycle.z0_2) this.store;
            viewModel.getClass();
            // Any view model displaced from the same key has a() called on it.
            androidx.lifecycle.ViewModel previous = (androidx.lifecycle.ViewModel) viewModelStore.a.put(key, viewModel);
            if (previous != null) {
                previous.a();
            }

            return viewModel;
        }
    }

    public final boolean isCurrent(MessageCallback callbacks) {
        // False when there is no current record or callbacks is null; otherwise true only when the
        // current record still refers to exactly this callbacks object.
        return this.callback != null && callbacks != null && ((MessageRecord) this.callback).callback.get() == callbacks;
    }

    /**
     * Splits the input at \n, \r or \r\n and parses each line, then finalizes the blocks and runs
     * inline parsing over every block parser. Example: "a\r\nb" parses "a", skips both terminator
     * characters, then parses "b". A trailing terminator adds no empty line, and an empty string
     * yields a document with no lines parsed.
     */
    public final MarkdownDocument parse(String s) {
        if (s != null) {
            Object coreTypes = DocumentBuilder.CORE_TYPES;
            DocumentBuilder documentBuilder = new DocumentBuilder((List) this.store, (CallbackFactory) this.callback, (List) this.region);
            int startIndex = 0;
            do {
                int lineEnd = this.eolIndex(s, startIndex);
                if (lineEnd == -1) {
                    // A last segment after the final terminator is parsed only when it is
                    // non-empty.
                    if (s.length() > 0 && (startIndex == 0 || startIndex < s.length())) {
                        documentBuilder.parseLine(s.substring(startIndex));
                    }

                    documentBuilder.finalizeBlocks(documentBuilder.activeParsers);
                    TaggedPair context = new TaggedPair(17, documentBuilder.delimiterProcessors, documentBuilder.definitions);
                    ValueCallback2 inlineParser = documentBuilder.inlineFactory.createCallback(context);
                    Iterator iter = documentBuilder.allParsers.iterator();
                    while (iter.hasNext()) {
                        ((BlockHandler) iter.next()).parseInlines(inlineParser);
                    }
                    MarkdownDocument document = (MarkdownDocument) documentBuilder.documentParser.document;
                    Iterator iterator = ((ArrayList) this.cropRegion).iterator();
                    if (iterator.hasNext()) {
                        throw SignatureEncoder.iteratorFailure(iterator);
                    }

                    return document;
                } else {
                    documentBuilder.parseLine(s.substring(startIndex, lineEnd));
                    startIndex = lineEnd + 1;
                    // "\r\n" ends a single line
                    if (startIndex < s.length() && s.charAt(lineEnd) == '\r' && s.charAt(startIndex) == '\n') {
                        lineEnd += 2;
                        startIndex = lineEnd;
                    }
                }
            } while (true);
        }

        com.google.protobuf.a_2.k("input must not be null");
        return null;
    }

    /**
     * Only the current record is paused. Its queued timeout messages are removed, and a second
     * call does nothing.
     */
    public final void pauseTimeout(MessageCallback callbacks) {
        synchronized (this.store) {
            if (this.isCurrent(callbacks)) {
                MessageRecord request = (MessageRecord) this.callback;
                if (!request.paused) {
                    request.paused = true;
                    ((Handler) this.region).removeCallbacksAndMessages(request);
                }
            }
        }
    }

    /**
     * scheduleTimeout uses the record's full duration, so the timer restarts rather than
     * continuing from where it paused.
     */
    public final void resumeTimeout(MessageCallback callbacks) {
        synchronized (this.store) {
            if (this.isCurrent(callbacks)) {
                MessageRecord request = (MessageRecord) this.callback;
                if (request.paused) {
                    request.paused = false;
                    this.scheduleTimeout(request);
                }
            }
        }
    }

    /**
     * Worked values: a duration of -1 waits 1500 ms, 0 or -3 waits 2750 ms, and 5000 waits 5000
     * ms. Earlier messages for the record are removed first, so each record has at most one queued
     * timeout.
     */
    public final void scheduleTimeout(MessageRecord request) {
        Handler handler = (Handler) this.region;
        int duration = request.duration;
        // -2 stays until dismissed; other non-positive values fall back to the default durations
        if (duration == -2) {
            return;
        }

        if (duration <= 0) {
            if (duration == -1) {
                duration = 1500;
            } else {
                duration = 2750;
            }
        }

        handler.removeCallbacksAndMessages(request);
        handler.sendMessageDelayed(Message.obtain(handler, 0, request), ((long) duration));
    }

    /**
     * Promotes the next record to current and clears next. When the record's callback reference
     * yields nothing, current goes back to null and no message is posted.
     */
    public final void flushPending() {
        MessageRecord next = (MessageRecord) this.cropRegion;
        if (next != null) {
            this.callback = next;
            this.cropRegion = null;
            MessageCallback callbacks = (MessageCallback) next.callback.get();
            if (callbacks != null) {
                Handler h = MessageBar.handler;
                h.sendMessage(h.obtainMessage(0, callbacks.owner));
            } else {
                this.callback = null;
            }
        }
    }

    /**
     * Removes all four page actions, then adds back only those that apply. None are added when
     * there is no adapter, when itemCount is 0, or when pager.C0 is false. A horizontal pager
     * swaps left and right under right-to-left layout. Example: itemCount 3 with o0 at 0 offers
     * only next, and o0 at 2 offers only previous.
     */
    public final void updateAccessibilityActions() {
        PreviousPageCommand previousCommand = (PreviousPageCommand) this.region;
        NextPageCommand nextCommand = (NextPageCommand) this.store;
        ViewPager2 pager = (ViewPager2) this.cropRegion;
        ViewActions.removeAction(pager, android.R.id.accessibilityActionPageLeft);
        ViewActions.notifyStateChanged(pager, 0);
        ViewActions.removeAction(pager, android.R.id.accessibilityActionPageRight);
        ViewActions.notifyStateChanged(pager, 0);
        ViewActions.removeAction(pager, android.R.id.accessibilityActionPageUp);
        ViewActions.notifyStateChanged(pager, 0);
        ViewActions.removeAction(pager, android.R.id.accessibilityActionPageDown);
        ViewActions.notifyStateChanged(pager, 0);
        if (pager.getAdapter() != null) {
            int itemCount = pager.getAdapter().b();
            if (itemCount != 0) {
                if (pager.C0) {
                    if (pager.getOrientation() == 0) {
                        boolean rtl = pager.r0.b.getLayoutDirection() == 1 ? true : false;
                        int nextAction = !rtl ? android.R.id.accessibilityActionPageRight : android.R.id.accessibilityActionPageLeft;
                        int previousAction = !rtl ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;
                        if (pager.o0 < itemCount - 1) {
                            ViewActions.replaceAction(pager, new ActionDescriptor(nextAction), nextCommand);
                        }

                        if (pager.o0 > 0) {
                            ViewActions.replaceAction(pager, new ActionDescriptor(previousAction), previousCommand);
                        }
                    } else {
                        if (pager.o0 < itemCount - 1) {
                            ViewActions.replaceAction(pager, new ActionDescriptor(android.R.id.accessibilityActionPageDown), nextCommand);
                        }

                        if (pager.o0 > 0) {
                            ViewActions.replaceAction(pager, new ActionDescriptor(android.R.id.accessibilityActionPageUp), previousCommand);
                        }
                    }
                }
            }
        }
    }

    /**
     * Custom block factories come first in the list, followed by the core factory for each enabled
     * type. When no inline factory is configured, a TypedFactory is used.
     */
    public LibraryCameraZoomController(ParserSettings builder) {
        super();
        ArrayList blockFactories = (ArrayList) builder.blockFactories;
        Set enabledTypes = (Set) builder.enabledTypes;
        LinkedHashSet coreTypes = DocumentBuilder.CORE_TYPES;
        ArrayList factories = new ArrayList<>();
        factories.addAll(blockFactories);
        for (Class type : (Set<Class>) enabledTypes) {
            factories.add(DocumentBuilder.FACTORIES_BY_TYPE.get(type));
        }

        this.store = factories;
        CallbackFactory inlineFactory = (CallbackFactory) builder.inlineFactory;
        if (inlineFactory == null) {
            inlineFactory = new TypedFactory(24);
        }

        this.callback = inlineFactory;
        this.cropRegion = (ArrayList) builder.postProcessors;
        ArrayList delimiterProcessors = (ArrayList) builder.delimiterProcessors;
        this.region = delimiterProcessors;
        inlineFactory.createCallback(new TaggedPair(17, delimiterProcessors, Collections.emptyMap()));
    }

    /**
     * Leaves all four slots null; getInstance fills store and region afterwards.
     */
    public LibraryCameraZoomController() {
        super();
    }

    /**
     * Stores the four arguments in slot order, as used by the provider and pager roles.
     */
    public LibraryCameraZoomController(Object first, Object second, Object third, Object fourth) {
        super();
        this.store = first;
        this.region = second;
        this.callback = third;
        this.cropRegion = fourth;
    }

    /**
     * getClass rejects any null argument with NullPointerException before anything is stored.
     */
    public LibraryCameraZoomController(FrameSource frameSource, PipelineConfig pipelineConfig, CameraConfig cameraConfig, HandleState handleState) {
        super();
        frameSource.getClass();
        pipelineConfig.getClass();
        cameraConfig.getClass();
        handleState.getClass();
        this.store = frameSource;
        this.region = pipelineConfig;
        this.callback = cameraConfig;
        this.cropRegion = handleState;
    }

    /**
     * The new SecureKeyPool in cropRegion serves only as the lock for getOrCreateViewModel.
     */
    public LibraryCameraZoomController(androidx.lifecycle.z0_2 viewModelStore, androidx.lifecycle.x0_2 factory, CreationArgs extras) {
        super();
        viewModelStore.getClass();
        factory.getClass();
        extras.getClass();
        this.store = viewModelStore;
        this.region = factory;
        this.callback = extras;
        this.cropRegion = new SecureKeyPool(19);
    }

    /**
     * Returns the index of the first \n or \r at or after start, or -1 when there is none.
     */
    private int eolIndex(String text, int start) {
        int length = text.length();
        int index = -1;
        for (int position = start; position < length; ++position) {
            char c = text.charAt(position);
            if (c == '\n' || c == '\r') {
                index = position;
                break;
            }
        }

        return index;
    }
}

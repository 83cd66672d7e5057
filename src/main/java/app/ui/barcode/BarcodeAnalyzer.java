/*
 * Runs barcode detection on camera frames and sends each result to callbacks. analyze converts a
 * frame into a detector input image. JPEG frames are decoded and rotated into a Bitmap, while YUV
 * frames are wrapped as they are. It then logs a throttled construction event and creates the
 * detector on first use. The frame is submitted, and success, failure and completion listeners are
 * attached to the result task. close stops further work. Once stopped is set, analyze returns at
 * once and no new detector is created, so close should come last.
 */
package app.ui.barcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import app.dispatch.CancellableExecutor;
import app.dispatch.TaskCallbacks;
import app.layout.metrics.LayoutSnapshot;

import c7.s_2;

import com.bugsnag.android.c0_2;
import com.google.mlkit.common.MlKitException;
import com.lorribex.anylist.ui.vision.GraphicOverlay;

import d7.ai;
import d7.wh;

import e7.c7_2;
import e7.d7_2;
import e7.e0_2;
import e7.ga_2;
import e7.i7_2;
import e7.ja_2;
import e7.la_2;
import e7.x6_2;

import app.ui.ActionDispatcher2;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.Executor;

import l6.y_2;

import z.d1_2;

public final class BarcodeAnalyzer {
    public final ScannerResultHandler primaryCallback;
    public final ScannerResultHandler secondaryCallback;
    public final Timer timer = new Timer();
    /**
     * Executor on which the success and failure listeners run. close sets its shutdown flag before
     * anything else.
     */
    public final CancellableExecutor cancelFlag = new CancellableExecutor(Objects.requireNonNull(r7.h_2.a));
    public final ScannerArguments overlayListener;
    public final ArrayList pendingResults;
    /**
     * Null until the first analyze call creates it. close closes it and sets it back to null.
     */
    public gc.c_2 detector;
    public LayoutSnapshot lastSnapshot;
    public boolean stopped;
    public boolean processing;

    public BarcodeAnalyzer(ScannerResultHandler secondaryCallback, ScannerResultHandler primaryCallback, ScannerArguments overlayListener) {
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
        this.overlayListener = overlayListener;
        this.pendingResults = new ArrayList<>();
    }

    public final void analyze(d1_2 imageProxy, GraphicOverlay overlay) {
        // Taken before the stopped check. Together with endTime, the measured span covers image
        // conversion and submission, not the finish of detection.
        long startTime = SystemClock.elapsedRealtime();
        if (stopped) {
            return;
        }
        Image image = imageProxy.X.B();
        int rotation = imageProxy.m0.c();
        long constructionStart = SystemClock.elapsedRealtime();
        hc.a_2.b(rotation);
        // Only image format 256 (JPEG) and 35 (YUV_420_888) pass this check.
        y_2.a("Only JPEG and YUV_420_888 are supported now", image.getFormat() == 256 || image.getFormat() == 35);
        Image.Plane[] planes = image.getPlanes();
        hc.a_2 inputImage;
        int byteSize;
        if (image.getFormat() == 256) {
            // For JPEG the logged size is the compressed buffer limit, not the decoded pixel size.
            byteSize = image.getPlanes()[0].getBuffer().limit();
            y_2.a("Only JPEG is supported now", image.getFormat() == 256);
            Image.Plane[] jpegPlanes = image.getPlanes();
            if (jpegPlanes == null || jpegPlanes.length != 1) {
                o9.e_2.p("Unexpected image format, JPEG should have exactly 1 image plane");
                return;
            }
            // Rewinding first makes the copy start at byte 0 even if the buffer was read before.
            // The whole remaining content is then copied into an array and decoded.
            ByteBuffer buffer = jpegPlanes[0].getBuffer();
            ((Buffer) buffer).rewind();
            int remaining = buffer.remaining();
            byte[] bytes = new byte[remaining];
            buffer.get(bytes);
            Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, remaining);
            int width = decoded.getWidth();
            int height = decoded.getHeight();
            Bitmap rotated;
            // With no rotation the decoded bitmap is copied unchanged. Otherwise a Matrix rotates
            // it with filtering, so a 640x480 frame at 90 degrees becomes 480x640.
            if (rotation == 0) {
                rotated = Bitmap.createBitmap(decoded, 0, 0, width, height);
            } else {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                rotated = Bitmap.createBitmap(decoded, 0, 0, width, height, matrix, true);
            }
            inputImage = new hc.a_2(rotated);
        } else {
            // Every non-null plane buffer is rewound so the detector reads each plane from its
            // start. Planes with a null buffer are skipped.
            for (Image.Plane plane : planes) {
                if (plane.getBuffer() != null) {
                    ((Buffer) plane.getBuffer()).rewind();
                }
            }
            int width = image.getWidth();
            int height = image.getHeight();
            inputImage = new hc.a_2(image, width, height, rotation);
            // The estimate is plane 0's limit times 1.5. If plane 0 holds 307200 bytes, the logged
            // size is 307200 * 3 / 2 = 460800.
            byteSize = image.getPlanes()[0].getBuffer().limit() * 3 / 2;
        }

        int format = image.getFormat();
        int height = image.getHeight();
        int width = image.getWidth();
        Class<la_2> loggerClass = la_2.class;
        ja_2 logger;
        // The logger instance la_2.a is created once, lazily, under a lock on la_2.class. Every
        // later call reuses it.
        synchronized (loggerClass) {
            byte setFlags = (byte) ((byte) 1 | 2);
            if (setFlags != 3) {
                StringBuilder builder = new StringBuilder();
                if ((setFlags & 1) == 0) {
                    builder.append(" enableFirelog");
                }
                if ((setFlags & 2) == 0) {
                    builder.append(" firelogEventType");
                }
                String message = "Missing required properties:".concat(builder.toString());
                throw new IllegalStateException(message);
            }
            ga_2 loggerOptions = new ga_2();
            synchronized (loggerClass) {
                if (la_2.a == null) {
                    la_2.a = new s_2(2);
                }
                logger = (ja_2) la_2.a.j(loggerOptions);
            }
        }

        // Log the input image construction at most once every 30 seconds
        long constructionTime = SystemClock.elapsedRealtime() - constructionStart;
        i7_2 event = i7_2.INPUT_IMAGE_CONSTRUCTION;
        r7.m_2 appIdTask = logger.e;
        long now = SystemClock.elapsedRealtime();
        HashMap lastLogged = logger.i;
        // Throttling is keyed per event in the logger's map. If the last log was at t=10000, a
        // frame at t=35000 is skipped (25000 ≤ 30000) and one at t=40001 is logged.
        if (lastLogged.get(event) == null || now - (Long) lastLogged.get(event) > 30000L) {
            lastLogged.put(event, now);
            ma.c_2 imageInfo = new ma.c_2(4, false);
            // Maps the raw format: -1 to BITMAP, 35 to YUV_420_888, 842094169 to YV12, 16 to NV16,
            // 17 to NV21, and any other value to UNKNOWN_FORMAT.
            imageInfo.Z = format != -1
                    ? format != 35
                    ? format != 842094169 ? format != 16 ? format != 17 ? x6_2.UNKNOWN_FORMAT : x6_2.NV21 : x6_2.NV16
                    : x6_2.YV12 : x6_2.YUV_420_888 : x6_2.BITMAP;
            imageInfo.Y = c7_2.ANDROID_MEDIA_IMAGE;
            // Masking with 0x7fffffff (and the long mask for time) clears the sign bit, so each
            // logged value is non-negative.
            imageInfo.m0 = byteSize & 0x7fffffff;
            imageInfo.o0 = height & 0x7fffffff;
            imageInfo.n0 = width & 0x7fffffff;
            imageInfo.X = 0x7fffffffffffffffL & constructionTime;
            imageInfo.p0 = rotation & 0x7fffffff;
            d7_2 info = new d7_2(imageInfo);
            cd.m3_2 eventBuilder = new cd.m3_2(10, false);
            eventBuilder.Z = info;
            e5.c_2 logEvent = new e5.c_2(eventBuilder);
            // Uses appIdTask's result when j() reports it ready. Otherwise the id is computed from
            // logger.g.
            String appId = appIdTask.j() ? (String) appIdTask.h() : l6.j_2.c.a(logger.g);
            // The event is sent on ac.n_2.INSTANCE, not on the frame thread.
            ac.n_2.INSTANCE.execute(new c0_2(logger, logEvent, appId));
        }

        // Lazily create the barcode scanner
        if (detector == null) {
            // The detector callback holds the analyzer only weakly, so the detector does not keep
            // it reachable.
            WeakReference reference = new WeakReference<>(this);
            // The format flags are OR-ed onto 512, giving 512 | 1024 | 64 | 32 = 1632 as the
            // detector's format mask.
            int[] formats = {1024, 64, 32};
            int combinedFormats = 512;
            for (int index = 0; index < 3; index++) {
                combinedFormats |= formats[index];
            }
            TaskCallbacks detectorCallback = new TaskCallbacks(reference, 5);
            cc.c_2 callbackOptions = new cc.c_2(detectorCallback);
            cc.b_2 scannerOptions = new cc.b_2(combinedFormats, callbackOptions);
            gc.b_2 scannerFactory = (gc.b_2) ac.g_2.c().a(gc.b_2.class);
            gc.f_2 scannerTask = (gc.f_2) scannerFactory.a.j(scannerOptions);
            Executor executor = (Executor) scannerFactory.b.a.get();
            // The logging name depends on gc.a_2.c(): "barcode-scanning" when it is true, the
            // play-services name otherwise.
            wh loggingContext = ai.b(true != gc.a_2.c() ? "play-services-mlkit-barcode-scanning" : "barcode-scanning");
            ac.g_2 components = scannerFactory.c;
            detector = new gc.c_2(scannerOptions, scannerTask, executor, loggingContext, components);
        }

        gc.c_2 scanner = detector;
        r7.m_2 processTask;
        // Locks on the scanner while choosing the task. A closed scanner yields a failed task with
        // code 14. An image under 32 pixels on either side, such as 640x24, yields a failed task
        // with code 3. Only other images are actually processed.
        synchronized (scanner) {
            if (scanner.C.get()) {
                processTask = e0_2.d(new MlKitException("This detector is already closed!", 14));
            } else if (inputImage.c >= 32 && inputImage.d >= 32) {
                processTask = scanner.X.a(scanner.Z, new ic.e_2(scanner, inputImage), (l.n_2) scanner.Y.X);
            } else {
                processTask = e0_2.d(new MlKitException("InputImage width and height should be at least 32!", 3));
            }
        }
        int imageWidth = inputImage.c;
        int imageHeight = inputImage.d;
        // The continuation gets the image's width and height. It is attached to processTask
        // through a listener on the main executor, and its outcome is delivered into resultTask.
        c5.b_2 continuation = new c5.b_2(scanner, imageWidth, imageHeight);
        h0.e_2 mainExecutor = r7.h_2.a;
        r7.m_2 resultTask = new r7.m_2();
        r7.k_2 completionListener = new r7.k_2(mainExecutor, continuation, resultTask);
        processTask.b.h(completionListener);
        processTask.q();
        long endTime = SystemClock.elapsedRealtime();
        CancellableExecutor callbackExecutor = cancelFlag;
        ActionDispatcher2 successHandler = new ActionDispatcher2(startTime, endTime, this, overlay);
        // Success and failure listeners run on cancelFlag. The success handler receives the start
        // and end times and the overlay.
        resultTask.d(callbackExecutor, new TaskCallbacks(successHandler, 1));
        resultTask.c(callbackExecutor, new TaskCallbacks(overlay, this));
        // The image proxy goes to a completion callback added without an executor.
        resultTask.b(new TaskCallbacks(imageProxy, 0));
    }

    public final void close() {
        // Shutdown and stopped are set before the detector is closed, so results arriving later
        // and frames arriving later both see the stopped state.
        cancelFlag.shutdown.set(true);
        stopped = true;
        timer.cancel();
        gc.c_2 currentDetector = detector;
        if (currentDetector != null) {
            currentDetector.close();
        }

        // Clearing the field keeps a closed detector from being reused. Because stopped stays
        // true, analyze never builds a new one.
        detector = null;
    }
}

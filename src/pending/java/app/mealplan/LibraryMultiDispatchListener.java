package app.mealplan;

import android.content.Intent;
import android.util.Log;

import checks.Errors;
import com.google.firebase.encoders.EncodingException;
import callables.TaskCallable;
import construction.InstanceAllocator;
import construction.ObjectFactory;
import encoding.EncoderHolder;
import json.JsonEncoderConfig;
import json.JsonEncoderContext;
import logs.LogRequestBatch;
import logs.LogResponse;
import messaging.IntentTask;
import messaging.WakefulIntents;
import reflection.ReflectionSupport;
import requests.TransportRequest;
import responses.TransportResponse;
import shared.RecordSupport;
import shared.TaskResults;
import shared.TransportLog;
import tasks.Task;
import tasks.TaskCompleteListener;
import tasks.TaskContinuation;
import transport.TransportBackend;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The kinds of MultiDispatchListener that the decompiler merged in from libraries, moved unchanged:
 * Gson's object constructors (kind 26 and the allocator kinds), datatransport's CCT uploader (send),
 * Play services task continuations (kinds 14, 15 and the runnable kinds) and Firebase messaging's
 * completion listeners (kinds 11, 12 and the scheduled-future kind). No app code creates them and the
 * libraries are not served, so it stays out.
 */
public final class LibraryMultiDispatchListener implements TaskCompleteListener, TaskContinuation, ObjectFactory {
    public final int kind;
    public final Object target;

    public LibraryMultiDispatchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 26 builds through a no-argument Constructor; every other kind allocates the Class held
     * in target without running any constructor.
     */
    @Override
    public Object createInstance() {
        if (kind != 26) {
            Class type = (Class) target;
            try {
                return InstanceAllocator.instance.allocate(type);
            } catch (Exception e10) {
                throw new RuntimeException("Unable to create instance of " + type
                        + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e10);
            }
        } else {
            Constructor constructor = (Constructor) target;
            try {
                // A checked failure inside the constructor is reported through Errors.fail with
                // the underlying cause, not the reflective wrapper.
                return constructor.newInstance();
            } catch (InstantiationException e11) {
                throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe(constructor)
                        + "' with no args", e11);
            } catch (InvocationTargetException e12) {
                Errors.fail("Failed to invoke constructor '" + ReflectionSupport.describe(constructor) + "' with no args",
                        e12.getCause());
                // Reached only if Errors.fail returns without throwing; the caller then receives
                // null.
                return null;
            } catch (IllegalAccessException e13) {
                RecordSupport recordSupport = ReflectionSupport.recordSupport;
                Errors.fail("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e13);
                return null;
            }
        }
    }

    /**
     * Posts a gzip-compressed JSON log batch and maps the outcome to a response: 500 when the host
     * cannot be reached, 400 when encoding or writing fails, the server code otherwise.
     */
    public TransportResponse send(TransportRequest request) throws IOException {
        TransportBackend transportBackend = (TransportBackend) this.target;
        URL url = (URL) request.url;
        String str2 = "TRuntime." + "CctTransportBackend";
        // Level 4 is Log.INFO, so the URL is logged only when info logging is enabled for this
        // tag.
        if (Log.isLoggable(str2, 4)) {
            Log.i(str2, String.format("Making request to: %s", url));
        }
        HttpURLConnection openConnection = (HttpURLConnection) url.openConnection();
        // Connect timeout is fixed at 30000 ms (30 s); the read timeout comes from the backend.
        openConnection.setConnectTimeout(30000);
        openConnection.setReadTimeout(transportBackend.readTimeout);
        openConnection.setDoOutput(true);
        // Redirects are not followed automatically; 301, 302 and 307 are returned to the caller
        // with the Location URL so it can decide whether to retry there.
        openConnection.setInstanceFollowRedirects(false);
        openConnection.setRequestMethod("POST");
        openConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        openConnection.setRequestProperty("Content-Encoding", "gzip");
        openConnection.setRequestProperty("Content-Type", "application/json");
        openConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.apiKey;
        // The API key header is sent only when the request carries one.
        if (apiKey != null) {
            openConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Streams are closed in nested order, gzip before the raw output stream, with close
        // failures added as suppressed exceptions so the original error is the one thrown.
        try {
            OutputStream outputStream = openConnection.getOutputStream();
            try {
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    EncoderHolder encoderHolder = transportBackend.encoder;
                    LogRequestBatch requestBatch = (LogRequestBatch) request.payload;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                    JsonEncoderConfig encoderConfig = (JsonEncoderConfig) encoderHolder.config;
                    JsonEncoderContext encoderContext = new JsonEncoderContext(bufferedWriter, encoderConfig.objectEncoders,
                            encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
                    encoderContext.encode(requestBatch);
                    // finish must run before the flush so the encoder writes any pending closing
                    // JSON before the gzip trailer is emitted on close.
                    encoderContext.finish();
                    encoderContext.writer.flush();
                } catch (Throwable th2) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable th3) {
                        th2.addSuppressed(th3);
                    }
                    throw th2;
                }
                gZIPOutputStream.close();
            } catch (Throwable th4) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th5) {
                        th4.addSuppressed(th5);
                    }
                }
                throw th4;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e12) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e12);
            return new TransportResponse(500, null, 0L);
        } catch (EncodingException | IOException e10) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e10);
            return new TransportResponse(400, null, 0L);
        }
        // Reading the status code is outside the try, so an IOException at this point propagates
        // to the caller.
        int responseCode = openConnection.getResponseCode();
        Integer statusCode = responseCode;
        String str = "TRuntime." + "CctTransportBackend";
        if (Log.isLoggable(str, 4)) {
            Log.i(str, String.format("Status Code: %d", statusCode));
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", openConnection.getHeaderField("Content-Type"));
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", openConnection.getHeaderField("Content-Encoding"));
        // Any code other than 200 and the three redirects is returned with no body parsing and a
        // next-request delay of 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new TransportResponse(responseCode, null, 0L);
            }
            InputStream inputStream = openConnection.getInputStream();
            TransportResponse response;
            try {
                InputStream responseStream;
                // The body is unzipped only when the server declares gzip encoding; otherwise it
                // is parsed as plain text.
                if ("gzip".equals(openConnection.getHeaderField("Content-Encoding"))) {
                    responseStream = new GZIPInputStream(inputStream);
                } else {
                    responseStream = inputStream;
                }
                try {
                    // Only the server's requested delay before the next upload is kept from the
                    // response body.
                    long nextRequestMillis = LogResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestMillis;
                    response = new TransportResponse(responseCode, null, nextRequestMillis);
                } catch (Throwable th6) {
                    if (responseStream != null) {
                        try {
                            responseStream.close();
                        } catch (Throwable th7) {
                            th6.addSuppressed(th7);
                        }
                    }
                    throw th6;
                }
                if (responseStream != null) {
                    responseStream.close();
                }
            } catch (Throwable th8) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable th9) {
                        th8.addSuppressed(th9);
                    }
                }
                throw th8;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return response;
        }
        String headerField = openConnection.getHeaderField("Location");
        // A redirect without a Location header makes new URL(null) throw, so this method then
        // fails instead of returning.
        return new TransportResponse(responseCode, new URL(headerField), 0L);
    }

    /**
     * Kind 14 releases a latch and returns null; kind 15 delegates to a callable that yields the
     * next task; other kinds run a Runnable and return an already completed task.
     */
    @Override
    public Object execute(Task task) {
        int i10 = this.kind;
        if (i10 != 14) {
            if (i10 == 15) {
                return (Task) ((TaskCallable) target).call();
            }
            ((Runnable) target).run();
            return TaskResults.completed(null);
        } else {
            ((CountDownLatch) target).countDown();
            return null;
        }
    }

    /**
     * Kind 11 releases a wakeful intent, kind 12 completes the intent task's source with null, and
     * any other kind cancels a scheduled future without interrupting it.
     */
    @Override
    public void onComplete(Task task) {
        int i10 = this.kind;
        if (i10 == 11) {
            WakefulIntents.complete((Intent) this.target);
        } else if (i10 != 12) {
            ((ScheduledFuture) this.target).cancel(false);
        } else {
            ((IntentTask) this.target).completionSource.setResult(null);
        }
    }

}

/*
 * Runs one of five unrelated background jobs picked by kind, using five untyped Object slots whose
 * meaning changes with the kind. Kind 0 loads a model on first use, runs a Callable and completes
 * a task unless a watched task already finished. Kind 1 polls the ActivityManager for this
 * process's error state, reposting itself through a Handler until an entry appears. Kind 2 fetches
 * trigger URIs and hands them to a callback. Kind 3 and the default fetch conditional user
 * properties from a measurement service: kind 3 stores them in an AtomicReference and notifies,
 * and the default sends them to a receiver.
 */
package app.tasks;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import analytics.AppInfo;
import analytics.BaseCollectionFragment;
import analytics.BundleUtils;
import analytics.ListCategoryWrapper;
import analytics.MeasurementService;
import analytics.RemoteServiceClient;
import analytics.ServiceEndpoint;
import analytics.ServiceLogger;
import analytics.TriggerUrisCallback;
import cancellation.ViewWrapper;
import collections.EmptyItems;
import models.ModelHolder;
import results.ResultFailure;
import tasks.PendingTask;
import tasks.TaskCompletion;
import regex.StringReplacer;
import regex.StringUtils;

import com.bugsnag.android.p_2;
import com.bugsnag.android.r0_2;
import com.bugsnag.android.v0;
import com.bugsnag.android.x0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.mlkit.common.MlKitException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the job in run; the five slots below hold different types for each kind and are cast
     * there.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Takes the client as its first argument but stores it in fifth, the slot that kind 3 and the
     * default read as the RemoteServiceClient.
     */
    public DispatchRunnable(RemoteServiceClient client, Serializable first, String second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = client;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Runs callable for completion unless the task behind lifecycle has completed, in
            // which case taskCompletionSource.cancel is called instead. Completion is checked
            // before starting, after the model load, and again before delivering a result or
            // error, so a task that finished in the meantime never gets setResult or setException.
            case 0: {
                ModelHolder holder = (ModelHolder) this.first;
                ViewWrapper lifecycle = (ViewWrapper) this.second;
                ViewWrapper taskCompletionSource = (ViewWrapper) this.third;
                Callable callable = (Callable) this.fourth;
                TaskCompletion completion = (TaskCompletion) this.fifth;
                if (((PendingTask) lifecycle.task).isComplete()) {
                    taskCompletionSource.cancel();
                } else {
                    try {
                        Object call;
                        try {
                            // The model is loaded under the holder's monitor, and initialized is
                            // set only after load returns. A failing load therefore leaves the
                            // flag false, and a later run tries again.
                            if (!holder.initialized.get()) {
                                synchronized (holder) {
                                    holder.model = holder.loader.load();
                                }
                                holder.initialized.set(true);
                            }
                            if (((PendingTask) lifecycle.task).isComplete()) {
                                taskCompletionSource.cancel();
                                return;
                            }
                            call = callable.call();
                        } catch (RuntimeException e) {
                            throw new MlKitException("Internal error has occurred when executing ML Kit tasks", e);
                        }
                        if (((PendingTask) lifecycle.task).isComplete()) {
                            taskCompletionSource.cancel();
                        } else {
                            completion.setResult(call);
                        }
                    } catch (Exception e2) {
                        if (((PendingTask) lifecycle.task).isComplete()) {
                            taskCompletionSource.cancel();
                        } else {
                            completion.setException(e2);
                        }
                    }
                }
                return;
            }
            case 1: {
                // Kind 1 reads the event from fifth, the client from second, a retry counter from
                // third and a Handler from fourth.
                v0 event = (v0) this.fifth;
                x0_2 eventState = event.C;
                p_2 client = (p_2) this.second;
                Context context = client.i_2;
                Object service;
                try {
                    // A failing getSystemService is captured as ResultFailure and, like a result
                    // that is not an ActivityManager, becomes a null manager below.
                    Object systemService = context.getSystemService("activity");
                    if (systemService instanceof ActivityManager) {
                        service = systemService;
                    } else {
                        service = null;
                    }
                } catch (Throwable th) {
                    service = new ResultFailure(th);
                }
                ActivityManager activityManager = (ActivityManager) (service instanceof ResultFailure ? null : service);
                int myPid = android.os.Process.myPid();
                ActivityManager.ProcessErrorStateInfo processErrorStateInfo = null;
                try {
                    Iterable processesInErrorState;
                    // A null manager or null list is replaced by EmptyItems.INSTANCE, so the pid
                    // search finds nothing. A RuntimeException during the search is swallowed with
                    // the same effect.
                    if (activityManager == null || (processesInErrorState = activityManager.getProcessesInErrorState()) == null) {
                        processesInErrorState = EmptyItems.INSTANCE;
                    }
                    for (Object candidate : processesInErrorState) {
                        if (((ActivityManager.ProcessErrorStateInfo) candidate).pid == myPid) {
                            processErrorStateInfo = (ActivityManager.ProcessErrorStateInfo) candidate;
                            break;
                        }
                    }
                } catch (RuntimeException unused) {
                    // treated as no error state being available yet
                }
                if (processErrorStateInfo == null) {
                    // Without a matching entry, the runnable reposts itself after 100 ms while the
                    // counter's previous value is below 300. Counting from 0, that allows 300
                    // reposts, roughly 30 seconds of polling; after that it returns without
                    // calling client.f.
                    if (((AtomicInteger) this.third).getAndIncrement() < 300) {
                        ((Handler) this.fourth).postDelayed(this, 100L);
                    }
                    return;
                }
                String str = processErrorStateInfo.shortMsg;
                // When eventState.t0 is not empty, its first entry's C.X receives shortMsg. A
                // message starting with ANR has those three characters cut at index w = 0, so "ANR
                // in app" becomes " in app".
                if (!eventState.t0.isEmpty()) {
                    r0_2 error = (r0_2) eventState.t0.get(0);
                    if (StringReplacer.startsWith(str, "ANR", false)) {
                        int w = StringUtils.indexOf(str, "ANR", 0, false, 2);
                        if (w >= 0) {
                            str = StringUtils.replaceRange(str, w, w + 3, "").toString();
                        }
                    }
                    error.C.X = str;
                }
                // The event goes to client.f whether or not the message was stored.
                client.f(event, null);
                return;
            }
            case 2: {
                ServiceEndpoint endpoint = (ServiceEndpoint) this.first;
                AppInfo appInfo = (AppInfo) this.second;
                Bundle bundle = (Bundle) this.third;
                TriggerUrisCallback callback = (TriggerUrisCallback) this.fourth;
                String appId = (String) this.fifth;
                // ensureInitialized runs before getTriggerUris. A RemoteException from the
                // callback is logged with appId and not rethrown, so the runnable still returns
                // normally.
                BaseCollectionFragment baseCollectionFragment = endpoint.core;
                baseCollectionFragment.ensureInitialized();
                List uris = baseCollectionFragment.getTriggerUris(bundle, appInfo);
                try {
                    callback.onTriggerUris(uris);
                } catch (RemoteException e2) {
                    baseCollectionFragment.getLogger().errors.log("Failed to return trigger URIs for app", appId, e2);
                }
                return;
            }
            case 3: {
                AtomicReference atomicReference = (AtomicReference) this.first;
                // All work happens while holding the reference's monitor, which notify requires. A
                // thread waiting on the same object is woken once a value has been set.
                synchronized (atomicReference) {
                    try {
                        try {
                            RemoteServiceClient client = (RemoteServiceClient) this.fifth;
                            MeasurementService service = client.service;
                            // When the service is missing or the remote call fails, the reference
                            // gets Collections.EMPTY_LIST, so a waiter sees an empty list instead
                            // of the previous value.
                            if (service != null) {
                                if (TextUtils.isEmpty(null)) {
                                    atomicReference.set(service.getConditionalUserProperties((String) this.second, (String) this.third, (AppInfo) this.fourth));
                                } else {
                                    atomicReference.set(service.getConditionalUserPropertiesForApp(null, (String) this.second, (String) this.third));
                                }
                                client.onServiceUsed();
                            } else {
                                ServiceLogger logger = ((ListCategoryWrapper) client.host).logger;
                                ListCategoryWrapper.requireLogger(logger);
                                logger.errors.logWithExtra("(legacy) Failed to get conditional properties; not connected to service", null, (String) this.second, (String) this.third);
                                atomicReference.set(Collections.EMPTY_LIST);
                            }
                        } catch (RemoteException e3) {
                            ServiceLogger logger = ((ListCategoryWrapper) ((RemoteServiceClient) this.fifth).host).logger;
                            ListCategoryWrapper.requireLogger(logger);
                            logger.errors.logWithExtra("(legacy) Failed to get conditional properties; remote exception", null, (String) this.second, e3);
                            ((AtomicReference) this.first).set(Collections.EMPTY_LIST);
                        }
                    } catch (Throwable th2) {
                        ((AtomicReference) this.first).notify();
                        // notify has already run just above, so a waiting thread is woken before
                        // the failure propagates.
                        throw th2;
                    }
                    atomicReference.notify();
                }
                return;
            }
            // Any kind outside 0 to 3 lands here, and the result is converted by
            // BundleUtils.toBundleList. The finally block sends list to receiver on every path:
            // the converted list on success, or an empty ArrayList when the service is missing or
            // throws RemoteException.
            default: {
                l0_2 receiver = (l0_2) this.fourth;
                String prefix = (String) this.second;
                String origin = (String) this.first;
                RemoteServiceClient client = (RemoteServiceClient) this.fifth;
                ArrayList list = new ArrayList<>();
                try {
                    MeasurementService service = client.service;
                    if (service != null) {
                        list = BundleUtils.toBundleList(service.getConditionalUserProperties(origin, prefix, (AppInfo) this.third));
                        client.onServiceUsed();
                    } else {
                        ServiceLogger logger = ((ListCategoryWrapper) client.host).logger;
                        ListCategoryWrapper.requireLogger(logger);
                        logger.errors.log("Failed to get conditional properties; not connected to service", origin, prefix);
                    }
                } catch (RemoteException e4) {
                    ServiceLogger logger = ((ListCategoryWrapper) client.host).logger;
                    ListCategoryWrapper.requireLogger(logger);
                    logger.errors.logWithExtra("Failed to get conditional properties; remote exception", origin, prefix, e4);
                } finally {
                    BundleUtils utils = ((ListCategoryWrapper) client.host).utils;
                    ListCategoryWrapper.requireUtils(utils);
                    utils.sendBundleList(receiver, list);
                }
                return;
            }
        }
    }

    /**
     * General constructor that stores the five slots in argument order; each kind decides how the
     * slots are read.
     */
    public DispatchRunnable(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}

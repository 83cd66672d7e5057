/*
 * Performs one callback action on a target and a payload, picked by the integer kind fixed at
 * construction. Each case casts both objects to the types it needs, so the kind must match what
 * was passed in. Cases cover zoom-ratio futures, reference-queue draining, exclusive runs, event
 * posting, add animations, IPC timeouts, resource delivery, Play services errors, measurement
 * properties, service reconnection, zip-code checks, task continuations and font, completion and
 * billing listeners. Any other kind posts a TaskRunner to the main-thread handler.
 */
package app.shopping;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ProgressBar;
import animation.AddAnimationListener;
import animation.ItemAnimatorImpl;
import animation.ViewHolder;
import apiclient.ErrorResolver;
import apiclient.FailedConnection;
import apiclient.LifecycleHost;
import app.util.AppMetadata;
import app.util.ConditionalProperty;
import app.util.EventRecord;
import app.util.Flags;
import app.util.MeasurementHost;
import app.util.MeasurementLogger;
import app.util.MeasurementUtils;
import app.util.PropertyManager;
import app.util.ServiceClient;
import app.util.ServiceConnector;
import app.util.Settings;
import app.util.TaskRunner;
import app.util.UserProperty;
import availability.ApiAvailability;
import availability.ConnectionResult;
import availability.ServicesUtil;
import billing.BillingClientImpl;
import billing.BillingResult;
import cleaner.ExclusiveRunner;
import app.tasks.PhantomCleanup;
import client.ErrorMessages;
import checks.Preconditions;
import com.taltetor.ems_grocery_shopping.public_api.EMSException;
import com.google.android.gms.cloudmessaging.zzt;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.RuntimeExecutionException;
import common.CallbackTask;
import concurrent.ImmediateExecutor;
import engine.CallbackEntry;
import engine.CallbackException;
import engine.EngineJob;
import org.greenrobot.eventbus.EventBus;
import events.ListenerHolder;
import events.PendingPost;
import app.list.display.ExecutorHolder;
import app.util2.FontCallback;
import jobs.Job;
import jobs.JobQueue;
import app.sdk.GroceryResultListener;
import logging.Logger2;
import main.MainThread;
import messaging.Connection;
import messaging.Request;
import purchases.PurchasesListener;
import receivers.PackageAddedReceiver;
import requests.ResourceRequest;
import androidx.appcompat.app.AppCompatActivity;
import app.analytics.AppHolder;
import app.analytics.CameraSessionCallback;
import app.recipe.ui.DispatchTask;
import tasks.CompleteListener;
import tasks.ContinuationTask;
import tasks.GeofenceTask;
import tasks.ListenerEntry;
import tasks.TaskExecutors;
import tasks.TaskListener;
import ui.HostActivity;
import widget.FontLoader;
import delivery.ZipCodeResult;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The library tasks (ML Kit's reference cleaner, EventBus posting, Play services API errors and
 * measurement, RecyclerView animation, OkHttp, Glide, Play billing internals, CameraX zoom, font
 * loading), selected by kind, that the decompiler merged into app.shopping.CleanerTask; library
 * code that came along. Only library code that is not in the build creates them.
 */
public final class MergedLibraryCleanerTask implements Runnable {
  public final int kind;

  public final Object target;

  public final Object payload;

  /**
   * Payload comes before target here, the reverse of the four-argument constructor.
   */
  public MergedLibraryCleanerTask(int kind, Object payload, Object target) {
    this.kind = kind;
    this.payload = payload;
    this.target = target;
  }

  // The flag only selects this constructor.
  public MergedLibraryCleanerTask(Object target, Object payload, int kind, boolean marker) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  /**
   * Always kind 3, with the EventBus as target and a new AppHolder as the payload that run polls
   * once per call.
   */
  public MergedLibraryCleanerTask(EventBus eventBus) {
    this.kind = 3;
    this.target = eventBus;
    this.payload = new AppHolder(18, false);
  }

  /**
   * Acts only while the resolver is started, and chooses one of four outcomes. A result with a
   * resolution launches GoogleApiActivity for request code 1. A code the availability helper can
   * resolve gets its error dialog. Any other code except 18 clears the pending result and reports
   * the failure with the client id. Code 18 shows a progress dialog and watches package installs.
   */
  private final void resolveGoogleApiError() {
    if (!((ErrorResolver) target).started) {
      return;
    }

    ConnectionResult connectionResult = ((FailedConnection) payload).result;
    // Both a nonzero code and a resolution intent are needed; code 0 or a null resolution falls
    // through to the dialog check below.
    if (connectionResult.errorCode != 0 && connectionResult.resolution != null) {
      ErrorResolver resolver = (ErrorResolver) target;
      PendingIntent pendingIntent = connectionResult.resolution;
      Preconditions.checkNotNull(pendingIntent);
      int clientId = ((FailedConnection) payload).clientId;
      int ignored = GoogleApiActivity.X;
      Intent intent = new Intent(resolver.getActivity(), GoogleApiActivity.class);
      intent.putExtra("pending_intent", pendingIntent);
      intent.putExtra("failing_client_id", clientId);
      intent.putExtra("notify_manager", false);
      ((HostActivity) resolver.host).startForResult(intent, 1);
      return;
    }

    ErrorResolver errorSource = (ErrorResolver) target;
    Activity activity = errorSource.getActivity();
    int errorCode = connectionResult.errorCode;
    if (errorSource.apiAvailability.getErrorResolution(errorCode, activity, null) != null) {
      ErrorResolver dialogOwner = (ErrorResolver) target;
      dialogOwner.apiAvailability.showErrorDialog(dialogOwner.getActivity(), (LifecycleHost) dialogOwner.host, connectionResult.errorCode, (ErrorResolver) target);
      return;
    }

    int code = connectionResult.errorCode;
    ErrorResolver updateOwner = (ErrorResolver) target;
    if (code != 18) {
      int failedClientId = ((FailedConnection) payload).clientId;

      updateOwner.pendingResult.set(null);
      updateOwner.apiManager.reportFailure(connectionResult, failedClientId);
      return;
    }

    // Error 18: Google Play services is being updated, show a progress dialog until it is done.
    final ApiAvailability googleApiAvailability = updateOwner.apiAvailability;
    final Activity dialogActivity = updateOwner.getActivity();

    googleApiAvailability.getClass();
    final ProgressBar progressBar = new ProgressBar(dialogActivity, null, 16842874);
    progressBar.setIndeterminate(true);
    progressBar.setVisibility(View.VISIBLE);
    final AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity);
    builder.setView(progressBar);
    builder.setMessage(ErrorMessages.getMessage(dialogActivity, 18));
    builder.setPositiveButton("", null);
    final AlertDialog create = builder.create();
    ApiAvailability.showDialogFragment(dialogActivity, create, "GooglePlayServicesUpdatingDialog", (ErrorResolver) target);

    ErrorResolver receiverOwner = (ErrorResolver) target;
    final Context applicationContext = receiverOwner.getActivity().getApplicationContext();
    final CallbackTask onPackageAdded = new CallbackTask(this, create, 14, false);

    receiverOwner.apiAvailability.getClass();
    final IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
    intentFilter.addDataScheme("package");

    final PackageAddedReceiver receiver = new PackageAddedReceiver(onPackageAdded);
    // API 33 and later use the flags overload, and inside this branch the nested SDK check is
    // always true, so the flags value is always 2.
    if (Build.VERSION.SDK_INT >= 33) {
      applicationContext.registerReceiver(receiver, intentFilter, Build.VERSION.SDK_INT >= 33 ? 2 : 0);
    } else {
      applicationContext.registerReceiver(receiver, intentFilter);
    }
    // Set after registering, because the cleanup below unregisters only while this context is
    // non-null.
    receiver.context = applicationContext;

    // While the update is still running, the dialog stays shown and the receiver stays registered.
    // Only when it has stopped does the code below clear the pending result, send message 3,
    // dismiss the dialog and unregister.
    if (ServicesUtil.isUpdating(applicationContext)) {
      return;
    }

    ErrorResolver cleanupOwner = (ErrorResolver) target;
    cleanupOwner.pendingResult.set(null);
    Handler handler = cleanupOwner.apiManager.handler;
    handler.sendMessage(handler.obtainMessage(3));
    if (create.isShowing()) {
      create.dismiss();
    }
    // Unregistering and nulling context under the receiver's lock means any other pass using the
    // same lock sees null and does not unregister again.
    synchronized (receiver) {
      Context context = receiver.context;
      if (context != null) {
        context.unregisterReceiver(receiver);
      }
      receiver.context = null;
    }
  }

  /**
   * Holds entry.lock while reading and calling the listener, so a listener cleared under that lock
   * is not called afterwards; the listener receives what the payload task's snapshot returns.
   */
  private final void notifyCompletion() {
    final ListenerEntry entry = (ListenerEntry) target;
    synchronized (entry.lock) {
      final CompleteListener listener = (CompleteListener) entry.listener;
      if (listener != null) {
        final GeofenceTask task = (GeofenceTask) payload;
        listener.onComplete(task.snapshot());
      }
    }
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        // A stored Failure goes straight to onFailure with its exception. A non-Failure value, or
        // a Failure whose exception is null, goes on to read the future.
        final Object value = ((PromoSectionType) payload).value;
        final Throwable throwable;
        if (value instanceof Failure) {
          throwable = ((Failure) value).exception;
        } else {
          throwable = null;
        }
        if (throwable != null) {
          ((ZoomRatioCallback) target).onFailure(throwable);
          return;
        }
        Object result;
        try {
          LastPreparedFragment future = (PromoSectionType) payload;
          if (!future.isDone()) {
            // This throw is caught by the Throwable handler below and reaches onFailure like any
            // other error.
            throw new IllegalStateException(Formats.format("Future was expected to be done: %s", future));
          }
          boolean interrupted = false;
          // Waits through interruptions and restores the interrupt flag afterwards.
          while (true) {
            try {
              // get is retried after each InterruptedException, and the future is already done.
              // The interrupt flag is restored on both the normal and the failing path.
              result = future.get();
            } catch (InterruptedException e) {
              interrupted = true;
              continue;
            } catch (Throwable th) {
              if (interrupted) {
                Thread.currentThread().interrupt();
              }
              throw th;
            }
            if (interrupted) {
              Thread.currentThread().interrupt();
            }
            break;
          }
        } catch (ExecutionException e2) {
          ((ZoomRatioCallback) target).onFailure(e2.getCause());
          return;
        } catch (Throwable th) {
          ((ZoomRatioCallback) target).onFailure(th);
          return;
        }
        ZoomRatioCallback callback = (ZoomRatioCallback) target;
        Float ratio = (Float) result;
        // Only ratios of 1.0 or more are applied. For example, 2.0 is stored under
        // controller.lock, refreshed and reported, while 0.5 goes straight to clearing
        // zoomInProgress.
        if (ratio >= 1.0f) {
          AutoZoomController controller = callback.controller;
          float floatValue = ratio;
          synchronized (controller.lock) {
            controller.zoomRatio = floatValue;
            controller.refresh(false);
          }
          callback.controller.reportZoom(callback.origin, callback.request, ratio, callback.tag);
        }
        // Reached only after a result is read; the failure returns above leave zoomInProgress
        // unchanged.
        callback.controller.zoomInProgress.set(false);
      }
      break;
      case 1:
        // Blocks on the queue until the target set is empty. A reference is cleared only if it was
        // still in its pending set, so one already removed is skipped. Interrupts are swallowed
        // and the wait resumes.
        ReferenceQueue referenceQueue = (ReferenceQueue) payload;
        while (!((Set) target).isEmpty()) {
          try {
            PhantomCleanup reference = (PhantomCleanup) referenceQueue.remove();
            if (reference.pending.remove(reference)) {
              reference.clear();
              reference.owner.getClass();
            }
          } catch (InterruptedException ignored) {
          }
        }
        break;
      case 2:
        // Claims the runner by swapping in the current thread; if another thread was already
        // recorded, checkState fails before the task runs.
        ExclusiveRunner runner = (ExclusiveRunner) payload;
        boolean acquired = true;
        AtomicReference atomicReference = (AtomicReference) runner.activeThread;
        Thread previousThread = (Thread) atomicReference.getAndSet(Thread.currentThread());
        if (previousThread != null) {
          acquired = false;
        }
        Preconditions.checkState(acquired);
        try {
          ((Runnable) target).run();
        } catch (Throwable th) {
          // On failure the claim is still released. Any error while releasing is attached as
          // suppressed, so the task's own throwable is the one rethrown.
          try {
            atomicReference.set(null);
            runner.release();
          } catch (Throwable suppressed) {
            th.addSuppressed(suppressed);
          }
          throw th;
        }
        atomicReference.set(null);
        runner.release();
        break;
      case 3:
        // Each run delivers at most one post, and an empty poll is reported instead.
        PendingPost event = ((AppHolder) payload).poll();
        if (event != null) {
          ((EventBus) target).deliver(event);
        } else {
          Logger2.reportError("No pending post available");
        }
        break;
      case 4:
        ItemAnimatorImpl itemAnimatorImpl = (ItemAnimatorImpl) target;
        ArrayList<ViewHolder> pendingAdditions = (ArrayList) payload;
        // Each holder joins addAnimations before its fade to full alpha starts over addDuration.
        // Its AddAnimationListener is given the holder, the view and the animator.
        for (ViewHolder holder : pendingAdditions) {
          itemAnimatorImpl.getClass();
          View view = holder.itemView;
          ViewPropertyAnimator animator = view.animate();
          itemAnimatorImpl.addAnimations.add(holder);
          animator.alpha(1.0f).setDuration(itemAnimatorImpl.addDuration).setListener(new AddAnimationListener(itemAnimatorImpl, holder, view, animator)).start();
        }
        // Once all fades are started, the batch list is emptied and then removed from
        // additionsList.
        pendingAdditions.clear();
        itemAnimatorImpl.additionsList.remove(pendingAdditions);
        break;
      case 5:
        Connection connection = ((Connection) payload);
        Request request = (Request) target;

        // Under the connection lock, a request that is still pending is removed, failed with a
        // timeout exception and followed by checkIdle. If a reply already removed it, nothing
        // happens.
        synchronized (connection) {
          Request pending = (Request) connection.pendingRequests.get(request.requestId);
          if (pending != null) {
            Log.w("MessengerIpcClient", "Timing out request: " + request.requestId);
            connection.pendingRequests.remove(request.requestId);
            pending.fail(new zzt("Timed out waiting for response", null));
            connection.checkIdle();
          }
        }

        break;
      case 6:
        ((ResourceRequest) payload).stateVerifier.verify();
        synchronized (((ResourceRequest) payload).requestLock) {
          synchronized (((EngineJob) target)) {
            if (((EngineJob) target).callbacks.entries.contains(new CallbackEntry((ResourceRequest) payload, ExecutorHolder.directExecutor))) {
              ((EngineJob) target).resource.acquire();
              ResourceRequest readyRequest = ((ResourceRequest) payload);
              EngineJob job = ((EngineJob) target);
              job.getClass();
              try {
                readyRequest.onResourceReady(job.resource, job.dataSource);
              } catch (Throwable th) {
                throw new CallbackException(th);
              }
              ((EngineJob) target).removeCallback(((ResourceRequest) payload));
            }
            ((EngineJob) target).finishCallback();
          }
        }
        break;
      case 7:
        resolveGoogleApiError();
        break;
      case 8:
        ((JobQueue) target).execute((Job) payload);
        break;
      case 9:
        // After the worker-thread and initialization checks, the app metadata is read with false
        // and run on the service inside a c0_2 together with the payload receiver.
        ServiceClient storageEngine = ((AppMeasurementDynamiteService) target).b.serviceClient();
        com.google.android.gms.internal.measurement.l0_2 resultReceiver = (com.google.android.gms.internal.measurement.l0_2) payload;
        storageEngine.checkOnWorkerThread();
        storageEngine.checkInitialized();
        AppMetadata metadata = storageEngine.getAppMetadata(false);
        storageEngine.runOnService(new com.bugsnag.android.c0_2(storageEngine, metadata, resultReceiver, 10));
        break;
      case 10: {
        PropertyManager propertyManager = (PropertyManager) target;
        Bundle bundle = (Bundle) payload;
        propertyManager.checkOnWorkerThread();
        propertyManager.checkInitialized();
        // The property name must be non-empty. With measurement disabled only a warning is logged.
        // Otherwise the expired event is built from the bundle, and an IllegalArgumentException
        // from that step returns without sending anything.
        final String string = bundle.getString("name");
        Preconditions.checkNotEmpty(string);

        MeasurementHost host = (MeasurementHost) propertyManager.host;
        if (!host.isEnabled()) {
          MeasurementLogger logger = host.logger;
          MeasurementHost.requireLogger(logger);
          logger.warnings.log("Conditional property not cleared since app measurement is disabled");
        } else {
          UserProperty property = new UserProperty(0L, null, string, "");
          EventRecord expiredEvent;
          try {
            MeasurementUtils utils = host.utils;
            MeasurementHost.requireUtils(utils);
            bundle.getString("app_id");
            final String expiredEventName = bundle.getString("expired_event_name");
            final Bundle expiredEventParams = bundle.getBundle("expired_event_params");
            final String origin = "";
            final long creationTimestamp = bundle.getLong("creation_timestamp");

            expiredEvent = utils.createEvent(expiredEventName, expiredEventParams, origin, creationTimestamp, true);
          } catch (IllegalArgumentException e4) {
            return;
          }

          String appId = bundle.getString("app_id");
          String emptyOrigin = "";
          long creationTime = bundle.getLong("creation_timestamp");
          boolean active = bundle.getBoolean("active");
          String triggerEventName = bundle.getString("trigger_event_name");
          long triggerTimeout = bundle.getLong("trigger_timeout");
          long timeToLive = bundle.getLong("time_to_live");

          // Filled from the bundle's app id, creation time, active flag, trigger name, trigger
          // timeout and time to live, with null in the two remaining slots.
          ConditionalProperty conditionalProperty =
              new ConditionalProperty(
                  appId,
                  emptyOrigin,
                  property,
                  creationTime,
                  active,
                  triggerEventName,
                  null,
                  triggerTimeout,
                  null,
                  timeToLive,
                  expiredEvent);

          ServiceClient client = host.serviceClient();
          client.sendConditionalProperty(conditionalProperty);
        }
        break;
      }
      case 11:
        ((PropertyManager) target).setMeasurementEnabled((Boolean) payload, true);
        break;
      case 12:
        MeasurementHost measurementHost = (MeasurementHost) ((PropertyManager) payload).host;
        String newValue = (String) target;
        Settings settings = measurementHost.settings();
        // Data is cleared only when a stored id existed and differs. null to "a" and "a" to "a"
        // keep the data; "a" to "b" stores "b" and then clears.
        String previous = settings.storedId;
        boolean changed = previous != null && !previous.equals(newValue);
        settings.storedId = newValue;
        if (changed) {
          measurementHost.settings().clearData();
        }
        break;
      case 13:
        ((ServiceConnector) target).client.onServiceDisconnected((ComponentName) payload);
        break;
      case 14:
        ServiceClient service = ((ServiceConnector) target).client;
        // The bound service is dropped first. Code 7777 schedules a retry after
        // Flags.reconnectDelay milliseconds on a one-thread pool that is created when first needed
        // and then reused. Any other code reconnects at once.
        service.boundService = null;
        if (((ConnectionResult) payload).errorCode == 7777) {
          if (service.reconnectExecutor == null) {
            service.reconnectExecutor = Executors.newScheduledThreadPool(1);
          }
          service.reconnectExecutor.schedule(new androidx.lifecycle.x_2(this, 28), ((Long) Flags.reconnectDelay.get(null)).longValue(), TimeUnit.MILLISECONDS);
        } else {
          service.reconnect();
        }
        break;
      case 15:
        EMSException exception = null;
        for (final ZipCodeResult zipCodeResult : (ArrayList<ZipCodeResult>) payload) {
          // Reset on each pass so an exception from one zip code is not carried to the next. Every
          // result is checked, and a DispatchTask is posted to the UI thread only when a listener
          // is set.
          exception = null;
          try {
            zipCodeResult.checkAvailability();
          } catch (EMSException e5) {
            exception = e5;
          }
          CameraSessionCallback callback = (CameraSessionCallback) target;
          GroceryResultListener listener = (GroceryResultListener) callback.first;
          Activity requestHandler = (AppCompatActivity) callback.third;
          String message = (String) callback.second;
          ZipCodeResult sourceResult = (ZipCodeResult) callback.fourth;
          if (listener != null) {
            try {
              requestHandler.runOnUiThread(
                  new DispatchTask(exception, message, listener, sourceResult, 0));
            } catch (Exception e6) {
              // A failure to post is printed, and the loop moves on to the next result.
              e6.printStackTrace();
            }
          }
        }
        break;
      case 16:
        GeofenceTask task;
        try {
           // Exceptions from the continuation go to resultTask, and a RuntimeExecutionException is
           // unwrapped when its cause is an Exception.
           task = (GeofenceTask) ((ContinuationTask) target).continuation.then((GeofenceTask) payload);
        } catch (RuntimeExecutionException e) {
          if (e.getCause() instanceof Exception) {
            ((ContinuationTask) target).resultTask.setException((Exception) e.getCause());
          } else {
            ((ContinuationTask) target).resultTask.setException(e);
          }
          return;
        } catch (Exception e) {
          ((ContinuationTask) target).resultTask.setException(e);
          return;
        }

        // A null task fails through the target's onFailure. Otherwise the target is registered as
        // success, failure and completion listener on the immediate executor, and notifyIfComplete
        // is called only after all three are added.
        if (task == null) {
          ((ContinuationTask) target).onFailure(new NullPointerException("Continuation returned null"));
        }
        else{
        ImmediateExecutor executor = TaskExecutors.immediate;
        task.addSuccessListener(executor, (ContinuationTask) target);
        task.addFailureListener(executor, (ContinuationTask) target);
        ListenerEntry entry = new ListenerEntry((Executor) executor, (TaskListener) target);
        GeofenceTask continuationResult = task;
        continuationResult.listeners.add(entry);
        continuationResult.notifyIfComplete();
        }
        break;
      case 17:
        notifyCompletion();
        break;
      case 18:
        FontLoader loader = (FontLoader) payload;
        Typeface typeface = (Typeface) target;
        FontCallback fontCallback = (FontCallback) loader.callback;
        // With no callback set, the loaded typeface is not passed on.
        if (fontCallback != null) {
          fontCallback.onLoaded(typeface);
        }
        break;
      case 19: {
        BillingClientImpl billingClient = (BillingClientImpl) payload;
        BillingResult result = (BillingResult) target;
        PurchasesListener purchasesUpdatedListener = (PurchasesListener) billingClient.broadcastHolder.listener;
        ListenerHolder holder = billingClient.broadcastHolder;
        // onPurchasesUpdated is static and is called with the result and null only when a listener
        // is set.
        if (purchasesUpdatedListener != null) {
          ((PurchasesListener) holder.listener).getClass();
          PurchasesListener.onPurchasesUpdated(result, null);
        } else {
          com.google.android.gms.internal.play_billing.u_2.h("BillingClient", "No valid listener is set in BroadcastManager");
        }
        break;
      }
      default:
        // Kind 20 and any other unlisted kind post a TaskRunner built from this task and 17 to the
        // main-thread handler.
        MainThread.handler.post(new TaskRunner(this, 17));
        break;
    }
  }


  @Override
  public String toString() {
    // Only kind 0 has a custom form, built from the class's simple name and the zoom callback;
    // every other kind falls back to Object.toString.
    switch (kind) {
      case 0: {
        CategoryCandidate helper = new CategoryCandidate(MergedLibraryCleanerTask.class.getSimpleName());
        ZoomRatioCallback callback = (ZoomRatioCallback) target;
        // Appends the callback as an unnamed value.
        AppHolder node = new AppHolder(13, false);
        ((AppHolder) helper.tail).next = node;
        helper.tail = node;
        node.value = callback;
        return helper.toString();
      }
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
      case 20:
      default: {
        return super.toString();
      }
    }
  }
}

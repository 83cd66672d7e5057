/*
 * Runs one of twenty small jobs from run(), picked by the integer task id fixed at construction,
 * with each job casting the single stored target to the type it expects. The two-argument
 * constructor lets a caller pair any target with any id, while the other constructor always builds
 * task 0 around an upload controller. Ids 0 to 19 each have their own case, and every other id
 * falls to the default branch, which treats the target as a bottom-sheet settle holder. Jobs share
 * no state beyond what their targets carry, so a target whose type does not match its id fails
 * with a ClassCastException when run.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaDrm;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import e7.x8_2;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

/**
 * Runnable that performs one of several small tasks, chosen by its task id.
 */
@SuppressWarnings({"rawtypes", "unchecked", "SynchronizeOnNonFinalField"})
/**
 * The library tasks that the decompiler merged into app.util.TaskRunner, moved unchanged: Firebase
 * measurement's upload controller and trigger registration, RxJava's queue and pool upkeep, the
 * fragment library's dismiss and pending-transaction tasks, ViewPager's settle, Play services' wake
 * lock and task callbacks, Play billing's disconnect and timeout, Segment analytics' integrations and
 * device id, Material's end-icon click and bottom-sheet settle. Not served, so it stays out.
 */
public final class LibraryTaskRunner implements Runnable {

    // Chooses which case run() executes; it is final, so one instance always runs the same job.
    public final int taskId;
    // Object the chosen job works on; run() casts it per case, so its runtime type must match
    // taskId.
    public final Object target;

    // Builds the upload-controller setup job (id 0) around the given controller.
    public LibraryTaskRunner(i4_2 uploadController, jd.a1_2 initializer0) {
        taskId = 0;
        target = uploadController;
    }

    // General form: the caller supplies a target together with the id of the case that knows that
    // target's type.
    public LibraryTaskRunner(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }


    @Override
    public final void run() {
        // Every case returns right after its work, so no case falls through into the next one.
        switch (taskId) {
            case 0: {
                i4_2 uploadController = (i4_2) target;
                // b().q() is called before the helper chain is built, and again once setup is
                // done, before the tracker work.
                uploadController.b().q();
                uploadController.s0 = new e1_2(uploadController);
                // Each helper below is constructed, has s() called on it, and only then is stored
                // in its field on the controller.
                m_2 ctx = new m_2(uploadController);
                ctx.s();
                uploadController.Y = ctx;
                h1_2 component = uploadController.C;
                g_2 listener = uploadController.d0();
                l6.y_2.g(component);
                listener.Z = component;
                m3_2 referrer = new m3_2(uploadController);
                referrer.s();
                uploadController.q0 = referrer;
                c_2 f = new c_2(uploadController);
                f.s();
                uploadController.n0 = f;
                x0_2 state = new x0_2(uploadController, 1);
                state.s();
                uploadController.p0 = state;
                x3_2 controller = new x3_2(uploadController);
                controller.s();
                uploadController.m0 = controller;
                uploadController.Z = new z0_2(uploadController);
                // Once all helpers exist, z0 and A0 are compared; if they differ, both values are
                // logged, but setup carries on regardless.
                if (uploadController.z0 != uploadController.A0) {
                    uploadController.a()
                      .n0.d(
                        "Not all upload components initialized",
                        uploadController.z0,
                        uploadController.A0);
                }
                // The flag is set only after every helper field above has been assigned.
                uploadController.u0.set(true);
                uploadController.a().v0.b("UploadController is now fully initialized");
                uploadController.b().q();
                m_2 tracker = uploadController.Y;
                i4_2.T(tracker);
                tracker.A();
                tracker = uploadController.Y;
                i4_2.T(tracker);
                tracker.q();
                tracker.r();
                // Stale trigger rows are pruned only when X() holds and the limit read from v0 is
                // non-zero; a zero limit skips the delete entirely.
                if (tracker.X() && ((Long) f0_2.v0.a(null)).longValue() != 0L) {
                    SQLiteDatabase database = tracker.f0();
                    m1_2 service = (m1_2) tracker.C;
                    // Null check only.
                    service.s0.getClass();
                    // Because of abs(), a row is deleted when its timestamp is more than the limit
                    // away from now in either direction; for example, with a limit of 86400000, a
                    // row stamped 90000000 ms before or after now is removed.
                    int rowsDeleted = database.delete(
                      "trigger_uris",
                      "abs(timestamp_millis - ?) > cast(? as integer)",
                      new String[] {
                        String.valueOf(System.currentTimeMillis()),
                        String.valueOf(f0_2.v0.a(null)),
                      });
                    // The count is logged only when at least one row was removed.
                    if (rowsDeleted > 0) {
                        u0_2 log = service.n0;
                        m1_2.l(log);
                        log.v0.c(rowsDeleted, "Deleted stale trigger uris. rowsDeleted");
                    }
                }
                // A stored value of 0 means no first-run time exists yet, so the current
                // wall-clock time is written once; any non-zero value is left as it is.
                if (uploadController.q0.p0.a() == 0L) {
                    b1_2 firstRun = uploadController.q0.p0;
                    // Null check only.
                    uploadController.f().getClass();
                    firstRun.b(System.currentTimeMillis());
                }
                // N() runs last, once every helper is in place.
                uploadController.N();
                return;
            }
            case 1: {
                // Reads the m1_2 wrapper from the target's b field, checks its C0 member through
                // i(), then passes C0 the value read from D.
                m1_2 wrapper = (m1_2) ((cd.f4_2) target).b;
                m1_2.i(wrapper.C0);
                wrapper.C0.u((Long) f0_2.D.a(null));
                return;
            }
            case 2: {
                m1_2 wrapper0 = (m1_2) target;
                m4_2 eligibility = wrapper0.q0;
                p2_2 scheduler = wrapper0.u0;
                m1_2.j(eligibility);
                eligibility.q();
                // Registration goes ahead only when L() returns exactly 1; any other value logs
                // that the app is not eligible and does nothing more.
                if (eligibility.L() == 1L) {
                    m1_2.k(scheduler);
                    scheduler.q();
                    // Any pending item on the scheduler has c() called on it before a new thread
                    // starts running c2_2 with mode 3.
                    n_2 pending = scheduler.t0;
                    if (pending != null) {
                        pending.c();
                    }
                    m1_2.k(scheduler);
                    (new Thread((Runnable)(new c2_2(scheduler, 3)))).start();
                } else {
                    u0_2 log = wrapper0.n0;
                    m1_2.l(log);
                    log.q0.b("registerTrigger called but app not eligible");
                }
                return;
            }
            case 3: {
                oh.a_2 worker = (oh.a_2) target;
                ConcurrentLinkedQueue<oh.d_2> queue = worker.c;
                if (!queue.isEmpty()) {
                    // A single time reading serves the whole scan, so every entry is compared
                    // against the same instant.
                    final long nanoTime = System.nanoTime();
                    // Entries are checked from the head; the first one not yet expired ends the scan.
                    for (oh.d_2 e : queue) {
                        // For example, with nanoTime 1000 and entries whose r0 values are 900, 950
                        // and 1200, the first two are removed and the scan stops at the third.
                        if (e.r0 > nanoTime) {
                            break;
                        }
                        // remove() returns true only for the call that actually took the entry
                        // out, so d.d() runs at most once per entry even when scans overlap.
                        if (queue.remove(e)) {
                            worker.d.d(e);
                        }
                    }
                }
                return;
            }
            case 5: {
                final dd.r0_2 self = (dd.r0_2) target;
                p5.e_2 task = (p5.e_2) self.Y;
                // If h() throws, b() is called on the task and the stack trace is printed; the
                // exception is not rethrown.
                try {
                    p5.d_2 listener0 = task.d;
                    // A null d means there is no listener, and the task is left untouched.
                    if (listener0 != null) {
                        listener0.h(task.b);
                    }
                } catch (Exception e) {
                    task.b();
                    e.printStackTrace();
                }
                return;
            }
            case 6: {
                ph.e_2 pool = (ph.e_2) target;
                // delta is the current size of queue a; when it is positive, that many poll()
                // calls follow.
                int delta = pool.a.size();
                if (delta < 0) {
                    for (int i = 0, count = 0 - delta; i < count; i++) {
                        rx.internal.util.unsafe.a_2 pooled;
                        // c selects the queue type that gets pooled: 0 gives n_2, and any other
                        // value gives i.
                        switch (pool.c) {
                            case 0:
                                pooled = new rx.internal.util.unsafe.n_2(ph.f_2.X);
                                break;
                            default:
                                pooled = new rx.internal.util.unsafe.i(ph.f_2.X);
                                break;
                        }
                        pool.a.add(pooled);
                    }
                } else if (delta > 0) {
                    // Each poll() removes one element from a, so after delta calls, a queue that
                    // nothing else touched in the meantime is empty.
                    for (int i = 0; i < delta; i++) {
                        pool.a.poll();
                    }
                }
                return;
            }
            case 7: {
                q2.s_2 s = (q2.s_2) target;
                // Passes s1 to the onDismiss of the k1 listener.
                s.k1.onDismiss(s.s1);
                return;
            }
            case 8: {
                q2.a0_2 host = ((q2.a0_2) target);
                if (host.S0 != null) {
                    // Null check only.
                    host.c0().getClass();
                }
                return;
            }
            case 9: {
                q2.s0_2 manager = (q2.s0_2) target;
                manager.A(true);
                return;
            }
            case 10: {
                ViewPager viewPager = (ViewPager) target;
                // The scroll state is set to idle first, and populate() then refreshes the pages.
                viewPager.setScrollState(ViewPager.SCROLL_STATE_IDLE);
                viewPager.populate();
                return;
            }
            case 11: {
                q7.a_2 wakeLock = (q7.a_2) target;
                // All checks and release steps run under the lock object a, so they never
                // interleave with other code that locks on a.
                synchronized (wakeLock.a) {
                    // If b() is false there is nothing to release, and the job returns without
                    // logging.
                    if (!wakeLock.b()) {
                        return;
                    }
                    Log.e("WakeLock", wakeLock.j +
                            " ** IS FORCE-RELEASED ON TIMEOUT **");
                    wakeLock.d();
                    // If b() still holds after d(), c is set to 1 before e() is called.
                    if (wakeLock.b()) {
                        wakeLock.c = 1;
                        wakeLock.e();
                    }
                }
                return;
            }
            case 12: {
                r7.k_2 k = (r7.k_2) target;
                // Z is read and called while holding Y's lock; a null callback leaves nothing to
                // do.
                synchronized (k.Y) {
                    r7.b_2 callback = (r7.b_2) k.Z;
                    if (callback != null) {
                        callback.b();
                    }
                }
                return;
            }
            case 13: {
                s3.b_2 req = (s3.b_2) target;
                // k is cleared before o() runs.
                req.k = false;
                req.o();
                return;
            }
            case 14: {
                s.g_2 self0 = (s.g_2) target;
                // Any Throwable from the disconnect callback F.k() is logged under the
                // BillingClient tag and swallowed, so run() completes normally.
                try {
                    ((w3.b_2) self0.Y)
                            .F.k();
                } catch (Throwable t) {
                    com.google.android.gms.internal.play_billing.u_2.i(
                            "BillingClient",
                            "Exception calling onBillingServiceDisconnected.",
                            t);
                }
                return;
            }
            case 15: {
                w3.m_2 eventDispatcher = (w3.m_2) target;
                // j(0) is applied first; then i() records code 24 with Z and the response i from
                // t_2, and that same response is passed to c().
                eventDispatcher.m0.j(0);
                w3.e_2 responseCode = w3.t_2.i;
                eventDispatcher.m0.i(
                    24,
                    eventDispatcher.Z,
                    responseCode);
                eventDispatcher.c(responseCode);
                return;
            }
            case 16: {
                xd.b_2 client = (xd.b_2)
                  ((com.bugsnag.android.c0_2) target).Z;

                xd.c0_2 projectSettings = client.o;
                // Setup proceeds only when h() does not flag the project settings; otherwise a
                // message is reported through rg.f_2.c.
                if (!zd.e_2.h(projectSettings)) {
                    xd.c0_2 integrations =
                      projectSettings.e("integrations");
                    int integrationsCount = client.w.size();
                    // x is replaced by a new map whose initial capacity is the number of entries
                    // in w.
                    client.x = new LinkedHashMap(integrationsCount);

                    // Each entry of w is visited; when the integrations object is flagged empty, a
                    // message is logged for that entry instead of building anything.
                    for (int index = 0;
                        index < client.w.size();
                        ++index) {
                        if (zd.e_2.h(integrations)) {
                            client.h.a(
                              "Integration settings are empty");
                        } else {
                            // Null check only.
                            ((xd.w_2) client.w.get(index)).getClass();
                            // If g() flags the key, the whole job returns early, and w is not
                            // cleared.
                            if (zd.e_2.g("Segment.io")) {
                                rg.f_2.c("The factory key is empty!");
                                return;
                            }
                            xd.c0_2 settings =
                              integrations.e("Segment.io");
                            if (zd.e_2.h(settings)) {
                                client.h
                                  .a(
                                    "Integration %s is not enabled.",
                                    "Segment.io");
                            } else {
                                Context context =
                                  client.a;
                                xd.k_2 networkClient =
                                  client.j;
                                xd.h_2 serializer =
                                  client.k;
                                ExecutorService executor =
                                  client.b;
                                xd.k_2 apiClient =
                                  client.c;
                                Map referrers =
                                  Collections.unmodifiableMap(
                                    client.v);
                                String writeKey =
                                  client.i;
                                long maxQueueSize =
                                  client.r;
                                int flushQueueSize =
                                  client.q;
                                la.a_2 log =
                                  client.h;
                                xd.h_2 cryptographer =
                                  client.m;
                                xd.a0_2 segmentClient;
                                // The disk queue and the client are created while holding the
                                // xd.a0_2 class lock.
                                synchronized (xd.a0_2.class) {
                                    xd.q_2 payloadQueue;
                                    try {
                                        // The disk queue lives in the app directory named
                                        // segment-disk-queue and is keyed by the write key; on
                                        // IOException an in-memory q_2 is used instead, so client
                                        // construction still goes ahead.
                                        xd.v_2 diskQueue = xd.a0_2.a(
                                          context.getDir("segment-disk-queue", 0),
                                          writeKey);
                                        payloadQueue = new xd.q_2(diskQueue);
                                    } catch (IOException e) {
                                        log.b(e, "Could not create disk queue. Falling back to memory queue.");
                                        payloadQueue = new xd.q_2();
                                    }
                                    segmentClient =
                                      new xd.a0_2(
                                        context,
                                        networkClient,
                                        serializer,
                                        executor,
                                        payloadQueue,
                                        apiClient,
                                        referrers,
                                        maxQueueSize,
                                        flushQueueSize,
                                        log,
                                        cryptographer,
                                        settings.c("apiHost"));
                                }
                                // The new client is stored in x under the "Segment.io" key, and
                                // the same key is set to false in v.
                                client.x.put(
                                  "Segment.io",
                                  segmentClient);
                                client.v.put(
                                  "Segment.io",
                                  false);
                            }
                        }
                    }
                    // w is set to null only after the loop finishes.
                    client.w = null;
                } else {
                    rg.f_2.c(
                      "ProjectSettings is empty!");
                }
                return;
            }
            case 17: {
                // Y holds the client, and X holds the value passed to that client's d().
                d7.e1_2 pair = (d7.e1_2) target;
                ((xd.b_2) pair.Y).d((x8_2) pair.X);
                return;
            }
            case 18: {
                xd.m_2 idTask = (xd.m_2) target;
                String deviceId = null;
                // A MediaDrm instance is opened for this fixed scheme id only to read its
                // deviceUniqueId property.
                UUID uuid = new UUID(-1301668207276963122L, -6645017420763422227L);
                MediaDrm mediaDrm = null;

                try {
                    mediaDrm = new MediaDrm(uuid);
                    byte[] deviceUniqueId = mediaDrm.getPropertyByteArray("deviceUniqueId");
                    // The raw id is hashed with SHA-256, and xd.m_2.a() turns the 32-byte digest
                    // into a string.
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    digest.update(deviceUniqueId);
                    byte[] bytes = digest.digest();
                    deviceId = xd.m_2.a(bytes);
                } catch (Exception e) {
                    // Falls back to a random id below.
                } finally {
                    // The finally block closes the MediaDrm whether or not the read succeeded; it
                    // is null only if the constructor threw.
                    if(mediaDrm != null) {
                        mediaDrm.close();
                    }
                }

                // If g() flags the id, which covers the case where it was never set, a random UUID
                // string replaces it.
                if (zd.e_2.g(deviceId)) {
                    deviceId = UUID.randomUUID().toString();
                }

                // An interrupted thread skips both handing the id to b() and storing it under
                // device.id; apply() writes the preference asynchronously.
                if (!Thread.currentThread().isInterrupted()) {
                    idTask.b(deviceId);
                    SharedPreferences.Editor editor = idTask.c.edit();
                    editor.putString("device.id", deviceId);
                    editor.apply();
                }
                return;
            }
            case 19: {
                // Clicks the end-icon view r0 held by the layout's n0, then jumps its drawables to
                // their current state so no state-change animation plays.
                View editText = ((TextInputLayout) target).n0.r0;
                editText.performClick();
                editText.jumpDrawablesToCurrentState();
                return;
            }
            // Every id not matched above lands here: b is cleared first; if the drag helper exists
            // and f() is true, e(c) runs; otherwise, when L equals 2, the behavior's J(c) is
            // called.
            default:
                ((b2.j_2) target).b = false;
                e2.e_2 dragHelper = ((BottomSheetBehavior) ((b2.j_2) target).e).M;
                if (dragHelper != null && dragHelper.f()) {
                    ((b2.j_2) target).e(((b2.j_2) target).c);
                } else if (((BottomSheetBehavior) ((b2.j_2) target).e).L == 2) {
                    ((BottomSheetBehavior) ((b2.j_2) target).e)
                  .J(((b2.j_2) target).c);
                }
                return;
        }
    }
}

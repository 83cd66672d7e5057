package app.ui.lists;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.CameraControl;

import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.SendToDeliveryPartnerActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.MainActivity;

import app.ui.ResourcePageFragment;
import app.shopping.AppContextProvider;
import d7.vf_2;
import d7.wf;
import app.analytics.AppHolder;
import app.analytics.DeliveryPartnerManager;
import e7.NotificationIntents;
import app.delivery.DeliveryOption;
import app.delivery.DeliveryOptionRequest;
import app.util.BaseInterpolator;
import o5.SigningConfig;
import app.events.AnalyticsTracker;
import app.events.EventBusHolder;
import qd.ResourceLinkFragment;
import app.core.AppNoticesChangedEvent;
import app.core.RecipeUtils;
import app.search.ResourceStrings;
import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;
import app.anylist.api.ApiClient;
import app.sync.AppNoticesManager;

import pcov.proto.Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

// Runs one of several posted actions; kind selects the action and how first, second and third are read.
public final class TaskRunner implements Runnable {
    /**
     * Selects which branch of run() executes; each constructor fixes how first, second and third
     * are cast there.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind 3 stores the list in second and the observer in first, the reverse of the argument
     * order, matching how case 3 reads them.
     */
    public TaskRunner(ArrayList arrayList, androidx.lifecycle.e0_2 observer, String str) {
        this.kind = 3;
        this.second = arrayList;
        this.first = observer;
        this.third = str;
    }

    /**
     * Kind 7 carries a processor, an output and a completer; case 7 settles the completer with
     * success or the thrown RuntimeException.
     */
    public TaskRunner(n0.d_2 processor, z.v_2 output, c1.i completer) {
        this.kind = 7;
        Map map = Collections.EMPTY_MAP;
        this.first = processor;
        this.second = output;
        this.third = completer;
    }

    /**
     * General form: the caller picks kind and must pass objects of exactly the types that case
     * casts to, or run() throws ClassCastException.
     */
    public TaskRunner(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 10 mirrors kind 7 for the o0.e_2 processor type.
     */
    public TaskRunner(o0.e_2 processor, z.v_2 output, c1.i completer) {
        this.kind = 10;
        Map map = Collections.EMPTY_MAP;
        this.first = processor;
        this.second = output;
        this.third = completer;
    }

    @Override
    public final void run() {
        // Loop index for case 3; obj stays null when no entry matches.
        int i8 = 0;
        Object obj = null;
        switch (this.kind) {
            case 0:
                ShoppingListFragment shoppingListFragment = (ShoppingListFragment) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                OnlineShoppingItemBar onlineShoppingItemBar = (OnlineShoppingItemBar) this.third;
                Context context = shoppingListFragment.U0();
                // Initialization runs before the connection check, so it happens on both the
                // connected and the failure path.
                SigningConfig.initialize();
                if (DeliveryPartnerManager.state.isConnected) {
                    DeliveryOption deliveryOption = DeliveryPartnerManager.currentOption();
                    SigningConfig.itemBar = onlineShoppingItemBar;
                    SigningConfig.fragment = shoppingListFragment;
                    // The shared item list is cleared before copying, so it only ever holds the
                    // items from the latest request.
                    ArrayList arrayList2 = SigningConfig.items;
                    arrayList2.clear();
                    arrayList2.addAll(arrayList);
                    DeliveryPartnerManager.selectOption(deliveryOption);
                    DeliveryOptionRequest deliveryOptionRequest = deliveryOption.partner;
                    // The count is taken from the copied list, so it matches what the delivery
                    // screen will read.
                    int size = arrayList2.size();
                    Intent deliveryIntent = new Intent((AnyListApp) AppHolder.getInstance().application, SendToDeliveryPartnerActivity.class);
                    deliveryIntent.putExtra("partner", deliveryOptionRequest.name());
                    deliveryIntent.putExtra("isCurrentShoppingList", true);
                    deliveryIntent.putExtra("numberOfItems", size);
                    // Flag value 0x40000000 on the delivery intent.
                    deliveryIntent.addFlags(1073741824);
                    context.startActivity(deliveryIntent);
                    return;
                }
                // Only the dialog below is shown to the user; the result of this lookup is not
                // used.
                context.getString(R.string.msg_not_connected);
                w3.n_2 dialogBuilder = new w3.n_2(shoppingListFragment.U0());
                h.d_2 alertParams = (h.d_2) dialogBuilder.Y;
                alertParams.d = ResourceStrings.getCharSequence(R.string.unable_to_shop_title);
                alertParams.f = ResourceStrings.getCharSequence(R.string.unable_to_shop_message);
                dialogBuilder.k(ResourceStrings.getCharSequence(R.string.ok), null);
                dialogBuilder.c().show();
                kc.o_2 mixpanel = AnalyticsTracker.mixpanel;
                // When the tracker field is null, the failure event cannot be logged and the call
                // below throws instead of returning.
                if (mixpanel != null) {
                    mixpanel.h("shop online - shopping failed", null);
                    return;
                } else {
                    af.k_2.f("mMixpanel");
                    throw null;
                }
            case 1:
                ShareListViewModel shareListViewModel = (ShareListViewModel) this.first;
                String str2 = (String) this.second;
                String str3 = (String) this.third;
                shareListViewModel.pendingRequest = null;
                shareListViewModel.sendRequest(str2, str3);
                return;
            case 2:
                Throwable th = (Throwable) this.first;
                f0.a_2 callbackWrapper = (f0.a_2) this.second;
                List list = (List) this.third;
                // Exactly one callback fires: onError when a throwable was captured, otherwise the
                // list result.
                if (th != null) {
                    callbackWrapper.b.onError(th);
                    return;
                } else {
                    callbackWrapper.b.a(list);
                    return;
                }
            case 3:
                ArrayList arrayList3 = (ArrayList) this.second;
                androidx.lifecycle.e0_2 observer = (androidx.lifecycle.e0_2) this.first;
                String str4 = (String) this.third;
                // Finds the first entry whose key equals str4 and attaches the observer to its
                // source; no match or a null source does nothing.
                try {
                    int size2 = arrayList3.size();
                    while (i8 < size2) {
                        Object next = arrayList3.get(i8);
                        i8++;
                        if (af.k_2.a(((f0.z_2) next).c(), str4)) {
                            obj = next;
                            break;
                        }
                    }
                    f0.z_2 match = (f0.z_2) obj;
                    if (match != null) {
                        androidx.lifecycle.b0_2 source = match.a();
                        if (source != null) {
                            source.i(observer);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (IllegalArgumentException unused) {
                    return;
                }
            case 4:
                FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) this.first;
                Intent intent = (Intent) this.second;
                r7.g_2 taskSource = (r7.g_2) this.third;
                try {
                    firebaseMessagingService.b(intent);
                    return;
                } finally {
                    taskSource.b(null);
                }
            case 5:
                ga.r_2 crashlyticsCore = (ga.r_2) this.first;
                String str5 = (String) this.second;
                String str6 = (String) this.third;
                ga.m_2 controller = crashlyticsCore.g;
                controller.getClass();
                try {
                    ((ac.k_2) controller.d.m0).g(str5, str6);
                    return;
                } catch (IllegalArgumentException e8) {
                    Context appContext = controller.a;
                    // Flag bit 2 is ApplicationInfo.FLAG_DEBUGGABLE: release builds log and ignore
                    // a bad key, debuggable builds rethrow it.
                    if (appContext == null || (appContext.getApplicationInfo().flags & 2) == 0) {
                        Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                        return;
                    }
                    throw e8;
                }
            case 6:
                jd.a1_2 loader = (jd.a1_2) this.first;
                wf callback = (wf) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    g3.h0_2 config = vf_2.a(loader.a);
                    // A device without the font provider config fails through the catch below,
                    // reaching the callback rather than crashing.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    l2.l_2 fontLoader = (l2.l_2) ((l2.f_2) config.b);
                    // The executor is set under the loader's lock so another thread reading the
                    // field sees it before loading starts.
                    synchronized (fontLoader.d) {
                        fontLoader.f = threadPoolExecutor;
                    }
                    ((l2.f_2) config.b).a(new l2.i(callback, threadPoolExecutor));
                    return;
                } catch (Throwable th2) {
                    callback.a(th2);
                    // On any failure the executor is shut down here, since no load will use it.
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 7:
                n0.d_2 processor = (n0.d_2) this.first;
                z.v_2 output = (z.v_2) this.second;
                Map map = Collections.EMPTY_MAP;
                c1.i completer = (c1.i) this.third;
                try {
                    processor.a.e(output);
                    // Success is reported only after the output is handed over; a RuntimeException
                    // fails the completer instead of escaping.
                    completer.a(null);
                    return;
                } catch (RuntimeException e9) {
                    completer.b(e9);
                    return;
                }
            case 8:
                n0.d_2 processor2 = (n0.d_2) this.first;
                Runnable runnable2 = (Runnable) this.second;
                Runnable runnable3 = (Runnable) this.third;
                // Runs the second runnable when the processor flag is set, otherwise the third;
                // exactly one of them runs.
                if (processor2.j) {
                    runnable2.run();
                    return;
                } else {
                    runnable3.run();
                    return;
                }
            case 9:
                ((jb.s_2) this.first).g((n0.l_2) this.second, (Map.Entry) this.third);
                return;
            case 10:
                o0.e_2 effectProcessor = (o0.e_2) this.first;
                z.v_2 output2 = (z.v_2) this.second;
                Map map2 = Collections.EMPTY_MAP;
                c1.i completer2 = (c1.i) this.third;
                try {
                    effectProcessor.a.e(output2);
                    completer2.a(null);
                    return;
                } catch (RuntimeException e10) {
                    completer2.b(e10);
                    return;
                }
            case 11:
                o0.e_2 effectProcessor2 = (o0.e_2) this.first;
                Runnable runnable4 = (Runnable) this.second;
                Runnable runnable5 = (Runnable) this.third;
                if (effectProcessor2.f) {
                    runnable4.run();
                    return;
                } else {
                    runnable5.run();
                    return;
                }
            case 12:
                ViewGroup viewGroup = (ViewGroup) this.first;
                View view = (View) this.second;
                q2.g_2 effect = (q2.g_2) this.third;
                viewGroup.getClass();
                // The view transition is ended before the effect is reported done, so the view has
                // left the group when the callback sees it.
                viewGroup.endViewTransition(view);
                ((q2.f1_2) effect.c.C).c(effect);
                return;
            case 13:
                Integer num = (Integer) this.first;
                String str7 = (String) this.second;
                ResourceLinkFragment linkFragment = (ResourceLinkFragment) this.third;
                int resourcePath = num;
                // Fails fast on a null title before the bundle is built.
                str7.getClass();
                Bundle bundle = new Bundle();
                bundle.putInt("com.lorribex.anylist.resource_path", resourcePath);
                bundle.putString("com.lorribex.anylist.title", str7);
                Context fragmentContext = linkFragment.U0();
                linkFragment.a1(com.google.android.gms.internal.measurement.b5_2.b(fragmentContext, af.s_2.a(ResourcePageFragment.class), bundle), null);
                return;
            case 14:
                s.n_2 camera = (s.n_2) this.first;
                Executor executor = (Executor) this.second;
                f0.m_2 stateCallback = (f0.m_2) this.third;
                s.k_2 callbacks = camera.y;
                ((HashSet) callbacks.b).add(stateCallback);
                ((ArrayMap) callbacks.c).put(stateCallback, executor);
                return;
            case 15:
                dh.m_2 control = (dh.m_2) this.first;
                c1.i completer3 = (c1.i) this.second;
                j0.a_2 zoomState = (j0.a_2) this.third;
                // When the camera is inactive, zoom resets to 1.0 and the request is cancelled
                // rather than queued.
                if (!control.C) {
                    j0.a_2 resetState;
                    // Reset and snapshot happen under the state lock so the published state is the
                    // reset value.
                    synchronized ((s.p1_2) control.Z) {
                        ((s.p1_2) control.Z).e(1.0f);
                        resetState = j0.a_2.e((s.p1_2) control.Z);
                    }
                    control.g(resetState);
                    completer3.b(new CameraControl.OperationCanceledException("Camera is not active."));
                    return;
                }
                ((s.o1_2) control.n0).e(zoomState.a, completer3);
                ((s.n_2) control.X).t();
                return;
            case 16:
                final u0.p_2 implementation = (u0.p_2) this.first;
                final z.i1_2 surfaceRequest = (z.i1_2) this.second;
                final a6.e_2 surfaceListener = (a6.e_2) this.third;
                u0.o_2 surfaceCallback = implementation.f;
                surfaceCallback.a();
                // If the flag was set, this request is consumed and completed with null at once
                // instead of being attached to the surface.
                if (surfaceCallback.g) {
                    surfaceCallback.g = false;
                    surfaceRequest.c();
                    surfaceRequest.i.a(null);
                    return;
                }
                surfaceCallback.b = surfaceRequest;
                surfaceCallback.d = surfaceListener;
                Size resolution = surfaceRequest.b;
                surfaceCallback.a = resolution;
                surfaceCallback.f = false;
                // With no usable surface yet, the holder is resized to the requested resolution
                // and the request waits for the new surface.
                if (!surfaceCallback.b()) {
                    e7.o9_2.a("SurfaceViewImpl", "Wait for new Surface creation.");
                    surfaceCallback.h.e.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                    return;
                }
                return;
            case 17:
                ad.e2_2 monitor = (ad.e2_2) this.first;
                s.l_2 requestListener = (s.l_2) this.second;
                f9.d_2 future = (f9.d_2) this.third;
                Log.d("RequestMonitor", "RequestListener " + requestListener + " done " + monitor);
                ((List) monitor.X).remove(future);
                return;
            default:
                af.p_2 booleanRef = (af.p_2) this.first;
                runtime.ResultHolder noticeRef = (runtime.ResultHolder) this.second;
                AppNoticesManager appNoticesManager = (AppNoticesManager) this.third;
                // Posts the refresh event only when the caller's flag was set.
                if (booleanRef.C) {
                    EventBusHolder.bus.post(RecipeUtils.INSTANCE);
                }
                Model.PBAppNotice appNotice = (Model.PBAppNotice) noticeRef.value;
                if (appNotice != null) {
                    appNoticesManager.getClass();
                    AppNoticesManager.setBadgeVisible(true);
                    Model.PBAppNotice localizedNotice = ListDisplayHelpers.getLocalizedNotice(appNotice);
                    Object systemService = AppContextProvider.getContext().getSystemService("notification");
                    systemService.getClass();
                    NotificationManager notificationManager = (NotificationManager) systemService;
                    String string2 = ResourceStrings.getStringById(R.string.app_notices_notification_channel_name);
                    // Creating the channel is repeated each time; importance 4 is IMPORTANCE_HIGH.
                    notificationManager.createNotificationChannel(new NotificationChannel("anylist-app-notices-notification", string2, 4));
                    NotificationChannel notificationChannel2 = notificationManager.getNotificationChannel("anylist-app-notices-notification");
                    // A notification is shown only when the app may notify and the user has not
                    // set the channel to importance 0 (none); otherwise a denial metric is sent.
                    if (notificationManager.areNotificationsEnabled() && notificationChannel2.getImportance() != 0) {
                        Intent intent2 = new Intent(AppContextProvider.getContext(), MainActivity.class);
                        intent2.putExtra("operation", "app-notice");
                        intent2.putExtra("notice_id", appNotice.getIdentifier());
                        PendingIntent pendingIntent = NotificationIntents.createPendingIntent(intent2);
                        m1.j_2 builder = new m1.j_2(AppContextProvider.getContext(), "anylist-app-notices-notification");
                        String notificationTitle = localizedNotice.getNotificationTitle();
                        notificationTitle.getClass();
                        // An empty notification title falls back to the notice title; an empty
                        // subtitle falls back to a default string.
                        if (notificationTitle.length() == 0) {
                            notificationTitle = localizedNotice.getTitle();
                        }
                        String notificationSubtitle = localizedNotice.getNotificationSubtitle();
                        notificationSubtitle.getClass();
                        if (notificationSubtitle.length() == 0) {
                            notificationSubtitle = ResourceStrings.getStringById(R.string.default_app_notice_notification_subtitle);
                        }
                        builder.y.icon = R.drawable.ic_list_tab;
                        builder.s = AppNightMode.getCurrentContext().getColor(R.color.defaultTintColor);
                        builder.e = m1.j_2.c(notificationTitle);
                        builder.f = m1.j_2.c(notificationSubtitle);
                        m1.h_2 bigTextStyle = new m1.h_2();
                        bigTextStyle.X = m1.j_2.c(notificationSubtitle);
                        builder.e(bigTextStyle);
                        builder.g = pendingIntent;
                        builder.w = "anylist-app-notices-notification";
                        // Flag 16 is auto-cancel: tapping dismisses the notification.
                        builder.d(16, true);
                        // Id 104 is fixed, so a newer notice replaces the one already shown.
                        notificationManager.notify(104, builder.b());
                        Map singletonMap = Collections.singletonMap("metric", "anylist.client.did_show_app_notice_notification");
                        singletonMap.getClass();
                        ApiClient.authenticatedClient.postMultipart("/data/increment-metric", singletonMap, new BaseInterpolator(8));
                    } else {
                        Map singletonMap2 = Collections.singletonMap("metric", "anylist.client.app_notice_notification_permission_denied");
                        singletonMap2.getClass();
                        ApiClient.authenticatedClient.postMultipart("/data/increment-metric", singletonMap2, new BaseInterpolator(8));
                    }
                    EventBusHolder.bus.post(new AppNoticesChangedEvent());
                }
                appNoticesManager.getClass();
                // The badge is hidden only when no visible notices remain; otherwise it stays as
                // set above.
                if (AppNoticesManager.getVisibleNotices().isEmpty()) {
                    AppNoticesManager.setBadgeVisible(false);
                    return;
                }
                return;
        }
    }
}

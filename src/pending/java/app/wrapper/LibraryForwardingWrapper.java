package app.wrapper;

import app.ui.CategoryCandidate;
import app.ui.StateViewModel2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import imagemeta.Time;
import futures.EditorActionListener;
import futures.ResultCompleter;
import com.bugsnag.android.s_2;
import com.bugsnag.android.u1_2;
import com.google.android.gms.internal.measurement.f4_2;
import math.HttpResponse;
import logging.Logger;
import math.BarWidth;
import math.ScanParams;
import math.ScanConfig;
import math.RawScanData;
import math.FrameSource;
import app.mealplan.ListItemsLoader;
import app.mealplan.MealPlanNotesPromoFragment;
import app.util2.AppLog;
import support.EventUtils;
import runtime.Checks;
import support.TaskUtils;
import imagereader.LastPreparedFragment;
import imagereader.Timestamps;
import imagereader.ImageOwner;
import listeners.OnTimeChangedListener;
import recycler.RecipeBrowseHost;
import recycler.AppState;
import recycler.EditFolderFragment;
import crash.CrashController;
import crash.CrashReportController;
import chain.ChainedFuture;
import chain.TimeField;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import session.SessionProvider;
import session.Session;
import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuModel;
import menu.PopupInfo;
import menu.SubMenuItem;
import actionmenu.ActionCallback;
import actionmenu.ActionPresenter;
import actionmenu.PopupCallback;
import collections.MapUtils;
import collections.CollectionUtils2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.core.CalendarEvent;
import app.core.EventBase;
import app.core.CalendarEventItem;
import app.core.EventDidChangeEvent;
import app.core.UserDefaults;
import viewsupport.ListCategoryWrapper;
import viewsupport.FieldTextWatcher;
import viewsupport.CollectionNameListener;
import viewsupport.FlingTarget;
import image.CapturedFrame;
import image.CapturedImage;
import adapters.ListenerAdapter;
import adapters.ValueHolder;
import analytics.EventLogger;
import app.recipe.ui.UnitValue;
import builders.EventBuilder;
import connector.AnalyticsApi;
import connector.AnalyticsClient;
import coordinator.ChildLayoutParams;
import coroutines.Resumable;
import events.LogEvent;
import factory.Factory;
import factory.InstanceHolder;
import flow.DataFlow;
import flow.ValueCollector;
import flows.SourceFlow;
import imageinfo.FrameInfo;
import app.inject.InstanceProvider;
import intrinsics.SuspendMarker;
import lang.Equality;
import loaders.LoadCallbacks;
import loading.DataLoader;
import app.anylist.api.ResponseListener;
import platform.ModelVariant;
import preview.PreviewTarget;
import providers.LazyProvider;
import runners.TaskRunnable;
import services.ContextService;
import settings.AppSettings;
import sorting.SortOrder;
import tasks.PendingTask;
import tasks.SuccessStep;
import telemetry.EventFactory;
import regex.StringUtils;
import text.TextEncodings;
import timing.DelayTimer;
import tracking.IdentifyMessage;
import tracking.IdentityStore;
import tracking.MessageDispatcher;
import tracking.TrackingClient;

/**
 * The kinds of ForwardingWrapper that the decompiler merged in from libraries (Mixpanel's client, CameraX's image reader and preview, ML Kit's barcode, AppCompat's menus, Material's coordinator insets and fling, RecyclerView helpers, Crashlytics, Firebase, ML Kit logging), moved unchanged. The libraries are not served as these names, so it stays out.
 */
public final class LibraryForwardingWrapper implements Delegating, EventFactory, FlingTarget, LoadCallbacks,
        LastPreparedFragment, EventLogger, DataFlow, EditFolderFragment, SuccessStep, FrameSource,
        InstanceProvider, EditorActionListener, Factory, FieldTextWatcher, ActionCallback, l.x_2,
        PopupCallback, ResponseListener {

    /* Selects the behavior of methods that are shared by several uses. */
    public final int kind;

    /**
     * Type depends on the constructor and kind; nothing checks it at construction time.
     */
    public final Object delegate;

    /**
     * The identity store is locked twice in a row; the inner lock is reentrant on the same object,
     * so it only matters if the outer and inner reads ever return different stores.
     */
    public static void identify(ForwardingWrapper wrapper, String distinctId) {
        synchronized (((TrackingClient) wrapper.delegate).identity) {
            IdentityStore identity = ((TrackingClient) wrapper.delegate).identity;
            synchronized (identity) {
                // Load before writing so save does not overwrite persisted fields that were never
                // read.
                if (!identity.loaded) {
                    identity.load();
                }
                identity.distinctId = distinctId;
                identity.save();
            }
        }
        // The message is sent after the locks are released, so the worker may see the new id
        // slightly after the store holds it.
        MessageDispatcher dispatcher = ((TrackingClient) wrapper.delegate).dispatcher;
        IdentifyMessage identifyMessage = new IdentifyMessage(distinctId);
        // Message code 4 asks the worker to apply the new distinct id.
        Message message = Message.obtain();
        message.what = 4;
        message.obj = identifyMessage;
        dispatcher.worker.send(message);
    }

    /**
     * Null in gives null out, so callers of acquireLatestImage and acquireNextImage must handle a
     * null frame when no image is ready.
     */
    public static CapturedFrame wrapImage(CapturedImage proxy) {
        if (proxy == null) {
            return null;
        }
        Timestamps tags = Timestamps.EMPTY;
        return new CapturedFrame(proxy, new Size(proxy.getWidth(), proxy.getHeight()),
                new FrameInfo(new Time(null, tags, proxy.getImageInfo().getTimestamp())));
    }

    /**
     * Kind 17 treats the delegate as a ChainedFuture; any other kind treats it as a TimeField.
     */
    @Override
    public Object attachCompleter(ResultCompleter completer) {
        switch (kind) {
            case 17:
                {
                    ChainedFuture futureChain = (ChainedFuture) delegate;
                    // A second completer trips this check instead of replacing the first, so each
                    // future can be attached exactly once.
                    Checks.checkState("The result can only set once!", futureChain.completer == null);
                    futureChain.completer = completer;
                    return "FutureChain[" + futureChain + "]";
                }
            default:
                {
                    TimeField future = (TimeField) delegate;
                    Checks.checkState("The result can only set once!", future.completer == null);
                    future.completer = completer;
                    // This label uses the wrapper itself, not the delegate, unlike the FutureChain
                    // branch.
                    return "ListFuture[" + this + "]";
                }
        }
    }

    @Override
    public View getChildAt(int index) {
        return ((RecipeBrowseHost) delegate).getChildAt(index);
    }

    @Override
    public Object collect(ValueCollector collector, Resumable continuation) {
        // A suspended collection must return the marker unchanged so the coroutine machinery can
        // resume later; any finished result is replaced by Unit.
        Object result = ((SourceFlow) delegate).collect(new OnTimeChangedListener(collector, 0), continuation);
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public int getMaxImages() {
        return ((f4_2) delegate).D();
    }

    @Override
    public int getChildEnd(View view) {
        // Cast assumes every child uses AppState layout params; other params throw here.
        ViewGroup.MarginLayoutParams layoutParams = (AppState) view.getLayoutParams();
        // The end edge includes the right margin, mirroring getChildStart which subtracts the left
        // margin.
        return RecipeBrowseHost.getDecoratedRight(view) + layoutParams.rightMargin;
    }

    @Override
    public void logEvent(Bundle bundle) {
        ((AnalyticsClient) (AnalyticsApi) delegate).logEvent("clx", "_ae", bundle);
    }

    @Override
    public float getScalingFactor() {
        // The sign is flipped so a positive scroll factor maps to the opposite fling direction.
        return -((NestedScrollView) delegate).getVerticalScrollFactorCompat();
    }

    @Override
    public CapturedImage acquireLatestImage() {
        return wrapImage(((f4_2) delegate).J());
    }

    @Override
    public void stopFling() {
        ((NestedScrollView) delegate).o0.abortAnimation();
    }

    /**
     * Opt-out is checked twice; the second check covers an opt-out that lands between the two
     * reads.
     */
    public void increment(double amount, String property) {
        TrackingClient client = (TrackingClient) delegate;
        if (!client.hasOptedOut()) {
            HashMap map = new HashMap<>();
            map.put(property, amount);
            if (!client.hasOptedOut()) {
                JSONObject object = new JSONObject(map);
                try {
                    // A JSON failure is logged and dropped; the increment is then lost with no
                    // retry.
                    TrackingClient.recordPeopleMessage(client, buildMessage(object, "$add"));
                    return;
                } catch (JSONException e) {
                    Logger.error("MixpanelAPI.API", "Exception incrementing properties", e);
                    return;
                }
            }
        }
    }

    /**
     * The child is passed to the view before removal and its animation cleared, so a running
     * animation does not keep drawing a detached view. A null child skips that but removeViewAt
     * still runs.
     */
    public void removeChildAt(int index) {
        RecyclerView view = (RecyclerView) delegate;
        View childAt = view.getChildAt(index);
        if (childAt != null) {
            view.q(childAt);
            childAt.clearAnimation();
        }
        view.removeViewAt(index);
    }

    /**
     * Each identity read locks and loads lazily, so the three reads may see different states if
     * another thread writes between them.
     */
    public JSONObject buildMessage(Object value, String action) throws JSONException {
        JSONObject object = new JSONObject();
        IdentityStore identity = ((TrackingClient) delegate).identity;
        String distinctId;
        synchronized (identity) {
            if (!identity.loaded) {
                identity.load();
            }
            distinctId = identity.distinctId;
        }
        TrackingClient client = (TrackingClient) delegate;
        IdentityStore deviceIdentity = client.identity;
        String deviceId;
        synchronized (deviceIdentity) {
            if (!deviceIdentity.loaded) {
                deviceIdentity.load();
            }
            deviceId = deviceIdentity.deviceId;
        }
        // The action key, such as "$add", carries the value; for increment the value is the
        // property map.
        object.put(action, value);
        object.put("$token", "YOUR_MIXPANEL_TOKEN");
        object.put("$time", System.currentTimeMillis());
        IdentityStore persistedIdentity = client.identity;
        boolean hadPersistedDistinctId;
        synchronized (persistedIdentity) {
            if (!persistedIdentity.loaded) {
                persistedIdentity.load();
            }
            hadPersistedDistinctId = persistedIdentity.hadPersistedDistinctId;
        }
        object.put("$had_persisted_distinct_id", hadPersistedDistinctId);
        // Device and distinct ids are optional; when null the keys are omitted, not written as
        // null.
        if (deviceId != null) {
            object.put("$device_id", deviceId);
        }
        if (distinctId != null) {
            // The same distinct id fills both $distinct_id and $user_id.
            object.put("$distinct_id", distinctId);
            object.put("$user_id", distinctId);
        }
        object.put("$mp_metadata", client.sessionMetadata.getMetadata(false));
        return object;
    }

    @Override
    public int getHeight() {
        return ((f4_2) delegate).a();
    }

    @Override
    public void accept(Object value) {
        Bitmap bitmap = (Bitmap) value;
        // A copy is drawn so the image view does not hold the caller's bitmap, which may be
        // recycled or changed later.
        Bitmap copy = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        new Canvas(copy).drawBitmap(bitmap, 0.0F, 0.0F, null);
        ((PreviewTarget) delegate).imageView.setImageBitmap(copy);
    }

    /**
     * Closing a submenu closes the whole tree from its root before the outer callback is told.
     */
    @Override
    public void c(MenuModel menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuItem) {
            ((SubMenuItem) menu).parentMenu.getRootMenu().close(false);
        }
        l.x_2 callback = ((ActionPresenter) delegate).callback;
        if (callback != null) {
            callback.c(menu, allMenusAreClosing);
        }
    }

    @Override
    public void close() {
        ((f4_2) delegate).close();
    }

    @Override
    public int getWidth() {
        return ((f4_2) delegate).d();
    }

    @Override
    public CapturedImage acquireNextImage() {
        return wrapImage(((f4_2) delegate).f());
    }

    @Override
    public int getImageFormat() {
        return ((f4_2) delegate).g();
    }

    /**
     * Kind 20 builds a SessionProvider from a lazy session; any other kind wraps the held Context.
     */
    @Override
    public Object get() {
        switch (kind) {
            case 20:
                {
                    Session session = (Session) ((LazyProvider) delegate).get();
                    return new SessionProvider(session);
                }
            default:
                {
                    Context context = (Context) ((InstanceHolder) delegate).value;
                    return new ContextService(context);
                }
        }
    }

    @Override
    public int getFormat() {
        return ((RawScanData) delegate).format;
    }

    @Override
    public Surface getSurface() {
        return ((f4_2) delegate).getSurface();
    }

    @Override
    public int getChildStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (AppState) view.getLayoutParams();
        return RecipeBrowseHost.getDecoratedLeft(view) - layoutParams.leftMargin;
    }

    /**
     * Returns null when there are no corner points. An empty array leaves the extremes unchanged,
     * giving an inverted rect from MAX_VALUE to MIN_VALUE.
     */
    @Override
    public Rect getBoundingBox() {
        Point[] cornerPoints = ((RawScanData) delegate).cornerPoints;
        if (cornerPoints != null) {
            int maxX = Integer.MIN_VALUE;
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxY = Integer.MIN_VALUE;
            // Example: corners (2,5), (8,1), (4,9) give the rect left 2, top 1, right 8, bottom 9.
            for (int index = 0; index < cornerPoints.length; index++) {
                Point point = cornerPoints[index];
                minX = Math.min(minX, point.x);
                maxX = Math.max(maxX, point.x);
                minY = Math.min(minY, point.y);
                maxY = Math.max(maxY, point.y);
            }
            return new Rect(minX, minY, maxX, maxY);
        }
        return null;
    }

    @Override
    public void clearOnImageAvailableListener() {
        ((f4_2) delegate).j();
    }

    @Override
    public String getRawValue() {
        return ((RawScanData) delegate).rawValue;
    }

    @Override
    public int getValueType() {
        return ((RawScanData) delegate).valueType;
    }

    @Override
    public CollectionNameListener onApplyWindowInsets(View view, CollectionNameListener insets) {
        ListCategoryWrapper impl = insets.impl;
        CoordinatorLayout layout = (CoordinatorLayout) delegate;
        // Repeated identical insets return early without a relayout.
        if (!Objects.equals(layout.y0, insets)) {
            layout.y0 = insets;
            int top = insets.getSystemWindowInsetTop();
            int index = 0;
            boolean willNotDraw = true;
            boolean drawStatusBar;
            // A status bar is drawn only when the top inset is positive; the view must draw if
            // that is so or a background is set.
            if (top > 0) {
                drawStatusBar = true;
            } else {
                drawStatusBar = false;
            }
            layout.z0 = drawStatusBar;
            layout.setWillNotDraw(drawStatusBar || layout.getBackground() != null ? false : willNotDraw);
            if (!impl.isConsumed()) {
                int childCount = layout.getChildCount();
                for (; index < childCount; index++) {
                    View childAt = layout.getChildAt(index);
                    WeakHashMap viewCache = x1.l0_2.a;
                    if (childAt.getFitsSystemWindows() && ((ChildLayoutParams) childAt.getLayoutParams()).behavior != null) {
                        insets = ((ChildLayoutParams) childAt.getLayoutParams()).behavior.onApplyWindowInsets(layout, childAt, insets);
                        impl = insets.impl;
                        if (impl.isConsumed()) {
                            break;
                        }
                    }
                }
            }
            layout.requestLayout();
        }
        return insets;
    }

    /**
     * Returning false for the root menu lets the caller handle it; only submenus record their id
     * and reach the callback.
     */
    @Override
    public boolean n(MenuModel menu) {
        ActionPresenter presenter = (ActionPresenter) delegate;
        if (menu != presenter.menu) {
            presenter.openSubMenuId = ((SubMenuItem) menu).item.id;
            l.x_2 callback = presenter.callback;
            if (callback != null) {
                return callback.n(menu);
            }
        }
        return false;
    }

    @Override
    public void onItemHoverExit(MenuModel menu, MenuItem item) {
        ((CascadingPopup) delegate).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public int getParentStart() {
        return ((RecipeBrowseHost) delegate).getPaddingLeft();
    }

    @Override
    public PendingTask then(Object value) {
        AppSettings settings = (AppSettings) value;
        CrashReportController controller = ((CrashController) delegate).controller;
        // Null settings give a completed task rather than a failure, so the chain continues
        // without sending reports.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return TaskUtils.forResult(null);
        }
        // Report submission and pending work run together; the result completes when both finish.
        return TaskUtils.whenAll(Arrays.asList(new PendingTask[]{CrashReportController.submitReports(controller), controller.pendingWork.schedule(null, controller.backgroundWorker.executor)}));
    }

    @Override
    public int getParentEnd() {
        RecipeBrowseHost host = (RecipeBrowseHost) delegate;
        // The end is measured from the full width minus right padding.
        return host.width - host.getPaddingRight();
    }

    @Override
    public String getDisplayValue() {
        return ((RawScanData) delegate).displayValue;
    }

    @Override
    public void setOnImageAvailableListener(ImageOwner listener, Executor executor) {
        ((f4_2) delegate).v(new ListenerAdapter(9, this, listener), executor);
    }

    @Override
    public Point[] getCornerPoints() {
        return ((RawScanData) delegate).cornerPoints;
    }

    /**
     * Zero velocity starts nothing; any running fling is stopped first so two do not stack.
     */
    @Override
    public boolean startFling(float velocity) {
        if (velocity == 0.0F) {
            return false;
        }
        stopFling();
        ((NestedScrollView) delegate).j((int) velocity);
        return true;
    }

    @Override
    public void onItemHoverEnter(MenuModel menu, MenuEntry item) {
        // Hovering cancels every pending hover action, then schedules one for this menu 200 ms
        // later, tagged with the menu so onItemHoverExit can cancel it.
        CascadingPopup popup = (CascadingPopup) delegate;
        Handler handler = popup.handler;
        PopupInfo noInfo = null;
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.showingMenus;
        int size = showingMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((PopupInfo) showingMenus.get(index)).menu) {
                break;
            }
            index++;
        }
        // A menu not among the showing ones is ignored.
        if (index == -1) {
            return;
        }
        index++;
        // The next popup is the one after this menu, or null when this is the last.
        PopupInfo nextInfo = index < showingMenus.size() ? (PopupInfo) showingMenus.get(index) : noInfo;
        handler.postAtTime(new u1_2(this, nextInfo, item, menu, 2), menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public LogEvent createEvent() {
        EventBuilder builder = new EventBuilder(3, false);
        // The bundled model variant uses the thick bar width, otherwise thin.
        BarWidth width = ModelVariant.isBundled() ? BarWidth.TYPE_THICK : BarWidth.TYPE_THIN;
        ScanParams params = (ScanParams) delegate;
        builder.weight = width;
        ValueHolder holder = new ValueHolder(7);
        holder.value = params;
        builder.config = new ScanConfig(holder);
        return new LogEvent(builder, 0);
    }

    /**
     * The name argument is ignored; kind is fixed at 13 and the controller becomes the delegate.
     */
    public LibraryForwardingWrapper(CrashController controller, String name) {
        this.kind = 13;
        this.delegate = controller;
    }

    /**
     * Only kind 27 gets a DelayTimer of 500 ms; every other kind gets the crash client, so an
     * unexpected kind silently picks that branch.
     */
    public LibraryForwardingWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 27:
                delegate = new DelayTimer(500L);
                return;
            default:
                delegate = new s_2("YOUR_BUGSNAG_API_KEY");
                return;
        }
    }
}

package app.anylist.dispatch;

import app.analytics.AppHolder;
import app.anylist.api.ResponseListener;
import barcode.ScanResult;
import app.callbacks.ValueSource;
import lang.Equality;
import checks.Preconditions;
import collections.ListUtils;
import collections.MapUtils;
import compare.ComparatorAdapter;
import components.DependentModule;
import components.ModuleDependency;
import components.SourceModule;
import core.ItemComparators;
import app.core.NamedItemGroup;
import core.SectionHeader;
import factory.CombinedModel;
import flow.StateCell;
import function.Transform;
import futures.AsyncTransform;
import futures.FutureUtils;
import holders.ValueHolder;
import app.inject.InstanceProvider;
import app.inject.ScopedProvider;
import app.inject.Supplier;
import layout.BoundsCallback;
import layout.ListLayout;
import layout.ListLayoutParams;
import lazy.Failure;
import lazy.Pair;
import lazy.Results;
import lifecycle.Lifecycle;
import app.ui.lists.AlexaViewModel;
import app.ui.lists.GoogleAssistantLinkViewModel;
import lists.ListState;
import loader.AsyncLoader;
import app.mealplan.ListItemsLoader;
import app.mealplan.MealPlanAddEntriesFragment2;
import menu.ActionCallback;
import menu.FragmentResultListener;
import pending.PendingResult;
import profile.InstallCallback;
import providers.ObjectFactory;
import provision.Provider;
import app.recipe.ui.SortComparator;
import regex.Charsets;
import regex.StringUtils;
import reports.ReportController;
import repository.Repository;
import scheduling.Schedulers;
import selection.SelectionListener;
import settings.AppSettings;
import shopping.BarcodeData;
import math.HttpResponse;
import source.Source;
import support.ContextAccessor;
import symbols.NullSymbol;
import sync3.FinalState;
import sync3.IdleState;
import sync3.InitialState;
import sync3.ProgressState;
import sync3.SyncState;
import tasks.GeofenceTask;
import tasks.TaskContinuation;
import timer.SyncTimer;
import toolbar.ToolbarDelegate;
import app.util2.AppLog;
import app.util2.ItemSorter;
import util2.TaskResults;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.profileinstaller.ProfileInstallReceiver;
import com.bugsnag.android.a0_2;
import com.bugsnag.android.n_2;
import com.bugsnag.android.t_2;
import com.bugsnag.android.z_2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The kinds of DelegatingAdapter that the decompiler merged in from libraries (RecyclerView's layout helpers, ML Kit's barcode, ProfileInstaller, Firebase's components, connectivity and futures, AppCompat's toolbar menu, kotlinx's state cell), moved unchanged. The libraries are not served as these names, so it stays out.
 */
public final class LibraryDelegatingAdapter implements Lifecycle, ResponseListener, t_2, SelectionListener, ObjectFactory, BoundsCallback, TaskContinuation, ScanResult, ActionCallback, FragmentResultListener, AsyncTransform, InstallCallback, ScopedProvider {
    public final int variant;
    public Object delegate;

    @Override
    public View getChildAt(int index) {
        ListLayout listLayout = (ListLayout)this.delegate;
        return listLayout.childAt(index);
    }

    @Override
    public int getBottomWithMargin(View view) {
        ListLayoutParams layoutParams = (ListLayoutParams)view.getLayoutParams();
        // Decorated bottom plus the bottom margin, e.g. 120 + 8 = 128.
        return ListLayout.decoratedBottom(view) + ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin;
    }

    public final SyncState getCachedFlow() {
        StateCell stateCell = (StateCell)this.delegate;
        Object value = StateCell.STATE.get(stateCell);
        // The cell holds NullSymbol.NULL rather than null, so it is mapped back to null here.
        return (SyncState)(value == NullSymbol.NULL ? null : value);
    }

    @Override
    public PendingResult apply(Object object) {
        // The transform runs synchronously on the caller; a throw escapes here instead of failing
        // the returned future.
        return FutureUtils.immediate(((Transform)this.delegate).apply(object));
    }

    public void updateCachedFlow(SyncState newState) {
        // Throws NullPointerException when newState is null, before touching the cell.
        newState.getClass();
        StateCell stateCell = (StateCell)this.delegate;
        Object current;
        Object replacement;
        // Lock-free update: read, merge, then compareAndSet; retry if another thread changed the
        // cell in between.
        do {
            current = StateCell.STATE.get(stateCell);
            replacement = NullSymbol.NULL;
            if (current == replacement) {
                current = null;
            }
            SyncState merged = (SyncState)current;
            // From Initial or Idle the new state always wins. From Progress it wins only with a
            // higher version, e.g. 4 replaces 3 but another 3 does not. Final is kept. Any other
            // state type throws.
            if (merged instanceof InitialState ? false : !Equality.areEqual(merged, IdleState.INSTANCE)) {
                if (!(merged instanceof ProgressState)) {
                    if (!(merged instanceof FinalState)) {
                        ErrorReporter.throwNoWhenBranch();
                        return;
                    }
                } else if (newState.version > merged.version) {
                    merged = newState;
                }
            } else {
                merged = newState;
            }
            // the cell stores the null marker instead of null
            if (current == null) {
                current = replacement;
            }
            if (merged != null) {
                replacement = merged;
            }
        } while (!stateCell.compareAndSet(current, replacement));
    }

    @Override
    public void reportCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void reportResult(int resultCode, Object error) {
        String string;
        switch (resultCode) {
            default: {
                string = "";
                break;
            }
            case 11: {
                string = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }
            case 10: {
                string = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 8: {
                string = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 7: {
                string = "RESULT_IO_EXCEPTION";
                break;
            }
            case 6: {
                string = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 5: {
                string = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 4: {
                string = "RESULT_NOT_WRITABLE";
                break;
            }
            case 3: {
                string = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 2: {
                string = "RESULT_ALREADY_INSTALLED";
                break;
            }
            case 1: {
                string = "RESULT_INSTALL_SUCCESS";
            }
        }
        // Only results 6, 7 and 8 are logged as errors with the throwable. Any other code logs at
        // debug, including unlisted codes that map to an empty string.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d((String)"ProfileInstaller", string);
        } else {
            Log.e((String)"ProfileInstaller", (String)string, (Throwable)error);
        }
        ((ProfileInstallReceiver)this.delegate).setResultCode(resultCode);
    }

    @Override
    public Object get() {
        // Variant 25 builds a SourceModule and variant 0 falls through to the package-name lookup
        // below; every other variant builds a DependentModule.
        switch (this.variant) {
            default: {
                ModuleDependency dependency = (ModuleDependency)((Supplier)this.delegate).get();
                return new DependentModule(dependency);
            }
            case 25: {
                ValueSource valueSource = (ValueSource)((InstanceProvider)this.delegate).instance;
                return new SourceModule(valueSource);
            }
            case 0: 
        }
        String string = ((Context)((Provider)this.delegate).get()).getPackageName();
        if (string == null) {
            com.google.protobuf.a_2.k("Cannot return null from a non-@Nullable @Provides method");
            string = null;
        }
        return string;
    }

    @Override
    public int getFormat() {
        return ((BarcodeData)this.delegate).format;
    }

    @Override
    public int getTopWithMargin(View view) {
        ListLayoutParams layoutParams = (ListLayoutParams)view.getLayoutParams();
        // Decorated top minus the top margin, mirroring getBottomWithMargin, e.g. 40 - 8 = 32.
        return ListLayout.decoratedTop((View)view) - ((ViewGroup.MarginLayoutParams)layoutParams).topMargin;
    }

    @Override
    public Rect getBounds() {
        BarcodeData barcodeData = (BarcodeData)this.delegate;
        // No corner points means no bounds, so callers must handle null.
        if (barcodeData.cornerPoints != null) {
            int index = 0;
            int maxY = Integer.MIN_VALUE;
            int minY = Integer.MAX_VALUE;
            int minX = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE;
            // Axis-aligned box around every corner, e.g. points (1,5) and (4,2) give Rect(1, 2, 4,
            // 5).
            while (index < barcodeData.cornerPoints.length) {
                Point point = barcodeData.cornerPoints[index];
                minX = Math.min((int)minX, (int)point.x);
                maxX = Math.max((int)maxX, (int)point.x);
                minY = Math.min((int)minY, (int)point.y);
                maxY = Math.max((int)maxY, (int)point.y);
                ++index;
            }
            return new Rect(minX, minY, maxX, maxY);
        }
        return null;
    }

    @Override
    public void j() {
        t_2 connectivity = (t_2)this.delegate;
        // Any throwable from the delegate is swallowed, so this call never fails.
        try {
            connectivity.j();
            return;
        }
        catch (Throwable throwable) {
            return;
        }
    }

    @Override
    public String getRawText() {
        return ((BarcodeData)this.delegate).rawValue;
    }

    @Override
    public int getMode() {
        return ((BarcodeData)this.delegate).valueType;
    }

    @Override
    public boolean m() {
        t_2 connectivity = (t_2)this.delegate;
        Object result;
        try {
            // A throw from the delegate is captured as a Failure; on failure this reports true.
            result = connectivity.m();
        }
        catch (Throwable throwable) {
            result = new Failure(throwable);
        }
        return (Boolean)(Results.exceptionOf(result) != null ? Boolean.TRUE : result);
    }

    @Override
    public String n() {
        t_2 connectivity = (t_2)this.delegate;
        Object result;
        try {
            // On any throw from the delegate this returns "unknown" instead.
            result = connectivity.n();
        }
        catch (Throwable throwable) {
            result = new Failure(throwable);
        }
        return (String)(Results.exceptionOf(result) != null ? "unknown" : result);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Forwarded as a menu selection with feature id 0.
        return ((ToolbarDelegate)this.delegate).windowCallback.onMenuItemSelected(0, menuItem);
    }

    @Override
    public int getScrollOffset() {
        return ((ListLayout)this.delegate).paddingTop();
    }

    @Override
    public GeofenceTask then(Object object) {
        AppSettings appSettings = (AppSettings)object;
        AppHolder appHolder = (AppHolder)this.delegate;
        // Without settings no cached reports are sent, but the task still completes with a null
        // result.
        if (appSettings == null) {
            Log.w((String)"FirebaseCrashlytics", (String)"Received null app settings at app startup. Cannot send cached reports", null);
            return TaskResults.forResult(null);
        }
        ReportController controller = (ReportController)appHolder.controller;
        // Prepared before sending, and unsentReports is resolved only after sending has been
        // started.
        ReportController.prepare(controller);
        controller.reportSender.sendCachedReports(null, controller.executors.common);
        controller.unsentReports.resolve(null);
        return TaskResults.forResult(null);
    }

    @Override
    public int getSpaceRemaining() {
        ListLayout listLayout = (ListLayout)this.delegate;
        int height = listLayout.height;
        int paddingBottom = listLayout.paddingBottom();
        // Height minus bottom padding, e.g. 800 - 16 = 784.
        return height - paddingBottom;
    }

    @Override
    public String getText() {
        return ((BarcodeData)this.delegate).displayValue;
    }

    @Override
    public Point[] getCornerPoints() {
        return ((BarcodeData)this.delegate).cornerPoints;
    }

    public LibraryDelegatingAdapter(Source source) {
        this.variant = 29;
        Preconditions.checkNotNull(source);
        this.delegate = source;
    }

    public LibraryDelegatingAdapter(Context context, n_2 callback) {
        ConnectivityManager connectivityManager;
        this.variant = 6;
        try {
            // The lookup may throw or return another type; either way z_2.Z is used instead of a
            // connectivity wrapper.
            Object systemService = context.getSystemService("connectivity");
            connectivityManager = !(systemService instanceof ConnectivityManager) ? null : (ConnectivityManager)systemService;
        }
        catch (RuntimeException runtimeException) {
            connectivityManager = null;
        }
        this.delegate = connectivityManager == null ? z_2.Z : new a0_2(connectivityManager, callback);
    }

    public LibraryDelegatingAdapter(Context context) {
        this.variant = 28;
        ContextAccessor contextAccessor = new ContextAccessor(context);
        this.delegate = contextAccessor;
    }

    public LibraryDelegatingAdapter(boolean initialValue) {
        this.variant = 27;
        this.delegate = new AtomicBoolean(initialValue);
    }

    public LibraryDelegatingAdapter(int variant) {
        this.variant = variant;
        // Only variants 9 and 13 create a delegate; any other variant leaves delegate null.
        switch (variant) {
            case 9: {
                TimeUnit.MINUTES.getClass();
                SyncTimer syncTimer = new SyncTimer(Schedulers.DEFAULT);
                this.delegate = syncTimer;
                return;
            }
            case 13: {
                // The cell starts at IdleState, so the first updateCachedFlow always takes the new
                // state.
                this.delegate = new StateCell(IdleState.INSTANCE);
                return;
            }
            default:
                return;
        }
    }
}

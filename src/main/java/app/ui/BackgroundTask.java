/*
 * Runs one of several unrelated background actions, picked in run() by the kind given at
 * construction, so one Runnable type can be handed to executors and callbacks. Some kinds only
 * schedule others: 2 and 5 queue kind 3 through BillingClientHolder.runWhenConnected, and 6 runs 7
 * on the I/O executor. Kind 7 marks the database opened and then runs 8 on the monitor executor to
 * post DatabaseIndexesInitialized. The other kinds check subscription support and start a product
 * lookup, submit a "subs" query, delete cached photo files that nothing refers to, clear SDK
 * preferences, cookies and the web cache, or call CleanupTasks.perform().
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.ui.MainActivity;

import app.shopping.CleanerTask;
import java.util.Arrays;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.analytics.AppHolder;
import app.analytics.SdkSession;
import app.core.BaseTable;
import app.core.DatabaseIndexesInitialized;
import app.core.IngredientItemFactory;
import app.core.AnyListDatabase;
import app.core.ListItem;
import app.core.Recipe;
import app.core.RecipeStore;
import app.core.StarterListItemCache;
import app.core.StarterListItemRecord;
import app.core.TagSearchHelper;
import app.core.UserDefaults;
import app.core.ValueFactory;
import app.events.EventBusHolder;
import app.grocery.ui.GroceryHelpers;
import app.list.display.ExecutorHolder;
import app.search.ErrorReporter;
import app.sync.UserDataManager;
import billing.purchase.BillingClientHolder;
import billing.purchase.ProductInfoFetchFailedEvent;
import cleanup.CleanupTasks;
import app.cache.CacheManager;
import jobs.QueryCallable;
import logging.Logger2;
import app.crypto.GroceryLogger;
import app.sdk.SigningConfig;

public final class BackgroundTask implements Runnable {
    // Selects which action run() performs.
    public final int kind;

    /**
     * The owner argument is not kept; only kind decides what run() does.
     */
    public BackgroundTask(Object owner, int kind) {
        this.kind = kind;
    }

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    // Always performs action 13; the arguments are not used.
    public BackgroundTask(String tag, int kind) {
        this.kind = 13;
    }

    private final void noOp() {
    }

    private final void emptyStep() {
    }

    @Override
    public final void run() {
        // Any kind not listed below does nothing.
        switch (this.kind) {
            // Kinds 1 and 9 return at once.
            case 1:
                return;
            // Kinds 2 and 5 are identical: neither checks support itself, both schedule kind 3
            // through runWhenConnected.
            case 2:
                BillingClientHolder billingClientHolder = BillingClientHolder.INSTANCE;
                BillingClientHolder.runWhenConnected(new BackgroundTask(3));
                return;
            case 3:
                BillingClientHolder billingClientHolder2 = BillingClientHolder.INSTANCE;
                // Kind 3 needs the billing client to exist; when it is null, the field name is
                // passed to af.k_2.f and the branch ends by throwing.
                w3.b_2 billingClient = BillingClientHolder.billingClient;
                if (billingClient != null) {
                    // The response code comes from the result of a() for the given feature string,
                    // and 0 is the only value taken as supported.
                    int responseCode = billingClient.a("fff").a;
                    // Any nonzero response code is treated as unsupported: it is reported and a
                    // ProductInfoFetchFailedEvent is posted instead of querying products.
                    if (responseCode != 0) {
                        Map singletonMap = Collections.singletonMap("responseCode", Integer.valueOf(responseCode));
                        singletonMap.getClass();
                        ErrorReporter.reportException("ProductDetails not supported due to outdated Google Play Services!", null, singletonMap, 2);
                        EventBusHolder.bus.e(new ProductInfoFetchFailedEvent(true));
                    } else {
                        // Only with code 0 are the two subscription product IDs gathered, and the
                        // product lookup is then queued through runWhenConnected with a
                        // GroceryLogger(8) attached.
                        List productIds = ne.j_2.c(new String[]{"com.lorribex.anylist.subscription.individual", "com.lorribex.anylist.subscription.family"});
                        GroceryLogger groceryLogger = new GroceryLogger(8);
                        BillingClientHolder.runWhenConnected(new app.camera.TaskRunnable(26, productIds, groceryLogger));
                    }
                    return;
                }
                af.k_2.f("mBillingClient");
                throw null;
            case 4:
                // Kind 4 submits a QueryCallable for "subs" with a 30000 ms (30 s) timeout and a
                // CleanerTask built from the same client and listener. It uses a Handler on the
                // calling thread's looper, or the client's own e field when the thread has no
                // looper.
                w3.b_2 billingClient2 = BillingClientHolder.billingClient;
                if (billingClient2 != null) {
                    w3.j_2 listener = new GroceryLogger(9);
                    // On a null return, the listener is called at once with the result from t(),
                    // after that result is passed to z(25, 9, ...).
                    if (w3.b_2.f(new QueryCallable(billingClient2, listener, "subs"), 30000L, new CleanerTask(20, billingClient2, listener), Looper.myLooper() == null ? billingClient2.e : new Handler(Looper.myLooper()), billingClient2.e()) == null) {
                        w3.e_2 result = billingClient2.t();
                        billingClient2.z(25, 9, result);
                        com.google.android.gms.internal.play_billing.p_2 billingList = com.google.android.gms.internal.play_billing.r_2.X;
                        listener.c(result, com.google.android.gms.internal.play_billing.v_2.m0);
                    }
                    return;
                }
                af.k_2.f("mBillingClient");
                throw null;
            case 5:
                BillingClientHolder billingClientHolder3 = BillingClientHolder.INSTANCE;
                BillingClientHolder.runWhenConnected(new BackgroundTask(3));
                return;
            case 6:
                // Kind 6 only moves the work of kind 7 onto the I/O executor, so the caller's
                // thread does no database work.
                ExecutorHolder.ioExecutor.execute(new BackgroundTask(7));
                return;
            case 7:
                AnyListDatabase database = AnyListDatabase.instance;
                // Nothing happens, and no event is posted, unless a database instance exists and
                // is initialized.
                if (database != null && database.initialized) {
                    // When needsRefresh is set, a transaction runs with ValueFactory(12) before
                    // the database is marked opened.
                    if (database.needsRefresh) {
                        int flags = BaseTable.flags;
                        TagSearchHelper.runInTransaction(false, new ValueFactory(12));
                    }
                    // opened is set before kind 8 is even scheduled, so the flag is already true
                    // when the event is posted.
                    database.opened = true;
                    ExecutorHolder.monitor.execute(new BackgroundTask(8));
                }
                return;
            case 8:
                EventBusHolder.bus.e(DatabaseIndexesInitialized.INSTANCE);
                return;
            case 9:
                return;
            case 10:
                // Deletes cached photo files that no list item, starter item or recipe refers to.
                UserDataManager userDataManager = UserDataManager.instance;
                if (userDataManager != null) {
                    CacheManager cacheManager = userDataManager.cacheManager;
                    cacheManager.getClass();
                    // Each root path is listed one level deep. listFiles() returns null for a path
                    // that is not a readable directory, and that path is treated as empty;
                    // subdirectories are skipped.
                    List directories = Arrays.asList(cacheManager.rootPaths());
                    ArrayList arrayList = new ArrayList();
                    for (File file : (List<File>) directories) {
                        File[] listFiles = file.listFiles();
                        if (listFiles == null) {
                            listFiles = new File[0];
                        }
                        for (File child : listFiles) {
                            if (child.isFile()) {
                                arrayList.add(child);
                            }
                        }
                    }
                    // With no files to examine, the three full-table fetches below are skipped.
                    if (arrayList.isEmpty()) {
                        return;
                    }
                    // The insertion-ordered set gathers every non-null photo ID that list items,
                    // starter list items and recipes refer to.
                    LinkedHashSet linkedHashSet = new LinkedHashSet();
                    ArrayList items = IngredientItemFactory.store.fetchAll(null, null, false);
                    Iterator it = items.iterator();
                    while (it.hasNext()) {
                        String photoId = ((ListItem) it.next()).photoId();
                        if (photoId != null) {
                            linkedHashSet.add(photoId);
                        }
                    }
                    ArrayList starterItems = StarterListItemCache.store.fetchAll(null, null, false);
                    Iterator it2 = starterItems.iterator();
                    while (it2.hasNext()) {
                        String photoId2 = ((StarterListItemRecord) it2.next()).photoId();
                        if (photoId2 != null) {
                            linkedHashSet.add(photoId2);
                        }
                    }
                    ArrayList recipes = RecipeStore.store.fetchAll(null, null, false);
                    Iterator it3 = recipes.iterator();
                    while (it3.hasNext()) {
                        String photoId3 = ((Recipe) it3.next()).photoId();
                        if (photoId3 != null) {
                            linkedHashSet.add(photoId3);
                        }
                    }
                    // Photo IDs still queued for upload are protected even when nothing refers to
                    // them.
                    Set pendingUploads = ne.i.T(UserDefaults.INSTANCE.getStringArray("ALPhotoIDsNeedingUploadKey"));
                    Iterator it4 = arrayList.iterator();
                    while (it4.hasNext()) {
                        File file2 = (File) it4.next();
                        String name = file2.getName();
                        name.getClass();
                        // The ID is derived from the file name by jf.l_2.O and then compared with
                        // the referenced IDs.
                        String filePhotoId = jf.l_2.O(name);
                        if (!linkedHashSet.contains(filePhotoId)) {
                            if (!pendingUploads.contains(filePhotoId)) {
                                file2.delete();
                                file2.toString();
                            } else {
                                // An unreferenced photo that still awaits upload is kept and
                                // reported instead of deleted. This happens for each such file on
                                // every run.
                                ErrorReporter.report(new RuntimeException(GroceryHelpers.concat3("Not pruning \"dead\" photo ", filePhotoId, " because it is a photo that needs to be uploaded.")), null, null, 6);
                            }
                        }
                    }
                } else {
                    // Without a UserDataManager instance, no files are examined and Logger2.fail
                    // is called instead.
                    Logger2.fail("called currentSyncManager when no SyncManager is loaded");
                }
                return;
            case 11:
                SigningConfig signingConfig = SigningConfig.INSTANCE;
                ((AnyListApp) AppHolder.get().app).getSharedPreferences("GroceryConnectSDKPreferences", 0).edit().clear().commit();
                SdkSession.update(null);
                // Cookies are removed with no completion callback, so this step does not wait for
                // it.
                CookieManager.getInstance().removeAllCookies(null);
                WebView webView = new WebView((AnyListApp) AppHolder.get().app);
                // clearCache(true) also deletes the files on disk, and the WebView cache belongs
                // to the whole app, so a temporary WebView is enough to clear it.
                webView.clearCache(true);
                return;
            case 12:
                // Kind 12 hands all its work to CleanupTasks.perform().
                CleanupTasks.perform();
                return;
        }
    }
}

package app.recipe.detail;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import app.ui.lists.TaskRunner;
import emoji.MetadataLoader;
import app.concurrent2.NamedThreadFactory;
import guards.Guards;
import instant.InstantAppChecker;
import math.LoadCallback;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The parts that the decompiler merged into EmojiStartupInitializer from libraries: emoji2's
 * metadata loader (initialize) and Play services' package manager wrapper (the mode constructor,
 * package lookups, the instant-app check), moved unchanged. Nothing in the app calls them and
 * those libraries are not served, so it stays out.
 */
public final class LibraryEmojiStartupInitializer implements MetadataLoader {
    public final Context appContext;

    // Mode 2 null-checks both the given context and its application context.
    public LibraryEmojiStartupInitializer(Context context, int mode) {
        switch (mode) {
            case 2: {
                Guards.checkNotNull(context);
                Context applicationContext = context.getApplicationContext();
                Guards.checkNotNull(applicationContext);
                this.appContext = applicationContext;
                return;
            }
            default:
                this.appContext = context.getApplicationContext();
                return;
        }
    }

    @Override
    public void initialize(LoadCallback callback) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        LinkedBlockingDeque<Runnable> deque = new LinkedBlockingDeque<>();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Zero core threads and at most one worker, so loads run one at a time and no thread stays
        // alive once idle.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, timeUnit, deque, threadFactory);
        // Lets the pool's threads end after 15 idle seconds, so the executor never has to be shut
        // down explicitly.
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new TaskRunner(this, callback, executor, 6));
    }

    public ApplicationInfo getApplicationInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.appContext.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.appContext.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Same-process calls check this app itself; other callers are looked up by their package name,
     * and an unknown uid counts as not instant.
     */
    public boolean isCallerInstantApp() {
        int callingUid = Binder.getCallingUid();
        int myUid = android.os.Process.myUid();
        Context context = this.appContext;
        if (callingUid == myUid) {
            return InstantAppChecker.isInstantApp(context);
        }
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
            return context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }
}

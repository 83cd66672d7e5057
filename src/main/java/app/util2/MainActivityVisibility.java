/*
 * Decides whether the main activity is on screen for the user. It requires the state monitor to
 * report Foreground and the keyguard to be unlocked, then inspects the app's own tasks. On SDK 32
 * and up it looks for any task rooted at MainActivity that reports itself visible. On older levels
 * it only checks that the first task is rooted at MainActivity.
 */
package app.util2;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.os.Build;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.ui.MainActivity;

import checks.Preconditions;
import app.shopping.AppContextProvider;
import com.lorribex.anylist.monitors.ApplicationStateMonitor;

import java.util.Iterator;
import java.util.List;

public abstract class MainActivityVisibility {
    public static boolean isMainActivityVisible() {
        ApplicationStateMonitor appState = ApplicationStateMonitor.instance;
        if ((ApplicationStateMonitor.instance.getState() == ApplicationStateMonitor.State.Foreground)) {
            AnyListApp app = AnyListApp.instance;
            // "keyguard" is the Context.KEYGUARD_SERVICE name; a missing or differently typed
            // service is treated as not locked.
            Object systemService = AppContextProvider.getApp().getSystemService("keyguard");
            // Starts true so the older-SDK branch only needs to clear it on a mismatch.
            boolean mainActivityVisible = true;
            KeyguardManager keyguardManager = systemService instanceof KeyguardManager ? (KeyguardManager) systemService : null;
            if (keyguardManager == null || !keyguardManager.isKeyguardLocked()) {
                // "activity" is the Context.ACTIVITY_SERVICE name.
                Object systemService2 = AppContextProvider.getApp().getSystemService("activity");
                List<ActivityManager.AppTask> appTasks = ((ActivityManager) systemService2).getAppTasks();
                if (Build.VERSION.SDK_INT >= 32) {
                    if (appTasks.isEmpty()) {
                        return false;
                    }
                    Iterator<ActivityManager.AppTask> it = appTasks.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            // The loop ran out without finding a visible MainActivity task, as
                            // with a single task rooted at another activity.
                            mainActivityVisible = false;
                            break;
                        }
                        ActivityManager.RecentTaskInfo taskInfo = ((ActivityManager.AppTask) it.next()).getTaskInfo();
                        ComponentName componentName = taskInfo.baseActivity;
                        if (Preconditions.areEqual(componentName != null ? componentName.getClassName() : null, MainActivity.class.getName())) {
                            if (taskInfo.isVisible()) {
                                mainActivityVisible = true;
                                break;
                            }
                        }
                    }
                } else {
                    if (appTasks.isEmpty()) {
                        return false;
                    }
                    // Only the first task is consulted here and its visibility is not checked, so
                    // a MainActivity task counts whenever it heads the list.
                    ComponentName componentName2 = appTasks.get(0).getTaskInfo().baseActivity;
                    if (!Preconditions.areEqual(componentName2 != null ? componentName2.getClassName() : null, MainActivity.class.getName())) {
                        mainActivityVisible = false;
                    }
                }
                return mainActivityVisible;
            }
        }
        return false;
    }
}

package cleanup;

import app.ui.BackgroundTask;

/**
 * The upkeep that runs each time the app comes to the foreground with its database open
 * (UserDataManager schedules BackgroundTask kind 12 for it): the photo cache loses the files that
 * no list item, starter item or recipe refers to, the same pass that follows a sign-in (kind 10).
 */
public final class CleanupTasks {
    private CleanupTasks() {
    }

    public static void perform() {
        new BackgroundTask(10).run();
    }
}

// Stand-in for Firebase messaging's intent work item (the intent and its completion); not reached by the app's jobs.
package support;

import android.content.Intent;

import java.util.concurrent.CompletableFuture;

public class PendingIntentWork {
    public final Intent intent;
    public final CompletableFuture<Object> completion = new CompletableFuture<>();

    public PendingIntentWork(Intent intent) {
        this.intent = intent;
    }
}

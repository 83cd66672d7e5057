package app.ui;

import com.lorribex.anylist.ui.MainActivity;

public final class MainActivityCallback implements tasks.CompletionCallback, tasks.FailureCallback, androidx.activity.result.ActivityResultCallback {

    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        // getClass fails fast on a null result before the activity state is touched.
        final support.ModalBottomSheetState result = (support.ModalBottomSheetState) o;

        lazy.LazyValue lazyValue = MainActivity.lazyState;
        result.getClass();
        MainActivity mainActivity = this.activity;

        // Clears the pending request before the completion hook so the hook sees none in progress.
        mainActivity.pendingRequest = null;
        mainActivity.onPendingRequestCompleted();
    }
}

/*
 * Two optional hooks that take a BaseFragment; each defaults to doing nothing.
 */
package app.ui;

public interface ScreenCallbacks {
    default void onCompleted(BaseFragment fragment) {
    }

    default void onStarted(BaseFragment fragment) {
    }
}

package app.search;

import android.view.View;

import views.ViewAttachments;

/**
 * Asks for the window insets again once the view is attached (a view that is not attached gets
 * none), then stops listening.
 */
public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        ViewAttachments.onAttached(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}

package views;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * What an attached view does at once: it asks for the window insets again, so its insets
 * listeners run.
 */
public final class ViewAttachments {
    private ViewAttachments() {
    }

    public static void onAttached(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}

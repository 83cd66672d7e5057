package app.ui;

import android.view.View;
import android.widget.Button;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.lorribex.anylist.R;

import helpers.ViewBinder;

/**
 * The create-account / sign-in segmented control (view_create_account_sign_in_segmented_control):
 * only its toggle group is kept.
 */
public final class ViewWrapper {
    public final MaterialButtonToggleGroup toggleGroup;

    public ViewWrapper(MaterialButtonToggleGroup toggleGroup) {
        this.toggleGroup = toggleGroup;
    }

    public MaterialButtonToggleGroup getTarget() {
        return toggleGroup;
    }

    /** Binds the control under rootView; every child must be there. */
    public static ViewWrapper bind(View rootView) {
        int missingId = R.id.create_account_sign_in_segmented_control;
        MaterialButtonToggleGroup group = ViewBinder.findChild(rootView, missingId);
        if (group != null) {
            missingId = R.id.create_account_tab;
            Button createAccountTab = ViewBinder.findChild(rootView, missingId);
            if (createAccountTab != null) {
                missingId = R.id.sign_in_tab;
                Button signInTab = ViewBinder.findChild(rootView, missingId);
                if (signInTab != null) {
                    return new ViewWrapper(group);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }
}

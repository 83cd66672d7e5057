package com.lorribex.anylist.widgets;

import android.os.Bundle;

import app.core.ListFolderRegistry;
import app.widget.WidgetConfigActivity;

/** The screen the home screen opens when the widget is added: the user picks the list it shows. */
public final class SingleListWidgetConfigureActivity extends WidgetConfigActivity {
    @Override
    public String getSignedInFragmentClassName() {
        return app.widget.SingleListWidgetConfigActivity.class.getName();
    }

    /** The picker starts at the root folder of the user's lists. */
    @Override
    public Bundle getDefaultArguments() {
        Bundle arguments = new Bundle();
        arguments.putString("com.lorribex.anylist.folder_id", ListFolderRegistry.getRootFolderId());
        return arguments;
    }
}

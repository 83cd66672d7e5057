package app.ui.lists;

import android.os.Bundle;

import app.inject.Supplier;
import logging.Logger2;

/**
 * The new-list settings screen's arguments, read on first use: kind 0 is the folder the new list
 * is created in.
 */
public final class ListSettingsInitializer implements Supplier {
    public final ListSettingsFragment fragment;
    public final int kind;

    public ListSettingsInitializer(ListSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        Bundle arguments = fragment.getArguments();
        String folderId = arguments != null ? arguments.getString("com.lorribex.anylist.parent_folder_id") : null;
        if (folderId == null) {
            Logger2.error("parentFolderID must not be null");
        }
        return folderId;
    }
}

package app.ui.lists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Collection;
import java.util.Set;

import app.tasks.IntentFactory;

/**
 * The arguments and intent of the list picker (ListPickerFragment): the folder it shows, its
 * title and header text, the lists it hides (the one the items come from), and the items that
 * the chosen list is for, which the picker hands back with its result.
 */
public final class ListPicker {
    private ListPicker() {
    }

    /** Bits of defaults leave an argument out, as its callers pass them: 2 the title, 8 the hidden lists. */
    public static Bundle createArgs(String folderId, String title, CharSequence headerText, Set hiddenListIds,
                                    Collection itemIds, int defaults) {
        if ((defaults & 2) != 0) {
            title = null;
        }
        if ((defaults & 8) != 0) {
            hiddenListIds = null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("com.lorribex.anylist.folder_id", folderId);
        if (title != null) {
            bundle.putString("com.lorribex.anylist.title", title);
        }
        bundle.putCharSequence("com.lorribex.anylist.header_text", headerText);
        if (hiddenListIds != null) {
            bundle.putStringArray("com.lorribex.anylist.unselectable_list_ids", (String[]) hiddenListIds.toArray(new String[0]));
        }
        if (itemIds != null) {
            bundle.putStringArray("com.lorribex.anylist.list_item_ids", (String[]) itemIds.toArray(new String[0]));
        }
        return bundle;
    }

    /** The intent that shows the list picker with the arguments. */
    public static Intent createIntent(Context context, Bundle arguments) {
        return IntentFactory.createIntent(context, arguments);
    }
}

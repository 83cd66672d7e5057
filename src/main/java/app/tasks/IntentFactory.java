package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorribex.anylist.ui.BaseNavigationActivity;

import app.ui.lists.ListPickerFragment;

/**
 * Intents that open the app's own screens: a fragment at the root of a navigation screen, the
 * list picker, and the primary color that a screen hands on to the screen it opens.
 */
public final class IntentFactory {
    private static final String PRIMARY_COLOR_KEY = "com.lorribex.anylistfragment_color_primary";
    private static final String FRAGMENT_ARGS_KEY = "com.lorribex.anylist.fragment_args";

    private IntentFactory() {
    }

    /**
     * Hands the primary color on to the screen that the intent opens: into the fragment's
     * arguments when the intent carries them, else as an extra; a color already there stays.
     */
    public static void putPrimaryColor(Intent intent, int primaryColor) {
        if (intent.hasExtra(FRAGMENT_ARGS_KEY)) {
            Bundle arguments = intent.getBundleExtra(FRAGMENT_ARGS_KEY);
            if (arguments != null && !arguments.containsKey(PRIMARY_COLOR_KEY)) {
                arguments.putInt(PRIMARY_COLOR_KEY, primaryColor);
            }
        } else if (!intent.hasExtra(PRIMARY_COLOR_KEY)) {
            intent.putExtra(PRIMARY_COLOR_KEY, primaryColor);
        }
    }

    /** The intent that opens the fragment class (a Class or a KClass) with the arguments. */
    public static Intent createIntent(Context context, Object fragmentClass, Bundle arguments) {
        return BaseNavigationActivity.createIntent(context, fragmentClass, arguments);
    }

    public static Intent newIntent(Context context, Object fragmentClass, Bundle arguments) {
        return createIntent(context, fragmentClass, arguments);
    }

    /** The intent that opens the list picker with the arguments. */
    public static Intent createIntent(Context context, Bundle arguments) {
        return createIntent(context, ListPickerFragment.class, arguments);
    }

    public static Intent createPickerIntent(Context context, Bundle arguments) {
        return createIntent(context, arguments);
    }

    public static Intent buildIntent(Context context, Bundle arguments) {
        return createIntent(context, arguments);
    }
    // The list picker's arguments (see ListPicker.createArgs), under the names its callers use:
    // the folder to show, the title, the header text, the lists to hide and the items to move;
    // defaults bits 2 and 8 drop the title and the hidden lists.
    public static Bundle createArguments(String folderId, String title, CharSequence headerText,
                                         java.util.Collection hiddenListIds, java.util.Collection itemIds, int defaults) {
        return app.ui.lists.ListPicker.createArgs(folderId, title, headerText,
                hiddenListIds == null ? null : new java.util.LinkedHashSet(hiddenListIds), itemIds, defaults);
    }

    public static Bundle buildArguments(String folderId, String title, CharSequence headerText,
                                        java.util.Collection hiddenListIds, java.util.Collection itemIds, int defaults) {
        return createArguments(folderId, title, headerText, hiddenListIds, itemIds, defaults);
    }

    public static Bundle createPickerArgs(String folderId, String title, CharSequence headerText,
                                          java.util.Collection hiddenListIds, java.util.Collection itemIds, int defaults) {
        return createArguments(folderId, title, headerText, hiddenListIds, itemIds, defaults);
    }
}

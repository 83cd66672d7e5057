package app.texteditor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.pickers.FullScreenEditFragment;

import com.google.android.gms.internal.measurement.b5_2;

/** Builds the arguments and the intent that open the full-screen text editor. */
public final class TextEditorIntents {
    private TextEditorIntents() {
    }

    /**
     * defaultMask has bit 4 set when no subtitle is given and bit 8 when no identifier is given;
     * a null subtitle or identifier is left out as well.
     */
    public static Bundle createArguments(int defaultMask, String text, String title, String subtitle, String identifier) {
        Bundle args = new Bundle();
        args.putString("com.lorribex.anylist.original_text", text);
        args.putString("com.lorribex.anylist.title", title);
        if ((defaultMask & 4) == 0 && subtitle != null) {
            args.putString("com.lorribex.anylist.subtitle", subtitle);
        }
        if ((defaultMask & 8) == 0 && identifier != null) {
            args.putString("com.lorribex.anylist.identifier", identifier);
        }
        return args;
    }

    public static Bundle createArguments(int defaultMask, String text, String title, String subtitle) {
        return createArguments(defaultMask | 8, text, title, subtitle, null);
    }

    public static Intent createIntent(Context context, Bundle args) {
        return b5_2.b(context, FullScreenEditFragment.class, args);
    }
}

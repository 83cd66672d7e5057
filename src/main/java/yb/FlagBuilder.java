package yb;

import android.os.Bundle;

/**
 * Arguments of the full-screen text editor (FullScreenEditFragment): the text to edit, the title,
 * and an identifier the editor hands back with its result (null for none).
 */
public final class FlagBuilder {
    private FlagBuilder() {
    }

    public static Bundle buildArguments(String originalText, String title, String identifier) {
        Bundle bundle = new Bundle();
        bundle.putString("com.lorribex.anylist.original_text", originalText);
        bundle.putString("com.lorribex.anylist.title", title);
        if (identifier != null) {
            bundle.putString("com.lorribex.anylist.identifier", identifier);
        }
        return bundle;
    }
}

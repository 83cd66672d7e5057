package app.util;

import android.content.Intent;

import java.io.Serializable;

/** Reads typed extras from a result intent. */
public final class IntentHelpers {
    private IntentHelpers() {
    }

    /** The extra under name when it is of the given class, else null. */
    public static Serializable getSerializableExtra(Intent intent, String name, Class type) {
        Serializable value = intent.getSerializableExtra(name);
        return type.isInstance(value) ? value : null;
    }
}

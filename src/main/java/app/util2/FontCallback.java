package app.util2;

import com.google.android.material.resources.TextAppearanceFontCallback;

/** The font-load callback that the text appearance classes name; Material's own callback type. */
public abstract class FontCallback extends TextAppearanceFontCallback {
}

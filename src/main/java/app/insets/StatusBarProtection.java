package app.insets;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.insets.ColorProtection;

/** A plain colour drawn behind the status bar (the top side) of a ProtectionLayout. */
public class StatusBarProtection extends ColorProtection {
    public StatusBarProtection(int color) {
        super(WindowInsetsCompat.Side.TOP, color);
    }
}

// Stands for androidx.appcompat.app.ActionBar as the grocery screens reach it (decompiled name and members): hands on to the real action bar.
package shopping;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;

public final class ActionBarHelper {
    public final ActionBar actionBar;

    public ActionBarHelper(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setHomeButtonEnabled(boolean enabled) {
        this.actionBar.setHomeButtonEnabled(enabled);
    }

    public void showTitle() {
        this.actionBar.setDisplayShowTitleEnabled(true);
    }

    public void showLogo() {
        this.actionBar.setDisplayUseLogoEnabled(true);
    }

    public void showCustomView() {
        this.actionBar.setDisplayShowCustomEnabled(true);
    }

    public void hideCustomView() {
        this.actionBar.setDisplayShowCustomEnabled(false);
    }

    public void setHomeIndicator(Drawable indicator) {
        this.actionBar.setHomeAsUpIndicator(indicator);
    }

    /** Shows the home button as "up". */
    public void applyDefaults() {
        this.actionBar.setDisplayHomeAsUpEnabled(true);
    }
}

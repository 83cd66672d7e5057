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

    // The plain grocery screen's names.

    public void setHomeEnabled(boolean enabled) {
        this.actionBar.setHomeButtonEnabled(enabled);
    }

    public void setHomeIconResource(int resId) {
        this.actionBar.setHomeAsUpIndicator(resId);
    }

    public void setHomeIcon(Drawable indicator) {
        this.actionBar.setHomeAsUpIndicator(indicator);
    }

    public void hideTitle() {
        this.actionBar.setDisplayShowTitleEnabled(false);
    }

    public void hideSubtitle() {
        this.actionBar.setSubtitle(null);
    }

    public void hideLogo() {
        this.actionBar.setDisplayUseLogoEnabled(false);
    }

    public void showHomeAsUp() {
        this.actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /** The home button shown as the action bar's own. */
    public void useDefaultHome() {
        this.actionBar.setDisplayShowHomeEnabled(true);
    }

    public void setTitleText(String title) {
        this.actionBar.setTitle(title);
    }
}

/*
 * Applies a font picked in a dialog to one of a theme fragment's two custom theme builders, then
 * refreshes that fragment's preview.
 */
package app.ui.lists;

import android.content.DialogInterface;

import java.util.List;

import pcov.proto.Model;

public final class FontChoiceListener implements DialogInterface.OnClickListener {
    /**
     * True selects the dark theme builder, false the regular custom theme builder.
     */
    public final boolean isHeaderTheme;
    public final CustomThemeFragment owner;
    public final List fontNames;

    public FontChoiceListener(boolean isHeaderTheme, CustomThemeFragment owner, List fontNames) {
        this.isHeaderTheme = isHeaderTheme;
        this.owner = owner;
        this.fontNames = fontNames;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean useHeaderTheme = this.isHeaderTheme;
        Model.PBListTheme.Builder themeBuilder = useHeaderTheme ? this.owner.getCustomDarkThemeBuilder() : this.owner.getCustomThemeBuilder();
        // The tapped index picks the name from fontNames. "sans-serif" and any unlisted name keep
        // the default "ALSystemFont", while the other three names map to fixed font names. A null
        // entry makes the string switch throw NullPointerException.
        String selectedFontName = (String)this.fontNames.get(which);
        String fontName = "ALSystemFont";
        switch (selectedFontName) {
            case "sans-serif":
                break;
            case "serif":
                fontName = "Iowan Old Style";
                break;
            case "casual":
                fontName = "Chalkboard SE";
                break;
            case "serif-monospace":
                fontName = "Courier";
                break;
            default:
                break;
        }
        themeBuilder.setFontName(fontName);

        // The preview is redrawn after the builder changes, and only then does the dialog close.
        this.owner.refreshPreview();
        dialog.dismiss();
    }
}

/*
 * Builds the rows for editing custom list themes and sends row clicks to one callback per row
 * identifier. The app's default night mode decides whether the light section, the dark section or
 * both are shown. Each section has five rows: a font row whose detail text is the font name, and
 * four icon rows previewing the background pattern, category banner colour, item name colour and
 * item detail colour. Light rows read customTheme with the default context, and dark rows read
 * customDarkTheme with the alternate context. Each builder must be set whenever its section is
 * shown. A listener is required only when its own row is clicked.
 */
package app.list.rows;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.List;

import pcov.proto.Model;

import app.ui.ClickAction;
import app.ui.lists.ListThemeSuppliers;
import app.core.ListThemes;
import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;
import app.search.ResourceStrings;
import app.melnomex.SectionHeaderItem;
import app.melnomex.ButtonListItem;
import app.melnomex.BaseRowViewHolder;
import app.recycler.BaseRowAdapter;
import checks.Preconditions;

public final class ThemeEditorAdapter extends BaseRowAdapter {
    public ListThemeSuppliers onClickedBackgroundPatternRowListener;
    public ListThemeSuppliers onClickedCategoryBannerRowListener;
    public ListThemeSuppliers onClickedDarkThemeBackgroundPatternRowListener;
    public ListThemeSuppliers onClickedDarkThemeCategoryBannerRowListener;
    public ListThemeSuppliers onClickedDarkThemeFontRowListener;
    public ListThemeSuppliers onClickedDarkThemeItemDetailRowListener;
    public ListThemeSuppliers onClickedDarkThemeItemNameRowListener;
    public ListThemeSuppliers onClickedFontRowListener;
    public ListThemeSuppliers onClickedItemDetailRowListener;
    public ListThemeSuppliers onClickedItemNameRowListener;
    /**
     * Both builders are read through the OrBuilder getters at buildRows time, so the previews show
     * their state as of the last rebuild.
     */
    public Model.PBListTheme.Builder customDarkTheme;
    public Model.PBListTheme.Builder customTheme;

    public ThemeEditorAdapter() {
    }

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        // Icon preview rows use a ClickAction holder; other view types, including the font rows,
        // use the base adapter's holders.
        if (viewType == IconTextRowModel.viewType) {
            return new ClickAction(parent, 3);
        }
        return super.createRowViewHolder(parent, viewType);
    }

    @Override
    public final List buildRows() {
        ArrayList rows = new ArrayList();
        boolean showLightRowsVisible = false;
        boolean showDarkRowsVisible = false;
        // Never changes, so false is always passed as the last argument of both section headers.
        boolean showsHeader = false;
        // -1 follows the system setting, so both the light and the dark theme can be edited
        switch (AppNightMode.getDefaultNightMode()) {
            case -1:
                showLightRowsVisible = true;
                showDarkRowsVisible = true;
                break;
            // Only 1 and 2 pick a single section. Any value other than -1, 1 or 2 leaves both
            // flags false, so buildRows returns an empty list.
            case 1:
                showLightRowsVisible = true;
                break;
            case 2:
                showDarkRowsVisible = true;
                break;
        }
        // Headers appear only when both sections are shown. A single section is listed without a
        // header.
        if (showLightRowsVisible && showDarkRowsVisible) {
            String localizedString = ResourceStrings.getStringById(R.string.custom_light_theme_header);
            rows.add(new SectionHeaderItem(12, "LIGHT_THEME_HEADER_ROW", localizedString, showsHeader));
        }
        // Light rows in order: font, background pattern, banner colour, item name colour, item
        // detail colour. Their identifiers are the unprefixed strings that onRowClicked matches.
        if (showLightRowsVisible) {
            String localizedString2 = ResourceStrings.getStringById(R.string.edit_custom_theme_font);
            // The font row's detail text is the display name built from the light theme's Android
            // font family.
            SpannableStringBuilder fontDisplayName = ListThemes.buildFontDisplayName(ListDisplayHelpers.getAndroidFontFamily(this.getCustomTheme()));
            rows.add(new ButtonListItem("FONT_ROW", localizedString2, fontDisplayName, null, null, false, false, false, false, null, null, null, 0, null, null, 0, 524280));
            String localizedString3 = ResourceStrings.getStringById(R.string.edit_custom_theme_background_pattern);
            // The background pattern preview is resolved with the default context, which is also
            // used for the item name and detail colours below.
            Drawable tableBackground = ListDisplayHelpers.getTableBackground(this.getCustomTheme(), AppNightMode.getDefaultContext());
            rows.add(new IconTextRowModel(localizedString3, tableBackground, "BACKGROUND_PATTERN_ROW"));
            String localizedString4 = ResourceStrings.getStringById(R.string.edit_custom_theme_category_banner_color);
            // The banner colour is read from the theme alone, with no context, and wrapped in a
            // ColorDrawable for the preview icon.
            ColorDrawable colorDrawable = new ColorDrawable(ListDisplayHelpers.getBannerColor(this.getCustomTheme()));
            rows.add(new IconTextRowModel(localizedString4, colorDrawable, "CATEGORY_BANNER_COLOR_ROW"));
            String localizedString5 = ResourceStrings.getStringById(R.string.edit_custom_theme_item_name_color);
            ColorDrawable colorDrawable2 = new ColorDrawable(ListDisplayHelpers.getItemNameColor(this.getCustomTheme(), AppNightMode.getDefaultContext()));
            rows.add(new IconTextRowModel(localizedString5, colorDrawable2, "ITEM_NAME_COLOR_ROW"));
            String localizedString6 = ResourceStrings.getStringById(R.string.edit_custom_theme_item_detail_color);
            ColorDrawable colorDrawable3 = new ColorDrawable(ListDisplayHelpers.getItemDetailsColor(this.getCustomTheme(), AppNightMode.getDefaultContext()));
            rows.add(new IconTextRowModel(localizedString6, colorDrawable3, "ITEM_DETAILS_COLOR_ROW"));
        }
        if (showDarkRowsVisible) {
            // Added here so that, in the two-section case, the dark header sits between the last
            // light row and the first dark row.
            if (showLightRowsVisible && showDarkRowsVisible) {
                String localizedString7 = ResourceStrings.getStringById(R.string.custom_dark_theme_header);
                rows.add(new SectionHeaderItem(12, "DARK_THEME_HEADER_ROW", localizedString7, showsHeader));
            }
            // The dark rows mirror the light rows in the same order. They use DARK_THEME_ prefixed
            // identifiers, read the dark builder and use the alternate context.
            String localizedString8 = ResourceStrings.getStringById(R.string.edit_custom_theme_font);
            SpannableStringBuilder fontDisplayName2 = ListThemes.buildFontDisplayName(ListDisplayHelpers.getAndroidFontFamily(this.getCustomDarkTheme()));
            rows.add(new ButtonListItem("DARK_THEME_FONT_ROW", localizedString8, fontDisplayName2, null, null, false, false, false, false, null, null, null, 0, null, null, 0, 524280));
            String localizedString9 = ResourceStrings.getStringById(R.string.edit_custom_theme_background_pattern);
            // The alternate context resolves the dark preview, as the default context does for the
            // light one.
            Drawable tableBackground2 = ListDisplayHelpers.getTableBackground(this.getCustomDarkTheme(), AppNightMode.getAlternateContext());
            rows.add(new IconTextRowModel(localizedString9, tableBackground2, "DARK_THEME_BACKGROUND_PATTERN_ROW"));
            String localizedString10 = ResourceStrings.getStringById(R.string.edit_custom_theme_category_banner_color);
            ColorDrawable colorDrawable4 = new ColorDrawable(ListDisplayHelpers.getBannerColor(this.getCustomDarkTheme()));
            rows.add(new IconTextRowModel(localizedString10, colorDrawable4, "DARK_THEME_CATEGORY_BANNER_COLOR_ROW"));
            String localizedString11 = ResourceStrings.getStringById(R.string.edit_custom_theme_item_name_color);
            ColorDrawable colorDrawable5 = new ColorDrawable(ListDisplayHelpers.getItemNameColor(this.getCustomDarkTheme(), AppNightMode.getAlternateContext()));
            rows.add(new IconTextRowModel(localizedString11, colorDrawable5, "DARK_THEME_ITEM_NAME_COLOR_ROW"));
            String localizedString12 = ResourceStrings.getStringById(R.string.edit_custom_theme_item_detail_color);
            ColorDrawable colorDrawable6 = new ColorDrawable(ListDisplayHelpers.getItemDetailsColor(this.getCustomDarkTheme(), AppNightMode.getAlternateContext()));
            rows.add(new IconTextRowModel(localizedString12, colorDrawable6, "DARK_THEME_ITEM_DETAILS_COLOR_ROW"));
        }
        return rows;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder row) {
        // Each of the ten row identifiers maps to its own listener. Headers and unknown
        // identifiers fall to default and do nothing. A listener is checked only when its row is
        // clicked, and an unset one throws through Preconditions.
        switch (row.getItemData().getIdentifier()) {
            case "ITEM_NAME_COLOR_ROW": {
                ListThemeSuppliers listener = this.onClickedItemNameRowListener;
                if (listener == null) {
                    Preconditions.throwUninitialized("onClickedItemNameRowListener");
                    throw null;
                }
                listener.call();
                return;
            }
            case "BACKGROUND_PATTERN_ROW": {
                ListThemeSuppliers listener = this.onClickedBackgroundPatternRowListener;
                if (listener == null) {
                    Preconditions.throwUninitialized("onClickedBackgroundPatternRowListener");
                    throw null;
                }
                listener.call();
                return;
            }
            case "DARK_THEME_BACKGROUND_PATTERN_ROW": {
                ListThemeSuppliers listener = this.onClickedDarkThemeBackgroundPatternRowListener;
                if (listener == null) {
                    Preconditions.throwUninitialized("onClickedDarkThemeBackgroundPatternRowListener");
                    throw null;
                }
                listener.call();
                return;
            }
            case "DARK_THEME_FONT_ROW": {
                ListThemeSuppliers listener = this.onClickedDarkThemeFontRowListener;
                if (listener == null) {
                    Preconditions.throwUninitialized("onClickedDarkThemeFontRowListener");
                    throw null;
                }
                listener.call();
                return;
            }
            case "DARK_THEME_ITEM_NAME_COLOR_ROW": {
                ListThemeSuppliers listener = this.onClickedDarkThemeItemNameRowListener;
                if (listener == null) {
                    Preconditions.throwUninitialized("onClickedDarkThemeItemNameRowListener");
                    throw null;
                }
                listener.call();
                return;
            }
            case "DARK_THEME_CATEGORY_BANNER_COLOR_ROW": {
                ListThemeSuppliers listener = this.onClickedDarkThemeCategoryBannerRowListener;
                if (listener == null) {
                    Preconditions.throwUninitialized("onClickedDarkThemeCategoryBannerRowListener");
                    throw null;
                }
                listener.call();
                return;
            }
            case "ITEM_DETAILS_COLOR_ROW": {
                ListThemeSuppliers listener = this.onClickedItemDetailRowListener;
                if (listener == null) {
                    Preconditions.throwUninitialized("onClickedItemDetailRowListener");
                    throw null;
                }
                listener.call();
                return;
            }
            case "DARK_THEME_ITEM_DETAILS_COLOR_ROW": {
                ListThemeSuppliers listener = this.onClickedDarkThemeItemDetailRowListener;
                if (listener == null) {
                    Preconditions.throwUninitialized("onClickedDarkThemeItemDetailRowListener");
                    throw null;
                }
                listener.call();
                return;
            }
            case "FONT_ROW": {
                ListThemeSuppliers listener = this.onClickedFontRowListener;
                if (listener == null) {
                    Preconditions.throwUninitialized("onClickedFontRowListener");
                    throw null;
                }
                listener.call();
                return;
            }
            case "CATEGORY_BANNER_COLOR_ROW": {
                ListThemeSuppliers listener = this.onClickedCategoryBannerRowListener;
                if (listener == null) {
                    Preconditions.throwUninitialized("onClickedCategoryBannerRowListener");
                    throw null;
                }
                listener.call();
                return;
            }
            default:
                break;
        }
    }

    /**
     * Returns the dark theme builder through its read-only OrBuilder view. If it is unassigned, it
     * throws, which buildRows hits only when the dark section is shown.
     */
    public final Model.PBListThemeOrBuilder getCustomDarkTheme() {
        Model.PBListTheme.Builder builder = this.customDarkTheme;
        if (builder != null) {
            return builder;
        }
        Preconditions.throwUninitialized("customDarkTheme");
        throw null;
    }

    /**
     * Returns the light theme builder the same way. It is needed only when the light section is
     * shown.
     */
    public final Model.PBListThemeOrBuilder getCustomTheme() {
        Model.PBListTheme.Builder builder = this.customTheme;
        if (builder != null) {
            return builder;
        }
        Preconditions.throwUninitialized("customTheme");
        throw null;
    }
}

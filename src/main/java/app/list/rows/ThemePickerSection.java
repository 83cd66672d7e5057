/*
 * Builds the theme picker: basic themes as one swatch grid, premium themes as individual swatch
 * rows, and a custom theme row with an edit link, plus an upgrade prompt when hasPremium is false.
 * isCompleteThemes switches both the banner colors and the premium swatches to the complete theme
 * set, while hasPremium decides whether swatches are locked. Only the edit and upgrade rows are
 * handled in onRowClicked; theme choice goes through onClickedThemeListener, which buildRows
 * passes to every swatch row and requires to be set, as it does customTheme.
 */
package app.list.rows;

import android.view.ViewGroup;

import app.recycler.BaseRowAdapter;

import app.core.ListThemes;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextRowItem;
import app.list.display.ListDisplayHelpers;
import app.search.ResourceStrings;
import app.ui.lists.ActionDispatcher;
import app.ui.lists.ListActionHandler2;

import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.MapUtils;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lazy.LazyValue;

import pcov.proto.Model;

import checks.Preconditions;

public final class ThemePickerSection extends BaseRowAdapter {
    public Model.PBListTheme customTheme;
    public boolean isCompleteThemes;
    public boolean hasPremium;
    public String selectedThemeId;
    public ActionDispatcher onClickedEditCustomThemeListener;
    public ActionDispatcher onClickedUpgradeListener;
    public ListActionHandler2 onClickedThemeListener;

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        // Both swatch row kinds get their own holders; every other view type uses the base
        // adapter's holder.
        if (viewType == ThemeSwatchesRow.VIEW_TYPE) {
            return new SwatchGridRow(parent);
        } else if (viewType == PremiumThemeSwatchRow.viewType) {
            return new PremiumThemeViewHolder(parent);
        } else {
            return super.createRowViewHolder(parent, viewType);
        }
    }

    @Override
    public final List buildRows() {
        Integer zero = 0;
        List managedItems = new ArrayList();
        String sectionHeaderTitle = ResourceStrings.getStringById(R.string.basic_themes_header);
        SectionHeaderItem item18 = new SectionHeaderItem(12, "BasicThemesHeaderRow", sectionHeaderTitle, false);
        managedItems.add(item18);
        Iterable themesCollection;
        // Banner colors come from the complete set in complete mode and from the basic set
        // otherwise, while the grid's ids below always come from the basic set.
        if (isCompleteThemes) {
            themesCollection = (List) ListThemes.completeThemesLazy.getValue();
        } else {
            themesCollection = (List) ListThemes.basicThemesLazy.getValue();
        }
        // Sizes the map from the theme count (10 when the count is unknown) and never below 16;
        // LinkedHashMap keeps the themes' order.
        int capacity = MapUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(themesCollection, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        Map bannerColors = new LinkedHashMap(capacity);
        for (Model.PBListTheme it : (Iterable<Model.PBListTheme>) themesCollection) {
            // Maps each theme identifier to its banner color; a repeated identifier keeps the last
            // color.
            bannerColors.put(it.getIdentifier(), ListDisplayHelpers.getBannerColor(it));
        }
        Iterable basicThemes = (List) ListThemes.basicThemesLazy.getValue();
        List basicThemeIds = new ArrayList(CollectionUtils2.collectionSizeOrDefault(basicThemes, 10));
        for (Model.PBListTheme it2 : (Iterable<Model.PBListTheme>) basicThemes) {
            basicThemeIds.add(it2.getIdentifier());
        }
        String str3 = selectedThemeId;
        ListActionHandler2 listActionHandler2 = onClickedThemeListener;
        if (listActionHandler2 == null) {
            Preconditions.throwUninitializedPropertyAccessException("onClickedThemeListener");
            throw null;
        }
        // The grid gets the basic ids, the color map, the current selection and the listener; its
        // last argument is zero with premium and null without.
        managedItems.add(new ThemeSwatchesRow(basicThemeIds, bannerColors, str3, 5, listActionHandler2, zero, hasPremium ? zero : null));
        // Without premium, a promo text row and an upgrade button are inserted between the basic
        // grid and the premium header.
        if (!hasPremium) {
            CharSequence premiumText = ResourceStrings.getCharSequence(R.string.theme_picker_anylist_complete_themes_text);
            managedItems.add(new ButtonListItem("PREMIUM_FEATURE_ROW", premiumText, null, null, null, true, false, false, false, null,
                    null, null, 0, null, null, 0, 524252));
            String upgradeTitle = ResourceStrings.getStringById(R.string.learn_more_and_purchase);
            managedItems.add(new TextRowItem("UPGRADE_BUTTON_ROW", upgradeTitle, null, null, false, false, 508));
        }
        String identifier = ResourceStrings.getStringById(R.string.premium_themes_header);
        managedItems.add(new SectionHeaderItem(12, "PremiumThemesHeaderRow", identifier, false));
        LazyValue themesLazy = ListThemes.themesLazy;
        // The size is read first so that the last premium row can be singled out below.
        int size = ((List) themesLazy.getValue()).size();
        Iterator iterator = ((List) themesLazy.getValue()).iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            Model.PBListTheme it3 = (Model.PBListTheme) item;
            Model.PBListTheme displayedTheme;
            if (isCompleteThemes) {
                // In complete mode each theme is looked up again by identifier; a failed lookup
                // throws NullPointerException at requireNonNull.
                displayedTheme = ListThemes.getThemeForIdentifier(it3.getIdentifier());
            } else {
                displayedTheme = it3;
            }
            Objects.requireNonNull(displayedTheme);
            // Selection is matched on the listed theme's identifier, even when the displayed theme
            // came from the lookup.
            boolean isSelected = Preconditions.areEqual(it3.getIdentifier(), selectedThemeId);
            boolean isLocked = !hasPremium;
            boolean completeThemes = isCompleteThemes;
            ListActionHandler2 listActionHandler22 = onClickedThemeListener;
            if (listActionHandler22 == null) {
                Preconditions.throwUninitializedPropertyAccessException("onClickedThemeListener");
                throw null;
            }
            // Only the last premium row gets zero as its final argument; with four themes, only
            // the fourth row, where nextIndex equals 4, does.
            managedItems.add(new PremiumThemeSwatchRow(displayedTheme, isSelected, isLocked, completeThemes, listActionHandler22, nextIndex == size ? zero : null));
            index = nextIndex;
        }
        String identifier2 = ResourceStrings.getStringById(R.string.custom_theme_header);
        item18 = new SectionHeaderItem(12, "CustomThemeHeaderRow", identifier2, false);
        managedItems.add(item18);
        Model.PBListTheme pBListTheme = customTheme;
        if (pBListTheme == null) {
            Preconditions.throwUninitializedPropertyAccessException("customTheme");
            throw null;
        }
        if (pBListTheme == null) {
            Preconditions.throwUninitializedPropertyAccessException("customTheme");
            throw null;
        }
        boolean isCustomSelected = Preconditions.areEqual(pBListTheme.getIdentifier(), selectedThemeId);
        boolean isLocked = !hasPremium;
        boolean completeThemes = isCompleteThemes;
        ListActionHandler2 listActionHandler23 = onClickedThemeListener;
        if (listActionHandler23 == null) {
            Preconditions.throwUninitializedPropertyAccessException("onClickedThemeListener");
            throw null;
        }
        // The custom swatch follows the same selected and locked rules, but its final argument is
        // always null.
        managedItems.add(new PremiumThemeSwatchRow(pBListTheme, isCustomSelected, isLocked, completeThemes, listActionHandler23, null));
        String identifier3 = ResourceStrings.getStringById(R.string.edit_custom_theme);
        TextRowItem rowItem = new TextRowItem("EditCustomThemeRow", identifier3, null, null, false, false, 508);
        managedItems.add(rowItem);
        return managedItems;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder row) {
        final String identifier;
        String identifier3 = row.getItemData().getIdentifier();
        // Any other identifier, including the swatch rows and headers, is ignored here.
        if (Preconditions.areEqual(identifier3, "EditCustomThemeRow")) {
            ActionDispatcher actionDispatcher = onClickedEditCustomThemeListener;
            if (actionDispatcher == null) {
                Preconditions.throwUninitializedPropertyAccessException("onClickedEditCustomThemeListener");
            } else {
                actionDispatcher.invoke();
            }
        } else {
            identifier = "UPGRADE_BUTTON_ROW";
            if (Preconditions.areEqual(identifier3, identifier)) {
                ActionDispatcher actionDispatcher2 = onClickedUpgradeListener;
                if (actionDispatcher2 == null) {
                    Preconditions.throwUninitializedPropertyAccessException("onClickedUpgradeListener");
                } else {
                    actionDispatcher2.invoke();
                }
            }
        }
    }
}

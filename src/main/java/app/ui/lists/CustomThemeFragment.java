/*
 * Lets the user edit a light and a dark list theme side by side, keeping one protobuf builder for
 * each and showing the result in a list of editor rows and a preview. The builders are filled in
 * y0, either from bytes saved by K0 or from copies of the two original themes, and must exist
 * before any other method reads them. Row clicks open swatch or font pickers seeded with both
 * current themes. Swatch events then write the chosen value into the builder that matches the
 * picker's dark flag. Leaving goes through confirmDiscard, which compares the built themes with
 * the originals.
 */
package app.ui.lists;

import android.content.Context;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;
import com.lorribex.anylist.ui.lists.ListThemePreviewFragment;

import app.core.ListThemes;
import app.events.EventBusHolder;
import app.list.display.ListDisplayHelpers;
import app.list.rows.ThemeEditorAdapter;
import app.ui.BaseFragment;
import app.ui.ToolbarConfig;
import app.ui.ViewActionListener;
import databinding.MealPlanAddEntriesBinding;
import a2.ToolbarMenuListener;
import views.SignatureEncoder;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import viewutil.ThemeColors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import pcov.proto.Model;

/**
 * Holds two builders plus a flag that says which of them the preview shows. Every build*Theme call
 * swaps in a fresh builder, so callers should fetch a builder again rather than keep one across a
 * build.
 */
public final class CustomThemeFragment extends BaseFragment implements ToolbarConfig
{
    public final me.i title2 = new me.i(new ListThemeSuppliers(this, 1));

    /**
     * Baseline themes: y0 copies them when there is no saved state, and confirmDiscard compares
     * the edited themes against them to decide whether anything changed.
     */
    public final me.i originalTheme = new me.i(new ListThemeSuppliers(this, 2));
    public final me.i originalDarkTheme = new me.i(new ListThemeSuppliers(this, 3));
    /**
     * The editor rows read the current builders through the customTheme and customDarkTheme fields
     * that refreshPreview sets on this adapter.
     */
    public final ThemeEditorAdapter previewAdapter = new ThemeEditorAdapter();

    public MealPlanAddEntriesBinding binding;
    /**
     * Selects which theme refreshPreview sends to the preview, and is written into and read back
     * from the saved bundle.
     */
    public boolean previewingDarkTheme;

    /**
     * Null until y0 runs, so getCustomThemeBuilder fails if it is called earlier.
     */
    public Model.PBListTheme.Builder customThemeBuilder;

    public Model.PBListTheme.Builder customDarkThemeBuilder;

    @Override
    public final View B0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Keeps the inflated binding in a field because N0 reads the recycler view from it. D0
        // clears it again, so N0 must run between these two calls.
        return (LinearLayout) (this.binding = MealPlanAddEntriesBinding.inflate(this.cloneInflater(layoutInflater), viewGroup)).root;
    }

    @Override
    public final void D0() {
        // marks the lifecycle callback as handled
        N0 = true;
        // Drops the binding so no view reference outlives the view it came from.
        this.binding = null;
    }

    @Override
    public final void N0(View view, Bundle bundle) {
        MealPlanAddEntriesBinding binding = this.binding;
        // The recycler view is reached through a field named categoriesRecyclerView on the reused
        // binding and cast to ALRecyclerView.
        ALRecyclerView listView = (ALRecyclerView) binding.categoriesRecyclerView;
        SignatureEncoder.configureLinear(1, listView);
        ThemeEditorAdapter previewAdapter = this.previewAdapter;
        listView.setAdapter(previewAdapter);
        // Each row callback gets its own ListThemeSuppliers, which differs only by the integer
        // passed with this. The light rows use 0 and 7 to 10 and the dark rows use 11 to 15, so
        // changing a number changes which action a row triggers.
        previewAdapter.onClickedFontRowListener = new ListThemeSuppliers(this, 0);
        previewAdapter.onClickedBackgroundPatternRowListener = new ListThemeSuppliers(this, 7);
        previewAdapter.onClickedCategoryBannerRowListener = new ListThemeSuppliers(this, 8);
        previewAdapter.onClickedItemNameRowListener = new ListThemeSuppliers(this, 9);
        previewAdapter.onClickedItemDetailRowListener = new ListThemeSuppliers(this, 10);
        previewAdapter.onClickedDarkThemeFontRowListener = new ListThemeSuppliers(this, 11);
        previewAdapter.onClickedDarkThemeBackgroundPatternRowListener = new ListThemeSuppliers(this, 12);
        previewAdapter.onClickedDarkThemeCategoryBannerRowListener = new ListThemeSuppliers(this, 13);
        previewAdapter.onClickedDarkThemeItemNameRowListener = new ListThemeSuppliers(this, 14);
        previewAdapter.onClickedDarkThemeItemDetailRowListener = new ListThemeSuppliers(this, 15);
    }

    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        try {
            // With a bundle, both themes are parsed from the bytes K0 stored. Without one, new
            // builders start as copies of the original themes, so editing never touches the
            // original messages.
            this.customThemeBuilder = (bundle != null ? Model.PBListTheme.parseFrom(bundle.getByteArray("com.lorribex.anylist.serialized_custom_theme")).toBuilder() : Model.PBListTheme.newBuilder((Model.PBListTheme) this.originalTheme.getValue()));
            this.customDarkThemeBuilder = (bundle != null ? Model.PBListTheme.parseFrom(bundle.getByteArray("com.lorribex.anylist.serialized_custom_dark_theme")).toBuilder() : Model.PBListTheme.newBuilder((Model.PBListTheme) this.originalDarkTheme.getValue()));
        } catch (InvalidProtocolBufferException e) {
            // Corrupt saved bytes end in an IllegalStateException instead of a silent reset to the
            // originals.
            throw new IllegalStateException(e);
        }
        // saved state wins over the fragment arguments
        BaseBundle state = bundle != null ? bundle : n0;
        this.previewingDarkTheme = state.getBoolean("com.lorribex.anylist.is_previewing_dark_theme");
        this.title = this.l0(R.string.edit_custom_theme_title);
        EventBusHolder.bus.i(this);
    }

    @Override
    public final void K0(Bundle bundle) {
        super.K0(bundle);
        // Uses the same three keys that y0 reads back. Building here also replaces both builders
        // with fresh copies of what was saved.
        bundle.putByteArray("com.lorribex.anylist.serialized_custom_theme", this.buildCustomTheme().toByteArray());
        bundle.putByteArray(
                "com.lorribex.anylist.serialized_custom_dark_theme",
                this.buildCustomDarkTheme().toByteArray()
        );
        bundle.putBoolean("com.lorribex.anylist.is_previewing_dark_theme", this.previewingDarkTheme);
    }

    @Override
    public final boolean popBackStack() {
        // Always returns true, so every back press goes through confirmDiscard. That method closes
        // the fragment only when neither theme changed and otherwise offers a discard dialog.
        this.confirmDiscard();
        return true;
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setCloseNavigationWithLabel(
                toolbar,
                R.string.cancel,
                new ViewActionListener(this, 14)
        );
        toolbar.inflateMenu(R.menu.save_menu_item);
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this, 13));
    }

    @Override
    public final void J0() {
        super.J0();
        // Each J0 call pushes the current builders to the adapter and preview. A swatch pick only
        // edits a builder, so this is where such edits become visible.
        this.refreshPreview();
    }

    @Override
    public final void C0() {
        N0 = true;
        EventBusHolder.bus.k(this);
    }

    public final String getTitle() {
        return (String) this.title2.getValue();
    }

    public final Model.PBListTheme.Builder getCustomThemeBuilder() {
        Model.PBListTheme.Builder builder = this.customThemeBuilder;
        if (builder != null) return builder;
        af.k_2.f("updatedCustomThemeBuilder");
        // Throws a NullPointerException if the call before it returns normally, so a builder read
        // before y0 always fails.
        throw null;
    }

    public final Model.PBListTheme buildCustomTheme() {
        Model.PBListTheme theme = this.getCustomThemeBuilder().build();
        // Reseeds the field from the built message, so later edits go to a new builder and the
        // returned theme stays a snapshot of this moment.
        this.customThemeBuilder = Model.PBListTheme.newBuilder(theme);
        return theme;
    }

    public final Model.PBListTheme.Builder getCustomDarkThemeBuilder() {
        Model.PBListTheme.Builder builder = this.customDarkThemeBuilder;
        if (builder != null) return builder;
        af.k_2.f("updatedCustomDarkThemeBuilder");
        throw null;
    }

    public final Model.PBListTheme buildCustomDarkTheme() {
        Model.PBListTheme theme = this.getCustomDarkThemeBuilder().build();
        this.customDarkThemeBuilder = Model.PBListTheme.newBuilder(theme);
        return theme;
    }

    /**
     * Hands the live builders to the adapter first, then builds only the theme named by
     * previewingDarkTheme for the preview. Because of that build call, the field then holds a new
     * builder while the adapter still holds the previous one.
     */
    public final void refreshPreview() {
        Model.PBListTheme.Builder customTheme = this.getCustomThemeBuilder();
        ThemeEditorAdapter previewAdapter = this.previewAdapter;
        previewAdapter.customTheme = customTheme;
        previewAdapter.customDarkTheme = this.getCustomDarkThemeBuilder();
        previewAdapter.updateItems(false);

        // Only a child that is a ListThemePreviewFragment is updated. Any other result, including
        // null, leaves the preview as it was and refreshes the adapter alone.
        q2.a0_2 preview = this.e0().D(R.id.list_theme_preview);
        ListThemePreviewFragment preview2 = preview instanceof ListThemePreviewFragment ? (ListThemePreviewFragment) preview : null;
        if (preview2 != null) {
            preview2.updatePreview(this.previewingDarkTheme ? this.buildCustomDarkTheme() : this.buildCustomTheme(), this.previewingDarkTheme);
            // Replaced on every refresh, so the preview always receives suppliers bound to this
            // instance.
            preview2.lightModeTheme = new ListThemeSuppliers(this, 5);
            preview2.darkModeTheme = new ListThemeSuppliers(this, 6);
        }
    }

    public final void confirmDiscard() {
        // Both the light and the dark theme must equal their originals according to
        // ListDisplayHelpers.isSameTheme before the fragment closes without asking.
        if (ListDisplayHelpers.isSameTheme((Model.PBListTheme) this.originalTheme.getValue(), this.buildCustomTheme()) &&
            ListDisplayHelpers.isSameTheme((Model.PBListTheme) this.originalDarkTheme.getValue(), this.buildCustomDarkTheme())) {
            FragmentUtils.closeFragment(this);
        } else {
            String message = this.l0(R.string.confirm_discard_new_item_message);
            Context context = this.f0();
            // Without a context no dialog is shown, and the back press is still reported as
            // handled, so the fragment stays open.
            if (context != null) {
                DialogHelper.showDialog(
                        context,
                        null,
                        message,
                        this.l0(R.string.discard),
                        new ListThemeSuppliers(this, 4),
                        16
                );
            }
        }
    }

    public final void showBackgroundPatternPicker(boolean dark) {
        int mapCapacity;

        // Building both themes snapshots them for the picker and gives both builders fresh
        // instances as a side effect.
        Model.PBListTheme lightTheme = this.buildCustomTheme();
        Model.PBListTheme darkTheme = this.buildCustomDarkTheme();

        // a texture takes precedence over a plain table color
        String lightTable = lightTheme.getTableTexture();
        // Example: if the table texture is "" then the table hex color is used; if the texture is
        // "wood" then "wood" is preselected even when a hex color is also set.
        String lightTable2 = lightTable.length() <= 0 ? lightTheme.getTableHexColor() : lightTable;
        String darkTable = darkTheme.getTableTexture();
        String darkTable2 = darkTable.length() <= 0 ? darkTheme.getTableHexColor() : darkTable;

        me.i lazyValue = ListThemes.tableColorsLazy;
        List list = (List) lazyValue.getValue();
        Iterable iterable = (List) lazyValue.getValue();
        // The computed capacity is raised to at least 16 before the map is created.
        mapCapacity = ne.w_2.c(ne.k_2.h(iterable, 10));
        LinkedHashMap linkedHashMap = new LinkedHashMap(
                mapCapacity < 16 ? 16 : mapCapacity
        );
        // Maps each swatch string to its parsed color and keeps the list order. A repeated swatch
        // string would end up as one map entry, while the list passed next to the map would still
        // contain it twice.
        Iterator iterator = iterable.iterator();
        while (true) {
            if (!iterator.hasNext()) break;
            Object next = iterator.next();
            String key = (String) next;
            linkedHashMap.put(next, ThemeColors.parseColor(key));
        }

        List list2 = (List) ListThemes.backgroundPatternsLazy.getValue();
        String string = this.l0(R.string.edit_custom_theme_background_pattern);
        // Unlike the three color pickers, this call also passes the background pattern list and
        // the value 5, and it preselects the texture-or-color strings worked out above.
        Bundle bundle = SwatchPickerArgs.create("com.lorribex.anylistbackground_pattern_swatch_type", list, linkedHashMap, list2, lightTable2, darkTable2, 5, lightTheme, darkTheme, dark, string);
        Context context = this.U0();
        this.a1(com.google.android.gms.internal.measurement.b5_2.b(context, af.s_2.a(ListThemePickerFragment.class), bundle), null);
    }

    public final void showCategoryBannerColorPicker(boolean dark) {
        int mapCapacity;

        Model.PBListTheme lightTheme = this.buildCustomTheme();
        Model.PBListTheme darkTheme = this.buildCustomDarkTheme();

        me.i lazyValue = ListThemes.bannerColorsLazy;
        List list = (List) lazyValue.getValue();

        Iterable iterable = (List) lazyValue.getValue();

        mapCapacity = ne.w_2.c(ne.k_2.h(iterable, 10));
        LinkedHashMap linkedHashMap = new LinkedHashMap(
                mapCapacity < 16 ? 16 : mapCapacity
        );
        // The same swatch-to-color map is built here for the banner colors; a null pattern list is
        // passed because these swatches are plain colors only.
        Iterator iterator = iterable.iterator();
        while (true) {
            if (!iterator.hasNext()) break;
            String key = (String) iterator.next();
            linkedHashMap.put(key, ThemeColors.parseColor(key));
        }

        String bannerHexColor = lightTheme.getBannerHexColor();
        String bannerHexColor2 = darkTheme.getBannerHexColor();
        String string = this.l0(R.string.edit_custom_theme_category_banner_color);
        // Both themes' current banner colors go to the picker, and the dark flag decides which
        // side it edits.
        Bundle bundle = SwatchPickerArgs.create("com.lorribex.anylistcategory_banner_color_swatch_type", list, linkedHashMap, null, bannerHexColor, bannerHexColor2, 4, lightTheme, darkTheme, dark, string);
        Context context = this.U0();
        this.a1(com.google.android.gms.internal.measurement.b5_2.b(context, af.s_2.a(ListThemePickerFragment.class), bundle), null);
    }

    public final void showItemNameColorPicker(boolean dark) {
        int mapCapacity;

        Model.PBListTheme lightTheme = this.buildCustomTheme();
        Model.PBListTheme darkTheme = this.buildCustomDarkTheme();

        me.i lazyValue = ListThemes.itemNameColorsLazy;
        List list = (List) lazyValue.getValue();

        Iterable iterable = (List) lazyValue.getValue();

        mapCapacity = ne.w_2.c(ne.k_2.h(iterable, 10));
        LinkedHashMap linkedHashMap = new LinkedHashMap(
                mapCapacity < 16 ? 16 : mapCapacity
        );
        // Builds the same ordered map for item name colors.
        Iterator iterator = iterable.iterator();
        while (true) {
            if (!iterator.hasNext()) break;
            String key = (String) iterator.next();

            linkedHashMap.put(key, ThemeColors.parseColor(key));
        }

        String itemNameHexColor = lightTheme.getItemNameHexColor();
        String itemNameHexColor2 = darkTheme.getItemNameHexColor();
        String string = this.l0(R.string.edit_custom_theme_item_name_color);

        Bundle bundle = SwatchPickerArgs.create("com.lorribex.anylistitem_name_color_swatch_type", list, linkedHashMap, null, itemNameHexColor, itemNameHexColor2, 4, lightTheme, darkTheme, dark, string);
        Context context = this.U0();
        this.a1(com.google.android.gms.internal.measurement.b5_2.b(context, af.s_2.a(ListThemePickerFragment.class), bundle), null);
    }

    public final void showItemDetailsColorPicker(boolean dark) {
        int mapCapacity;

        Model.PBListTheme lightTheme = this.buildCustomTheme();
        Model.PBListTheme darkTheme = this.buildCustomDarkTheme();

        me.i lazyValue = ListThemes.itemDetailColorsLazy;
        List list = (List) lazyValue.getValue();
        List iterable = (List) lazyValue.getValue();
        mapCapacity = ne.w_2.c(ne.k_2.h(iterable, 10));

        LinkedHashMap linkedHashMap = new LinkedHashMap(
                mapCapacity < 16 ? 16 : mapCapacity
        );
        // Builds the same ordered map for item detail colors.
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            linkedHashMap.put(key, ThemeColors.parseColor(key));
        }

        String itemDetailsHexColor = lightTheme.getItemDetailsHexColor();
        String itemDetailsHexColor2 = darkTheme.getItemDetailsHexColor();

        String string = this.l0(R.string.edit_custom_theme_item_detail_color);
        Bundle bundle = SwatchPickerArgs.create("com.lorribex.anylistitem_detail_color_swatch_type", list, linkedHashMap, null, itemDetailsHexColor, itemDetailsHexColor2, 4, lightTheme, darkTheme, dark, string);
        Context context = this.U0();
        this.a1(com.google.android.gms.internal.measurement.b5_2.b(context, af.s_2.a(ListThemePickerFragment.class), bundle), null);
    }

    public final void showFontPicker(boolean dark) {
        // Each display label comes from the family at the same position in this list, so the
        // checked index and FontChoiceListener can map a row back to a family name by its index.
        List fontFamilies = ne.j_2.c(new String[]{"sans-serif", "casual", "serif-monospace", "serif"});

        Iterable iterable = ne.j_2.c(new String[]{"sans-serif", "casual", "serif-monospace", "serif"});
        ArrayList arrayList = new ArrayList(ne.k_2.h(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (true) {
            if (!iterator.hasNext()) break;
            String value = (String) iterator.next();
            arrayList.add(ListThemes.buildFontDisplayName(value));
        }

        CharSequence[] charSequenceArr = (CharSequence[]) arrayList.toArray(new CharSequence[0]);

        Model.PBListTheme customDarkTheme = dark ? this.buildCustomDarkTheme() : this.buildCustomTheme();
        // If the current theme's family is not one of the four, indexOf gives -1.
        int indexOf = fontFamilies.indexOf(ListDisplayHelpers.getAndroidFontFamily(customDarkTheme));

        w3.n_2 listDialogBuilder = new w3.n_2(this.U0());
        // The listener gets the dark flag and the family list so that the choice can be applied to
        // the matching theme.
        listDialogBuilder.l(charSequenceArr, indexOf, new FontChoiceListener(dark, this, fontFamilies));
        listDialogBuilder.g(
                this.l0(R.string.cancel),
                null
        );
        listDialogBuilder.m();
    }

    @dh.j_2
    public final void swatchPickerDidPickSwatch(StoreHolder eventHolder) {
        String selectedDarkSwatchId;
        Model.PBListTheme pBListTheme = null;
        ListThemePickerFragment item = eventHolder.delegate;
        // The picker's own dark flag, not this fragment's, decides which selection is read and
        // which builder is edited. A null selection ends the handler with no change and no
        // rebuild.
        if (item.isPreviewingDarkTheme) {
            selectedDarkSwatchId = item.selectedDarkSwatchId;
            if (selectedDarkSwatchId == null) return;
        } else {
            selectedDarkSwatchId = item.selectedSwatchId;
            if (selectedDarkSwatchId == null) return;
        }

        Model.PBListTheme.Builder builder = item.isPreviewingDarkTheme ? this.getCustomDarkThemeBuilder() : this.getCustomThemeBuilder();

        // The picker's type string picks the field to change. These strings match the ones the
        // show*Picker methods pass to SwatchPickerArgs.create, so any type without a case here
        // leaves the builder unchanged.
        switch ((String) item.previewLazy$delegate.getValue()) {
            case "com.lorribex.anylistbackground_pattern_swatch_type":
                // A swatch found in the pattern list is a texture name. Anything else is read as a
                // color string and goes through the HSV branch below.
                if (((List) ListThemes.backgroundPatternsLazy.getValue()).contains(selectedDarkSwatchId)) {
                    switch (selectedDarkSwatchId.hashCode()) {
                        case -2089125519:
                            if (selectedDarkSwatchId.equals("beige_paper"))
                                pBListTheme = (Model.PBListTheme) ListThemes.woodThemeLazy.getValue();
                            break;

                        case 3655341:
                            if (selectedDarkSwatchId.equals("wood"))
                                pBListTheme = (Model.PBListTheme) ListThemes.woodThemeLazy.getValue();
                            break;

                        case 110773857:
                            if (selectedDarkSwatchId.equals("tweed"))
                                pBListTheme = (Model.PBListTheme) ListThemes.fallbackThemeLazy.getValue();
                            break;
                    }
                    // Any pattern name that none of the cases above matches falls back to
                    // ListThemes.getDefaultTheme(), so pBListTheme is never null below.
                    if (pBListTheme == null) {
                        pBListTheme = ListThemes.getDefaultTheme();
                    }

                    if (item.isPreviewingDarkTheme) {
                        builder = this.getCustomDarkThemeBuilder();
                    } else {
                        builder = this.getCustomThemeBuilder();
                    }

                    // The texture is set and all background and cell fields are cleared. After
                    // that, selection, navigation bar, separator and table colors are each copied
                    // from the reference theme, or cleared when it lacks them, so no stale color
                    // from an earlier pick remains.
                    builder.setTableTexture(selectedDarkSwatchId);
                    builder.clearBackgroundHexColor();
                    builder.clearBackgroundTexture();
                    builder.clearBackgroundImage();
                    builder.clearCellHexColor();
                    builder.clearCellTexture();

                    if (pBListTheme.hasSelectionHexColor()) {
                        builder.setSelectionHexColor(pBListTheme.getSelectionHexColor());
                    } else {
                        builder.clearSelectionHexColor();
                    }

                    if (pBListTheme.hasNavigationBarHexColor()) {
                        builder.setNavigationBarHexColor(pBListTheme.getNavigationBarHexColor());
                    } else {
                        builder.clearNavigationBarHexColor();
                    }

                    if (pBListTheme.hasSeparatorHexColor()) {
                        builder.setSeparatorHexColor(pBListTheme.getSeparatorHexColor());
                    } else {
                        builder.clearSeparatorHexColor();
                    }

                    if (pBListTheme.hasTableHexColor()) {
                        builder.setTableHexColor(pBListTheme.getTableHexColor());
                    } else {
                        builder.clearTableHexColor();
                    }
                } else {
                    // A plain color becomes the table color, and the table texture is cleared
                    // further down, so a pattern picked earlier is dropped.
                    builder.setTableHexColor(selectedDarkSwatchId);

                    int color = ThemeColors.parseColor(selectedDarkSwatchId);

                    // derive the selection color from the table color in HSV space
                    float[] fArr = new float[3];
                    Color.colorToHSV(color, fArr);
                    float f = fArr[1];
                    float f10 = fArr[2];
                    // Example traces: saturation 0.9 and value 0.4 give saturation 0.3; saturation
                    // 0.2 and value 0.1 give value 0.3; saturation 0.2 and value 0.8 give value
                    // 0.7. Only one of the three changes is applied to each color.
                    if (f > 0.5d) {
                        f /= 3.0f;
                    } else if (f10 < 0.3d) {
                        f10 += 0.2f;
                    } else {
                        f10 -= 0.1f;
                    }

                    fArr[1] = f;
                    fArr[2] = f10;

                    // Alpha is fixed at 255, so the derived selection color is always opaque.
                    String hexString = ThemeColors.toHexString(Color.HSVToColor(255, fArr));
                    builder.setSelectionHexColor(hexString);

                    int parseColor2 = ThemeColors.parseColor(selectedDarkSwatchId);

                    // For a color that ThemeColors.isDark reports as dark, the navigation bar uses
                    // lightness factor 0.5 and the separator 0.7. For a light color, the
                    // navigation bar color is cleared and the separator uses 0.5.
                    if (ThemeColors.isDark(parseColor2)) {
                        builder.setNavigationBarHexColor(ThemeColors.toHexString(ThemeColors.adjustLightness(parseColor2, 0.5d)));
                        builder.setSeparatorHexColor(ThemeColors.toHexString(ThemeColors.adjustLightness(parseColor2, 0.7d)));
                    } else {
                        builder.clearNavigationBarHexColor();
                        builder.setSeparatorHexColor(ThemeColors.toHexString(ThemeColors.adjustLightness(parseColor2, 0.5d)));
                    }

                    builder.clearBackgroundHexColor();
                    builder.clearBackgroundTexture();
                    builder.clearBackgroundImage();
                    builder.clearTableTexture();
                    builder.clearCellHexColor();
                    builder.clearCellTexture();
                }
                break;

            case "com.lorribex.anylistcategory_banner_color_swatch_type":
                // The banner swatch sets the control color too, so both always share one value.
                builder.setBannerHexColor(selectedDarkSwatchId);
                builder.setControlHexColor(selectedDarkSwatchId);
                break;

            case "com.lorribex.anylistitem_detail_color_swatch_type":
                builder.setItemDetailsHexColor(selectedDarkSwatchId);
                break;

            case "com.lorribex.anylistitem_name_color_swatch_type":
                builder.setItemNameHexColor(selectedDarkSwatchId);
                break;
        }

        // Writes the rebuilt theme back onto the picker, on the side matching its dark flag. This
        // runs for every non-null selection, including a type string with no case above.
        if (item.isPreviewingDarkTheme) {
            item.darkListTheme = this.buildCustomDarkTheme();
        } else {
            item.listTheme = this.buildCustomTheme();
        }
    }

    @dh.j_2
    public final void swatchPickerDidChangeThemePreview(ItemHolder eventHolder) {
        // Adopts the picker's light or dark choice so the preview here shows the same side the
        // picker is showing.
        this.previewingDarkTheme = eventHolder.item.isPreviewingDarkTheme;
        this.refreshPreview();
    }
}

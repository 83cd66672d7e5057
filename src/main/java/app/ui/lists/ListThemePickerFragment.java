/*
 * Lets the user choose light and dark list theme swatches while a ListThemePreviewFragment shows
 * the active theme. onViewStateRestored loads both swatch ids, both protobuf themes and the
 * dark-preview flag from the saved state when there is one, or from the arguments otherwise, and
 * onSaveInstanceState writes the same keys back. Each onResume calls bindPreviewState, which fills
 * the swatch adapter from five lazy values built by SwatchArgumentSupplier cases 2 to 6, marks the
 * swatch for the current mode and passes the active theme to the preview along with suppliers for
 * cases 0 and 1. listTheme and darkListTheme must be set before bindPreviewState or
 * onSaveInstanceState runs, or throwUninitialized is called.
 */
package app.ui.lists;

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

import databinding.MealPlanAddEntriesBinding;
import checks.Preconditions;
import q2.a0_2;
import lazy.LazyValue;
import app.list.rows.ThemeSwatchesRowProvider;
import app.ui.BaseFragment;
import app.ui.ToolbarConfig;
import helpers.FragmentUtils;
import views.SignatureEncoder;

import java.util.List;
import java.util.Map;

import pcov.proto.Model;

public final class ListThemePickerFragment extends BaseFragment implements ToolbarConfig {

    /**
     * These five values come from SwatchArgumentSupplier cases 2 to 6 when first read in
     * bindPreviewState.
     */
    public final LazyValue sections$delegate;
    public final LazyValue sectionIndex$delegate;
    public final LazyValue swatches$delegate;
    public final LazyValue selectedIndex$delegate;
    public final LazyValue previewLazy$delegate;
    public final ThemeSwatchesRowProvider adapter = new ThemeSwatchesRowProvider();
    /**
     * Either id can be null when absent from both saved state and arguments.
     */
    public String selectedSwatchId;
    public String selectedDarkSwatchId;
    /**
     * Both themes stay null until onViewStateRestored decodes them.
     */
    public Model.PBListTheme listTheme;
    public Model.PBListTheme darkListTheme;
    /**
     * Decides which swatch id is marked and which theme the preview receives.
     */
    public boolean isPreviewingDarkTheme;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public MealPlanAddEntriesBinding binding;

    public ListThemePickerFragment() {
        this.sections$delegate = new LazyValue(new SwatchArgumentSupplier(this, 2));
        this.sectionIndex$delegate = new LazyValue(new SwatchArgumentSupplier(this, 3));
        this.swatches$delegate = new LazyValue(new SwatchArgumentSupplier(this, 4));
        this.selectedIndex$delegate = new LazyValue(new SwatchArgumentSupplier(this, 5));
        this.previewLazy$delegate = new LazyValue(new SwatchArgumentSupplier(this, 6));
        // Placeholder until the first bindPreviewState replaces it with the lazy selected index.
        adapter.selectedIndex = -1;
    }

    @Override // app.ui.ToolbarConfig
    public void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflated binding is stored before its root LinearLayout is returned.
        LinearLayout layout = (LinearLayout) (this.binding = MealPlanAddEntriesBinding.inflate(cloneInflater(inflater), viewGroup)).rootView;
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on each resume refreshes both the swatch list and the preview.
        bindPreviewState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null id is stored as null and read back as null by onViewStateRestored.
        outState.putString("com.lorribex.anylist.selected_swatch_id", this.selectedSwatchId);
        outState.putString("com.lorribex.anylist.selected_dark_theme_swatch_id", this.selectedDarkSwatchId);
        outState.putBoolean("com.lorribex.anylist.is_previewing_dark_theme", this.isPreviewingDarkTheme);
        Model.PBListTheme pBListTheme = this.darkListTheme;
        // Saving before the themes are set fails through throwUninitialized.
        if (pBListTheme == null) {
            Preconditions.throwUninitialized("darkListTheme");
            throw null;
        }
        // Stored as protobuf bytes under the keys onViewStateRestored decodes.
        outState.putByteArray("com.lorribex.anylist.serialized_dark_list_theme", pBListTheme.toByteArray());
        Model.PBListTheme pBListTheme2 = this.listTheme;
        if (pBListTheme2 == null) {
            Preconditions.throwUninitialized("listTheme");
            throw null;
        }
        outState.putByteArray("com.lorribex.anylist.serialized_list_theme", pBListTheme2.toByteArray());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        MealPlanAddEntriesBinding mealPlanAddEntriesBinding = this.binding;
        ALRecyclerView aLRecyclerView = (ALRecyclerView) mealPlanAddEntriesBinding.childView;
        SignatureEncoder.configureLayout(1, aLRecyclerView);
        aLRecyclerView.setAdapter(this.adapter);
        // The adapter's listener is a reference to this fragment's didSelectSwatchID(String).
        this.adapter.listener = new CalendarAction(1, this, ListThemePickerFragment.class, "didSelectSwatchID", "didSelectSwatchID(Ljava/lang/String;)V", 0, 0, 2);
    }

    @Override
    public boolean popBackStack() {
        // Back just dismisses; this fragment sets no activity result itself.
        FragmentUtils.dismiss(this);
        return true;
    }

    public final void bindPreviewState() {
        // Adapter fields are filled from the lazies: swatchIDs from sections, swatchColorMap from
        // sectionIndex, textureNames from swatches and selectedIndex from selectedIndex.
        List listM1 = (List) sections$delegate.getValue();
        ThemeSwatchesRowProvider themeSwatchesRowProvider = adapter;
        themeSwatchesRowProvider.swatchIDs = listM1;
        Map map = (Map) sectionIndex$delegate.getValue();
        themeSwatchesRowProvider.swatchColorMap = map;
        List listM12 = (List) swatches$delegate.getValue();
        themeSwatchesRowProvider.textureNames = listM12;
        themeSwatchesRowProvider.selectedIndex = ((Number) selectedIndex$delegate.getValue()).intValue();
        // In dark preview the marked swatch is selectedDarkSwatchId; otherwise it is
        // selectedSwatchId.
        themeSwatchesRowProvider.selectedTexture = isPreviewingDarkTheme ? this.selectedDarkSwatchId : this.selectedSwatchId;
        themeSwatchesRowProvider.updateItems(false);
        a0_2 hostedFragment = e0().D(R.id.list_theme_preview);
        // If the object found for R.id.list_theme_preview is not a ListThemePreviewFragment, the
        // preview step is skipped.
        ListThemePreviewFragment listThemePreviewFragment = hostedFragment instanceof ListThemePreviewFragment ? (ListThemePreviewFragment) hostedFragment : null;
        if (listThemePreviewFragment != null) {
            boolean isDarkTheme = isPreviewingDarkTheme;
            Model.PBListTheme theme;
            if (isDarkTheme) {
                theme = this.darkListTheme;
                if (theme == null) {
                    Preconditions.throwUninitialized("darkListTheme");
                    throw null;
                }
            } else {
                theme = this.listTheme;
                if (theme == null) {
                    Preconditions.throwUninitialized("listTheme");
                    throw null;
                }
            }
            // The preview gets the theme matching the mode and the dark flag, then suppliers for
            // the light and dark themes (cases 0 and 1).
            listThemePreviewFragment.updatePreview(theme, isDarkTheme);
            listThemePreviewFragment.lightModeTheme = new SwatchArgumentSupplier(this, 0);
            listThemePreviewFragment.darkModeTheme = new SwatchArgumentSupplier(this, 1);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Bundle n0 = this.n0;
        // The title is null when there are no arguments or no title key.
        this.title = n0 != null ? n0.getString("com.lorribex.anylist.title") : null;
        // Saved state takes precedence over the arguments for every value restored below.
        if (savedInstanceState != null) {
            this.selectedSwatchId = savedInstanceState.getString("com.lorribex.anylist.selected_swatch_id");
        } else {
            Bundle args = this.n0;
            this.selectedSwatchId = args != null ? args.getString("com.lorribex.anylist.selected_swatch_id") : null;
        }
        if (savedInstanceState != null) {
            this.selectedDarkSwatchId = savedInstanceState.getString("com.lorribex.anylist.selected_dark_theme_swatch_id");
        } else {
            Bundle args = this.n0;
            this.selectedDarkSwatchId = args != null ? args.getString("com.lorribex.anylist.selected_dark_theme_swatch_id") : null;
        }
        // Both themes are decoded from protobuf bytes stored under the same keys
        // onSaveInstanceState writes.
        Model.PBListTheme pBListThemeParseFrom = parseListTheme(savedInstanceState != null
                ? savedInstanceState.getByteArray("com.lorribex.anylist.serialized_list_theme")
                : this.n0.getByteArray("com.lorribex.anylist.serialized_list_theme"));
        this.listTheme = pBListThemeParseFrom;
        Model.PBListTheme pBListThemeParseFrom2 = parseListTheme(savedInstanceState != null
                ? savedInstanceState.getByteArray("com.lorribex.anylist.serialized_dark_list_theme")
                : this.n0.getByteArray("com.lorribex.anylist.serialized_dark_list_theme"));
        this.darkListTheme = pBListThemeParseFrom2;
        // Without saved state the flag comes from the arguments, false when its key is absent.
        this.isPreviewingDarkTheme = savedInstanceState != null
                ? savedInstanceState.getBoolean("com.lorribex.anylist.is_previewing_dark_theme")
                : this.n0.getBoolean("com.lorribex.anylist.is_previewing_dark_theme");
    }

    // Parse failures are rethrown unchecked.
    private static Model.PBListTheme parseListTheme(byte[] bytes) {
        // Used for both the light and the dark theme.
        try {
            return Model.PBListTheme.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}

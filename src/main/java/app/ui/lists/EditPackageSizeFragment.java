/*
 * Lets the user edit an item's package size and price package size, with a custom measurement
 * keyboard. onCreate builds the working editor, either from bytes saved by onSaveInstanceState or
 * from the lazily supplied original item. onViewCreated wires the recycler adapter's begin and end
 * editing hooks and a two-button bar above the keyboard. onResume refreshes the rows and opens the
 * keyboard when no raw package size is set yet. navigateBack rewrites changed sizes to their
 * formatted text and returns the item bytes as the activity result only when something differs
 * from the original.
 */
package app.ui.lists;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;
import com.lorribex.anylist.ui.widgets.ALEditText;

import pcov.proto.Model;

import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.QuantityParser;
import databinding.FilterBarBinding;
import app.list.display.ExecutorHolder;
import app.list.display.ListDisplayHelpers;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import helpers.FragmentUtils;
import androidx.constraintlayout.widget.ConstraintSet;
import lazy.LazyValue;
import logging.Logger2;
import views.SignatureEncoder;
import checks.Preconditions;
import androidx.transition.AutoTransition;
import transitions.TransitionRunner;

/**
 * Keeps two copies of the item: the lazily supplied original, used only as a baseline, and an
 * editor that every field change writes into.
 */
public final class EditPackageSizeFragment extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Bar with the left and right buttons above the keyboard. It is created in onViewCreated and
     * set to null in onDestroyView, so showCustomKeyboard must only run while the view exists.
     */
    public FilterBarBinding binding;
    /**
     * Supplied on first use by DeferredValueSupplier index 0. onCreate copies it into the editor
     * when there is no saved state, and navigateBack compares against it.
     */
    public final LazyValue originalItemBuilder;
    /**
     * Boolean from DeferredValueSupplier index 1. It decides whether the price package size rows
     * are enabled and whether a back press first clears field focus.
     */
    public final LazyValue pricePackageSizeEnabled;
    /**
     * True only while navigateBack runs, from before the keyboard is hidden until after the
     * fragment is dismissed.
     */
    public boolean saving;
    public MeasurementKeyboardLayout keyboard;
    public final PackageSizeRowBuilder adapter;
    /**
     * Assigned in onCreate and read through getUpdatedItemBuilder, which throws while it is unset.
     */
    public ListItemEditor updatedItemBuilder;

    public EditPackageSizeFragment() {
        originalItemBuilder = new LazyValue(new DeferredValueSupplier(this, 0));
        pricePackageSizeEnabled = new LazyValue(new DeferredValueSupplier(this, 1));
        PackageSizeRowBuilder rowBuilder = new PackageSizeRowBuilder();
        // Starts enabled; onViewCreated replaces this with the pricePackageSizeEnabled value.
        rowBuilder.packageSizeFieldsEnabled = true;
        adapter = rowBuilder;
    }

    /**
     * Keeps the typed text even when it cannot be parsed. A null parse result starts from an empty
     * size message, and in either case setRawPackageSize stores the input, so the raw text read
     * back always equals rawPackageSize.
     */
    public static Model.PBItemPackageSize parsePackageSize(String rawPackageSize) {
        QuantityParser parser = QuantityParser.INSTANCE;
        GeneratedMessageLite parsed = QuantityParser.parsePackageSize(rawPackageSize, false);
        Model.PBItemPackageSize.Builder builder;
        if (parsed == null || (builder = (Model.PBItemPackageSize.Builder) parsed.toBuilder()) == null) {
            builder = Model.PBItemPackageSize.newBuilder();
        }
        builder.setRawPackageSize(rawPackageSize);
        GeneratedMessageLite packageSize = builder.build();
        return (Model.PBItemPackageSize) packageSize;
    }

    public final ListItemEditor getUpdatedItemBuilder() {
        ListItemEditor listItemEditor = updatedItemBuilder;
        if (listItemEditor == null) {
            Preconditions.throwUninitialized("updatedItemBuilder");
            throw null;
        }
        return listItemEditor;
    }

    /**
     * Must be called after each write into the editor, because the adapter only sees the ListItem
     * snapshot converted here. Rows are then rebuilt with updateItems(true).
     */
    public final void updateAdapter() {
        ListItem listItem = getUpdatedItemBuilder().toListItem();
        PackageSizeRowBuilder packageSizeRowBuilder = adapter;
        packageSizeRowBuilder.listItem = listItem;
        // The store id comes from the bundle held in n0, and is null when that bundle is absent.
        BaseBundle bundle = this.n0;
        listItem.findPriceForStore(bundle != null ? bundle.getString("com.lorribex.anylist.price_store_id") : null, false);
        packageSizeRowBuilder.updateItems(true);
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
        toolbar.setSubtitle(getUpdatedItemBuilder().getName());
    }

    public final void showCustomKeyboard(boolean animated) {
        // Visibility 0 is View.VISIBLE. An already shown keyboard is left in place, with no
        // animation and no change to the bar buttons.
        if (getKeyboardContainer().getVisibility() == 0) {
            getCustomKeyboardContainer().setVisibility(0);
            return;
        }
        getCustomKeyboardContainer().setVisibility(0);
        getKeyboardContainer().setVisibility(0);
        // Marks the header view selected and the right button unselected each time the keyboard
        // goes from hidden to shown.
        FilterBarBinding binding = this.binding;
        ((View) binding.headerView).setSelected(true);
        ((TextView) binding.rightButton).setSelected(false);
        // Place the keyboard below the layout first, then animate it up into view.
        ConstraintSet hiddenConstraints = new ConstraintSet();
        hiddenConstraints.clone(getContentLayout());
        // In ConstraintSet terms 3 is TOP, 4 is BOTTOM and 0 the parent. The container's top is
        // tied to the parent's bottom and its bottom anchor is removed, placing it just below the
        // visible area.
        hiddenConstraints.connect(R.id.custom_keyboard_container, 3, 0, 4);
        hiddenConstraints.clear(R.id.custom_keyboard_container, 4);
        hiddenConstraints.applyTo(getContentLayout());
        // The transition must begin after the hidden layout is applied and before the shown one,
        // so it animates between the two. When animated is false the container jumps straight to
        // its shown place.
        if (animated) {
            AutoTransition transition = new AutoTransition();
            transition.setDuration(200L);
            TransitionRunner.beginDelayed(getContentLayout(), transition);
        }
        ConstraintSet shownConstraints = new ConstraintSet();
        shownConstraints.clone(getContentLayout());
        // The bottom is tied to the parent's bottom and the top anchor is removed, which rests the
        // keyboard against the bottom edge.
        shownConstraints.connect(R.id.custom_keyboard_container, 4, 0, 4);
        shownConstraints.clear(R.id.custom_keyboard_container, 3);
        shownConstraints.applyTo(getContentLayout());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding belongs to the destroyed view; dropping it keeps it from being used or
        // retained afterwards.
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the rows first. When the item has no raw package size yet, it opens the
        // keyboard unanimated and posts FocusRunnable2 index 2 on the main executor after 300 ms.
        updateAdapter();
        if (getUpdatedItemBuilder().getPackageSize().getRawPackageSize().isEmpty()) {
            showCustomKeyboard(false);
            ExecutorHolder.main.postDelayed(new FocusRunnable2(this, 2), 300L);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        PackageSizeRowBuilder packageSizeRowBuilder = this.adapter;
        EditText packageSizeField = packageSizeRowBuilder.getItemPackageSizeField();
        // A focused field may hold text that its end-editing hook has not yet written, so that
        // text is parsed into the editor here. Without this step the saved bytes would miss it.
        if (packageSizeField != null && packageSizeField.isFocused()) {
            String rawPackageSize = packageSizeField.getText().toString();
            ListItemEditor listItemEditor = getUpdatedItemBuilder();
            Model.PBItemPackageSize size = parsePackageSize(rawPackageSize);
            listItemEditor.builder.setPackageSizePb(size);
            updateAdapter();
        }
        EditText pricePackageSizeField = packageSizeRowBuilder.getPricePackageSizeField();
        if (pricePackageSizeField != null && pricePackageSizeField.isFocused()) {
            String rawPackageSize = pricePackageSizeField.getText().toString();
            ListItemEditor listItemEditor = getUpdatedItemBuilder();
            Model.PBItemPackageSize size = parsePackageSize(rawPackageSize);
            listItemEditor.builder.setPricePackageSizePb(size);
            updateAdapter();
        }
        // Stored under the same key that onCreate reads to rebuild the editor.
        bundle.putByteArray("com.lorribex.anylist.list_item", getUpdatedItemBuilder().toBytes());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ViewGroup group = (ViewGroup) view;
        // Children may draw outside the root's bounds, which the keyboard container does while it
        // is placed below the layout.
        group.setClipChildren(false);
        group.setClipToPadding(false);
        // The measurement keyboard is built inside the keyboard container, using the themed
        // context.
        keyboard = new MeasurementKeyboardLayout(getThemedContext(), getKeyboardContainer(), 0);
        FilterBarBinding filterBarBinding = FilterBarBinding.inflate(LayoutInflater.from(requireContext()), getKeyboardBar());
        binding = filterBarBinding;
        TextView leftButton = (TextView) filterBarBinding.leftButton;
        // The left button starts selected. Each button gets a KeyboardToggleListener built from
        // this fragment and the bar binding.
        leftButton.setSelected(true);
        leftButton.setOnClickListener(new KeyboardToggleListener(this, filterBarBinding));
        ((TextView) filterBarBinding.rightButton).setOnClickListener(new KeyboardToggleListener(filterBarBinding, this));
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.setUpLinearLayout(1, recyclerView);
        PackageSizeRowBuilder packageSizeRowBuilder = this.adapter;
        recyclerView.setAdapter(packageSizeRowBuilder);
        group.setFocusableInTouchMode(true);
        // Replaces the constructor's true with the lazily supplied setting.
        packageSizeRowBuilder.packageSizeFieldsEnabled = (Boolean) pricePackageSizeEnabled.getValue();
        // Begin-editing hooks use DeferredValueSupplier indexes 2 and 3, and end-editing hooks use
        // PackageSizeUpdater indexes 0 and 1. In each pair the lower index is for the item package
        // size and the higher for the price package size.
        packageSizeRowBuilder.onItemPackageSizeBeginEditing = new DeferredValueSupplier(this, 2);
        packageSizeRowBuilder.onItemPackageSizeEndEditing = new PackageSizeUpdater(this, 0);
        packageSizeRowBuilder.onPricePackageSizeBeginEditing = new DeferredValueSupplier(this, 3);
        packageSizeRowBuilder.onPricePackageSizeEndEditing = new PackageSizeUpdater(this, 1);
        // Toggle changes are routed by function reference to the boolean-taking save methods named
        // here.
        packageSizeRowBuilder.onDidChangePricePackageSizeShouldOverrideItemPackageSizeListener = new ActionHandler(1, this, EditPackageSizeFragment.class,
                "savePricePackageSizeShouldOverrideItemPackageSize",
                "savePricePackageSizeShouldOverrideItemPackageSize(Z)V", 0, 0, 17);
        packageSizeRowBuilder.onDidChangeItemPackageSizeShouldOverrideIngredientPackageSize = new ActionHandler(1, this, EditPackageSizeFragment.class,
                "saveItemPackageSizeShouldOverrideIngredientPackageSize",
                "saveItemPackageSizeShouldOverrideIngredientPackageSize(Z)V", 0, 0, 18);
    }

    @Override
    public final void navigateBack() {
        this.saving = true;
        FragmentUtils.hideKeyboard(this, true);
        LazyValue originalItem = this.originalItemBuilder;
        // All four comparisons use the editor state before the rewriting below, so whether a
        // result is sent depends only on the user's edits.
        boolean packageSizeUnchanged = ListDisplayHelpers.isSamePackageSize(
                ((ListItem) originalItem.getValue()).getPackageSize(), getUpdatedItemBuilder().getPackageSize());
        Model.PBItemPackageSize originalPricePackageSize = ((ListItem) originalItem.getValue()).getPricePackageSize();
        Model.PBItemPackageSize pricePackageSizePb = getUpdatedItemBuilder().builder.getPricePackageSizePb();
        boolean pricePackageSizeUnchanged = ListDisplayHelpers.isSamePackageSize(originalPricePackageSize, pricePackageSizePb);
        boolean priceOverrideChanged = ((ListItem) originalItem.getValue()).item.getPricePackageSizeShouldOverrideItemPackageSize()
                != getUpdatedItemBuilder().builder.getPricePackageSizeShouldOverrideItemPackageSize();
        boolean itemOverrideChanged = ((ListItem) originalItem.getValue()).item.getItemPackageSizeShouldOverrideIngredientPackageSize()
                != getUpdatedItemBuilder().builder.getItemPackageSizeShouldOverrideIngredientPackageSize();
        // A changed size whose raw text differs from its formatted text is rebuilt from the
        // formatted text. For example, if the raw text is A and formatPackageSize returns B, the
        // size becomes parsePackageSize(B), whose raw text is B.
        if (!packageSizeUnchanged) {
            String rawPackageSize = getUpdatedItemBuilder().getPackageSize().getRawPackageSize();
            QuantityParser parser = QuantityParser.INSTANCE;
            String formatted = ListDisplayHelpers.formatPackageSize(getUpdatedItemBuilder().getPackageSize());
            if (!formatted.equals(rawPackageSize)) {
                ListItemEditor listItemEditor = getUpdatedItemBuilder();
                Model.PBItemPackageSize size = parsePackageSize(formatted);
                listItemEditor.builder.setPackageSizePb(size);
            }
        }
        if (!pricePackageSizeUnchanged) {
            Model.PBItemPackageSize updatedPricePackageSize = getUpdatedItemBuilder().builder.getPricePackageSizePb();
            String rawPackageSize = updatedPricePackageSize.getRawPackageSize();
            QuantityParser parser = QuantityParser.INSTANCE;
            String formatted = ListDisplayHelpers.formatPackageSize(updatedPricePackageSize);
            if (!formatted.equals(rawPackageSize)) {
                ListItemEditor listItemEditor = getUpdatedItemBuilder();
                Model.PBItemPackageSize size = parsePackageSize(formatted);
                listItemEditor.builder.setPricePackageSizePb(size);
            }
        }
        // A result is set only when a size or an override flag differs from the original. Here -1
        // is Activity.RESULT_OK and the extra carries the whole item as bytes; with no change, the
        // fragment is dismissed without setting a result.
        if (!packageSizeUnchanged || !pricePackageSizeUnchanged || priceOverrideChanged || itemOverrideChanged) {
            Intent intent = new Intent();
            intent.putExtra("com.lorribex.anylist.list_item", getUpdatedItemBuilder().toBytes());
            requireActivity().setResult(-1, intent);
        }
        FragmentUtils.dismiss(this);
        this.saving = false;
    }

    @Override
    public final boolean popBackStack() {
        // When price package sizes are enabled and the price size overrides the item size, a back
        // press that finds a size field focused only clears that focus, and the next press
        // navigates. The method returns true in every case.
        if ((Boolean) pricePackageSizeEnabled.getValue() && getUpdatedItemBuilder().builder.getPricePackageSizeShouldOverrideItemPackageSize()) {
            PackageSizeRowBuilder packageSizeRowBuilder = this.adapter;
            EditText packageSizeField = packageSizeRowBuilder.getItemPackageSizeField();
            // Focus is checked only on ALEditText fields; a field of any other type is treated as
            // unfocused.
            View packageSizeView = packageSizeField instanceof ALEditText ? (ALEditText) packageSizeField : null;
            if (packageSizeView != null && packageSizeView.hasFocus()) {
                packageSizeView.clearFocus();
                return true;
            }
            EditText pricePackageSizeField = packageSizeRowBuilder.getPricePackageSizeField();
            View pricePackageSizeView = pricePackageSizeField instanceof ALEditText ? (ALEditText) pricePackageSizeField : null;
            if (pricePackageSizeView != null && pricePackageSizeView.hasFocus()) {
                pricePackageSizeView.clearFocus();
                return true;
            }
        }
        navigateBack();
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ListItemEditor listItemEditor;
        // A saved bundle means the fragment is being re-created, so the editor is rebuilt from the
        // bytes onSaveInstanceState stored rather than from the original item.
        if (bundle != null) {
            byte[] byteArray = bundle.getByteArray("com.lorribex.anylist.list_item");
            if (byteArray == null) {
                // Missing bytes log an error and return early, leaving both the editor and the
                // title unset.
                Logger2.error("LIST_ITEM_KEY must not be null");
                return;
            }
            try {
                listItemEditor = new ListItemEditor(Model.ListItem.parseFrom(byteArray));
            } catch (InvalidProtocolBufferException e) {
                // A saved message that fails to parse is rethrown unchecked.
                throw new RuntimeException(e);
            }
        } else {
            listItemEditor = new ListItemEditor((ListItem) originalItemBuilder.getValue());
        }
        updatedItemBuilder = listItemEditor;
        title = getString(R.string.edit_package_size_title);
    }

    public final void hideCustomKeyboard() {
        // Does nothing once the view binding is gone.
        if (!isBound()) {
            return;
        }
        // When the container is not visible it is set to 8, View.GONE, at once and with no
        // animation.
        if (getKeyboardContainer().getVisibility() != 0) {
            getCustomKeyboardContainer().setVisibility(8);
            return;
        }
        ConstraintSet hiddenConstraints = new ConstraintSet();
        hiddenConstraints.clone(getContentLayout());
        hiddenConstraints.connect(R.id.custom_keyboard_container, 3, 0, 4);
        hiddenConstraints.clear(R.id.custom_keyboard_container, 4);
        AutoTransition transition = new AutoTransition();
        transition.setDuration(200L);
        // Unlike showCustomKeyboard, this always animates. The 200 ms transition starts before the
        // hidden constraints are applied, and ViewTransitionTask index 0 listens for its events.
        transition.addListener(new ViewTransitionTask(this, 0));
        TransitionRunner.beginDelayed(getContentLayout(), transition);
        hiddenConstraints.applyTo(getContentLayout());
    }

    /** The custom keyboard's container, under the name this screen's helpers call it by. */
    public final android.widget.FrameLayout getKeyboardContainer() {
        return getCustomKeyboardContainer();
    }

    /** The screen's root ConstraintLayout, which holds the keyboard container. */
    public final androidx.constraintlayout.widget.ConstraintLayout getContentLayout() {
        return (androidx.constraintlayout.widget.ConstraintLayout) super.binding.root;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout getRootView() {
        return getContentLayout();
    }
}

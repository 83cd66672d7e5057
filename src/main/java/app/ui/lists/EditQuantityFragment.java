/*
 * Screen for editing an item's quantity and price quantity with a custom measurement keyboard. y0
 * builds updatedItemBuilder from saved bytes or from the original item, and N0 wires the adapter's
 * begin-editing, end-editing and override callbacks back to this fragment. refreshPriceStoreItem
 * then pushes the edited item and its price for the store argument into the adapter. K0 commits
 * focused field text and saves the item bytes. navigateBack compares the edited item with
 * originalItem field by field, normalizes fraction text, and returns the item bytes as the result
 * only when something differs.
 */
package app.ui.lists;

import android.content.Intent;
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

import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.QuantityParser;
import databinding.FilterBarBinding;
import app.list.display.ExecutorHolder;
import app.list.display.ListDisplayHelpers;
import helpers.FragmentUtils;
import views.SignatureEncoder;
import logging.Logger;
import pcov.proto.Model;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;

public final class EditQuantityFragment extends RecyclerViewFragment implements ToolbarConfig {

    /**
     * The edited copy of the item. It is created in y0, before the view exists, and every later
     * callback reads and writes it.
     */
    public ListItemEditor updatedItemBuilder;
    public final ItemQuantitySection adapter = new ItemQuantitySection();
    public MeasurementKeyboardLayout keyboardHelper;
    public FilterBarBinding tabBinding;

    /**
     * True only while navigateBack runs. It is set before the keyboard is hidden and cleared after
     * the fragment is finished.
     */
    public boolean isSubmitting;

    /**
     * Both values come from FragmentValueSupplier (kinds 2 and 3). originalItem is the unchanged
     * item that navigateBack compares against, and priceEnabled decides whether the adapter shows
     * the price section.
     */
    public final me.i originalItem = new me.i(new FragmentValueSupplier(this, 2));

    public final me.i priceEnabled = new me.i(new FragmentValueSupplier(this, 3));

    public EditQuantityFragment() {
        // Starts true; N0 replaces it with the priceEnabled value once the view exists.
        this.adapter.showPriceSection = true;
    }

    @Override
    public final void N0(View view, Bundle savedInstanceState) {
        super.N0(view, savedInstanceState);

        ViewGroup viewGroup = (ViewGroup) view;
        viewGroup.setClipChildren(false);
        viewGroup.setClipToPadding(false);

        this.keyboardHelper = new MeasurementKeyboardLayout(
                getThemedContext(),
                getCustomKeyboardContainer(),
                1
        );

        FilterBarBinding barBinding = FilterBarBinding.inflate(
                LayoutInflater.from(U0()),
                getKeyboardBar()
        );
        this.tabBinding = barBinding;

        TextView itemTab = (TextView) barBinding.itemTab;
        // The item tab starts selected, the same state showCustomKeyboard resets to each time it
        // shows the keyboard.
        itemTab.setSelected(true);
        itemTab.setOnClickListener(new KeyboardSwitchListener(this, barBinding));

        TextView priceTab = (TextView) barBinding.priceTab;
        priceTab.setOnClickListener(new KeyboardSwitchListener(barBinding, this));

        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.applyLayout(1, recyclerView);
        recyclerView.setAdapter(this.adapter);

        viewGroup.setFocusableInTouchMode(true);

        adapter.showPriceSection = (Boolean) this.priceEnabled.getValue();
        // Callbacks come in pairs per field: kind 0 handlers serve the item quantity field and
        // kind 1 handlers serve the price quantity field, each pointing back to this fragment.
        adapter.itemQuantityBeginEditing = new FragmentValueSupplier(this, 0);
        adapter.itemQuantityEndEditing = new QuantityChangeHandler(this, 0);
        adapter.priceQuantityBeginEditing = new FragmentValueSupplier(this, 1);
        adapter.priceQuantityEndEditing = new QuantityChangeHandler(this, 1);

        // Each override toggle is bound by name and JVM signature to a save method of this
        // fragment that takes one boolean.
        adapter.priceQuantityOverrideChanged = new ActionHandler(
                1,
                this,
                EditQuantityFragment.class,
                "savePriceQuantityShouldOverrideItemQuantity",
                "savePriceQuantityShouldOverrideItemQuantity(Z)V",
                0,
                0,
                19
        );
        adapter.overrideIngredientQuantityChanged = new ActionHandler(
                1,
                this,
                EditQuantityFragment.class,
                "saveItemQuantityShouldOverrideIngredientQuantity",
                "saveItemQuantityShouldOverrideIngredientQuantity(Z)V",
                0,
                0,
                20
        );
    }

    @Override
    public final void K0(Bundle outState) {
        super.K0(outState);

        ItemQuantitySection adapter = this.adapter;
        // A focused field's text is parsed into the builder before saving, so the saved item
        // matches what is on screen even though editing has not ended; the adapter is then
        // refreshed from the builder.
        EditText itemQuantityField = adapter.getItemQuantityField();
        if (itemQuantityField != null && itemQuantityField.isFocused()) {
            String raw = itemQuantityField.getText().toString();
            updatedItemBuilder.builder.setQuantityPb(buildItemQuantity(raw));
            refreshPriceStoreItem();
        }

        EditText priceField = adapter.getPriceQuantityField();
        if (priceField != null && priceField.isFocused()) {
            String raw = priceField.getText().toString();
            updatedItemBuilder.builder.setPriceQuantityPb(buildItemQuantity(raw));
            refreshPriceStoreItem();
        }

        // Saved under the same key that y0 reads back and that navigateBack uses for its result
        // extra.
        outState.putByteArray("com.lorribex.anylist.list_item", updatedItemBuilder.toBytes());
    }

    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);

        ListItemEditor builder;
        // Saved state takes precedence over the original item, so edits made before recreation
        // survive. Bytes that fail to parse abort with a RuntimeException.
        if (savedInstanceState != null) {
            byte[] protoData = savedInstanceState.getByteArray("com.lorribex.anylist.list_item");
            if (protoData == null) {
                Logger.error("LIST_ITEM_KEY must not be null");
                return;
            }
            Model.ListItem item;
            try {
                item = Model.ListItem.parseFrom(protoData);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
            builder = new ListItemEditor(item);
        } else {
            builder = new ListItemEditor((ListItem) originalItem.getValue());
        }
        this.updatedItemBuilder = builder;

        title = l0(R.string.edit_quantity_title);
    }

    @Override
    public final void J0() {
        super.J0();
        // Refreshing on every J0 makes the adapter show the current builder state, including edits
        // restored in y0.
        refreshPriceStoreItem();
        ListItemEditor builder = updatedItemBuilder;
        // The keyboard is shown and focus requested only when the item has no quantity yet; the 300 ms
        // delay lets the keyboard settle first.
        if (ListItem.formatQuantity(builder.getListItem()).isEmpty()) {
            showCustomKeyboard(false);
            ExecutorHolder.monitor.postDelayed(
                    new FocusRunnable(this, 2),
                    300L
            );
        }
    }

    @Override
    public final void D0() {
        super.D0();
        // The bar binding belongs to the view and is dropped with it; showCustomKeyboard reads it,
        // so it must only run while the view exists.
        tabBinding = null;
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
        ListItemEditor builder = updatedItemBuilder;
        // The subtitle is taken from the edited copy, not from originalItem.
        toolbar.setSubtitle(builder.getSubtitle());
    }

    @Override
    public final boolean popBackStack() {
        ALEditText field;
        // When price is enabled and price quantity overrides item quantity, a back press first
        // only clears focus from whichever quantity field holds it, checking the item field first.
        // A later press with neither field focused leaves the screen. The method always returns
        // true, so the press is never passed on.
        if ((Boolean) priceEnabled.getValue()) {
            ListItemEditor builder = updatedItemBuilder;
            if (builder.builder.getPriceQuantityShouldOverrideItemQuantity()) {
                ItemQuantitySection adapter = this.adapter;
                EditText itemField = adapter.getItemQuantityField();
                EditText priceField = null;

                if (itemField instanceof ALEditText) {
                    field = (ALEditText) itemField;
                } else {
                    field = null;
                }
                if (field != null && field.hasFocus()) {
                    field.clearFocus();
                    return true;
                }

                EditText secondaryField = adapter.getPriceQuantityField();
                if (secondaryField instanceof ALEditText) {
                    priceField = (ALEditText) secondaryField;
                }
                if (priceField != null && priceField.hasFocus()) {
                    priceField.clearFocus();
                    return true;
                }
            }
        }
        navigateBack();
        return true;
    }

    @Override
    public final void navigateBack() {
        boolean quantityChanged,
                priceChanged,
                priceOverrideChanged,
                itemOverrideChanged;

        isSubmitting = true;
        FragmentUtils.hideKeyboard(this, true);

        // Each flag compares originalItem with the edited copy. For example, toggling only the
        // price-override switch leaves both quantity flags false but still sets a result below.
        Model.PBItemQuantity originalQty = ((ListItem) originalItem.getValue()).getQuantity();
        ListItemEditor builder = updatedItemBuilder;
        quantityChanged = !ListDisplayHelpers.isSameQuantity(originalQty, builder.getListItem().getQuantity());

        Model.PBItemQuantity originalPrice = ((ListItem) originalItem.getValue()).getPriceQuantity();
        ListItemEditor builder2 = updatedItemBuilder;
        Model.PBItemQuantity priceQtyPb = builder2.builder.getPriceQuantityPb();
        priceChanged = !ListDisplayHelpers.isSameQuantity(originalPrice, priceQtyPb);

        boolean originalPriceOverride = ((ListItem) originalItem.getValue()).item.getPriceQuantityShouldOverrideItemQuantity();
        ListItemEditor builder3 = updatedItemBuilder;
        priceOverrideChanged = originalPriceOverride != builder3.builder.getPriceQuantityShouldOverrideItemQuantity();

        boolean originalIngredientOverride = ((ListItem) originalItem.getValue()).item.getItemQuantityShouldOverrideIngredientQuantity();
        ListItemEditor builder4 = updatedItemBuilder;
        itemOverrideChanged = originalIngredientOverride != builder4.builder.getItemQuantityShouldOverrideIngredientQuantity();

        // Changed quantities are stored with their fraction text normalized
        if (quantityChanged) {
            ListItemEditor builder5 = updatedItemBuilder;
            String rawQuantity = builder5.getListItem().getQuantity().getRawQuantity();
            // Only a changed quantity whose text differs after fraction replacement is rebuilt.
            // buildItemQuantity reparses the normalized text, so the parsed fields and the raw
            // text stay consistent.
            String normalized = QuantityParser.replaceFractionTexts(rawQuantity);
            if (!normalized.equals(rawQuantity)) {
                ListItemEditor builder6 = updatedItemBuilder;
                builder6.builder.setQuantityPb(buildItemQuantity(normalized));
            }
        }

        if (priceChanged) {
            ListItemEditor builder7 = updatedItemBuilder;
            Model.PBItemQuantity priceQtyPb2 = builder7.builder.getPriceQuantityPb();
            String rawPrice = priceQtyPb2.getRawQuantity();
            String normalized2 = QuantityParser.replaceFractionTexts(rawPrice);
            if (!normalized2.equals(rawPrice)) {
                ListItemEditor builder8 = updatedItemBuilder;
                builder8.builder.setPriceQuantityPb(buildItemQuantity(normalized2));
            }
        }

        if (quantityChanged || priceChanged || priceOverrideChanged || itemOverrideChanged) {
            Intent intent = new Intent();
            ListItemEditor builder9 = updatedItemBuilder;
            intent.putExtra("com.lorribex.anylist.list_item", builder9.toBytes());
            // -1 is Android's RESULT_OK value. When nothing changed, no result is set here, and
            // whatever result was already set stays.
            S0().setResult(-1, intent);
        }

        FragmentUtils.finish(this);
        isSubmitting = false;
    }

    public final void refreshPriceStoreItem() {
        ListItemEditor builder = updatedItemBuilder;
        ListItem item = builder.getListItem();
        ItemQuantitySection adapter = this.adapter;
        // The adapter receives the freshly built ListItem and the price matching the
        // price_store_id argument (looked up with a null id when there are no arguments), then
        // redraws through updateItems(true).
        adapter.listItem = item;
        Bundle args = this.n0;
        String priceStoreID = null;
        if (args != null) {
            priceStoreID = args.getString("com.lorribex.anylist.price_store_id");
        }
        Model.PBItemPrice price = item.findPriceForStore(priceStoreID, false);
        adapter.itemPrice = price;
        adapter.updateItems(true);
    }

    public final void hideCustomKeyboard() {
        // Does nothing once the view is unbound. A keyboard that is already not visible only needs
        // its bar hidden, with no animation.
        if (!isBound()) return;
        if (getCustomKeyboardContainer().getVisibility() != View.VISIBLE) {
            getKeyboardBar().setVisibility(View.GONE);
            return;
        }

        // Slide the keyboard below the bottom bar
        i1.n_2 constraintSet = new i1.n_2();
        constraintSet.d(getBottomBar());
        constraintSet.e(R.id.custom_keyboard_container, 3, 0, 4);
        constraintSet.c(R.id.custom_keyboard_container, 4);

        m3.a_2 transition = new m3.a_2();
        transition.I(200L);
        transition.G(new ViewTransitionTask(this, 1));

        // The 200 ms transition is set up on the bottom bar before constraintSet.a applies the new
        // constraints, the same order the animated step of showCustomKeyboard uses.
        m3.n_2.a(getBottomBar(), transition);

        constraintSet.a(getBottomBar());
    }

    public final void showCustomKeyboard(boolean animated) {
        i1.n_2 constraintSet;

        // Already visible: only the bar is shown again, and the keyboard and tab selection are
        // left as they are.
        if (getCustomKeyboardContainer().getVisibility() == View.VISIBLE) {
            getKeyboardBar().setVisibility(View.VISIBLE);
            return;
        }

        getKeyboardBar().setVisibility(View.VISIBLE);
        getCustomKeyboardContainer().setVisibility(View.VISIBLE);

        // Every fresh show resets the tabs so that the item tab is selected and the price tab is
        // not.
        FilterBarBinding bar = this.tabBinding;
        TextView itemTab = (TextView) bar.itemTab;
        itemTab.setSelected(true);
        TextView priceTab = (TextView) bar.priceTab;
        priceTab.setSelected(false);

        // Start with the keyboard below the bottom bar, then move it up into place
        constraintSet = new i1.n_2();
        constraintSet.d(getBottomBar());

        constraintSet.e(R.id.custom_keyboard_container, 3, 0, 4);
        constraintSet.c(R.id.custom_keyboard_container, 4);

        constraintSet.a(getBottomBar());

        // With animated false, as J0 passes it, both layouts are applied back to back and the
        // keyboard appears in its final place without a transition.
        if (animated) {
            m3.a_2 transition = new m3.a_2();
            transition.I(200L);
            m3.n_2.a(getBottomBar(), transition);
        }

        constraintSet = new i1.n_2();
        constraintSet.d(getBottomBar());

        constraintSet.e(R.id.custom_keyboard_container, 4, 0, 4);
        constraintSet.c(R.id.custom_keyboard_container, 3);

        constraintSet.a(getBottomBar());
    }

    /**
     * Parses the text for its quantity, keeps any parsed fields, and always stores the exact input
     * as rawQuantity. When parsing yields null, the result is an empty quantity carrying only the
     * raw text, so what was typed is kept either way.
     */
    public static Model.PBItemQuantity buildItemQuantity(String rawQty) {
        Model.PBItemQuantityAndPackageSize parsed = QuantityParser.parseQuantityAndPackageSize(rawQty);

        Model.PBItemQuantity existingProto;
        if (parsed != null) {
            existingProto = parsed.getQuantityPb();
        } else {
            existingProto = null;
        }

        Model.PBItemQuantity.Builder builder = null;
        if (existingProto != null) {
            builder = existingProto.toBuilder();
        }
        if (builder == null) {
            builder = Model.PBItemQuantity.newBuilder();
        }

        builder.setRawQuantity(rawQty);
        GeneratedMessageLite message = builder.build();
        return (Model.PBItemQuantity) message;
    }

    /** The custom keyboard's container, under the name this screen's helpers call it by. */
    public final android.widget.FrameLayout getKeyboardContainer() {
        return getCustomKeyboardContainer();
    }

    /** The screen's root ConstraintLayout, which holds the keyboard container. */
    public final androidx.constraintlayout.widget.ConstraintLayout getRootLayout() {
        // The cast requires this screen's binding root to be a ConstraintLayout.
        return (androidx.constraintlayout.widget.ConstraintLayout) this.binding.root;
    }
}

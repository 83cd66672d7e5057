/*
 * Builds the four rows of the meal plan event item editor from the PBCalendarEventListItem in
 * eventListItem: name and details text fields, then quantity and package size button rows.
 * buildRows reads that item on every rebuild through requireEventListItem, so setEventListItem
 * must be called before the rows are first built. Text edits reach the name and details callbacks
 * handed to the text field rows. Taps on the two button rows go through onRowClicked to the two
 * ActionDispatcher listeners, which must also be set. Only the details row uses ROW_VIEW_TYPE,
 * which createRowViewHolder serves with a text input holder whose top margin is removed.
 */
package app.mealplan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import accessory.StepperConfig;

import app.recycler.BaseRowAdapter;
import app.recycler.RowTypeRegistry;

import checks.Preconditions;

import com.lorribex.anylist.R;

import functions.Callback;

import app.ui.lists.ActionDispatcher;
import app.ui.lists.CalendarAction;

import app.list.display.ListDisplayHelpers;

import pcov.proto.Model;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.TextFieldRow;
import app.melnomex.TextInputRowHolder;

import app.search.ResourceStrings;

import viewutil.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public final class CalendarEventItemRows extends BaseRowAdapter {

    /**
     * Takes the next number from the shared counter in RowTypeRegistry when the class loads, so it
     * differs from view types other adapters claim the same way.
     */
    public static final int ROW_VIEW_TYPE = RowTypeRegistry.nextViewType++;

    public Callback onDidChangeNameListener;
    public Callback onDidChangeDetailsListener;
    public ActionDispatcher onDidSelectEditQuantityListener;
    public ActionDispatcher onDidSelectEditPackageSizeListener;
    public CalendarAction quantityStepperListener;

    public Model.PBCalendarEventListItem eventListItem;

    /**
     * Returns the item when it is set; otherwise it reports the field name through
     * Preconditions.fail, and the throw ends the method if fail returns.
     */
    public final Model.PBCalendarEventListItem requireEventListItem() {
        Model.PBCalendarEventListItem eventListItem = this.eventListItem;
        if (eventListItem != null) {
            return eventListItem;
        }
        Preconditions.fail("eventListItem");
        throw null;
    }

    public CalendarEventItemRows() {
    }

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup viewGroup, int i) {
        // Only the view type this class registered gets the custom holder; every other type goes
        // to the base adapter.
        if (ROW_VIEW_TYPE != i) {
            return super.createRowViewHolder(viewGroup, i);
        }
        TextInputRowHolder baseRowViewHolder = new TextInputRowHolder(viewGroup, 1);
        View view = baseRowViewHolder.inputLayout;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The cast requires inputLayout's layout params to be MarginLayoutParams; any other params
        // type throws ClassCastException here.
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams)
                layoutParams;
        // The zeroed margin only takes effect once the params are set back on the view in the next
        // step.
        layoutParams2.topMargin = 0;
        view.setLayoutParams(layoutParams2);
        return baseRowViewHolder;
    }

    @Override
    public final List buildRows() {
        // The same value is passed in the same argument position to both button rows.
        Integer num = 56;
        ArrayList arrayList = new ArrayList();
        View view = this.recyclerView;
        Context context;
        Integer accentColor;
        // colorPrimary is resolved from the recycler view's context; while no recycler view is
        // attached, accentColor stays null and both button rows receive null.
        if (view != null && (context = view.getContext()) != null) {
            accentColor = ThemeColors.resolveColor(context, R.attr.colorPrimary);
        } else {
            accentColor = null;
        }
        // The identifier "TitleRow" is also what ExtrasSupplier passes to focusRow, so renaming it
        // here stops that focus call from finding the row.
        arrayList.add(new TextFieldRow(
                "TitleRow",
                requireEventListItem().getName(),
                ResourceStrings.getStringById(R.string.edit_event_list_item_name_hint),
                49153,
                null,
                0,
                this.onDidChangeNameListener,
                null,
                null,
                false,
                0,
                7952));
        // This row passes ROW_VIEW_TYPE where the title row passes 0, so only the details row is
        // built by the custom branch of createRowViewHolder.
        arrayList.add(new TextFieldRow(
                "DetailsRow",
                requireEventListItem().getDetails(),
                ResourceStrings.getStringById(R.string.meal_plan_note_details_field_hint),
                180225,
                null,
                0,
                this.onDidChangeDetailsListener,
                null,
                null,
                false,
                ROW_VIEW_TYPE,
                3920));
        String rawQuantity = requireEventListItem().getQuantityPb().getRawQuantity();
        // A non-empty raw quantity such as "2 cups" is shown as typed; an empty one shows the
        // not_set string.
        CharSequence quantityLabel = rawQuantity.length() > 0
                ? requireEventListItem().getQuantityPb().getRawQuantity()
                : ResourceStrings.getCharSequence(R.string.not_set);
        String amount = requireEventListItem().getQuantityPb().getAmount();
        // -1 marks a quantity without a numeric amount
        double quantityValue;
        if (amount.length() == 0) {
            quantityValue = -1.0d;
        } else {
            // A non-empty amount is parsed from the whole quantity message, not from the amount
            // string alone.
            quantityValue = ListDisplayHelpers.parseAmount(requireEventListItem().getQuantityPb());
        }
        // The stepper minimum equals the -1 used for a quantity with no numeric amount.
        Double minimumValue = Double.valueOf(-1.0d);
        // The action names the method onDidChangeQuantityStepper together with a descriptor for a
        // method that takes a double and returns void, bound to this adapter instance; both
        // strings must match that method.
        CalendarAction stepperAction = new CalendarAction(1, this, CalendarEventItemRows.class,
                "onDidChangeQuantityStepper", "onDidChangeQuantityStepper(D)V", 0, 0, 5);
        StepperConfig stepperConfig = new StepperConfig(quantityValue, minimumValue, stepperAction);
        // Only the quantity row carries a StepperConfig; the package size row passes null in the
        // same position, so it has no stepper.
        arrayList.add(new ButtonListItem(
                "ItemQuantityRow",
                ResourceStrings.getStringById(R.string.item_details_quantity_field_hint),
                quantityLabel,
                Integer.valueOf(R.drawable.ic_item_details_quantity_row),
                accentColor,
                false,
                true,
                false,
                false,
                stepperConfig,
                num,
                null,
                0,
                null,
                null,
                0,
                522624));
        // The same fallback as the quantity row: the raw package size text, or not_set when it is
        // empty.
        String rawPackageSize = requireEventListItem().getPackageSizePb().getRawPackageSize();
        CharSequence packageSizeLabel = rawPackageSize.length() > 0
                ? requireEventListItem().getPackageSizePb().getRawPackageSize()
                : ResourceStrings.getCharSequence(R.string.not_set);
        arrayList.add(new ButtonListItem(
                "ItemPackageSizeRow",
                ResourceStrings.getStringById(R.string.item_details_package_size_field_hint),
                packageSizeLabel,
                Integer.valueOf(R.drawable.ic_item_details_package_size_row),
                accentColor,
                false,
                true,
                false,
                false,
                null,
                num,
                null,
                0,
                null,
                null,
                0,
                523168));
        return arrayList;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder baseRowViewHolder) {
        // The row's identifier decides the action, so these strings must match the identifiers
        // given in buildRows; clicks on the two text rows match neither and do nothing.
        String str = baseRowViewHolder.getItemData().getIdentifier();
        if (Preconditions.areEqual(str, "ItemQuantityRow")) {
            ActionDispatcher listener = this.onDidSelectEditQuantityListener;
            if (listener != null) {
                listener.invoke();
                return;
            }
            // A click on the quantity row while no listener is set fails instead of being ignored.
            Preconditions.fail("onDidSelectEditQuantityListener");
            throw null;
        }
        if (Preconditions.areEqual(str, "ItemPackageSizeRow")) {
            ActionDispatcher listener = this.onDidSelectEditPackageSizeListener;
            if (listener != null) {
                listener.invoke();
                return;
            }
            // The package size row keeps the same rule: no listener set means failure.
            Preconditions.fail("onDidSelectEditPackageSizeListener");
            throw null;
        }
    }

    // The item screen sets its listeners and the item through these setters.
    public final void setOnDidChangeNameListener(Callback listener) { this.onDidChangeNameListener = listener; }
    public final void setOnDidChangeDetailsListener(Callback listener) { this.onDidChangeDetailsListener = listener; }
    public final void setOnDidSelectEditQuantityListener(ActionDispatcher listener) { this.onDidSelectEditQuantityListener = listener; }
    public final void setOnDidSelectEditPackageSizeListener(ActionDispatcher listener) { this.onDidSelectEditPackageSizeListener = listener; }
    public final void setQuantityStepperListener(CalendarAction listener) { this.quantityStepperListener = listener; }
    /**
     * buildRows reads this item on every rebuild, so it has to be set before the first build and
     * again whenever the edited item changes.
     */
    public final void setEventListItem(Model.PBCalendarEventListItem item) { this.eventListItem = item; }
}

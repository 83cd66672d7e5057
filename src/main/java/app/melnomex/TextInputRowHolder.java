/*
 * View holder for an editable text row, in one of two layouts picked by layoutVariant. A value of
 * 1 inflates a plain text input; any other value inflates a category-name layout with an
 * autocomplete field and an icon button. The constructor finds the required views and stores them
 * in editText, inputLayout and extraView. bind runs bindFields for the shared text setup, then
 * adds the variant's extras, switching on 0 versus any other value. Through EditableRowHost the
 * holder exposes its single EditText and reads text and validator from the bound TextFieldRow,
 * ignoring the id argument.
 */
package app.melnomex;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.CategoryActionHandler;
import app.list.display.AppNightMode;
import app.list.rows.CategoryNameRow;
import app.recipe.ui.MultiActionHandler;
import app.settings.pages.EditorActionHandler;
import app.ui.lists.SwitchingTextWatcher;


import com.google.android.material.textfield.TextInputLayout;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.widgets.ALAutocompleteField;
import com.lorribex.anylist.ui.widgets.ALTextInputEditText;

import checks.Preconditions;

import app.util2.EditTextHelper;
import helpers.ViewBinder;
import app.util2.ViewInflater;

import functions.Callback;

import app.recycler.ListItem;

import java.util.List;

import math.ColorFilters;
import math.DateHelper;

/**
 * View holder for text input rows.
 * Supports two layout variants determined by a discriminator field:
 *   1 → standard text input (EditText + TextInputLayout)
 *   other → category name icon row with autocomplete
 */
public final class TextInputRowHolder extends BaseRowViewHolder implements EditableRowHost {

    /**
     * Set by the two-argument constructor and read by bind, getEditText and getInputLayout. The
     * three-argument constructor leaves it at 0.
     */
    public int layoutVariant;
    public EditText editText;
    public TextInputLayout inputLayout;
    /**
     * In the category layout this holds the icon Button. In the text layout it holds the handle
     * returned by addClearTextButton while a clear button is shown, and null otherwise.
     */
    public Object extraView;
    private TextWatcher boundTextWatcher;

    /**
     * Only inflates the layout and marks the holder selectable. The boolean is not read and no
     * views are looked up, so the view fields stay null unless a caller sets them.
     */
    public TextInputRowHolder(ViewGroup parent, int layoutRes, boolean ignored) {
        super(ViewInflater.inflate(parent, layoutRes, false), 0);
        this.selectable = true;
    }

    public TextInputRowHolder(ViewGroup parent, int layoutVariant) {
        this(parent, layoutVariant == 1 ? R.layout.view_text_input_row : R.layout.view_category_name_icon_row, false);
        this.layoutVariant = layoutVariant;

        switch (layoutVariant) {
            case 1: {
                View rootView = this.itemView;
                ALTextInputEditText editField = (ALTextInputEditText) ViewBinder.findChildViewById(rootView, R.id.edit_text_field);
                // Each failed lookup ends construction with an exception naming the missing view's
                // resource, checked in the order the nested ifs appear.
                if (editField != null) {
                    TextInputLayout inputLayout = (TextInputLayout) ViewBinder.findChildViewById(rootView, R.id.edit_text_input_layout);
                    if (inputLayout != null) {
                        FrameLayout layout = (FrameLayout) rootView;
                        new TextInputRowBinding(editField,inputLayout);
                        this.inputLayout = inputLayout;
                        this.editText = editField;
                        return;
                    }
                    com.google.protobuf.a_2.k("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.edit_text_input_layout)));
                    throw null;
                }
                com.google.protobuf.a_2.k("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.edit_text_field)));
                throw null;
            }
            default: {
                View rootView = this.itemView;
                com.lorribex.anylist.ui.widgets.ALAutocompleteField editField = (com.lorribex.anylist.ui.widgets.ALAutocompleteField) ViewBinder.findChildViewById(rootView, R.id.autocomplete_text_field);
                if (editField != null) {
                    Button iconButton = (Button) ViewBinder.findChildViewById(rootView, R.id.edit_category_icon_button);
                    if (iconButton != null) {
                        TextInputLayout inputLayout = (TextInputLayout) ViewBinder.findChildViewById(rootView, R.id.edit_text_input_layout);
                        if (inputLayout != null) {
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            this.inputLayout = inputLayout;
                            this.editText = editField;
                            // The icon button stored here is later shown, hidden and given a click
                            // listener by bind.
                            this.extraView = iconButton;
                            return;
                        }
                        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.edit_text_input_layout)));
                        throw null;
                    }
                    com.google.protobuf.a_2.k("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.edit_category_icon_button)));
                    throw null;
                }
                com.google.protobuf.a_2.k("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.autocomplete_text_field)));
                throw null;
            }
        }
    }

    @Override
    public void bind(ListItem row) {
        switch (this.layoutVariant ) {
            case 0: {
                Button iconButton = (Button) this.extraView;
                row.getClass();

                bindFields(row);

                // bindFields has already cast this row to TextFieldRow, so the row must be both a
                // CategoryNameRow and a TextFieldRow.
                CategoryNameRow catRow = (CategoryNameRow) row;
                int iconRes = catRow.categoryId;

                ALAutocompleteField autocompleteField = (ALAutocompleteField) this.editText;
                ListAdapter currentAdapter = autocompleteField.getAdapter();
                CategoryActionHandler targetAdapter = catRow.categoryActionHandler;
                // The adapter is replaced only when it differs, so rebinding with the same handler
                // does not set the same adapter again.
                if (!Preconditions.areEqual(currentAdapter, targetAdapter)) {
                    autocompleteField.setAdapter(targetAdapter);
                }

                // A categoryId of -1 means no icon: the button is hidden and its listener cleared,
                // so a recycled view keeps no stale click. Any other value is loaded as a drawable
                // resource, tinted with the dark gray text color and set as the button's top
                // drawable.
                if (iconRes == -1) {
                    iconButton.setVisibility(View.GONE);
                    iconButton.setOnClickListener(null);
                } else {
                    iconButton.setVisibility(View.VISIBLE);
                    Context ctx = this.itemView.getContext();
                    Drawable icon = ctx.getDrawable(iconRes);
                    int darkGray = AppNightMode.getCurrentContext().getColor(R.color.darkGrayTextColor);
                    ColorFilter colorFilter = ColorFilters.fromColor(darkGray);
                    if (icon != null) {
                        icon.setColorFilter(colorFilter);
                    }
                    iconButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, icon, null, null);
                    // ClickHandler operation 0 runs the row's categoryDetails when the button is
                    // tapped, and does nothing if that is null.
                    iconButton.setOnClickListener(new ClickHandler(row, 0));
                }
                break;
            }
            default: {
                row.getClass();
                bindFields(row);
                TextFieldRow textRow = (TextFieldRow) row;
                // When multiline is true, a clear-text button is added once and its handle kept. A
                // later bind of a row with multiline false calls the handle's invoke and clears
                // extraView, so the next true bind adds a new one.
                if (textRow.multiline) {
                    if (this.extraView == null) {
                        this.extraView = EditTextHelper.addClearTextButton((ALTextInputEditText) this.editText);
                    }
                } else {
                    if (this.extraView != null) {
                        ((MultiActionHandler) this.extraView).invoke();
                    }
                    this.extraView = null;
                }
                break;
            }
        }
    }

    public void bindFields(ListItem row) {
        row.getClass();
        super.bind(row);
        TextFieldRow textRow = (TextFieldRow) row;
        this.getInputLayout().setHint(textRow.hint);
        String text = textRow.text;
        text.getClass();
        // The old watcher is removed before setText, so the programmatic text change is not
        // reported to it. The new watcher is added only after the text is set, for the same
        // reason.
        if (this.boundTextWatcher != null) {
            this.getEditText().removeTextChangedListener(this.boundTextWatcher);
            this.boundTextWatcher = null;
        }
        // Hint animation is turned off around setText, so the floating hint moves straight to its
        // place instead of animating on each rebind.
        this.getInputLayout().setHintAnimationEnabled(false);
        this.getEditText().setText(text);
        this.getInputLayout().setHintAnimationEnabled(true);
        this.getEditText().setInputType(textRow.inputType);
        this.getEditText().setImeOptions(textRow.imeOptions);
        String autofillHint = textRow.autofillHint;
        if (autofillHint != null) {
            // 1 is View.IMPORTANT_FOR_AUTOFILL_YES. When the row has no autofill hint, these calls
            // are skipped.
            this.getEditText().setImportantForAutofill(1);
            this.getEditText().setAutofillHints(autofillHint);
        }
        this.getEditText().setEnabled(textRow.enabled);
        if (textRow.textWatcher != null) {
            // The watcher added here is removed on the next bind, so a recycled view keeps
            // only the current row's watcher.
            this.boundTextWatcher = new SwitchingTextWatcher(row, 3);
            this.getEditText().addTextChangedListener(this.boundTextWatcher);
        }
        // The editor action listener is always either set or cleared, so a recycled view never
        // keeps the listener of an earlier row.
        if (textRow.action != null) {
            this.getEditText().setOnEditorActionListener(new EditorActionHandler(row, 1));
        } else {
            this.getEditText().setOnEditorActionListener(null);
        }
    }

    public EditText getEditText() {
        switch (this.layoutVariant) {
            case 0: return (ALAutocompleteField) this.editText;
            default: return (ALTextInputEditText) this.editText;
        }
    }

    public TextInputLayout getInputLayout() {
        switch (this.layoutVariant) {
            case 0: return this.inputLayout;
            default: return this.inputLayout;
        }
    }

    @Override
    public List getEditTexts() {
        EditText editText = this.getEditText();
        // The list holds only this one EditText, so EditableRowHost.findEditText can match only
        // its id.
        return DateHelper.listOf(editText);
    }

    /**
     * The id is ignored: the single field gets the text with hint animation off, as in bindFields.
     */
    @Override
    public void setText(int id, CharSequence text) {
        text.getClass();
        String stringValue = text.toString();
        stringValue.getClass();
        this.getInputLayout().setHintAnimationEnabled(false);
        this.getEditText().setText(stringValue);
        this.getInputLayout().setHintAnimationEnabled(true);
    }

    @Override
    public String getRowIdentifier() {
        ListItem item = this.getItemData();
        return item.getIdentifier();
    }

    @Override
    public Callback getValidator(int id) {
        ListItem item = this.getItemData();
        return ((TextFieldRow) item).validator;
    }

    /**
     * Returns the text stored in the bound row, not what the EditText currently shows, so text
     * typed since the last bind is not reflected.
     */
    @Override
    public String getText(int id) {
        ListItem item = this.getItemData();
        return ((TextFieldRow) item).text;
    }
}

/*
 * Row holder for one labelled ALEditText driven by a TextFieldItem. bind maps the item onto the
 * field: clear button, input type, IME options, line mode, editability, label and margins. The
 * EditableRowHost methods answer only for R.id.text_field. They return the item's text, an action
 * and a validator built from the currently bound item, and the list built from the field at
 * construction.
 */
package app.melnomex;

import android.content.Context;
import android.text.method.KeyListener;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.widgets.ALEditText;

import app.list.display.AppNightMode;
import app.recipe.ui.MultiActionHandler;
import app.recycler.ListItem;
import app.ui.ActionDispatcher2;
import app.util2.EditTextHelper;
import viewutil.ThemeColors;
import app.util2.ViewInflater;

import java.util.List;

public final class TextFieldHolder extends BaseRowViewHolder implements EditableRowHost {
    /**
     * Handle returned by addClearTextButton. It is non-null only while the button is attached, and
     * it is invoked when a disabled item is bound.
     */
    public MultiActionHandler textWatcherHandle;
    /**
     * Movement method and key listener saved while the field is read-only, then restored and
     * cleared when it becomes editable again.
     */
    public KeyListener savedKeyListener = null;
    public MovementMethod savedMovementMethod = null;
    public final TextView labelView;
    public final ALEditText textField;
    public final List<ALEditText> textWatchers;

    public TextFieldHolder(ViewGroup parent, int layoutResId) {
        super(ViewInflater.inflate(parent, layoutResId, false), 0);
        View view = itemView;
        selectable = true;
        this.labelView = (TextView) view.findViewById(R.id.text_field_label);
        this.textField = (ALEditText) view.findViewById(R.id.text_field);
        this.textWatchers = d7.gh_2.a(this.textField);
    }

    @Override
    public void bind(ListItem listItem) {
        super.bind(listItem);
        TextFieldItem textFieldItem = (TextFieldItem) listItem;
        Integer num = textFieldItem.inputType;
        // The clear button is added at most once while items stay enabled. A disabled item invokes
        // and drops the handle, so a later enabled bind adds a fresh one.
        if (textFieldItem.enabled) {
            if (this.textWatcherHandle == null) {
                this.textWatcherHandle = EditTextHelper.addClearTextButton(this.textField);
            }
        } else {
            MultiActionHandler multiActionHandler = this.textWatcherHandle;
            if (multiActionHandler != null) {
                multiActionHandler.invoke();
            }
            this.textWatcherHandle = null;
        }
        // A null inputType falls back to 1, the plain text class, and a null imeOptions falls back
        // to 0.
        if (num != null) {
            this.textField.setInputType(num.intValue());
        } else {
            this.textField.setInputType(1);
        }
        Integer num2 = textFieldItem.imeOptions;
        if (num2 != null) {
            this.textField.setImeOptions(num2.intValue());
        } else {
            this.textField.setImeOptions(0);
        }
        if (textFieldItem.singleLine) {
            // Drop the multi-line flag instead of forcing single line when it is set
            if (num == null || (num.intValue() & 131072) == 0) {
                this.textField.setSingleLine(true);
            } else {
                this.textField.setRawInputType(num.intValue() ^ 131072);
            }
        } else {
            this.textField.setSingleLine(false);
        }
        ALEditText aLEditText = this.textField;
        boolean z = textFieldItem.editable;
        // The field's current enabled state shows whether the listeners are already saved. Only a
        // change from enabled to read-only saves and strips them, and only a change from read-only
        // to editable restores them, so rebinding with the same state keeps the saved pair.
        if (aLEditText.isEnabled() && !z) {
            MovementMethod movementMethod = this.textField.getMovementMethod();
            this.savedMovementMethod = movementMethod;
            this.savedKeyListener = this.textField.getKeyListener();
            this.textField.setMovementMethod(null);
            this.textField.setKeyListener(null);
        } else if (!this.textField.isEnabled() && z) {
            this.textField.setMovementMethod(this.savedMovementMethod);
            this.textField.setKeyListener(this.savedKeyListener);
            this.savedMovementMethod = null;
            this.savedKeyListener = null;
        }
        // This has to come after the check above, which reads the previous enabled state.
        this.textField.setEnabled(z);
        this.textField.setFocusable(z);
        if (z) {
            TextView textView = this.labelView;
            Context context = textView.getContext();
            textView.setTextColor(ThemeColors.resolveColor(context, R.attr.colorPrimary));
        } else {
            // Read-only fields get the light gray label color from AppNightMode's current context
            // instead of colorPrimary.
            this.labelView.setTextColor(AppNightMode.getCurrentContext().getColor(R.color.lightGrayTextColor));
        }
        String str = textFieldItem.hint;
        // A null hint hides the label with GONE.
        if (str != null) {
            this.labelView.setText(str);
            this.labelView.setVisibility(0);
        } else {
            this.labelView.setVisibility(8);
        }
        this.textField.setHint(textFieldItem.placeholder);
        this.textField.setText(textFieldItem.text);
        // Margins are written only when the item sets them, and setLayoutParams runs only then.
        // With both null, the row keeps whatever margins it already had, including ones set for an
        // earlier item.
        boolean z2 = false;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.itemView.getLayoutParams();
        Integer num3 = textFieldItem.bottomMargin;
        if (num3 != null) {
            marginLayoutParams.bottomMargin = num3.intValue();
            z2 = true;
        }
        Integer num4 = textFieldItem.topMargin;
        if (num4 != null) {
            marginLayoutParams.topMargin = num4.intValue();
            z2 = true;
        }
        if (z2) {
            this.itemView.setLayoutParams(marginLayoutParams);
        }
    }

    @Override
    public List<ALEditText> getEditTexts() {
        return this.textWatchers;
    }

    @Override
    public void setText(int viewId, CharSequence text) {
        if (viewId == R.id.text_field) {
            this.textField.setText(text);
        }
    }

    /**
     * Only R.id.text_field gets an action, a MultiActionHandler with code 13 bound to the current
     * item and this holder; other ids get null.
     */
    @Override
    public app.inject.Supplier getAction(int viewId) {
        TextFieldItem itemData = (TextFieldItem) getItemData();
        if (viewId == R.id.text_field) {
            return new MultiActionHandler(13, itemData, this);
        }
        return null;
    }

    @Override
    public String getRowIdentifier() {
        return getItemData().getIdentifier();
    }

    /**
     * Same pattern as getAction: ActionDispatcher2 with code 21 for the text field, and null for
     * other ids.
     */
    @Override
    public functions.Callback getValidator(int validatorId) {
        TextFieldItem itemData = (TextFieldItem) getItemData();
        if (validatorId == R.id.text_field) {
            return new ActionDispatcher2(21, itemData, this);
        }
        return null;
    }

    /**
     * Returns the bound item's text, not what is currently typed in the field.
     */
    @Override
    public String getText(int i) {
        TextFieldItem itemData = (TextFieldItem) getItemData();
        if (i == R.id.text_field) {
            return itemData.text;
        }
        return null;
    }
}

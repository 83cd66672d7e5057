package app.melnomex;

import android.widget.EditText;

import java.util.List;

import functions.Callback;
import app.inject.Supplier;

public interface EditableRowHost {
    /**
     * Gets the identifier of the list item
     */
    public String getRowIdentifier();

    /**
     * Gets the text value for the given edit text ID
     */
    public String getText(int id);

    /**
     * Sets the text of the matching edit text
     */
    public void setText(int id, CharSequence text);

    /**
     * Gets the action for the given edit text ID, if any
     */
    public default Supplier getAction(int id) {
        return null;
    }

    /**
     * Gets the validator for the given edit text ID
     */
    public Callback getValidator(int id);

    /**
     * Gets all the edit texts
     */
    public List getEditTexts();

    /**
     * Get the edit text with the given ID, or null if there is none.
     */
    public default EditText findEditText(int id) {
        // Returns the first match by view id; every element of getEditTexts must be an EditText.
        for (Object editText : getEditTexts()) {
            if (((EditText)editText).getId() == id) {
                return (EditText) editText;
            }
        }
        return null;
    }
}

package app.ui.lists;

/**
 * Told the text of an edited text row when editing finishes (the item price editor's note row);
 * its single method is the Callback's.
 */
public interface TextSaveHandler extends functions.Callback {
}

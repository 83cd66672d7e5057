/*
 * Helpers for an EditText: attaching a clear-text icon tinted to the hint colour together with a
 * text watcher and a touch listener, looking up the input method service through the application
 * context, and moving the cursor to the end of the text.
 */
package app.util2;

import android.graphics.drawable.Drawable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;

import app.recipe.ui.MultiActionHandler;
import app.shopping.AppContextProvider;
import app.shopping.DrawableLoader;
import app.ui.lists.SwitchingTextWatcher;
import app.search.ClearTextTouchListener;

public abstract class EditTextHelper {

    public static final MultiActionHandler addClearTextButton(EditText plainEditText) {
        byte origin = 0;
        plainEditText.getClass();
        Drawable drawable = DrawableLoader.load(plainEditText.getContext(), R.drawable.ic_clear_text_black_24dp);

        // If the icon cannot be loaded, nothing is attached to the field and the caller gets null.
        if (drawable != null) {
            // Bounds span the icon's intrinsic size from the origin, which a drawable needs before
            // it can be drawn.
            drawable.setBounds(origin, origin, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.setTint(plainEditText.getCurrentHintTextColor());

            MultiActionHandler clearTextFunc = new MultiActionHandler(22, plainEditText, drawable);
            // The same handler runs once now and is then given to the watcher.
            clearTextFunc.invoke();

            SwitchingTextWatcher textWatcher = new SwitchingTextWatcher(clearTextFunc, 5);
            plainEditText.addTextChangedListener(textWatcher);
            plainEditText.setOnTouchListener(new ClearTextTouchListener());
            // The returned handler holds the field and the watcher it was given.
            MultiActionHandler removeClearTextButton = new MultiActionHandler(23, plainEditText, (Object)textWatcher);

            return removeClearTextButton;
        } else {
            return null;
        }
    }


    public static final InputMethodManager getInputMethodManager(EditText editText) {
        AnyListApp instance = AnyListApp.instance;
        Object systemService = AppContextProvider.getApp().getSystemService("input_method");
        systemService.getClass();
        return (InputMethodManager)systemService;
    }

    public static final void moveCursorToEnd(EditText plainEditText) {
        plainEditText.getClass();
        EditText editText = plainEditText;
        int endIndex = plainEditText.getText().length();
        editText.setSelection(endIndex);
    }
}

// Material's text field end-icon clicks (clear text, tap) that the decompiler merged into
// app.mealplan.ClickHandler as kinds 28 and 29; only the library creates them. Stays out of the build.
package app.mealplan;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import textfield.ClearTextHelper;
import textfield.TapDetector;

public final class LibraryClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public LibraryClickHandler(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 28:
                ClearTextHelper clearTextHelper = (ClearTextHelper) this.target;
                EditText editText = clearTextHelper.editText;
                // Without an edit text nothing happens. A null Editable still refreshes the clear
                // icon.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextHelper.updateIconVisibility();
                    return;
                }
                return;
            default:
                ((TapDetector) this.target).onTap();
                return;
        }
    }
}

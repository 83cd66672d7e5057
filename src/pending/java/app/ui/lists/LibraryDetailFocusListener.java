package app.ui.lists;

import android.view.View;

import textinput.TitleCell;
import textinput.TapDetector;

/**
 * The library kinds of DetailFocusListener (Material text field end-icon delegates: the clear
 * button's title cell and the dropdown's tap detector), moved out unchanged: no app code
 * constructs them.
 */
public final class LibraryDetailFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public LibraryDetailFocusListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 3:
                TitleCell titleCell = (TitleCell)this.target;
                titleCell.updateState(titleCell.currentState());
                break;
            default:
                TapDetector tapDetector = (TapDetector)this.target;
                tapDetector.focused = hasFocus;
                tapDetector.refresh();
                // Losing focus also deactivates the detector and clears its touched flag.
                if (!hasFocus) {
                    tapDetector.setActive(false);
                    tapDetector.touched = false;
                }
        }
    }
}

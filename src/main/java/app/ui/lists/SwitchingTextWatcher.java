/*
 * One TextWatcher class serves several screens: changeKind picks the reaction, and target is cast
 * to the type that kind expects, so a mismatched pair throws ClassCastException on the first text
 * event. Kind 0 refreshes a shopping list's add-item field and 1 refreshes a starter list's
 * accessory buttons. Kind 2 scrolls a recipe detail to its selection, and 3 starts a retailer
 * search on a five-character zipcode. Kind 4 marks a timer name as edited, and 5 runs a
 * MultiActionHandler after each change.
 */
package app.ui.lists;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;


import app.recycler.ListItem;
import app.melnomex.TextFieldRow;
import app.recipe.ui.MultiActionHandler;
import app.recipe.ui.RecipeDetailFragment4;
import app.timers.editor.TimerEditorFragment;
import app.util2.KeyboardHelper;

public final class SwitchingTextWatcher implements TextWatcher {
    // Selects which behaviour applies to the target.
    public final int changeKind;
    /**
     * Its type depends on changeKind; it is cast on each callback, not at construction.
     */
    public final Object target;

    public SwitchingTextWatcher(Object obj, int kind) {
        this.changeKind = kind;
        this.target = obj;
    }

    private final void ignoreAfterChange(Editable editable) {}

    private final void ignoreBeforeChange(int start, int before, int count, CharSequence text) {}

    private final void ignoreChangeCount(int start, int before, int count, CharSequence text) {}

    private final void ignoreChangeRange(int start, int before, int count, CharSequence text) {}

    private final void ignoreChangeSpan(int start, int before, int count, CharSequence text) {}

    private final void ignoreTextChange(int start, int before, int count, CharSequence text) {}

    private final void ignoreTextInsert(int start, int before, int count, CharSequence text) {}

    private final void ignoreTextRemoval(int start, int before, int count, CharSequence text) {}

    private final void ignoreTextEdit(int start, int before, int count, CharSequence text) {}

    private final void ignoreTextUpdate(int start, int before, int count, CharSequence text) {}

    private final void ignoreCharacters(int start, int before, int count, CharSequence text) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.changeKind) {
            case 0: {
                ShoppingListFragment shoppingListFragment = (ShoppingListFragment) this.target;
                // Nothing happens once the fragment has no binding, and the binding is checked
                // again before the keyboard is shown.
                if (shoppingListFragment.hasBinding()) {
                    shoppingListFragment.positionAutocompleteDropdown(null);
                    // The keyboard opens only for non-empty text while the add-item field lacks
                    // focus, for example when text is filled in while focus sits elsewhere.
                    if (editable != null && editable.length() != 0 && !shoppingListFragment.getAddItemField().hasFocus() && shoppingListFragment.hasBinding()) {
                        KeyboardHelper.showKeyboard(shoppingListFragment.getAddItemField());
                    }
                    shoppingListFragment.updateAddItemButtons();
                }
                return;
            }
            case 1: {
                StarterListFragment starterListFragment = (StarterListFragment) this.target;
                if (starterListFragment.binding != null) {
                    starterListFragment.updateAccessoryButtons();
                }
                return;
            }
            case 2:
                // Kinds 2 and 3 act in onTextChanged; here they only null-check the text.
                editable.getClass();
                return;
            case 3:
                editable.getClass();
                return;
            case 4:
                break;
            case 5:
                ((MultiActionHandler) this.target).run();
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Values outside 0 to 5 fall through every switch in this class without effect.
        switch (this.changeKind) {
            case 0:
            case 1:
                break;
            case 2:
                charSequence.getClass();
                break;
            case 3:
                charSequence.getClass();
                return;
            case 4:
            case 5:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.changeKind) {
            case 0:
            case 1:
                break;
            case 2:
                charSequence.getClass();
                ((RecipeDetailFragment4) this.target).scrollToSelection();
                break;
            case 3: {
                charSequence.getClass();
                // For kind 3 the target is a TextFieldRow, and the X held by its textWatcher is
                // cast to RetailerZipcodeFragment.
                af.d_2 textChangedAction = ((TextFieldRow) (ListItem) this.target).textWatcher;
                textChangedAction.getClass();
                RetailerZipcodeFragment retailerPickerFragment = (RetailerZipcodeFragment) textChangedAction.X;
                retailerPickerFragment.getClass();
                // The search fires only when the text is exactly five characters long: typing 1234
                // does nothing, the fifth digit starts a search, and a sixth character does not
                // search again.
                if (charSequence.length() == 5) {
                    retailerPickerFragment.searchRetailersByZipcode(charSequence.toString());
                }
                return;
            }
            case 4: {
                TimerEditorFragment timerEditorFragment = (TimerEditorFragment) this.target;
                View view = timerEditorFragment.timerNameEditText;
                if (view == null) {
                    af.k_2.f("timerNameEditText");
                    throw null;
                }
                // The flag is set only while the name field has focus; changes made without focus
                // leave it as it was.
                if (view.isFocused()) {
                    timerEditorFragment.timerNameEdited = true;
                }
                return;
            }
            default:
                return;
        }
    }
}

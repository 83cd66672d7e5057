/*
 * Builds the three editable text rows (quantity, name and note) for one ingredient. Each row shows
 * the ingredient's current value with a hint string and reports edits to its own change listener.
 */
package app.recipe.ui;

import com.lorribex.anylist.R;

import checks.Preconditions;
import app.mealplan.ActionFunction2;
import app.recycler.BaseRowAdapter;
import app.melnomex.TextFieldRow;
import app.search.ResourceStrings;

import java.util.ArrayList;
import java.util.List;

import pcov.proto.Model;

/**
 * The ingredient and the three listeners are public fields that the owner must set before
 * buildRows runs. Each row is given whichever listener is set at build time.
 */
public final class EditIngredientFragment extends BaseRowAdapter {
    public Model.PBIngredient ingredient;
    public ActionFunction2 nameChangeListener;
    public ActionFunction2 noteChangeListener;
    public ActionFunction2 quantityChangeListener;

    /**
     * Reads the ingredient field again before each row, so a missing ingredient fails at the first
     * row with an uninitialized-property error that names it.
     */
    @Override
    public final List buildRows() {
        ArrayList arrayList = new ArrayList();
        Model.PBIngredient pBIngredient = this.ingredient;
        if (pBIngredient == null) {
            Preconditions.throwUninitialized("ingredient");
            throw null;
        }
        String quantity = pBIngredient.getQuantity();
        // Fails fast with a NullPointerException if the protobuf getter returned null.
        quantity.getClass();
        String stringById = ResourceStrings.getStringById(R.string.edit_ingredient_quantity_hint_text);
        arrayList.add(new TextFieldRow("IngredientQuantityRow", quantity, stringById, 49153, null, 0, this.quantityChangeListener, null, null, false, 0, 8048));
        Model.PBIngredient pBIngredient2 = this.ingredient;
        if (pBIngredient2 == null) {
            Preconditions.throwUninitialized("ingredient");
            throw null;
        }
        String name = pBIngredient2.getName();
        name.getClass();
        arrayList.add(new TextFieldRow("IngredientNameRow", name, ResourceStrings.getStringById(R.string.edit_ingredient_name_hint_text), 49153, null, 0, this.nameChangeListener, null, null, false, 0, 8048));
        Model.PBIngredient pBIngredient3 = this.ingredient;
        if (pBIngredient3 == null) {
            Preconditions.throwUninitialized("ingredient");
            throw null;
        }
        String note = pBIngredient3.getNote();
        note.getClass();
        // The note row passes different numeric options from the quantity and name rows, so it is
        // set up differently from them.
        arrayList.add(new TextFieldRow("IngredientNoteRow", note, ResourceStrings.getStringById(R.string.edit_ingredient_note_hint_text), 0, null, 0, this.noteChangeListener, null, null, false, 0, 8056));
        return arrayList;
    }
}

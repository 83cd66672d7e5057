/*
 * Builds the rows of a list section and routes row taps to a listener, with the mode fixed at
 * construction deciding both what buildRows produces and whether onRowSelected reacts. In mode 0,
 * first holds the chosen Category, and each of the three type rows shows a filled checkmark only
 * when it matches that Category; tapping one passes its Category to the listener. In other modes,
 * first holds the text to edit, and listener receives edits from a single text field row. Callers
 * set first and listener from outside, and a null in either one stops the code that reads it with
 * an exception.
 */
package app.ui.lists;

import com.lorribex.anylist.R;

import app.recipe.ui.SwitchLambda;
import app.recycler.BaseRowAdapter;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.TextFieldRow;
import app.melnomex.TextRowItem2;
import app.search.ResourceStrings;
import app.list.display.Category;

import java.util.ArrayList;
import java.util.List;

// Mode 0 lists the selectable list types; any other mode shows a single text field.
public final class ListTypeSection extends BaseRowAdapter {

    /**
     * Its type depends on the mode: a Category in mode 0 and a String otherwise. buildRows casts
     * it unchecked, so a value of the wrong type for the mode throws ClassCastException.
     */
    public Object first;

    /**
     * Read with two different types. In mode 0 buildRows ignores it, and only taps read it, as a
     * ListActionHandler2. In other modes buildRows passes it to the text field as a SwitchLambda,
     * and taps ignore it.
     */
    public af.j_2 listener;

    /**
     * Final, so a section cannot switch between the type picker and the text field after it is
     * created.
     */
    public final int mode;

    public ListTypeSection(int mode) {
        this.mode = mode;
    }

    @Override
    public final List buildRows() {
        switch (this.mode) {
            case 0:
                ArrayList arrayList = new ArrayList();
                String stringById = ResourceStrings.getStringById(R.string.create_list_grocery_list_type);
                String stringById2 = ResourceStrings.getStringById(R.string.grocery_list_type_description);
                // first is read again and null-checked before each type row, so a null selection
                // fails at the first row and no list is returned.
                Category obj = (Category) this.first;
                Integer stringById3 = null;
                if (obj == null) {
                    af.k_2.f("listType");
                    throw null;
                }
                // The icon is the only part that differs with the selection: ic_checkmark when
                // first is Grocery, ic_checkmark_none otherwise. For example, with first set to
                // Basic, only the basic row gets the filled mark, and a Category other than these
                // three leaves every row unmarked.
                arrayList.add(new ButtonListItem("GROCERY_LIST_TYPE_ROW", stringById, stringById2, Integer.valueOf(obj == Category.Grocery ? R.drawable.ic_checkmark : R.drawable.ic_checkmark_none), null, false, true, false, false, null, null, null, 0, null, null, 0, 524208));
                String stringById4 = ResourceStrings.getStringById(R.string.create_list_categorized_list_type);
                String stringById5 = ResourceStrings.getStringById(R.string.categorized_list_type_description);
                Category obj2 = (Category) this.first;
                if (obj2 == null) {
                    af.k_2.f("listType");
                    throw null;
                }
                arrayList.add(new ButtonListItem("CATEGORIZED_LIST_TYPE_ROW", stringById4, stringById5, Integer.valueOf(obj2 == Category.Categorized ? R.drawable.ic_checkmark : R.drawable.ic_checkmark_none), null, false, true, false, false, null, null, null, 0, null, null, 0, 524208));
                String stringById6 = ResourceStrings.getStringById(R.string.create_list_basic_list_type);
                String stringById7 = ResourceStrings.getStringById(R.string.basic_list_type_description);
                Category obj3 = (Category) this.first;
                if (obj3 == null) {
                    af.k_2.f("listType");
                    throw null;
                }
                arrayList.add(new ButtonListItem("BASIC_LIST_TYPE_ROW", stringById6, stringById7, Integer.valueOf(obj3 == Category.Basic ? R.drawable.ic_checkmark : R.drawable.ic_checkmark_none), null, false, true, false, false, null, null, null, 0, null, null, 0, 524208));
                int i8 = 0;
                // stringById3 is still null here. The footer identifier matches no case in
                // onRowSelected, so tapping the footer does nothing.
                arrayList.add(new TextRowItem2("FOOTER_TEXT_ROW", ResourceStrings.getStringById(R.string.create_list_type_footer_text), stringById3, i8, 252));
                return arrayList;
            default:
                ArrayList arrayList2 = new ArrayList();
                // The text is checked before the listener, so a section missing both reports the
                // text first.
                String obj4 = (String) this.first;
                if (obj4 == null) {
                    af.k_2.f("text");
                    throw null;
                }
                SwitchLambda obj5 = (SwitchLambda) this.listener;
                if (obj5 != null) {
                    // The row starts with the current text from first and sends edits to the
                    // SwitchLambda listener.
                    arrayList2.add(new TextFieldRow("TEXT_FIELD_ROW", obj4, "", 49153, null, 0, obj5, null, null, false, 0, 8048));
                    return arrayList2;
                }
                af.k_2.f("onTextChangedListener");
                throw null;
        }
    }

    @Override
    public void onRowSelected(BaseRowViewHolder baseRowViewHolder) {
        // Taps in any mode other than 0 are ignored.
        switch (this.mode) {
            case 0:
                String identifier = baseRowViewHolder.getItemData().getIdentifier();
                // The switch compares the identifier's hash code and then confirms with equals. An
                // identifier with a matching hash but different text reaches the inner break
                // without invoking anything.
                switch (identifier.hashCode()) {
                    case 565765604:
                        if (identifier.equals("GROCERY_LIST_TYPE_ROW")) {
                            // The listener is checked only on a tap, so a mode 0 section without a
                            // listener builds its rows and fails on the first type-row tap.
                            Object obj = this.listener;
                            if (obj != null) {
                                ((ListActionHandler2) obj).invoke(Category.Grocery);
                                break;
                            } else {
                                af.k_2.f("onListTypeSelectedListener");
                                throw null;
                            }
                        }
                        break;
                    case 955883333:
                        if (identifier.equals("BASIC_LIST_TYPE_ROW")) {
                            Object obj2 = this.listener;
                            if (obj2 != null) {
                                ((ListActionHandler2) obj2).invoke(Category.Basic);
                                break;
                            } else {
                                af.k_2.f("onListTypeSelectedListener");
                                throw null;
                            }
                        }
                        break;
                    case 1763709762:
                        if (identifier.equals("CATEGORIZED_LIST_TYPE_ROW")) {
                            Object obj3 = this.listener;
                            if (obj3 != null) {
                                ((ListActionHandler2) obj3).invoke(Category.Categorized);
                                break;
                            } else {
                                af.k_2.f("onListTypeSelectedListener");
                                throw null;
                            }
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }
}

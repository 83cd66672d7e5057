/*
 * Builds the rows of three different editing screens from one adapter class, with kind picking the
 * screen: 0 gives an item's name field and optional note field, 1 a list of delivery retailers,
 * and any other value a category picker. The untyped fields data, callback and listener change
 * meaning per kind and are cast in each branch, so they must hold the matching types before
 * buildRows or onHolderDetached runs. onHolderDetached maps a row's identifier or data back to the
 * retailer or category and hands it to those callbacks.
 */
package app.ui.lists;

import android.content.Context;
import android.view.ViewGroup;

import com.lorribex.anylist.R;

import accessory.AccessoryStyles;
import accessory.SelectedRowState;
import app.core.ListCategoryWrapper;
import app.core.ListItem;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.BasicRow;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.SectionRow;
import app.melnomex.SelectRetailerRow;
import app.melnomex.TextFieldItem;
import app.melnomex.TextRowItem;
import app.melnomex.TextRowItem2;
import app.list.display.AppNightMode;
import app.recycler.BaseRowAdapter;
import app.sdk.DeliveryOptionData;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import helpers.DialogHelper;

import math.ItemStyle;
import math.RangeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class EditorRowsAdapter extends BaseRowAdapter {
    public final int kind;
    /**
     * Kind 0: ActionHandler for the name field; kind 1: ListActionHandler2 that receives the
     * chosen retailer; other kinds: the String ID of the currently selected category.
     */
    public Serializable callback;
    /**
     * Kind 0: ActionHandler for the note field; kind 1: ActionDispatcher for the show-all row;
     * other kinds: ActionHandler that receives the picked category ID.
     */
    public af.j_2 listener;
    /**
     * Kind 0: a ListItem; kind 1: a List of DeliveryOptionData; other kinds: a List of
     * ListCategoryWrapper.
     */
    public Object data;
    /**
     * Kind 0: adds the note row; kind 1: drops the show-all row and keeps the last retailer's flag
     * true; other kinds: chooses the no-search-results text over the no-categories text for an
     * empty list.
     */
    public boolean showNote;

    public EditorRowsAdapter(int i) {
        this.kind = i;
    }

    @Override // app.recycler.BaseRowAdapter
    public BaseRowViewHolder createRowViewHolder(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            case 1:
                // Only the retailer screen swaps in BasicRow for SelectRetailerRow's view type;
                // all other view types, and every type on the other screens, use the base
                // adapter's holders.
                return i == SelectRetailerRow.viewType ? new BasicRow(viewGroup) : super.createRowViewHolder(viewGroup, i);
            default:
                return super.createRowViewHolder(viewGroup, i);
        }
    }

    @Override // app.recycler.BaseRowAdapter
    public final List buildRows() {
        switch (this.kind) {
            case 0:
                ArrayList arrayList = new ArrayList();
                ListItem listItem = (ListItem) this.data;
                // Each required field is checked where it is read; a null one makes af.k_2.f
                // receive its name and the build ends in an exception instead of returning rows.
                if (listItem == null) {
                    af.k_2.f("listItem");
                    throw null;
                }
                boolean hasIngredients = listItem.hasIngredients();
                ListItem listItem2 = (ListItem) this.data;
                if (listItem2 == null) {
                    af.k_2.f("listItem");
                    throw null;
                }
                String name = listItem2.getName();
                String nameHint = ResourceStrings.getStringById(R.string.item_details_name_field_hint);
                ActionHandler nameListener = (ActionHandler) this.callback;
                if (nameListener == null) {
                    af.k_2.f("onItemNameFieldDidEndEditingListener");
                    throw null;
                }
                // !hasIngredients feeds three of the flags, so an item with ingredients gets a
                // name field with all three set to false.
                arrayList.add(new TextFieldItem("ITEM_NAME_FIELD_ROW", name, nameHint, null, !hasIngredients, true, !hasIngredients, null, nameListener, 28952));
                if (this.showNote) {
                    ListItem listItem3 = (ListItem) this.data;
                    if (listItem3 == null) {
                        af.k_2.f("listItem");
                        throw null;
                    }
                    String details = listItem3.getDetails();
                    String noteHint = ResourceStrings.getStringById(R.string.item_details_note_field_hint);
                    ActionHandler noteListener = (ActionHandler) this.listener;
                    if (noteListener == null) {
                        af.k_2.f("onItemNoteFieldDidEndEditingListener");
                        throw null;
                    }
                    arrayList.add(new TextFieldItem("ITEM_NOTE_FIELD_ROW", details, noteHint, null, false, false, false, null, noteListener, 31128));
                }
                return arrayList;
            case 1:
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(new TextRowItem2("SelectRetailerHeaderRow", ResourceStrings.getCharSequence(R.string.online_shopping_select_retailer_header_text), null, 0, 252));
                // size counts every entry, including ones skipped below for a missing name, so the
                // last-row test compares against the full count.
                int size = ((Collection) this.data).size();
                Iterator it = ((Iterable) this.data).iterator();
                int i = 0;
                while (it.hasNext()) {
                    Object next = it.next();
                    int i2 = i + 1;
                    // i can only turn negative after int overflow; that case ends in an exception
                    // instead of wrapping.
                    if (i < 0) {
                        ne.j_2.g();
                        throw null;
                    }
                    DeliveryOptionData deliveryOptionData = (DeliveryOptionData) next;
                    String str = deliveryOptionData.name;
                    SelectRetailerRow selectRetailerRow = null;
                    // Retailers with a null or empty name get no row but still advance the index.
                    if (!(str == null || str.length() == 0)) {
                        // Example with 3 retailers and showNote false: i2 is 1, 2, 3, so the flag
                        // is true, true, false; with showNote true it is true for all three.
                        selectRetailerRow = new SelectRetailerRow(deliveryOptionData, i2 < size || this.showNote, 6);
                    }
                    if (selectRetailerRow != null) {
                        arrayList2.add(selectRetailerRow);
                    }
                    i = i2;
                }
                if (!this.showNote) {
                    arrayList2.add(new TextRowItem("SelectRetailerShowAllRow", ResourceStrings.getStringById(R.string.show_all_retailers_button_title), null, null, false, false, 380));
                }
                return arrayList2;
            default:
                ArrayList arrayList3 = new ArrayList();
                List list = (List) this.data;
                if (list != null) {
                    if (list.isEmpty()) {
                        // An empty list yields a single message row and no header; a null list
                        // falls through to the exception at the end.
                        arrayList3.add(new SectionRow(this.showNote ? ResourceStrings.getStringById(R.string.no_category_search_results_text) : ResourceStrings.getStringById(R.string.no_categories), null, null, null, 14));
                    } else {
                        arrayList3.add(new SectionHeaderItem(12, "ITEM_CATEGORY_HEADER_ROW", ResourceStrings.getStringById(R.string.categorize_item_item_category_header_text), false));
                        List<ListCategoryWrapper> list2 = (List) this.data;
                        if (list2 != null) {
                            for (ListCategoryWrapper listCategoryWrapper : list2) {
                                // The prefix lets onHolderDetached recognise category rows and
                                // recover the ID from the identifier.
                                String q = "ITEM_CATEGORY_ROW_".concat(listCategoryWrapper.getIdentifier());
                                String displayName = listCategoryWrapper.getDisplayName();
                                Integer valueOf = Integer.valueOf(listCategoryWrapper.getIconColorResource());
                                Context currentContext = AppNightMode.getCurrentContext();
                                // The colour is read from AppNightMode's current context once for
                                // every category row.
                                int color = currentContext.getColor(R.color.darkGrayTextColor);
                                // the currently selected category (kept in callback) shows the selected accessory
                                ItemStyle accessory = listCategoryWrapper.getIdentifier().equals((String) this.callback) ? SelectedRowState.INSTANCE : AccessoryStyles.INSTANCE;
                                arrayList3.add(new ButtonListItem(q, displayName, null, valueOf, Integer.valueOf(color), false, true, false, false, accessory, 64, null, 0, null, null, 0, 522660));
                            }
                        } else {
                            af.k_2.f("categories");
                            throw null;
                        }
                    }
                    return arrayList3;
                }
                af.k_2.f("categories");
                throw null;
        }
    }

    @Override // app.recycler.BaseRowAdapter
    public final void onHolderDetached(BaseRowViewHolder baseRowViewHolder) {
        Object obj;
        switch (this.kind) {
            case 0:
                // Only the name field row reacts, and only when it is a TextFieldItem that is not
                // editable, by showing the ingredient-name alert; the note row does nothing.
                String identifier = baseRowViewHolder.getItemData().getIdentifier();
                if (af.k_2.a(identifier, "ITEM_NAME_FIELD_ROW")) {
                    app.recycler.ListItem itemData = baseRowViewHolder.getItemData();
                    TextFieldItem textFieldItem = null;
                    if (itemData instanceof TextFieldItem) {
                        textFieldItem = (TextFieldItem) itemData;
                    }
                    if (textFieldItem != null && !textFieldItem.editable) {
                        Context context = baseRowViewHolder.itemView.getContext();
                        DialogHelper.showAlert(context, null, ResourceStrings.getStringById(R.string.edit_ingredient_item_name_disabled_message), null);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                app.recycler.ListItem itemData2 = baseRowViewHolder.getItemData();
                String identifier2 = itemData2.getIdentifier();
                if (itemData2 instanceof SelectRetailerRow) {
                    String str = ((SelectRetailerRow) itemData2).retailer.name;
                    // The retailer is found again by name in data, taking the first entry whose
                    // name af.k_2.a matches; data must be a List here.
                    Iterator it = ((List) this.data).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = it.next();
                        if (af.k_2.a(((DeliveryOptionData) obj).name, str)) {
                            break;
                        }
                    }
                    DeliveryOptionData deliveryOptionData = (DeliveryOptionData) obj;
                    if (deliveryOptionData != null) {
                        ListActionHandler2 listActionHandler2 = (ListActionHandler2) this.callback;
                        if (listActionHandler2 != null) {
                            listActionHandler2.invoke(deliveryOptionData);
                            return;
                        } else {
                            af.k_2.f("onClickRetailer");
                            throw null;
                        }
                    } else {
                        // When no entry matches, the name is reported under the retailerID key and
                        // no callback runs.
                        Map map = Collections.singletonMap("retailerID", str);
                        ErrorReporter.report(new RuntimeException("unable to find retailer for retailerID!"), null, map, 2);
                        return;
                    }
                } else if (af.k_2.a(identifier2, "SelectRetailerShowAllRow")) {
                    ActionDispatcher actionDispatcher = (ActionDispatcher) this.listener;
                    if (actionDispatcher != null) {
                        actionDispatcher.invoke();
                        return;
                    } else {
                        af.k_2.f("onClickShowAllRetailers");
                        throw null;
                    }
                } else {
                    return;
                }
            default:
                String identifier3 = baseRowViewHolder.getItemData().getIdentifier();
                // The header row's ITEM_CATEGORY_HEADER_ROW identifier lacks this prefix, so
                // tapping it does nothing. Example: ITEM_CATEGORY_ROW_abc hands abc to the
                // listener.
                if (jf.t_2.n(identifier3, "ITEM_CATEGORY_ROW_", false)) {
                    // strip the 18-character "ITEM_CATEGORY_ROW_" prefix to get the category ID
                    String H = jf.l_2.H(identifier3, RangeUtils.until(18, identifier3.length()));
                    ActionHandler actionHandler = (ActionHandler) this.listener;
                    if (actionHandler != null) {
                        actionHandler.invoke(H);
                        return;
                    } else {
                        af.k_2.f("onDidSelectCategoryIDListener");
                        throw null;
                    }
                } else {
                    return;
                }
        }
    }
}

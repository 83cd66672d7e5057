/*
 * Handles the overflow-menu actions for one row of a list-folder screen, the row being identified
 * by targetId. Variant 0 serves a list row: editing its name and icon through list settings,
 * duplicating it through a name prompt, opening it, moving it to a folder, and inserting a new
 * list or folder next to it. Any other variant serves a folder row, with the same move and insert
 * actions plus folder renaming. The insert actions turn the row's position in the fragment's
 * current folder into the index passed to createList or createFolder. Every branch returns true,
 * so the click counts as handled even for unrecognised item IDs.
 */
package app.ui.lists;

import androidx.appcompat.widget.Toolbar;
import android.content.Context;
import android.view.MenuItem;
import android.widget.EditText;

import com.lorribex.anylist.R;

import collections.SetUtils;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.list.display.ListFolderOrdering;
import helpers.DialogHelper;
import app.util2.EditTextUtils;

public final class ListMenuClickListener implements Toolbar.OnMenuItemClickListener {

    public final ListFolderFragment fragment;

    /**
     * ID of the list or folder whose menu was opened; every action uses it either directly or to
     * find the row's position.
     */
    public final String targetId;

    public final int variant;

    public ListMenuClickListener(ListFolderFragment listFolderFragment, String str, int i10) {
        this.variant = i10;
        this.fragment = listFolderFragment;
        this.targetId = str;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int indexOf;
        String listName;
        switch (this.variant) {
            case 0: {
                ListFolderFragment listFolderFragment = this.fragment;
                String str = this.targetId;
                int itemId = menuItem.getItemId();
                // Item IDs are tested in if/else order, so only the first match runs and an
                // unknown ID does nothing.
                if (itemId == R.id.edit_list_name_and_icon) {
                    listFolderFragment.openListSettings(str);
                } else if (itemId == R.id.duplicate_list) {
                    listFolderFragment.getClass();
                    EditText editText = new EditText(listFolderFragment.getContext());
                    EditTextUtils.configure(editText);
                    editText.setInputType(40961);
                    // The list's current name is looked up to prefill the field. If the list is
                    // not found, the field starts empty and null is passed on as the old name.
                    ShoppingListWrapper wrapper = (ShoppingListWrapper) ShoppingListTable.instance.getById(str);
                    if (wrapper != null) {
                        listName = wrapper.getName();
                    } else {
                        listName = null;
                    }
                    if (listName != null) {
                        editText.append(listFolderFragment.m0(new Object[]{listName}, R.string.duplicate_list_new_name));
                    }
                    Context requireContext = listFolderFragment.requireContext();
                    String title = listFolderFragment.getString(R.string.duplicate_list_enter_name_title);
                    String buttonTitle = listFolderFragment.getString(R.string.duplicate_list_button_title);
                    // A null button title fails here instead of inside the dialog helper.
                    buttonTitle.getClass();
                    // Confirmation is handed to ListActionFunction along with the source list ID,
                    // the fragment and the old name, which may be null.
                    DialogHelper.showInputDialog(requireContext, title, editText, buttonTitle, new ListActionFunction(str, listFolderFragment, listName));
                } else if (itemId == R.id.list_settings_item) {
                    listFolderFragment.openList(str, false);
                } else if (itemId == R.id.move_to_folder) {
                    listFolderFragment.showMoveToFolderUI(SetUtils.singleton(str));
                } else if (itemId == R.id.create_list_above_action) {
                    // Inserting above passes the row's own index; if the row is not found, -1 is
                    // passed on unchanged.
                    indexOf = ListFolderOrdering.indexOfItem(str, listFolderFragment.getFolderId());
                    listFolderFragment.createList(indexOf);
                } else if (itemId == R.id.create_list_below_action) {
                    indexOf = ListFolderOrdering.indexOfItem(str, listFolderFragment.getFolderId());
                    // Below means one past the row, so index 3 becomes 4. The not-found value -1
                    // is left alone, because adding one would turn it into 0, the first position.
                    if (indexOf != -1) {
                        indexOf++;
                    }
                    listFolderFragment.createList(indexOf);
                } else if (itemId == R.id.create_folder_above_action) {
                    indexOf = ListFolderOrdering.indexOfItem(str, listFolderFragment.getFolderId());
                    listFolderFragment.createFolder(indexOf);
                } else if (itemId == R.id.create_folder_below_action) {
                    indexOf = ListFolderOrdering.indexOfItem(str, listFolderFragment.getFolderId());
                    if (indexOf != -1) {
                        indexOf++;
                    }
                    listFolderFragment.createFolder(indexOf);
                }
                return true;
            }
            // This branch has no duplicate or open-list handling, so those item IDs do nothing for
            // a folder row.
            default: {
                ListFolderFragment listFolderFragment2 = this.fragment;
                String str2 = this.targetId;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.edit_folder_name_and_icon) {
                    listFolderFragment2.editFolderNameAndIcon(str2);
                } else if (itemId == R.id.move_to_folder) {
                    listFolderFragment2.showMoveToFolderUI(SetUtils.singleton(str2));
                } else if (itemId == R.id.create_list_above_action) {
                    indexOf = ListFolderOrdering.indexOfItem(str2, listFolderFragment2.getFolderId());
                    listFolderFragment2.createList(indexOf);
                } else if (itemId == R.id.create_list_below_action) {
                    indexOf = ListFolderOrdering.indexOfItem(str2, listFolderFragment2.getFolderId());
                    if (indexOf != -1) {
                        indexOf++;
                    }
                    listFolderFragment2.createList(indexOf);
                } else if (itemId == R.id.create_folder_above_action) {
                    indexOf = ListFolderOrdering.indexOfItem(str2, listFolderFragment2.getFolderId());
                    listFolderFragment2.createFolder(indexOf);
                } else if (itemId == R.id.create_folder_below_action) {
                    indexOf = ListFolderOrdering.indexOfItem(str2, listFolderFragment2.getFolderId());
                    if (indexOf != -1) {
                        indexOf++;
                    }
                    listFolderFragment2.createFolder(indexOf);
                }
                return true;
            }
        }
    }
}

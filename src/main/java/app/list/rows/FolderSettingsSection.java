/*
 * Builds the settings rows for one folder and sends taps on them to listener fields that the
 * caller sets. buildRows adds up to five rows in a fixed order: name field, parent folder, icon,
 * sort order and subfolder position. Each row depends on a show flag, and the last two share
 * showSortOrderRow. The row identifier strings link the two methods, because onRowSelected matches
 * the tapped row's identifier to pick which listener to call. Each listener, listFolder and
 * parentFolderName must be set before the row that uses it is built or tapped. Otherwise af.k_2.f
 * is called with the field name and throw null raises a NullPointerException.
 */
package app.list.rows;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.List;

import pcov.proto.Model;

import app.ui.NavigationAction;
import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import app.list.display.ListDisplayHelpers;
import app.ui.lists.ActionHandler;
import app.ui.lists.ListActionHandler3;
import app.core.ListFolder;
import app.search.ResourceStrings;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.TextFieldRow;

public final class FolderSettingsSection extends BaseRowAdapter {
    public boolean showFolderNameRow;
    public boolean showParentFolderRow;
    public boolean showFolderIconRow;
    /**
     * Controls two rows at once, the folder contents sort order row and the subfolder position
     * row.
     */
    public boolean showSortOrderRow;
    public ActionHandler onFolderNameChangedListener;
    public NavigationAction onDidSelectParentFolderRowListener;
    public ListActionHandler3 onDidSelectFolderIconRowListener;
    public ListActionHandler3 onDidSelectFolderContentsSortOrderRowListener;
    public ListActionHandler3 onDidSelectSubfolderPositionRowListener;
    /**
     * Read only through getListFolder, which throws instead of returning null.
     */
    public ListFolder listFolder;
    /**
     * Shown as the detail text of the parent folder row, so it is required only when
     * showParentFolderRow is set.
     */
    public String parentFolderName;

    @Override
    public List buildRows() {
        ButtonListItem subfolderPositionItem;
        ArrayList itemList = new ArrayList();
        if (this.showFolderNameRow) {
            String name = getListFolder().getName();
            String folder_name_hint_text = ResourceStrings.getStringById(R.string.folder_name_hint_text);
            // The handler is checked when the rows are built, not when the name is edited, so an
            // unset handler fails even if the field is never touched.
            ActionHandler actionHandler = this.onFolderNameChangedListener;
            if (actionHandler == null) {
                af.k_2.f("onFolderNameChangedListener");
                throw null;
            }
            // The field starts with the folder's current name and sends edits to
            // onFolderNameChangedListener rather than through onRowSelected.
            itemList.add(new TextFieldRow("FOLDER_NAME_ROW", name, folder_name_hint_text, 40961, null, 0, actionHandler, null, null, false, 0, 8048));
        }
        if (this.showParentFolderRow) {
            String string2 = ResourceStrings.getStringById(R.string.parent_folder_title);
            String str = this.parentFolderName;
            if (str == null) {
                af.k_2.f("parentFolderName");
                throw null;
            }

            itemList.add(new ButtonListItem("PARENT_FOLDER_ROW", string2, str, null, null, false, false, false, false, null, null, null, 0, null, null, 0, 524280));
        }
        if (this.showFolderIconRow) {
            Model.PBIcon folderIcon = getListFolder().getFolderIcon();
            // A resource id of 0 from getIconResourceId is the only case that triggers the
            // fallback; any other id keeps the stored icon.
            if (ListDisplayHelpers.getIconResourceId(folderIcon) == 0) {
                // Fall back to the default folder icon when the stored one can't be shown
                Model.PBIcon.Builder newBuilder = Model.PBIcon.newBuilder();
                newBuilder.setIconName("default_folder_icon");
                newBuilder.setTintHexColor("16A1E0");
                // build returns the base message type, so it is cast back to PBIcon.
                GeneratedMessageLite build = newBuilder.build();
                folderIcon = (Model.PBIcon) build;
            }

            // The row shows either the stored icon or the fallback, and tapping it reaches
            // onDidSelectFolderIconRowListener.
            itemList.add(new IconItem("FOLDER_ICON_ROW", ResourceStrings.getStringById(R.string.folder_icon_setting_title), folderIcon, 4));
        }
        if (this.showSortOrderRow) {
            String stringById;
            String str2;
            // Only AlphabeticalSortOrder gets the alphabetical label; every other sort order value
            // shows the manual label.
            if (getListFolder().getListsSortOrder() == Model.PBListFolderSettings.SortOrder.AlphabeticalSortOrder) {
                stringById = ResourceStrings.getStringById(R.string.alphabetically);
            } else {
                stringById = ResourceStrings.getStringById(R.string.manually);
            }

            itemList.add(new ButtonListItem("FOLDER_CONTENTS_SORT_ORDER_ROW", ResourceStrings.getStringById(R.string.folder_contents_sort_order_title), stringById, null, null, false, false, false, false, null, null, null, 0, null, null, 0, 524280));
            // The two explicit positions get their own labels, and any other position value shows
            // the "with lists" label.
            if (getListFolder().getFolderSortPosition() == Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionAfterLists) {
                str2 = ResourceStrings.getStringById(R.string.subfolder_position_after_lists);
            } else if (getListFolder().getFolderSortPosition() == Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionBeforeLists) {
                str2 = ResourceStrings.getStringById(R.string.subfolder_position_before_lists);
            } else {
                str2 = ResourceStrings.getStringById(R.string.subfolder_position_with_lists);
            }

            subfolderPositionItem = new ButtonListItem("SUBFOLDER_POSITION_ROW", ResourceStrings.getStringById(R.string.subfolder_position_title), str2, null, null, false, false, false, false, null, null, null, 0, null, null, 0, 524280);
            itemList.add(subfolderPositionItem);
        }
        // Rows come back in insertion order; with every show flag false the list is empty.
        return itemList;
    }

    @Override
    public void onRowSelected(BaseRowViewHolder row) {
        ListItem itemData = row.getItemData();
        String itemId = itemData.getIdentifier();
        // FOLDER_NAME_ROW and any unknown identifier fall to the default branch and do nothing
        // here.
        switch (itemId) {
            case "PARENT_FOLDER_ROW": {
                NavigationAction navigationAction = this.onDidSelectParentFolderRowListener;
                if (navigationAction == null) {
                    af.k_2.f("onDidSelectParentFolderRowListener");
                    throw null;
                }
                navigationAction.a();
                return;
            }
            case "FOLDER_ICON_ROW": {
                ListActionHandler3 listActionHandler32 = this.onDidSelectFolderIconRowListener;
                if (listActionHandler32 == null) {
                    af.k_2.f("onDidSelectFolderIconRowListener");
                    throw null;
                }
                listActionHandler32.a();
                return;
            }
            case "SUBFOLDER_POSITION_ROW": {
                ListActionHandler3 listActionHandler33 = this.onDidSelectSubfolderPositionRowListener;
                if (listActionHandler33 == null) {
                    af.k_2.f("onDidSelectSubfolderPositionRowListener");
                    throw null;
                }
                listActionHandler33.a();
                return;
            }
            case "FOLDER_CONTENTS_SORT_ORDER_ROW": {
                ListActionHandler3 listActionHandler3 = this.onDidSelectFolderContentsSortOrderRowListener;
                if (listActionHandler3 == null) {
                    af.k_2.f("onDidSelectFolderContentsSortOrderRowListener");
                    throw null;
                }
                listActionHandler3.a();
                return;
            }
            default:
                break;
        }
    }

    /**
     * Null-checked accessor used by buildRows for each folder-backed row.
     */
    public final ListFolder getListFolder() {
        ListFolder listFolder = this.listFolder;
        if (listFolder != null) {
            return listFolder;
        }
        af.k_2.f("listFolder");
        throw null;
    }
}

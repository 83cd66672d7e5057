/*
 * Builds the rows for choosing which lists an Alexa link may use, showing lists and folders as an
 * indented tree. buildRows adds a header and an enable-all or disable-all row. addRows then walks
 * the folder tree recursively, making a toggle row for each list and a disclosure row for each
 * folder, and descends only into folders whose ids are in expandedFolderIds. selectedIds sets each
 * toggle's state and feeds the folder counts. Tapping a folder row or the enable/disable-all row
 * calls the matching listener.
 */
package app.settings.pages;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionRow;
import app.melnomex.TextRowItem;
import app.melnomex.TextRowItem2;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.ListRepository;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.icons.IconSets;
import app.shopping.AppContextProvider;
import app.list.display.ListDisplayHelpers;
import app.list.rows.ListFolderNode;
import app.recipe.ui.RecipeActionDispatcher;
import app.recipe.ui.SwitchLambda;
import app.search.ResourceStrings;
import app.ui.ActionDispatcher2;
import app.ui.settings.SettingsClickActions;

import com.lorribex.anylist.R;

import accessory.ImageAction;
import accessory.ToggleSetting;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import pcov.proto.Model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class AlexaListSelectionAdapter extends BaseRowAdapter {
    public boolean allEnabled;
    public SettingsClickActions onEnableAll;
    public SettingsClickActions onDisableAll;
    public SwitchLambda onToggleExpandedFolder;
    public Set selectedIds;

    public Set expandedFolderIds;
    public RecipeActionDispatcher selectionCallback;
    /**
     * Typed as Object, but cast to a List of ListFolderNode wherever it is used. It must be set
     * before buildRows, which dereferences it.
     */
    public Object items;

    @Override
    public final List buildRows() {
        ArrayList ra = new ArrayList();
        // With no top-level items, the screen is only a no-lists row, without the header or the
        // enable/disable-all row.
        if(((List)this.items).isEmpty()) {
            me.i labelLazy = ResourceStrings.anylistLabel;
            String noListsText = ResourceStrings.getStringById(R.string.no_lists);
            ra.add(new SectionRow(noListsText, null, null, null, 14));
            return ra;
        }

        me.i labelLazy = ResourceStrings.anylistLabel;
        CharSequence headerText = ResourceStrings.getCharSequence(R.string.alexa_select_lists_header_text);
        ra.add(new TextRowItem2("HEADER_TEXT_ROW", headerText, null, 0, 252));
        // The title names the action a tap will take: disable all while allEnabled is true,
        // otherwise enable all. onRowClicked makes the same choice.
        String toggleAllTitle = this.allEnabled ? ResourceStrings.getStringById(R.string.alexa_list_permissions_disable_all) : ResourceStrings.getStringById(R.string.alexa_list_permissions_enable_all);
        ra.add(new TextRowItem("ENABLE_DISABLE_ALL_ROW", toggleAllTitle, null, null, true, true, 124));
        // Top-level nodes start at indent level 0.
        this.addRows((List)this.items, 0, ra);
        return ra;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder holder) {
        SwitchLambda toggleListener;
        SettingsClickActions clickListener;
        // Only folder rows and the enable/disable-all row respond here. List rows and the header
        // text row fall through with no action.
        ListItem item = holder.getItemData();
        // Folder rows are recognized by the ANYLIST_FOLDER_ROW_ prefix that addRows puts before
        // the folder id.
        if(jf.t_2.n(item.getIdentifier(), "ANYLIST_FOLDER_ROW_", false)) {
            // strip the "ANYLIST_FOLDER_ROW_" prefix (19 characters)
            String folderId = item.getIdentifier().substring(19);

            toggleListener = this.onToggleExpandedFolder;
            if(toggleListener == null) {
                af.k_2.f("onDidToggleExpandedForFolderIDListener");
                throw null;
            }

            // The listener receives the bare folder id.
            toggleListener.f(folderId);
        }
        else if(af.k_2.a(item.getIdentifier(), "ENABLE_DISABLE_ALL_ROW")) {
            // Depends on allEnabled being current, since the row's title was chosen from the same
            // flag when the rows were built.
            if(this.allEnabled) {
                clickListener = this.onDisableAll;
                if(clickListener == null) {
                    af.k_2.f("onDidClickDisableAllListener");
                    throw null;
                }

                clickListener.invoke();
            }
            else {
                clickListener = this.onEnableAll;
                if(clickListener == null) {
                    af.k_2.f("onDidClickEnableAllListener");
                    throw null;
                }

                clickListener.invoke();
            }
        }
    }

    public final void addRows(final List items, int indentLevel,
                              final ArrayList rows) {
        for(ListFolderNode node : (List<ListFolderNode>) items) {
            Model.PBListFolderItem folderItem = node.item;
            // Item type 0 is handled as a list; every other type is handled as a folder.
            int itemType = folderItem.getItemType();
            ButtonListItem row = null;
            if(itemType == 0) {
                String identifier = folderItem.getIdentifier();
                identifier.getClass();
                ShoppingListWrapper list = (ShoppingListWrapper) ShoppingListTable.instance.getById(identifier);
                // A list id that ShoppingListTable does not know produces no row.
                if(list != null) {
                    Model.PBIcon icon = ListRepository.instance.getListIcon(identifier);
                    // An icon with no resource id is replaced by the default list icon, so every
                    // row shows an icon.
                    if(ListDisplayHelpers.getIconResourceId(icon) == 0) {
                        icon = IconSets.defaultListIcon();
                    }

                    // The switch starts on when the list id is in selectedIds, and its handler
                    // receives the list id.
                    ToggleSetting toggle = new ToggleSetting(this.selectedIds.contains(identifier), new ActionDispatcher2(identifier, 18, this));
                    String rowId = "ANYLIST_LIST_ROW_".concat(identifier);
                    String name = list.getName();
                    int iconId = ListDisplayHelpers.getIconResourceId(icon);
                    Integer tintColor = ListDisplayHelpers.getTintColor(icon);
                    // Lists show no detail text; indentLevel places the row under its folder.
                    row = new ButtonListItem(rowId, name, null, iconId, tintColor, false, true, true, false, toggle, null, null, 0, null, null,
                            indentLevel, 261156);
                }
                if(row != null) {
                    rows.add(row);
                }
                continue;
            }

            String identifier = folderItem.getIdentifier();
            identifier.getClass();
            ListFolderRegistry folderRegistry = ListFolderRegistry.INSTANCE;
            ListFolder folder = (ListFolder) folderRegistry.getById(identifier);
            // A folder id the registry cannot resolve produces no row. Its children are skipped
            // too, since descent happens only after a row is added.
            if(folder != null) {
                Model.PBIcon icon = folder.getFolderIcon();
                if(ListDisplayHelpers.getIconResourceId(icon) == 0) {
                    icon = IconSets.defaultListIcon();
                }

                // A down arrow marks an expanded folder and a right arrow a collapsed one.
                int arrowIcon = this.expandedFolderIds.contains(identifier) ? R.drawable.ic_disclosure_arrow_down_white_24dp
                        : R.drawable.ic_disclosure_arrow_right_white_24dp;
                ImageAction arrow = new ImageAction(arrowIcon, AppContextProvider.getContext().getColor(R.color.lightestGrayTextColor));
                String rowId = "ANYLIST_FOLDER_ROW_".concat(identifier);
                String name = folder.getName();
                ArrayList listIds = folderRegistry.getListIds(identifier, true, false);
                int enabledCount = ne.i.w(ne.i.T(listIds), this.selectedIds).size();
                int listCount = listIds.size();
                String detailText;
                // The detail text depends on how many lists the folder has. None gives the
                // no-lists string, and exactly one uses the singular form with only enabledCount.
                // More, say 3, passes enabledCount and 3 to the plural form.
                if(listCount != 0) {
                    if(listCount != 1) {
                        me.i labelLazy = ResourceStrings.anylistLabel;
                        detailText = ResourceStrings.getFormattedString(new Object[]{enabledCount, listCount}, R.string.alexa_list_permissions_x_of_y_lists_enabled);
                    }
                    else {
                        me.i labelLazy = ResourceStrings.anylistLabel;
                        detailText = ResourceStrings.getFormattedString(new Object[]{enabledCount}, R.string.alexa_list_permissions_x_of_1_list_enabled);
                    }
                }
                else {
                    me.i labelLazy = ResourceStrings.anylistLabel;
                    detailText = ResourceStrings.getStringById(R.string.alexa_list_permissions_no_lists_in_folder);
                }

                int iconId = ListDisplayHelpers.getIconResourceId(icon);
                Integer tintColor = ListDisplayHelpers.getTintColor(icon);
                row = new ButtonListItem(rowId, name, detailText, iconId, tintColor, false, true, true, true, arrow, null, null, 0, null, null, indentLevel,
                        261152);
            }

            if(row != null) {
                rows.add(row);

                // Children are added right after their folder's row, one indent level deeper, and
                // only when the folder is expanded and has children. Nested folders repeat this
                // recursively.
                if(this.expandedFolderIds.contains(folderItem.getIdentifier()) && !((Collection)node.children).isEmpty()) {
                    this.addRows((List)node.children, indentLevel + 1, rows);
                }
            }

        }
    }
}

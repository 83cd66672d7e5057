/*
 * Wraps an immutable PBListFolder and reads its name, items, icon, color and sort settings,
 * filling in defaults where the folder settings leave a value out. A missing color becomes
 * "16A1E0", the first entry of the folderColors palette. A missing or nameless icon becomes
 * default_folder_icon tinted with the folder color, and an unset sort position or sort order
 * becomes after-lists or manual. The folder and folderPb fields point at the same message.
 */
package app.core;

import com.google.protobuf.MessageLite;

import java.util.List;

import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import pcov.proto.Model;

public final class ListFolder extends BaseItem {
    /**
     * Nine hex colors without a leading '#'; the first, "16A1E0", is the fallback color used
     * throughout this class.
     */
    public static final List folderColors;
    // Kotlin's companion object of the class; callers only read it.
    public static final Object Companion = new Object();
    public final Model.PBListFolder folder;
    /** The same proto, as the folder editor names it. */
    public final Model.PBListFolder folderPb;

    static {
        List<String> asList = CollectionUtils.asList(new String[]{"16A1E0", "0078FF", "00D846", "5C5CCC", "FF9335", "FF3B30", "FF148D", "FFC532", "8E8E93"});
        folderColors = asList;
    }

    public ListFolder(Model.PBListFolder pBListFolder) {
        super(pBListFolder);
        this.folder = pBListFolder;
        this.folderPb = pBListFolder;
    }

    @Override
    public final MessageLite getProto() {
        return this.folder;
    }

    public final String getName() {
        String name = this.folder.getName();
        return name;
    }

    @Override
    public final String getIdentifier() {
        String identifier = this.folder.getIdentifier();
        return identifier;
    }

    /**
     * Falls back to Kotlin's EmptyList when the proto list is null.
     */
    public final List getItems() {
        List<Model.PBListFolderItem> itemsList = this.folder.getItemsList();
        if (itemsList == null) {
            return EmptyList.INSTANCE;
        }
        return itemsList;
    }

    /**
     * Returns the stored icon with no fallback; getFolderIcon is the variant that fills in
     * defaults.
     */
    public final Model.PBIcon getIcon() {
        return this.folder.getFolderSettings().getIcon();
    }

    /**
     * A null settings object, a null color or an empty color each give "16A1E0".
     */
    public final String getFolderColor() {
        String folderHexColor;
        Model.PBListFolderSettings folderSettings = this.folder.getFolderSettings();
        return (folderSettings == null || (folderHexColor = folderSettings.getFolderHexColor()) == null || folderHexColor.length() <= 0) ? "16A1E0" : folderHexColor;
    }

    /**
     * Builds a default when there are no settings, no icon, or an icon with an empty name.
     * Example: settings with color "FF3B30" and no icon give default_folder_icon tinted "FF3B30";
     * with no color either, the tint is "16A1E0".
     */
    public final Model.PBIcon getFolderIcon() {
        Model.PBIcon icon;
        Model.PBListFolderSettings pBListFolderSettings = this.folder.getFolderSettings();
        if (pBListFolderSettings == null || !pBListFolderSettings.hasIcon() || (icon = pBListFolderSettings.getIcon()) == null || ((CharSequence) icon.getIconName()).length() == 0) {
            Model.PBIcon.Builder newBuilder = Model.PBIcon.newBuilder();
            newBuilder.setIconName("default_folder_icon");
            String hexColor = pBListFolderSettings != null ? pBListFolderSettings.getFolderHexColor() : null;
            if (hexColor == null) {
                hexColor = "";
            }
            if (hexColor.length() == 0) {
                hexColor = "16A1E0";
            }
            newBuilder.setTintHexColor(hexColor);
            icon = (Model.PBIcon) newBuilder.build();
        }
        return icon;
    }

    /**
     * An unset position means FolderSortPositionAfterLists; for a stored number the enum does not
     * define, forNumber returns null.
     */
    public final Model.PBListFolderSettings.FolderSortPosition getFolderSortPosition() {
        Model.PBListFolderSettings pBListFolderSettings = this.folder.getFolderSettings();
        if (pBListFolderSettings == null || !pBListFolderSettings.hasFolderSortPosition()) {
            return Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionAfterLists;
        }
        return Model.PBListFolderSettings.FolderSortPosition.forNumber(pBListFolderSettings.getFolderSortPosition());
    }

    /**
     * An unset order means ManualSortOrder; for an unknown stored number, forNumber gives null.
     */
    public final Model.PBListFolderSettings.SortOrder getListsSortOrder() {
        Model.PBListFolderSettings pBListFolderSettings = this.folder.getFolderSettings();
        Model.PBListFolderSettings.SortOrder sortOrder = Model.PBListFolderSettings.SortOrder.ManualSortOrder;
        if (pBListFolderSettings == null || !pBListFolderSettings.hasListsSortOrder()) {
            return sortOrder;
        }
        return Model.PBListFolderSettings.SortOrder.forNumber(pBListFolderSettings.getListsSortOrder());
    }
    // The names the folder editor compares folders by.
    public final Model.PBListFolderSettings.SortOrder getSortOrder() {
        return getListsSortOrder();
    }

    public final Model.PBListFolderSettings.FolderSortPosition getSortPosition() {
        return getFolderSortPosition();
    }
}

/*
 * Stores list folders in the "list_folders" table and walks the tree they form, in which each
 * folder item points by identifier at either a shopping list or another folder. The root folder's
 * id lives in UserDefaults. Walks start there or at a given folder id and resolve children through
 * getById on this table or on ShoppingListTable. Tree walks recurse folder by folder, and
 * getSortedFolderItems decides the displayed order and drops items whose target no longer exists.
 * createFolder only builds a folder; saving it is left to add.
 */
package app.core;

import checks.Preconditions;
import app.search.NaturalOrderComparator;
import app.ui.lists.ItemComparator;
import logging.Logger2;
import app.search.ErrorReporter;
import math.DateHelper;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;
import app.util2.UuidStrings;
import collections.ListUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import pcov.proto.Model;

public final class ListFolderRegistry extends BaseTable {
    public static final ListFolderRegistry INSTANCE = new ListFolderRegistry();
    // The same table under the names other callers use.
    public static final ListFolderRegistry instance = INSTANCE, registry = INSTANCE;
    public static final String STORAGE_KEY = "list_folders";
    public static final ColumnType folderItemSerializer;
    public static final ShoppingListSupport folderFactory;

    @Override
    public final ModelSchema getSchema() {
        return folderFactory;
    }

    @Override
    public final ModelAdapter getAdapter() {
        return folderItemSerializer;
    }

    @Override
    public final String getTableName() {
        return STORAGE_KEY;
    }

    @Override
    public final BaseItem deserialize(byte[] blob) {
        try {
            Model.PBListFolder f;
            f = Model.PBListFolder.parseFrom(blob);
            // A blob that fails to parse is reported and yields null instead of an exception.
            return f == null ? null : new ListFolder(f);
        } catch (Exception e) {
            ErrorReporter.report(e, null, null, 6);
            return null;
        }
    }

    /**
     * Returns the ID of the user's root folder.
     * If it is missing, an error is logged and null is returned.
     */
    public static String getRootFolderId() {
        String rootFolderID = UserDefaults.INSTANCE.getString("ALRootFolderIDKey");
        // An empty string is treated the same as a missing value.
        if (rootFolderID == null || rootFolderID.length() == 0) {
            Logger2.logError("rootFolderID should never be null");
            return null;
        } else {
            return rootFolderID;
        }
    }

    public static ListFolder createFolder(String parentFolderIdentifier) {
        Model.PBListFolder.Builder pBListFolder = Model.PBListFolder.newBuilder();
        UUID randUUID = UUID.randomUUID();
        pBListFolder.setIdentifier(UuidStrings.toUnhyphenatedString(randUUID));
        // The parent supplies only its folder settings, which are copied with the color replaced
        // by the fixed "16A1E0" string; a parent with no settings gives fresh settings holding
        // just that color. When the parent id matches no folder, the new folder has no settings at
        // all.
        ListFolder parentFolder = (ListFolder) INSTANCE.getById(parentFolderIdentifier);
        if (parentFolder != null) {
            Model.PBListFolderSettings pBListFolderSettings = parentFolder.folder.getFolderSettings();
            if (pBListFolderSettings != null) {
                Model.PBListFolderSettings.Builder folderSettings = Model.PBListFolderSettings.newBuilder(pBListFolderSettings);
                folderSettings.setFolderHexColor("16A1E0");
                Model.PBListFolderSettings builtSettings = folderSettings.build();
                pBListFolder.setFolderSettings(builtSettings);
            } else {
                Model.PBListFolderSettings.Builder folderSettings = Model.PBListFolderSettings.newBuilder();
                folderSettings.setFolderHexColor("16A1E0");
                Model.PBListFolderSettings builtSettings = folderSettings.build();
                pBListFolder.setFolderSettings(builtSettings);
            }
        }

        Object companion = ListFolder.Companion;
        // The builder is cloned before build, leaving the local builder unchanged. The returned
        // folder is not saved to the table here.
        Model.PBListFolder.Builder builderCopy = (Model.PBListFolder.Builder) pBListFolder.clone();
        Model.PBListFolder builtFolder = builderCopy.build();
        return new ListFolder(builtFolder);
    }

    public final ListFolder getFolder(String folderId) {
        return (ListFolder) getById(folderId);
    }

    /**
     * Returns the chain of folder IDs that lead to the given item, the searched folder (the root)
     * first and the item's own folder last, or null if the item is not found.
     */
    public static List findItemParentFolders(Model.PBListFolderItem child, ListFolder folder) {
        // Depth-first search in item order: each item is first checked for a match, and if it is a
        // folder found in the table, it is then searched recursively; subfolders missing from the
        // table are skipped. Example: root R holds folder F, which holds list L. Searching R for L
        // recurses into F, where L matches and gives [F], and R then prepends itself to give [R,
        // F].
        Iterator items = folder.getItems().iterator();
        List parentFolders;

        while (true) {
            if (items.hasNext()) {
                Model.PBListFolderItem itemEntry = (Model.PBListFolderItem) items.next();
                // A match needs both the same item type and the same identifier, so a list and a
                // folder that share an id are not confused.
                if (itemEntry.getItemType() == child.getItemType() && Preconditions.areEqual(itemEntry.getIdentifier(), child.getIdentifier())) {
                    parentFolders = DateHelper.listOf(folder.getIdentifier());
                    break;
                }

                if (itemEntry.getItemType() != Model.PBListFolderItem.ItemType.FolderType.getNumber()) {
                    continue;
                }

                String subFolderId = itemEntry.getIdentifier();
                ListFolder subFolder = (ListFolder) INSTANCE.getById(subFolderId);
                if (subFolder != null) {
                    List subfolderTree = findItemParentFolders(child, subFolder);
                    if (subfolderTree != null) {
                        parentFolders = ListUtils.plus(DateHelper.listOf(folder.getIdentifier()), subfolderTree);
                        break;
                    }
                    continue;
                }
                continue;
            }

            parentFolders = null;
            break;
        }

        if (parentFolders != null && parentFolders.size() > 0) {
            return parentFolders;
        }
        return null;
    }

    /**
     * Returns all of the IDs of folders that live within a given folder.
     * @param folderID a folder's ID
     * @param recursive Pass true to return a subfolders's subfolder, etc.
     * @param sorted Pass true to use the sorted folder order.
     * @return An ArrayList of IDs.
     */
    public final ArrayList getSubfolderIds(String folderID, boolean recursive, boolean sorted) {
        ArrayList subfolders = new ArrayList();
        // A folder id that matches nothing gives an empty list rather than null.
        ListFolder rootFolder = (ListFolder) INSTANCE.getById(folderID);
        if (rootFolder != null) {
            Iterable items;
            if (sorted) {
                items = getSortedFolderItems(folderID);
            } else {
                items = rootFolder.getItems();
            }

            Iterator it = items.iterator();

            // Only folder items are collected. With recursive set, each folder's descendants are
            // added right after it, giving a pre-order listing. Nested calls pass sorted as false,
            // so only the top level follows getSortedFolderItems order.
            while (it.hasNext()) {
                Model.PBListFolderItem item = (Model.PBListFolderItem) it.next();
                if (item.getItemType() == Model.PBListFolderItem.ItemType.FolderType.getNumber()) {
                    String identifier = item.getIdentifier();
                    subfolders.add(identifier);
                    if (recursive) {
                        identifier = item.getIdentifier();
                        subfolders.addAll(getSubfolderIds(identifier, true, false));
                    }
                }
            }
        }

        return subfolders;
    }

    /**
     * Convenience method to retrieve the root folder.
     * @return The root folder for a user, or null if it is missing.
     */
    public final ListFolder getRootFolder() {
        ListFolder rootFolder = (ListFolder) this.getById(getRootFolderId());
        if (rootFolder == null) {
            Logger2.logError("rootFolder should always exist");
            return null;
        } else {
            return rootFolder;
        }
    }

    /**
     * Returns all the listIDs that live within a given folder.
     * @param listID a folder's ID
     * @param recursive Pass true to return a subfolders's subfolder, etc.
     * @param sorted Pass true to use the sorted folder order.
     * @return An ArrayList of IDs.
     */
    public final ArrayList getListIds(String listID, boolean recursive, boolean sorted) {
        ArrayList listIDs = new ArrayList();
        ListFolder rootFolder = (ListFolder) INSTANCE.getById(listID);
        if (rootFolder != null) {
            Iterable items;
            if (sorted) {
                items = getSortedFolderItems(listID);
            } else {
                items = rootFolder.getItems();
            }

            Iterator it = items.iterator();

            // List items are added in order. Folder items are expanded into their lists, in the
            // folder's place, only when recursive is set, and other item types are ignored.
            // Example: for [L1, F(L2, L3), L4], recursive gives [L1, L2, L3, L4] and non-recursive
            // gives [L1, L4].
            while (it.hasNext()) {
                String str;
                Model.PBListFolderItem item = (Model.PBListFolderItem) it.next();
                if (item.getItemType() == Model.PBListFolderItem.ItemType.ListType.getNumber()) {
                    str = item.getIdentifier();
                    listIDs.add(str);
                } else if (recursive && item.getItemType() == Model.PBListFolderItem.ItemType.FolderType.getNumber()) {
                    str = item.getIdentifier();
                    listIDs.addAll(getListIds(str, true, false));
                }
            }
        }

        return listIDs;
    }

    static {
        folderItemSerializer = ColumnType.COLUMN_TYPE_B;
        folderFactory = ShoppingListSupport.INSTANCE;
    }

    public static List getSortedFolderItems(String identifier) {
        // A null identifier fails here with NullPointerException, before any lookup.
        Objects.requireNonNull(identifier);
        ListFolder folder = (ListFolder) INSTANCE.getById(identifier);
        if (folder == null) {
            return ne.r_2.C;
        }

        // The items are copied so that filtering and sorting do not touch the folder's own list.
        List folderItems = new ArrayList(folder.getItems());

        Model.PBListFolderSettings.SortOrder listsSortOrder = folder.getListsSortOrder();
        Model.PBListFolderSettings.FolderSortPosition folderSortPosition = folder.getFolderSortPosition();

        // There are two shapes of result. With FolderSortPosition set to after or before lists,
        // lists and folders are grouped apart and joined in that order; with any other position
        // they stay interleaved. Both shapes drop items whose list or folder is not found, as well
        // as items of any other type. Both sort alphabetically only when the folder's sort order
        // is alphabetical, and otherwise keep the stored order.
        boolean folderItemsComparable = folderSortPosition == Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionAfterLists || folderSortPosition == Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionBeforeLists;
        NaturalOrderComparator naturalOrderComparator = new NaturalOrderComparator();
        ItemComparator itemComparator = new ItemComparator(naturalOrderComparator, 1);

        if (folderItemsComparable) {
            List lists = new ArrayList();
            List folders = new ArrayList();

            // Example: items [L1, F1, L2] with folders after lists give [L1, L2, F1]; with folders
            // before lists they give [F1, L1, L2].
            for (Object obj : folderItems) {
                Model.PBListFolderItem item = (Model.PBListFolderItem) obj;

                if (item.getItemType() == Model.PBListFolderItem.ItemType.ListType.getNumber()) {
                    if (ShoppingListTable.instance.getById(item.getIdentifier()) != null) {
                        lists.add(obj);
                    }
                } else if (item.getItemType() == Model.PBListFolderItem.ItemType.FolderType.getNumber()) {
                    if (INSTANCE.getById(item.getIdentifier()) != null) {
                        folders.add(obj);
                    }
                }
            }
            // Sorting happens within each group, so the groups keep their placement relative to
            // each other.
            if (listsSortOrder == Model.PBListFolderSettings.SortOrder.AlphabeticalSortOrder) {
                Collections.sort(lists, itemComparator);
                Collections.sort(folders, itemComparator);
            }
            if (folderSortPosition == Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionAfterLists) {
                lists.addAll(folders);
                return lists;
            }
            if (folderSortPosition != Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionBeforeLists) {
                return folderItems;
            }
            folders.addAll(lists);
            return folders;
        } else {
            List visibleItems = new ArrayList();
            for (Object obj2 : folderItems) {
                Model.PBListFolderItem item2 = (Model.PBListFolderItem) obj2;

                if (item2.getItemType() != Model.PBListFolderItem.ItemType.ListType.getNumber()) {
                    if (item2.getItemType() == Model.PBListFolderItem.ItemType.FolderType.getNumber()) {
                        BaseTable baseTable = INSTANCE;
                        String identifier2 = item2.getIdentifier();
                        // getClass() throws NullPointerException on a null identifier before the
                        // table lookup; the list branch below does the same.
                        identifier2.getClass();
                        if (baseTable.getById(identifier2) != null) {
                            visibleItems.add(obj2);
                        }
                    }
                } else {
                    BaseTable listTable = ShoppingListTable.instance;
                    String identifier3 = item2.getIdentifier();
                    identifier3.getClass();
                    if (listTable.getById(identifier3) != null) {
                        visibleItems.add(obj2);
                    }
                }
            }
            if (listsSortOrder == Model.PBListFolderSettings.SortOrder.AlphabeticalSortOrder) {
                Collections.sort(visibleItems, itemComparator);
            }
            return visibleItems;
        }
    }
    // The names the folder sync calls: drop every folder, or save one.
    public final void clear() {
        removeAll();
    }

    public final boolean add(ListFolder folder) {
        return saveObject(folder);
    }
    // The folder the list pickers open at: the user's root folder.
    public static String getLists() {
        return getRootFolderId();
    }

    public static String getDefaultFolder() {
        return getRootFolderId();
    }
}

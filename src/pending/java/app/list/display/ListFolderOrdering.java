package app.list.display;

import app.search.NaturalOrderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import pcov.proto.Model;

import app.core.BaseTable;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.ListTableRegistry;
import app.core.Transactions;

import sync.OperationTask;

import app.sync2.OrderedListTask;

import app.ui.lists.ItemComparator;

public abstract class ListFolderOrdering {
    /**
     * Returns a folder's items in display order, dropping entries whose list or folder no longer
     * exists.
     */
    public static List getSortedFolderItems(String identifier) {
        Objects.requireNonNull(identifier);
        ListFolder folder = (ListFolder) ListFolderRegistry.registry.get(identifier);
        if (folder == null) {
            // An unknown folder yields the shared empty list rather than null.
            return ne.r_2.C;
        }

        List folderItems = new ArrayList(folder.getItems());

        Model.PBListFolderSettings.SortOrder listsSortOrder = folder.getListsSortOrder();
        Model.PBListFolderSettings.FolderSortPosition folderSortPosition = folder.getFolderSortPosition();

        // When folders are grouped before or after lists, the two kinds are sorted separately and
        // then concatenated.
        boolean folderItemsComparable = folderSortPosition == Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionAfterLists || folderSortPosition == Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionBeforeLists;
        NaturalOrderComparator naturalOrderComparator = new NaturalOrderComparator();
        ItemComparator itemComparator = new ItemComparator(naturalOrderComparator, 1);

        if (folderItemsComparable) {
            List lists = new ArrayList();
            List folders = new ArrayList();

            for (Object obj : folderItems) {
                Model.PBListFolderItem item = (Model.PBListFolderItem) obj;

                if (item.getItemType() == Model.PBListFolderItem.ItemType.ListType.getNumber()) {
                    if (ListTableRegistry.lists.get(item.getIdentifier()) != null) {
                        lists.add(obj);
                    }
                } else if (item.getItemType() == Model.PBListFolderItem.ItemType.FolderType.getNumber()) {
                    if (ListFolderRegistry.registry.get(item.getIdentifier()) != null) {
                        folders.add(obj);
                    }
                }
            }
            // Only alphabetical order sorts; manual order keeps the stored sequence.
            if (listsSortOrder == Model.PBListFolderSettings.SortOrder.AlphabeticalSortOrder) {
                Collections.sort(lists, itemComparator);
                Collections.sort(folders, itemComparator);
            }
            if (folderSortPosition == Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionAfterLists) {
                lists.addAll(folders);
                return lists;
            }
            // Unreachable in practice since the flag above admits only the two grouped positions.
            if (folderSortPosition != Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionBeforeLists) {
                return folderItems;
            }
            folders.addAll(lists);
            return folders;
        } else {
            // Mixed position: lists and folders share one sequence and are sorted together.
            List visibleItems = new ArrayList();
            for (Object obj2 : folderItems) {
                Model.PBListFolderItem item2 = (Model.PBListFolderItem) obj2;

                if (item2.getItemType() != Model.PBListFolderItem.ItemType.ListType.getNumber()) {
                    if (item2.getItemType() == Model.PBListFolderItem.ItemType.FolderType.getNumber()) {
                        BaseTable baseTable = ListFolderRegistry.registry;
                        String identifier2 = item2.getIdentifier();
                        identifier2.getClass();
                        if (baseTable.get(identifier2) != null) {
                            visibleItems.add(obj2);
                        }
                    }
                } else {
                    BaseTable listTable = ListTableRegistry.lists;
                    String identifier3 = item2.getIdentifier();
                    identifier3.getClass();
                    if (listTable.get(identifier3) != null) {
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

    /**
     * Position within the sorted, filtered view, or -1 when absent; it can differ from the stored
     * index.
     */
    public static int indexOfItem(String itemIdentifier, String folderIdentifier) {
        itemIdentifier.getClass();
        folderIdentifier.getClass();

        Iterator itemsIterator = ListFolderOrdering.getSortedFolderItems(folderIdentifier).iterator();
        int index = 0;
        while (true) {
            if (!itemsIterator.hasNext()) {
                return -1;
            } else if (af.k_2.a(((Model.PBListFolderItem) itemsIterator.next()).getIdentifier(), itemIdentifier)) {
                return index;
            } else {
                index++;
            }
        }
    }

    /**
     * Moves an item within the displayed order and persists the whole new order; false if the item
     * or folder is missing.
     */
    public static boolean moveItemToPosition(String itemIdentifier, int newPosition, String folderIdentifier) {
        itemIdentifier.getClass();
        folderIdentifier.getClass();
        int oldPosition = -1;

        List itemsList = new ArrayList(getSortedFolderItems(folderIdentifier));
        Iterator iterator = itemsList.iterator();
        for (int index = 0; iterator.hasNext(); index++) {
            Model.PBListFolderItem item = (Model.PBListFolderItem) iterator.next();
            if (af.k_2.a(item.getIdentifier(), itemIdentifier)) {
                oldPosition = index;
                break;
            }
        }

        if (oldPosition == -1) {
            return false;
        } else {
            Model.PBListFolderItem item = (Model.PBListFolderItem) itemsList.remove(oldPosition);
            // newPosition indexes the list after removal, so it must be between 0 and size-1.
            itemsList.add(newPosition, item);

            // The stored order is rewritten from the filtered view, so hidden stale entries are
            // not written back.
            Transactions.runInTransaction(true, new OrderedListTask(folderIdentifier, itemsList, 2));
            BaseTable registry = ListFolderRegistry.registry;
            ListFolder folder = (ListFolder) registry.get(folderIdentifier);
            if (folder == null) {
                return false;
            } else {
                // A manual move implies manual ordering, so any alphabetical order is switched
                // off.
                if (folder.getListsSortOrder() != Model.PBListFolderSettings.SortOrder.ManualSortOrder) {
                    Transactions.runInTransaction(true, new OperationTask(3, folderIdentifier,
                            Model.PBListFolderSettings.SortOrder.ManualSortOrder));
                    // Re-fetched because the transaction may replace the folder object.
                    folder = (ListFolder) registry.get(folderIdentifier);
                    if (folder == null) {
                        return false;
                    }
                }
                Model.PBListFolderSettings.FolderSortPosition folderSortPosition = folder.getFolderSortPosition();
                // In mixed position there is no grouping to check.
                if (folderSortPosition != Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionAfterLists && folderSortPosition != Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionBeforeLists) {
                    return true;
                }

                // Scans for type changes: a grouped order has at most one, in the expected
                // direction. For example, with folders after lists, list, list, folder is kept,
                // while list, folder, list has two changes and switches to mixed.
                iterator = itemsList.iterator();

                if (iterator.hasNext()) {
                    int previousItemTypeNumber = ((Model.PBListFolderItem) iterator.next()).getItemType();

                    int changesCounter = 0;
                    while (iterator.hasNext()) {
                        Model.PBListFolderItem currentItem = (Model.PBListFolderItem) iterator.next();

                        if (currentItem.getItemType() != previousItemTypeNumber) {
                            boolean misordered;

                            if (folderSortPosition == Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionAfterLists) {
                                int folderNumber = Model.PBListFolderItem.ItemType.FolderType.getNumber();
                                misordered = previousItemTypeNumber == folderNumber;
                            } else {
                                misordered = folderSortPosition == Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionBeforeLists && previousItemTypeNumber == Model.PBListFolderItem.ItemType.ListType.getNumber();
                            }

                            // lists and folders are no longer grouped, so switch to mixed ordering
                            if (changesCounter != 0 || misordered) {
                                Transactions.runInTransaction(true, new OperationTask(4, folderIdentifier,
                                        Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionWithLists));
                                return true;
                            }

                            previousItemTypeNumber = currentItem.getItemType();
                            changesCounter = 1;
                        }
                    }

                    return true;
                }

                return true;
            }
        }
    }
}

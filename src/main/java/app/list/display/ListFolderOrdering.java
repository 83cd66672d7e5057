/*
 * Reorders the items of a list folder and keeps the folder's sort settings consistent with a
 * manual move. indexOfItem and moveItemToPosition both scan the folder's sorted items by
 * identifier. A move writes the new order in a transaction and switches the folder to manual sort
 * order if needed. When folders are set to sit before or after lists, it switches to mixed
 * placement once the new order no longer keeps each kind in one block in the right order.
 */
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
import app.core.Transactions;

import sync.OperationTask;

import app.sync2.OrderedListTask;

import app.ui.lists.ItemComparator;

public abstract class ListFolderOrdering {
    /** A folder's items in display order; see ListFolderRegistry.getSortedFolderItems. */
    public static List getSortedFolderItems(String identifier) {
        return ListFolderRegistry.getSortedFolderItems(identifier);
    }

    public static int indexOfItem(String itemIdentifier, String folderIdentifier) {
        // getClass() throws NullPointerException on a null identifier before any lookup.
        itemIdentifier.getClass();
        folderIdentifier.getClass();

        Iterator itemsIterator = ListFolderOrdering.getSortedFolderItems(folderIdentifier).iterator();
        int index = 0;
        while (true) {
            if (!itemsIterator.hasNext()) {
                // Reaching the end without a match, which includes an empty folder, returns -1.
                return -1;
            } else if (af.k_2.a(((Model.PBListFolderItem) itemsIterator.next()).getIdentifier(), itemIdentifier)) {
                return index;
            } else {
                index++;
            }
        }
    }

    public static boolean moveItemToPosition(String itemIdentifier, int newPosition, String folderIdentifier) {
        itemIdentifier.getClass();
        folderIdentifier.getClass();
        int oldPosition = -1;

        // Works on a copy, so the remove and add below leave the registry's sorted list unchanged.
        ArrayList itemsList = new ArrayList(getSortedFolderItems(folderIdentifier));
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
            // newPosition indexes the list after removal: moving A in [A, B, C] to 2 gives [B, C]
            // and then [B, C, A]; a position past the shortened size throws
            // IndexOutOfBoundsException.
            itemsList.add(newPosition, item);

            Transactions.runInTransaction(true, new OrderedListTask(folderIdentifier, itemsList, 2));
            BaseTable registry = ListFolderRegistry.registry;
            ListFolder folder = (ListFolder) registry.getById(folderIdentifier);
            if (folder == null) {
                return false;
            } else {
                // Any non-manual sort order is switched to manual, and then the folder is read
                // again so the placement check below uses the record as it stands after that
                // transaction.
                if (folder.getListsSortOrder() != Model.PBListFolderSettings.SortOrder.ManualSortOrder) {
                    Transactions.runInTransaction(true, new OperationTask(3, folderIdentifier,
                            Model.PBListFolderSettings.SortOrder.ManualSortOrder));
                    folder = (ListFolder) registry.getById(folderIdentifier);
                    if (folder == null) {
                        return false;
                    }
                }
                Model.PBListFolderSettings.FolderSortPosition folderSortPosition = folder.getFolderSortPosition();
                // Only the before-lists and after-lists placements constrain the order; any other
                // placement keeps the move as it is.
                if (folderSortPosition != Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionAfterLists && folderSortPosition != Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionBeforeLists) {
                    return true;
                }

                iterator = itemsList.iterator();

                if (iterator.hasNext()) {
                    // The moved item was found, so the list is never empty here; a one-item list
                    // has no type change and returns true.
                    int previousItemTypeNumber = ((Model.PBListFolderItem) iterator.next()).getItemType();

                    int changesCounter = 0;
                    while (iterator.hasNext()) {
                        Model.PBListFolderItem currentItem = (Model.PBListFolderItem) iterator.next();

                        // Each type change is a boundary, and a valid order has at most one, where
                        // the earlier type is the one meant to come first; e.g. with folders
                        // before lists, types [Folder, Folder, List, Folder] pass the first
                        // boundary and fail at the second.
                        if (currentItem.getItemType() != previousItemTypeNumber) {
                            boolean misordered;

                            if (folderSortPosition == Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionAfterLists) {
                                int folderNumber = Model.PBListFolderItem.ItemType.FolderType.getNumber();
                                // With folders after lists, a boundary that follows a folder means
                                // a folder came first; e.g. [Folder, List] is misordered.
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

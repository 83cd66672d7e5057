/*
 * Builds a tree of ListFolderNode objects from a list of folder items. For each folder it fetches
 * that folder's sorted contents by identifier and recurses into them, so the tree is as deep as
 * the folders are nested.
 */
package app.list.rows;

import java.util.ArrayList;
import java.util.List;

import app.list.display.ListFolderOrdering;
import pcov.proto.Model;

public abstract class ListFolderTreeBuilder {
    public static void addFolderItems(List<Model.PBListFolderItem> folderItems, ListFolderNode parent) {
        List<ListFolderNode> children = new ArrayList<ListFolderNode>();

        for (Model.PBListFolderItem folderItem : folderItems) {
            ListFolderNode node = new ListFolderNode(folderItem);

            // Item type 1 is a folder: its sorted contents become the node's children
            if (folderItem.getItemType() == 1) {
                String folderIdentifier = folderItem.getIdentifier();
                List<Model.PBListFolderItem> subfolderItems = ListFolderOrdering.getSortedFolderItems(folderIdentifier);
                // An empty folder skips recursion, so its node keeps the constructor's initial
                // children value rather than getting a new ArrayList.
                if (subfolderItems.isEmpty() == false) {
                    addFolderItems(subfolderItems, node);
                }
            }

            children.add(node);
        }

        // This replaces the parent's children rather than appending to them. An empty input list
        // still leaves an empty ArrayList.
        parent.children = children;
    }
}

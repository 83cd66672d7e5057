package app.list.rows;

import pcov.proto.Model;

public final class ListFolderNode {
    public ListFolderNode(Model.PBListFolderItem item) {
        this.item = item;
        // Starts with an empty list until the tree builder assigns children.
        this.children = ne.r_2.C;
    }

    public final Model.PBListFolderItem item;
    // Child nodes; starts out as an empty list
    public Object children;
}

/*
 * Flattens a tree of component nodes depth-first into the caller's list: composites are walked in
 * child order, leaves add their stored value, and any other node is added wrapped in a
 * NodeWrapper.
 */
package app.util2;

import java.util.ArrayList;
import java.util.Iterator;

import app.camera.ComponentNode;
import app.camera.CompositeNode;
import cameraimpl.LeafNode;
import cameraimpl.NodeWrapper;

public abstract class ActionFlattener {

    public static void flattenNodes(ComponentNode node, ArrayList list) {

        if (node instanceof CompositeNode) {
            ArrayList children = ((CompositeNode)node).children;
            Iterator iterator = children.iterator();
            while (iterator.hasNext()) {
                ComponentNode nodeOfList = (ComponentNode)iterator.next();
                flattenNodes(nodeOfList, list);
            }
            // A composite adds no entry of its own.
            return;

        }

        if (node instanceof LeafNode) {
            Object value = ((LeafNode)node).value;
            list.add(value);

        } else {
            list.add(new NodeWrapper(node));
        }
    }
}

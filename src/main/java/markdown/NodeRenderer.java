/*
 * Callback that gets the FullRecipeBinding and one commonmark node to render.
 */
package markdown;

import fb.FullRecipeBinding;

import org.commonmark.node.Node;

public interface NodeRenderer {
    void render(FullRecipeBinding visitor, Node node);
}

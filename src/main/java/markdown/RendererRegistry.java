/*
 * Maps each commonmark node class to the NodeRenderer that MarkdownRenderer passes on for
 * rendering.
 */
package markdown;

import java.util.HashMap;

import org.commonmark.node.Node;

public final class RendererRegistry {

    public final HashMap<Class<? extends Node>, NodeRenderer> renderers;

    /**
     * Mode 1 presizes the map to capacity 32; any other mode uses the default.
     */
    public RendererRegistry(int mode) {
        switch (mode) {
            case 1:
                this.renderers = new HashMap<>(32);
                return;
            default:
                this.renderers = new HashMap<>();
                return;
        }
    }

    /**
     * Registering a class again replaces its earlier renderer.
     */
    public <N extends Node> void register(Class<N> nodeType, NodeRenderer renderer) {
        renderers.put(nodeType, renderer);
    }

}

package fb;

import java.util.Map;

import app.registry.BindingRegistry;

import markdown.DateBarBinding;
import markdown.NodeRenderer;

import org.commonmark.node.Node;

/**
 * Walks a parsed markdown tree for MarkdownRenderer: each node goes to the renderer registered for
 * its exact class, and a node without one has its children walked in order. Renderers write into
 * timeField (the span builder) and read the shared props in registry.
 */
public final class FullRecipeBinding {
  /** The renderer's configuration. */
  public DateBarBinding config;
  /** Props that renderers share while one text is rendered. */
  public BindingRegistry registry;
  /** The text and spans built so far. */
  public Object timeField;
  public Map<Class<? extends Node>, NodeRenderer> renderers;

  public FullRecipeBinding() {
  }

  public void render(Node node) {
    NodeRenderer renderer = renderers.get(node.getClass());
    if (renderer != null) {
      renderer.render(this, node);
    } else {
      visitChildren(node);
    }
  }

  /** Renders the node's children in order; a renderer may unlink the child it is given. */
  public void visitChildren(Node parent) {
    Node child = parent.getFirstChild();
    while (child != null) {
      Node next = child.getNext();
      render(child);
      child = next;
    }
  }
}

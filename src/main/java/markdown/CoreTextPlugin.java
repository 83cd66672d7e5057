// The core node renderers of the markdown library the renderer came from (not served by a registry), written for the app: text, emphasis, code, links, breaks, paragraphs, headings, list items.
package markdown;

import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;

import org.commonmark.node.Block;
import org.commonmark.node.BulletList;
import org.commonmark.node.Code;
import org.commonmark.node.Emphasis;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.HardLineBreak;
import org.commonmark.node.Heading;
import org.commonmark.node.HtmlBlock;
import org.commonmark.node.HtmlInline;
import org.commonmark.node.IndentedCodeBlock;
import org.commonmark.node.Link;
import org.commonmark.node.ListItem;
import org.commonmark.node.Node;
import org.commonmark.node.OrderedList;
import org.commonmark.node.Paragraph;
import org.commonmark.node.SoftLineBreak;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.Text;

import fb.FullRecipeBinding;

/**
 * Gives each commonmark node type one renderer that appends to the visitor's TimeField and records
 * spans by character range. Renderers of container nodes call visitChildren between taking a start
 * length and setting a span. Their span therefore covers whatever the nested renderers appended.
 */
public final class CoreTextPlugin extends TextPlugin {

    @Override
    public void onRegistered(RendererRegistry registry) {
        registry.register(Text.class, (visitor, node) -> text(visitor).append(((Text) node).getLiteral()));
        // A soft break becomes a space, so source lines that were wrapped join into one line.
        registry.register(SoftLineBreak.class, (visitor, node) -> text(visitor).append(' '));
        registry.register(HardLineBreak.class, (visitor, node) -> text(visitor).append('\n'));
        registry.register(Emphasis.class, (visitor, node) -> styled(visitor, node, new StyleSpan(Typeface.ITALIC)));
        registry.register(StrongEmphasis.class, (visitor, node) -> styled(visitor, node, new StyleSpan(Typeface.BOLD)));
        registry.register(Link.class, (visitor, node) -> styled(visitor, node, new URLSpan(((Link) node).getDestination())));
        registry.register(Code.class, (visitor, node) -> literal(visitor, ((Code) node).getLiteral()));
        registry.register(HtmlInline.class, (visitor, node) -> text(visitor).append(((HtmlInline) node).getLiteral()));
        // A paragraph passes a null span, which setSpan drops, so it only gets its children and a
        // possible line end.
        registry.register(Paragraph.class, (visitor, node) -> block(visitor, node, null));
        registry.register(Heading.class, (visitor, node) -> block(visitor, node, new StyleSpan(Typeface.BOLD)));
        registry.register(FencedCodeBlock.class, (visitor, node) -> {
            // Trailing newlines of the code literal are cut, so the only line end after the block
            // is the one blockEnd may add.
            literal(visitor, trimEnd(((FencedCodeBlock) node).getLiteral()));
            blockEnd(visitor, node);
        });
        registry.register(IndentedCodeBlock.class, (visitor, node) -> {
            literal(visitor, trimEnd(((IndentedCodeBlock) node).getLiteral()));
            blockEnd(visitor, node);
        });
        registry.register(HtmlBlock.class, (visitor, node) -> {
            text(visitor).append(trimEnd(((HtmlBlock) node).getLiteral()));
            blockEnd(visitor, node);
        });
        registry.register(ListItem.class, (visitor, node) -> {
            // Only a Block parent can give a marker; an item under any other parent gets neither a
            // number nor a bullet.
            Block list = node.getParent() instanceof Block ? (Block) node.getParent() : null;
            if (list instanceof OrderedList) {
                // The number is the list's start number, or 1 without one, plus the count of
                // earlier siblings: start 3 and the third item give 3 + 2 = 5.
                int number = ((OrderedList) list).getMarkerStartNumber() != null ? ((OrderedList) list).getMarkerStartNumber() : 1;
                for (Node sibling = node.getPrevious(); sibling != null; sibling = sibling.getPrevious()) {
                    number++;
                }
                text(visitor).append(number + ". ");
            } else if (list instanceof BulletList) {
                text(visitor).append("\u2022 ");
            }
            // The marker is appended before the children, so it stands at the front of the item's
            // text.
            visitor.visitChildren(node);
            blockEnd(visitor, node);
        });
    }

    private static TimeField text(FullRecipeBinding visitor) {
        return (TimeField) visitor.timeField;
    }

    private static void styled(FullRecipeBinding visitor, Node node, Object span) {
        // The start is taken before the children are visited: at length 4, children appending
        // "bold" give a span from 4 to 8. Children that append nothing leave an empty range, which
        // setSpan ignores.
        int start = text(visitor).length();
        visitor.visitChildren(node);
        text(visitor).setSpan(span, start, text(visitor).length());
    }

    private static void literal(FullRecipeBinding visitor, String literal) {
        int start = text(visitor).length();
        text(visitor).append(literal);
        // Inline code and code blocks share one monospace span over just the literal they
        // appended.
        text(visitor).setSpan(new TypefaceSpan("monospace"), start, text(visitor).length());
    }

    private static void block(FullRecipeBinding visitor, Node node, Object span) {
        styled(visitor, node, span);
        blockEnd(visitor, node);
    }

    /** Blocks that follow one another stand on lines of their own. */
    private static void blockEnd(FullRecipeBinding visitor, Node node) {
        Node next = node.getNext();
        Node parent = node.getParent();
        // A line end is only needed if something follows, either a next sibling or a next sibling
        // of a parent that is not the Document. The last block of the text therefore ends without
        // a newline.
        if (next != null || (parent != null && parent.getNext() != null && !(parent instanceof org.commonmark.node.Document))) {
            TimeField text = text(visitor);
            // The check on the last character stops a nested block and its parent from each adding
            // a newline, which would leave an empty line.
            if (text.length() > 0 && text.builder.charAt(text.length() - 1) != '\n') {
                text.append('\n');
            }
        }
    }

    private static String trimEnd(String s) {
        int end = s.length();
        // Only '\n' is cut; spaces and '\r' stay. For example, "a\n\n" becomes "a", and a text of
        // nothing but newlines becomes "".
        while (end > 0 && s.charAt(end - 1) == '\n') {
            end--;
        }
        return s.substring(0, end);
    }
}

/*
 * Turns markdown text into a styled SpannableStringBuilder. The commonmark parser builds a node
 * tree, which goes to a FullRecipeBinding along with the registry's renderer map, the
 * DateBarBinding config and a fresh TimeField. The text and spans collected in that TimeField are
 * then copied into the result. context must hold a RendererRegistry in primary and a
 * DateBarBinding in secondary, or the casts throw.
 */
package markdown;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import fb.FullRecipeBinding;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.core.CameraZoomController;
import org.commonmark.parser.Parser;
import org.commonmark.node.Node;
import app.registry.BindingRegistry;

public final class MarkdownRenderer {

    public final TextView.BufferType bufferType;
    public final Parser parser;
    public final AppHolder context;
    public final List<TextPlugin> plugins;
    public final boolean fallbackOnEmpty;

    public MarkdownRenderer(
            TextView.BufferType bufferType,
            Parser parser,
            AppHolder context,
            List<TextPlugin> plugins,
            boolean fallbackOnEmpty) {
        this.bufferType = bufferType;
        this.parser = parser;
        this.context = context;
        this.plugins = plugins;
        this.fallbackOnEmpty = fallbackOnEmpty;
    }

    /**
     * Each call builds its own TimeField and prop registries, so renders share no output state;
     * only the registry's renderer map is shared, behind a read-only view.
     */
    public final SpannableStringBuilder render(String content) {

        for (TextPlugin plugin : plugins) {
        }

        final Node rootNode = parser.parse(content);

        for (TextPlugin plugin : plugins) {
        }


        final RendererRegistry registryRead = (RendererRegistry) context.primary;

        final DateBarBinding config = (DateBarBinding) context.secondary;


        final BindingRegistry renderProps = new BindingRegistry(2);
        final BindingRegistry spanFactories = new BindingRegistry(2);

        final TimeField builder = new TimeField();
        final Map<Class<? extends Node>, NodeRenderer> renderers =
                Collections.unmodifiableMap(registryRead.renderers);

        final FullRecipeBinding renderer = new FullRecipeBinding();
        renderer.config = config;
        renderer.registry = renderProps;
        renderer.timeField = builder;
        renderer.renderers = renderers;
        renderer.render(rootNode);

        for (TextPlugin plugin : plugins) {
        }

        final TimeField rendered = (TimeField) renderer.timeField;
        SpannableStringBuilder sb = new SpannableResult(rendered.builder);
        // rendered.spans must be an ArrayDeque of SpanEntry; each entry's what, start, end and
        // flags go straight to setSpan.
        for (SpanEntry span : (ArrayDeque<SpanEntry>) rendered.spans) {
            sb.setSpan(span.what, span.start, span.end, span.flags);
        }

        // An empty input stays empty even with fallbackOnEmpty set, and the fallback text carries
        // no spans.
        if (TextUtils.isEmpty(sb)
                && fallbackOnEmpty
                && !TextUtils.isEmpty(content)) {

            // nothing was rendered, so the raw content is shown instead
            sb = new SpannableStringBuilder(content);
        }

        return sb;
    }

    /** The rendered text, as the list rows call render. */
    public final SpannableStringBuilder toMarkdown(String content) {
        return render(content);
    }
}

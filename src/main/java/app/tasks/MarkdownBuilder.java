package app.tasks;

import android.content.Context;
import android.widget.TextView;

import org.commonmark.parser.Parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import markdown.AppHolder;
import markdown.CoreTextPlugin;
import markdown.DateBarBinding;
import markdown.MarkdownRenderer;
import markdown.RendererRegistry;
import markdown.TextPlugin;

/**
 * Builds a MarkdownRenderer: the core node renderers first, then the added plugins, each of which
 * may register node renderers and see the configuration; the text is parsed by commonmark.
 */
public final class MarkdownBuilder {
    public final Context context;
    public final List<TextPlugin> plugins = new ArrayList<>(3);

    public MarkdownBuilder(Context context) {
        this.context = context;
    }

    public MarkdownRenderer build() {
        List<TextPlugin> all = new ArrayList<>(plugins.size() + 1);
        all.add(new CoreTextPlugin());
        all.addAll(plugins);

        RendererRegistry registry = new RendererRegistry(1);
        // Kind 0: the renderer's configuration, with no slots set.
        DateBarBinding config = new DateBarBinding(0, true);
        for (TextPlugin plugin : all) {
            plugin.onRegistered(registry);
        }
        for (TextPlugin plugin : all) {
            plugin.onBuilt(config);
        }
        return new MarkdownRenderer(TextView.BufferType.SPANNABLE, Parser.builder().build(),
                new AppHolder(registry, config), Collections.unmodifiableList(all), true);
    }
}

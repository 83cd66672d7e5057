package markdown;

/**
 * What MarkdownRenderer needs to walk a parsed tree: the registry of node renderers (primary) and
 * the renderer's configuration (secondary).
 */
public final class AppHolder {
    public final Object primary;
    public final Object secondary;

    public AppHolder(RendererRegistry primary, DateBarBinding secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}

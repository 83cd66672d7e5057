/*
 * Wraps an AlexaLinkAction as an AssistantEvent, keeping it as source.
 */
package app.ui.lists;

public final class ProviderHolder extends AssistantEvent {

    public final AlexaLinkAction source;

    public ProviderHolder(AlexaLinkAction source) {
        this.source = source;
    }
}

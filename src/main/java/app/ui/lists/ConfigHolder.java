/*
 * AssistantEvent subclass holding one v4.AlexaResult, given at construction, as owner.
 */
package app.ui.lists;

public final class ConfigHolder extends AssistantEvent {
    public final v4.AlexaResult owner;

    public ConfigHolder(v4.AlexaResult owner) {
        this.owner = owner;
    }
}

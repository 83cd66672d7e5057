package app.ui.lists;

/**
 * An event of the Alexa linking view model: ProviderHolder while a request for an action runs,
 * ConfigHolder with its AlexaResult once it is done.
 */
public abstract class AssistantEvent {
}

package app.ui.lists;

/** An event of the Alexa / Google Assistant linking screens: ProviderHolder (an action started) or ConfigHolder (its result). */
public abstract class AssistantEvent {
}

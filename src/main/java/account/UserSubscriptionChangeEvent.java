package account;

/** Posted on the app's event bus when the signed-in user gains or loses their subscription. */
public final class UserSubscriptionChangeEvent {
}

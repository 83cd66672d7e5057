// Stand-in for Google datatransport's event (what one logged event carries); not reached by the app's jobs.
package transport;

public final class EventPayload {
}

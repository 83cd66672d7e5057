// Stand-in for Google datatransport's transport context (one event's destination); not reached by the app's jobs.
package transport;

public final class TransportEvent {
}

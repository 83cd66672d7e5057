/*
 * A single shared event object, posted on the event bus once user data finishes loading.
 */
package app.sync;

public final class SyncEventHolder {
  public static final SyncEventHolder INSTANCE = new SyncEventHolder();
}

/*
 * Implementation of CryptoCallback that declares no members of its own.
 */
package app.events2;

import app.crypto.CryptoCallback;

public final class EmptyListener implements CryptoCallback {
}

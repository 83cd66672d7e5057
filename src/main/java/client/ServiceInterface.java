/*
 * Marker interface for binder-backed service interfaces; it adds no members.
 */
package client;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {
}

/*
 * Names the project's supplier type as a ValueProvider, adding no members.
 */
package app.inject;

import provider.ValueProvider;

public interface Supplier extends ValueProvider {
}

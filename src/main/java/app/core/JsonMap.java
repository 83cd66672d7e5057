/*
 * Subclass of vb.a_2 fixed to a string-keyed map type, with no members of its own.
 */
package app.core;

import java.util.Map;

public final class JsonMap extends vb.a_2<Map<String, ? extends Object>> {
}

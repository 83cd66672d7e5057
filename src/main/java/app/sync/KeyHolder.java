/*
 * Holds one string key in a final field set at construction.
 */
package app.sync;

public final class KeyHolder {
	
	public KeyHolder(String key) {
		this.key = key;
	}
	
	public final String key;
}

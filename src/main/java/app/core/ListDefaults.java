/*
 * Declares a BaseRow subclass with only a no-argument constructor.
 */
package app.core;

public final class ListDefaults extends BaseRow {
	public ListDefaults() {
		TagSearchHelper defaults = TagSearchHelper.DEFAULT;
	}
}

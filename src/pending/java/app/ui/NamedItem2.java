/*
 * Item state that pairs an Entry with a name, both fixed at construction.
 */
package app.ui;

import model.Entry;

public final class NamedItem2 extends ItemState {
	public final Entry entry;
	public final String name;

	public NamedItem2(Entry entry, String name) {
		super();
		this.entry = entry;
		this.name = name;
	}
}

/*
 * Immutable ItemBase that carries a single name string.
 */
package app.ui;

import math.ItemBase;

public final class NamedItem extends ItemBase {
    public final String name;

    public NamedItem(String str) {
        this.name = str;
    }
}

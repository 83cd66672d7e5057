/*
 * One shared instance of ColumnTypeSet, with nothing added or overridden.
 */
package app.core;

import app.core.ColumnTypeSet;

public final class DefaultEventSettings extends ColumnTypeSet {
    public static final DefaultEventSettings INSTANCE = new DefaultEventSettings();

}

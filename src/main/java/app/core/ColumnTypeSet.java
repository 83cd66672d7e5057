/*
 * Five shared ModelSchema instances that add no state of their own, so callers can tell them apart
 * only by identity.
 */
package app.core;

import app.util2.ModelSchema;

public class ColumnTypeSet extends ModelSchema {

    public static final ColumnTypeSet VARIANT_A = new ColumnTypeSet();

    public static final ColumnTypeSet VARIANT_B = new ColumnTypeSet();

    public static final ColumnTypeSet VARIANT_C = new ColumnTypeSet();

    public static final ColumnTypeSet VARIANT_D = new ColumnTypeSet();

    public static final ColumnTypeSet VARIANT_E = new ColumnTypeSet();
}

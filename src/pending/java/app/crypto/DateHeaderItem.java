/*
 * A ConstraintListener with no state or members; PrimitiveSetWrapper.wrap returns a new one.
 */
package app.crypto;

public final class DateHeaderItem implements ConstraintListener {}

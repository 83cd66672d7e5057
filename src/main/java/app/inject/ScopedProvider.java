/*
 * Marks suppliers as scoped without adding any members to Supplier.
 */
package app.inject;

public interface ScopedProvider extends Supplier {
}

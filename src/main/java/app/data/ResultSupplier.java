/*
 * Single-method interface for objects that create a SuppliedResult on request.
 */
package app.data;

public interface ResultSupplier {
  SuppliedResult createResult();
}

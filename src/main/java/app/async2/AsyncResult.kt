/*
 * A closed family of async results, each of which is also a value supplier.
 */
package app.async2

sealed interface AsyncResult<TValue, TError> : ValueSupplier<TValue, TError> {
}

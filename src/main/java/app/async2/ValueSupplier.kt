/*
 * A single-method supplier that returns a value or null and is covariant in both types.
 */
package app.async2

fun interface ValueSupplier<out TValue, out TError> {
  operator fun invoke(): TValue?
}

/*
 * A value supplier that has no value and always returns null.
 */
package app.async2

object AsyncEmpty : ValueSupplier<Nothing, Nothing> {
  override fun invoke(): Nothing? = null
}

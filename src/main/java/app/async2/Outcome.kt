/*
 * A closed result family whose invoke returns the value, or null when there is none.
 */
package app.async2

sealed interface Outcome<TValue, TError> {
  operator fun invoke(): TValue?
}

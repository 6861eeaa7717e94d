/*
 * A successful outcome; invoking it returns the wrapped value directly.
 */
package app.async2

data class ResultOk<TValue, TError>(val value: TValue) :
  Outcome<TValue, TError> {
  override fun invoke(): TValue =
    value
}

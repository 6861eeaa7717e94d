/*
 * A failed outcome with an optional error; invoking it returns its optional value, which defaults
 * to null.
 */
package app.async2

data class ResultErr<TValue, TError>(val error: TError? = null, val value: TValue? = null) :
  Outcome<TValue, TError> {
  override fun invoke(): TValue? =
    value
}

/*
 * A failed async result with an optional error; invoking it returns its optional value.
 */
package app.async2

data class AsyncErr<TValue, TError>(
  val error: TError? = null,
  val value: TValue? = null
) : AsyncResult<TValue, TError> {
  override fun invoke(): TValue? = value
}

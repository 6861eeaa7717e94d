/*
 * A successful async result; invoking it returns the wrapped value unchanged.
 */
package app.async2

data class AsyncOk<TValue, TError>(val value: TValue) :
  AsyncResult<TValue, TError> {
  override fun invoke(): TValue =
    value
}

package app.async2

/**
 * The Outcome as the AsyncResult a screen state holds: ResultOk becomes AsyncOk, ResultErr
 * AsyncErr with the same error and value.
 */
fun <TValue, TError> Outcome<TValue, TError>.toAsyncResult(): AsyncResult<TValue, TError> =
    when (this) {
        is ResultOk -> AsyncOk(value)
        is ResultErr -> AsyncErr(error, value)
    }

/**
 * The same Outcome with its error, if any, replaced by transform(error).
 */
inline fun <TValue, TError, TNewError> Outcome<TValue, TError>.mapError(
    transform: (TError) -> TNewError,
): Outcome<TValue, TNewError> =
    when (this) {
        is ResultOk -> ResultOk(value)
        is ResultErr -> ResultErr(error?.let(transform), value)
    }

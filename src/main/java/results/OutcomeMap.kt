package results

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk

/**
 * The same Outcome with its value, if any, replaced by transform(value); an error passes through
 * unchanged.
 */
inline fun <TValue, TError, TNewValue> Outcome<TValue, TError>.map(
    transform: (TValue) -> TNewValue,
): Outcome<TNewValue, TError> =
    when (this) {
        is ResultOk -> ResultOk(transform(value))
        is ResultErr -> ResultErr(error)
    }

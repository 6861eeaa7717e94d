/*
 * Gathers independent helpers for coroutines, reflection and ad requests, and none of them keeps
 * state. Several turn a coroutine's outcome into another form: a future, a Result, or a direct
 * return value that may be COROUTINE_SUSPENDED.
 */
package app.util2

import android.text.TextUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.bytedance.sdk.openadsdk.api.PAGRequest
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.internal.UndeliveredElementException
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.HashMap
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.reflect.KClass

@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Deferred<T>.asListenableFuture(): ListenableFuture<T> {
    // The future settles from the Deferred's completion handler: a normal end sets the value,
    // cancellation cancels it, and any other cause fails it. The returned string is only a debug
    // label.
    return CallbackToFutureAdapter.getFuture { completer ->
        invokeOnCompletion { cause ->
            when (cause) {
                null -> completer.set(getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        "Deferred.asListenableFuture"
    }
}

// Only the first class is checked, against the field's declared (raw) type.
fun Field.isFieldAssignable(vararg c: KClass<*>): Boolean {
    val fieldType: Type = type
    return when {
        // Example: a List<String> field has raw type List, so Collection::class matches, while an
        // empty vararg gives false.
        c.isNotEmpty() -> when (fieldType is ParameterizedType) {
            true -> c[0].java.isAssignableFrom((fieldType as ParameterizedType).rawType as Class<*>)
            else -> c[0].java.isAssignableFrom(type)
        }

        else -> false
    }
}

/**
 * Returns the exception to carry forward. It is unchanged if the handler succeeds, and a new
 * wrapper if there was none or the existing one already wraps the same throwable. Otherwise the
 * new throwable is added as suppressed, so chained calls gather failures.
 */
fun <E> callUndeliveredHandler(
    handler: (E) -> Unit,
    value: E,
    undelivered: UndeliveredElementException?
): UndeliveredElementException? {
    try {
        handler(value)
    } catch (t: Throwable) {
        return if (undelivered == null || undelivered.cause === t) {
            UndeliveredElementException("Exception in undelivered element handler for $value", t)
        } else {
            undelivered.addSuppressed(t)
            undelivered
        }
    }
    return undelivered
}

// Turns an exceptional completion state into a failed result; any other state is the value itself.
@Suppress("UNCHECKED_CAST")
fun <T> unwrapValue(o: Any?): Result<T> {
    return when (o) {
        is Ub.s_2 -> Result.failure(o.a)
        else -> Result.success(o as T)
    }
}

fun PAGRequest.applyWatermark(data: String?, configuration: MediationAdConfiguration) {
    // Nothing is written unless both data and the watermark are non-empty, and data is only
    // checked.
    if (TextUtils.isEmpty(data)) return
    val watermark = configuration.watermark
    if (TextUtils.isEmpty(watermark)) return
    // Existing extras are kept, and assigning back stores a newly created map.
    val extras: MutableMap<String, Any> = extraInfo ?: HashMap()
    extras["admob_watermark"] = watermark
    extraInfo = extras
}

// Starts the block in the current thread and returns its result, or COROUTINE_SUSPENDED if it has to wait.
fun Zb.v_2.runUndispatched(receiver: Zb.v_2, block: suspend Zb.v_2.() -> Any?): Any? {
    // A throw while starting is wrapped, so it passes through the same state checks as a result.
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        Ub.s_2(false, e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // After s0, Ub.u0_2.b is reported as suspension, an Ub.s_2 state rethrows its a, and any other
    // state is unwrapped by Ub.u0_2.a.
    val state = s0(result)
    if (state === Ub.u0_2.b) return COROUTINE_SUSPENDED
    if (state is Ub.s_2) throw state.a
    return Ub.u0_2.a(state)
}

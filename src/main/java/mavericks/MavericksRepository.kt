/*
 * Validates a repository's state class and collects flows for it. When config.a is set,
 * construction builds a g0_2 over holder.e and launches a background check. The check requires the
 * state class to look like a data class and rejects var fields, the listed mutable collection
 * types and function-typed fields. launchCollect runs flow collection in scope plus config.d, and
 * toString prints the class name with holder.e.
 */
package mavericks

import F6.b_2
import J2.D_2
import J2.G_2
import J2.g0_2
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import java.lang.reflect.Modifier
import kotlin.reflect.KCallable

abstract class MavericksRepository<S : G_2>(val config: D_2<S>) {
    val scope = config.c
    val holder = config.b

    init {
        lazy { javaClass.simpleName }
    }

    /**
     * Null whenever config.a is false, so any user of it must handle the null case.
     */
    val mutableStateChecker = if (config.a) g0_2(holder.e) else null

    init {
        if (config.a) {
            // The constructor returns before these checks run; a failed require or throw ends this
            // coroutine and goes to scope's exception handling, not to the caller.
            scope.launch(Dispatchers.Default) {
                val kClass = holder.e::class
                val stateClass = kClass.java

                // A data class has a synthetic copy$default plus componentN, equals and hashCode.
                require(
                    stateClass.declaredMethods.any { it.name == "copy\$default" && it.isSynthetic } &&
                        stateClass.declaredMethods.any { it.name.startsWith("component1") } &&
                        stateClass.declaredMethods.any { it.name == "equals" } &&
                        stateClass.declaredMethods.any { it.name == "hashCode" }
                ) {
                    "Mavericks state must be a data class! - ${kClass.simpleName}"
                }

                // runCatching with listOfNotNull drops any class that cannot be loaded, such as
                // the android.util classes off Android, so the list can hold fewer than seven
                // entries.
                val mutableClasses = listOfNotNull(
                    ArrayList::class.java,
                    HashMap::class.java,
                    runCatching { Class.forName("android.util.SparseArray") }.getOrNull(),
                    runCatching { w.q_2::class.java }.getOrNull(),
                    runCatching { w.P_2::class.java }.getOrNull(),
                    runCatching { w.a_2::class.java }.getOrNull(),
                    runCatching { Class.forName("android.util.ArrayMap") }.getOrNull(),
                )

                // Only fields declared on the state class itself are scanned, and transient ones
                // are skipped.
                kClass.java.declaredFields
                    .filter { !Modifier.isTransient(it.modifiers) }
                    .forEach { field ->
                        val mutableClass = mutableClasses.firstOrNull { b_2.b(field, it.kotlin) }
                        // Branch order matters: a field declared as var items: ArrayList<String>
                        // reports the val message, not the ArrayList one.
                        val error = when {
                            !Modifier.isFinal(field.modifiers) ->
                                "State property ${field.name} must be a val, not a var."
                            mutableClass != null ->
                                "You cannot use ${mutableClass.simpleName} for ${field.name}.\nUse the immutable listOf(...) method instead. You can append it with `val newList = listA + listB`"
                            b_2.b(field, Function::class, KCallable::class) ->
                                "You cannot use functions inside Mavericks state. Only pure data should be represented: ${field.name}"
                            else -> null
                        }
                        if (error != null) {
                            // The first invalid field aborts the whole scan.
                            throw IllegalArgumentException("Invalid property in state ${kClass.simpleName}: $error")
                        }
                    }
            }
        }
    }

    fun <T> Flow<T>.launchCollect(action: suspend (T) -> Unit): Job {
        val context = config.d
        // UNDISPATCHED makes collection start on the calling thread and stay there until its first
        // suspension; the returned Job cancels the collection.
        return (scope + context).launch(start = CoroutineStart.UNDISPATCHED) {
            this@launchCollect.collect { action(it) }
        }
    }

    override fun toString() = "${this::class.java.simpleName} ${holder.e}"
}

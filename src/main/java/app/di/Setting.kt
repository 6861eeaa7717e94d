/*
 * Keeps one stored value in a lazily created MutableStateFlow; the first get or stateHolder read
 * calls loadValue.
 */
package app.di

import kotlinx.coroutines.flow.MutableStateFlow

abstract class Setting<T>(val key: String) {
    abstract fun loadValue(): T
    abstract fun saveValue(value: T)

    fun get(): T {
        return stateHolder.value.value
    }

    val stateHolder: Lazy<MutableStateFlow<T>> = lazy {
        MutableStateFlow(loadValue())
    }
}

/*
 * Ties typed settings to a SettingsRepository. Each factory method builds a setting and records it
 * in settingsByKey. The registry listens to the repository, so a change notice for a known key
 * reloads that setting into its state flow. Reads go from the repository through loadValue into
 * stateHolder. saveValue only writes to the repository, so the flow changes only through
 * onChanged.
 */
package app.di

import kotlinx.coroutines.flow.MutableStateFlow

abstract class SettingsRegistry(val repository: SettingsRepository) :
    SettingsRepository.SettingChangeListener {

    val settingsByKey = mutableMapOf<String, Setting<*>>()

    init {
        repository.registerListener(this)
    }

    /**
     * Null keys and keys with no registered setting are ignored. For a known key, the value is
     * reloaded from the repository and pushed into the flow; if the flow was never read, it is
     * created first.
     */
    final override fun onChanged(key: String?) {
        if (key != null) {
            settingsByKey[key]?.let {
                @Suppress("UNCHECKED_CAST")
                (it.stateHolder.value as MutableStateFlow<Any?>).value = it.loadValue()
            }
        }
    }

    /**
     * Each call stores the new setting under its key, so a later setting with the same key
     * replaces the earlier one in settingsByKey.
     */
    fun <T : Enum<T>> enumSetting(
        key: String,
        default: T,
        fromString: (String) -> T?,
        toString: (T) -> String,
    ): MappedStringSetting<T> {
        return MappedStringSetting(key, default, fromString, toString).also {
            settingsByKey[key] = it
        }
    }

    fun stringSetting(key: String, default: String): StringSetting {
        return StringSetting(key, default).also {
            settingsByKey[key] = it
        }
    }

    /**
     * Every BooleanSetting uses the fixed key use_scan_preview and reads false when nothing is
     * stored.
     */
    inner class BooleanSetting : Setting<Boolean>("use_scan_preview") {
        override fun loadValue(): Boolean =
            repository.getBoolean(key) ?: false

        override fun saveValue(value: Boolean) {
            return repository.putBoolean(key, value)
        }
    }

    inner class MappedIntSetting<T>(
        key: String,
        val defaultValue: T,
        val fromInt: (Int) -> T?,
        val toInt: (T) -> Int,
    ) : Setting<T>(key) {
        /**
         * A missing int, or one that fromInt cannot map, falls back to defaultValue. For example,
         * a stored 9 with no matching code reads as the default.
         */
        override fun loadValue(): T =
            repository.getInt(key)?.let(fromInt) ?: defaultValue

        override fun saveValue(value: T) {
            return repository.putInt(key, toInt(value))
        }
    }

    inner class MappedStringSetting<T>(
        key: String,
        val defaultValue: T,
        val fromString: (String) -> T?,
        val toString: (T) -> String,
    ) : Setting<T>(key) {
        override fun loadValue(): T =
            repository.getString(key)?.let(fromString) ?: defaultValue

        override fun saveValue(value: T) {
            return repository.putString(key, toString.invoke(value))
        }
    }

    inner class StringSetting(key: String, val defaultValue: String) : Setting<String>(key) {
        override fun loadValue(): String =
            repository.getString(key) ?: defaultValue

        override fun saveValue(value: String) {
            return repository.putString(key, value)
        }
    }
}

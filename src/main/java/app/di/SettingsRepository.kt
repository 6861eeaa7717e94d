/*
 * Typed key-value storage for settings. Getters return null for absent keys, and changes are
 * reported through SettingChangeListener.
 */
package app.di

interface SettingsRepository {
    fun registerListener(registry: SettingsRegistry)

    fun getBoolean(key: String): Boolean?
    fun putBoolean(key: String, value: Boolean)

    fun getInt(key: String): Int?
    fun putInt(key: String, value: Int)

    fun getString(key: String): String?
    fun putString(key: String, value: String)

    fun interface SettingChangeListener {
        fun onChanged(key: String?)
    }
}

/*
 * Backs the settings repository with the app's default SharedPreferences. Writes use the
 * asynchronous apply. Reads return null for absent keys instead of a type default. Each instance
 * subscribes to preference changes at construction and forwards every changed key to all
 * registered listeners.
 */
package app.data.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.di.SettingsRegistry
import app.di.SettingsRepository

class SharedPreferenceStore(context: Context) :
    SettingsRepository,
    SharedPreferences.OnSharedPreferenceChangeListener {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Replaced by a new set on each registration, so a loop over the previous set is never altered
     * mid-iteration; adding the same listener twice has no effect.
     */
    private var listeners: Set<SettingsRepository.SettingChangeListener> = emptySet()

    init {
        // SharedPreferences holds change listeners weakly, so forwarding lasts only while this
        // store stays referenced.
        prefs.registerOnSharedPreferenceChangeListener(this)
    }

    override fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    override fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    override fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    override fun getBoolean(key: String): Boolean? =
        if (prefs.contains(key)) {
            // The contains check keeps the false default from being reported as a stored value.
            prefs.getBoolean(key, false)
        } else {
            null
        }

    override fun getInt(key: String): Int? =
        if (prefs.contains(key)) {
            prefs.getInt(key, 0)
        } else {
            null
        }

    override fun getString(key: String): String? =
        if (prefs.contains(key)) {
            prefs.getString(key, null)
        } else {
            null
        }

    override fun registerListener(listener: SettingsRegistry) {
        listeners = listeners + listener
    }

    /**
     * Key can be null when preferences are cleared; it is forwarded unchanged.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        for (listener in listeners) {
            listener.onChanged(key)
        }
    }
}

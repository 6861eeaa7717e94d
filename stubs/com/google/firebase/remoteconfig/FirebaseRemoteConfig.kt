// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase is not served here):
// no server; a fetch activates nothing, so every read gives the defaults set in code
// (a key without a default reads as static, which the app's callers treat as "no remote value").
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, Any>()
    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        defaults.putAll(values)
        return Tasks.forResult(null)
    }

    /** Nothing is fetched, so nothing new is activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getValue(key: String): FirebaseRemoteConfigValue =
        FirebaseRemoteConfigValue(defaults[key]?.toString(), if (key in defaults) VALUE_SOURCE_DEFAULT else VALUE_SOURCE_STATIC)

    fun getBoolean(key: String): Boolean = getValue(key).asBoolean()
    fun getLong(key: String): Long = getValue(key).asLong()
    fun getDouble(key: String): Double = getValue(key).asDouble()
    fun getString(key: String): String = getValue(key).asString()

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2

        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigValue(private val value: String?, private val source: Int) {
    fun getSource(): Int = source
    fun asString(): String = value ?: ""
    fun asBoolean(): Boolean = value?.toBoolean() ?: false
    fun asLong(): Long = value?.toLongOrNull() ?: 0L
    fun asDouble(): Double = value?.toDoubleOrNull() ?: 0.0
}

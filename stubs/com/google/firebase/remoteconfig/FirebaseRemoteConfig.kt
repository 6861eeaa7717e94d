// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase is not served here): only the
// members the app calls. There is no server and the code sets no defaults, so a fetch activates nothing and
// every key reads as a static (empty) value, which the app's readers take as "no remote value": their own
// defaults apply.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    /** Nothing is fetched, so nothing new is activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue()

    fun getBoolean(key: String): Boolean = false
    fun getLong(key: String): Long = 0L
    fun getDouble(key: String): Double = 0.0
    fun getString(key: String): String = ""

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_REMOTE = 2

        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigValue {
    fun getSource(): Int = FirebaseRemoteConfig.VALUE_SOURCE_STATIC
}

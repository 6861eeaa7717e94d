package settings

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Values from Firebase Remote Config. Each getter gives null unless the value came from the
 * server, so the caller's own default applies.
 */
object RemoteConfigValues {
    @JvmStatic
    fun hasValue(key: String): Boolean =
        FirebaseRemoteConfig.getInstance().getValue(key).getSource() != FirebaseRemoteConfig.VALUE_SOURCE_STATIC

    @JvmStatic
    fun isFromRemote(key: String): Boolean =
        FirebaseRemoteConfig.getInstance().getValue(key).getSource() == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE

    @JvmStatic
    fun getBoolean(key: String): Boolean? =
        if (isFromRemote(key)) FirebaseRemoteConfig.getInstance().getBoolean(key) else null

    @JvmStatic
    fun getString(key: String): String? =
        if (isFromRemote(key)) FirebaseRemoteConfig.getInstance().getString(key) else null

    @JvmStatic
    fun getLong(key: String): Long? =
        if (isFromRemote(key)) FirebaseRemoteConfig.getInstance().getLong(key) else null

    @JvmStatic
    fun getInt(key: String): Int? = getLong(key)?.toInt()
}

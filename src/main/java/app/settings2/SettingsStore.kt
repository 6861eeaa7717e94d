package app.settings2

/**
 * Most values are read through a property but written through a separate setter, as with
 * retryCount and setRetryCount.
 */
interface SettingsStore {
    
    fun clear()
    fun isFirstRun(): Boolean
    fun setLastOpenedTime(lastOpenedTime: Long)
    val sessionId: Long
    fun setAutoSave(isEnabled: Boolean)
    fun setRetryCount(retryCount: Int)
    val retryDelay: Int
    fun setNotificationsEnabled(isEnabled: Boolean)
    fun setPriority(priority: Int)
    fun setUserToken(userToken: String)
    fun setTheme(theme: String)
    fun clearCache()
    fun setCompactMode(isEnabled: Boolean)
    fun isVisible(): Boolean
    /**
     * accountName is the only member that is both readable and writable as a property.
     */
    var accountName: String?
    fun setDebugMode(isEnabled: Boolean)
    fun isOnboarded(): Boolean
    fun setLastSyncTime(lastSyncTime: Long)
    fun isEnabled(): Boolean
    fun setSortOrder(sortOrder: Int)
    fun setDarkMode(isEnabled: Boolean)
    fun setExpiryTime(expiryTime: Long)
    val isSyncPending: Boolean
    fun setHapticFeedback(isEnabled: Boolean)
    val pageCount: Int
    fun setVibrate(isEnabled: Boolean)
    val isPremium: Boolean
    val isSelected: Boolean
    fun commit()
    fun resetDefaults()
    fun load()
    /**
     * The token and key properties are nullable, so callers must handle an unset value.
     */
    val authToken: String?

    val isLocked: Boolean
    val privateKey: String?
    val isReady: Boolean
    val publicKey: String?
    val lastSyncTime: Long
    val expiryTime: Long
    val retryCount: Int
    val sortOrder: Int
    val isDarkMode: Boolean
}

package advertising

/**
 * Told the result of a full-screen ad load.
 */
interface AdLoadCallback {
    fun onAdLoaded()

    fun onAdFailedToLoad()
}

/*
 * Copies each premium-state emission into isPremium, then re-evaluates the load job.
 */
package advertising

internal suspend fun RecyclingNativeAdManager.initCollect() {
    isPremiumAccessGrantedUseCase.asFlow().collect { granted: Boolean ->
        isPremium = granted
        updateLoadJob()
    }
}

/*
 * Grants gifted premium off the main thread. It adds the gifted days to the later of now and the
 * current expiry, then submits a history record to the repository. The new expiry is stored only
 * after a successful submission. @Synchronized serializes calls on one instance, so concurrent
 * grants stack on each other's stored expiry.
 */
package app.alralia

import android.os.Looper
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.util4.ResourceId
import app.util.MainThreadCache
import gifting.GiftedPremiumApi
import gifting.GiftedPremiumExpiry
import gifting.GiftedPremiumHistory
import gifting.PremiumCategory
import java.time.Instant
import java.time.temporal.ChronoUnit

class GrantAlraLiaUseCase(
    private val repository: GiftedPremiumApi,
    private val stateStore: GiftedPremiumExpiry
) {
    @Synchronized
    fun grantPremium(
        historyId: String,
        category: PremiumCategory,
        data: String,
        durationInDays: Int
    ): Outcome<Unit, ResourceId> {
        // Caches the main looper's thread on first use, so later calls can compare against it.
        if (MainThreadCache.mainThread == null) {
            MainThreadCache.mainThread = Looper.getMainLooper().thread
        }
        if (Thread.currentThread() == MainThreadCache.mainThread) {
            throw IllegalStateException("This operation must be called from a background thread")
        }
        val now = Instant.now()
        // A missing expiry falls back to now. For example, with no expiry and 30 days, the result
        // is now plus 30 days.
        val currentExpiresAt = stateStore.expiryFlow.value?.let(Instant::ofEpochMilli) ?: now
        // The gift extends from the later of now and the current expiry
        val baseTime = if (currentExpiresAt < now) now else currentExpiresAt
        val newExpiresAt = baseTime.plus(durationInDays.toLong(), ChronoUnit.DAYS)

        val alraLia = GiftedPremiumHistory(historyId, category, data, durationInDays, newExpiresAt)
        val result = repository.submitGift(alraLia)

        return when (result) {
            is ResultOk -> {
                // On failure the stored expiry stays unchanged, so a retry starts from the same
                // base.
                stateStore.setExpiresAt(newExpiresAt.toEpochMilli())
                ResultOk(Unit)
            }
            is ResultErr -> ResultErr(result.error)
        }
    }
}

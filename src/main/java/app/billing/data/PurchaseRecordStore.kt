/*
 * Stores gifted-premium records through the signature DAO and reports each outcome as ResultOk or
 * ResultErr instead of throwing. Both operations first cache the main thread in MainThreadCache,
 * then refuse to run on it, then call the DAO. Any Throwable from the DAO becomes
 * ResultErr(ResourceRefS).
 */
package app.billing.data

import android.os.Looper
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.data.dao.SignatureDao
import app.data.entity.AlraLiaHistoryEntity
import app.util4.ResourceId
import app.util4.ResourceRefS
import gifting.GiftedPremiumApi
import gifting.GiftedPremiumHistory
import kotlinx.coroutines.flow.MutableSharedFlow
import app.util.MainThreadCache
import org.threeten.bp.Instant

internal class PurchaseRecordStore(private val dao: SignatureDao) : GiftedPremiumApi {
  /**
   * Change signal with no replay. tryEmit never suspends: subscribers that fall 64 events behind
   * lose further signals rather than blocking the writer.
   */
  private val events = MutableSharedFlow<Unit>(
    replay = 0, extraBufferCapacity = 64,
  )
  override fun getHistory(): Outcome<Unit, ResourceId> {
    // Database work is not allowed on the main thread.
    if (MainThreadCache.mainThread == null) {
      // The main thread is looked up once and then shared through MainThreadCache with every later
      // caller.
      MainThreadCache.mainThread = Looper.getMainLooper().thread
    }
    // check throws IllegalStateException outside the try, so a main-thread call fails loudly
    // instead of returning ResultErr.
    check(Thread.currentThread() != MainThreadCache.mainThread) {
      "This operation must be called from a background thread"
    }
    return try {
      dao.clearSignatures()
      ResultOk(Unit)
    } catch (e: Throwable) {
      ResultErr(ResourceRefS)
    }
  }
  override fun submitGift(history: GiftedPremiumHistory): Outcome<Unit, ResourceId> {
    // Database work is not allowed on the main thread.
    if (MainThreadCache.mainThread == null) {
      MainThreadCache.mainThread = Looper.getMainLooper().thread
    }
    check(Thread.currentThread() != MainThreadCache.mainThread) {
      "This operation must be called from a background thread"
    }
    try {
      // newExpiresAt is rebuilt from epoch millis, which drops sub-millisecond precision;
      // createdAt is stamped at insert time.
      dao.insertSignature(AlraLiaHistoryEntity(
        id = history.giftId,
        category = history.category,
        data = history.data,
        durationDays = history.durationDays,
        newExpiresAt = Instant.ofEpochMilli(history.newExpiresAt.toEpochMilli()),
        createdAt = Instant.now(),
      ))
    } catch (e: Throwable) {
      return ResultErr(ResourceRefS)
    }
    // Reached only after a successful insert, so a failed write never signals listeners.
    events.tryEmit(Unit)
    return ResultOk(Unit)
  }
}

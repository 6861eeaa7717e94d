/*
 * Carries a premium expiry that is still in the future over to the gifted-premium expiry store,
 * and records each redeem code as a gift history entry. run converts the old expiry from seconds
 * to milliseconds and returns early when it is not after now. Otherwise it stores the expiry
 * before submitting the history entries. Dependencies resolve lazily from Koin.
 */
package app.migration2

import app.migration.Migration
import java.time.Instant
import gifting.GiftedPremiumApi
import gifting.GiftedPremiumExpiry
import gifting.GiftedPremiumHistory
import gifting.PremiumCategory
import premium.PremiumStatus
import logging.AppLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import logging.AdLoggerFactory
import logging.Logger

internal class AlraLiaMigration : Migration, KoinComponent {
  private val logger: Logger = AdLoggerFactory.create(AppLog, "AlraLiaMigration")
  private val premiumStatus: PremiumStatus by lazy {
    get()
  }
  private val premiumExpiryStore: GiftedPremiumExpiry by lazy {
    get()
  }

  private val historyStore: GiftedPremiumApi by lazy {
    get()
  }

  private val migrationId: String = "gifted_premium"

  override val id: String
    get() = migrationId

  override fun shouldRun(buildVersion: Int): Boolean {
    // True for builds up to and including 78.
    return buildVersion <= 78
  }

  override fun run() {
    var oldExpiresAtMs = premiumStatus.expiresAt()

    // Convert to millis
    if (oldExpiresAtMs > 0) {
      // Only positive values are scaled; for example 5 becomes 5000, while 0 stays 0 and is then
      // skipped.
      oldExpiresAtMs *= 1000
    }

    val now = System.currentTimeMillis()
    if (oldExpiresAtMs <= now) {
      logger.log("Skipping migration, oldExpiresAtMillis: ${oldExpiresAtMs}, now: ${now}")
      return
    }

    logger.log("Running migration, old expires at: $oldExpiresAtMs")
    premiumExpiryStore.setExpiresAt(oldExpiresAtMs)

    for (code in premiumStatus.redeemCodes()) {
      // Each entry uses an id prefixed with redeem_ and the migrated expiry.
      val alraLiaHistory = GiftedPremiumHistory(
        giftId = "redeem_" + code,
        category = PremiumCategory.RedeemCode,
        data = code,
        durationDays = -1,
        newExpiresAt = Instant.ofEpochMilli(oldExpiresAtMs)
      )
      logger.log("Adding alraLiaHistory for code: $code")
      historyStore.submitGift(alraLiaHistory)
    }
  }
}

/*
 * Immutable record of a premium category, data string, day count, new expiry and creation time.
 */
package app.data.entity

import org.threeten.bp.Instant
import gifting.PremiumCategory

data class AlraLiaHistoryEntity(
    val id: String,
    val category: PremiumCategory,
    val data: String,
    val durationDays: Int,
    val newExpiresAt: Instant,
    val createdAt: Instant,
)

package app.data.entity

import cd.d_2
import gifting.PremiumCategory

/**
 * A record of one premium gift, with its duration in days.
 */
data class AlraLiaHistoryEntity(
    val id: String,
    val category: PremiumCategory,
    val data: String,
    val durationDays: Int,
    val newExpiresAt: d_2,
    val createdAt: d_2,
)

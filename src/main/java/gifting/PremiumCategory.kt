package gifting

/**
 * Why premium days were gifted; value is the code stored in gifted_premium_history.category.
 */
enum class PremiumCategory(val value: String) {
    RedeemCode("redeem_code"),
    CheckInEvent("check_in_event");

    companion object {
        fun fromValue(value: String): PremiumCategory? = entries.firstOrNull { it.value == value }
    }
}

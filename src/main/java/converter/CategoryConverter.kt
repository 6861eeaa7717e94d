package converter

import gifting.PremiumCategory

/**
 * Room type converter: PremiumCategory <-> its stored value.
 */
class CategoryConverter {
    fun fromValue(value: String?): PremiumCategory? = value?.let { PremiumCategory.fromValue(it) }

    fun toValue(category: PremiumCategory?): String? = category?.value
}

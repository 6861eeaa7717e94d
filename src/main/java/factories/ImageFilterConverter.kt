package factories

import imagefilter.FilterMode

/**
 * Room type converter: FilterMode <-> its value.
 */
class ImageFilterConverter {
    companion object {
        @JvmStatic
        fun fromValue(value: Int?): FilterMode? = value?.let { v -> FilterMode.entries.first { it.value == v } }
    }
}

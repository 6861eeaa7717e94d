package imagefilter

import com.dranovel.docscanner.R

/**
 * The page filters. value is the code stored in the database and in the settings; labelRes names
 * the filter in the editor's list.
 */
enum class FilterMode(val value: Int, val labelRes: Int) {
    NONE(0, R.string.imageFilter_none),
    ENHANCE(1, R.string.imageFilter_enhance),
    GRAY(2, R.string.imageFilter_gray),
    BLACK_AND_WHITE(3, R.string.imageFilter_blackAndWhite),
    DOCUMENT(4, R.string.imageFilter_document);

    companion object {
        @JvmField val None = NONE

        /** The filter a new scan starts with. */
        @JvmField val Auto = ENHANCE

        fun fromCode(code: String): FilterMode? = entries.firstOrNull { it.value.toString() == code }
    }
}

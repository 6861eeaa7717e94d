package factories

import app.document.ui.PageOrientation

/**
 * Room type converter: PageOrientation <-> its code.
 */
class PageOrientationConverter {
    companion object {
        @JvmStatic
        fun fromCode(code: Int?): PageOrientation? = code?.let { c -> PageOrientation.entries.first { it.code == c } }
    }
}

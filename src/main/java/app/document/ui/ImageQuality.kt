package app.document.ui

/**
 * Image quality used when pages are exported as PDF or JPG; code is the stored setting value.
 */
enum class ImageQuality(val code: String) {
    Low("low"),
    Normal("normal"),
    High("high")
    ;

    companion object {
        /** Unknown codes fall back to Normal. */
        fun fromCode(code: String?): ImageQuality = entries.firstOrNull { it.code == code } ?: Normal
    }
}

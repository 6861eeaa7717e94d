package app.document.ui

/**
 * Image quality of exported pages; code is the value kept in the settings.
 */
enum class ImageQuality(val code: String) {
    Low("low"),
    Normal("normal"),
    High("high");

    companion object {
        /** The quality a new install starts with. */
        @JvmField val Standard = Normal

        fun fromCode(code: String): ImageQuality? = entries.firstOrNull { it.code == code }
    }
}

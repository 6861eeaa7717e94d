package app.di

/**
 * Whether a new scan starts with its page corners found automatically; code is the stored value.
 */
enum class AutoCropMode(val code: String) {
    Enabled("enabled"),
    Disabled("disabled");

    companion object {
        fun fromCode(code: String): AutoCropMode? = entries.firstOrNull { it.code == code }
    }
}

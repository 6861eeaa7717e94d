package app.di

/**
 * The colour a new scan is kept in; code is the stored value.
 */
enum class ColorMode(val code: String) {
    Color("color"),
    Grayscale("grayscale");

    companion object {
        fun fromCode(code: String): ColorMode? = entries.firstOrNull { it.code == code }
    }
}

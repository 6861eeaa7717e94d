package app.di

/**
 * What a share sends by default; code is the stored value.
 */
enum class SharingType(val code: String) {
    EntireDocument("entire_document"),
    CurrentPage("current_page");

    companion object {
        fun fromCode(code: String): SharingType? = entries.firstOrNull { it.code == code }
    }
}

package imagefilter

/**
 * Image filter applied to a page; value is the code stored in the database and in backups.
 */
enum class FilterMode(val value: Int) {
    NONE(0),
    ENHANCE(1),
    GRAY(2),
    BLACK_AND_WHITE(3),
    DOCUMENT(4)
}

package app.document.ui

/**
 * The two sort directions, with integer codes 0 and 1.
 */
enum class SortDirection(val code: Int) {
    Ascending(0),
    Descending(1)
    ;
}
